package com.ibm.adapter.j2c.internal.codegen.inbound.validation;

import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.etools.annotations.core.api.TriggerAnnotationListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.osgi.util.NLS;

/**
 * Validates changes to the annotations of inbound adapter beans and
 * reports invalid changes as problem markers
 * @see TriggerAnnotationListener
 */
public class InboundAdapterValidator extends TriggerAnnotationListener 
{    
  // Provides the name of the inbound adapter validation
  public static final String VALIDATION_TARGET = "target";
  
  // Provides the owner attribute of the inbound adapter validation
  public static final String VALIDATION_OWNER = "owner";
  
  // Provides the owner id of the inbound adapter validation
  public static final String VALIDATION_OWNER_ID = "j2c.adapter.inbound";  
  
  // Provides the 'trigger' value of the inbound adapter validation
  public static final String VALIDATION_TRIGGER = "trigger";
  
  // Provides the 'changed' state of the inbound adapter validation
  public static final String VALIDATION_TRIGGER_ANNOTATION_CHANGED = "changed";
  
  // Provides the 'added' state of the inbound adapter validation
  public static final String VALIDATION_TRIGGER_ANNOTATION_ADDED = "added";
  
  // Provides the 'removed' state of the inbound adapter validation
  public static final String VALIDATION_TRIGGER_ANNOTATION_REMOVED = "removed";
  
  // j2c marker type
  public static final String VALIDATION_MARKER_TYPE = 
    "com.ibm.adapter.j2c.codegen.J2CInboundBeanAnnotationMarker";

  // Checks the interface on the annotation value    
  public void annotationChanged(IAnnotation annotation) 
  {
    // Changes to annotations outside a recognised inbound adapter bean are ignored, so no marker
    // is created or cleaned up for them.
    if ( !isValidContext(annotation) ) return;
    
    IJavaElement element = annotation.getParent();
    
    // Annotation value of Local has changed
    // Check that the changed annotation value matches the implemented interface
    // of the declared stateless session bean
    if ( "Local".equals(annotation.getElementName()) ) 
    {      
      if ( !alreadyMarked(element, 
                          VALIDATION_TRIGGER_ANNOTATION_CHANGED, "Local") ) 
      {
        // Annotation value changed problem not already marked
        // Create annotation change problem marker
        createAnnotationMarker (VALIDATION_TRIGGER_ANNOTATION_CHANGED, element, 
               "Local", NLS.bind(MessageResource.LOCAL_ANNOTATION_CHANGE_VALIDATION_MSG, "@Local"));
      }    
      else
      {
        // The cast holds because the Local branch in isValidContext only passes when the parent is
        // a type carrying @Stateless.
        IType type = (IType)element;
        // This stays null when the type implements no interface, and then the equals check below
        // is false, so the change marker is left in place.
        String declaredInterface = null;
        try 
        {
          // Get the interfaces from the implemented bean
          // If the interface exists 
          String[] interfaceNames = type.getSuperInterfaceNames();
          // Only the first implemented interface is compared, so on a bean that implements several
          // interfaces the order of its implements clause matters.
          if ( interfaceNames != null && interfaceNames.length > 0 )
          {
            // Get the appropriate super interface 
            declaredInterface = interfaceNames[0];
          }
          
          // Get the @Local interface value from the annotation
          Object annotationValue = annotation.getMemberValuePairs().length > 0 ?
            annotation.getMemberValuePairs()[0].getValue() : null;
          String annotationInterface = 
            (annotationValue instanceof String) ? (String)annotationValue : null;
          
          // If the annotation value and the declared interface match
          if ( annotationInterface != null && annotationInterface.equals(declaredInterface) )
          {
            // Clean up any dead 'change' markers
            cleanupDeadMarkers(annotation);
          }
          
        } 
        catch (JavaModelException e) 
        {
          // A model failure leaves any existing markers untouched.
          return;
        }
      }
    }        
  }

  // Check for invalid annotation additions 
  // Annotation addition is not valid
  public void annotationAdded(IAnnotation annotation) 
  {
    // An addition only clears a stale marker whose target matches the added annotation's name, for
    // example restoring @Local removes a Local 'removed' marker. No marker is created here.
    if ( !isValidContext(annotation) ) return;
    
    // Clean up any dead 'add' markers
    cleanupDeadMarkers(annotation);      
  }
  
