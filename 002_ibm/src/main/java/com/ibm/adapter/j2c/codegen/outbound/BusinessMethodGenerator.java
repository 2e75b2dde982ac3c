package com.ibm.adapter.j2c.codegen.outbound;

import com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletUtil;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.util.BaseGenerator;
import com.ibm.adapter.util.MethodGenerator;
import com.ibm.adapter.util.MethodGeneratorBean;
import com.ibm.adapter.util.NewTypeGeneratorBean;
import com.ibm.adapter.util.ParamType;
import com.ibm.etools.wrd.extensions.util.AnnotationUtil;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.ISingleTypedProperty;
import com.ibm.propertygroup.api.PropertyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;

/**
 * Generates the body of a J2C business method and its optional command bean
 */
public class BusinessMethodGenerator extends MethodGenerator {
    
    J2CInteraction model;
    
    static String CCI_RECORD = "javax.resource.cci.Record";
    static String WSIF_FORMAT_PART = "org.apache.wsif.format.WSIFFormatPart";
    static String RESOURCE_EXCEPTION_IMPORT_STATEMENT = "javax.resource.ResourceException";
    static String RESOURCE_EXCEPTION = "ResourceException";
    
    static String INTERACTION_SPEC_IMPORT_STATEMENT = "javax.resource.cci.InteractionSpec";
    static String INTERACTION_SPEC = "InteractionSpec";
    
    static final int CS_CLASS = 0;
    static final int IS_CLASS = 1;
    
    static final int NO_MATCH = 0;
    static final int PART_NAME_MATCH = 2;
    static final int FULL_MATCH = 1;


    static Class booleanClass;
    static Class characterClass;
    static Class byteClass;
    static Class shortClass;
    static Class integerClass;
    static Class longClass;
    static Class floatClass;
    static Class doubleClass;

    /**
     * Create the business method generator 
     */
    public BusinessMethodGenerator(ICompilationUnit cUnit, J2CInteraction modelValue) {
        super(cUnit);
        model = modelValue;
    }

    /**
     * Verify that we are unique in the input args
     */
    protected String generateVar(String initialString) {
    	Iterator parameterItr = getBackingModel().parameters().iterator();
    	
    	SingleVariableDeclaration p;    	
    	while(parameterItr.hasNext()) {
    	    p = (SingleVariableDeclaration) parameterItr.next();
    		if (initialString.equals(p.getName().getIdentifier())) {
    		    return generateVar(new StringBuffer("_").append(initialString).toString());
    		}
    		
    	}
    	return initialString;
    }
    
