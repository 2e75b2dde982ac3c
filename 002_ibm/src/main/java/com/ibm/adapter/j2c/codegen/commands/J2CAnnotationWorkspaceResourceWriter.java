package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.util.JDTHelper;
import com.ibm.adapter.j2c.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.DataBindingType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletFactory;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletUtil;
import com.ibm.adapter.j2c.api.DataDefinition;
import com.ibm.adapter.j2c.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2c.api.OutboundMethodDefinition;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.adapter.util.MethodGeneratorBean;
import com.ibm.adapter.util.NewTypeGeneratorBean;
import com.ibm.adapter.util.ParamType;
import com.ibm.adapter.util.TypeGenerator;
import com.ibm.adapter.util.TypeGeneratorBean;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.eclipse.EclipseScheme;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.env.uri.URIScheme;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.JavaClassNameProperty;
import com.ibm.propertygroup.common.properties.JavaPackageProperty;
import com.ibm.propertygroup.common.properties.JavaProjectProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * J2C writer that generates java classes containing annotations.
 */
public class J2CAnnotationWorkspaceResourceWriter extends BaseWorkspaceResourceWriter{

	// Constants
	final static String GENERATED_COMMENT = " * @generated\n"; //$NON-NLS-1$
	final static String RESOURCE_EXCEPTION = "javax.resource.ResourceException"; //$NON-NLS-1$
	final static String ANNOTATION_BUILDER =   "com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder"; //$NON-NLS-1$
	final static String ADAPTER_NS = "com/ibm/adapter"; //$NON-NLS-1$
	final static String IMPORT_QNAME_VALUE = "J2COutbound"; //$NON-NLS-1$
	final static String OUTPUT_QNAME_VALUE = "J2CAnnotation"; //$NON-NLS-1$	
	final static String BINDING_SUFFIX = "Impl"; //$NON-NLS-1$
	final static String EMPTY_STRING = ""; //$NON-NLS-1$
	final static String ARG_PARAMETER = "arg"; //$NON-NLS-1$
	final static String SEPARATOR = "/"; //$NON-NLS-1$	
	final static String DOT_SEPARATOR = "."; //$NON-NLS-1$	
	final static String JAVA_DOC_PREFIX = "/**\n"; //$NON-NLS-1$
	final static String JAVA_DOC_POSTFIX = " */\n"; //$NON-NLS-1$
	
	// Properties for write
	public static final String J2C_WRITE_PROPERTY = "J2C Writer Properties";  //$NON-NLS-1$
	public static final String PROJECT_PROPERTY = "Project";			//$NON-NLS-1$
	public static final String PACKAGE_PROPERTY = "PackageName";		//$NON-NLS-1$
	public static final String INTERFACE_NAME_PROPERTY = "InterfaceName";   //$NON-NLS-1$
	public static final String BINDING_NAME_PROPERTY = "BindingName";   //$NON-NLS-1$
	public static final String GENERATE_COMMAND_BEAN_OVERALL_GROUP_NAME = "CommandBean"; //$NON-NLS-1$
	public static final String ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_NAME = "EnableGenerate"; //$NON-NLS-1$
	public static final String COMMAND_BEAN_PROPERTY_NAME = "CommandBeanName"; //$NON-NLS-1$
	public static final String COMMAND_BEAN_INPUT_NAME = "Input"; //$NON-NLS-1$
	public static final String COMMAND_BEAN_OUTPUT_NAME = "Output"; //$NON-NLS-1$
	
	private static QName IMPORT_QNAME = QnameHelper.createQName(
			ADAPTER_NS, IMPORT_QNAME_VALUE);
	
	private static QName OUTPUT_QNAME = QnameHelper.createQName(
			ADAPTER_NS, OUTPUT_QNAME_VALUE);
	
	public static QName NAME =  QnameHelper.createQName( 
			"com/ibm/adapter/j2c/codegen:J2CAnnotationWriter"); //$NON-NLS-1$
	
	private OutboundInterfaceDefinition defn = null;
	
	JavaProjectProperty _projectProperty;    
    JavaPackageProperty _pkgProperty;
    JavaClassNameProperty _interfaceNameProperty;
    JavaClassNameProperty _bindingNameProperty;

    private boolean addOperation = false;

    // Cached property type classes
    static Class booleanClass;
    static Class stringClass;
    
    class EnablePropertyChangeListener implements IPropertyChangeListener {

    	private BaseSingleValuedProperty property;

    	public EnablePropertyChangeListener(BaseSingleValuedProperty p) {
    		this.property = p;
    	}
    	public void propertyChange(PropertyChangeEvent evt) {

    		if (evt.getPropertyChangeType() == 0 && 
    				evt.getSource() == _projectProperty){

    			if (evt.getNewValue() == null){
    				this.property.setEnabled(false);	
    			}
    			else {
    				this.property.setEnabled(true);
    			}
    		}
    	}
    }