  /**
   * Each supported annotation has its own message, but every branch follows the same gate order:
   * not a duplicate, then not already marked, then create a 'removed' marker.
   */
  public void annotationRemoved(IAnnotation annotation) 
  {
    if ( !isValidContext(annotation) ) return;
    
    IJavaElement element = annotation.getParent();
    
    // Annotation removal is not valid
    if ( "Local".equals(annotation.getElementName()) )
    {
      // When the parent still holds an annotation of this name, nothing is reported for the
      // removal.
      if ( !isDuplicate(annotation) )
      {
        if ( !alreadyMarked(element, 
                            VALIDATION_TRIGGER_ANNOTATION_REMOVED, "Local") )
        {
          // Create annotation remove validation marker          
          IType type = (IType)element;
          
          // The interface name is only used in the message text, so a failed lookup passes null to
          // the message rather than skipping the marker.
          String declaredInterface = null;
          try 
          {
           // Get the interfaces from the implemented bean
           String[] interfaceNames = type.getSuperInterfaceNames();
           if ( interfaceNames != null && interfaceNames.length > 0 )
           {
             declaredInterface = interfaceNames[0];
           }
         } 
         catch (JavaModelException e) 
         {
           declaredInterface = null;
         }
      
          createAnnotationMarker (VALIDATION_TRIGGER_ANNOTATION_REMOVED, element, 
                                  "Local", NLS.bind(MessageResource.LOCAL_ANNOTATION_REMOVE_VALIDATION_MSG, "@Local", declaredInterface)); 
         }
      }
    }
    else if ( "Stateless".equals(annotation.getElementName()) )
    {
      if ( !isDuplicate(annotation) )
      {
        if ( !alreadyMarked(element, 
                            VALIDATION_TRIGGER_ANNOTATION_REMOVED, "Stateless") )
        {
          // Create annotation remove validation marker
          createAnnotationMarker (VALIDATION_TRIGGER_ANNOTATION_REMOVED, element, 
                                  "Stateless", NLS.bind(MessageResource.TYPE_ANNOTATION_REMOVE_VALIDATION_MSG, "@Stateless")); 
        }
      }
    }
    else if ( "MessageDriven".equals(annotation.getElementName()) )
    {
      if ( !isDuplicate(annotation) )
      {
        if ( !alreadyMarked(element, 
                            VALIDATION_TRIGGER_ANNOTATION_REMOVED, "MessageDriven") )
        {
          // Create annotation remove validation marker
          createAnnotationMarker (VALIDATION_TRIGGER_ANNOTATION_REMOVED, element, 
                                  "MessageDriven", NLS.bind(MessageResource.TYPE_ANNOTATION_REMOVE_VALIDATION_MSG, "@MessageDriven")); 
        }
      }
    }
    else if ( "EJB".equals(annotation.getElementName()) &&
              element instanceof IField )
    {
      // The IField check is repeated so that @EJB on a method or type is never handled here.
      if ( !isDuplicate(annotation) )
      {
        if ( !alreadyMarked(element, 
                            VALIDATION_TRIGGER_ANNOTATION_REMOVED, "EJB") )
        {
          // If the type signature cannot be read or converted, no marker is created for this
          // removal.
          try
          {
            // Get the field type, name and attributes
            IField ejbField = (IField)element;
            String ejbFieldType = Signature.toString(ejbField.getTypeSignature());
            String ejbFieldName = ejbField.getElementName();  
            
            // The field declaration is only used for the message text,
            // so the modifier is always shown as 'private'
            String ejbFieldAttributes = "private";
            
            // For example, field "Foo bar" gives the source id "private Foo bar".
            String sourceId = ejbFieldAttributes + " " + ejbFieldType + " " + ejbFieldName;

            
            // Create annotation marker
            createAnnotationMarker (VALIDATION_TRIGGER_ANNOTATION_REMOVED, element, 
                                    "EJB", NLS.bind(MessageResource.EJB_ANNOTATION_REMOVE_VALIDATION_MSG, sourceId, "@EJB")); 
          }
          catch (IllegalArgumentException ex)
          {
            // Ignore 
          }
          catch (JavaModelException e) 
          {
            // Ignore
          }            
        }
      }
    }
    else if ( "PostConstruct".equals(annotation.getElementName()) )
    {
      if ( !isDuplicate(annotation) )
      {
        if ( !alreadyMarked(element, 
                            VALIDATION_TRIGGER_ANNOTATION_REMOVED, "PostConstruct") )
        {
          // Create annotation remove validation marker
          IMethod method = (IMethod)element;
          // The annotation name fills two placeholders in the PostConstruct message.
          Object[] objects = { method.getElementName(), "@PostConstruct", "@PostConstruct" };
          createAnnotationMarker (VALIDATION_TRIGGER_ANNOTATION_REMOVED, element, 
                                  "PostConstruct", NLS.bind(MessageResource.POST_CONSTRUCT_ANNOTATION_REMOVE_VALIDATION_MSG, objects)); 
        }
      }
    }
    else if ( "PreDestroy".equals(annotation.getElementName()) )
    {
      if ( !isDuplicate(annotation) )
      {
        if ( !alreadyMarked(element, 
                            VALIDATION_TRIGGER_ANNOTATION_REMOVED, "PreDestroy") )
        {
          // Create annotation remove validation marker
          IMethod method = (IMethod)element;
          createAnnotationMarker (VALIDATION_TRIGGER_ANNOTATION_REMOVED, element, 
                                  "PreDestroy", NLS.bind(MessageResource.PRE_DESTROY_ANNOTATION_REMOVE_VALIDATION_MSG, method.getElementName(), "@PreDestroy")); 
        }
      }      
    }
  }

  
  // @see TriggerAnnotationListener#affectedElement
  public void affectedElement(IJavaElement affectedElement, IJavaElementDelta delta, String annotationName) 
  {
  }
  
