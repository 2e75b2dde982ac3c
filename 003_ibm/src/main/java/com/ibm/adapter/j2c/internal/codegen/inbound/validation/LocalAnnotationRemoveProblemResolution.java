/*
 * Adds an @Local(X.class) annotation to the top-level type named after the marked Java file, where
 * X is the first interface that type implements. run turns the marker's file into a compilation
 * unit and opens a working copy unless one is already open. fixIt parses the unit and lets a
 * visitor insert the annotation built by generateLocalAnnotation into the matching type's
 * modifiers. It then turns the recorded AST changes into text edits, reformats the whole unit, and
 * writes and commits the buffer.
 */
package com.ibm.adapter.j2c.internal.codegen.inbound.validation;

import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.adapter.j2c.internal.codegen.util.BaseGenerator;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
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
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.IMarkerResolution2;

public class LocalAnnotationRemoveProblemResolution implements IMarkerResolution2{

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution2#getDescription()
	 */
	public String getDescription() {		
		// Label and description share one text: the resource message bound with the literal
		// "@Local".
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1, "@Local"); //$NON-NLS-1$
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
		return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_1, "@Local"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
	 */
	public void run(IMarker marker) {
		
		//Obtain the ICompilationUnit from the marker
		IResource resource = marker.getResource();
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom((IFile)resource);

		// Kept so fixIt discards only a working copy that run opened itself.
		boolean isWorkingCopy = cu.isWorkingCopy();

		//Work on a working copy unless the unit already is one
		if (!isWorkingCopy) {
			try {
				// If the working copy cannot be opened, the JavaModelException is caught and the
				// file is left unchanged.
				ICompilationUnit wccu = cu.getWorkingCopy(new NullProgressMonitor());
				fixIt(wccu,isWorkingCopy);
			} catch (JavaModelException e1) {				
			}
		}else{			
			fixIt(cu,isWorkingCopy);
		}
	}
	
	/**
	 * Every step sits in one try block, so a failure at any step skips the steps after it, up to
	 * and including the commit.
	 */
	private void fixIt(final ICompilationUnit cu, boolean isWorkingCopy) {
		
		try {      
	        //Barebones workspace AST parser
	        ASTParser parser = ASTParser.newParser( AST.JLS3 ) ;
	        parser.setSource( cu );                               
	        parser.setResolveBindings( true );

	        // Perform the modifications on the compilation unit - i.e. the file resource
	        // Obtain a copy of the original source
	        String originalText = cu.getSource();
	        // originalText was read from the same unit, so the recorded edits line up with it.
	        // recordModifications must come before any tree change, because rewrite below produces
	        // edits only for changes recorded after it.
	        final CompilationUnit astCU = (CompilationUnit)parser.createAST( null );        
	        //Record changes made to the AST            
	        astCU.recordModifications();
		    
		    // Each visit returns false, so the visitor never descends into member or local types
		    // and only top-level types are examined.
		    ASTVisitor typeVisitor= new ASTVisitor(){
		    	
		    	/*
		    	 * (non-Javadoc)
		    	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeDeclaration)
		    	 */
		    	public boolean visit(TypeDeclaration node) {
		    		super.visit(node);
		    		
		    		// The type's simple name must equal the file name without ".java"; for
		    		// example, "OrderBean.java" selects OrderBean.
		    		if ( node.getName().getIdentifier().equals(
		    				cu.getElementName().substring(0,cu.getElementName().indexOf(".java")))){ //$NON-NLS-1$

		    			// A null result means the type implements no interface or its interfaces
		    			// could not be read. The type then stays as it is, but the file is still
		    			// reformatted and committed below.
		    			SingleMemberAnnotation localAnnotation = generateLocalAnnotation(astCU.getAST(), cu);
		    			if( localAnnotation == null){
		    				return false;
		    			}
		    			Annotation copiedNode = (Annotation)ASTNode.copySubtree(node.getAST(), localAnnotation);

		    			// Stays 0 when no @Stateless marker is found, so @Local becomes the first
		    			// modifier.
		    			int statelessIndex = 0;
		    			List<IExtendedModifier> modifiers = node.modifiers();
		    			for( IExtendedModifier modifier: modifiers){
		    				// Only marker annotations count. An @Stateless written with arguments,
		    				// or with a qualified name such as javax.ejb.Stateless, is not
		    				// matched.
		    				if( !(modifier instanceof MarkerAnnotation)){
		    					continue;
		    				}
		    				MarkerAnnotation annotation = (MarkerAnnotation)modifier;
		    				if( "Stateless".equals( annotation.getTypeName().getFullyQualifiedName())){ //$NON-NLS-1$
		    					statelessIndex = modifiers.indexOf( annotation);
		    					break;
		    				}
		    			}
		    			
		    			
		    			// Inserting at the @Stateless index puts @Local just before it:
		    			// [@Stateless, public] gives index 0 and becomes [@Local(X.class),
		    			// @Stateless, public].
		    			node.modifiers().add(statelessIndex, copiedNode);      
		    			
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
            // The formatter covers the whole unit, from offset 0 to the full length, so code the
            // fix did not touch may also be re-laid out. A null edit keeps the unformatted text.
            TextEdit cfte = cf.format(
            		CodeFormatter.K_COMPILATION_UNIT, 
            		document.get(), 0, document.get().length(), 0, null);        
            if (cfte != null) {            	
            	cfte.apply(document);            	
            }
            
            //Set the buffer contents with the new source	   
            cu.getBuffer().setContents(document.get());

	        cu.reconcile(ICompilationUnit.NO_AST, false, null, new NullProgressMonitor());
	        // With force set to true, the commit writes the buffer to the file even if the file
	        // changed after the working copy was opened.
	        cu.commitWorkingCopy(true, new NullProgressMonitor());

	        if (!isWorkingCopy) {
	        	cu.discardWorkingCopy();
	        }

	    } catch (JavaModelException e) {	
	    } catch (MalformedTreeException e) {
	    } catch (BadLocationException e) {
	    }
	}

	/*
	 * Generate the @Local(<clz>.class) annotation.
	 * @param ast
	 * @param cu
	 * @return
	 */
	private SingleMemberAnnotation generateLocalAnnotation(AST ast, ICompilationUnit cu){
		
		try{
			SingleMemberAnnotation localAnnotation = ast.newSingleMemberAnnotation();
			localAnnotation.setTypeName(ast.newSimpleName("Local")); //$NON-NLS-1$

			TypeLiteral localInterfaceClass = ast.newTypeLiteral();
			IType type = cu.getType(
					cu.getElementName().substring(0,cu.getElementName().indexOf(".java"))); //$NON-NLS-1$
			
			// The names are read as written in the implements clause. If the type does not exist,
			// a JavaModelException is thrown and the method returns null.
			String[] superInterfaceNames = type.getSuperInterfaceNames();
			if( superInterfaceNames == null || superInterfaceNames.length <= 0){
				return null;
			}
			// Only the first interface is used: "class OrderBean implements OrderLocal,
			// Serializable" yields @Local(OrderLocal.class).
			String localInterfaceName = superInterfaceNames[0];
			Type localInterfaceType = ast.newSimpleType( BaseGenerator.deriveASTName( ast, localInterfaceName));
			localInterfaceClass.setType( localInterfaceType);
			
			localAnnotation.setValue(localInterfaceClass);
			
			return localAnnotation;
			
		}catch( JavaModelException e) {
		}
		return null;
	}	
}
