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
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IExtendedModifier;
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

/**
 * Marker resolution for Local annotation changed problem.  
 * @see IMarkerResolution2
 */
public class LocalAnnotationChangeProblemResolution 
  implements IMarkerResolution2
{
  // @see IMarkerResolution
  public String getDescription()
  {
    return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_2, "@Local");
  }
  
  // @see IMarkerResolution
  public Image getImage()
  {
    return null;
  }
  
  // @see IMarkerResolution
  public String getLabel()
  {
    return NLS.bind(MessageResource.ANNOTATION_PROBLEM_RESOLUTION_LABEL_2, "@Local");
  }  
  
  // @see IMarkerResolution
  public void run(IMarker marker) 
  {
    IResource resource = marker.getResource();
    
    // The cast assumes the marker sits on a file, which holds for markers made by
    // InboundAdapterValidator.
    ICompilationUnit cu = 
      JavaCore.createCompilationUnitFrom((IFile)resource);

    // Determine if the compilation unit is a working copy
    boolean wcStatus = cu.isWorkingCopy();
    if ( !wcStatus ) 
    {
      // Not a working copy so create one and perform the fixit
      try 
      {
        ICompilationUnit wccu = cu.getWorkingCopy(new NullProgressMonitor());
      
        // wcStatus tells fixIt whether it owns the working copy and must discard it afterwards.
        fixIt(wccu, wcStatus);
      } 
      catch (JavaModelException e) 
      {
        // Ignore
      }
    }
    else
    {
      fixIt(cu, wcStatus);
    }    
  }
  
  private void fixIt(final ICompilationUnit cu, boolean wcStatus)
  {
    try 
    {
      ASTParser parser = ASTParser.newParser(AST.JLS3); // create parser for source level 1.5 
      parser.setSource(cu); 
      parser.setResolveBindings(true); 
    
      // Get the original code snapshot
      String originalText = cu.getSource();     
      
      // Get the compilation unit
      final CompilationUnit astCU = 
        (CompilationUnit)parser.createAST(null); 
      
      // Record the modifications made to the AST
      astCU.recordModifications();
    
      // Visitor that updates the @Local annotation on the primary type
      ASTVisitor typeVisitor = new ASTVisitor()
      {
        // @see TypeDeclaration 
        public boolean visit(TypeDeclaration node) 
        {
          super.visit(node);

          // Make sure we are in the primary class declaration
          if ( node.getName().getIdentifier().
               equals(cu.getElementName().substring(0, cu.getElementName().indexOf(".java"))) )
          {
            // Get the declaration annotation
            // Note: We are interested in the type 
            List<IExtendedModifier> modifiers = node.modifiers();
            for (IExtendedModifier modifier : modifiers) 
            {
              if ( modifier instanceof SingleMemberAnnotation )
              {
                // Need to match Local annotation type name here so we don't replace another annotations
                // on the class
                SingleMemberAnnotation annotation = (SingleMemberAnnotation)modifier;
                // Only single-member @Local is rewritten. The unqualified name test misses a fully
                // qualified @javax...Local.
                if ( "Local".equals(annotation.getTypeName().getFullyQualifiedName()) )
                {
                  updateLocalAnnotation(annotation, astCU.getAST(), cu);
                }
              }
            }         
          }
          
          return false;
        }        
      };
      
      // Invoke the visitor to update the @Local annotation
      astCU.accept(typeVisitor);
      
      // Get the modified buffer
      IDocument document = 
        new Document (originalText);
      
      // Do the necessary edits
      TextEdit textEdit = astCU.rewrite(document, null);
      // The rewrite is applied to a fresh document built from the original source, so the offsets
      // line up with that snapshot.
      textEdit.apply(document); 
      
      // Format the changes just in case
      CodeFormatter cf =
        ToolFactory.createCodeFormatter(null);
      // The whole unit is formatted, not only the changed annotation. A null result means
      // formatting failed and the unformatted text is kept.
      TextEdit ce =
        cf.format (CodeFormatter.K_COMPILATION_UNIT,
                   document.get(), 0, document.get().length(), 0, null);
      if ( ce != null ) 
        ce.apply (document);     
      
      // Add the changes to the code
      cu.getBuffer().setContents(document.get());
      
      // Reconcile the working copy
      cu.reconcile(ICompilationUnit.NO_AST,
                   false,
                   null,
                   new NullProgressMonitor());        
      
      // The change is committed to the file even when the copy was opened by someone else.
      cu.commitWorkingCopy(true, new NullProgressMonitor());         
      
      if ( !(wcStatus) ) 
      {
        // Release the working copy's resources
        cu.discardWorkingCopy();
      }      
    } 
    catch (JavaModelException e) 
    {
      // Ignore
    }
    catch (MalformedTreeException mte)
    {
      // Ignore
    }
    catch (BadLocationException ble)
    {
      // Ignore
    }
  }
  
  /**
   * When the type implements no interface, the annotation is left unchanged.
   */
  private void updateLocalAnnotation(SingleMemberAnnotation annotation, AST ast, ICompilationUnit cu) {
    try 
    {
      TypeLiteral localInterfaceClass = ast.newTypeLiteral();
      
      // Get the compilation unit type named after the file
      String typeName = cu.getElementName().substring(0, cu.getElementName().indexOf(".java"));
      IType type = cu.getType(typeName);

      String[] interfaceNames = type.getSuperInterfaceNames();
      if ( interfaceNames != null && interfaceNames.length > 0 )
      {
        // This is the same first-interface rule the validator uses, so the fix clears the change
        // marker on its next check.
        String localInterfaceName = interfaceNames[0];
        Type localInterfaceType = 
          ast.newSimpleType(BaseGenerator.deriveASTName(ast, localInterfaceName));
        localInterfaceClass.setType(localInterfaceType);
        
        annotation.setValue(localInterfaceClass);
      }
      
    } 
    catch (JavaModelException e) 
    {
      // Ignore
    }
  }
  
}
