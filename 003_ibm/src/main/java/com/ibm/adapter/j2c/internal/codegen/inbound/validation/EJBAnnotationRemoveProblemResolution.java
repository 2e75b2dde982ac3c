/*
 * Quick fix for a marker on a Java source file that replaces the field whose type matches the
 * marker's "sourceId" attribute with an @EJB private field of that type. run stores the marker
 * and, if needed, opens a working copy. It passes that copy to fixIt, which parses it with
 * bindings and lets TypeVisitor delete the field from the type named after the file. generateField
 * then adds the new declaration to the same recorded AST. Finally the changes are rewritten into
 * the text, formatted, reconciled and committed.
 */
package com.ibm.adapter.j2c.internal.codegen.inbound.validation;

import com.ibm.adapter.j2c.internal.MessageResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.IMarkerResolution2;

public class EJBAnnotationRemoveProblemResolution implements IMarkerResolution2 {

	@Override
	public String getDescription() {
		// Label and description share the same message, bound with the annotation name.
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1, "@EJB"); //$NON-NLS-1$
	}

	@Override
	public Image getImage() {
		// Returning null means the resolution is shown without an icon.
		return null;
	}


	@Override
	public String getLabel() {

		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1, "@EJB"); //$NON-NLS-1$
	}

	/**
	 * Set by run before fixIt reads the "sourceId" attribute from it, so fixIt depends on run
	 * having been called first.
	 */
	private IMarker marker;

	@Override
	public void run(IMarker marker) {
		this.marker = marker;
		IResource resource = marker.getResource();

		ICompilationUnit cu = JavaCore.createCompilationUnitFrom((IFile) resource);
		boolean isWorkingCopy = cu.isWorkingCopy();
		// A working copy opened here is owned by this resolution and is discarded after commit;
		// one the caller already had is left open.
		if (!isWorkingCopy) {
			ICompilationUnit wccu;
			try {
				wccu = cu.getWorkingCopy(new NullProgressMonitor());
				fixIt(wccu, isWorkingCopy);
			} catch (JavaModelException e) {
			}
		} else
			fixIt(cu, isWorkingCopy);
	}

	private void fixIt(ICompilationUnit cu, boolean isWorkingCopy) {
		try {

			// Simple type name of the field to replace, e.g. "FooLocal".
			String localInterfaceFieldType = (String)marker.getAttribute("sourceId"); //$NON-NLS-1$

			ASTParser parser = ASTParser.newParser(AST.JLS3);
			parser.setSource(cu);
			// Bindings are needed so TypeVisitor can compare each field's resolved type name.
			parser.setResolveBindings(true);

			String originalText = cu.getSource();
			// Get the AST for the target Java file
			CompilationUnit astCU = (CompilationUnit)parser.createAST(null);
			// Record modifications made to the AST
			astCU.recordModifications();

			// Find the field of the given local interface type and remove it
			TypeVisitor typeVisitor = new TypeVisitor(localInterfaceFieldType, cu);
			astCU.accept(typeVisitor);

			// Nothing is rewritten or committed unless a matching field was actually removed.
			if (typeVisitor.isFieldDeleted()){
				String localInterfaceFieldName = null;
				// The field name is the type name with its first letter lowercased, e.g.
				// "FooLocal" gives "fooLocal"; a one-letter name such as "A" is lowercased whole
				// to "a".
				if (localInterfaceFieldType.length() > 1){
					localInterfaceFieldName = localInterfaceFieldType.substring(0,1).toLowerCase() +  localInterfaceFieldType.substring(1);
				}else{
					localInterfaceFieldName = localInterfaceFieldType.toLowerCase();
				}
				String localInterfaceField = "@EJB private "+ localInterfaceFieldType +" "+ localInterfaceFieldName+"\n";
				generateField(new NullProgressMonitor(),typeVisitor.getType(),localInterfaceField);
				//Create the text edits and apply them to the class
				IDocument document = new Document(originalText);
				// Turns the recorded deletion and insertion into text edits against the unchanged
				// source.
				TextEdit textEdit = astCU.rewrite(document, null);
				textEdit.apply(document);
				// A null options map uses the JavaCore defaults; format can return null, in which
				// case the text stays unformatted.
				CodeFormatter cf = ToolFactory.createCodeFormatter(null);
				TextEdit cfte = cf.format(CodeFormatter.K_COMPILATION_UNIT, document.get(), 0, document
						.get().length(), 0, null);
				if (cfte != null)
					cfte.apply(document);
				cu.getBuffer().setContents(document.get());
				// The buffer is reconciled before committing, and the commit is forced so it goes
				// ahead even if the file changed underneath.
				cu.reconcile(ICompilationUnit.NO_AST, false, null, new NullProgressMonitor());
				cu.commitWorkingCopy(true, new NullProgressMonitor());
				if (!isWorkingCopy)
					cu.discardWorkingCopy();
			}

		} catch (JavaModelException e) {
		} catch (MalformedTreeException e) {
		} catch (BadLocationException e) {
		} catch (CoreException e) {
		}
	}



	/**
	 * Finds the type whose name equals the file name without ".java" and deletes the first field
	 * of that type whose resolved type name matches.
	 */
	class TypeVisitor extends ASTVisitor{

		String localInterfaceFieldType;
		ICompilationUnit cu;
		TypeDeclaration type;
		boolean deleted;

	    public TypeVisitor(String localInterfaceFieldType, ICompilationUnit cu) {
	    	this.localInterfaceFieldType = localInterfaceFieldType;
	    	this.cu = cu;
	    }

	    public TypeDeclaration getType(){
	    	return type;
	    }

	    public boolean isFieldDeleted(){

	    	return deleted;
	    }

		@Override
		public boolean visit(TypeDeclaration node) {

			super.visit(node);
			// For "FooBean.java" only a type declaration named FooBean qualifies.
			if(node.getName().getIdentifier().equals(cu.getElementName().substring(0, cu.getElementName().indexOf(".java")))) {

				type = node;

				FieldDeclaration[] fields = node.getFields();
				if (fields != null) {
					for (FieldDeclaration field : fields) {
						// Fields whose type cannot be resolved are skipped.
						if(field.getType().resolveBinding() != null && field.getType().resolveBinding().getName().equals(localInterfaceFieldType)) {
							field.delete();
							deleted = true;
							return false;
						}
					}
				}
				// Every branch returns false, so nested types are never visited.
				return false;
			}
			return false;
		}
	}