    public String getBody() {
        
        StringBuffer buffer = new StringBuffer();
        
        String csVar = generateVar("cs");
        String isVar = generateVar("is");
        
        buffer.append(new StringBuffer("ConnectionSpec ").append(csVar).append(" = getConnectionSpec();\n").toString());
        buffer.append(new StringBuffer("InteractionSpec ").append(isVar).append(" = interactionSpec;\n").toString());
        
        String localCsClassName = null;
        String globalCsClassName = null;
        if (model.getConnectionSpec() != null) {
             localCsClassName = model.getConnectionSpec().getClassName();
        }
        if (model.eContainer() != null && ((J2CConnection)model.eContainer()).getConnectionSpec() != null) {
        		 globalCsClassName = ((J2CConnection)model.eContainer()).getConnectionSpec().getClassName(); 
        }
        
        StringBuffer csStaticPropertiesBuffer = new StringBuffer();
        StringBuffer csDynamicPropertiesBuffer = new StringBuffer();
        
        boolean csStaticDefinedProperties = false;
        boolean csDynamicDefinedProperties = false;
        boolean hasCsProperties = false;
        
        String csClassName = localCsClassName != null ? localCsClassName : globalCsClassName;
        
        if (csClassName != null && model.getConnectionSpec() != null) {
            hasCsProperties = !model.getConnectionSpec().getProperty().isEmpty();
            Iterator i = model.getConnectionSpec().getProperty().iterator();
            while (i.hasNext()) {
                Property property = (Property) i.next();
                if (property.getValue() != null) {
                    csStaticDefinedProperties = true;
                    csStaticPropertiesBuffer.append(
                            new StringBuffer("((")
                            .append(csClassName)
                            .append(")")
                            .append(csVar)
                            .append(").")
                            .append(property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()))
                            .append(";\n").toString());
                } else if (property.getArgumentBinding() != null) {
                    csDynamicDefinedProperties = true;
                    csDynamicPropertiesBuffer.append(
                            new StringBuffer("((")
                            .append(csClassName)
                            .append(")")
                            .append(csVar)
                            .append(").")
                            .append(property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()))
                            .append(";\n").toString());
                }
            }
        }
        
        String isClassName = null;
        if (model.getInteractionSpec() != null) {
             isClassName = model.getInteractionSpec().getClassName();
        }
        
        if (isClassName == null && model.eContainer() != null && ((J2CConnection)model.eContainer()).getInteractionSpec() != null) {
        	isClassName = ((J2CConnection)model.eContainer()).getInteractionSpec().getClassName(); 
        }
        
        StringBuffer isStaticPropertiesBuffer = new StringBuffer();
        StringBuffer isDynamicPropertiesBuffer = new StringBuffer();
        
        boolean isStaticDefinedProperties = false;
        boolean isDynamicDefinedProperties = false;
        boolean hasIsProperties = false;
        
        if (isClassName != null && model.getInteractionSpec() != null) {
            hasIsProperties = !model.getInteractionSpec().getProperty().isEmpty();
            Iterator i = model.getInteractionSpec().getProperty().iterator();
            while (i.hasNext()) {
                Property property = (Property) i.next();
                if (property.getValue() != null) {
                    isStaticDefinedProperties = true;
                    isStaticPropertiesBuffer.append(
                            new StringBuffer("((")
                            .append(isClassName)
                            .append(")")
                            .append(isVar)
                            .append(").")
                            .append(property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()))
                            .append(";\n").toString());
                } else if (property.getArgumentBinding() != null) {
                    isDynamicDefinedProperties = true;
                    isDynamicPropertiesBuffer.append(
                            new StringBuffer("((")
                            .append(isClassName)
                            .append(")")
                            .append(isVar)
                            .append(").")
                            .append(property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()))
                            .append(";\n").toString());
                }
            }
        }
        
        if (hasCsProperties || hasIsProperties) {
            buffer.append("try {\n");
        }
        
        if (localCsClassName != null) {
            buffer.append(new StringBuffer("if (").append(csVar).append("==null) {\n").toString());
            buffer.append(new StringBuffer(csVar).append(" = new ").append(csClassName).append("();\n").toString());
            if (csStaticDefinedProperties) {
                buffer.append(csStaticPropertiesBuffer.toString());
            }
            buffer.append("}\n");
        } else if (globalCsClassName != null) {
            buffer.append(new StringBuffer("if (").append(csVar).append("==null) {\n").toString());
            buffer.append(new StringBuffer(csVar).append(" = ").append(ClientTypeGenerator.GLOBAL_CS_METHOD_NAME).append("();\n").toString());
            if (csStaticDefinedProperties) {
                buffer.append(csStaticPropertiesBuffer.toString());
            }
            buffer.append("}\n");
        }
        
        if (csDynamicDefinedProperties) {
            buffer.append(csDynamicPropertiesBuffer.toString());
        }
        
        if (isClassName != null) {
            buffer.append(new StringBuffer("if (").append(isVar).append("==null) {\n").toString());
            buffer.append(new StringBuffer(isVar).append(" = new ").append(isClassName).append("();\n").toString());
            if (isStaticDefinedProperties) {
                buffer.append(isStaticPropertiesBuffer.toString());
            }
            buffer.append("}\n");
        }
        
        if (isDynamicDefinedProperties) {
            buffer.append(isDynamicPropertiesBuffer.toString());
        }
        
        if (hasCsProperties || hasIsProperties) {
            buffer.append("} catch(Exception e) {\n");
            buffer.append("throw new ResourceException(e.getMessage());\n");
            buffer.append("}\n");
        }
        
        String outputRecord = null;

        Type returnType = getBackingModel().getReturnType();
        IVariableBinding recordFieldBinding = null;
        
        if (isCorrectType(returnType.resolveBinding())) {
            outputRecord = BaseGenerator.getTypeName(returnType);
        } else {
            List variableBindings = getRecordFieldFrom(returnType.resolveBinding());
            if (!variableBindings.isEmpty()) {
                recordFieldBinding = (IVariableBinding)variableBindings.get(0);
                outputRecord = recordFieldBinding.getType().getQualifiedName();
            }
        }
        
        SingleVariableDeclaration foundParameter = null;
        Iterator parameterItr = getBackingModel().parameters().iterator();
        while(foundParameter == null && parameterItr.hasNext()) {
            SingleVariableDeclaration p = (SingleVariableDeclaration) parameterItr.next();
            if (isCorrectType(p.getType().resolveBinding())) {
                foundParameter = p;
            }
        }
        
        String outputVar = generateVar("output");
        
        if(outputRecord!=null) {
        	buffer.append(new StringBuffer("\t\t").append(outputRecord).append(" ").append(outputVar).append(" = new ").append(outputRecord).append("();\n").toString());
        }
        
        buffer.append(new StringBuffer("\t\tinvoke(").append(csVar).append(", ").append(isVar).toString());
        
        buffer.append(",");
        
        if (foundParameter != null) {
        	buffer.append(foundParameter.getName().getIdentifier());
        } else {
        	buffer.append("null");
        }
        
        buffer.append(",");
        
        if (outputRecord != null) {
        	buffer.append(outputVar);
        } else {
        	buffer.append("null");
        }
        
        buffer.append(");\n");
        
        if (model.getOutput() == null && recordFieldBinding == null) {
            if (returnType.isPrimitiveType()) {
                buffer.append("\t\treturn;\n");
            } else if (isCorrectType(returnType.resolveBinding())) {
            	buffer.append(new StringBuffer("\t\treturn ").append(outputVar).append(";\n").toString());
            } else {
            	buffer.append("\t\treturn null;\n");
            }            
        } else {
        	
            String beanVar = generateVar("bean");
            
	        buffer.append(new StringBuffer(BaseGenerator.getTypeName(returnType)).append(" ").append(beanVar).toString());
            if (recordFieldBinding == null && outputRecord != null) {
                buffer.append(new StringBuffer(" = ").append(outputVar).append(";\n").toString());
            } else {
            buffer.append(" = new ");
	        buffer.append(new StringBuffer(BaseGenerator.getTypeName(returnType)).append("();\n").toString());
            }
	        
            if (recordFieldBinding != null) {
                buffer.append(new StringBuffer(beanVar).append(".set").toString());
                buffer.append(getUpperCaseName(recordFieldBinding.getName()));
                buffer.append(new StringBuffer("(").append(outputVar).append(");\n").toString());
            }
	        
	        if (model.getOutput() != null) {
	            Iterator returnProperties = model.getOutput().getInteractionSpecReturnProperty().iterator();
	            while(returnProperties.hasNext()) {
	                InteractionSpecReturnPropertyType p = (InteractionSpecReturnPropertyType) returnProperties.next();
	                if (isClassName != null) {
	                    buffer.append(new StringBuffer(beanVar).append(".set").toString());
	                    buffer.append(getUpperCaseName(p.getOutputBinding()));
	                    buffer.append("(");
	                    buffer.append(new StringBuffer("((").append(isClassName).append(")").append(isVar).append(").").toString());
	                    buffer.append("get");
	                    buffer.append(new StringBuffer(getUpperCaseName(p.getName())).append("());\n").toString());
	                }
	            }
	        }
	        
	        buffer.append(new StringBuffer("\t\treturn ").append(beanVar).append(";\n").toString());
        }
        
        if (model.getCommandBean() != null && model.getCommandBean().getClassName() != null) {
            generateCommandBean(csClassName, isClassName, foundParameter, returnType);
        }
        
        return buffer.toString();
    }
    
    public String getMethodName() {
        return model.getName();
    }

    public ParamType[] getArguments() {
        ParamType[] params = (ParamType[])null;
        List doclets = AnnotationUtil.INSTANCE.getDocletObjects(model);
        if (doclets != null && doclets.size() == 1) {
            IJavaElement element = AnnotationUtil.INSTANCE.getJavaElementFromDoclet((EObject) doclets.get(0));
            if (element != null && element.getElementType() == IJavaElement.METHOD) {
                IMethod method = (IMethod) element;
                String[] parameters = method.getParameterTypes();
                if (parameters != null) {
                    params = new ParamType[parameters.length];
                    for(int i = 0; i < parameters.length ;i++) {
                        params[i] = new ParamType(Signature.toString(parameters[i]));
                    }
                    return params;
                }
            }
        }
        return params;
    }
    
    public String getComments() {
        return "\t/**\n\t * @generated\n\t */";
    }
    
    protected boolean isCorrectType(ITypeBinding binding) {
        if (binding != null) {
	        try {
	        	IType argType = getICompilationUnit().getJavaProject().findType(binding.getQualifiedName());
	        	if (argType != null) {
		        	ITypeHierarchy hierarchy = argType.newSupertypeHierarchy(null);
			        IType[] interfaces = hierarchy.getAllInterfaces();
			        for(int i=0;i<interfaces.length;i++) {
			            IType t = interfaces[i];
			            if (t.getFullyQualifiedName().equals(CCI_RECORD)) {
			                return true;
			            }
			        }
			        return false;
	        	}
	        } catch (JavaModelException e) {
	            CodegenPlugin.getDefault().getLog().log(e.getStatus());
	        }
        }
        return false;
    }
    
    protected List getRecordFieldFrom(ITypeBinding binding) {
        
        List variableBindingsList = new ArrayList();
        
        if (binding != null) {
            IVariableBinding[] variableBindings = binding.getDeclaredFields();
            if (variableBindings != null) {
	        	int i = 0;
	        	while(i<variableBindings.length) {
	        	    IVariableBinding vBinding = variableBindings[i++];
	        	    if (isCorrectType(vBinding.getType())) {
	        	        variableBindingsList.add(vBinding);
	        	    }
	        	}
	        	return variableBindingsList;
            }
        }
        
        return variableBindingsList;
    }

    /**
     * Return a java bean name
     */
    protected String getUpperCaseName(String property) {
        StringBuffer buffer = new StringBuffer();
        if(property != null && property.length() > 0) {			
            buffer.append(property.substring(0, 1).toUpperCase());
            buffer.append(property.substring(1));
        }
        return buffer.toString();
    }
    
    /**
     * Return property type
     */
    protected String getPropertyType(String className, String propertyName, int type) {
        String propertyTypeName = null;
        
        IJavaProject javaProject = getICompilationUnit().getJavaProject();
        IResourceAdapterDescriptor descriptor = J2CDocletUtil.getDescriptorFor(className, javaProject);
        IPropertyGroup propertyGroup = null;
        IPropertyDescriptor propertyDescriptor = null;
        
        if (descriptor != null) {
            switch(type) {
            case CS_CLASS :
                propertyGroup = descriptor.getConnectionSpecProperties(className);
                break;
            case IS_CLASS :
                propertyGroup = descriptor.getInteractionSpecProperties(className);
                break;
            }
        }
        
        if (propertyGroup != null) {
            propertyDescriptor = propertyGroup.getProperty(propertyName);
        }
        
        if (propertyDescriptor != null && PropertyHelper.isSingleTypedProperty(propertyDescriptor)) {
            ISingleTypedProperty property = (ISingleTypedProperty) propertyDescriptor;
            IPropertyType propertyType = property.getPropertyType();
            Class propertyClass = propertyType.getType();
            
            if (propertyType.isPrimitive()) {
            	
            	Class booleanType = booleanClass;
                if (booleanType == null) {
                    try {
                        booleanType = Class.forName("java.lang.Boolean");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    booleanClass = booleanType;
                }
                if (booleanType.isAssignableFrom(propertyClass))
                    propertyClass = Boolean.TYPE;
            	else {           	
	                Class characterType = characterClass;
	                if (characterType == null) {
	                    try {
	                        characterType = Class.forName("java.lang.Character");
	                    } catch (ClassNotFoundException e) {
	                        throw new NoClassDefFoundError(e.getMessage());
	                    }
	                    characterClass = characterType;
	                }
                    if (characterType.isAssignableFrom(propertyClass))
                        propertyClass = Character.TYPE;
                	else {
		                Class byteType = byteClass;
                        if (byteType == null) {
                            try {
                                byteType = Class.forName("java.lang.Byte");
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            byteClass = byteType;
                        }
                        if (byteType.isAssignableFrom(propertyClass))
                            propertyClass = Byte.TYPE;
                    	else {
	                        Class shortType = shortClass;
                            if (shortType == null) {
                                try {
                                    shortType = Class.forName("java.lang.Short");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                shortClass = shortType;
                            }
                            if (shortType.isAssignableFrom(propertyClass))
                                propertyClass = Short.TYPE;
                        	else {
	                            Class integerType = integerClass;
                                if (integerType == null) {
                                    try {
                                        integerType = Class.forName("java.lang.Integer");
                                    } catch (ClassNotFoundException e) {
                                        throw new NoClassDefFoundError(e.getMessage());
                                    }
                                    integerClass = integerType;
                                }
                                if (integerType.isAssignableFrom(propertyClass))
                                    propertyClass = Integer.TYPE;
                            	else {
	                                Class longType = longClass;
                                    if (longType == null) {
                                        try {
                                            longType = Class.forName("java.lang.Long");
                                        } catch (ClassNotFoundException e) {
                                            throw new NoClassDefFoundError(e.getMessage());
                                        }
                                        longClass = longType;
                                    }
                                    if (longType.isAssignableFrom(propertyClass))
                                        propertyClass = Long.TYPE;
                                	else {
	                                    Class floatType = floatClass;
                                        if (floatType == null) {
                                            try {
                                                floatType = Class.forName("java.lang.Float");
                                            } catch (ClassNotFoundException e) {
                                                throw new NoClassDefFoundError(e.getMessage());
                                            }
                                            floatClass = floatType;
                                        }
                                        if (floatType.isAssignableFrom(propertyClass))
                                            propertyClass = Float.TYPE;
                                    	else {
	                                        Class doubleType = doubleClass;
                                            if (doubleType == null) {
                                                try {
                                                    doubleType = Class.forName("java.lang.Double");
                                                } catch (ClassNotFoundException e) {
                                                    throw new NoClassDefFoundError(e.getMessage());
                                                }
                                                doubleClass = doubleType;
                                            }
                                            if (doubleType.isAssignableFrom(propertyClass))
                                                propertyClass = Double.TYPE;
                                        }
                                    }
                                }
                            }
                        }
                    }            		
            	}
            }
            
            propertyTypeName = propertyClass.getName();
        } 
        
        return propertyTypeName;
    }
    
    /**
     * Generate the command bean
     */
    protected void generateCommandBean(String csClassName, String isClassName, SingleVariableDeclaration inputArgument, Type returnType) {
        
        String elementName = getICompilationUnit().findPrimaryType().getFullyQualifiedName();
        int index = elementName.lastIndexOf(".");
        String proxyClassName = elementName;
        String pkgName = elementName.substring(0, index);
        
        String commandBean = model.getCommandBean().getClassName();
        
        index = commandBean.lastIndexOf(".");
        String commandTypeClassName = commandBean.substring(index + 1);
        String commandTypePkgName = null;
        
        if (index != -1) {
            commandTypePkgName = commandBean.substring(0, index);
        } else {
            commandTypePkgName = pkgName;
        }
        
        NewTypeGeneratorBean commandGenerator = new NewTypeGeneratorBean();
        commandGenerator.setProjectName(getICompilationUnit().getJavaProject().getElementName());
	    commandGenerator.setClassName(commandTypeClassName);
	    commandGenerator.setPackageName(commandTypePkgName);
	    commandGenerator.setComments(getComments());
	    
	    StringBuffer body = new StringBuffer();
	    
	    commandGenerator.addImportStatement(INTERACTION_SPEC_IMPORT_STATEMENT);
	    commandGenerator.addImportStatement(RESOURCE_EXCEPTION_IMPORT_STATEMENT);
	    
	    /* Add all of the properties to the type map */
	    HashMap typeVariableMap = new HashMap();
	    
	    String inputTypeName = null;
	    String inputVariableName = inputArgument != null ? inputArgument.getName().getIdentifier() : null;
	    
	    if (inputArgument != null) {
	        ITypeBinding inputBinding = inputArgument.getType().resolveBinding();
	        inputTypeName = inputBinding.getQualifiedName();
	        String inputName = model.getCommandBean().getInputName();
			if (inputName != null) {
			    inputVariableName = inputName;
			}
			if (inputVariableName != null && inputVariableName.length()>0) {
			    if (inputVariableName.length() == 1) {
				     inputVariableName = inputVariableName.toLowerCase();
			    } else {
				    inputVariableName = new StringBuffer(inputVariableName.substring(0, 1).toLowerCase()).append(inputVariableName.substring(1)).toString();
			    }
			}
	        body.append("private ");
	        body.append(inputTypeName);
	        body.append(new StringBuffer(" ").append(inputVariableName).append(";\n").toString());
	        
	        typeVariableMap.put(inputVariableName, inputTypeName);
	        
	        body.append(new StringBuffer("public ").append(inputTypeName).append(" get").append(getUpperCaseName(inputVariableName)).append("() {\n").toString());
	        body.append(new StringBuffer("\treturn this.").append(inputVariableName).append(";\n").toString());
		    body.append("}\n");
		    body.append(new StringBuffer("public void set").append(getUpperCaseName(inputVariableName)).append("(").append(inputTypeName).append(" value) {\n").toString());
		    body.append(new StringBuffer("\tthis.").append(inputVariableName).append("=value;\n").toString());
		    body.append("}\n");
	    }
	    
	    List arguments = new ArrayList();
	    List outputBindings = new ArrayList();
	    
	    if (isClassName != null && model.getInteractionSpec() != null) {
	        Iterator i = model.getInteractionSpec().getProperty().iterator();
	        while (i.hasNext()) {
	            Property property = (Property) i.next();
	            if (property.getArgumentBinding() != null && property.getName() != null) {
	                String propertyTypeName = getPropertyType(isClassName, property.getName(), IS_CLASS);
	                body.append("private ");
	                body.append(propertyTypeName);
	                body.append(new StringBuffer(" ").append(property.getArgumentBinding()).append(";\n").toString());
	                typeVariableMap.put(property.getArgumentBinding(), propertyTypeName);
	                arguments.add(property.getArgumentBinding());
	                String methodPropertyName = getUpperCaseName(property.getArgumentBinding());
	                body.append(new StringBuffer("public ").append(propertyTypeName).append(" get").append(methodPropertyName).append("() {\n").toString());
	                body.append(new StringBuffer("\treturn this.").append(property.getArgumentBinding()).append(";\n").toString());
	        	    body.append("}\n");
	        	    body.append(new StringBuffer("public void set").append(methodPropertyName).append("(").append(propertyTypeName).append(" value) {\n").toString());
	        	    body.append(new StringBuffer("\tthis.").append(property.getArgumentBinding()).append("=value;\n").toString());
	        	    body.append("}\n");
	            }
	        }
	    }
	    
	    if (csClassName != null && model.getConnectionSpec() != null) {
	        Iterator i = model.getConnectionSpec().getProperty().iterator();
	        while (i.hasNext()) {
	            Property property = (Property) i.next();
	            if (property.getArgumentBinding() != null && property.getName() != null) {
	                String propertyTypeName = getPropertyType(csClassName, property.getName(), CS_CLASS);
	                body.append("private ");
	                body.append(propertyTypeName);
	                body.append(new StringBuffer(" ").append(property.getArgumentBinding()).append(";\n").toString());
	                typeVariableMap.put(property.getArgumentBinding(), propertyTypeName);
	                arguments.add(property.getArgumentBinding());
	                String methodPropertyName = getUpperCaseName(property.getArgumentBinding());
	                body.append(new StringBuffer("public ").append(propertyTypeName).append(" get").append(methodPropertyName).append("() {\n").toString());
	                body.append(new StringBuffer("\treturn this.").append(property.getArgumentBinding()).append(";\n").toString());
	        	    body.append("}\n");
	        	    body.append(new StringBuffer("public void set").append(methodPropertyName).append("(").append(propertyTypeName).append(" value) {\n").toString());
	        	    body.append(new StringBuffer("\tthis.").append(property.getArgumentBinding()).append("=value;\n").toString());
	        	    body.append("}\n");
	            }
	        }
	    }
	    
	    String outputTypeName = null;
	    String qualifiedName = null;
	    boolean isWrapper = false;
	    String outputVariableName = null;
	    
	    List variableFieldBindings = null;
	    
	    HashMap variableRenameMap = new HashMap();
	    
	    if (!isCorrectType(returnType.resolveBinding())) {
	        variableFieldBindings = getRecordFieldFrom(returnType.resolveBinding());
	        isWrapper = !variableFieldBindings.isEmpty();
	        Iterator i = variableFieldBindings.iterator();
	        while (i.hasNext()) {
	            IVariableBinding recordFieldBinding = (IVariableBinding)i.next();
	            qualifiedName = recordFieldBinding.getType().getQualifiedName();
	            outputTypeName = qualifiedName;
	            outputVariableName = recordFieldBinding.getName();
	            int state = checkCollisionLevel(typeVariableMap, outputVariableName, outputTypeName);
		        if (state == FULL_MATCH) {
		        	// Same property
		            continue;
		        } else if (state == PART_NAME_MATCH) {
		        	//see if there are other matches
		        	String oldName = outputVariableName ;
		        	outputVariableName = generateCommandVar(typeVariableMap, outputVariableName);
		        	variableRenameMap.put(oldName, outputVariableName);
		        }
		        typeVariableMap.put(outputVariableName, outputTypeName);
	            body.append("private ");
		        body.append(outputTypeName);
		        body.append(new StringBuffer(" ").append(outputVariableName).append(";\n").toString());
		        body.append(new StringBuffer("public ").append(outputTypeName).append(" get").append(getUpperCaseName(outputVariableName)).append("() {\n").toString());
			    body.append(new StringBuffer("\treturn this.").append(outputVariableName).append(";\n").toString());
			    body.append("}\n");
	        }
	    } else {
	        outputTypeName = returnType.resolveBinding().getQualifiedName();
	        qualifiedName = outputTypeName;
	        outputVariableName = getSimpleName(qualifiedName);
	        String outputName = model.getCommandBean().getOutputName();
			if (outputName != null) {
				outputVariableName = outputName;
			}
			if (outputVariableName != null && outputVariableName.length()>0) {
				if (outputVariableName.length () == 1) {
					outputVariableName = outputVariableName.toLowerCase();
				} else {
					outputVariableName = new StringBuffer(outputVariableName.substring(0, 1).toLowerCase()).append(outputVariableName.substring(1)).toString();
				}
			}
	        int state = checkCollisionLevel(typeVariableMap, outputVariableName, outputTypeName);
	        if (state == FULL_MATCH) {
	        	// Same property
	            // Do nothing
	        } else {
	            if (state == PART_NAME_MATCH) {
	            	//see if there are other matches
	            	String oldName = outputVariableName ;
	            	outputVariableName = generateCommandVar(typeVariableMap, outputVariableName);
	            	variableRenameMap.put(oldName, outputVariableName);
	            }
		        typeVariableMap.put(outputVariableName, outputTypeName);
	            body.append("private ");
		        body.append(outputTypeName);
		        body.append(new StringBuffer(" ").append(outputVariableName).append(";\n").toString());
		        body.append(new StringBuffer("public ").append(outputTypeName).append(" get").append(getUpperCaseName(outputVariableName)).append("() {\n").toString());
			    body.append(new StringBuffer("\treturn this.").append(outputVariableName).append(";\n").toString());
			    body.append("}\n");	    
	        }
	    }
	    
	    if (isClassName != null && isWrapper && model.getOutput() != null) {
	        Iterator i = model.getOutput().getInteractionSpecReturnProperty().iterator();
	        while (i.hasNext()) {
	            InteractionSpecReturnPropertyType outputProperty = (InteractionSpecReturnPropertyType) i.next();
	            if (outputProperty.getOutputBinding() != null && outputProperty.getName() != null) {
	                //make sure that we do not collide with fields of other type
	                String propertyTypeName = getPropertyType(isClassName, outputProperty.getName(), IS_CLASS);
	                String variableName = outputProperty.getOutputBinding();
	                
	                int state = checkCollisionLevel(typeVariableMap, variableName, propertyTypeName);
			        if (state == FULL_MATCH) {
			        	// Same property
			        } else {
			            if (state == PART_NAME_MATCH) {
			            	//see if there are other matches
			            	String oldName = variableName ;
			            	variableName = generateCommandVar(typeVariableMap, variableName);
			            	variableRenameMap.put(oldName, variableName);
			            }
				        typeVariableMap.put(variableName, propertyTypeName);
		                body.append("private ");
		                body.append(propertyTypeName);
		                body.append(new StringBuffer(" ").append(variableName).append(";\n").toString());
		                String methodPropertyName = getUpperCaseName(variableName);
		                body.append(new StringBuffer("public ").append(propertyTypeName).append(" get").append(methodPropertyName).append("() {\n").toString());
		                body.append(new StringBuffer("\treturn this.").append(variableName).append(";\n").toString());
		        	    body.append("}\n");	    
			        }
			        outputBindings.add(variableName);
	            }
	        }
	    }
	    
	    String proxyVar = generateCommandVar(typeVariableMap, "proxy");
	    
	    //Generate the proxy field
	    body.append(new StringBuffer("private ").append(proxyClassName).append(" ").append(proxyVar).append(";\n").toString());
	    
	    //Generate the constructor
	    MethodGeneratorBean ctr = commandGenerator.createMethod();
	    ctr.setIsConstructor(true);
	    ctr.addException(RESOURCE_EXCEPTION);
	    ctr.setBody(new StringBuffer("\t").append(proxyVar).append(" = new ").append(proxyClassName).append("();").toString());
	    ctr.setMethodName(commandTypeClassName);
	    
	    body.append(new StringBuffer("public ").append(INTERACTION_SPEC).append(" getInteractionSpec() {\n").toString());
	    body.append(new StringBuffer("\treturn ").append(proxyVar).append(".getInteractionSpec();\n").toString());
	    body.append("}\n");
	    body.append(new StringBuffer("public void setInteractionSpec(").append(INTERACTION_SPEC).append(" value) {\n").toString());
	    body.append(new StringBuffer("\t").append(proxyVar).append(".setInteractionSpec(value);\n").toString());
	    body.append("}\n");
        body.append(new StringBuffer("public void execute() throws ").append(RESOURCE_EXCEPTION).append("{\n").toString());
        
	    if (outputTypeName != null) {
	        String returnTypeString = outputTypeName;
	        if (isWrapper) {
	            returnTypeString = returnType.resolveBinding().getQualifiedName();
	        }
	        body.append(new StringBuffer("\t").append(returnTypeString).append(" _result = ").toString());
	    }
	    
	    body.append(new StringBuffer(proxyVar).append(".").append(getBackingModel().getName().getFullyQualifiedName()).toString());
	    body.append("(");
	    
	    Iterator argItr = getBackingModel().parameters().iterator();
	    SingleVariableDeclaration p;
	    while(argItr.hasNext()) {
	        p = (SingleVariableDeclaration) argItr.next();
	        String variableName = null;
	        if(arguments.contains(p.getName().getFullyQualifiedName())) {
	            variableName = p.getName().getFullyQualifiedName();
	        } else if(inputArgument != null && inputArgument.getName().getFullyQualifiedName().equals(p.getName().getFullyQualifiedName())) {
	            variableName = inputVariableName;
	        }
	        
	        if(variableName!=null) {
	            if(body.charAt(body.length()-1) != '(') {
	                body.append(", ");
	            }
	            body.append(variableName);
	        }
	    }
	    
	    body.append(");\n");
	    
	    if (outputTypeName != null) {
	        if (isWrapper) {
	            Iterator i = variableFieldBindings.iterator();
	            while (i.hasNext()) {
	                IVariableBinding recordFieldBinding = (IVariableBinding)i.next();
	                String variableName = recordFieldBinding.getName();
	                String variableNameInUse = variableName;
	                if(variableRenameMap.get(variableName)!=null) {
	                    variableNameInUse = variableRenameMap.get(variableName).toString();
	                }
	                body.append(new StringBuffer("\tthis.").append(variableNameInUse).append(" = _result.get").append(getUpperCaseName(variableName)).append("();\n").toString());
	            }
	            Iterator outputBindingItr = outputBindings.iterator();
	            while (outputBindingItr.hasNext()) {
	                String outputBindingName = outputBindingItr.next().toString();
	                String variableNameInUse = outputBindingName;
	                if(variableRenameMap.get(outputBindingName)!=null) {
	                    variableNameInUse = variableRenameMap.get(outputBindingName).toString();
	                }	               
	                body.append(new StringBuffer("\tthis.").append(variableNameInUse).append(" = _result.get").append(getUpperCaseName(outputBindingName)).append("();\n").toString());
	            }
	        } else {
	            body.append(new StringBuffer("\t").append(outputVariableName).append(" = _result;\n").toString());
	        }
	    }
	    
	    body.append("}\n");
	    
	    commandGenerator.setBody(body.toString());
	    
	    try {
			commandGenerator.generate();
		} catch (JavaModelException e) {
	        CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
    }
    
    protected String getSimpleName(String qualifiedName) {
        int index = qualifiedName.lastIndexOf(".");
        if (index >= 0 && index != qualifiedName.length()-1) {
            return qualifiedName.substring(index+1);
        }
        return qualifiedName;
    }
    
    protected int checkCollisionLevel(HashMap map, String name, String type) {
        Object o = map.get(name);
        int state = NO_MATCH;
        if (o != null) {
        	state = PART_NAME_MATCH;
        	if (o.toString().equals(type)) {
        	    state = FULL_MATCH;
        	}
        }
        return state;
    }
    
    protected String generateCommandVar(HashMap map, String initialString) {
    	Iterator itr = map.keySet().iterator();
    	String p;    	
    	while(itr.hasNext()) {
    	    p = itr.next().toString();
    		if (initialString.equals(p)) {
    		    return generateCommandVar(map, new StringBuffer("_").append(initialString).toString());
    		}
    		
    	}
    	return initialString;
    }
}
