/*
 * Validates J2C doclet tags attached to an Ecore model of a Java class and records the result as
 * workspace problem markers. Each visit first deletes the object's old markers, then checks that
 * the required attributes are present. It then resolves the named J2C class through a resource
 * adapter descriptor, which is cached per class name, and checks property names against that
 * class's bean properties. Method-level property tags fall back to the type-level tags when the
 * method gives no class of its own. Argument and output bindings are checked against the Java
 * method's parameter names, or against the fields of its return type parsed with JDT.
 */
package com.ibm.adapter.j2c.internal.J2CDoclet.util;

import com.ibm.adapter.j2c.internal.CodegenPlugin;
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
import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.adapter.j2c.internal.codegen.util.BaseGenerator;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.zcc.etools.wrd.extensions.util.AnnotationUtil;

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
import org.eclipse.osgi.util.NLS;

/**
 * A visitor whose overloaded visit methods each validate one kind of doclet tag. The integer kind
 * passed to the helpers is 0 for managed connection factory tags, 1 for connection spec tags and 2
 * for interaction spec tags, and it is forwarded unchanged to J2CDocletUtil.
 */
public class J2CDocletValidator implements J2CDocletVisitor {

    /**
     * Attribute names that are inserted into the "property not specified" and "both properties
     * specified" messages, so the marker text names the missing attribute.
     */
    final static String NAME_ATTR = "name";

    final static String JNDI_NAME_ATTR = "jndi-name";

    final static String WSDL_ATTR = "wsdl";

    final static String VALUE_ATTR = "value";

    final static String CLASS_ATTR = "class";
    
    final static String ARG_BINDING_ATTR = "argumentBinding";
    final static String OUTPUT_BINDING_ATTR = "outputBinding";
    
    
    /*
     * The project on which we are doing the validation. We need this for the class existence and property checks
     */
    IJavaProject project = null;

    /*
     * The descriptor found for each class name; a project may reference several adapters
     */
    private final Map descriptorCache = new HashMap();

    /**
     * Constructor
     * @param project  The java project of interest
     */
    public J2CDocletValidator(IJavaProject project) {
        super();
        this.project = project;
    }

    /**
     * Objects with no more specific overload get no validation, and any markers they already have
     * are left in place because cleanUpMarker is not called here.
     */
    @Override
    public void visit(J2CDocletObject obj) {

        // Do nothing

    }

    @Override
    public void visit(ConnectionSpecPropertyType obj) {
        // A type-level connection spec property is checked against the connection spec class of
        // its own J2CTypeTags container, with no fallback lookup.
        this.validateTypeProperty(obj, ((J2CTypeTags)obj.eContainer()).getConnectionSpec(), 1);
    }

    @Override
    public void visit(ConnectionSpecPropertyType1 obj) {
        // A method-level connection spec property is checked first against the connection spec
        // named on the method tags.
        ClassType clsType = ((J2CMethodTags)obj.eContainer()).getConnectionSpec();
        
        // When the method has no connection spec tag, the class-level tag is used instead, so a
        // property may refer to a connection spec declared once for the whole class.
        if (clsType == null) {
          // Navigate over to the Type EAnnotation and pick up properties
          J2CTypeTags typeTags = navigateToTypeTags((J2CMethodTags)obj.eContainer());
          
          if (typeTags != null)
            clsType = typeTags.getConnectionSpec();
        }
        
        // If neither level names a connection spec, clsType stays null and validateMethodProperty
        // reports a missing parent tag.
        this.validateMethodProperty(obj, clsType, 1);
    }

    @Override
    public void visit(ConnectionSpecType obj) {
        // Both connection spec tag variants go through the same class check with kind 1.
        this.validateClass(obj, 1);
    }

    @Override
    public void visit(ConnectionSpecType1 obj) {
        this.validateClass(obj, 1);
    }

    @Override
    public void visit(InteractionSpecPropertyType obj) {
        // Interaction spec properties resolve their class the same way as connection spec
        // properties: method tag first, then class tag.
        ClassType clsType = ((J2CMethodTags)obj.eContainer()).getInteractionSpec();
        
        if (clsType == null) {
            // Navigate over to the Type EAnnotation and pick up properties
            J2CTypeTags typeTags = navigateToTypeTags((J2CMethodTags)obj.eContainer());
            
            if (typeTags != null)
              clsType = typeTags.getInteractionSpec();
          }
        
        this.validateMethodProperty(obj, clsType, 2);
    }