private void generateField(IProgressMonitor monitor, final TypeDeclaration typeDeclaration, String field){

	// A bare field declaration cannot be parsed as a compilation unit, so it is wrapped in a
	// temporary class first.
	final String TYPE_HEADER = "class TempType {"; //$NON-NLS-1$
	final String TYPE_END = "}";  //$NON-NLS-1$
	StringBuffer typeText = new StringBuffer();
    typeText.append(TYPE_HEADER);
    typeText.append(field);
    typeText.append(TYPE_END);
    String bodyText = typeText.toString();

	ASTParser astMethodParser = ASTParser.newParser(AST.JLS3);
	astMethodParser.setKind(ASTParser.K_COMPILATION_UNIT);
	astMethodParser.setSource(bodyText.toCharArray());
    astMethodParser.setSourceRange(0, bodyText.toCharArray().length);

    CompilationUnit astTypeCUnit = (CompilationUnit) astMethodParser.createAST(monitor);

	final AST ast = typeDeclaration.getAST();

	// Read after the deletion, so the count excludes the removed field.
	final FieldDeclaration[] declaredFields = typeDeclaration.getFields();

	astTypeCUnit.accept(new ASTVisitor(){

		@Override
		public boolean visit(FieldDeclaration node) {
			// Nodes from the temporary AST must be copied into the target type's AST before they
			// can be added to it.
			FieldDeclaration copiedNode = (FieldDeclaration) ASTNode.copySubtree(ast,node);
			if(declaredFields != null && declaredFields.length>0) {
				// The index equals the number of remaining fields; with two fields it is 2,
				// placing the new field after them when fields lead the body.
				typeDeclaration.bodyDeclarations().add(declaredFields.length, copiedNode);
			} else {
				typeDeclaration.bodyDeclarations().add(0, copiedNode);
			}
			// Returning false skips the field's children, which need no further visiting.
			return false;
		}

	});

}
}
