package com.ibm.adapter.j2c.codegen;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;

public class MPOMethodVisitor extends ASTVisitor {
	DataBindingImplementationGenerationAdapter adapter_ = null;
	
	public MPOMethodVisitor(DataBindingImplementationGenerationAdapter adapter) {
		adapter_ = adapter;
	}

	public MPOMethodVisitor(boolean visitDocTags, DataBindingImplementationGenerationAdapter adapter) {
		super(visitDocTags);
		adapter_ = adapter;
	}

	/**
	 * Children are never visited, because every branch returns false.
	 */
	public boolean visit(MethodDeclaration methodDecl) {
		// Only methods named get... or set... are handled, and for a setter the type of the first
		// parameter is used. A set... method with no parameters is skipped.
		if (methodDecl.isConstructor()) return false;		
		String methodName = methodDecl.getName().getFullyQualifiedName();
		String key = null;
		Type type = null;
		if (methodName.startsWith("get")) {
			type = methodDecl.getReturnType();
		} else if (methodName.startsWith("set") && !methodDecl.parameters().isEmpty()) {
			SingleVariableDeclaration svd = (SingleVariableDeclaration)methodDecl.parameters().get(0);
			type = svd.getType();
		}
		if (type == null) return false;
		key = adapter_.getTypeName(type);
		if (key != null && adapter_.getMultiOutputClasses().containsKey(key)) {
			String body = null;
			// The map value is a Boolean array in which index 0 marks that a getter body was
			// generated and index 1 a setter body. It is updated in place, before it is known
			// whether the body parses.
			Boolean[] values = (Boolean[])adapter_.getMultiOutputClasses().get(key);
			if (methodName.startsWith("get")) {
				values[0] = Boolean.TRUE;
				body = adapter_.createGetMethodBodyForMPOClass(key);
			} else {
				values[1] = Boolean.TRUE;
				body = adapter_.createSetMethodBodyForMPOClass(key);	
			}
			if (body == null) return false;		
			char[] source = body.toCharArray();
			/**
			 * Parse the generated body as statements and use the
			 * resulting block as the new method body.
			 */
			ASTParser parser = ASTParser.newParser(AST.JLS2);
			parser.setKind(ASTParser.K_STATEMENTS);
			parser.setSource(source);
			
			ASTNode result = parser.createAST(new NullProgressMonitor());
			// The statements are parsed in K_STATEMENTS mode, which gives a Block. Any other
			// result means the parse did not succeed, so the method body is left unchanged.
			if (result.getNodeType() != ASTNode.BLOCK) //We want a block
						return false;
					// The parsed nodes belong to a different AST and must be copied into the
					// method's AST before setBody will accept them.
					result = ASTNode.copySubtree(methodDecl.getAST(), result);
					methodDecl.setBody((Block)result);		
		}
		return false;
	}
}