  /**
   * This visitor finds the source line of the type, field or method that owns an annotation. It
   * stays 0 when no declaration matches.
   */
  class TypeVisitor extends ASTVisitor
  {
    // Provides the compilation unit
    CompilationUnit astCU;
    
    // Provides the declaring type parent
    IType type;
    
    // Provides the declaring field parent
    IField field;
    
    // Provides the declaring method parent
    IMethod method;
    
    // Return value from the parse
    int nodeLineNumber;
    
    public TypeVisitor(CompilationUnit astCU, IType type, IField field, IMethod method)
    {
      this.astCU = astCU;
      this.type = type;
      this.field = field;
      this.method = method;
    }    
    
    // @see ASTVisitor#visit   
    public boolean visit(TypeDeclaration node) 
    {
      // The type is matched by simple name, so a nested type with the same name as the target
      // could also match.
      super.visit(node);      
      
      if ( node.getName().getIdentifier().
           equals(this.type.getElementName()) )
      {
        
        // Fields are matched by their resolved type name, not by the field name. When two fields
        // share a type, the first declared one wins.
        if ( this.field != null )
        {
          FieldDeclaration[] fields = node.getFields();
          if ( fields != null )
          {
            try 
            {
              String fieldType = Signature.toString(this.field.getTypeSignature());

              for (FieldDeclaration fieldDec : fields) 
              {
                // Fields whose type binding cannot be resolved are skipped.
                if ( fieldDec.getType().resolveBinding() != null &&
                     fieldDec.getType().resolveBinding().getName().equals(fieldType) )
                {
                  // Get the error marker line number
                  int marginLength = fieldDec.getStartPosition();
                  
                  // Convert to a text line number
                  this.nodeLineNumber = astCU.getLineNumber(marginLength);
                  // Stopping at the first match keeps the earliest declaration's line.
                  break;
                }
              }
            }
            catch (IllegalArgumentException e) 
            {
              // Ignore
            }
            catch (JavaModelException e) 
            {
              // Ignore
            }
          }
        }
        else if ( this.method != null )
        {
          MethodDeclaration[] methods = node.getMethods();
          if ( methods != null )
          {
            try 
            {
              for (MethodDeclaration methodDec : methods) 
              {
                // Methods are matched by name only, so with overloads the first declared one is
                // used.
                if ( methodDec.getName().getFullyQualifiedName().
                     equals(this.method.getElementName()) )
                {        
                  // Get the error marker line number
                  int marginLength = methodDec.getStartPosition();

                  // Convert to a text line number
                  this.nodeLineNumber = astCU.getLineNumber(marginLength);
                  break;
                }
              }
            }
            catch (IllegalArgumentException e) 
            {
              // Ignore
            }
          }
        }
        else
        {
          // The class line is estimated by adding one line per modifier to the declaration's start
          // line. For example, start line 10 with two modifiers or annotations gives 12. This
          // assumes each annotation sits on its own line.
          int marginLength = node.getStartPosition();
          int lineNumber = astCU.getLineNumber(marginLength);

          List modifiers = node.modifiers();
          if ( modifiers.isEmpty() )
          {
            this.nodeLineNumber = lineNumber;
          }
          else
          {
            this.nodeLineNumber = lineNumber + modifiers.size();
          }
        }
      }
       
      // Returning false stops descent, so nested type declarations are not visited.
      return false;
    }
    
