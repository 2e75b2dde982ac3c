/*
 * ASTVisitor that edits a visited type declaration in place so that it lists three interfaces
 * among its superinterfaces and has a private byte[] field named buffer_. Only what is missing is
 * added: interfaces are appended to the superinterface list and the field is appended to the body
 * declarations.
 */
package com.ibm.adapter.j2c.codegen;

import com.ibm.adapter.util.BaseGenerator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class MessageBufferVisitor extends ASTVisitor {
	DataBindingImplementationGenerationAdapter adapter_ = null;
	
	public MessageBufferVisitor(DataBindingImplementationGenerationAdapter adapter) {
		adapter_ = adapter;
	}

	public MessageBufferVisitor(boolean visitDocTags, DataBindingImplementationGenerationAdapter adapter) {
		super(visitDocTags);
		adapter_ = adapter;
	}
	// Visits the type declaration
	public boolean visit(TypeDeclaration typeDecl) {
		// Check which of the required interfaces superInterfaces already has
		String recIf = "javax.resource.cci.Record";
		String streamIf = "javax.resource.cci.Streamable";
		String bytesIf = "com.ibm.etools.marshall.RecordBytes";
		boolean recIfFound = false;
		boolean streamIfFound = false;
		boolean bytesIfFound = false;
		List interfaces = typeDecl.superInterfaces();
		for (Iterator iter = interfaces.iterator(); iter.hasNext();) {
			Name intface = (Name)iter.next();
			// Interfaces are compared by the names as written, matching either the fully
			// qualified name or a simple name such as Record imported at the top.
			String qualifiedName = intface.getFullyQualifiedName();
			// A name as written counts as a match if it is the full name or a dotted suffix of it.
			// "Record", "cci.Record" and "javax.resource.cci.Record" all match, so a Record
			// imported from any package is also treated as present.
			if (recIf.equals(qualifiedName) || recIf.endsWith("." + qualifiedName)) {
				recIfFound = true;
			} else if (streamIf.equals(qualifiedName) || streamIf.endsWith("." + qualifiedName)) {
				streamIfFound = true;
			} else if (bytesIf.equals(qualifiedName) || bytesIf.endsWith("." + qualifiedName)) {
				bytesIfFound = true;
			}
		}
		if (!recIfFound) {
			Name recName = BaseGenerator.deriveASTName(typeDecl.getAST(), recIf);
			// The missing interfaces are appended in the order Record, Streamable, RecordBytes.
			interfaces.add(recName);
		}
		if (!streamIfFound) {
			Name streamName = BaseGenerator.deriveASTName(typeDecl.getAST(), streamIf);
			interfaces.add(streamName);
		}
		if (!bytesIfFound) {
			Name bytesName = BaseGenerator.deriveASTName(typeDecl.getAST(), bytesIf);
			interfaces.add(bytesName);
		}
		// Look for byte field with name : buffer_
		boolean fieldFound = false;
		String fieldName = "buffer_";
		FieldDeclaration[] fields = typeDecl.getFields();
		// A field counts when its element type is byte, its name is buffer_ and the name has no
		// extra dimensions. So "byte[] buffer_", "byte[][] buffer_" and even "byte buffer_" match,
		// while "byte buffer_[]" does not and would lead to a second field being added.
		for (int i=0; i < fields.length; i++) {
			Type aType = fields[i].getType();
			if (aType.isArrayType()) {
				aType = ((ArrayType)aType).getElementType();
			}
			if (aType.isPrimitiveType()) {
				if (((PrimitiveType)aType).getPrimitiveTypeCode() == PrimitiveType.BYTE) {
					List fragList = fields[i].fragments();
					for (Iterator iter = fragList.iterator(); iter.hasNext();) {
						VariableDeclarationFragment vdf = (VariableDeclarationFragment)iter.next();// field fragments
						SimpleName sn = vdf.getName();
						if (fieldName.equals(sn.getFullyQualifiedName()) &&
							vdf.getExtraDimensions() == 0) {
							fieldFound = true;	
						}
					}
				}
			} 
		}
		if (!fieldFound) {
			// The added declaration is "private byte[] buffer_ = null;", placed after all existing
			// members.
			List bodyDecls = typeDecl.bodyDeclarations();
			VariableDeclarationFragment vdf = typeDecl.getAST().newVariableDeclarationFragment();
			vdf.setExtraDimensions(0);
			vdf.setInitializer(typeDecl.getAST().newNullLiteral());
			vdf.setName((SimpleName)
					BaseGenerator.deriveASTName(typeDecl.getAST(), fieldName));

			FieldDeclaration fd = typeDecl.getAST().newFieldDeclaration(vdf);
			fd.setModifiers(Modifier.PRIVATE);
			Type componentType = typeDecl.getAST().newPrimitiveType(PrimitiveType.BYTE);
			ArrayType at = typeDecl.getAST().newArrayType(componentType);
			fd.setType(at);
			bodyDecls.add(fd);
			
		}
		
		// Returning false stops the visitor descending into members, so nested type declarations
		// are not changed.
		return false;
	}
	
}