    /*
	 * (non-Javadoc)
	 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#initialize(com.ibm.adapter.framework.api.IImportEnvironment, com.ibm.adapter.framework.api.IImportResult)
	 */
    public IPropertyGroup initialize(IImportEnvironment environment,
			IImportResult importResult)
	throws ImportException {
    	
    	try {
			defn = (OutboundInterfaceDefinition) importResult.getImportData();
			return getWriteProperties();
		} catch (ClassCastException e) {
			Status envStatus = new SimpleStatus(
					this.getClass().getName(),
					MessageResource.instance().getString(
							"ERR_INCORRECT_IMPORT_RESULT"), IStatus.ERROR); //$NON-NLS-1$
			throw new ImportException(envStatus);
		}
	}
 
    
    /*
     * Creates the property group used to configure the write.
     */
	private IPropertyGroup getWriteProperties() throws ImportException{
		try { 
			
			BasePropertyGroup propertyGroup = new BasePropertyGroup(J2C_WRITE_PROPERTY, 
					null, J2C_WRITE_PROPERTY);
			
			// Create the project property
			_projectProperty = new JavaProjectProperty(PROJECT_PROPERTY, MessageResource.instance().getString("PROJECT_PROPERTY_DISPLAY_NAME"),  //$NON-NLS-1$
								  					   MessageResource.instance().getString("PROJECT_PROPERTY_DESCRIPTION"), propertyGroup); 				 //$NON-NLS-1$

			_projectProperty.setRequired(true);
			_projectProperty.setEnabled(true);
			_projectProperty.addVetoablePropertyChangeListener( new IVetoableChangeListener() {

				public void vetoableChange(PropertyChangeEvent evt)
						throws PropertyVetoException {
					
					IJavaProject project =(IJavaProject)evt.getNewValue();
					
					if (( project != null) &&(!project.exists())){
						throw new PropertyVetoException(
								MessageResource.instance().getString("ERR_PROJECT_DOES_NOT_EXIST"),evt); //$NON-NLS-1$
					}
				}
			});


			// Create the package name property
			_pkgProperty = new JavaPackageProperty(PACKAGE_PROPERTY, MessageResource.instance().getString("PACKAGE_NAME_PROPERTY_DISPLAY_NAME"), //$NON-NLS-1$
					MessageResource.instance().getString("PACKAGE_NAME_PROPERTY_DESCRIPTION"), propertyGroup){ //$NON-NLS-1$

				public void propertyChange(PropertyChangeEvent evt) {

					if (evt.getPropertyChangeType() == 0 && 
							evt.getSource() == _projectProperty){

						try {
							if (evt.getNewValue() != null) {
							  this.setJavaProject((IJavaProject)evt.getNewValue());
							}
						} catch (CoreException e) {
							CodegenPlugin.getDefault().getLog().log(e.getStatus());
						}

						if (evt.getNewValue() == null){
							this.setEnabled(false);			
						}
						else {
							this.setEnabled(true);
						}
					}
				}
			};

			_pkgProperty.setRequired(true);	
			_pkgProperty.setEnabled(false);	
			_projectProperty.addPropertyChangeListener(_pkgProperty);


			// Create the interface name property        
			_interfaceNameProperty = new JavaClassNameProperty(INTERFACE_NAME_PROPERTY, MessageResource.instance().getString("INTERFACE_NAME_PROPERTY_DISPLAY_NAME"),  //$NON-NLS-1$
					MessageResource.instance().getString("INTERFACE_NAME_PROPERTY_DESCRIPTION"), propertyGroup){ //$NON-NLS-1$


				public void propertyChange(PropertyChangeEvent evt) {
					if (evt.getPropertyChangeType() == 0){
						if (evt.getSource() == _projectProperty){
							if (evt.getNewValue() == null){						
								this.setEnabled(false);									
							}
							else {
								this.setEnabled(true);
							}

						}
						else if (evt.getSource() == _pkgProperty) {
							try {
								boolean setValue = this.isSet();
								this.setValue(this.getValue());
								this.setSet(setValue);
							} catch (CoreException e) {
							}
						}
					}
				}
				public void vetoableChange(PropertyChangeEvent evt)
				throws PropertyVetoException {

					IJavaProject javaProject = (IJavaProject)_projectProperty.getValue();

					if ( javaProject != null){

						String className = null;

						if (evt.getSource() == _interfaceNameProperty){
							className = (String)evt.getNewValue();
						}

						if ((className == null ) || (className.equals(EMPTY_STRING)) ) {
							return;
						}
						IPackageFragment javaPackage =(IPackageFragment)_pkgProperty.getValue();

						IType javaType = null;
						try {


							if ( javaPackage != null){

								String packageName = javaPackage.getElementName();

								javaType =  javaProject.findType(packageName, className);
							}
							else {
								javaType  =javaProject.findType(className);
							}

							if (javaType == null){



								if (javaPackage != null) { // veto if the case difference 
									ICompilationUnit cu =((IPackageFragment)javaPackage).getCompilationUnit(className + ".java");   //$NON-NLS-1$
									IResource resource = cu.getResource();
									IPath location = resource.getLocation();
									if ((location != null) && location.toFile().exists()){			
										throw new PropertyVetoException(
												com.ibm.propertygroup.MessageResource.instance().getString("ERR_TYPE_EXISTS_DIFFERENT_CASE"),evt);//$NON-NLS-1$									    
									}
								}
							}
							else {
								if (javaType.getJavaProject().equals(javaProject)){
									throw new PropertyVetoException(
											com.ibm.adapter.j2c.codegen.MessageResource.instance().getString("ERR_JAVA_CLASS_REWRITE"), //$NON-NLS-1$
											evt,
											1);
								}
							}
						} catch (JavaModelException e) {

						}
					}
				}
			};            

			_interfaceNameProperty.setRequired(true);
			_interfaceNameProperty.setEnabled(false);           
			_interfaceNameProperty.addVetoablePropertyChangeListener(_interfaceNameProperty);
			_projectProperty.addPropertyChangeListener(_interfaceNameProperty);
			_pkgProperty.addPropertyChangeListener(_interfaceNameProperty);

			// Create the binding name property
			_bindingNameProperty = new JavaClassNameProperty(BINDING_NAME_PROPERTY, MessageResource.instance().getString("BINDING_NAME_PROPERTY_DISPLAY_NAME"), //$NON-NLS-1$
					MessageResource.instance().getString("BINDING_NAME_PROPERTY_DESCRIPTION"), propertyGroup){ //$NON-NLS-1$


				public void propertyChange(PropertyChangeEvent evt) {

					if (evt.getPropertyChangeType() == 0){
						if (evt.getSource() == _projectProperty){

							if (evt.getNewValue() == null){
								this.setEnabled(false);									
							}
							else {
								this.setEnabled(true);
							}
						}
						else if (evt.getSource() == _interfaceNameProperty){

							if (!(this.isSet() == true)){
								if (evt.getNewValue() == null){
									try {
										this.reset();
									} catch (CoreException e) {
										CodegenPlugin.getDefault().getLog().log(e.getStatus());
									}
								}
								else {
									try {
										this.setValue(evt.getNewValue()+BINDING_SUFFIX);
									} catch (CoreException e) {
									    CodegenPlugin.getDefault().getLog().log(e.getStatus());

									}
									this.setSet(false);
								}

							}
						}
						else if (evt.getSource() == _pkgProperty) {

							try {

								boolean setValue = this.isSet();
								this.setValue(this.getValue());
								this.setSet(setValue);

							} catch (CoreException e) {
							}
                        }
					}
				}
				
				public void vetoableChange(PropertyChangeEvent evt)
				throws PropertyVetoException {

					IJavaProject javaProject = (IJavaProject)_projectProperty.getValue();

					if ( javaProject != null){

						String className = null;

						if (evt.getSource() == _bindingNameProperty){
							className = (String)evt.getNewValue();
						}

						if ((className == null ) || (className.equals(EMPTY_STRING)) ) {
							return;
						}

						IPackageFragment javaPackage =(IPackageFragment)_pkgProperty.getValue();

						IType javaType = null;

						try {
							if ( javaPackage != null){

								String packageName = javaPackage.getElementName();

								javaType =  javaProject.findType(packageName, className);
							}
							else {
								javaType  =javaProject.findType(className);
							}

							if (javaType == null){

								if (javaPackage != null) { // veto if the case difference 
									ICompilationUnit cu =((IPackageFragment)javaPackage).getCompilationUnit(className + ".java");   //$NON-NLS-1$
									IResource resource = cu.getResource();

									IPath location = resource.getLocation();

									if ((location != null) && location.toFile().exists()){			
										throw new PropertyVetoException(
												com.ibm.propertygroup.MessageResource.instance().getString("ERR_TYPE_EXISTS_DIFFERENT_CASE"),evt);//$NON-NLS-1$									    
									}

								}
							}
							else {
								if (javaType.getJavaProject().equals(javaProject)) {
									throw new PropertyVetoException(
											com.ibm.adapter.j2c.codegen.MessageResource.instance().getString("ERR_JAVA_CLASS_REWRITE"), //$NON-NLS-1$
											evt,
											1);
								}
							}

						} catch (JavaModelException e) {
						}
					}
				}
			};            

			_bindingNameProperty.setRequired(true);
			_bindingNameProperty.setEnabled(false);
			_bindingNameProperty.addVetoablePropertyChangeListener(_bindingNameProperty);
			_projectProperty.addPropertyChangeListener(_bindingNameProperty);
			_interfaceNameProperty.addPropertyChangeListener(_bindingNameProperty);
			_pkgProperty.addPropertyChangeListener(_bindingNameProperty);

			

			// Add a vetoable change listener to the interface name property to catch 
			// interface names that match binding names.
			_interfaceNameProperty.addVetoablePropertyChangeListener( new IVetoableChangeListener() {
					
					public void vetoableChange(PropertyChangeEvent evt)
					throws PropertyVetoException {
				   
				    if (evt.getSource() == _interfaceNameProperty){
					        String interfaceName = (String)evt.getNewValue();
					        String bindingName = _bindingNameProperty.getValueAsString();
					        
					        if ((bindingName != null) && 
					        	(interfaceName != null) &&
					        	bindingName.equals(interfaceName))
					        {
					        	throw new PropertyVetoException( 
					        		MessageResource.instance().getString("ERR_INTERFACE_NAME_EQUALS_BINDING_NAME"),evt); //$NON-NLS-1$
					        }
				    }
				}
		 } );
		 
		 // Add a vetoable change listener to the binding name property to catch 
		 // binding names that match interface names.
		 _bindingNameProperty.addVetoablePropertyChangeListener( new IVetoableChangeListener() {
				
				public void vetoableChange(PropertyChangeEvent evt)
				throws PropertyVetoException {
					if (evt.getSource() == _bindingNameProperty){
				        String bindingName = (String)evt.getNewValue();
				        String interfaceName = _interfaceNameProperty.getValueAsString();
				        
				        if ((bindingName != null) && 
				        	(interfaceName != null) &&
				        	bindingName.equals(interfaceName))
				        {
				        	throw new PropertyVetoException( 
				        		MessageResource.instance().getString("ERR_INTERFACE_NAME_EQUALS_BINDING_NAME"),evt); //$NON-NLS-1$
				        }
				    }
				}
		 } );

		 
		 
		 // Create the overall group for the command bean properties
		 BasePropertyGroup overallCommandGroup = new BasePropertyGroup(
				 GENERATE_COMMAND_BEAN_OVERALL_GROUP_NAME, 
				 MessageResource.instance().getString("GENERATE_COMMAND_BEAN_OVERALL_GROUP_DISPLAY_NAME"),  //$NON-NLS-1$
				 MessageResource.instance().getString("GENERATE_COMMAND_BEAN_OVERALL_GROUP_DESCRIPTION"));          //$NON-NLS-1$
		 propertyGroup.addProperty(overallCommandGroup);
		 		 
		 // Iterate the methods and create a property group for each method
		 Iterator methodDefinitions = defn.getMethods().iterator();
		 OutboundMethodDefinition methodDefn;
		 
		 while (methodDefinitions.hasNext()){
			 methodDefn = (OutboundMethodDefinition)methodDefinitions.next();
			 				 
			 // Create the child command bean group for the specific method
			 BasePropertyGroup commandGroup = new BasePropertyGroup(
					 methodDefn.getMethodName(),
					 MessageResource.instance().getString("GENERATE_COMMAND_BEAN_GROUP_DISPLAY_NAME") +  //$NON-NLS-1$
					 methodDefn.getMethodName(),
					 MessageResource.instance().getString("GENERATE_COMMAND_BEAN_GROUP_DESCRIPTION") + //$NON-NLS-1$
					 methodDefn.getMethodName()){
		 		public void propertyChange(PropertyChangeEvent evt) {}
		 	};
		 	 
		 	 overallCommandGroup.addProperty(commandGroup);
			 
		 	 String enableDisplayName = MessageResource.instance().getString("ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_DISPLAY_NAME"); //$NON-NLS-1$
			 String enableDescription = MessageResource.instance().getString("ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_DESCRIPTION"); //$NON-NLS-1$
			 Class booleanType = booleanClass;
			 if (booleanType == null) {
			    try {
					booleanType = Class.forName("java.lang.Boolean");  //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				booleanClass = booleanType;
			 }	 
		     final BaseSingleValuedProperty enable = new BaseSingleValuedProperty(
		    		 ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_NAME, 
		    		 enableDisplayName, 
		    		 enableDescription, 
		    		 booleanType, 
		    		 commandGroup);
		     
		 	 // Create readonly property for the method name
			 String methodName = methodDefn.getMethodName();
			 String methodNameDescription = MessageResource.instance().getString("COMMAND_BEAN_METHOD_NAME_DESCRIPTION"); //$NON-NLS-1$
			 Class methodNameType = stringClass;
			 if (methodNameType == null) {
				 try {
					methodNameType = Class.forName("java.lang.String"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				} 
				stringClass = methodNameType;
			 }
		 	 final BaseSingleValuedProperty methodName1 = new BaseSingleValuedProperty(
		 			 methodName, 
		 			 null, 
		 			 methodNameDescription, 
		 			 methodNameType, 
		 			 commandGroup);
		 	 methodName1.setReadOnly(true);

			 
			 // create the property for specifying the name of the command bean
		 	 String commandBeanDisplayName = MessageResource.instance().getString("COMMAND_BEAN_PROPERTY_DISPLAY_NAME"); //$NON-NLS-1$
		 	 String commandBeanDescription = MessageResource.instance().getString("COMMAND_BEAN_PROPERTY_DESCRIPTION"); //$NON-NLS-1$
		 	 
		 	 Class commandBeanNameType = stringClass;
		 	 
		 	 if (commandBeanNameType == null) {
		 		 try {
						commandBeanNameType = Class.forName("java.lang.String"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					} 
					stringClass = commandBeanNameType;
			 }
		 	 
		 	final BaseSingleValuedProperty commandBeanName = new BaseSingleValuedProperty(
		 			  COMMAND_BEAN_PROPERTY_NAME, 
		 			  commandBeanDisplayName, 
		 			  commandBeanDescription, 
		 			  commandBeanNameType, 
		 			  commandGroup){
		 	   		public void propertyChange(PropertyChangeEvent evt) {
		 	   			if (evt.getPropertyChangeType() == 0) {
		 	   				setEnabled(((Boolean)evt.getNewValue()).booleanValue());
		 	   			}
		 	   		}
		               		
		     		public void vetoableChange(java.beans.PropertyChangeEvent evt) throws PropertyVetoException {
		     			
		     			Object newValue = evt.getNewValue();
		     			  
		     			if (newValue == null) {
		     				throw new PropertyVetoException(
		     						MessageResource.instance().getString("ERR_VALUE_IS_NULL"),evt); //$NON-NLS-1$
		     			}
		     			  
		     			  IStatus status = JavaConventions.validateJavaTypeName(newValue.toString());
		     
		     			  if (!status.isOK()){
		     				  throw new PropertyVetoException(status.getMessage(), evt  );  
		     			  }
		       		}
		 	   	};
            commandBeanName.setEnabled(false);
            
            // create the property for the input name
		 	 String inputDisplayName = MessageResource.instance().getString("COMMAND_BEAN_INPUT_DISPLAY_NAME"); //$NON-NLS-1$
		 	 String inputDescription = MessageResource.instance().getString("COMMAND_BEAN_INPUT_DESCRIPTION"); //$NON-NLS-1$
		 	 
		 	 Class inputNameType = stringClass;
		 	 
		 	 if (inputNameType == null) {
		 		 try {
		 			inputNameType = Class.forName("java.lang.String"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				} 
				stringClass = inputNameType;
			 }
		 	 
		 	final BaseSingleValuedProperty commandBeanInputName = new BaseSingleValuedProperty(
		 			  COMMAND_BEAN_INPUT_NAME, 
		 			  inputDisplayName, 
		 			  inputDescription, 
		 			  inputNameType, 
		 			  commandGroup){
		 	   		public void propertyChange(PropertyChangeEvent evt) {
		 	   			if (evt.getPropertyChangeType() == 0) {
		 	   				setEnabled(((Boolean)evt.getNewValue()).booleanValue());
		 	   			}
		 	   		}
		               		
		     		public void vetoableChange(java.beans.PropertyChangeEvent evt) throws PropertyVetoException {
		     			
		     			Object newValue = evt.getNewValue();
		     			  
		     			if (newValue == null) {
		     				throw new PropertyVetoException(
		     						MessageResource.instance().getString("ERR_VALUE_IS_NULL"),evt); //$NON-NLS-1$
		     			}
		       		}
		 	   	};
            commandBeanInputName.setEnabled(false);
            
            // create the property for the output name
		 	 String outputDisplayName = MessageResource.instance().getString("COMMAND_BEAN_OUTPUT_DISPLAY_NAME"); //$NON-NLS-1$
		 	 String outputDescription = MessageResource.instance().getString("COMMAND_BEAN_OUTPUT_DESCRIPTION"); //$NON-NLS-1$
		 	 
		 	 Class outputNameType = stringClass;
		 	 
		 	 if (outputNameType == null) {
		 		 try {
		 			outputNameType = Class.forName("java.lang.String"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				} 
				stringClass = outputNameType;
			 }
		 	 
		 	final BaseSingleValuedProperty commandBeanOutputName = new BaseSingleValuedProperty(
		 			  COMMAND_BEAN_OUTPUT_NAME, 
		 			  outputDisplayName, 
		 			  outputDescription, 
		 			  outputNameType, 
		 			  commandGroup){
		 	   		public void propertyChange(PropertyChangeEvent evt) {
		 	   			if (evt.getPropertyChangeType() == 0) {
		 	   				setEnabled(((Boolean)evt.getNewValue()).booleanValue());
		 	   			}
		 	   		}
		               		
		     		public void vetoableChange(java.beans.PropertyChangeEvent evt) throws PropertyVetoException {
		     			
		     			Object newValue = evt.getNewValue();
		     			  
		     			if (newValue == null) {
		     				throw new PropertyVetoException(
		     						MessageResource.instance().getString("ERR_VALUE_IS_NULL"),evt); //$NON-NLS-1$
		     			}
		       		}
		 	   	};
            commandBeanOutputName.setEnabled(false);
            
		    enable.addPropertyChangeListener(commandBeanName);
            enable.addPropertyChangeListener(commandBeanInputName);
            enable.addPropertyChangeListener(commandBeanOutputName);
            enable.setDefaultValue(Boolean.FALSE);
		 }		 
		 return propertyGroup;
		}catch(CoreException e){
			throw new ImportException(e.getStatus());
		}    	
    }    
    
	/*
	 * (non-Javadoc)
	 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#writeToWorkspace(com.ibm.propertygroup.api.IPropertyGroup, com.ibm.adapter.framework.api.IImportEnvironment)
	 */
	public URI writeToWorkspace(IPropertyGroup writeProperties,IImportEnvironment environment) throws ImportException 
	{
		ProgressMonitor monitor = null;
		
		if (environment != null && environment.getProgressMonitor() != null){
			monitor = environment.getProgressMonitor().getChildProgressMonitor();	
		}
		
		// Verify that the project has been specified. We also need an IProject to 
		// add the Annotation Builder.
		JavaProjectProperty projectProperty = (JavaProjectProperty)writeProperties.getProperty(PROJECT_PROPERTY);	
		
		if (projectProperty == null) {
			Status envStatus = new SimpleStatus(this.getClass().getName(),
				MessageResource.instance().getString("ERR_INVALID_WRITE_PROPERTY", PROJECT_PROPERTY), IStatus.ERROR); //$NON-NLS-1$
			throw new ImportException(envStatus);
		}
		
		IJavaProject javaProject = (IJavaProject)projectProperty.getValue();

		if (javaProject == null) {
			Status envStatus = new SimpleStatus(this.getClass().getName(),
					MessageResource.instance().getString("ERR_PROJECT_DOES_NOT_EXIST"), IStatus.ERROR); //$NON-NLS-1$
			throw new ImportException(envStatus);
		}

		// Add the annotation builder to the project.
		JDTHelper.addBuilderToProject(
				javaProject.getProject(), ANNOTATION_BUILDER);
		
		String projectName = javaProject.getElementName();
		
		// Verify that the package name has been specified.
		JavaPackageProperty packageProperty = (JavaPackageProperty)writeProperties.getProperty(PACKAGE_PROPERTY);	
		
		if (packageProperty == null) {
			Status envStatus = new SimpleStatus(this.getClass().getName(),
				MessageResource.instance().getString("ERR_INVALID_WRITE_PROPERTY", PACKAGE_PROPERTY), IStatus.ERROR); //$NON-NLS-1$
			throw new ImportException(envStatus);
		}

        if (defn.getInterfaceName() == null) {
			Status envStatus = new SimpleStatus(this.getClass().getName(),
				MessageResource.instance().getString("ERR_INCORRECT_IMPORT_RESULT"), IStatus.ERROR); //$NON-NLS-1$
			throw new ImportException(envStatus);
		}
		
		// Get the name of the package that should contain the generated interface.
		String packageName = QnameHelper.getPackageName(defn.getInterfaceName());
		
		// If the user set the package name property, we will use it when generating the
		// interface. Otherwise the package of the definition's interface name is used.
		if (packageProperty.isSet()) {
			packageName = packageProperty.getValueAsString();
		}

		// Verify that the interface name has been specified.
		JavaClassNameProperty interfaceProperty = (JavaClassNameProperty)writeProperties.getProperty(INTERFACE_NAME_PROPERTY);	
		
		if (interfaceProperty == null) {
			Status envStatus = new SimpleStatus(this.getClass().getName(),
				MessageResource.instance().getString("ERR_INVALID_WRITE_PROPERTY", INTERFACE_NAME_PROPERTY), IStatus.ERROR); //$NON-NLS-1$
			throw new ImportException(envStatus);
		}
		
		// Get the simple name of the interface to generate
		String interfaceName = QnameHelper.getClassName(defn.getInterfaceName());
		
		// If the user set the interface property, we will use it when generating the
		// interface. Otherwise the class name of the definition's interface name is used.
		if (interfaceProperty.isSet()) {
			interfaceName = interfaceProperty.getValueAsString();
		}

		// If either the interface or package property were set by the user, then we will
		// update the J2C definition to reflect the new names.
		if (interfaceProperty.isSet() || packageProperty.isSet()) {
			defn.setInterfaceName(QnameHelper.createQName(packageName, interfaceName));
		}
	
		if (monitor != null){
			monitor.report(MessageResource.instance().getString("DISP_PROG_MSG_PROCESS_META_DATA")); //$NON-NLS-1$
		}		

		
		// Prepare the TypeGenerator for the interface we will generate
		TypeGenerator interfaceBean = null;

        if (addOperation){
			try {
				IType type = javaProject.findType(packageName, interfaceName);
				if (type != null && type.getJavaProject().equals(javaProject)){
	                interfaceBean = new TypeGeneratorBean(type.getCompilationUnit());
	            }
	            else {
					Status envStatus = new SimpleStatus(this.getClass().getName(),
							MessageResource.instance().getString("ERR_CLASS_NOT_FOUND", packageName+DOT_SEPARATOR+interfaceName, javaProject.getElementName()), IStatus.ERROR); //$NON-NLS-1$
					throw new ImportException(envStatus);
	            }
			} catch (JavaModelException e1) {
				throw new ImportException(e1.getStatus());
			}
        } else {
    		interfaceBean = new NewTypeGeneratorBean();
    		((NewTypeGeneratorBean)interfaceBean).setProjectName(projectName);
    		((NewTypeGeneratorBean)interfaceBean).setPackageName(packageName);
        	((NewTypeGeneratorBean)interfaceBean).setClassName(interfaceName);
        	((NewTypeGeneratorBean)interfaceBean).setIsInterface(true);
			((NewTypeGeneratorBean)interfaceBean).setComments(toJavaDocComment(GENERATED_COMMENT));
        }	
			
		// Get the binding name, if specified.
		String bindingName = null;
		JavaClassNameProperty bindingNameProperty = (JavaClassNameProperty)writeProperties.getProperty(BINDING_NAME_PROPERTY);	
		
		if (bindingNameProperty != null) {
			Object value = bindingNameProperty.getValue();
			
			if (value != null){
			  bindingName = value.toString();
			}
		}
		
		// Create a TypeGenerator for the binding. We will add the annotation
		// to the generated binding using the TypeGenerator API.
		TypeGenerator typeBean = null; 

        if (addOperation){
			try {
				IType type = javaProject.findType(packageName, bindingName);
				if (type != null && type.getJavaProject().equals(javaProject)){
	                typeBean = new TypeGeneratorBean(type.getCompilationUnit());
	            }
	            else {
					Status envStatus = new SimpleStatus(this.getClass().getName(),
							MessageResource.instance().getString("ERR_CLASS_NOT_FOUND", packageName+DOT_SEPARATOR+bindingName, javaProject.getElementName()), IStatus.ERROR); //$NON-NLS-1$
					throw new ImportException(envStatus);
	            }
			} catch (JavaModelException e1) {
				throw new ImportException(e1.getStatus());
			}
			
        } else {
    		typeBean = new NewTypeGeneratorBean();
    		((NewTypeGeneratorBean)typeBean).setProjectName(projectName);
    		((NewTypeGeneratorBean)typeBean).setPackageName(packageName);
        	((NewTypeGeneratorBean)typeBean).setClassName(bindingName);
    		((NewTypeGeneratorBean)typeBean).addInterface(packageName+DOT_SEPARATOR+interfaceName);
        }
		    
		// The interface and binding that we are going to generate reference the types in the
		// connector project. Add this as a classpath project for the generator.
		if (addOperation){
		  ((TypeGeneratorBean)interfaceBean).addClasspathProject(defn.getResourceAdapter().getConnectorProject().getName());	
		}
		else {
			((NewTypeGeneratorBean)interfaceBean).addClasspathProject(defn.getResourceAdapter().getConnectorProject().getName());	
		}
		
		// Get the runtime target of the Java project we are adding the interface and binding to.
        IRuntime currentRuntime = ServerCore.getProjectProperties(javaProject.getProject()).getRuntimeTarget();
        
        // Get a handle to the connector project associated with the adapter used to create the 
        // interface and binding.
        IProject proj = defn.getResourceAdapter().getConnectorProject();
        
        // Get the runtime associated with the connector project.
        IRuntime runtime = ServerCore.getProjectProperties(proj).getRuntimeTarget();

        // If the Java project does not have a runtime associated with it and the connector project
        // does have a runtime associated with it, then associate the runtime on the connector project
        // with the Java project. We want this to happen so that we have the correct set of classpath 
        // entries to generate the interface and binding. 
        if (currentRuntime == null && runtime != null){
        	try {
              ServerCore.getProjectProperties(javaProject.getProject()).setRuntimeTarget(runtime, null);
        	} catch (CoreException e) {
				throw new ImportException(e.getStatus());
			}
        }
        
		// Generate the connection factory annotation data to this generated binding.
		
		if (!addOperation){
			J2CTypeTags typeTag = J2CDocletFactory.eINSTANCE.createJ2CTypeTags();

			if (defn.getJNDILookupName() != null) {
				ConnectionFactoryType cf  = J2CDocletFactory.eINSTANCE.createConnectionFactoryType();
				cf.setJndiName(defn.getJNDILookupName());
				typeTag.setConnectionFactory(cf);
			}

			IPropertyDescriptor mcfProperties = defn.getMCFProperties();

			if (mcfProperties != null && mcfProperties.getPropertyFlag() == 1024) {
				ManagedConnectionFactoryType mcf = J2CDocletFactory.eINSTANCE.createManagedConnectionFactoryType();
				mcf.setClass(defn.getManagedConnectionFactoryName());
				typeTag.setManagedConnectionFactory(mcf);

				IResourceAdapterDescriptor descriptor = defn.getResourceAdapter();
				if(descriptor == null){
					IStatus status = new org.eclipse.core.runtime.Status(IStatus.WARNING, "com.ibm.adapter.j2c.codegen", 2, //$NON-NLS-1$
							MessageResource.instance().getString("ERR_CLASS_NOT_FOUND", defn.getManagedConnectionFactoryName(), javaProject.getElementName()), null); //$NON-NLS-1$
					CodegenPlugin.getDefault().getLog().log(status);		
				}
				List list = getLeafProperties((IPropertyGroup)mcfProperties);
				Iterator iter = list.iterator();
				while(iter.hasNext()){
					IPropertyDescriptor property = (IPropertyDescriptor)iter.next();
					if (property != null && property.getPropertyFlag() == 273) {
						ISingleValuedProperty singleProperty = (ISingleValuedProperty) property;
						boolean generate = descriptor == null ? true : (descriptor != null ? (J2CDocletUtil.getJavaBeanPropertyDescriptor(descriptor, defn.getManagedConnectionFactoryName(), 0, singleProperty.getName()) != null) : false);
						if (generateProperty(singleProperty) && generate) {
							ManagedConnectionFactoryPropertyType cfProperty = J2CDocletFactory.eINSTANCE.createManagedConnectionFactoryPropertyType();
							cfProperty.setName(singleProperty.getName());
							cfProperty.setValue(singleProperty.getValue().toString());
							typeTag.getManagedConnectionFactoryProperty().add(cfProperty);
						}
					}
				}
			}
			((NewTypeGeneratorBean)typeBean).setComments(toJavaDocComment(J2CDocletUtil.toAnnotationString(typeTag)+GENERATED_COMMENT));
		}
		
		// Iterate the methods for this interface and add methods to the generator for the
		// interface and binding. Add the J2C method annotation to the binding methods.
		List methodDefinitions= defn.getMethods();
		
		if (methodDefinitions != null) {
			Iterator itr = methodDefinitions.iterator();
		
			while (itr.hasNext()){
		
				OutboundMethodDefinition method = (OutboundMethodDefinition)itr.next();
				J2CMethodTags methodTag = J2CDocletFactory.eINSTANCE.createJ2CMethodTags();
				String methodName = (String)method.getMethodName();
				
				IType inputType = null;
				IType outputType = null;
				
				if (method.getInputData() != null) {
					inputType = getDataType(method.getInputData(), environment, javaProject);
				}
				
				if (method.getOutputData() != null){
					outputType = getDataType(method.getOutputData(), environment, javaProject);
				}
				
				MethodGeneratorBean interfaceMethod = null;
				MethodGeneratorBean typeMethod =null;
				
				// Prepare the MethodGenerator for both the interface and the binding.
		        if (addOperation){
				    interfaceMethod = ((TypeGeneratorBean)interfaceBean).createMethod();
				    typeMethod = ((TypeGeneratorBean)typeBean).createMethod();
		        } else {
				    interfaceMethod = ((NewTypeGeneratorBean)interfaceBean).createMethod();
				    typeMethod = ((NewTypeGeneratorBean)typeBean).createMethod();
		        }
				interfaceMethod.setMethodName(methodName);
				typeMethod.setMethodName(methodName);
				
				// Define the DataBinding for inputs and outputs to the Java class
				DataBindingType dataBnd = J2CDocletFactory.eINSTANCE.createDataBindingType();
				
				// Add the Input and Output data 
				if (inputType != null) {
					// Add the classpath project containing the type to be imported
					interfaceMethod.addClasspathProject(inputType.getJavaProject().getElementName());
					typeMethod.addClasspathProject(inputType.getJavaProject().getElementName());
					// Import Input type
				    interfaceMethod.addArgument(new ParamType(inputType.getFullyQualifiedName()), ARG_PARAMETER);
				    typeMethod.addArgument(new ParamType(inputType.getFullyQualifiedName()), ARG_PARAMETER);
					// Add input data to doclet
					dataBnd.setInput(inputType.getTypeQualifiedName());
				}

				if (outputType != null){
					// Add the classpath project containing the type to be imported
					interfaceMethod.addClasspathProject(outputType.getJavaProject().getElementName());
					typeMethod.addClasspathProject(outputType.getJavaProject().getElementName());
					// import output type
                    interfaceMethod.setReturnType(new ParamType(outputType.getFullyQualifiedName()));
                    typeMethod.setReturnType(new ParamType(outputType.getFullyQualifiedName()));
					// Add output data to doclet
					dataBnd.setOutput(outputType.getTypeQualifiedName());
				}

				// Add a java doc comment to the interface method
				interfaceMethod.setComments(toJavaDocComment(GENERATED_COMMENT));

                // If the command bean property is set for the method, then specify the command on the
				// J2C Doclet.
				
				IPropertyDescriptor commandBeanProperty = writeProperties.getProperty(GENERATE_COMMAND_BEAN_OVERALL_GROUP_NAME+SEPARATOR+method.getMethodName()+
					SEPARATOR+COMMAND_BEAN_PROPERTY_NAME);
				
				if ( commandBeanProperty != null && commandBeanProperty.isEnabled() ) {
					
                    Object value = ((ISingleValuedProperty)commandBeanProperty).getValue();
                    
                    if (value != null){
                    	CommandType commandType = J2CDocletFactory.eINSTANCE.createCommandType();
                        commandType.setClass(value.toString());
                        
                        // get the command bean input name
                        IPropertyDescriptor commandBeanInputNameProperty = writeProperties.getProperty(GENERATE_COMMAND_BEAN_OVERALL_GROUP_NAME+SEPARATOR+method.getMethodName()+
                    			SEPARATOR+COMMAND_BEAN_INPUT_NAME);
                    	
                        value = ((ISingleValuedProperty)commandBeanInputNameProperty).getValue();
                        
                        if (value != null){
                        	commandType.setInputName(value.toString());
                        }

                        // get the command bean output name
                        IPropertyDescriptor commandBeanOutputNameProperty = writeProperties.getProperty(GENERATE_COMMAND_BEAN_OVERALL_GROUP_NAME+SEPARATOR+method.getMethodName()+
                    			SEPARATOR+COMMAND_BEAN_OUTPUT_NAME);
                        
                        value = ((ISingleValuedProperty)commandBeanOutputNameProperty).getValue();
                        
                        if (value != null){
                        	commandType.setOutputName(value.toString());
                        }

                        methodTag.setCommand(commandType);                        
                    }
				}
				
				// Check if the the method has connection specification properties
				IPropertyDescriptor csProperties = method.getConnectionSpecProperties();
				
				if(csProperties != null){

					ConnectionSpecType1 csModel = J2CDocletFactory.eINSTANCE.createConnectionSpecType1();
					
					// Add the connection specification class to the J2C doclet
					methodTag.setConnectionSpec(csModel);
					csModel.setClass(method.getConnectionSpecName());

					// Load the resource adapter descriptor
					IResourceAdapterDescriptor descriptor = J2CDocletUtil.getDescriptorFor(method.getConnectionSpecName(), javaProject);
					if(descriptor == null){
						IStatus status = new org.eclipse.core.runtime.Status(IStatus.WARNING, "com.ibm.adapter.j2c.codegen", 2, //$NON-NLS-1$
								MessageResource.instance().getString("ERR_CLASS_NOT_FOUND", method.getConnectionSpecName(), javaProject.getElementName()), null); //$NON-NLS-1$
						CodegenPlugin.getDefault().getLog().log(status);		
					}
					
					// iterate all the connection specification properties
					// that have been set by the user
					List list = getLeafProperties((IPropertyGroup)csProperties);
					Iterator iter = list.iterator();
					while(iter.hasNext()){
						Object o2 = iter.next();

						if (((IPropertyDescriptor)o2).getPropertyFlag() == 273) {
							ISingleValuedProperty property = (ISingleValuedProperty)o2;
	                        boolean generate = descriptor == null ? true : (descriptor != null ? (J2CDocletUtil.getJavaBeanPropertyDescriptor(descriptor, method.getConnectionSpecName(), 1, property.getName()) != null) : false);
							if (generateProperty(property) && generate){
								ConnectionSpecPropertyType1 csProperty = J2CDocletFactory.eINSTANCE.createConnectionSpecPropertyType1();
								methodTag.getConnectionSpecProperty().add(csProperty);
								csProperty.setName(property.getName());
							    csProperty.setValue(property.getValueAsString());
							}
						}
					}
				}

				// Check if the method has interaction specification properties
				IPropertyDescriptor isProperties = method.getInteractionSpecProperties();
				
				if(isProperties != null){
					
					InteractionSpecType1 isModel = J2CDocletFactory.eINSTANCE.createInteractionSpecType1();

					// Add the interaction specification class to the J2C doclet
					methodTag.setInteractionSpec(isModel);
					isModel.setClass(method.getInteractionSpecName());

					// Load the resource adapter descriptor
					IResourceAdapterDescriptor descriptor = J2CDocletUtil.getDescriptorFor(method.getInteractionSpecName(), javaProject);
					if(descriptor == null){
						IStatus status = new org.eclipse.core.runtime.Status(IStatus.WARNING, "com.ibm.adapter.j2c.codegen", 2, //$NON-NLS-1$
								MessageResource.instance().getString("ERR_CLASS_NOT_FOUND", method.getInteractionSpecName(), javaProject.getElementName()), null); //$NON-NLS-1$
						CodegenPlugin.getDefault().getLog().log(status);		
					}

					// iterate all the interaction specification properties
					// that have been set by the user
					List list = getLeafProperties((IPropertyGroup)isProperties);
					Iterator iter = list.iterator();
					while(iter.hasNext()){
						Object o2 = iter.next();

						if (o2 instanceof ISingleValuedProperty) {
							ISingleValuedProperty property = (ISingleValuedProperty)o2;
	                        boolean generate = descriptor == null ? true : (descriptor != null ? (J2CDocletUtil.getJavaBeanPropertyDescriptor(descriptor, method.getInteractionSpecName(), 2, property.getName()) != null) : false);
							if (generateProperty(property) && generate){
								InteractionSpecPropertyType isProperty = J2CDocletFactory.eINSTANCE.createInteractionSpecPropertyType();
								methodTag.getInteractionSpecProperty().add(isProperty);
								isProperty.setName((property.getName()));
							    isProperty.setValue(property.getValueAsString());
							}
						}						
					}
				}
				
				typeMethod.setComments(toJavaDocComment(J2CDocletUtil.toAnnotationString(methodTag)+GENERATED_COMMENT));        
				
				
				// Add a throws for ResourceException
				interfaceMethod.addException(RESOURCE_EXCEPTION);
				typeMethod.addException(RESOURCE_EXCEPTION);

				
			}
		}
		
		// Generate the interface java code
		try {

			if (monitor != null){
			  monitor.report(MessageResource.instance().getString("DISP_PROG_MSG_GENERATING_CLASS", packageName+DOT_SEPARATOR+interfaceName)); //$NON-NLS-1$
			}	
			interfaceBean.generate();
		} catch (JavaModelException e) {
			throw new ImportException(e.getStatus());
		}
				

		// Generate the binding java code
		try {
			if (monitor != null){
			  monitor.report(MessageResource.instance().getString("DISP_PROG_MSG_GENERATING_CLASS", packageName+DOT_SEPARATOR+bindingName)); //$NON-NLS-1$
			}	
			typeBean.generate();
		} catch (JavaModelException e) {
			throw new ImportException(e.getStatus());
		}		
		return null;
	}
	
	public J2CAnnotationWorkspaceResourceWriter() {
		super();
	    this.name =NAME;
		setAcceptedImportKinds(new QName[]{IMPORT_QNAME});
		this.outputKind =  OUTPUT_QNAME;
		this.setDisplayName(CodegenPlugin.getResourceString(CodegenPlugin.J2C_WRW_DISPLAY_NAME));	
	    this.setDescription(CodegenPlugin.getResourceString(CodegenPlugin.J2C_WRW_DESCRIPTION));
	}

	public J2CAnnotationWorkspaceResourceWriter(QName name,
			QName[] acceptedImportKinds, QName outputKind) {
		super(name, acceptedImportKinds, outputKind,
		CodegenPlugin.getResourceString(CodegenPlugin.J2C_WRW_DISPLAY_NAME),
		CodegenPlugin.getResourceString(CodegenPlugin.J2C_WRW_DESCRIPTION));
	}
	
	/**
	 * Converts string to javadoc comment
	 * @param comment the java doc comment
	 * @return java doc comment
	 */
	private String toJavaDocComment(String comment){
		StringBuffer buffer = new StringBuffer();
		buffer.append(JAVA_DOC_PREFIX);
		buffer.append(comment);
		buffer.append(JAVA_DOC_POSTFIX);
		return buffer.toString();

	}
	
	/**
	 * Returns the IType object for the request data type
	 * @param dataDefinition for the source data
	 * @return IType object
	 * @throws ImportException 
	 */
	private IType getDataType(DataDefinition dataDefinition, IImportEnvironment environment, IJavaProject javaProject ) throws ImportException{
		try {
			URI dataURI = dataDefinition.getDataURI();
			if (dataURI != null){

				URIScheme scheme = environment.getURIFactory().newURIScheme(dataURI.asString());
				if (scheme instanceof EclipseScheme){

					EclipseScheme eclipseScheme = (EclipseScheme)scheme;
					String pathString = eclipseScheme.getPathFromPlatformURI(dataURI.asString());
					pathString = pathString.replaceFirst("platform:/resource", ""); //$NON-NLS-1$ //$NON-NLS-2$
					IPath path = new Path(pathString);
					IFile javaFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

					if (javaFile.exists()){
						IJavaElement javaElement = JavaCore.create(javaFile);

						switch (javaElement.getElementType()) {
						case IJavaElement.COMPILATION_UNIT:
							return ((ICompilationUnit)javaElement).findPrimaryType();
						case IJavaElement.CLASS_FILE:
							return ((IClassFile)javaElement).getType();
						default:
							return null;
						}
					}
					else {
						Status envStatus = new SimpleStatus(this.getClass().getName(),
								MessageResource.instance().getString("ERR_CLASS_NOT_FOUND", 
									javaFile.getName(), javaProject.getElementName()), IStatus.ERROR); //$NON-NLS-1$
						throw new ImportException(envStatus);
					}

				}
			}			
		} catch (URIException e) {  // do nothing 

		}
		Status envStatus = new SimpleStatus(this.getClass().getName(),
				MessageResource.instance().getString("ERR_INVALID_DATA_TYPE", dataDefinition.getDataURI().asString()), IStatus.ERROR); //$NON-NLS-1$
		throw new ImportException(envStatus);

	}
	
	/**
	 * Returns true if a property should be generated
	 * Returns false if the property is null or set to default value
	 * @param property
	 * @return
	 */
	private boolean generateProperty(ISingleValuedProperty property){
		Object value = property.getValue();
		if (value != null) {
			return !value.equals(property.getPropertyType().getDefaultValue());
		}
		return false;
	}
	
	/**
	 * Returns a list of IPropertyDecriptor leaf node properties for the specified 
	 * property group.
	 * @param propertyGroup
	 * @return List of leaf node IPropertyDescriptor objects
	 */
	private List getLeafProperties(IPropertyGroup propertyGroup){
		
		List list = new ArrayList();
		
		Iterator iter = propertyGroup.getProperties().iterator();
		
		IPropertyDescriptor property;
		while(iter.hasNext()){
			property = (IPropertyDescriptor)iter.next();
			if (property  != null && property.getPropertyFlag() == 1024) {
				list.addAll(getLeafProperties((IPropertyGroup)property));
			}
			else {
				if (property  != null && property.getPropertyFlag() == 273) {
				  list.add(property);
				}	
			}
		}
		
		return list;	
	}
	
	public IWorkspaceResourceWriter newInstance() { 
	   return new J2CAnnotationWorkspaceResourceWriter();
	}
	
	/**
	 * Set the add operation flag
	 * @param value
	 */
	public void setAddOperation(boolean value){
		this.addOperation = value;
	}
}
