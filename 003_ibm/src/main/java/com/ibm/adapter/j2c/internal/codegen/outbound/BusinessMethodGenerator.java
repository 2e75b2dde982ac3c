package com.ibm.adapter.j2c.internal.codegen.outbound;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletUtil;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecType;
import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.internal.codegen.util.MethodGenerator;
import com.ibm.adapter.j2c.internal.codegen.util.MethodGeneratorBean;
import com.ibm.adapter.j2c.internal.codegen.util.NewTypeGeneratorBean;
import com.ibm.adapter.util.ParamType;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.zcc.etools.wrd.extensions.util.AnnotationUtil;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.PropertyType;
import commonj.connector.metadata.discovery.properties.SingleTypedProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.resource.cci.InteractionSpec;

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

public class BusinessMethodGenerator extends MethodGenerator {
	J2CInteraction model;

	static String CCI_RECORD = "javax.resource.cci.Record"; // Qualified Name of Record interface
	static String WSIF_FORMAT_PART = "org.apache.wsif.format.WSIFFormatPart";
	
	static String RESOURCE_EXCEPTION_IMPORT_STATEMENT = "javax.resource.ResourceException";
	static String RESOURCE_EXCEPTION = "ResourceException";
	static String INTERACTION_SPEC_IMPORT_STATEMENT = "javax.resource.cci.InteractionSpec";
	static String INTERACTION_SPEC = "InteractionSpec";

	// Class identifiers
	static final int CS_CLASS = 0;
	static final int IS_CLASS = 1;

	static final int NO_MATCH = 0;
	static final int PART_NAME_MATCH = 2;
	static final int FULL_MATCH = 1;
	
	boolean isEMDPath;
	
	static String[] INTERACTION_SPECS = new String[]{"com.ibm.connector2.ims.ico.IMSInteractionSpec",
		"com.ibm.connector2.cics.ECIInteractionSpec",
	"com.ibm.websphere.ola.InteractionSpecImpl"};
	
	List filteredInteractionSpecs = Arrays.asList(INTERACTION_SPECS);

	public BusinessMethodGenerator(ICompilationUnit cUnit, J2CInteraction modelValue) {
		super(cUnit);
		model = modelValue;

		InteractionSpecType interactionSpec = model.getInteractionSpec();
		String interactionSpecClassName = interactionSpec.getClassName();

		if (!filteredInteractionSpecs.contains(interactionSpecClassName)) {
			isEMDPath = true;
		}
	}

	protected String generateVar(String initialString) {
		Iterator parameterItr = getBackingModel().parameters().iterator();
		while (parameterItr.hasNext()) {
			SingleVariableDeclaration p = (SingleVariableDeclaration) parameterItr.next();
			if (initialString.equals(p.getName().getIdentifier())) {

				return generateVar("_" + initialString);
			}
		}
		return initialString;
	}