    public int getNodeLineNumber()
    {
      return this.nodeLineNumber;
    }
  }
  
  // Brings up the document, parses it and finds the bean class node
  private int computeLineNumber(IType type, IField field, IMethod method)
  {
    // 0 is returned when parsing fails or nothing matches.
    int lineNumber = 0;
   
    try 
    {
      ASTParser parser = ASTParser.newParser(AST.JLS3); // create parser for source level 1.5 
      parser.setSource(type.getCompilationUnit()); 
      // Bindings are needed for the field type comparison in the visitor.
      parser.setResolveBindings(true); 
      CompilationUnit astCU = (CompilationUnit)parser.createAST(null); 
      TypeVisitor typeVisitor = new TypeVisitor(astCU, type, field, method);
      astCU.accept(typeVisitor);

      lineNumber = typeVisitor.getNodeLineNumber();
    }
    catch (IllegalStateException ise)
    {
      // Ignore
    }
    
    return lineNumber;
  }  
  
  // Checks that the specified annotation within the context 
  // of the class declaration
  private boolean isValidContext(IAnnotation annotation)
  {
    
    // The annotation is in context only when the declaring type, and for Local and Stateless a
    // method, carry the companion annotations listed below.
    IJavaElement element = annotation.getParent(); 
    String[] typeAnnotations = null;
    String methodAnnotation = null;
    String fieldAnnotation = null;    
    
    // Determine the annotations required on the declaring type and its members
    if ( "Local".equals(annotation.getElementName()) ) 
    {
      typeAnnotations = new String[] { "Stateless" };
      // Local and Stateless additionally require at least one method in the type to carry
      // @InboundMethodBinding.
      methodAnnotation = "InboundMethodBinding";
    }
    else if ( "Stateless".equals(annotation.getElementName()) ) 
    {
      typeAnnotations = new String[] { "Local" };
      methodAnnotation = "InboundMethodBinding";
    }
    else if ( "MessageDriven".equals(annotation.getElementName()) )
    {
      typeAnnotations = new String[] { "InboundAdapter" };
    }
    else if ( "EJB".equals(annotation.getElementName()) &&
              element instanceof IField )
    {
      typeAnnotations = new String[] { "MessageDriven", "InboundAdapter" };
    }
    else if ( "PostConstruct".equals(annotation.getElementName() ) ||
              "PreDestroy".equals(annotation.getElementName() ) )
    {
      typeAnnotations = new String[] { "MessageDriven", "InboundAdapter" };
    }
    else
    {
      // Annotations not listed here are never validated.
      return false; // Unhandled annotation   
    } 
    
    IType type = null;
    IField field = null;
    IMethod method = null;
    
    if ( element instanceof IType ) 
    {            
      type = (IType)element;
      
      if ( typeAnnotations != null )
      {
        for (String typeAnnotation : typeAnnotations)
        {
          IAnnotation anntationType = type.getAnnotation(typeAnnotation);
          // A missing handle is returned non-null, so exists() is the real presence test.
          if ( !anntationType.exists() ) 
            return false; // Annotation not in the declaring type
        }
      }
      
      if ( methodAnnotation != null )
      {
        try 
        {
          IMethod[] methods = type.getMethods();
          boolean valid = false;
          for (IMethod m : methods) 
          {
            IAnnotation anntationMethodType = m.getAnnotation(methodAnnotation);
            if ( anntationMethodType.exists() )
            {
              valid = true;
              break;
            }
          }
          
          if ( !valid )
          {
            // No method carries the required annotation
            return false; 
          }
        } 
        catch (JavaModelException e) 
        {
          // Return false
          return false;
        }
        
      }
    }
    else if ( element instanceof IField )
    {
      field = (IField)element;
      // Field and method parents are checked against their declaring type's annotations.
      type = field.getDeclaringType();
      
      if ( typeAnnotations != null )
      {
        for (String typeAnnotation : typeAnnotations)
        {
          IAnnotation anntationType = type.getAnnotation(typeAnnotation);
          if ( !anntationType.exists() ) 
            return false; // Annotation not in the declaring type
        }
      }      
      
      if ( fieldAnnotation != null )
      {
        IAnnotation anntationField = field.getAnnotation(fieldAnnotation);
        if ( !anntationField.exists() )
          return false; // Annotation not on the field
      }
    }
    else if ( element instanceof IMethod )
    {
      method = (IMethod)element;
      type = method.getDeclaringType();
      
      if ( typeAnnotations != null )
      {
        for (String typeAnnotation : typeAnnotations)
        {
          IAnnotation anntationType = type.getAnnotation(typeAnnotation);
          if ( !anntationType.exists() ) 
            return false; // Annotation not in the declaring type
        }
      }      
      
      if ( methodAnnotation != null )
      {
        IAnnotation anntationMethod = method.getAnnotation(methodAnnotation);
        if ( !anntationMethod.exists() )
          return false; // Annotation not on the method
      }    
    }
    
    // Other parent kinds, for example a local variable, pass with no checks.
    return true;    
  }
  
