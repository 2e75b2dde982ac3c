package com.ibm.adapter.j2c.J2CDoclet.util;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2c.J2CDoclet.BoundedProperty;
import com.ibm.adapter.j2c.J2CDoclet.ClassType;
import com.ibm.adapter.j2c.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.Property;
import com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType;
import com.ibm.adapter.j2c.taghandlers.MessageResource;
import com.ibm.adapter.j2c.taghandlers.TaghandlersPlugin;
import com.ibm.adapter.util.BaseGenerator;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Type;

/**
 * 
 * 
 * Implements Doclet properties validations and errors markers creation and
 * clean up if needed.
 * 
 */
public class J2CDocletValidator implements J2CDocletVisitor
{

  static final String NAME_ATTR = "name";
  static final String JNDI_NAME_ATTR = "jndi-name";
  static final String WSDL_ATTR = "wsdl";
  static final String VALUE_ATTR = "value";
  static final String CLASS_ATTR = "class";
  static final String ARG_BINDING_ATTR = "argumentBinding";
  static final String OUTPUT_BINDING_ATTR = "outputBinding";

  IJavaProject project = null;
  private final Map descriptorCache = new HashMap();
  
  /**
   * Constructor. Creates a validator for the given Java project.
   * 
   */
  public J2CDocletValidator(IJavaProject project)
  {
    this.project = project;
  }
  
