/*
 * Adds a @PreDestroy marker annotation to each method named by the marker's "sourceId" attribute
 * in the top-level type named after the marked Java file. run keeps the marker in a field, opens a
 * working copy unless one is already open, and passes it to fixIt. fixIt reads the method name
 * from the stored marker, parses the unit and lets a visitor prepend the annotation to matching
 * methods. It then applies the recorded changes as text edits, formats the unit and commits it.
 */
package com.ibm.adapter.j2c.internal.codegen.inbound.validation;

import com.ibm.adapter.j2c.internal.MessageResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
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
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MethodDeclaration;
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

public class PreDestroyAnnotationRemoveProblemResolution implements IMarkerResolution2{

	/**
	 * Holds the marker passed to run; fixIt reads the target method name from it, so run must
	 * store it before fixIt executes.
	 */
	private IMarker marker;
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution2#getDescription()
	 */
	public String getDescription() {		
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1 , "@PreDestroy" ); //$NON-NLS-1$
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
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1 , "@PreDestroy" ); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
	 */
	public void run(IMarker marker) {
		this.marker = marker;
		
		//Obtain the ICompilationUnit from the marker
		IResource resource = marker.getResource();
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom((IFile)resource);
		
		// Tells fixIt whether the working copy came from run and must be discarded afterwards.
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
			// A missing "sourceId" yields null, so no method matches but the file is still
			// reformatted and committed. A marker that has been deleted throws CoreException,
			// which ends fixIt.
			final String methodName = (String)marker.getAttribute( "sourceId"); //$NON-NLS-1$
			
	        //Barebones workspace AST parser
	        ASTParser parser = ASTParser.newParser( AST.JLS3 ) ;
	        parser.setSource( cu );                               
	        parser.setResolveBindings( true );

	        // Perform the modifications on the compilation unit - i.e. the file resource
	        // Obtain a copy of the original source
	        String originalText = cu.getSource();
	        // recordModifications comes before any tree change so that rewrite can emit edits for
	        // the annotations added below.
	        final CompilationUnit astCU = (CompilationUnit)parser.createAST( null );        
	        //Record changes made to the AST            
	        astCU.recordModifications();
		    
		    // Because every visit returns false, nested types are not visited and only top-level
		    // methods can be annotated.
		    ASTVisitor typeVisitor= new ASTVisitor(){
		    	
		    	/*
		    	 * (non-Javadoc)
		    	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeDeclaration)
		    	 */
		    	public boolean visit(TypeDeclaration node) {
		    		super.visit(node);
		    		
		    		// Matches the type whose name is the file name without ".java";
		    		// "CacheBean.java" selects CacheBean.
		    		if ( node.getName().getIdentifier().equals(
		    				cu.getElementName().substring(0,cu.getElementName().indexOf(".java")))){ //$NON-NLS-1$
		    			
		    			MethodDeclaration[] methods = node.getMethods();
		    			if( methods != null){

		    				for( MethodDeclaration methodDec :methods){
		    					// All methods with the matching name are annotated, overloads
		    					// included: cleanup() and cleanup(boolean) both get @PreDestroy.
		    					if( methodDec.getName().getFullyQualifiedName().equals(methodName)){
						    		MarkerAnnotation preDestroyAnnotation = astCU.getAST().newMarkerAnnotation();
						    		preDestroyAnnotation.setTypeName(astCU.getAST().newSimpleName("PreDestroy")); //$NON-NLS-1$

					    			Annotation copiedNode = (Annotation)ASTNode.copySubtree(methodDec.getAST(), preDestroyAnnotation);

					    			// Adding at index 0 places @PreDestroy in front of every other
					    			// modifier, e.g. "@PreDestroy public void cleanup()".
					    			methodDec.modifiers().add(0, copiedNode);      
		    					}
		    				}		    				
			    			return false;
		    			}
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
            // Formatting applies to the whole unit; if the formatter returns null, the unformatted
            // rewrite is kept.
            TextEdit cfte = cf.format(
            		CodeFormatter.K_COMPILATION_UNIT, 
            		document.get(), 0, document.get().length(), 0, null);        
            if (cfte != null) {                
            	cfte.apply(document);
            }
            
            //Set the buffer contents with the new source	   
            cu.getBuffer().setContents(document.get());

	        cu.reconcile(ICompilationUnit.NO_AST, false, null, new NullProgressMonitor());
	        // reconcile syncs the working copy with the new buffer, then the forced commit writes
	        // it to disk.
	        cu.commitWorkingCopy(true, new NullProgressMonitor());

	        if (!isWorkingCopy) {
	        	// Only a copy that run opened is discarded; an already-open working copy stays
	        	// open.
	        	cu.discardWorkingCopy();
	        }

	    } catch (JavaModelException e) {	
	    } catch (MalformedTreeException e) {
	    } catch (BadLocationException e) {
	    } catch (CoreException e) {
	    }
	}	
}
