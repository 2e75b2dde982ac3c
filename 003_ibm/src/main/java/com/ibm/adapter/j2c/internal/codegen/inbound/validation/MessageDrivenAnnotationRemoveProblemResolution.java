/*
 * Adds a @MessageDriven marker annotation to the top-level type named after the marked Java file,
 * right after an @InboundAdapter annotation when one is present. run turns the marker's file into
 * a compilation unit and opens a working copy unless one is already open. fixIt parses that unit
 * and lets a visitor insert the annotation into the matching type's modifiers. It then converts
 * the recorded AST changes into text edits, reformats the unit, and commits it to the file.
 */
package com.ibm.adapter.j2c.internal.codegen.inbound.validation;

import com.ibm.adapter.j2c.internal.MessageResource;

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
import org.eclipse.jdt.core.dom.NormalAnnotation;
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

public class MessageDrivenAnnotationRemoveProblemResolution implements IMarkerResolution2{

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution2#getDescription()
	 */
	public String getDescription() {		
		// Label and description are the same text: the resource message bound with
		// "@MessageDriven".
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1 , "@MessageDriven" ); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution2#getImage()
	 */
	public Image getImage() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution2#getLabel()
	 */
	public String getLabel() {
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1 , "@MessageDriven" ); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
	 */
	public void run(IMarker marker) {
		
		//Obtain the ICompilationUnit from the marker
		IResource resource = marker.getResource();
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom((IFile)resource);
		
		// Remembered so that fixIt discards the working copy only when run created it.
		boolean isWorkingCopy = cu.isWorkingCopy();

		//Work on a working copy unless the unit already is one
		if (!isWorkingCopy) {
			try {
				ICompilationUnit wccu = cu.getWorkingCopy(new NullProgressMonitor());
				fixIt(wccu,isWorkingCopy);
			} catch (JavaModelException e1) {				
			}
		}else{			
			fixIt(cu,isWorkingCopy);
		}
	}
	
	private void fixIt(final ICompilationUnit cu, boolean isWorkingCopy) {
		
		try {      
	        //Barebones workspace AST parser
	        ASTParser parser = ASTParser.newParser( AST.JLS3 ) ;
	        parser.setSource( cu );                               
	        parser.setResolveBindings( true );

	        // Perform the modifications on the compilation unit - i.e. the file resource
	        // Obtain a copy of the original source
	        String originalText = cu.getSource();
	        // recordModifications, called next, has to precede the visitor's change so that
	        // rewrite can turn that change into text edits against originalText.
	        final CompilationUnit astCU = (CompilationUnit)parser.createAST( null );        
	        //Record changes made to the AST            
	        astCU.recordModifications();
		    
		    // Returning false from every visit stops descent, so nested types are never checked,
		    // only top-level ones.
		    ASTVisitor typeVisitor= new ASTVisitor(){
		    	
		    	/*
		    	 * (non-Javadoc)
		    	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeDeclaration)
		    	 */
		    	public boolean visit(TypeDeclaration node) {
		    		super.visit(node);
		    		
		    		// Selects the type named like the file minus ".java", e.g. OrderMDB in
		    		// "OrderMDB.java".
		    		if ( node.getName().getIdentifier().equals(
		    				cu.getElementName().substring(0,cu.getElementName().indexOf(".java")))){ //$NON-NLS-1$
		    			MarkerAnnotation messageDrivenAnnotation = astCU.getAST().newMarkerAnnotation();
		    			messageDrivenAnnotation.setTypeName(astCU.getAST().newSimpleName("MessageDriven")); //$NON-NLS-1$

		    			// copySubtree yields an unparented node owned by the type's AST, the form
		    			// the modifier list accepts.
		    			Annotation copiedNode = (Annotation)ASTNode.copySubtree(node.getAST(), messageDrivenAnnotation);
		    			
		    			// Remains 0 without a matching @InboundAdapter, which places
		    			// @MessageDriven first.
		    			int localIndex = 0;
		    			List<IExtendedModifier> modifiers = node.modifiers();
		    			for( IExtendedModifier modifier: modifiers){
		    				// Only annotations with named members match, so a bare @InboundAdapter
		    				// or a single-value @InboundAdapter(x) is skipped, as is a qualified
		    				// name.
		    				if( !(modifier instanceof NormalAnnotation )){
		    					continue;
		    				}
		    				NormalAnnotation annotation = (NormalAnnotation)modifier;
		    				if( "InboundAdapter".equals( annotation.getTypeName().getFullyQualifiedName())){ //$NON-NLS-1$
		    					// The +1 places the new annotation after @InboundAdapter:
		    					// [@InboundAdapter(..), public] gives index 1, producing
		    					// [@InboundAdapter(..), @MessageDriven, public].
		    					localIndex = modifiers.indexOf( annotation) + 1;
		    					break;
		    				}
		    			}		    			
		    			node.modifiers().add(localIndex, copiedNode);      
		    			
		    			return false;
		    		}
		    		return false;
		    	}		    	
		    };
		    //Visit each type within the compilation unit
		    astCU.accept( typeVisitor);
	
	        IDocument document = new Document(originalText);   
	        TextEdit textEdit = astCU.rewrite(document, null);
	        textEdit.apply(document);

	        // Format the modified source code    
	        CodeFormatter cf = ToolFactory.createCodeFormatter(null);	        
            // The whole unit is formatted, not just the inserted annotation. A null edit means
            // formatting was not possible, and the text is kept as it is.
            TextEdit cfte = cf.format(
            		CodeFormatter.K_COMPILATION_UNIT, 
            		document.get(), 0, document.get().length(), 0, null);        
            if (cfte != null) {                
            	cfte.apply(document);
            }
            
            //Set the buffer contents with the new source	   
            cu.getBuffer().setContents(document.get());

	        // reconcile refreshes the working copy from the new buffer before the forced commit
	        // writes it to the file.
	        cu.reconcile(ICompilationUnit.NO_AST, false, null, new NullProgressMonitor());
	        cu.commitWorkingCopy(true, new NullProgressMonitor());

	        if (!isWorkingCopy) {
	        	// A working copy that already existed, for example one held by an open editor,
	        	// stays open.
	        	cu.discardWorkingCopy();
	        }

	    } catch (JavaModelException e) {	
	    } catch (MalformedTreeException e) {
	    } catch (BadLocationException e) {
	    }
	}	
}
