package com.ibm.adapter.j2c.internal.codegen.inbound.validation;

import com.ibm.adapter.j2c.internal.MessageResource;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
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

public class StatelessAnnotationRemoveProblemResolution implements
		IMarkerResolution2 {
	@Override
	public String getDescription() {
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1, "@Stateless");//$NON-NLS-1$
	}

	@Override
	public Image getImage() {
		return null;
	}

	@Override
	public String getLabel() {
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1, "@Stateless");//$NON-NLS-1$
	}

	/** 
	 * Calls the fixIt() method on a working copy of the marked
	 * compilation unit.
	 */
	@Override
	public void run(IMarker marker) {

		IResource resource = marker.getResource();
		// The marker's resource is cast to IFile, so markers on folders or projects would fail
		// here.
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom((IFile)resource);

		boolean isWorkingCopy = cu.isWorkingCopy();
		if(!isWorkingCopy){
			try { 
				// A private working copy is made when none is open; fixIt discards it after
				// committing, while an editor's existing working copy is left open.
				ICompilationUnit wccu = cu.getWorkingCopy(new NullProgressMonitor());
				// Do the JDT Refactoring
				fixIt(wccu, isWorkingCopy);
			} catch (JavaModelException e) {
			}
		}else
			// Do the JDT Refactoring
			fixIt(cu, isWorkingCopy);



	}

	/** Adds a class level @Stateless annotation to the type whose name matches
	 * the compilation unit, placing it after an existing @Local annotation if present,
	 * then formats and saves the source.
	 * @param cu
	 * @param isWorkingCopy
	 */
	private void fixIt(final ICompilationUnit cu, boolean isWorkingCopy) {
		try{

			ASTParser parser = ASTParser.newParser(AST.JLS3);

			/* Create and configure the AST parser to parse Java files. To create an AST,
			 * we need to first create a Java parser (ASTParser), set some basic properties,
			 * and then provide the compilation unit that we wish to parse. It is possible to
			 * parse a source string without an associated ICompilationUnit, but it would not
			 * have an attached Java project with it.
			 */
			parser.setSource(cu);
			// Bindings are requested so the AST is attached to the project's Java model rather
			// than parsed as a bare string.
			parser.setResolveBindings(true);

			final String originalText = cu.getSource();

			final CompilationUnit astCU = (CompilationUnit) parser.createAST(null);


			/* To make changes to an AST and to create change events for the ICompilationUnit, which
			 * makes it easier to work with Java models, we need to enable the modifications.
			 */
			astCU.recordModifications();

			final ASTVisitor typeVisitor = new ASTVisitor(){
				@Override
				public boolean visit(TypeDeclaration node) {
					super.visit(node);
					// Only the type whose simple name equals the file name minus ".java" is
					// changed, so "Foo.java" matches the type Foo but not nested or secondary
					// types.
					if(node.getName().getIdentifier().equals(cu.getElementName().substring(0, cu.getElementName().indexOf(".java")))){//$NON-NLS-1$

						MarkerAnnotation statelessAnnotation = astCU.getAST().newMarkerAnnotation();
						statelessAnnotation.setTypeName(astCU.getAST().newSimpleName("Stateless"));//$NON-NLS-1$
						// The annotation is copied into the type declaration's AST so the inserted
						// node belongs to the same AST that recordModifications() is tracking.
						Annotation copiedNode = (Annotation) ASTNode.copySubtree(node.getAST(), 
								statelessAnnotation);

						//get all the modifiers
						List<?> modifiers = node.modifiers();
						int localIndex = 0;
						for (Iterator<?> iterator = modifiers.iterator(); iterator.hasNext();) {
							IExtendedModifier modifier = (IExtendedModifier) iterator.next();
							if(modifier instanceof SingleMemberAnnotation)
							{
								SingleMemberAnnotation annotation = (SingleMemberAnnotation) modifier;
								if("Local".equals(annotation.getTypeName().getFullyQualifiedName())) {
									// Inserting at the position after @Local keeps @Stateless next
									// to it; when no single-member @Local annotation is found, the
									// index stays 0 and @Stateless becomes the first modifier.
									localIndex = modifiers.indexOf(annotation) + 1;
									break;
								}
							}
						}

						node.modifiers().add(localIndex,copiedNode);

						// Returning false stops the visitor from descending into member types, so
						// nested declarations are never annotated.
						return false;
					}

					return false;
				}
			};



			astCU.accept(typeVisitor);

			final IDocument document = new Document(originalText);

			// The recorded modifications are turned into a text edit against the source taken
			// before parsing, so the document and the AST offsets must match.
			TextEdit textEdit = astCU.rewrite(document,null);
			textEdit.apply(document);


			final CodeFormatter cf = ToolFactory.createCodeFormatter(null);
			// The whole unit is reformatted from offset 0 to the current document length; a null
			// edit means the formatter could not handle the source and the unformatted text is
			// kept.
			final TextEdit cfte = cf.format(CodeFormatter.K_COMPILATION_UNIT, document.get(),
					0, document.get().length(), 0, null);
			if (cfte != null) {
				cfte.apply(document);
			}

			//Save all changes to .java file
			cu.getBuffer().setContents(document.get());
			// Reconciling before commit brings the working copy's model in line with the new
			// buffer contents.
			cu.reconcile(ICompilationUnit.NO_AST, false, null,
					new NullProgressMonitor());
			cu.commitWorkingCopy(true, new NullProgressMonitor());
			if(!isWorkingCopy)
				cu.discardWorkingCopy();

		} catch (final JavaModelException e) {
		} catch (final MalformedTreeException e) {
		} catch (final BadLocationException e) {
		}
	}
}