  // Creates an annotation marker for the specified annotation and context
  // Note: Annotation element is the parent class declaration in this context
  private void createAnnotationMarker(String trigger, 
                                      IJavaElement element, 
                                      String target,
                                      String message)
  {
    IType type = null;
    IField field = null;
    IMethod method = null;
    try 
    {
      if ( element instanceof IType )
      {
        type = (IType)element;
      }      
      else if ( element instanceof IField )
      {
        field = (IField)element;
        type = field.getDeclaringType();
      }
      else if ( element instanceof IMethod )
      {
        method = (IMethod)element;
        type = method.getDeclaringType();
      }
    
      // Create the marker
      IMarker marker = type.getResource( ).createMarker(VALIDATION_MARKER_TYPE);
      
      // Trigger and target are stored so that alreadyMarked and cleanupDeadMarkers can find the
      // marker again.
      Map<String,Object> attribuets = new HashMap<String,Object>();
      
      // Compute the line number
      int lineNumber = computeLineNumber(type, field, method);
      
      // Set the validator as the owner
      attribuets.put(VALIDATION_OWNER, VALIDATION_OWNER_ID);            
      
      // Set the name of the annotation as the target
      attribuets.put(VALIDATION_TARGET, target);
      
      if ( VALIDATION_TRIGGER_ANNOTATION_CHANGED.equals(trigger) )
      {
        // Show that this is a change (we'll need this information when
        // checking for duplicates)
        attribuets.put(VALIDATION_TRIGGER, VALIDATION_TRIGGER_ANNOTATION_CHANGED);  
        
        // Report the problem on the line before the computed one
        attribuets.put(IMarker.LINE_NUMBER, new Integer(lineNumber - 1));
        
      }
      else if ( VALIDATION_TRIGGER_ANNOTATION_ADDED.equals(trigger) )
      {
        // Show that this is an add (we'll need this information when
        // checking for duplicates)
        attribuets.put(VALIDATION_TRIGGER, VALIDATION_TRIGGER_ANNOTATION_ADDED);  
        
      }
      else if ( VALIDATION_TRIGGER_ANNOTATION_REMOVED.equals(trigger) )
      {
        // Show that this is a remove (we'll need this information when
        // checking for duplicates)
        attribuets.put(VALIDATION_TRIGGER, VALIDATION_TRIGGER_ANNOTATION_REMOVED); 
        // An 'added' marker gets no line attribute.
        attribuets.put(IMarker.LINE_NUMBER, new Integer(lineNumber));
      }      
      
      // Set error as the marker severity      
      attribuets.put(IMarker.SEVERITY, new Integer(IMarker.SEVERITY_ERROR));
      
      // The field type, or else the method name, becomes the source id. Type-level markers have
      // none.
      if ( field != null )
      {
        String ejbFieldType = Signature.toString(field.getTypeSignature());
        
        // Set the field type as the target source id
        attribuets.put(IMarker.MESSAGE, message);      
        attribuets.put(IMarker.SOURCE_ID, ejbFieldType);
      }
      else if ( method != null )
      {
        // Set the method name as the target source id
        attribuets.put(IMarker.MESSAGE, message);      
        attribuets.put(IMarker.SOURCE_ID, method.getElementName());
      }
      else
      {
        // Set the localized severity message   
        attribuets.put(IMarker.MESSAGE, message);      
      }
      
      // Set the attributes on the marker
      marker.setAttributes(attribuets);
    } 
    catch (CoreException e) 
    {
      // Ignore      
    }
  }
  