    @Override
    public void visit(InteractionSpecType obj) {
        // Both interaction spec tag variants are checked with kind 2.
        this.validateClass(obj, 2);

    }

    @Override
    public void visit(InteractionSpecType1 obj) {
        this.validateClass(obj, 2);

    }

    @Override
    public void visit(ManagedConnectionFactoryPropertyType obj) {
        // Managed connection factory properties only exist at type level, so no fallback lookup is
        // needed here.
        this.validateTypeProperty(obj, ((J2CTypeTags)obj.eContainer()).getManagedConnectionFactory(), 0);
    }

    @Override
    public void visit(ManagedConnectionFactoryType obj) {
        this.validateClass(obj, 0);
    }

    @Override
    public void visit(Wsadie5xStyleType object) {
        // Old markers are removed first so that a wsdl value which is now filled in no longer
        // shows a warning.
        this.cleanUpMarker(object);
        // A null wsdl and an empty wsdl are both treated as not specified and give a warning, not
        // an error.
        if (object.getWsdl() == null || object.getWsdl().length() == 0) {
            this.flagValidationWarning(object, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, WSDL_ATTR));
        }
    }

    @Override
    public void visit(ConnectionFactoryType object) {
        this.cleanUpMarker(object);
        // Only the presence of the JNDI name is checked, not its form.
        if (object.getJndiName() == null || object.getJndiName().length() == 0) {
            this
                    .flagValidationWarning(object, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED,
                    		J2CDocletValidator.JNDI_NAME_ATTR));
        }
    }

    @Override
    public void visit(CommandType object) {
        this.cleanUpMarker(object);
        // A missing class value gives a warning; a present value is checked only for Java type
        // name syntax and is never looked up in the project.
        if (object.getClass_() == null || object.getClass_().length() == 0) {
            this.flagValidationWarning(object, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, CLASS_ATTR));
        } else {
            IStatus status = JavaConventions.validateJavaTypeName(object.getClass_());
            if (!status.isOK()) {
                // A non-OK status whose code equals IStatus.ERROR becomes an error marker, and any
                // other non-OK status becomes a warning carrying the same message.
                if (status.getCode() == IStatus.ERROR) {
                    this.flagValidationError(object, status.getMessage());
                } else {
                    this.flagValidationWarning(object, status.getMessage());
                }
            }
        }
    }

    @Override
    public void visit(InteractionSpecReturnPropertyType obj) {
        this.cleanUpMarker(obj);

        // Name and outputBinding are checked in that order, and only the first missing one is
        // reported, so a tag missing both shows only the name warning.
        if (obj.getName() == null || obj.getName().length() == 0) {
            this.flagValidationWarning(obj, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, NAME_ATTR));
        } else if (obj.getOutputBinding() == null || obj.getOutputBinding().length() == 0) {
            this.flagValidationWarning(obj, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, OUTPUT_BINDING_ATTR));
        } else {
            // Use the value from the method annotation
            ClassType clsType = ((J2CMethodTags)obj.eContainer()).getInteractionSpec();
            
            if (clsType == null) {
                // Navigate over to the Type EAnnotation and pick up properties
                J2CTypeTags typeTags = navigateToTypeTags((J2CMethodTags)obj.eContainer());
        
                if (typeTags != null)
                  clsType = typeTags.getInteractionSpec();
              }
            
            // An interaction spec tag with no class value counts as a missing parent tag.
            if (clsType == null || clsType.getClass_() == null)
                this.flagValidationError(obj, MessageResource.DISP_PARENT_TAG_NOT_FOUND);
            else {

                // A null descriptor means no adapter in the project supplies this class name,
                // which is reported in the else branch below.
                IResourceAdapterDescriptor desc = this.findDescriptorFor(clsType.getClass_());
                
                if (desc != null) {
                    // Kind 2 restricts the lookup to interaction spec classes of the descriptor.
                    if (!J2CDocletUtil.containsJ2CClass(desc, clsType.getClass_(), 2))
                        this.flagValidationError(obj, NLS.bind(MessageResource.DISP_CLASS_NOT_FOUND, clsType.getClass_(), desc
                            .getConnectorProject().getName()));
                    else {
                        // The return property name must match a bean property of the interaction
                        // spec class.
                        if (J2CDocletUtil.getJavaBeanPropertyDescriptor(desc, clsType.getClass_(), 2, obj.getName()) == null)
                            this.flagValidationError(obj, NLS.bind(MessageResource.DISP_INVALID_FIELD_ARG_SPECIFIED, obj.getName(), clsType
                                .getClass_()));
                        
                        // The output binding is checked even after the name check has failed, so
                        // one tag can carry two error markers from the same pass.
                        this.validateArgumentOnReturnType(obj, obj.getOutputBinding());
                    }
                } else {
                    // With no descriptor, the error message names the current Java project instead
                    // of a connector project.
                    this.flagValidationError(obj, NLS.bind(MessageResource.DISP_CLASS_NOT_FOUND, clsType.getClass_(), this.project.getElementName()));
                }
            }
        }
    }    
    
    
    /**
     * Validates the class in a <code>ClassType</code>
     * @param obj        The target doclet object
     * @param type       The kind of J2C class: 0 = managed connection factory, 1 = connection spec, 2 = interaction spec
     */
    private void validateClass(ClassType obj, int type) {
        // Clearing first keeps the markers in step with the current tag text; without it, every
        // pass would add duplicate markers.
        cleanUpMarker(obj);

        // An empty class value is only a warning, and the descriptor lookup is skipped.
        if (obj.getClass_() == null || obj.getClass_().length() == 0) {
            this.flagValidationWarning(obj, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, CLASS_ATTR));
        } else {
            IResourceAdapterDescriptor desc = this.findDescriptorFor(obj.getClass_());
            
            if (desc != null) {
                // The descriptor was found by class name, but the class must also be of the
                // expected kind. For example, an interaction spec class named in a connection spec
                // tag fails here.
                if (!J2CDocletUtil.containsJ2CClass(desc, obj.getClass_(), type)) {
                    this.flagValidationError(obj, NLS.bind(MessageResource.DISP_CLASS_NOT_FOUND, obj.getClass_(), desc
                        .getConnectorProject().getName()));
                }
            } else {
                this.flagValidationError(obj, NLS.bind(MessageResource.DISP_CLASS_NOT_FOUND, obj.getClass_(), this.project.getElementName()));
            }
        }
    }

    /**
     * Validates the class and field properties in a <code>Property</code>
     * @param obj  The target doclet object 
     * @param clsType   The class tag the property belongs to
     * @param type      The kind of J2C class: 0 = managed connection factory, 1 = connection spec, 2 = interaction spec
     */
    private void validateTypeProperty(Property obj, ClassType clsType, int type) {
        
        // All checks below add markers after this single cleanup, so the object's markers always
        // reflect the latest pass only.
        cleanUpMarker(obj);
        
        // Name is required before value, and each missing attribute produces a warning. An empty
        // string counts as missing.
        if (obj.getName() == null || obj.getName().length() == 0) {
            this.flagValidationWarning(obj, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, NAME_ATTR));
        } else if (obj.getValue() == null || obj.getValue().length() == 0) {
            this.flagValidationWarning(obj, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, VALUE_ATTR));
        } else {
            // Only a null class is treated as a missing parent here; an empty class string goes on
            // to the descriptor lookup.
            if (clsType == null || clsType.getClass_() == null) 
                this.flagValidationError(obj, MessageResource.DISP_PARENT_TAG_NOT_FOUND);
            else {
                // Shares the descriptor cache with the class checks, so many properties of one
                // class cost only one successful lookup.
                IResourceAdapterDescriptor desc = this.findDescriptorFor(clsType.getClass_());
                if (desc != null) {
                    if (!J2CDocletUtil.containsJ2CClass(desc, clsType.getClass_(), type)) {
                        this.flagValidationError(obj, NLS.bind(MessageResource.DISP_CLASS_NOT_FOUND, clsType.getClass_(), desc
                                .getConnectorProject().getName()));
                    } else {
                        // A null property descriptor means the class has no bean property with
                        // this name, for example "portNumber" on a class that has no such
                        // property.
                        if (J2CDocletUtil.getJavaBeanPropertyDescriptor(desc, clsType.getClass_(), type, obj.getName()) == null)
                            this.flagValidationError(obj, NLS.bind(MessageResource.DISP_INVALID_FIELD_ARG_SPECIFIED, obj.getName(),
                                    clsType.getClass_()));
                    }
                } else {
                    this.flagValidationError(obj, NLS.bind(MessageResource.DISP_CLASS_NOT_FOUND, clsType.getClass_(), this.project.getElementName()));
                }
            }
        }
    }

    /**
     * Validates the class and argument properties in a <code>BoundedProperty</code> 
     * @param obj  The target doclet object
     * @param clsType   The class tag the property belongs to
     * @param type  The kind of J2C class: 1 = connection spec, 2 = interaction spec
     */
    private void validateMethodProperty(BoundedProperty obj, ClassType clsType, int type) {
        
        // Clear this tag's earlier markers before new ones are added.
        cleanUpMarker(obj);
        
        // A bounded property needs a name plus exactly one of value or argumentBinding. For
        // example, value "10" with no binding passes on to the class checks, and value "10" with
        // binding "count" gets the both-specified error.
        if (obj.getName() == null || obj.getName().length() == 0) {
            this.flagValidationWarning(obj, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, NAME_ATTR));
        } else if ((obj.getValue() == null || obj.getValue().length() == 0) && 
                (obj.getArgumentBinding() == null || obj.getArgumentBinding().length() == 0)) {
            
            if (obj.getValue() != null && obj.getValue().length() != 0) 
               this.flagValidationWarning(obj, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, ARG_BINDING_ATTR));
            else
                this.flagValidationWarning(obj, NLS.bind(MessageResource.DISP_PROPERTY_NOT_SPECIFIED, VALUE_ATTR));
        } else if (obj.getValue() != null && obj.getArgumentBinding() != null) {
            // This branch tests the two attributes for null only, not for emptiness.
            this.flagValidationError(obj, NLS.bind(MessageResource.DISP_BOTH_PROPERTIES_SPECIFIED, VALUE_ATTR, ARG_BINDING_ATTR));
        } else {
            if (clsType == null || clsType.getClass_() == null) 
                this.flagValidationError(obj, MessageResource.DISP_PARENT_TAG_NOT_FOUND);
            else {
                // The remaining steps match validateTypeProperty, with an argument binding check
                // added at the end.
                IResourceAdapterDescriptor desc = this.findDescriptorFor(clsType.getClass_());
                if (desc != null) {
                    if (!J2CDocletUtil.containsJ2CClass(desc, clsType.getClass_(), type)) {
                        this.flagValidationError(obj, NLS.bind(MessageResource.DISP_CLASS_NOT_FOUND, clsType.getClass_(), desc
                                .getConnectorProject().getName()));
                    } else {
                        if (J2CDocletUtil.getJavaBeanPropertyDescriptor(desc, clsType.getClass_(), type, obj.getName()) == null)
                            this.flagValidationError(obj, NLS.bind(MessageResource.DISP_INVALID_FIELD_ARG_SPECIFIED, obj.getName(),
                                    clsType.getClass_()));

                        
                        // If arg binding was specified, validate the value
                        this.validateArgumentBinding(obj, obj.getArgumentBinding());
                    }
                } else {
                    this.flagValidationError(obj, NLS.bind(MessageResource.DISP_CLASS_NOT_FOUND, clsType.getClass_(), this.project.getElementName()));
                }
            }
        }
    }

    /**
     * Flag a validation error
     * @param doclet   The doclet of interest
     * @param errorMessage  The error message
     */
    private void flagValidationError(J2CDocletObject doclet, String errorMessage) {
        // All three marker helpers use the same marker type id, so cleanUpMarker removes the
        // markers that these two flag methods create.
        AnnotationUtil.INSTANCE.createDocletErrorMarker("com.ibm.adapter.j2c.codegen.J2CProblemMarker", 
                errorMessage, doclet);
    }

    /**
     * Flag a validation warning
     * @param doclet   The doclet of interest
     * @param message  The warning message
     */
    private void flagValidationWarning(J2CDocletObject doclet, String message) {
        AnnotationUtil.INSTANCE.createDocletWarningMarker("com.ibm.adapter.j2c.codegen.J2CProblemMarker", 
                message, doclet);
    }

    
    /**
     * Deletes markers of the shared J2C problem type for this doclet before the visit adds new
     * ones.
     */
    private void cleanUpMarker(J2CDocletObject doclet) {
        // Remove current marker since we are creating a new one
        AnnotationUtil.INSTANCE.deleteMarkers("com.ibm.adapter.j2c.codegen.J2CProblemMarker", doclet);
    }
    
    /*
     * Validates the value associated with the argumentBinding property
     */
    private void validateArgumentBinding(J2CDocletObject obj, String argumentBinding) {
        
        // A null binding means the property uses a literal value, so there is nothing to match
        // against parameters.
        if (argumentBinding != null) {
            // Get the parent (eOperation) of this object.  
            // We will use the operation name in message formatting...
            EOperation operation = (EOperation)obj.eContainer().eContainer().eContainer();
            
            try {
                // The doclet is mapped back to its JDT element; only a method element can be
                // checked, and any other element skips the check silently.
                IJavaElement element = AnnotationUtil.INSTANCE.getJavaElementFromDoclet(obj);
                
                if (element != null && element.getElementType() == IJavaElement.METHOD) {
                    IMethod method = (IMethod)element;
                    String[] parameters = method.getParameterNames();
                    
                    if (parameters != null) {
                        boolean found = false;
                        // Exact, case-sensitive linear search that stops at the first hit. For
                        // example, with parameters {"input", "count"} and binding "count", it is
                        // found at index 1.
                        for (int i = 0; !found && i < parameters.length; i++) {
                            found = parameters[i].equals(argumentBinding);
                        }
                        
                        // No error is raised when the parameter names are null, only when a
                        // non-null list lacks the binding.
                        if (!found)
                            flagValidationError(obj, NLS.bind(MessageResource.DISP_INVALID_MTH_ARG_SPECIFIED, argumentBinding, operation.getName()));
                    }
                }
            } catch (JavaModelException e) {
                // Java model failures are logged to the plugin log and add no marker, so the tag
                // may end up with no binding diagnostics at all.
                CodegenPlugin.getDefault().getLog().log(e.getStatus());
            }
        }
    }
    
    /*
     * Validates the value associated with the return binding property
     */
    private void validateArgumentOnReturnType(J2CDocletObject object, String argumentBinding) {

        // Find the class that contains this method - from the EPackage instance (Ecore) 
        // hierarchy. Once we know the class, we can get the Java class of interest and 
        // use JDT to process the AST
        EOperation operation = (EOperation)object.eContainer().eContainer().eContainer();
        // The EClass name is passed to findType as the type name, and the EOperation name is used
        // to match method declarations in the AST.
        String clsName = ((EClass)operation.eContainer()).getName();
        String methodName = operation.getName();
        
        try {
            IJavaElement element = AnnotationUtil.INSTANCE.getJavaElementFromDoclet(object);
            
            IMethod method = null;
            
            // method stays null when the doclet does not map to a method; the AST match below then
            // finds nothing and the return type error is reported.
            if (element != null && element.getElementType() == IJavaElement.METHOD)
                method = (IMethod)element;
            
            IType type = this.project.findType(clsName);
        
            // Bindings must be resolved at parse time; otherwise resolveBinding on the return type
            // returns null and no fields could be found.
            ASTParser parser = ASTParser.newParser(BaseGenerator.AST_PARSER_LEVEL);
    
            parser.setSource(type.getCompilationUnit());
            parser.setResolveBindings(true);
    
            CompilationUnit astTypeCUnit = (CompilationUnit)parser.createAST(null);
    
            Type returnType = null;
            
            // Iterating over the CompilationUnit to retrieve the method of interest and get its return type
            Iterator types = astTypeCUnit.types().iterator();
            
            // Scans each top-level type declaration and its members for a method with the same
            // name and parameter types, which tells overloads apart, and stops at the first match.
            while (returnType == null && types.hasNext()) {
                AbstractTypeDeclaration typeDec = (AbstractTypeDeclaration)types.next();
                Iterator itr = typeDec.bodyDeclarations().iterator();
        
                while (returnType == null && itr.hasNext()) {
                    BodyDeclaration bodyDec = (BodyDeclaration)itr.next();
                    
                    if (bodyDec.getNodeType() == ASTNode.METHOD_DECLARATION) {
                        MethodDeclaration node = (MethodDeclaration)bodyDec;
                        
                        if (node.getName().getIdentifier().equals(methodName)) {
                            if (method != null && J2CDocletCodeAssist.isSameParameterTypes(method.getParameterTypes(), node.parameters()))
                                returnType = node.getReturnType2();
                        }
                    }
                }
            }        
        
            // The output binding must name a field of a class-like return type. A missing match,
            // or a return type such as int or String[], gives the invalid return type error.
            if (returnType == null || returnType.isPrimitiveType() || returnType.isArrayType()) {
                // Invalid output type, flag an error
                flagValidationError(object, MessageResource.DISP_INVALID_RETURN_TYPE);
            } else {
                boolean found = false;
                // Get the field names
                ITypeBinding binding = returnType.resolveBinding();
                
                // getDeclaredFields lists only fields declared on the return type itself, so a
                // field inherited from a superclass does not match.
                if (binding != null) {
                    IVariableBinding[] variableBindings = binding.getDeclaredFields();
                    
                    // Exact name match with early exit. For example, with fields {"id", "name"}
                    // and output binding "name", found becomes true at index 1.
                    for (int i = 0; !found && i < variableBindings.length; i++) {
                        IVariableBinding vBinding = variableBindings[i];
                        found = vBinding.getName().equals(argumentBinding);
                    }
                }
                
                // An unresolved binding leaves found false, so it is reported the same way as a
                // field that does not exist.
                if (!found)
                    flagValidationError(object, NLS.bind(MessageResource.DISP_INVALID_FIELD_ARG_SPECIFIED, argumentBinding, BaseGenerator.getTypeName(returnType)));
            }
        } catch (JavaModelException e) {
            // As in validateArgumentBinding, a Java model failure is only logged.
            CodegenPlugin.getDefault().getLog().log(e.getStatus());
        }
    }        
    
    /*
     * Get the descriptor. Try to reuse the descriptor where possible
     */
    private IResourceAdapterDescriptor findDescriptorFor(String name) {
        // The descriptor found for each name is cached; a null result is retried next time.
        IResourceAdapterDescriptor desc = (IResourceAdapterDescriptor) this.descriptorCache.get(name);
        // Only successful lookups are cached, so a class that is not found is looked up again on
        // every call and can be found once the adapter appears. Cached entries are never removed
        // while this validator exists.
        if (desc == null) {
            desc = J2CDocletUtil.getDescriptorFor(name, this.project);
            if (desc != null) {
                this.descriptorCache.put(name, desc);
            }
        }
        return desc;
    }

    /*
     * Navigate over to the parent J2CTypeTags object that this J2CMethodTags belongs to
     */
    private J2CTypeTags navigateToTypeTags(J2CMethodTags obj) {
        // Returns null when any link in the container chain is missing, or when the class has no
        // J2C type annotation.
        J2CTypeTags type = null;
        // eContainer of a method doclet should be the annotation
        EAnnotation annotation = (EAnnotation)obj.eContainer();
        
        // Method level annotations are contained by an EOperation
        if (annotation != null) {
            // Get the parent of the EAnnotation.  This is the EOperation object of the class
            EModelElement operationElement = (EModelElement)annotation.eContainer();
            
            if (operationElement != null) {
                // Get the parent of the EOperation.  This should be the EClass object of the class
                EModelElement classElement = (EModelElement)operationElement.eContainer();
                if (classElement != null) {
                  // Get all J2C type level EAnnotations from parents 
                  List annotations = com.ibm.adapter.j2c.internal.taghandlers.AnnotationUtil.getEAnnotations(classElement,
                          "com.ibm.adapter.j2c.codegen");
        
                  if (annotations != null && !annotations.isEmpty()) {
                    // Only the first J2C annotation on the class is used, and only its first
                    // content object, which is cast to J2CTypeTags.
                    EAnnotation matchingAnnotation = (EAnnotation) annotations.get(0);
        
                    if (!matchingAnnotation.eContents().isEmpty())
                      type = (J2CTypeTags) matchingAnnotation.getContents().get(0);
                }
                
            }
        }
        }
        
        // Callers treat null as "no class-level tag" and leave their class type unset.
        return type;
    }
}