	/**
	 * Generic doclet objects have nothing to check, and any markers left on them are not cleared.
	 */
	public void visit(J2CDocletObject obj) {}
  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType} object. This
   * validation ensures the object has required properties (name value) set
   * validates if name and class properties are set properly accordingly to
   * methods/properties in the class specified by the class property Creates any
   * error or warning markers for issues found during validation.
   * 
   */
  public void visit(ConnectionSpecPropertyType obj)
  {
    // Type-level properties are checked against the ConnectionSpec class from the same J2CTypeTags
    // container.
    validateTypeProperty(obj, ((J2CTypeTags) obj.eContainer())
        .getConnectionSpec(), 1);
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1} object. This
   * validation ensures the object has required properties (name value or
   * argumentBinding) set validates if name and class properties are set
   * properly accordingly to methods/properties in the class specified by the
   * class property Creates any error or warning markers for issues found during
   * validation.
   * 
   */
  public void visit(ConnectionSpecPropertyType1 obj)
  {

    validateMethodProperty(obj, ((J2CMethodTags) obj.eContainer())
        .getConnectionSpec(), 1);
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType} object. This
   * validation ensures the object has required properties (class) set validates
   * if class property is located properly accordingly to java classes on
   * classpath. Creates any error or warning markers for issues found during
   * validation.
   * 
   */
  public void visit(ConnectionSpecType obj)
  {
    validateClass(obj, 1);
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1} object. This
   * validation ensures the object has required properties (class) set validates
   * if class property is located properly accordingly to java classes on
   * classpath. Creates any error or warning markers for issues found during
   * validation.
   * 
   */
  public void visit(ConnectionSpecType1 obj)
  {
    validateClass(obj, 1);
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType} object. This
   * validation ensures the object has required properties (name value) set
   * validates if name and class properties are set properly accordingly to
   * methods/properties in the class specified by the class property Creates any
   * error or warning markers for issues found during validation.
   * 
   */
  public void visit(InteractionSpecPropertyType obj)
  {
    // An interaction spec tagged on the method takes precedence. Otherwise the class-level
    // interaction spec from the enclosing type's tags is used.
    ClassType clsType = ((J2CMethodTags) obj.eContainer()).getInteractionSpec();
    if (clsType == null)
    {
      J2CTypeTags typeTags = navigateToTypeTags((J2CMethodTags) obj
          .eContainer());
      if (typeTags != null)
      {
        clsType = typeTags.getInteractionSpec();
      }
    }
    // Kind 2 is the interaction spec, as in the other interaction visits. Connection spec uses 1
    // and managed connection factory uses 0.
    validateMethodProperty(obj, clsType,
        2);
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType} object.
   * 
   */
  public void visit(InteractionSpecType obj)
  {
    validateClass(obj, 2);
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1} object.
   * 
   */
  public void visit(InteractionSpecType1 obj)
  {
    validateClass(obj, 2);

  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType}
   * object. This validation ensures the object has required properties (name
   * value) set validates if name and class properties are set properly
   * accordingly to methods/properties in the class specified by the class
   * property Creates any error or warning markers for issues found during
   * validation.
   * 
   */
  public void visit(ManagedConnectionFactoryPropertyType obj)
  {
    validateTypeProperty(obj, ((J2CTypeTags) obj.eContainer())
        .getManagedConnectionFactory(),
        0);
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType} object.
   * This validation ensures the object has required properties (class) set
   * validates if class property is located properly accordingly to java classes
   * on classpath. Creates any error or warning markers for issues found during
   * validation.
   * 
   */
  public void visit(ManagedConnectionFactoryType obj)
  {
    validateClass(obj, 0);
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType} object. This
   * validation ensures the object has required properties (wsdl) set. Creates
   * any error or warning markers for issues found during validation.
   * 
   */
  public void visit(Wsadie5xStyleType object)
  {
    // Old markers are removed first so that each visit reflects only the current state of the tag.
    // The same pattern is used in every validate path.
    cleanUpMarker(object);
    if (object.getWsdl() == null || object.getWsdl().length() == 0)
    {
      flagValidationWarning(object, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", WSDL_ATTR));
    }
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType} object. This
   * validation ensures the object has required properties (jndi-name) set.
   * Creates any error or warning markers for issues found during validation.
   * 
   */
  public void visit(ConnectionFactoryType object)
  {
    cleanUpMarker(object);
    if (object.getJndiName() == null || object.getJndiName().length() == 0)
    {
      flagValidationWarning(object, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", JNDI_NAME_ATTR));
    }
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.CommandType} object. This validation
   * ensures the object has required properties (class) set. Creates any error
   * or warning markers for issues found during validation.
   * 
   */
  public void visit(CommandType object)
  {
    cleanUpMarker(object);
    if (object.getClass_() == null || object.getClass_().length() == 0)
    {
      flagValidationWarning(object, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", CLASS_ATTR));
    }
    else
    {
      // Only the syntax of the name is checked here. Whether the class exists is not checked for
      // commands, unlike in validateClass.
      IStatus status = JavaConventions
          .validateJavaTypeName(object.getClass_());
      if (!status.isOK())
      {
        // A status that is not OK is mapped by severity: ERROR becomes an error marker and
        // anything else becomes a warning.
        if (status.getSeverity() == IStatus.ERROR)
        {
          flagValidationError(object, status.getMessage());
        }
        else
        {
          flagValidationWarning(object, status.getMessage());
        }
      }
    }
  }

  /**
   * Validate the specified
   * {@code com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType}
   * object. This validation ensures the object has required properties (name
   * outputBinding) set validates if name and class properties are set properly
   * accordingly to methods/properties in the class specified by the class
   * property Creates any error or warning markers for issues found during
   * validation.
   * 
   */
  public void visit(InteractionSpecReturnPropertyType obj)
  {
    cleanUpMarker(obj);
    // The checks run in order: name, then outputBinding, then the parent class, then the property,
    // then the return-type field. Only the first missing attribute is reported.
    if (obj.getName() == null || obj.getName().length() == 0)
    {
      flagValidationWarning(obj, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", NAME_ATTR));
    }
    else if (obj.getOutputBinding() == null
        || obj.getOutputBinding().length() == 0)
    {
      flagValidationWarning(obj, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", OUTPUT_BINDING_ATTR));
    }
    else
    {
      ClassType clsType = ((J2CMethodTags) obj.eContainer())
          .getInteractionSpec();
      if (clsType == null)
      {
        J2CTypeTags typeTags = navigateToTypeTags((J2CMethodTags) obj
            .eContainer());
        if (typeTags != null)
        {
          clsType = typeTags.getInteractionSpec();
        }
      }
      // An empty class name passes this check. It is only rejected later by the class lookup.
      if ((clsType == null) || (clsType.getClass_() == null))
      {
        flagValidationError(obj, MessageResource.instance().getString(
            "DISP_PARENT_TAG_NOT_FOUND"));
      }
      else
      {
        IResourceAdapterDescriptor desc = findDescriptorFor(clsType.getClass_());
        if (desc != null)
        {
          if (!J2CDocletUtil.containsJ2CClass(desc, clsType.getClass_(),
              2))
          {
            flagValidationError(obj, MessageResource.instance().getString(
                "DISP_CLASS_NOT_FOUND", clsType.getClass_(),
                desc.getConnectorProject().getName()));
          }
          else
          {
            if (J2CDocletUtil
                .getJavaBeanPropertyDescriptor(desc, clsType.getClass_(),
                    2, obj.getName()) == null)
            {
              flagValidationError(obj, MessageResource.instance().getString(
                  "DISP_INVALID_FIELD_ARG_SPECIFIED", obj.getName(),
                  clsType.getClass_()));
            }
            // This runs even when the property name check above has already failed, so one tag can
            // receive two error markers.
            validateArgumentOnReturnType(obj, obj.getOutputBinding());
          }
        }
        else
        {
          flagValidationError(obj, MessageResource.instance().getString(
              "DISP_CLASS_NOT_FOUND", clsType.getClass_(),
              project.getElementName()));
        }
      }
    }
  }

  private void validateClass(ClassType obj, int type)
  {
    cleanUpMarker(obj);

    if (obj.getClass_() == null || obj.getClass_().length() == 0)
    {
      flagValidationWarning(obj, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", CLASS_ATTR));
    }
    else
    {
      // When no descriptor is found, the message names this validator's own project instead of a
      // connector project.
      IResourceAdapterDescriptor desc = findDescriptorFor(obj.getClass_());
      if (desc != null)
      {
        if (!J2CDocletUtil
            .containsJ2CClass(desc, obj.getClass_(), type))
        {
          flagValidationError(obj, MessageResource.instance().getString(
              "DISP_CLASS_NOT_FOUND", obj.getClass_(),
              desc.getConnectorProject().getName()));
        }
      }
      else
      {
        flagValidationError(obj, MessageResource.instance().getString(
            "DISP_CLASS_NOT_FOUND", obj.getClass_(),
            project.getElementName()));
      }
    }
  }

  private void validateTypeProperty(Property obj, ClassType clsType, int type)
  {
    cleanUpMarker(obj);
    // A missing name or value is only a warning. The class and property checks that follow are
    // skipped in that case.
    if (obj.getName() == null || obj.getName().length() == 0)
    {
      flagValidationWarning(obj, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", NAME_ATTR));
    }
    else if (obj.getValue() == null || obj.getValue().length() == 0)
    {
      flagValidationWarning(obj, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", VALUE_ATTR));
    }
    else
    {
      if ((clsType == null) || (clsType.getClass_() == null))
      {
        flagValidationError(obj, MessageResource.instance().getString(
            "DISP_PARENT_TAG_NOT_FOUND"));
      }
      else
      {
        IResourceAdapterDescriptor desc = findDescriptorFor(clsType.getClass_());
        if (desc != null)
        {
          if (!J2CDocletUtil.containsJ2CClass(desc, clsType
              .getClass_(), type))
          {
            flagValidationError(obj, MessageResource.instance().getString(
                "DISP_CLASS_NOT_FOUND", clsType.getClass_(),
                desc.getConnectorProject().getName()));
          }
          else
          {
            // check if the name attribute exists in the class specified
            if (J2CDocletUtil
                .getJavaBeanPropertyDescriptor(desc, clsType
                    .getClass_(), type, obj.getName()) == null)
            {
              flagValidationError(obj, MessageResource.instance().getString(
                  "DISP_INVALID_FIELD_ARG_SPECIFIED", obj.getName(),
                  clsType.getClass_()));
            }
          }
        }
        else
        {
          flagValidationError(obj, MessageResource.instance().getString(
              "DISP_CLASS_NOT_FOUND", clsType.getClass_(), project
                  .getElementName()));
        }
      }
    }
  }

  private void validateMethodProperty(BoundedProperty obj, ClassType clsType,
      int type)
  {

    cleanUpMarker(obj);

    // A method-level property needs a name and exactly one of value or argumentBinding.
    if (obj.getName() == null || obj.getName().length() == 0)
    {
      flagValidationWarning(obj, MessageResource.instance().getString(
          "DISP_PROPERTY_NOT_SPECIFIED", NAME_ATTR));
    }
    else if ((obj.getValue() == null || obj.getValue().length() == 0)
        && (obj.getArgumentBinding() == null || obj.getArgumentBinding()
            .length() == 0))
    {
      // Unreachable in practice. This branch is entered only when value is null or empty, so the
      // condition is always false and the value warning below is the one raised.
      if (obj.getValue() != null && obj.getValue().length() != 0)
      {
        flagValidationWarning(obj, MessageResource.instance().getString(
            "DISP_PROPERTY_NOT_SPECIFIED", ARG_BINDING_ATTR));
      }
      else
      {
        flagValidationWarning(obj, MessageResource.instance().getString(
            "DISP_PROPERTY_NOT_SPECIFIED", VALUE_ATTR));
      }
    }
    else
    {

      // Both value and argumentBinding are non-null here, so setting both is an error. An empty
      // string still counts as set in this check, while the branch above treats empty as unset.
      // For example, value "" with argumentBinding "x" is flagged as both specified.
      if (obj.getValue() != null && obj.getArgumentBinding() != null)
      {
        flagValidationError(obj, MessageResource.instance().getString(
            "DISP_BOTH_PROPERTIES_SPECIFIED", VALUE_ATTR, ARG_BINDING_ATTR));
      }
      else if ((clsType == null) || (clsType.getClass_() == null))
      {
        flagValidationError(obj, MessageResource.instance().getString(
            "DISP_PARENT_TAG_NOT_FOUND"));
      }
      else
      {
        IResourceAdapterDescriptor desc = findDescriptorFor(clsType.getClass_());
        if (desc != null)
        {
          if (!J2CDocletUtil.containsJ2CClass(desc, clsType
              .getClass_(), type))
          {
            flagValidationError(obj, MessageResource.instance().getString(
                "DISP_CLASS_NOT_FOUND", clsType.getClass_(),
                desc.getConnectorProject().getName()));
          }
          else
          {
            // check if the name attribute exists in the class specified
            if (J2CDocletUtil
                .getJavaBeanPropertyDescriptor(desc, clsType
                    .getClass_(), type, obj.getName()) == null)
            {
              flagValidationError(obj, MessageResource.instance().getString(
                  "DISP_INVALID_FIELD_ARG_SPECIFIED", obj.getName(),
                  clsType.getClass_()));
            }
            // Reached only when the target class exists. It runs whether or not the property name
            // check passed.
            validateArgumentBinding(obj, obj.getArgumentBinding());
          }
        }
        else
        {
          flagValidationError(obj, MessageResource.instance().getString(
              "DISP_CLASS_NOT_FOUND", clsType.getClass_(), project
                  .getElementName()));
        }
      }
    }
  }
 
  private void flagValidationError(J2CDocletObject doclet, String errorMessage)
  {
    // Errors, warnings and cleanup all share one marker type. Cleanup therefore clears every
    // marker this validator has created on the doclet.
    AnnotationUtil.INSTANCE.createDocletErrorMarker("com.ibm.adapter.j2c.taghandlers.J2CProblemMarker", errorMessage, doclet);
  }

  private void flagValidationWarning(J2CDocletObject doclet, String message)
  {
    AnnotationUtil.INSTANCE.createDocletWarningMarker("com.ibm.adapter.j2c.taghandlers.J2CProblemMarker", message, doclet);
  }

  private void cleanUpMarker(J2CDocletObject doclet)
  {
    AnnotationUtil.INSTANCE.deleteMarkers("com.ibm.adapter.j2c.taghandlers.J2CProblemMarker", doclet);
  }
  
  private void validateArgumentBinding(J2CDocletObject obj,
      String argumentBinding)
  {
    if (argumentBinding != null)
    {
      // The doclet is assumed to sit three containers below its EOperation: property, method tags,
      // then annotation. A different nesting fails the cast.
      EOperation operation = (EOperation) obj.eContainer().eContainer()
          .eContainer();
      ((EClass) operation.eContainer()).getName();
      try
      {
        IJavaElement element = AnnotationUtil.INSTANCE.getJavaElementFromDoclet(obj);
        if (element!=null  && (element.getElementType() == IJavaElement.METHOD)) {
        	IMethod method = (IMethod)element;
        	String [] parameters  = method.getParameterNames();
        	// An argumentBinding that matches none of the method's parameter names is an error. If
        	// the element is not a method, nothing is checked.
        	if (parameters!=null){
        		boolean found = false;
        		int i=0;
        		while (!found && i<parameters.length){
        			String parameter =  parameters[i++];
        			found = parameter.equals(argumentBinding);
        		}
        		if (!found){
        			 flagValidationError(obj, MessageResource.instance().getString(
                     "DISP_INVALID_MTH_ARG_SPECIFIED", argumentBinding,
                     operation.getName()));
        		}
        	}
   
        } 
        
      }
      catch (JavaModelException e)
      {
        // Java model failures are logged only. No marker is created, so the doclet is left without
        // a marker for this check.
        TaghandlersPlugin.getDefault().getLog().log(e.getStatus());
      }

    }
  }

  private void validateArgumentOnReturnType(J2CDocletObject object,
      String argumentBinding)
  {

    // The same three-level container path as in validateArgumentBinding. The EClass name is then
    // used as the type name passed to project.findType.
    EOperation operation = (EOperation) object.eContainer().eContainer()
        .eContainer();
    String clsName = ((EClass) operation.eContainer()).getName();
    String methodName = operation.getName();
    try
    {
      IJavaElement element = AnnotationUtil.INSTANCE.getJavaElementFromDoclet(object);
      IMethod method = null;
      if (element!=null  && (element.getElementType() == IJavaElement.METHOD)) {
      	method = (IMethod)element;
      }
      
      // Assumes findType resolves clsName. A null type would throw on the next line before any
      // marker is created.
      IType type = project.findType(clsName);
      ASTParser parser = ASTParser.newParser(BaseGenerator.AST_PARSER_LEVEL);
      parser.setSource(type.getCompilationUnit());
      // Bindings are needed so that resolveBinding on the return type can list its declared
      // fields.
      parser.setResolveBindings(true);
      CompilationUnit astTypeCUnit = (CompilationUnit) parser.createAST(null);
      Type returnType = null;
      // Always false at this point, because returnType was just set to null. The scan below stops
      // once a matching method with a non-null return type is found.
      boolean done = returnType != null;
      Iterator typeIterator = astTypeCUnit.types().iterator();

      while (!done && typeIterator.hasNext())
      {
        AbstractTypeDeclaration typeDec = (AbstractTypeDeclaration) typeIterator
            .next();
        Iterator bodyIterator = typeDec.bodyDeclarations().iterator();
        while (!done && bodyIterator.hasNext())
        {
          BodyDeclaration bodyDec = (BodyDeclaration) bodyIterator.next();
          if (bodyDec.getNodeType() == ASTNode.METHOD_DECLARATION)
          {
            MethodDeclaration node = (MethodDeclaration) bodyDec;
            if (node.getName().getIdentifier().equals(methodName))
            {
              // matches method name, now need to see if parameters match
              if ((method!=null)&&
                  J2CDocletCodeAssist.isSameParameterTypes(method.getParameterTypes(),
                      node.parameters()))
              {
                returnType = node.getReturnType();
                done = returnType != null;
              }
            }
          }
        }
      }

      // A missing, primitive or array return type has no declared fields an outputBinding could
      // name, so each one is reported as an invalid return type.
      if (returnType == null || returnType.isPrimitiveType()
          || returnType.isArrayType())
      {

        flagValidationError(object, MessageResource.instance().getString(
            "DISP_INVALID_RETURN_TYPE"));
      }
      else
      {
        boolean found = false;
        ITypeBinding binding = returnType.resolveBinding();
        if (binding != null)
        {
          // Only fields declared directly on the return type are searched. Inherited fields and
          // bean accessors are not considered, and an unresolved binding counts as not found.
          IVariableBinding[] variableBindings = binding.getDeclaredFields();

          int i = 0;
          while (!found && i < variableBindings.length)
          {
            IVariableBinding vBinding = variableBindings[i++];
            found = vBinding.getName().equals(argumentBinding);
          }
        }

        if (!found)
        {
          flagValidationError(object, MessageResource.instance().getString(
              "DISP_INVALID_FIELD_ARG_SPECIFIED", argumentBinding,
              BaseGenerator.getTypeName(returnType)));
        }
      }
    }
    catch (JavaModelException e)
    {
      TaghandlersPlugin.getDefault().getLog().log(e.getStatus());
    }
  }

  /**
   * Caches the descriptor found for each class name and returns it for later calls with the same
   * name. A null result is not cached, so lookups for that name repeat until one succeeds.
   */
  private IResourceAdapterDescriptor findDescriptorFor(String name)
  {
    IResourceAdapterDescriptor desc = (IResourceAdapterDescriptor) descriptorCache.get(name);
    if (desc == null)
    {
      desc = J2CDocletUtil.getDescriptorFor(name, project);
      if (desc != null)
      {
        descriptorCache.put(name, desc);
      }
    }

    return desc;
  }

  /**
   * Walks from the method tags to the annotation, then the operation, then the class, and returns
   * the first tag object of the first class annotation for the taghandlers source. Returns null if
   * any link along that path is missing.
   */
  private J2CTypeTags navigateToTypeTags(J2CMethodTags obj)
  {

    EAnnotation annotation = (EAnnotation) obj.eContainer();
    if (annotation != null)
    {
      EModelElement operationElement = (EModelElement) annotation.eContainer();
      if (operationElement != null)
      {
        EModelElement classElement = (EModelElement) operationElement
            .eContainer();
        if (classElement != null)
        {
          List annotations = com.ibm.adapter.util.AnnotationUtil.getEAnnotations(classElement,"com.ibm.adapter.j2c.taghandlers");
          if (annotations != null && !annotations.isEmpty())
          {
            // Only the first matching annotation and its first content are taken. Any others are
            // ignored.
            EAnnotation matchingAnnotation = (EAnnotation) annotations.get(0);
            if (!matchingAnnotation.eContents().isEmpty())
            {
              return (J2CTypeTags) matchingAnnotation.getContents().get(0);
            }
          }
        }
      }
    }

    return null;
  }

}