  // Checks if a marker already exists for the specified javaElement(context),
  // trigger value and target
  private boolean alreadyMarked (IJavaElement javaElement, 
                                 String trigger, String target)
  {
    // A parent that is none of these leaves type null, and the lookup below then throws
    // NullPointerException.
    IType type = null;
    if ( javaElement instanceof IType )
    {
      type = (IType)javaElement;
    }
    else if ( javaElement instanceof IField )
    {
      type = ((IField)javaElement).getDeclaringType();
    }
    else if ( javaElement instanceof IMethod )
    {
      type = ((IMethod)javaElement).getDeclaringType();
    }
    
    try 
    {
      // Find any existing markers
      IMarker[] markers = type.getResource().
        findMarkers(VALIDATION_MARKER_TYPE, false, IResource.DEPTH_INFINITE);
      
      if ( markers != null )
      {
        // Check if any markers with the specified target exists
        for (IMarker marker : markers) 
        {
          Object markerTrigger = marker.getAttribute(VALIDATION_TRIGGER);
          Object markerTarget = marker.getAttribute(VALIDATION_TARGET);
          
          // Markers match on trigger and target only, not on the element, so one Local marker
          // anywhere in the file blocks another.
          if ( ((trigger.equals(markerTrigger)) && (target.equals(markerTarget))) )
          {
            return true;
          }        
        }    
      }
    } 
    catch (CoreException e) 
    {
      // Ignore
    }
    
    return false;    
  }
  
  // Deletes any dead annotation markers associated with the specified annotation
  private void cleanupDeadMarkers(IAnnotation annotation)
  {
    IJavaElement element = annotation.getParent(); 
    IType type = null;
    
    if ( element instanceof IType )
    {
      type = (IType)element;
    }
    else if ( element instanceof IField )
    {
      type = ((IField)element).getDeclaringType();
    }
    else if ( element instanceof IMethod )
    {
      type = ((IMethod)element).getDeclaringType();
    }
    
    try 
    {
      // Find any existing markers
      IMarker[] markers = type.getResource().
        findMarkers(VALIDATION_MARKER_TYPE, false, IResource.DEPTH_INFINITE);
      
      // Only the first marker whose target matches is deleted, whatever its trigger.
      if ( markers != null )
      {
        // Check if a marker with the specified target already exists
        IMarker markerForDelete = null;
        for (IMarker marker : markers) 
        {
          Object markerTarget = marker.getAttribute(VALIDATION_TARGET); 
          if ( (annotation.getElementName().equals(markerTarget)) )
          {
            markerForDelete = marker;
            break;
          }
        }    
        
        // If a matching marker already exists delete it
        if ( markerForDelete != null )
        {
          markerForDelete.delete();
        }
      }
    } 
    catch (CoreException e) 
    {
      // Ignore
    }    
  }
  
  // Checks for existence of a duplicate annotation
  private boolean isDuplicate(IAnnotation annotation)
  {
    // The annotation handed in may already be gone from source, so any existing one with the same
    // name counts as a duplicate that still holds.
    IJavaElement element = annotation.getParent(); 
    String annotationName = annotation.getElementName();
    int count = 0;
    
    try 
    {
      IAnnotation annotations[] = null;
      
      if ( element instanceof IType )
      {
        annotations = ((IType)element).getAnnotations();
      }
      else if ( element instanceof IField )
      {
        annotations = ((IField)element).getAnnotations();
      }
      else if ( element instanceof IMethod )
      {
        annotations = ((IMethod)element).getAnnotations();
      }
      
      // An unexpected parent kind leaves the array null, which throws here.
      for (IAnnotation ann : annotations) 
      {
        if ( ann.exists() )
        {
          if ( annotationName.equals(ann.getElementName()) ) 
          {
            // Count occurrences of the annotation
            count++;
          }          
        }
      }
    } 
    catch (JavaModelException e) 
    {
      // Ignore
    }
    
    // true if a previous occurrence of the annotation exists
    if (count > 0) {
      // Any existing same-named annotation returns true, including one that remains after a
      // removal.
      return true;
    } else {
      // false if no other occurrence exists
      return false;
    }
  }
}