	/*
	 * Gets the Body of the Execute Method
	 */
	public String getBody() {
		
		StringBuffer buffer = new StringBuffer();

		// Printing boilerplate body
		String cs_Var = generateVar("cs");
		String is_Var = generateVar("is");
		buffer.append("ConnectionSpec " + cs_Var + " = getConnectionSpec();\n");
		buffer.append("InteractionSpec " + is_Var + " = interactionSpec;\n");

		// ----------------- Dynamic Values for properties -------------------
		///
		/// Building code for Connection Spec
		///
		String local_csClassName = null; 
		String global_csClassName = null;

		if (model.getConnectionSpec() != null) { // choose the local class name
			local_csClassName = model.getConnectionSpec().getClassName();
		}
		if (this.model.eContainer() != null && ((J2CConnection) this.model.eContainer()).getConnectionSpec() != null) {
			global_csClassName = ((J2CConnection) this.model.eContainer()).getConnectionSpec().getClassName();
		}

		StringBuffer cs_staticPropertiesBuffer = new StringBuffer();
		StringBuffer cs_dynamicPropertiesBuffer = new StringBuffer();
		boolean cs_staticDefinedProperties = false;
		boolean cs_dynamicDefinedProperties = false;

		boolean has_CS_properties = false;

		String csClassName = local_csClassName != null ? local_csClassName : global_csClassName;

		if (csClassName != null) {
			if (model.getConnectionSpec() != null) {
				
				has_CS_properties = !model.getConnectionSpec().getProperty().isEmpty();
				
				//
				// Analyze the Connection Spec Type Properties
				//
				for (Iterator i = model.getConnectionSpec().getProperty().iterator(); i.hasNext();) {
					Property property = (Property) i.next();
					// /-------------------------------------- CS Property Value (Constant) -----------------------------//
					if (property.getValue() != null) {
						cs_staticDefinedProperties = true;
						cs_staticPropertiesBuffer.append("((" + csClassName + ")" + cs_Var + ")." + property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()) + ";\n");
					}
					// /-------------------------------------- CS Property Variable Name (Dynamic) -----------------------------//
					else if (property.getArgumentBinding() != null) {
						cs_dynamicDefinedProperties = true;
						cs_dynamicPropertiesBuffer.append("((" + csClassName + ")" + cs_Var + ")." + property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()) + ";\n");
					}
				}
			}
		}
		///
		/// Building code for Interaction Spec
		///
		
		String isClassName = null;
		
		if (model.getInteractionSpec() != null) {
			isClassName = model.getInteractionSpec().getClassName();	
		}
		if (isClassName == null && this.model.eContainer() != null && ((J2CConnection) this.model.eContainer()).getInteractionSpec() != null) {
			isClassName = ((J2CConnection) this.model.eContainer()).getInteractionSpec().getClassName();
		}

		StringBuffer is_staticPropertiesBuffer = new StringBuffer();
		StringBuffer is_dynamicPropertiesBuffer = new StringBuffer();
		boolean is_staticDefinedProperties = false;
		boolean is_dynamicDefinedProperties = false;		

		boolean has_IS_properties = false;
		
		if (isClassName != null) {
			has_IS_properties = !model.getInteractionSpec().getProperty().isEmpty();
			
			//
			// Analyze the Interaction Spec Properties
			//			
			for (Iterator i = model.getInteractionSpec().getProperty().iterator(); i.hasNext();) {
				Property property = (Property) i.next();
				// /-------------------------------------- IS Property Value (Constant) -----------------------------//
				if (property.getValue() != null) {
					is_staticDefinedProperties = true;
					is_staticPropertiesBuffer.append("((" + isClassName + ")" + is_Var + ")." + property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()) + ";\n");
				}
				// /-------------------------------------- IS Property Variable Name (Dynamic) -----------------------------//
				else if (property.getArgumentBinding() != null) {
					is_dynamicDefinedProperties = true;
					is_dynamicPropertiesBuffer.append("((" + isClassName + ")" + is_Var + ")." + property.toSetMethodString(getICompilationUnit().findPrimaryType().getJavaProject().getElementName()) + ";\n");
				}
			}
		}

		// /--------- Render CS Properties ---------------//
		
		if (has_CS_properties || has_IS_properties)
			buffer.append("try {\n");
		if (local_csClassName != null) {
			buffer.append("if (" + cs_Var + "==null) {\n");			
			buffer.append(cs_Var + " = new " + csClassName + "();\n");
			if (cs_staticDefinedProperties) {
				buffer.append(cs_staticPropertiesBuffer.toString());
			}
			buffer.append("}\n");
		} else if (global_csClassName != null) {
			buffer.append("if (" + cs_Var + "==null) {\n");
			buffer.append(cs_Var + " = " + ClientTypeGenerator.GLOBAL_CS_METHOD_NAME + "();\n");
			if (cs_staticDefinedProperties) {
				buffer.append(cs_staticPropertiesBuffer.toString());
			}
			buffer.append("}\n");
		}
		if (cs_dynamicDefinedProperties) {
			buffer.append(cs_dynamicPropertiesBuffer.toString());
		}
		
		// /--------- Render IS Properties ---------------//
		if (isClassName != null) {
			buffer.append("if (" + is_Var + "==null) {\n");
			buffer.append(is_Var + " = new " + isClassName + "();\n");
			if (is_staticDefinedProperties) {
				buffer.append(is_staticPropertiesBuffer.toString());
			}
					
			buffer.append("}\n");
		}
		if (is_dynamicDefinedProperties) {
			buffer.append(is_dynamicPropertiesBuffer.toString());
		}
		

		if (has_CS_properties || has_IS_properties) {
			buffer.append("} catch(Exception e) {\n");
			buffer.append("throw new ResourceException(e.getMessage());\n");
			buffer.append("}\n");
		}

		// ----------------------------------------------------------------------
		// 1) Render the output placeholder (Base Type - for example Record
		// interface or Proxy returns complex type that contains Record interface)
		// 2) Render the actual inputs to the execute call
		// ----------------------------------------------------------------------
		String outputRecord = null;
		Type returnType = getBackingModel().getReturnType2();
		IVariableBinding recordFieldBinding = null;
		// Condition where method's actual return type is a subtype of Record
		if (isCorrectType(returnType.resolveBinding())) {
			outputRecord = getTypeName(returnType);
		}
		// We need to look for a field of type Record in the Complex Type 
		else {
			List variableBindings = getRecordFieldFrom(returnType.resolveBinding());
			if (!variableBindings.isEmpty()) {
				recordFieldBinding = (IVariableBinding) variableBindings.get(0);
				outputRecord = recordFieldBinding.getType().getQualifiedName();
			}
		}

		SingleVariableDeclaration foundParameter = null;

		Iterator parameterItr = getBackingModel().parameters().iterator();
		while (foundParameter == null && parameterItr.hasNext()) {
			SingleVariableDeclaration p = (SingleVariableDeclaration) parameterItr.next();
			if (isCorrectType(p.getType().resolveBinding())) {
				foundParameter = p;
			} 
		}
		
		String output_Var = generateVar("output");
		if (outputRecord != null) {
			buffer.append("\t\t" + outputRecord + " " + output_Var + " = new " + outputRecord + "();\n");

			//EMD Path
			if (isEMDPath) {
				buffer.append("\t\t" + output_Var + " = (" + outputRecord + ") ");				
			}

		}	
		buffer.append("\t\tinvoke(" + cs_Var + ", " + is_Var);	
		buffer.append(",");	

		if (foundParameter != null) {
			buffer.append(foundParameter.getName().getIdentifier());
		} else {
			buffer.append("null");
		}

		buffer.append(",");
		if (outputRecord != null) {
			buffer.append(output_Var);
		} else {
			buffer.append("null");
		}
		buffer.append(");\n");

		// ----------------------------------------------------------------------
		// Render appropriate return type for method
		// Return Statement Rendering Cases:
		// 1) Return value does not require mapping: Return statement will return the
		// output.
		// 2) Return value contains a primitive type: A return statement is not
		// required, so the backed method's return statement is rendered without a
		// value.
		// 3) Return value does not contain any source to, at runtime, obtain data,
		// therefore, a null value is returned.
		// ----------------------------------------------------------------------
		/*
		 * This condition is where the mapping did not generate value
		 * assignments to the return object.
		 */
		if (model.getOutput() == null && recordFieldBinding == null) {
			if (returnType.isPrimitiveType()) {
				buffer.append("\t\treturn;\n");
			} else if (isCorrectType(returnType.resolveBinding())) {
				buffer.append("\t\treturn " + output_Var + ";\n");
			} else {
				buffer.append("\t\treturn null;\n");
			}
		} else {
			String bean_Var = generateVar("bean");
			buffer.append(getTypeName(returnType) + " " + bean_Var);
			if (recordFieldBinding == null && outputRecord != null) {
				buffer.append(" = " + output_Var + ";\n");
			} else {
				buffer.append(" = new ");
				buffer.append(getTypeName(returnType) + "();\n");
			}

			// Set the record on the complex return type
			if (recordFieldBinding != null) {
				buffer.append(bean_Var + ".set");
				buffer.append(getUpperCaseName(recordFieldBinding.getName()));
				buffer.append("(" + output_Var + ");\n");			
			}
			// Render the assignments for output properties of the return type contained
			// within the return type.
			if (model.getOutput() != null) {				
				Iterator returnProperties = model.getOutput().getInteractionSpecReturnProperty().iterator();
				while (returnProperties.hasNext()) {
					InteractionSpecReturnPropertyType p = (InteractionSpecReturnPropertyType) returnProperties.next();

					if (isClassName != null) {
						buffer.append(bean_Var + ".set");
						buffer.append(getUpperCaseName(p.getOutputBinding()));
						buffer.append("(");
						buffer.append("((" + isClassName + ")" + is_Var + ").");
						buffer.append("get");
						buffer.append(getUpperCaseName(p.getName()) + "());\n");						
					}
				}
			}

			buffer.append("\t\treturn " + bean_Var + ";\n");
		}
		
		//Command Bean
		if (model.getCommandBean() != null && model.getCommandBean().getClassName() != null) {
			//Generate Command Bean
			generateCommandBean(csClassName, isClassName, foundParameter, returnType);	
		} 		

		return buffer.toString();

	}

	public String getMethodName() { return model.getName(); }

	public ParamType[] getArguments() { ParamType[] params = null;
	
	List doclets = AnnotationUtil.INSTANCE.getDocletObjects(this.model);
	if (doclets != null && doclets.size() == 1) {
		IJavaElement element = AnnotationUtil.INSTANCE.getJavaElementFromDoclet((EObject) doclets.get(0));
		if (element != null && element.getElementType() == IJavaElement.METHOD) {
			IMethod method = (IMethod) element;
			String[] parameters = method.getParameterTypes();
			if (parameters != null) {
				params = new ParamType[parameters.length];
				for (int i=0; i<parameters.length; i++) {
					params[i] = new ParamType(Signature.toString(parameters[i]));
				}
				return params;
			}
		}
	}
	return params; }

	/*
	 * Construct the Comments section for Method Generation
	 */
	public String getComments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\t/**\n");
		buffer.append("\t * @generated\n");
		buffer.append("\t */");
		return buffer.toString();
	}

	protected boolean isCorrectType(ITypeBinding binding) {
		if (binding != null) {
			try {
				IType argType = getICompilationUnit().getJavaProject().findType(binding.getQualifiedName());

				if (argType != null) {
					ITypeHierarchy hierarchy = argType.newSupertypeHierarchy(null);
					IType[] interfaces = hierarchy.getAllInterfaces();
					for (int i = 0; i < interfaces.length; i++) {
						IType t = interfaces[i];
						if (t.getFullyQualifiedName().equals(CCI_RECORD)) {
							return true;
						}
					}
				} else {
					return false;
				}
			} catch (JavaModelException e) {
				CodegenPlugin.getDefault().getLog().log(e.getStatus());
				return false;
			}
		}	
		return false;
	}

	// Render name on method style
	protected String getUpperCaseName(String property) {
		StringBuffer buffer = new StringBuffer();
		if (property != null && property.length() > 0) {
			buffer.append(property.substring(0, 1).toUpperCase());
			buffer.append(property.substring(1));
		}
		return buffer.toString();
	}

	/*
	 * Determines the type for a given property in the context of a connector EMD.
	 * 
	 * @param String propertyName The Property Name
	 * @param List properties the List of Properties to search for property name
	 * @return String The full qualified name of the type
	 */
	protected String getValidPropertyType(String propertyName, List properties) {
		String propertyTypeName = null;
		Iterator iter = properties.iterator();
		
		// Iterate over all the properties in the list
		while (iter.hasNext()) {			
			EMDUtil.BeanProperty property = (EMDUtil.BeanProperty) iter.next();
			
			if (property != null) {
				
				// Property Name
				String name = property.getPropertyName();
				
				// Not being use at this moment
				Object value = property.getPropertyValue();

				// Only assign type if property name matches
				if (propertyName.equals(name)) {
					// Type name
					propertyTypeName = property.getPropertyType().getName();
				}
			}	
		}
		
		return propertyTypeName;
	}
	
	/*
	 * Determines the type for a given property in the context of a connector EMD.
	 * 
	 * @param String className The Interaction or Connection Spec class
	 * @param String propertyName The Property Name
	 * @param int type CS_CLASS or IS_CLASS
	 * @return String The full qualified name of the type
	 */
	protected String getPropertyType(String className, String propertyName, int type) {
		String propertyTypeName = null;
		// Getting EMD Model
		IJavaProject javaProject = getICompilationUnit().getJavaProject();
		IResourceAdapterDescriptor descriptor = J2CDocletUtil.getDescriptorFor(className, javaProject);
		PropertyGroup propertyGroup = null;
		PropertyDescriptor propertyDescriptor = null;
		
		if (descriptor != null) {
			try {
				switch (type) {
				case CS_CLASS: {
					// Getting the property group
					propertyGroup = EMDUtil.getConnectionSpecTypePropertyGroup(className, descriptor);
					break;
				}
				case IS_CLASS: {
					// Getting the property group
					propertyGroup = EMDUtil.getInteractionSpecTypePropertyGroup(className, descriptor);
					break;	
				}
				}
			} catch (MetadataException e) {				
			}
		}

		// Get Property Descriptor for a specific property
		if (propertyGroup != null) {
			propertyDescriptor = propertyGroup.getProperty(propertyName);
		}
		
		// Get Type name for the specific property
		if (propertyDescriptor != null && propertyDescriptor instanceof SingleTypedProperty) {
			SingleTypedProperty property = (SingleTypedProperty) propertyDescriptor;

			PropertyType propertyType = property.getPropertyType();

			Class propertyClass = propertyType.getType();

			// Covering primitive types
			if (propertyType.isPrimitive()) {
				if (Boolean.class.isAssignableFrom(propertyClass)) {
					propertyClass = boolean.class;
				} else if (Character.class.isAssignableFrom(propertyClass)) {
					propertyClass = char.class;
				} else if (Byte.class.isAssignableFrom(propertyClass)) {
					propertyClass = byte.class;
				} else if (Short.class.isAssignableFrom(propertyClass)) {
					propertyClass = short.class;
				} else if (Integer.class.isAssignableFrom(propertyClass)) {
					propertyClass = int.class;
				} else if (Long.class.isAssignableFrom(propertyClass)) {
					propertyClass = long.class;
				} else if (Float.class.isAssignableFrom(propertyClass)) {
					propertyClass = float.class;
				} else if (Double.class.isAssignableFrom(propertyClass)) {
					propertyClass = double.class;
				}		
			}
			
			// Type name
			propertyTypeName = propertyClass.getName();
		}	
		
		return propertyTypeName;
	}

	/**
	 * Generate the command bean associated with the interaction
	 * @param csClassName - The associated connection spec class name
	 * @param isClassName - The associated interaction spec class name
	 * @param inputArgument - Single variable declaration
	 * @param returnType - The return type of the backing method
	 */
	protected void generateCommandBean(String csClassName, String isClassName, SingleVariableDeclaration inputArgument, Type returnType) {		
		
		// Getting the name of the main class
		String elementName = getICompilationUnit().findPrimaryType().getFullyQualifiedName();

		// Type of the proxy used by the Generated Command Bean
		String proxyClassName = elementName;
		
		// Getting ready to construct the full path for the command bean
		int index = elementName.lastIndexOf(".");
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
		
		
		// Generating Command Bean
		NewTypeGeneratorBean commandGenerator = new NewTypeGeneratorBean();
		commandGenerator.setProjectName(getICompilationUnit().getJavaProject().getElementName());
		commandGenerator.setClassName(commandTypeClassName);
		commandGenerator.setPackageName(commandTypePkgName);
		commandGenerator.setComments(getComments());
		
		// Command bean's body
		StringBuffer body = new StringBuffer();		
		
		commandGenerator.addImportStatement(INTERACTION_SPEC_IMPORT_STATEMENT);
		commandGenerator.addImportStatement(RESOURCE_EXCEPTION_IMPORT_STATEMENT);

		// Map to maintain all the variables and what type they are
		HashMap typeVariableMap = new HashMap();
		
		//Command Bean Input
		String inputTypeName = null;
		String inputVariableName = null;
		if (inputArgument!=null) {
			
			ITypeBinding inputBinding = inputArgument.getType().resolveBinding();
			inputTypeName = inputBinding.getQualifiedName();	
			inputVariableName = inputArgument.getName().getIdentifier();

			//Render a variable
			//The variable is not renamed but the first chracter is not capitalized
			//This is used for initialization
			String inputName = model.getCommandBean().getInputName();			
			if (inputName != null) {
				inputVariableName = inputName;
			}
			
			if (inputVariableName != null && inputVariableName.length() > 0) {
				if (inputVariableName.length() == 1) {
					inputVariableName = inputVariableName.toLowerCase();	
				} else {
					inputVariableName = inputVariableName.substring(0, 1).toLowerCase() + inputVariableName.substring(1);					
				}
			}		

			//Generating the variable for the input
			body.append("private ");
			body.append(inputTypeName); 
			body.append(" " + inputVariableName + ";\n");
			//Mapping the variable with its type
			typeVariableMap.put(inputVariableName, inputTypeName);

			//Generating the fetching method
			body.append("public " + inputTypeName + " get"+ getUpperCaseName(inputVariableName) +"() {\n");
			body.append("\treturn this." + inputVariableName + ";\n");
			body.append("}\n");
			
			//Generating the setting method
			body.append("public void set"+ getUpperCaseName(inputVariableName) +"("+ inputTypeName +" value) {\n");
			body.append("\tthis." + inputVariableName + "=value;\n");
			body.append("}\n");
		}	
		
		//Command Bean Properties (Connection Spec and Interaction Spec)
		List arguments = new ArrayList();
		List outputBindings = new ArrayList();
		
		// Get Java Project Resource
		IJavaProject javaProject = getICompilationUnit().getJavaProject();
		
		// 	/--------------------------------------------------- IS Properties ---------------------------------------------------//		
		if (isClassName!=null && model.getInteractionSpec() != null) {
			
			// Getting interaction spec description
			IResourceAdapterDescriptor descriptor = J2CDocletUtil.getDescriptorFor(isClassName, javaProject);
			Class isClass = descriptor.getInteractionSpecClass(isClassName);

			try {
				
				// Creating interaction spec object to obtain the properties
				Object isClassObject = isClass.newInstance();
				List isProperties = EMDUtil.getBeanValidProperties((InteractionSpec) isClassObject);
				
				//Analyze the Interaction Spec Properties
				for (Iterator i = model.getInteractionSpec().getProperty().iterator(); i.hasNext();) {
					Property property = (Property) i.next();
					//Only properties bound to an argument
					if (property.getArgumentBinding() != null && property.getName() != null) {
						
						// Getting the property type
						String propertyTypeName = getValidPropertyType(property.getName(), isProperties); 
						
						//Generating the variable
						body.append("private ");
						body.append(propertyTypeName); 
						body.append(" " + property.getArgumentBinding() + ";\n");
						
						//Mapping the variable with its type
						typeVariableMap.put(property.getArgumentBinding(), propertyTypeName);
						arguments.add(property.getArgumentBinding());
						
						String methodPropertyName = getUpperCaseName(property.getArgumentBinding());
							
						//Getting the type for the property						
						body.append("public " + propertyTypeName + " get"+ methodPropertyName +"() {\n");
						body.append("\treturn this." + property.getArgumentBinding() + ";\n");
						body.append("}\n");
						
						//Setting the type for the property
						body.append("public void set"+ methodPropertyName +"("+ propertyTypeName +" value) {\n");
						body.append("\tthis." + property.getArgumentBinding() + "=value;\n");
						body.append("}\n");					
					}
				}
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
		// 	/--------------------------------------------------- CS Properties ---------------------------------------------------//
		if (csClassName!=null && model.getConnectionSpec() != null) {
			
			// Getting connection spec description
			IResourceAdapterDescriptor descriptor = J2CDocletUtil.getDescriptorFor(csClassName, javaProject);
			Class csClass = descriptor.getConnectionSpecClass(csClassName);

			try {
				// Creating connection spec object to obtain the properties
				Object csClassObject = csClass.newInstance();
				List csProperties = EMDUtil.getBeanValidProperties(csClassObject);

				// Analyze the Connection Spec Properties
				for (Iterator i = model.getConnectionSpec().getProperty().iterator(); i.hasNext();) {
					Property property = (Property) i.next();
					
					// Only properties bound to an argument
					if (property.getArgumentBinding() != null && property.getName() != null) {
						
						// Getting the property type
						String propertyTypeName = getValidPropertyType(property.getName(), csProperties);
						
						//Generating the variables
						body.append("private ");
						body.append(propertyTypeName); 
						body.append(" " + property.getArgumentBinding() + ";\n");
						
						//Mapping the variables with its type
						typeVariableMap.put(property.getArgumentBinding(), propertyTypeName);
						arguments.add(property.getArgumentBinding());
						
						String methodPropertyName = getUpperCaseName(property.getArgumentBinding());
						
						//Fetching the method
						body.append("public " + propertyTypeName + " get"+ methodPropertyName +"() {\n");
						body.append("\treturn this." + property.getArgumentBinding() + ";\n");
						body.append("}\n");
						
						//Setting the method
						body.append("public void set"+ methodPropertyName +"("+ propertyTypeName +" value) {\n");
						body.append("\tthis." + property.getArgumentBinding() + "=value;\n");
						body.append("}\n");					
					}
				}
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
		
		//	/--------------------------------------------------- Outputs ---------------------------------------------------//
		String outputTypeName = null;
		String qualifiedName = null;
		boolean isWrapper = false;
		String outputVariableName = null;
		List variableFieldBindings = null;
		HashMap variableRenameMap = new HashMap();
		
		// We need to look for a field of type Record in the Complex Type
		if (!isCorrectType(returnType.resolveBinding())) {
			
			//Getting the list of all field bindings in the complex type
			variableFieldBindings = getRecordFieldFrom(returnType.resolveBinding());
			isWrapper = !variableFieldBindings.isEmpty();
			
			for (Iterator i = variableFieldBindings.iterator(); i.hasNext();) {
				IVariableBinding recordFieldBinding = (IVariableBinding) i.next();

				//Getting the type and name
				qualifiedName = recordFieldBinding.getType().getQualifiedName();
				outputTypeName = qualifiedName;
				outputVariableName = recordFieldBinding.getName();
				
				//Validating no collision with other variables
				int state = checkCollisionLevel(typeVariableMap, outputVariableName, outputTypeName); 
				
				// Same name and type already declared
				if (state == FULL_MATCH) {
					continue;
				}
				else if (state == PART_NAME_MATCH) {
					String oldName = outputVariableName;
					//Generating a unique output variable name
					outputVariableName = generateCommandVar(typeVariableMap, outputVariableName);
					//Recording the variablre renmapping
					variableRenameMap.put(oldName, outputVariableName);
				}
				
				//Creating a mapping type variable name
				typeVariableMap.put(outputVariableName, outputTypeName);		

				//Generating the output variable
				body.append("private ");
				body.append(outputTypeName); 
				body.append(" " + outputVariableName + ";\n");
				
				//Generating the fetching method
				body.append("public " + outputTypeName + " get"+ getUpperCaseName(outputVariableName) +"() {\n");
				body.append("\treturn this." + outputVariableName + ";\n");
				body.append("}\n");
			}
		}	
		// Condition where method's actual return type is a subtype of Record
		else {	
			//Getting the type and name
			qualifiedName = returnType.resolveBinding().getQualifiedName();
			outputTypeName = qualifiedName;
			outputVariableName = getSimpleName(qualifiedName);
			
			//Render a variable
			String outputName = model.getCommandBean().getOutputName();		
			if (outputName != null) {
				outputVariableName = outputName;
			}
			
			if (outputVariableName != null && outputVariableName.length() > 0) {
				if (outputVariableName.length() == 1) {
					outputVariableName = outputVariableName.toLowerCase();	
				} else {
					outputVariableName = outputVariableName.substring(0, 1).toLowerCase() + outputVariableName.substring(1);					
				}
			}			
			//Validating no collision with other variables
			int state = checkCollisionLevel(typeVariableMap, outputVariableName, outputTypeName); 
			
			// Nothing to declare if same name and type already exist
			if (state != FULL_MATCH) {
				if (state == PART_NAME_MATCH) {
					String oldName = outputVariableName;
					//Generating a unique output variable name
					outputVariableName = generateCommandVar(typeVariableMap, outputVariableName);
					//Recording the variablre renmapping
					variableRenameMap.put(oldName, outputVariableName);
				}
				
				//Creating a mapping type variable name
				typeVariableMap.put(outputVariableName, outputTypeName);		

				//Generating the output variable
				body.append("private ");
				body.append(outputTypeName); 
				body.append(" " + outputVariableName + ";\n");
				
				//Generating the fetching method
				body.append("public " + outputTypeName + " get"+ getUpperCaseName(outputVariableName) +"() {\n");
				body.append("\treturn this." + outputVariableName + ";\n");
				body.append("}\n");
			}
		}
		
		// Generate the outputs from the Interaction Spec result as well
		if (isClassName != null && isWrapper) {
			IResourceAdapterDescriptor descriptor = J2CDocletUtil.getDescriptorFor(isClassName, javaProject);
			Class isClass = descriptor.getInteractionSpecClass(isClassName);

			try {
				// Creating interaction spec object to obtain the return properties
				Object isClassObject = isClass.newInstance();
				List isProperties = EMDUtil.getBeanValidProperties((InteractionSpec) isClassObject);
				
				//Analyze the Return Interaction Spec Properties
				for (Iterator i = model.getOutput().getInteractionSpecReturnProperty().iterator(); i.hasNext();) {
					InteractionSpecReturnPropertyType outputProperty = (InteractionSpecReturnPropertyType) i.next();
					//Only properties bound to an output
					if (outputProperty.getOutputBinding() != null && outputProperty.getName() != null) {
						
						// Getting the property type
						String propertyTypeName = getValidPropertyType(outputProperty.getName(), isProperties); 
						
						String variableName = outputProperty.getOutputBinding();
						
						//Validating no collision with other variables
						int state = checkCollisionLevel(typeVariableMap, variableName, propertyTypeName); 
						
						// Nothing to declare if same name and type already exist
						if (state != FULL_MATCH) {
							if (state == PART_NAME_MATCH) {
								String oldName = variableName;
								//Generating a unique output variable name
								variableName = generateCommandVar(typeVariableMap, variableName);
								//Recording the variablre renmapping
								variableRenameMap.put(oldName, variableName);
							}
							
							//Creating a mapping type variable name
							typeVariableMap.put(variableName, propertyTypeName);		
							

							//Generating the output variable
							body.append("private ");
							body.append(propertyTypeName); 
							body.append(" " + variableName + ";\n");
							
							String methodPropertyName = getUpperCaseName(variableName);
								
							//Generating the fetching method					
							body.append("public " + propertyTypeName + " get"+ methodPropertyName +"() {\n");
							body.append("\treturn this." + variableName + ";\n");
							body.append("}\n");	
						}
						
						outputBindings.add(variableName);
					}
				}
			} catch (Exception exc) {
				exc.printStackTrace();
			}	
		}
		
		//	/--------------------------------------------------- Standard Boilerplate ---------------------------------------------------//				
		
		
		//Generating the proxy field
		String proxy_Var = generateCommandVar(typeVariableMap, "proxy");
		body.append("private " +proxyClassName+ " "+ proxy_Var +";\n");
		
		//Generating the constructor of the command bean
		MethodGeneratorBean ctr = commandGenerator.createMethod();
		ctr.setIsConstructor(true);
		ctr.addException(RESOURCE_EXCEPTION);
		ctr.setBody("\t"+proxy_Var+" = new " +proxyClassName+ "();");
		ctr.setMethodName(commandTypeClassName);

		//Generating getInteractionSpec method
		body.append("public " +INTERACTION_SPEC+ " getInteractionSpec() {\n");
		body.append("\treturn "+proxy_Var+".getInteractionSpec();\n");
		body.append("}\n");		
		
		//Generating setInteractionSpec method
		body.append("public void setInteractionSpec(" +INTERACTION_SPEC+ " value) {\n");
		body.append("\t"+proxy_Var +".setInteractionSpec(value);\n");
		body.append("}\n");		
		
		//Generating execute method
		body.append("public void execute() throws "+ RESOURCE_EXCEPTION +"{\n");					

		if (outputTypeName != null) {
			String returnTypeString = isWrapper ? returnType.resolveBinding().getQualifiedName() : outputTypeName;
			body.append("\t" + returnTypeString + " _result = ");
		}
		body.append(proxy_Var+"."+getBackingModel().getName().getFullyQualifiedName());
		body.append("(");
		Iterator argItr = getBackingModel().parameters().iterator();
		while (argItr.hasNext()) {
			SingleVariableDeclaration p = (SingleVariableDeclaration) argItr.next();

			String variableName = null;
			if (arguments.contains(p.getName().getFullyQualifiedName())) {
				variableName = p.getName().getFullyQualifiedName();				
			} else {
				if (inputArgument!=null && (inputArgument.getName().getFullyQualifiedName()).equals(p.getName().getFullyQualifiedName())) {
					variableName = inputVariableName;
				}
			}
			
			if (variableName != null) {
				if (body.charAt(body.length() - 1) != '(') {
					body.append(", ");
				}
				body.append(variableName);
			}
		}
		body.append(");\n");
		
		// Bind the results of the method invocation back to the outputs
		if (outputTypeName != null) {
			if (isWrapper) {
				
				//output from Connector
				for (Iterator i = variableFieldBindings.iterator(); i.hasNext();) {
					IVariableBinding recordFieldBinding = (IVariableBinding) i.next();
					
					String variableName = recordFieldBinding.getName();
					String variableNameInUse = variableName;
					
					//Checking name collision
					if (variableRenameMap.get(variableName) != null) {
						variableNameInUse = variableRenameMap.get(variableName).toString();
					}
					
					//Generating the output variable
					body.append("\tthis."+variableNameInUse+" = _result.get" + getUpperCaseName(variableName) + "();\n");
				}
				
				//output from Interaction Spec
				for (Iterator i = outputBindings.iterator(); i.hasNext();) {
					String outputBindingName = i.next().toString();
					String variableNameInUse = outputBindingName;
					
					//Checking name collision
					if (variableRenameMap.get(outputBindingName) != null) {
						variableNameInUse = variableRenameMap.get(outputBindingName).toString();	
					}
				
					//Generating the output variable
					body.append("\tthis."+variableNameInUse+" = _result.get" + getUpperCaseName(outputBindingName) + "();\n");
				}
			} else {
				body.append("\t" + outputVariableName + " = _result;\n");
			}			
		}
		
		body.append("}\n");
			
		commandGenerator.setBody(body.toString());				

		try {
			// Writing out the command bean type
			commandGenerator.generate();
		} catch (JavaModelException e) {
			CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}

	}	

	/**
	 * Get a list of Variable Binding if Record Interface
	 * @param binding - The complex type binding that might contain a list of binding of Record Interface
	 * @return The list of all variable bindings of Record Interface 
	 */
	protected List getRecordFieldFrom(ITypeBinding binding) {
		List variableBindingsList = new ArrayList();
		if (binding!=null) {
			IVariableBinding[] variableBindings = binding.getDeclaredFields();
			if (variableBindings!=null) {
				for (int i=0; i<variableBindings.length;) {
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
	 * Given a qualified name it is resolved to the simple name
	 * @param qualifiedName - The qualified name
	 * @return The simple name or if it is not found it will return the qualified name
	 */
	protected String getSimpleName(String qualifiedName) {
		int index = qualifiedName.lastIndexOf(".");
		if (index >= 0 && index != qualifiedName.length()-1) {
			return qualifiedName.substring(index+1);
		}
		return qualifiedName;
	}


	/**
	 * Check name collision level given a maps and new variable with its type
	 * @return NO_MATCH, PART_NAME_MATCH or FULL_MATCH
	 */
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

	/**
	 * Generate a variable that doesn't collide trying to get names based on _name
	 */
	protected String generateCommandVar(HashMap map, String initialString) {
		Iterator itr = map.keySet().iterator();
		while (itr.hasNext()) {
			Object p = itr.next();
			if (initialString.equals(p.toString())) {
				return generateCommandVar(map, "_" + initialString);
			}
		}
		return initialString;
	}	

}
