package com.ibm.adapter.j2c.internal.codegen.util;

import com.ibm.adapter.emd.extension.description.DataDescription;
import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.adapter.j2c.codegen.writer.J2CInboundAdapterAnnotationWriter;
import com.ibm.adapter.j2c.codegen.writer.properties.OperationNamePropertyGroup;
import com.ibm.adapter.j2c.J2CDoclet.BoundedProperty;
import com.ibm.adapter.j2c.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.DataBindingType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletFactory;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletUtil;
import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.adapter.j2c.internal.codegen.inbound.InboundAdapterPatternGenerator;
import com.ibm.adapter.j2c.internal.codegen.inbound.InboundWolaSessionEJBGenerator;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.spi.util.ProjectUtils;
import com.ibm.adapter.util.ParamType;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaPackageProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataBindingDescription;
import commonj.connector.metadata.description.DataBindingGenerator;
import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.InboundFunctionDescription;
import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.SchemaDefinition;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;
import javax.resource.spi.ManagedConnectionFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.apt.core.internal.util.FactoryPath;
import org.eclipse.jdt.apt.core.internal.util.FactoryPathUtil;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.apt.core.util.IFactoryPath;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;

/*
 * Provides methods that support the generation of the J2C specific code.
 */

public class JavaServiceHelper  {
	
	private boolean addOperation = false;
	private IProgressMonitor monitor;
	private IEnvironment environment;
	private IResourceAdapterDescriptor raDescriptor;
	private Map loadedRecordGenerators;
	private Map schemaFileLocations;
	private Map schemaModelLocations;
	private Map rootRecords;
	private boolean isEMDFlow;
	private IPropertyGroup writeProperties;
	private boolean hasEventDescription;
	
	private List<J2CParameterDescription> inList = null;
	private List<J2CParameterDescription> outList = null;
	private boolean hasExposedIn = true; 
	private boolean hasExposedOut = false;
	
	private Map<String ,List<J2CParameterDescription>> exposedIns = null;
	private Map<String ,List<J2CParameterDescription>> exposedOuts = null;
	private boolean conversationMode = false;
	private static int count = 0; 

	/**
	 * Sole constructor.
	 *
	 */
	public JavaServiceHelper(IEnvironment environment) {
		this.loadedRecordGenerators = new HashMap();
		this.schemaFileLocations = new HashMap();
		this.schemaModelLocations = new HashMap();
		this.rootRecords =  new HashMap();
		this.environment = environment;
		
		if (environment == null)
			monitor = new NullProgressMonitor();
		else
			monitor = environment.getProgressMonitor();
	}

	
	protected String getUpperCaseName(String property ) {
		StringBuffer buffer = new StringBuffer();
		if(property !=null && property.length() > 0) {
			buffer.append(property.substring(0,1).toUpperCase());
			buffer.append(property.substring(1));
		}
		return buffer.toString();
	}

	private J2CMethodTags genInExposedDocletModel(J2CMethodTags methodTag, MethodGeneratorBean interfaceMethod, MethodGeneratorBean typeMethod) {
		if (inList != null) {
			for (int i = 0; i < inList.size(); i++) {
				J2CParameterDescription param = inList.get(i);
				interfaceMethod.addArgument(new ParamType(param.getPropertyType().getName()), param.getParameterName());
				typeMethod.addArgument(new ParamType(param.getPropertyType().getName()), param.getParameterName());
				BoundedProperty boundedProperty = null;
				// parameter type 1 binds to the interaction spec, anything else to the connection spec
				if (param.getParameterType() == 1) {
					boundedProperty = J2CDocletFactory.eINSTANCE.createInteractionSpecPropertyType();
					EList<InteractionSpecPropertyType>  interactionSpecProperty = methodTag.getInteractionSpecProperty();
					interactionSpecProperty.add((InteractionSpecPropertyType) boundedProperty);
				} else {
					boundedProperty = J2CDocletFactory.eINSTANCE.createConnectionSpecPropertyType1();
					EList<ConnectionSpecPropertyType1> connectionSpecProperty = methodTag.getConnectionSpecProperty();
					connectionSpecProperty.add((ConnectionSpecPropertyType1) boundedProperty);
				}
				boundedProperty.setName(param.getPropertyName());
				boundedProperty.setArgumentBinding(param.getParameterName());
			}
			return methodTag;
		}
		return methodTag;
	}
	
	 private IType getDataType(DataDescription dataDefinition) {
		DataFile[] dataFiles = dataDefinition.getDataFiles();
        if( dataFiles == null || dataFiles.length == 0 ){
			return null;
		}
		URI dataURI = dataFiles[0].getLocation();
 		if( dataURI != null ){  
	        
			try {
				IFile javaFile = resolve(dataURI);
				if (javaFile == null || !javaFile.exists()) {
					return null;
				}
				IJavaElement javaElement = JavaCore.create(javaFile);
				if (javaElement != null) {
					switch (javaElement.getElementType()) {
					case IJavaElement.COMPILATION_UNIT:
						return ((ICompilationUnit) javaElement).findPrimaryType();
					case IJavaElement.CLASS_FILE:
						try {
							return ((IClassFile) javaElement).getType();
						} catch (Exception exc) {
							//Do nothing.
						}
					default:
						return null;
					}
				}

			} catch (Exception e) {
				//Do nothing.
			}
			return null;
		}
		return null;
	}	

	/**
	 * Describes a new method signature based on the current input or output parameters
	 * @param  inputPars array of ParameterDescriptions
	 * returns ArrayList of String
	 */ 
	public ArrayList getNewMethodSignature(Object[] inputPars){
		
		ArrayList signatureList = new ArrayList();
		for (int i = 0; i <inputPars.length; i++){
			 
			if (inputPars[i] instanceof J2CParameterDescription){				
				J2CParameterDescription j2cParam = (J2CParameterDescription)inputPars[i];				
				if (j2cParam.getStyle() != 2){					
					signatureList.add(j2cParam.getPropertyType().getName());
				}
			} else if (inputPars[i] instanceof DataDescription){
				DataDescription dataDesc = (DataDescription)inputPars[i];
				if (dataDesc.getStyle() != 2){
					IType type = getDataType(dataDesc);
					String sigName = (type != null ? type.getFullyQualifiedName() : null);
					signatureList.add(sigName);						
				}
			}		
		}
		return signatureList;
	}

	private J2CMethodTags genOutExposedDocletModel(J2CMethodTags methodTag,List<J2CParameterDescription> outParams) {				
		
		if (outParams != null) {
			for (int i = 0; i < outParams.size(); i++) {
				
				J2CParameterDescription param = outParams.get(i);	
				if (param.getParameterType() == 1) {
					InteractionSpecReturnPropertyType returnProperty =J2CDocletFactory.eINSTANCE.createInteractionSpecReturnPropertyType();					
					EList<InteractionSpecReturnPropertyType>  interactionSpecReturnProperty = methodTag.getInteractionSpecReturnProperty();
					interactionSpecReturnProperty.add(returnProperty);
					returnProperty.setName(param.getPropertyName());
					returnProperty.setOutputBinding(param.getParameterName());
				}	
			}
			return methodTag;
		}
		return methodTag;
	}
	
	
	private void dump(String msg){
		// intentionally does nothing
	}
	
	@SuppressWarnings("unchecked")
	private void genWrapperBean(IJavaProject javaProject, String projectName, String packageName, String wrapperName, IType outputType, commonj.connector.metadata.description.DataDescription output, List<J2CParameterDescription> expOutlist, int wrapperStyle) {
		TypeGenerator wrapperBean = null;		
		wrapperBean = new NewTypeGeneratorBean();
		((NewTypeGeneratorBean)wrapperBean).setProjectName(projectName);
		((NewTypeGeneratorBean)wrapperBean).setPackageName(packageName);
		((NewTypeGeneratorBean)wrapperBean).setClassName(wrapperName);
		if(wrapperStyle == 2){
			((NewTypeGeneratorBean)wrapperBean).setComments(toJavaDocComment(" * @generated  wrapper\n"));
		}else
		{((NewTypeGeneratorBean)wrapperBean).setComments(toJavaDocComment(" * @generated  MFSwrapper\n"));}
		
		StringBuffer importOutputString = new StringBuffer();	
		if (isEMDFlow) {			
			if (output != null) {								
				if (outputType != null) {
					importOutputString.append(outputType.getFullyQualifiedName());
				} else {					
					importOutputString = new StringBuffer(output.getGenericDataBindingClassName());	
					importOutputString.append(".");
					importOutputString.append(output.getName().getLocalPart());
				}
			} 						
		} else {	
			if (outputType != null) {
				importOutputString.append(outputType.getFullyQualifiedName());
			}			
		}
		
		if(importOutputString.length() > 0)
			((NewTypeGeneratorBean)wrapperBean).addImportStatement(importOutputString.toString());
		
		for (int i = 0; i < expOutlist.size(); i++) {			
			J2CParameterDescription param = expOutlist.get(i);
			((NewTypeGeneratorBean)wrapperBean).setComments(toJavaDocComment(" * @generated\n"));
			StringBuffer exposedField = new StringBuffer();
			exposedField.append(param.getPropertyType().getName());
			exposedField.append(":"); 
			exposedField.append(param.getParameterName());
			
			((NewTypeGeneratorBean)wrapperBean).addField("private "+param.getPropertyType().getName() + " " + param.getParameterName());							

		}
		
		
		if (outputType != null) {						
			((NewTypeGeneratorBean)wrapperBean).setComments(toJavaDocComment(" * @generated\n"));

			StringBuffer responseField = new StringBuffer( outputType.getTypeQualifiedName());			
			responseField.append(":response");
			
			((NewTypeGeneratorBean)wrapperBean).addField("private "+outputType.getTypeQualifiedName() + " " + outputType.getTypeQualifiedName() + "response" );							
							
			
		}
	
		StringBuffer body = new StringBuffer();	
		
		for (int i = 0; i < expOutlist.size(); i++) {			
			J2CParameterDescription param = expOutlist.get(i);
			StringBuffer exposedField = new StringBuffer();
			exposedField.append(param.getPropertyType().getName());
			exposedField.append(":"); 
			exposedField.append(param.getParameterName());		
			
			body.append(toJavaDocComment(" * @generated\n"));

			body.append("public void set" + getUpperCaseName(param.getParameterName()) + "(" + param.getPropertyType().getName() + " in) {" + "\n");		
						
			body.append("\t" + param.getParameterName() +"=in;  \n");		
			body.append("}" + "\n");							

			String cname = param.getParameterName();
			if(cname.equalsIgnoreCase("convID")||cname.equalsIgnoreCase("convEnded")||cname.equalsIgnoreCase("useConvID")){
				conversationMode = true;
			}


			body.append(toJavaDocComment(" * @generated\n"));
			body.append("public" + " " + param.getPropertyType().getName() + " " + "get" + getUpperCaseName(param.getParameterName()) +" () {" + "\n");			
			body.append("\t  return " + param.getParameterName() + " ;\n");
	
			body.append("}" + "\n");							

		}
		
		
		
		if (outputType != null) {			
			body.append(toJavaDocComment(" * @generated\n"));
			body.append("public void " + "set" + getUpperCaseName(outputType.getTypeQualifiedName()) + "response(" + outputType.getTypeQualifiedName() + " in) {" + "\n");			
			body.append("\t "+ outputType.getTypeQualifiedName() + "response" +"=in; \n");
			body.append("}"+"\n");	
			
			body.append(toJavaDocComment(" * @generated\n"));
			body.append("public " + outputType.getTypeQualifiedName() + " " + "get" + getUpperCaseName(outputType.getTypeQualifiedName()) +"response() {" + "\n");
			body.append("\t return " + outputType.getTypeQualifiedName() + "response ;\n");
			body.append("}"+"\n");			
		}
		
		((NewTypeGeneratorBean)wrapperBean).setBody(body.toString());	
		
		try {
			 
			wrapperBean.generate();
		} catch (JavaModelException e) {
			dump("Problems generating wrapper bean");
		}	
	}
	

	
	@SuppressWarnings("unchecked")
	private void setMFSExposed(J2CServiceDescription definition){
		conversationMode = false;
		exposedIns = definition.getFunctionExposedInputs();
		exposedOuts = definition.getFunctionExposedOutputs();
		if(exposedIns!=null && !exposedIns.isEmpty())	hasExposedIn = true;
		if(exposedOuts!=null && !exposedOuts.isEmpty())	hasExposedOut = true;
	}
	/*
	 * Get list of classpath entries for specified project
	 * @param	IProject
	 * @return	IClasspathEntry[] 
	 */
	public static IClasspathEntry[] getJavaClasspath(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				IClasspathEntry[] classpathEntries = javaProject.getRawClasspath();
				return classpathEntries;
			}
		} catch (JavaModelException ie) {
		}
		return new IClasspathEntry[0];
	}
	
	public static IWorkspace getWorkspace() {
		IWorkspace workspace = null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (root != null)
			workspace = root.getWorkspace();
		return workspace;
	}

	/**
	 * Get projects on the classpath of the given project 
	 * @param project IProject
	 * @return Vector of dependent IProject elements
	 */
	public Vector getConnectorProjectsOnClassPath(IProject project) {
		IClasspathEntry[] classPathEntries = getJavaClasspath(project);
		Vector dependentProjects = new Vector();

		for (int i = 0; classPathEntries.length > i; i++) {
			if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) {
				String sPath = classPathEntries[i].getPath().toString();
				int indx = sPath.lastIndexOf("/");
				String projectName = sPath;

				if (indx != -1) {
					projectName = projectName.substring(indx + 1);
				}

				IProject depProj = 	getWorkspace().getRoot().getProject(projectName);
				if (depProj.exists() && JavaEEProjectUtilities.isJCAProject(depProj)) {
				}
				dependentProjects.add(depProj);
			}
		}
		return dependentProjects;
	}
	
	
	/**
	 * Checks if any projects are on the classpath of the given project
	 * @param project IProject
	 * @return true if any project is on the classpath
	 */
	public boolean isConnectorProjectOnClassPath(IProject jproject) {
		Vector lists = getConnectorProjectsOnClassPath(jproject);
		if (lists != null && !lists.isEmpty()) {
			for (int i = 0; i < lists.size(); i++) {
				((IProject) lists.get(i)).getName();
			}
			return true;
		}
		return false;
	}

	
	private ConnectionSpec getConnectionSpecClass(IResourceAdapterDescriptor raDescriptor) {
		ConnectionSpec cs = null;
		try {
			if (raDescriptor == null || raDescriptor.getConnectionSpecNames() == null) {
				return null;
			}
			if (raDescriptor.getConnectionSpecNames().length <= 0) {
					// no connection spec 
				return null;
			}
			cs = (ConnectionSpec) raDescriptor.getConnectionSpecClass(raDescriptor.getConnectionSpecNames()[0]).newInstance();
		} catch (IllegalAccessException e) {
			// no connection spec
			return null;
		} catch (InstantiationException x) {
				// no connection spec 
			return null;
		}
		return cs;
	}
	
	/*
	 * Generates the Java Connector artifacts based on the specified deployment object
	 * for the Java Classes Connector. Call this method to generate the Java Connector 
	 * facade (an business interface and implementation skeleton) classes.
	 * @param  definition a deployment object
	 * @throws BaseException if an error occurs while generating the connector Java facades
	 */
	
	@SuppressWarnings("unchecked")
	public void generateJ2C(IPublishingSet publishingSet, J2CServiceDescription definition) throws BaseException {	
		
	 Map specialHash = null;		
	 Map deltaHash = null;
	 
	 ServiceDescription serviceDescription = definition.getServiceDescription();		 
	 raDescriptor = definition.getResourceAdapterDescriptor();
	 	
	 isEMDFlow = (raDescriptor.getExtendedData().containsKey("EMD_DESCRIPTOR") && 
			 definition.getServiceDescription().getMetadataConnectionConfiguration() != null);
	 
	 ArrayList signatureLists = null;
	 
	 writeProperties = publishingSet.createPublishingProperties();
		 if(isEMDFlow){
		 setMFSExposed(definition); 
		 }else{ 
		 specialHash = definition.getFunctionExposedOutputs();
		 deltaHash = definition.getFunctionExposedInputs();
		 	}
		
		HashMap methodsDelta = new HashMap();
		if(deltaHash != null && deltaHash.size() > 0){	
			 methodsDelta = (HashMap)deltaHash.get("editDelta");
			}
		
		IPropertyGroup saveLocationPG = null;
		if (isEMDFlow) {
			saveLocationPG = (IPropertyGroup) writeProperties.getProperty("SAVE_LOCATION_PG_NAME");	
		} else {
			 saveLocationPG = writeProperties;
		}
		
	
		JavaProjectProperty projectProperty = (JavaProjectProperty) saveLocationPG.getProperty("Project");		
		if(projectProperty == null){
			IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
					NLS.bind(MessageResource.ERR_INVALID_WRITE_PROPERTY, "Project"), null);
			throw new BaseException(envStatus);
		}			
		IJavaProject javaProject = (IJavaProject)projectProperty.getValue();	
		if(javaProject == null){			
				IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
						MessageResource.ERR_PROJECT_DOES_NOT_EXIST, null);
				throw new BaseException(envStatus);
		}
		
		/* Add builder for annotation processing */
		ProjectUtils.addBuilderToProject(javaProject.getProject(), "com.ibm.zcc.ws.rapiddeploy.annotations.core.AnnotationBuilder", environment);
		
		String projectName = javaProject.getElementName();

		
		JavaPackageProperty packageProperty = (JavaPackageProperty) saveLocationPG.getProperty("PackageName");		
		if(packageProperty == null){
			IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
					NLS.bind(MessageResource.ERR_INVALID_WRITE_PROPERTY, "PackageName"), null);
			throw new BaseException(envStatus);
		}			
		String packageName = (packageProperty.isSet() ? packageProperty.getValueAsString() : null);

		
		JavaClassNameProperty interfaceProperty = (JavaClassNameProperty) saveLocationPG.getProperty("InterfaceName");		
		if(interfaceProperty == null){
			IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
					NLS.bind(MessageResource.ERR_INVALID_WRITE_PROPERTY, "InterfaceName"), null);
			throw new BaseException(envStatus);
		}			
		String interfaceName = (interfaceProperty.isSet() ? interfaceProperty.getValueAsString() : null);

		
		/* Create interface bean */		
		if (monitor != null)
			monitor.setTaskName(MessageResource.DISP_PROG_MSG_PROCESS_META_DATA);
				
		TypeGenerator interfaceBeanProxy = null;
		if (addOperation) {
			try {
				IType type = javaProject.findType(packageName, interfaceName);
				if (type == null || !type.getJavaProject().equals(javaProject)) {
					IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen",
											4, NLS.bind(MessageResource.ERR_CLASS_NOT_FOUND,
											packageName + "." + interfaceName, javaProject.getElementName()), null);
					throw new BaseException(envStatus);				
				}

				interfaceBeanProxy = new TypeGeneratorBean(type.getCompilationUnit());
			} catch ( JavaModelException exception) {
				exception.printStackTrace();
				throw new BaseException(exception.getStatus());										
			}
		} else {
			interfaceBeanProxy = new NewTypeGeneratorBean();
			((NewTypeGeneratorBean)interfaceBeanProxy).setProjectName(projectName);
			((NewTypeGeneratorBean)interfaceBeanProxy).setPackageName(packageName);
			((NewTypeGeneratorBean)interfaceBeanProxy).setClassName(interfaceName);
			((NewTypeGeneratorBean)interfaceBeanProxy).setIsInterface(true);
			((NewTypeGeneratorBean)interfaceBeanProxy).setComments(toJavaDocComment(" * @generated\n"));
		}
		final TypeGenerator interfaceBean = interfaceBeanProxy;

	
		JavaClassNameProperty bindingNameProperty = (JavaClassNameProperty) saveLocationPG.getProperty("BindingName");
		//The binding name property may be null.
		
		String bindingName = (bindingNameProperty != null && bindingNameProperty.getValue()!= null? bindingNameProperty.getValue().toString() : null);
		
		
		TypeGenerator typeBeanProxy = null;
		if (addOperation) {
			try {
				IType type = javaProject.findType(packageName, bindingName);
				if (type == null || !type.getJavaProject().equals(javaProject)) {
					IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen",
										4, NLS.bind(MessageResource.ERR_CLASS_NOT_FOUND,
											packageName + "." + bindingName, javaProject.getElementName()), null);
					throw new BaseException(envStatus);					
				}
				
				typeBeanProxy = new TypeGeneratorBean(type.getCompilationUnit());
			} catch (JavaModelException exception) {
				exception.printStackTrace();
				throw new BaseException(exception.getStatus());										
			}
		} else {
			typeBeanProxy = new NewTypeGeneratorBean();
			((NewTypeGeneratorBean)typeBeanProxy).setProjectName(projectName);
			((NewTypeGeneratorBean)typeBeanProxy).setPackageName(packageName);
			((NewTypeGeneratorBean)typeBeanProxy).setClassName(bindingName);
			((NewTypeGeneratorBean)typeBeanProxy).addInterface(packageName + "." + interfaceName);
		}
		final TypeGenerator typeBean = typeBeanProxy;

			
		boolean connectorProjfound = isConnectorProjectOnClassPath(javaProject.getProject());
		if (addOperation) {
			if (!connectorProjfound) {
				((TypeGeneratorBean)interfaceBean).addClasspathProject(raDescriptor.getConnectorProject().getName());
			}
		} else {
			if (!connectorProjfound) {
					((NewTypeGeneratorBean)interfaceBean).addClasspathProject(raDescriptor.getConnectorProject().getName());
					
			}
		}
		if (!addOperation) {
			J2CTypeTags typeTag = J2CDocletFactory.eINSTANCE.createJ2CTypeTags();

			if(definition.getJNDILookupName() != null){
				ConnectionFactoryType cf = J2CDocletFactory.eINSTANCE.createConnectionFactoryType();
				cf.setJndiName(definition.getJNDILookupName());
				typeTag.setConnectionFactory(cf);
			}

			OutboundConnectionConfiguration connConf = ((OutboundServiceDescription) serviceDescription).getOutboundConnectionAdvancedConfiguration();
			
			if(connConf != null) {
				setManagedConnectionFactoryType(typeTag, connConf);
			}

			if (!isEMDFlow) {
				ConnectionSpec modifiedCSBean = 
					((com.ibm.adapter.emd.extension.description.OutboundServiceDescription) serviceDescription).getConnectionSpec();
				if (modifiedCSBean != null) {
					setConnectionSpecType(typeTag, modifiedCSBean);			
				}
			} else {		
				ConnectionSpec csBean = getConnectionSpecClass(raDescriptor);
				if (csBean != null) {
					setConnectionSpecType(typeTag, csBean);			
				}
			}

			
			((NewTypeGeneratorBean)typeBean).setComments(
					toJavaDocComment(J2CDocletUtil.toAnnotationString(typeTag)
							+ " * @generated\n"));
		}
			
		List methodDefinitions = Arrays.asList(serviceDescription.getFunctionDescriptions());		
		if (methodDefinitions != null) {       			                
			Iterator itr = methodDefinitions.iterator();
	        while(itr.hasNext()) { 
	        
	        	OutboundFunctionDescription method = (OutboundFunctionDescription)itr.next();
	        	J2CMethodTags methodTag = J2CDocletFactory.eINSTANCE.createJ2CMethodTags(); 
				String methodName = method.getName();
					
				if (isEMDFlow) {	
					if (exposedIns != null && !exposedIns.isEmpty()) 	inList =  exposedIns.get(methodName);	
					if (exposedOuts != null && !exposedOuts.isEmpty())	outList =  exposedOuts.get(methodName);	
				}
				/* Create business method  */
	        	MethodGeneratorBean interfaceMethod = null;
				MethodGeneratorBean typeMethod = null;
				if (addOperation) {
					interfaceMethod = ((TypeGeneratorBean)interfaceBean).createMethod();
					typeMethod = ((TypeGeneratorBean)typeBean).createMethod();
				} else {
					interfaceMethod = ((NewTypeGeneratorBean)interfaceBean).createMethod();
					typeMethod = ((NewTypeGeneratorBean)typeBean).createMethod();
				}
				interfaceMethod.setMethodName(methodName);
				typeMethod.setMethodName(methodName);

				 IPropertyDescriptor[] commandBeanProperties = getCommandBeanProperties(methodName);
				if( commandBeanProperties != null && commandBeanProperties[0] != null && commandBeanProperties[0].isEnabled())
	        	{
					Object value = ((ISingleValuedProperty) commandBeanProperties[0]).getValue();
					if( value!= null){
						CommandType commandType = J2CDocletFactory.eINSTANCE.createCommandType();
						commandType.setClass(value.toString());
						value = ((ISingleValuedProperty) commandBeanProperties[1]).getValue();
						if( value!= null)
							commandType.setInputName(value.toString());
						value = ((ISingleValuedProperty) commandBeanProperties[2]).getValue();
						if( value!= null)
							commandType.setOutputName(value.toString()); 
						methodTag.setCommand(commandType);
					}
	        	}
				
				if (isEMDFlow) {
				
					InteractionSpec modifiedISBean = method.getInteractionSpec();
					if (modifiedISBean != null) {
						setInteractionSpecType(methodTag, modifiedISBean);
					}	
				} else {			
					InteractionSpec modifiedISBean = method.getInteractionSpec();
					if (modifiedISBean != null) {
						setInteractionSpecTypeForEditCase(methodTag, modifiedISBean, (com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription)method);
					}			
				}

				DataBindingType dataBnd = J2CDocletFactory.eINSTANCE.createDataBindingType(); 	
				if(isEMDFlow)
	        	{
					commonj.connector.metadata.description.DataDescription input = method.getInputDataDescription();
					if (input != null) {
						IType inputType = getDataType(input, environment, javaProject);
						if (inputType != null) {
							interfaceMethod.addClasspathProject(javaProject.getElementName());
							typeMethod.addClasspathProject(javaProject.getElementName());
							String name = null;
							String arg = (name != null ? name : "arg");
							
							interfaceMethod.addArgument(new ParamType(inputType.getFullyQualifiedName()), arg);
							typeMethod.addArgument(new ParamType(inputType.getFullyQualifiedName()), arg);
					
							dataBnd.setInput(inputType.getTypeQualifiedName());

						}
					}
					
				
					if (hasExposedIn) {				
						methodTag = genInExposedDocletModel(methodTag, interfaceMethod, typeMethod);				
					}
				
					commonj.connector.metadata.description.DataDescription output = method.getOutputDataDescription();
					if (output != null) {					
						IType outputType = getDataType(output, environment, javaProject);
						
						if (outputType != null) {							
							if (hasExposedOut && (outList !=null && !outList.isEmpty())) {
								StringBuffer wrapNameB = new StringBuffer();
								wrapNameB.append(method.getName());
								wrapNameB.append(outputType.getTypeQualifiedName());
								wrapNameB.append("Wrapper");
								
								String wrapName = wrapNameB.toString();
								genWrapperBean(javaProject, projectName, packageName, wrapName, outputType, output, outList, 1);	
								methodTag = genOutExposedDocletModel(methodTag, outList);							
								interfaceMethod.addClasspathProject(outputType.getJavaProject().getElementName());
								typeMethod.addClasspathProject(outputType.getJavaProject().getElementName());

								ParamType newWrapReturnType = new ParamType(wrapName);
								interfaceMethod.setReturnType(newWrapReturnType);
								typeMethod.setReturnType(newWrapReturnType); 
								
								dataBnd.setOutput(wrapName);
								
							}else{
							interfaceMethod.addClasspathProject(outputType.getJavaProject().getElementName());
							typeMethod.addClasspathProject(outputType.getJavaProject().getElementName());
							ParamType newReturnType = new ParamType(outputType.getFullyQualifiedName());
							interfaceMethod.setReturnType(newReturnType);
							typeMethod.setReturnType(newReturnType); 
							
							dataBnd.setOutput(outputType.getTypeQualifiedName());
							}
						}
					} //output!=null
				}else{	
					dump("notEMDFlow");
					ParameterDescription[] parameters = ((com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription)method).getParameterDescriptions();
					signatureLists =getNewMethodSignature(parameters);
					ArrayList cicsimsOutList = new ArrayList();	
					boolean hasOutputVoid = true;
					StringBuffer wrapNameB = null;
					
					if (specialHash != null && !specialHash.isEmpty() ){
						ArrayList outputContext = (ArrayList)specialHash.get(methodName);
						if(outputContext!= null && outputContext.size() >=1) {
							String longName = (String)outputContext.get(0);
							String stripoff = packageName+".";
							longName = longName.replace(stripoff,"");
							wrapNameB = new StringBuffer(longName);
						}
					}
					
					if (parameters != null) { 
						
						for (int i = 0; i < parameters.length; i++) { 	           
							ParameterDescription parameter = parameters[i];
							if (parameter instanceof J2CParameterDescription && ((J2CParameterDescription)parameter ).getParameterType() == 1 && parameter.getStyle() == 2) {
								cicsimsOutList.add(parameter);
							}
							else if (parameter instanceof DataDescription && parameter.getStyle() != 1) {
								hasOutputVoid = false;
							}
						}
										
						for (int i = 0; i < parameters.length; i++) {
							ParameterDescription parameter = parameters[i];
							if (parameter.getStyle() == 1 || parameter.getStyle() == 0) {
								if (parameter instanceof DataDescription) {	
									DataDescription input = (DataDescription)parameter;
									if (input != null) { 
											
											IType inputType = getDataType(input, environment, javaProject);
											if (inputType != null) {
												interfaceMethod.addClasspathProject(javaProject.getElementName());
												typeMethod.addClasspathProject(javaProject.getElementName());
												String name =  null;
												String arg = (name != null ? name : "arg");
												
													interfaceMethod.addArgument(new ParamType(inputType.getFullyQualifiedName()), arg);
													typeMethod.addArgument(new ParamType(inputType.getFullyQualifiedName()), arg);
											
													dataBnd.setInput(inputType.getTypeQualifiedName());
											}
									}
											
								}else if (parameter instanceof J2CParameterDescription) {								
									J2CParameterDescription param = (J2CParameterDescription)parameter;	
									interfaceMethod.addArgument(new ParamType(param.getPropertyType().getName()), param.getParameterName());
									typeMethod.addArgument(new ParamType(param.getPropertyType().getName()), param.getParameterName());										
									BoundedProperty boundedProperty = null;   
									EList<InteractionSpecPropertyType> interactionSpecProperty =  methodTag.getInteractionSpecProperty();  

									if (param.getParameterType() == 0) {
										boundedProperty = J2CDocletFactory.eINSTANCE.createConnectionSpecPropertyType1();										
										EList<ConnectionSpecPropertyType1> connectionSpecProperty = methodTag.getConnectionSpecProperty();
										connectionSpecProperty.add((ConnectionSpecPropertyType1) boundedProperty);
										
									} else  if (param.getParameterType() == 1) {
										boundedProperty = J2CDocletFactory.eINSTANCE.createInteractionSpecPropertyType();		
										EList<InteractionSpecPropertyType>  interactionSpecProperty1 = methodTag.getInteractionSpecProperty();
										interactionSpecProperty1.add((InteractionSpecPropertyType) boundedProperty);

									}												
									boundedProperty.setName(param.getPropertyName());
									boundedProperty.setArgumentBinding(param.getParameterName());

								
								}	
							}
										
							if (parameter.getStyle() == 2 || parameter.getStyle() == 0) {
							
									if (parameter instanceof DataDescription) { 
								
										DataDescription output = (DataDescription)parameter;
										if (output != null) { 									
											
											IType outputType = getDataType(output, environment, javaProject);
											
											if (outputType != null) {											
												interfaceMethod.addClasspathProject(outputType.getJavaProject().getElementName());
												typeMethod.addClasspathProject(outputType.getJavaProject().getElementName());
												
												if (cicsimsOutList.size() == 0) {
													interfaceMethod.setReturnType(new ParamType(outputType.getFullyQualifiedName()));
													typeMethod.setReturnType(new ParamType(outputType.getFullyQualifiedName())); 
																									
													dataBnd.setOutput(outputType.getTypeQualifiedName());
												}else{
													if( wrapNameB == null || wrapNameB.length() == 0){
														wrapNameB = new StringBuffer();
														wrapNameB.append(method.getName());
														wrapNameB.append(outputType.getTypeQualifiedName());
														wrapNameB.append("Wrapper");
													}	
													String wrapName = wrapNameB.toString();
	
													try{
														genWrapperBean(javaProject, projectName, packageName, wrapName, outputType, output, cicsimsOutList, 2);				
													}catch (Exception exc){
		
													}
													ParamType wrapReturnType = new ParamType(packageName+ "." + wrapName);
																							
													methodTag = genOutExposedDocletModel(methodTag,cicsimsOutList);								
													interfaceMethod.setReturnType(wrapReturnType);
													typeMethod.setReturnType(wrapReturnType); 
													
													dataBnd.setOutput(wrapName);
	
												}
												}														
										
										}
									}
								}
							} 
								
								if (hasOutputVoid && cicsimsOutList.size() > 0){
									if(wrapNameB == null ||wrapNameB.length() == 0){
										wrapNameB = new StringBuffer();
										wrapNameB.append(method.getName());
										wrapNameB.append("Wrapper");
									}
									String wrapName = wrapNameB.toString();
								
									try{
										genWrapperBean(javaProject, projectName, packageName, wrapName, null, null, cicsimsOutList, 2); 				
									}catch (Exception exc){
		
									}
									methodTag = genOutExposedDocletModel(methodTag,cicsimsOutList);								
									interfaceMethod.setReturnType(new ParamType(wrapName));
									typeMethod.setReturnType(new ParamType(wrapName)); 
									
									dataBnd.setOutput(wrapName);
									
								}
							} 
							
					}

				interfaceMethod.setComments(toJavaDocComment(" * @generated\n"));
				String deltaStrings = "";
				if(methodsDelta != null && methodsDelta.size() > 0)
				{	
					
					String methodKey = methodName + ":" + signatureLists.toString();
					List tagList = (List)methodsDelta.get(methodKey);
					if(tagList != null && tagList.size() > 0){
						dump(tagList.toString());
					}
					if(tagList != null)
					for (int t=0;t < tagList.size();t++)
					{
						if (tagList.get(t) instanceof TagElement) {
							TagElement te = (TagElement)tagList.get(t);
							if(te != null)
							{
								dump(te.toString());
								deltaStrings += te.toString();
							}
						}
					}
				}
				
				if(!isEMDFlow){
					Object csBean =  ((com.ibm.adapter.emd.extension.description.OutboundServiceDescription)serviceDescription).getConnectionSpec();
					String csClassName = (csBean != null ? csBean.getClass().getName() : null);
					checkForWolaCICSChannel(typeMethod, methodTag, csClassName, javaProject);
				}

				if (deltaStrings != null && deltaStrings.length() > 0){
					typeMethod.setComments(toJavaDocComment(J2CDocletUtil.toAnnotationString(methodTag) + deltaStrings));			 	
				} else{
					typeMethod.setComments(toJavaDocComment(J2CDocletUtil.toAnnotationString(methodTag) + " * @generated\n"));
				}
		
				/* Add exceptions */
				interfaceMethod.addException("javax.resource.ResourceException");
				typeMethod.addException("javax.resource.ResourceException");
			}
		
		}

								
		WorkspaceJob aJob = new WorkspaceJob(MessageResource.RECORD_GEN_JOB_NAME) {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				Environment env = new Environment(monitor, environment.getLog());	
				
				IProject connectorProject = raDescriptor.getConnectorProject();
				IFacetedProject facetedConnectorProject = ProjectFacetsManager.create(connectorProject, true, env.getProgressMonitor());
				IRuntime runtime = facetedConnectorProject.getPrimaryRuntime();
				
				ProjectUtils.addWebsphereContainerToClasspath(javaProject, runtime, env);
				ProjectUtils.addProjectToClassPath(javaProject, connectorProject, env, true);
				/* Generate interface bean */
				if (monitor != null) {
					monitor.setTaskName(NLS.bind(MessageResource.DISP_PROG_MSG_GENERATING_CLASS, packageName + "." + interfaceName));
				}
				try {
					interfaceBean.generate();
				} catch (Exception iexc) {
					iexc.printStackTrace();

					Status status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen",
							4, iexc.getMessage(), iexc);
					throw new CoreException(status);
				}
																		
				/* Generate binding bean */
				if (monitor != null) {
					monitor.setTaskName(NLS.bind(MessageResource.DISP_PROG_MSG_GENERATING_CLASS, packageName + "." + bindingName));
				}
				try {
					
					typeBean.generate();
				} catch (Exception exc) {
					exc.printStackTrace();

					Status status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen",
											4, exc.getMessage(), exc);
					throw new CoreException(status);
				}		
									
				return Status.OK_STATUS;
			}														
		};
	
		aJob.setRule(ResourcesPlugin.getWorkspace().getRoot());
		aJob.schedule();
		IStatus st = null;
		try {
			aJob.join();
			st = aJob.getResult();
			if (st.getCode() == 4) {
				throw new InterruptedException();
			}
		} catch (InterruptedException exc) {
			exc.printStackTrace();
			if (st != null) {
				throw new BaseException(st);
			}
		}
	}
	
	
	protected IPropertyDescriptor[] getCommandBeanProperties(String methodName ){	
		try{			
			IPropertyGroup cbGroup = (IPropertyGroup)writeProperties.getProperty("CommandBean");
		if( cbGroup != null) {
			IPropertyDescriptor[] properties = new IPropertyDescriptor[3];
			IPropertyDescriptor cbProperty = cbGroup.getProperty(new Path(new StringBuffer(methodName).append("/").append("CommandBeanName").toString()));
			if (cbProperty != null ){
				properties[0] = cbProperty;
				properties[1] = cbGroup.getProperty(new Path(new StringBuffer(methodName).append("/").append("Input").toString()));
				properties[2] = cbGroup.getProperty(new Path(new StringBuffer(methodName).append("/").append("Output").toString()));
				return properties;
			}
			else{			 
				 ITreeProperty cbTreeProperty = (ITreeProperty)cbGroup.getProperty("CommandBean_TP");
				 if ( cbTreeProperty != null){					 
					 INodeProperty roots[]=  (INodeProperty[])(cbTreeProperty.getRoot().getChildren());						
				
					 for(int i =0; i < roots.length ;i++){
						 if ( methodName.equals(roots[i].getName())){
							 IPropertyGroup configPG = roots[i].getActiveConfigurationProperties();
							 if (configPG != null){
								 cbProperty = configPG.getProperty(new Path("CommandBeanName"));
								if( cbProperty != null){
									properties[0] = cbProperty;
									properties[1] = configPG.getProperty(new Path("Input"));
									properties[2] = configPG.getProperty(new Path("Output"));
									return properties;
								}	
								 
							 }
							 return null;
						 }
					 }
				 }	 
			}
			}
		 }catch(Exception exc) {
			return null;
		} 
		 return null;
		
	}

	

	@SuppressWarnings("unchecked")
	public void generateJ2CInbound(IPublishingSet publishingSet) throws BaseException {
  
		J2CInboundAdapterAnnotationWriter.InboundAdapterPublishingObject publishingObject = (J2CInboundAdapterAnnotationWriter.InboundAdapterPublishingObject)publishingSet.getPublishingObjects()[0];
		
		J2CServiceDescription serviceDescriptionWrapper = publishingObject.getServiceDescription();
		
		InboundServiceDescription serviceDescription = (InboundServiceDescription)serviceDescriptionWrapper.getServiceDescription();
        raDescriptor = serviceDescriptionWrapper.getResourceAdapterDescriptor();
        
		writeProperties = publishingSet.createPublishingProperties();	
		
		
		IPropertyGroup saveLocationPG = (IPropertyGroup) writeProperties.getProperty("SAVE_LOCATION_PG_NAME");
		
		
		JavaProjectProperty projectProperty = (JavaProjectProperty) saveLocationPG.getProperty("EJBProject");		
		if(projectProperty == null){
			IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
					NLS.bind(MessageResource.ERR_INVALID_WRITE_PROPERTY, "EJBProject"), null);
			throw new BaseException(envStatus);
		}			
		IJavaProject javaProject = (IJavaProject)projectProperty.getValue();	
		if(javaProject == null){			
				IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
						MessageResource.ERR_PROJECT_DOES_NOT_EXIST, null);
				throw new BaseException(envStatus);
		}
		
		String projectName = javaProject.getElementName();

		
		JavaPackageProperty packageProperty = (JavaPackageProperty) saveLocationPG.getProperty("PackageName");		
		if(packageProperty == null){
			IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
					NLS.bind(MessageResource.ERR_INVALID_WRITE_PROPERTY, "PackageName"), null);
			throw new BaseException(envStatus);
		}			
		String packageName = (packageProperty.isSet() ? packageProperty.getValueAsString() : null);

		
		JavaClassNameProperty localInterfaceProperty = (JavaClassNameProperty) saveLocationPG.getProperty("LocalInterfaceName");		
		if(localInterfaceProperty == null){
			IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
					NLS.bind(MessageResource.ERR_INVALID_WRITE_PROPERTY, "LocalInterfaceName"), null);
			throw new BaseException(envStatus);
		}			
		

		
		/* Create interface bean */		
		if (monitor != null)
			monitor.setTaskName(MessageResource.DISP_PROG_MSG_PROCESS_META_DATA);
				
		JavaClassNameProperty statelessEJBNameProperty = (JavaClassNameProperty) saveLocationPG.getProperty("StatelessEJBName");
		String statelessEJBName = (statelessEJBNameProperty.isSet() ? statelessEJBNameProperty.getValueAsString() : null);
		
		
	
		if ("WOLA".equals(raDescriptor.getConnector().getEisType())) {
			InboundWolaSessionEJBGenerator generator = new InboundWolaSessionEJBGenerator(javaProject, packageName,
					statelessEJBName, serviceDescription.getFunctionDescriptions(),
					serviceDescriptionWrapper.getJNDILookupName(), raDescriptor.getConnectorProject(), this, environment);
			generator.generate();
			return;
		}
		
		String localInterfaceName = (localInterfaceProperty.isSet() ? localInterfaceProperty.getValueAsString() : null);
		TypeGenerator localInterface = new InboundAdapterPatternGenerator();
		((InboundAdapterPatternGenerator)localInterface).setProjectName(projectName);
		((InboundAdapterPatternGenerator)localInterface).setPackageName(packageName);
		((InboundAdapterPatternGenerator)localInterface).setClassName(localInterfaceName);
		((InboundAdapterPatternGenerator)localInterface).setIsInterface(true);
		((InboundAdapterPatternGenerator)localInterface).addImportStatement("javax.annotation.Generated");	
	
		//create stateless EJB bean
		TypeGenerator statelessEJB = new InboundAdapterPatternGenerator();
		((InboundAdapterPatternGenerator)statelessEJB).setServiceDescriptionWrapper(serviceDescriptionWrapper);
		((InboundAdapterPatternGenerator)statelessEJB).setProjectName(projectName);
		((InboundAdapterPatternGenerator)statelessEJB).setPackageName(packageName);
		((InboundAdapterPatternGenerator)statelessEJB).setClassName(statelessEJBName);
		((InboundAdapterPatternGenerator)statelessEJB).addInterface(packageName +"."+localInterfaceName);
		((InboundAdapterPatternGenerator)statelessEJB).addImportStatement("javax.annotation.Generated");
		((InboundAdapterPatternGenerator)statelessEJB).addImportStatement("javax.ejb.Local");		
		((InboundAdapterPatternGenerator)statelessEJB).addImportStatement("javax.ejb.Stateless");	
		((InboundAdapterPatternGenerator)statelessEJB).addImportStatement("com.ibm.adapter.j2c.inbound.annotations.InboundMethodBinding");
		
		
		
		com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription.InboundEventDescription inboundEvent = ((com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription.InboundEventDescription)serviceDescriptionWrapper.getInboundEventDescription());	
		hasEventDescription = (inboundEvent != null);
		
		if(hasEventDescription){
			((InboundAdapterPatternGenerator)statelessEJB).addImportStatement("com.ibm.adapter.j2c.inbound.annotations.Event");
		}
		
		JavaClassNameProperty messageDrivenEJBNameProperty = (JavaClassNameProperty) saveLocationPG.getProperty("MessageDrivenEJBName");
		String messageDrivenEJBName = (messageDrivenEJBNameProperty.isSet() ? messageDrivenEJBNameProperty.getValueAsString() : null);

		TypeGenerator messageDrivenEJB = new InboundAdapterPatternGenerator();
		((InboundAdapterPatternGenerator)messageDrivenEJB).setServiceDescriptionWrapper(serviceDescriptionWrapper);
		((InboundAdapterPatternGenerator)messageDrivenEJB).setProjectName(projectName);
		((InboundAdapterPatternGenerator)messageDrivenEJB).setPackageName(packageName);
		((InboundAdapterPatternGenerator)messageDrivenEJB).setClassName(messageDrivenEJBName);
		((InboundAdapterPatternGenerator)messageDrivenEJB).addInterface(serviceDescription.getListenerClassName());
		((InboundAdapterPatternGenerator)messageDrivenEJB).setLocalInterfaceName(localInterfaceName);

		((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("javax.annotation.Generated");
		((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("javax.annotation.PostConstruct");
		((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("javax.annotation.PreDestroy");

		((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("javax.ejb.EJB");
		
		if(hasEventDescription){
			((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("javax.interceptor.Interceptors");
			((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("com.ibm.adapter.j2c.inbound.annotations.EventEndPointConfiguration");
		}

		((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("javax.ejb.MessageDriven");
	
		((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("com.ibm.adapter.j2c.inbound.annotations.InboundAdapter");
		((InboundAdapterPatternGenerator)messageDrivenEJB).addImportStatement("com.ibm.adapter.j2c.inbound.annotations.ActivationSpecification");
		

				
		((InboundAdapterPatternGenerator)localInterface).addClasspathProject(raDescriptor.getConnectorProject().getName());	
						
		//map functions
		Map<String, String> functionMap = null;
		if (!serviceDescriptionWrapper.isJ2CBuild()){
			OperationNamePropertyGroup operationNamePG = (OperationNamePropertyGroup) writeProperties.getProperty("OPERATION_NAME_PG");
			functionMap = operationNamePG.getFunctionsMap();
		} else {
			FunctionDescription[] functionDescriptions = serviceDescription.getFunctionDescriptions();
			if (functionDescriptions!=null) {
				functionMap = new HashMap<String, String>();
				for (int i=0; i < functionDescriptions.length; i++) {								
					String functionName = functionDescriptions[i].getName();
					functionMap.put(functionName, functionName);
				}
			}
		}
		((InboundAdapterPatternGenerator)statelessEJB).setFunctionMap(functionMap);
	
	
		List<FunctionDescription> methodDefinitions = Arrays.asList(serviceDescription.getFunctionDescriptions());		
		if (methodDefinitions != null) {       			                
			Iterator<FunctionDescription> itr = methodDefinitions.iterator();
	        while(itr.hasNext()) {        
	        	InboundFunctionDescription method = (InboundFunctionDescription)itr.next();	
	        	String methodName;
	        	String functionName = method.getName();
	        	methodName = functionName;
	        	if (functionMap != null) {
	        		methodName = functionMap.get(functionName);
	        	}
				MethodGeneratorBean localInterfaceMethod = ((InboundAdapterPatternGenerator)localInterface).createMethod();
				localInterfaceMethod.setMethodName(methodName);
	
				MethodGeneratorBean statelessEJBMethod = ((InboundAdapterPatternGenerator)statelessEJB).createMethod();
				statelessEJBMethod.setMethodName(methodName);
	        	
				commonj.connector.metadata.description.DataDescription input = method.getInputDataDescription();
				
				
				// input
				if (input != null) {
					IType inputType = getDataType(input, environment, javaProject);
					if (inputType != null) {
						String inputName = inputType.getElementName();
												
						String recordName = null;
						if (inputName.length() > 1) {
							recordName = new StringBuilder(String.valueOf(inputName.substring(0, 1).toLowerCase())).append(inputName.substring(1)).toString();
						}
						else {
							recordName = inputName.toLowerCase();
						}
						
						localInterfaceMethod.addClasspathProject(inputType.getJavaProject().getElementName());
						statelessEJBMethod.addClasspathProject(inputType.getJavaProject().getElementName());
					
						localInterfaceMethod.addArgument(new ParamType(inputType.getFullyQualifiedName()), recordName);
						statelessEJBMethod.addArgument(new ParamType(inputType.getFullyQualifiedName()), recordName);
							
					}
				}				
	    
				
				// output
				commonj.connector.metadata.description.DataDescription output = method.getOutputDataDescription();
				if (output != null) {									
					IType outputType = getDataType(output, environment, javaProject);
					
					if (outputType != null) {											
						localInterfaceMethod.addClasspathProject(outputType.getJavaProject().getElementName());
						statelessEJBMethod.addClasspathProject(outputType.getJavaProject().getElementName());
						localInterfaceMethod.setReturnType(new ParamType(outputType.getFullyQualifiedName()));
						statelessEJBMethod.setReturnType(new ParamType(outputType.getFullyQualifiedName())); 
					}
				}
			}
		}
		
		WorkspaceJob aJob = new WorkspaceJob(MessageResource.RECORD_GEN_JOB_NAME) {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				Environment env = new Environment(monitor, environment.getLog());	
				

				IProject connectorProject = raDescriptor.getConnectorProject();
				IFacetedProject facetedConnectorProject = ProjectFacetsManager.create(connectorProject, true, monitor);
				IRuntime runtime = facetedConnectorProject.getPrimaryRuntime();
				ProjectUtils.addWebsphereContainerToClasspath(javaProject, runtime, env);
				ProjectUtils.addProjectToClassPath(javaProject, connectorProject, env, true);
				
				configureProjectAnnotationProcessingSettings(javaProject, hasEventDescription);
				/* Generate interface bean */
				monitor.setTaskName(NLS.bind(MessageResource.DISP_PROG_MSG_GENERATING_CLASS, packageName + "." + localInterfaceName));
				localInterface.generate();
																		
				/* Generate statelessEJB bean */
				monitor.setTaskName(NLS.bind(MessageResource.DISP_PROG_MSG_GENERATING_CLASS, packageName + "." + statelessEJBName));
				statelessEJB.generate();
				((InboundAdapterPatternGenerator)statelessEJB).generateMethodBodyLineComment();
				
				
				/* Generate message driven EJB beans */
				monitor.setTaskName(NLS.bind(MessageResource.DISP_PROG_MSG_GENERATING_CLASS, packageName + "." + messageDrivenEJBName));
				messageDrivenEJB.generate();

				return Status.OK_STATUS;
			}														
		};
	
		aJob.setRule(ResourcesPlugin.getWorkspace().getRoot());
		aJob.schedule();
		try {
			aJob.join();
		} catch (InterruptedException exc) {
			Thread.currentThread().interrupt();
			throw new BaseException(new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4,
					(exc.getLocalizedMessage() == null ? "" : exc.getLocalizedMessage()), exc));
		}
		IStatus jobStatus = aJob.getResult();
		if (jobStatus != null && jobStatus.getSeverity() == IStatus.ERROR) {
			throw new BaseException(jobStatus);
		}
		
	}
	private String toJavaDocComment(String comment) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("/**\n");
		buffer.append(comment);
		buffer.append(" */\n");
		return buffer.toString();
	}
	
    public IType getDataType(commonj.connector.metadata.description.DataDescription dataDefinition, IEnvironment environment, IJavaProject javaProject) throws BaseException
    {
        DataFile[] dataFiles = dataDefinition.getDataFiles();
        if ((dataFiles == null) || (dataFiles.length <= 0))
        {
        	try {
            QName globalComplexType = dataDefinition.getName();
            String dataBindingGeneratorClassName = dataDefinition.getDataBindingGeneratorClassName();
            
            if (dataBindingGeneratorClassName == null) {
				IStatus status = new Status(IStatus.ERROR,
						"com.ibm.adapter.j2c.codegen",
						4,
						NLS.bind(MessageResource.ERR_DATA_BINDING_GENERATOR_CLASS_NAME_NULL,
								globalComplexType.getLocalPart()), null);
				throw new BaseException(status);
            }
            DataBindingGenerator recordGenerator = null;
            if(!loadedRecordGenerators.containsKey(dataBindingGeneratorClassName))
            {
                ClassLoader loader = raDescriptor.getClassLoader();
                Class dataBindingGeneratorClass = null;
                try {
					dataBindingGeneratorClass = loader.loadClass(dataBindingGeneratorClassName);
				} catch (ClassNotFoundException e) {
					IStatus status = new Status(IStatus.ERROR,
							"com.ibm.adapter.j2c.codegen",
							4,
							NLS.bind(MessageResource.ERR_DATA_BINDING_GENERATOR_CLASS_NOT_FOUND,
									dataBindingGeneratorClassName, raDescriptor.getConnector().getDisplayName()), e);
					throw new BaseException(status);
				}
                recordGenerator = (DataBindingGenerator)dataBindingGeneratorClass.newInstance();
                loadedRecordGenerators.put(dataBindingGeneratorClassName, recordGenerator);
            } else
            {
                recordGenerator = (DataBindingGenerator)loadedRecordGenerators.get(dataBindingGeneratorClassName);
            }
            SchemaDefinition[] schemas = dataDefinition.getSchemaDefinitions();
            Map schemaModels = new HashMap();
            for (int i = 0; i < schemas.length; i++) {
				SchemaDefinition schema = schemas[i];
				URI location = schema.getLocation();
				if (!schemaFileLocations.containsKey(location))
				{
					ByteArrayInputStream inputStream = updateSchemaEncoding(schema);

					String filePath = URLDecoder.decode(location.toString(), "UTF-8");//$NON-NLS-1$
					IFile schemaFile = javaProject.getProject().getFile(new Path(filePath));
					if (schemaFile.exists()) {
						ResourceAttributes attributes = schemaFile.getResourceAttributes();
						if (attributes == null) {
							attributes = new ResourceAttributes();
						}
						attributes.setReadOnly(false);
						schemaFile.setResourceAttributes(attributes);
						schemaFile.setContents(inputStream, true, false, new NullProgressMonitor());
					} else {
						IPath path = schemaFile.getFullPath();
						if (path.segmentCount() > 2) {
							String[] segments = path.segments();
							IFolder rootFolder = javaProject.getProject().getFolder(segments[1]);
							createFolder(rootFolder);
							for (int u = 2; u < (segments.length - 1); u++) {
								IFolder childFolder = rootFolder.getFolder(segments[u]);
								createFolder(childFolder);
								rootFolder = childFolder;
							}
							if (hasEventDescription) {
								IFolder childFolder = rootFolder.getFolder("eventMonitor");
								createFolder(childFolder);
								rootFolder = childFolder;
							}
							schemaFile = rootFolder.getFile(path.lastSegment());
							schemaFile.create(inputStream, true, new NullProgressMonitor());
						} else {
							schemaFile.create(inputStream, true, new NullProgressMonitor());
						}
					}
					inputStream.close();
					schemaFile = formatSchemaFile(schemaFile);
					if (!schema.isEditable()) {
						makeSchemaReadOnly(schemaFile);
					}
					ResourceSet resourceSet = new ResourceSetImpl();
					XSDResourceImpl resource = (XSDResourceImpl)resourceSet.createResource(org.eclipse.emf.common.util.URI.createURI("*.xsd"));
					resource.load(schemaFile.getContents(), null);
					XSDSchema xsdSchema = resource.getSchema();
					schemaModels.put(xsdSchema, schemaFile);
					schemaFileLocations.put(location, schemaFile);
					schemaModelLocations.put(location, xsdSchema);

					createAppInfoForSchemaAnnotation(xsdSchema,
							dataBindingGeneratorClassName);
					serializeXSDFile(schemaFile, xsdSchema);
				} else
				{
					IFile schemaFile = (IFile)schemaFileLocations.get(location);
					XSDSchema xsdSchema = (XSDSchema)schemaModelLocations.get(location);
					schemaModels.put(xsdSchema, schemaFile);
				}
			}

            boolean schemasContainGlobalComplexType = false;
            for (Iterator sit = schemaModels.entrySet().iterator();sit.hasNext();)
            {
                java.util.Map.Entry entry = (java.util.Map.Entry)sit.next();
                XSDSchema xsdSchema = (XSDSchema)entry.getKey();
                IFile schemaFile = (IFile)entry.getValue();
                Iterator it = xsdSchema.getTypeDefinitions().iterator();
                do
                {
                    if(!it.hasNext())
                        break;
                    XSDTypeDefinition type = (XSDTypeDefinition)it.next();
                    if((type instanceof XSDComplexTypeDefinition) && 
                    		((type.getName().equals(globalComplexType.getLocalPart()) && (type.getTargetNamespace() != null && type.getTargetNamespace().equals(globalComplexType.getNamespaceURI()))) || type.getName().equals(globalComplexType.getLocalPart())))
                    {
                        schemasContainGlobalComplexType = true;
                        if(!rootRecords.containsKey(globalComplexType))
                        {
                         
                        	URL schemaURL = schemaFile.getLocation().toFile().toURI().toURL();

                        	DataBindingDescription[] dataBindingDescriptions  = null;
                           	dataBindingDescriptions = recordGenerator.generateDataBinding(globalComplexType, schemaURL);
                        	
                            createAppInfoForTypeAnnotation((XSDComplexTypeDefinition)type);
                            IFile iFile = (IFile)schemaModels.get(xsdSchema);
                            serializeXSDFile(iFile, xsdSchema);

                             IType[] records = null;
                            IType rootRecord = null;
                            
                            records = generateRecords(dataBindingDescriptions, javaProject, globalComplexType.toString(),iFile.getProjectRelativePath().toString());
                            rootRecord = (IType)records[0];
                            
                            rootRecords.put(globalComplexType, rootRecord);
                            return rootRecord;
                        } else
                        {
                            return (IType)rootRecords.get(globalComplexType);
                        }
                    }
                } while(true);
            }

            if(!schemasContainGlobalComplexType)
            {
                IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, "Schema Definitions contained by " + ((Class)dataDefinition.getClass()).toString() + "are missing global complex type definition which name is returned by calling " + ((Class)dataDefinition.getClass()).toString() + "'s getName() method.", null);
                throw new BaseException(status);
            }
        	} catch (Exception e) {
        		IStatus status = new Status(IStatus.ERROR,
        				"com.ibm.adapter.j2c.codegen", 4, (e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage()), e);
        		
        		throw new BaseException(status);
        	}
            return null;
        }
        
		URI dataURI = dataFiles[0].getLocation();
        if (dataURI != null) {
        	IFile javaFile = resolve(dataURI);
        	if (javaFile == null) {
        		String path = dataURI.toString();
        		try {
					path = URLDecoder.decode(path, "UTF-8");
					if (path.startsWith("platform:/resource")) {
	        			path = path.substring("platform:/resource".length());
	        		} else if (path.startsWith("file:/")) {
	        			path = path.substring("file:/".length());
	        		}
				} catch (UnsupportedEncodingException e) {
				}
        		IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
	        			NLS.bind(MessageResource.ERR_INVALID_DATA_TYPE, path), null);
	        	throw new BaseException(envStatus);
        	}
        	if (javaFile.exists()) {
				IJavaElement javaElement = JavaCore.create(javaFile);
				switch (javaElement.getElementType()) {
				case IJavaElement.COMPILATION_UNIT:
					return ((ICompilationUnit) javaElement).findPrimaryType();
				case IJavaElement.CLASS_FILE:
					try {
					return ((IClassFile) javaElement).getType();
					} catch(Exception exc)
					{}
				default:
					return null;
				}
        		} else {
        	  	IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
    			NLS.bind(MessageResource.ERR_CLASS_NOT_FOUND, javaFile.getName(), javaProject.getElementName()), null);
        	  	throw new BaseException(envStatus);
        	}
  		}
        return null;
    }

	
	private void setConnectionSpecType(J2CTypeTags typeTag, Object modifiedCSBean) throws BaseException {
		String csClassName = modifiedCSBean.getClass().getName();			
		ConnectionSpecType csModel =  J2CDocletFactory.eINSTANCE.createConnectionSpecType();
		typeTag.setConnectionSpec(csModel);			
		csModel.setClass(csClassName);  

		List properties = EMDUtil.getBeanValidProperties(modifiedCSBean);
		for (Iterator iter = properties.iterator(); iter.hasNext();) {
			EMDUtil.BeanProperty property = (EMDUtil.BeanProperty) iter.next(); 				
			if (property.isSet()) {
				String name = property.getPropertyName();
				Object value = property.getPropertyValue();		
				if (value == null) {
					IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
							NLS.bind(MessageResource.ERR_CANNOT_SET_PROPERTY,name) + MessageResource.ERR_VALUE_IS_NULL, null);
					throw new BaseException(envStatus);												
				}															
																						
				ConnectionSpecPropertyType csProperty =J2CDocletFactory.eINSTANCE.createConnectionSpecPropertyType();				
				EList<ConnectionSpecPropertyType> connectionSpecProperty = typeTag.getConnectionSpecProperty();
				connectionSpecProperty.add(csProperty);								
				csProperty.setName(name);
				csProperty.setValue(value.toString());										
												
			}
		}				
	}

	
	@SuppressWarnings("unchecked")
	private void setInteractionSpecType(J2CMethodTags methodTag, Object modifiedISBean) throws BaseException {
		String isClassName = modifiedISBean.getClass().getName();	
		InteractionSpecType1 isModel =  J2CDocletFactory.eINSTANCE.createInteractionSpecType1();
		methodTag.setInteractionSpec(isModel);			
		isModel.setClass(isClassName);  
				
		List properties = EMDUtil.getBeanValidProperties(modifiedISBean);
		for (Iterator iter = properties.iterator(); iter.hasNext();) {
			EMDUtil.BeanProperty property = (EMDUtil.BeanProperty) iter.next(); 				
			if (property.isSet()) {
				String name = property.getPropertyName();
				Object value = property.getPropertyValue();		
				if (value == null) {
					IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
							NLS.bind(MessageResource.ERR_CANNOT_SET_PROPERTY,name) + MessageResource.ERR_VALUE_IS_NULL, null);
					throw new BaseException(envStatus);												
				}											
										
				InteractionSpecPropertyType isProperty =J2CDocletFactory.eINSTANCE.createInteractionSpecPropertyType();				
				EList<InteractionSpecPropertyType>  interactionSpecProperty = methodTag.getInteractionSpecProperty();
				interactionSpecProperty.add(isProperty);												
				isProperty.setName(name);
				isProperty.setValue(value.toString());										
												
			}									
		}							
	}
	
	private void setManagedConnectionFactoryType(J2CTypeTags typeTag, OutboundConnectionConfiguration connConf) throws BaseException {			
		PropertyGroup mcfPG = connConf.createManagedConnectionFactoryProperties();		
		if (isEMDFlow) {
			IPropertyGroup connectionProperties = (IPropertyGroup) writeProperties.getProperty("CONNECTION_GROUP_NAME");
			PropertyGroupWrapper mcfWrapper = (PropertyGroupWrapper) connectionProperties.getProperty(mcfPG.getName());
			if (mcfWrapper == null)
				return;
			mcfPG = mcfWrapper.getWrappedPropertyGroup();
		}
		if (mcfPG != null) {
			OutboundConnectionType outboundConnectionType = connConf.getOutboundConnectionType(); 																				
			
			ManagedConnectionFactory modifiedMCFBean =  outboundConnectionType.createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean();
			ManagedConnectionFactory defaultMCFBean =  outboundConnectionType.createOutboundConnectionBeans().getManagedConnectionFactoryJavaBean();
											
			try {
				outboundConnectionType.synchronizeFromPropertyGroupToManagedConnectionFactory(mcfPG,  modifiedMCFBean);
			} catch (MetadataException e2) {
				throw BaseException.createException(e2.getLocalizedMessage(), e2);
			}
			
			ManagedConnectionFactoryType mcf = J2CDocletFactory.eINSTANCE.createManagedConnectionFactoryType();
			mcf.setClass(defaultMCFBean.getClass().getName());
			typeTag.setManagedConnectionFactory(mcf);				
														
			List properties = EMDUtil.getBeanValidProperties(modifiedMCFBean);
			for (Iterator iter = properties.iterator(); iter.hasNext();) {
				EMDUtil.BeanProperty property = (EMDUtil.BeanProperty) iter.next(); 				
				if (property.isSet()) {
					String name = property.getPropertyName();
					Object value = property.getPropertyValue();		
					if (value == null) {
						IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
								NLS.bind(MessageResource.ERR_CANNOT_SET_PROPERTY,name) + MessageResource.ERR_VALUE_IS_NULL, null);
						throw new BaseException(envStatus);												
					}	
					
					ManagedConnectionFactoryPropertyType cfProperty =J2CDocletFactory.eINSTANCE.createManagedConnectionFactoryPropertyType();
					cfProperty.setName(name);
					cfProperty.setValue(value.toString());					
					EList<ManagedConnectionFactoryPropertyType> mcfProperty = typeTag.getManagedConnectionFactoryProperty();
					mcfProperty.add(cfProperty);	
															
				}								
			}
		}
	}

	
	/**
	 * Returns true if the given property is a member of exposed inputs.
	 */
	private boolean isInExposedInput(String propertyName, ParameterDescription[] parameters) {
		
		if (parameters != null) {
	
			for (int i = 0; i < parameters.length; i++) {
				ParameterDescription parameter = parameters[i];
				if (parameter instanceof J2CParameterDescription) {
					J2CParameterDescription param = (J2CParameterDescription)parameter;
					if (parameter instanceof J2CParameterDescription && ((J2CParameterDescription)parameter ).getParameterType() == 1 && 
							(parameter.getStyle() == 1 || parameter.getStyle() == 0 )){
						if (propertyName.equals(param.getPropertyName())) {
							return true;
						}
					}	
				}
			}
		} else {
			return false;
		}
		
		return false;
		
	}

	
	/* Performs the same work, except operates against the ParameterDescriptions
	 * for an edit flow (non-EMD)
	 */
	private void setInteractionSpecTypeForEditCase(J2CMethodTags methodTag, InteractionSpec modifiedISBean, 
			OutboundFunctionDescription method) throws BaseException {
		ParameterDescription[] parameters = ((com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription)method).getParameterDescriptions();
		String isClassName = modifiedISBean.getClass().getName();
		InteractionSpecType1 isModel =  J2CDocletFactory.eINSTANCE.createInteractionSpecType1();
		methodTag.setInteractionSpec(isModel);			
		isModel.setClass(isClassName);  
				
		List properties = EMDUtil.getBeanValidProperties(modifiedISBean);
		for (Iterator iter = properties.iterator(); iter.hasNext();) {
			EMDUtil.BeanProperty property = (EMDUtil.BeanProperty) iter.next(); 				
			if (property.isSet()) {
				String name = property.getPropertyName();
				Object value = property.getPropertyValue();		
				if (value == null) {
					IStatus envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
							NLS.bind(MessageResource.ERR_CANNOT_SET_PROPERTY,name) + MessageResource.ERR_VALUE_IS_NULL, null);
					throw new BaseException(envStatus);												
				}											
						
				// properties bound to exposed inputs are not written as fixed values
				if (!isInExposedInput(name, parameters)) {	
					InteractionSpecPropertyType isProperty =J2CDocletFactory.eINSTANCE.createInteractionSpecPropertyType();				
					EList<InteractionSpecPropertyType>  interactionSpecProperty = methodTag.getInteractionSpecProperty();
					interactionSpecProperty.add(isProperty);												
					isProperty.setName(name);
					isProperty.setValue(value.toString());	
				}	
												
			}									
		}							
	}

	
	public void addOperation(boolean add) {
		addOperation = add;	
	}

	
	@SuppressWarnings("deprecation")
	private IFile resolve(URI uri) throws BaseException {
		try {
			IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
			String path = URLDecoder.decode(uri.toString(), "UTF-8"); 
			
			URL aURL = FileLocator.resolve(new URL(path));
			path = aURL.getFile();
			File file = new File(path);
			if (!file.exists()) {
				return null;
			}
			return workspace.getFileForLocation(new Path(path));
		} catch (Exception e) {
			throw BaseException.createException(e.getLocalizedMessage() == null ? "" :
					e.getLocalizedMessage(), e);
		}
	}
	
	private IFile getSchemaFile(URI uri) throws BaseException {
		IFile ifile = null;
		try {
			try {
				IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
				String path = URLDecoder.decode(uri.toString(), "UTF-8"); 
				ifile = workspace.getFile(new Path(path));
			} catch (Exception e) {
				throw BaseException.createException(e.getLocalizedMessage() == null ? "" :
						e.getLocalizedMessage(), e);
			}
		} catch (Throwable e) {
			// failures are ignored; null is returned
		}
		return ifile;
	}
	
	private String getLastSegment(String uri) {
		String result = uri;
		int index = Math.max(uri.lastIndexOf("/"), uri.lastIndexOf("\\"));
		if (index != -1) {
			result = uri.substring(index + 1);
		}
		return result;
	}

	private static void createFolder(IFolder folder) throws CoreException {
        if (!folder.exists()) {
            IContainer parent = folder.getParent();
            if (parent instanceof IFolder) {
                createFolder((IFolder) parent);
            }
            folder.create(true, true, null);
        }
    }

	private ByteArrayInputStream updateSchemaEncoding(SchemaDefinition schema) throws BaseException {
		String contents = schema.getContent(); 
		int endOfHeaderIndex = contents.indexOf("?>");
		int encodingIndex = contents.indexOf("encoding");
		String encoding = null;
		if (endOfHeaderIndex == -1) {
			encoding = "UTF-8";
		} else if (encodingIndex == -1 || encodingIndex > endOfHeaderIndex) {
			StringBuffer sb = new StringBuffer();
			sb.append(contents.substring(0, endOfHeaderIndex));
			sb.append(" encoding=\"UTF-8\"");
			sb.append(contents.substring(endOfHeaderIndex));
			contents = sb.toString();
			encoding = "UTF-8";
		} else {
			int equalsIndex = contents.indexOf("=", encodingIndex + "encoding".length());
			int firstQuote = contents.indexOf("\"", equalsIndex);
			int secondQuote = contents.indexOf("\"", firstQuote + 1);
			encoding = contents.substring(firstQuote + 1, secondQuote);
		}
		byte[] bytes = null;
		try {
			bytes = contents.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			throw BaseException.createException(e.getLocalizedMessage() == null ? "" :
				e.getLocalizedMessage(), e);
		}
		return new ByteArrayInputStream(bytes);
	}

	private IFile formatSchemaFile(IFile xsd) throws BaseException {
		return xsd;
	}

	private void makeSchemaReadOnly(IFile xsd) throws BaseException {
		try {
			ResourceAttributes attributes = xsd.getResourceAttributes();
			if (attributes == null) {
				attributes = new ResourceAttributes();
			}
			attributes.setReadOnly(true);
			xsd.setResourceAttributes(attributes);
			return;
		} catch (CoreException e) {
			throw new BaseException(e.getStatus());
		}
	}
	
	@SuppressWarnings("unchecked")
	public IType[] generateRecords(DataBindingDescription[] dataBindingDescriptions, IJavaProject project, String typeName, String xsdLocation)
		throws BaseException {
		RecordGenerationWorkspaceModifyOperation job = new RecordGenerationWorkspaceModifyOperation(
				dataBindingDescriptions, project, getCustomCommentSnippet(typeName, xsdLocation));

		job.schedule();
		try {
			job.join();
		} catch (InterruptedException e) {
			IStatus s = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, 
					(e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage()), e);
			throw new BaseException(s);
		}
		return (IType[]) job.getAllRecords().toArray(new IType[0]);		
	}

	/*
	 * Builds the comment block placed on top of generated records, naming the
	 * XSD file and type they were generated from.
	 */
	private String getCustomCommentSnippet(String typeName, String xsdFileLocation) {
		String res = "";
		if (typeName != null && xsdFileLocation != null) {
			res += "/**" + "\n";
			res += "* J2C7004: This code is generated by Rational J2EE Connector Tools" + "\n";
			res += "*          based on the information contained in the following XSD type. " + "\n";
			res += "*" + "\n";
			res += "* xsdLocation=" + xsdFileLocation + " \n";
			res += "* typeName=" + typeName + " \n";
			res += "*/";
		}
		return res;
	}
	
	
	private ICompilationUnit getCompilationUnit(IJavaProject project, String qualifiedClassName, String content)	throws BaseException {
		if (project == null || qualifiedClassName == null )
			return null;
		ICompilationUnit unit = null;
		
		try {
			IType type = project.findType(qualifiedClassName);
			if (type != null && type.getJavaProject() == project) {
				unit = type.getCompilationUnit();
				unit.delete(true, new NullProgressMonitor());
				unit = createCompilationUnit(project, qualifiedClassName, content);
			} else {
					unit = createCompilationUnit(project, qualifiedClassName, content);
			}
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, e.getLocalizedMessage(), e);
			throw new BaseException(status);
		}
		
		return unit;
	}	
	
	
	private ICompilationUnit createCompilationUnit(IJavaProject project, String qualifiedClassName, String content)
			throws BaseException {
		ICompilationUnit unit = null;

		try {
			IPackageFragmentRoot root = ProjectUtils.getSourcePackage(project, environment);
			String packageName = null;
			String className = qualifiedClassName;
			if (qualifiedClassName.lastIndexOf(".") != -1) {
				packageName = qualifiedClassName.substring(0, qualifiedClassName
						.lastIndexOf("."));
				className = qualifiedClassName.substring(qualifiedClassName
						.lastIndexOf(".") + 1);
			}
			if (packageName == null) {
				packageName = "";
			}
			IPackageFragment pkgFragment = root.createPackageFragment(packageName, false, null);

			Document doc = new Document(content);
			Map options = project.getOptions(true);
			
			//set formatter options
			options.put("org.eclipse.jdt.core.formatter.comment.format_javadoc_comments",
					"true");
			options.put("org.eclipse.jdt.core.formatter.comment.format_header", "false");

			CodeFormatter cf = ToolFactory.createCodeFormatter(options);

			TextEdit cfte = cf.format(CodeFormatter.K_COMPILATION_UNIT, doc.get(), 0, doc.get()
					.length(), 0, null);
			if (cfte != null) {
				cfte.apply(doc);
			}
			unit = pkgFragment.createCompilationUnit(className + ".java", doc.get(), true, new NullProgressMonitor());
			unit.save(monitor, true);
		} catch (Exception e) {
			String message = NLS.bind(MessageResource.ERR_CANNOT_CREATE_COMPILATION_UNIT, qualifiedClassName, 
					project.getProject().getName());
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, message, e);
			throw new BaseException(status);
		}

		return unit;
	}

	
	private XSDAnnotation createAppInfoForTypeAnnotation(XSDComplexTypeDefinition type) {		
		XSDAnnotation ann = type.getAnnotation();
		Element el;
		if (ann != null) {
			el = ann.createApplicationInformation("com.ibm.j2c.core");
			ann.getElement().appendChild(el);
		} else {
			type.setAnnotation((XSDAnnotation)XSDFactory.eINSTANCE.createXSDAnnotation());
			ann = type.getAnnotation();
			el = ann.createApplicationInformation("com.ibm.j2c.core");
			ann.getElement().appendChild(el);
		}
		return ann;
	}	
	
	private XSDAnnotation createAppInfoForSchemaAnnotation(XSDSchema schema, String generatorName) {		
		List anns = schema.getAnnotations();
		if (anns.size() > 0) {
			XSDAnnotation ann = (XSDAnnotation)anns.get(0);
			List infoList = ann.getApplicationInformation("com.ibm.j2c.core");
			if (infoList.isEmpty()) {
				Element el = ann.createApplicationInformation("com.ibm.j2c.core");
				org.w3c.dom.Document doc = schema.getDocument();
				if (doc != null) {
					el.appendChild(doc.createTextNode(generatorName));
					ann.getElement().appendChild(el);
				}
			}
			return ann;
		} else {
			return null;
		}
	}		
	
	private void serializeXSDFile(IFile file, XSDSchema xsdSchema)  {
		try {
			if (file.exists()) {
				File rawFile = file.getRawLocation().toFile();
				FileOutputStream outputStream = new FileOutputStream(rawFile);
				org.w3c.dom.Document xsdDoc = xsdSchema.getDocument();
				XSDResourceImpl.serialize(outputStream, xsdDoc);
				outputStream.close();
				if (!file.isSynchronized(IResource.DEPTH_ONE)) {
					file.refreshLocal(IResource.DEPTH_ONE, monitor);
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	private void configureProjectAnnotationProcessingSettings(IJavaProject project, boolean hasEventDescription) throws BaseException {
		try {
			Bundle bundle = Platform.getBundle("com.ibm.adapter.j2c.codegen");
			if (bundle != null) {
				File j2cCodegenJAR = new File(FileLocator.resolve(bundle.getEntry("/")).getPath().replaceFirst("^file:(.*)!/$", "$1"));
				if (j2cCodegenJAR != null && j2cCodegenJAR.isFile()) {
					IFile annotationsJAR = project.getProject().getFile("J2CAnnotations.jar");
					if (!annotationsJAR.exists()) {
						createAnnotationsJar(j2cCodegenJAR, annotationsJAR);
						annotationsJAR.refreshLocal(IResource.DEPTH_ZERO, null);
						IClasspathEntry cpEntry = JavaCore.newLibraryEntry(
								new Path("/"+project.getElementName()+"/J2CAnnotations.jar"), null, null, false);
						ArrayList<IClasspathEntry> jarsToAdd = new ArrayList<IClasspathEntry>(); 
						jarsToAdd.add(cpEntry);
						if (hasEventDescription) {
							IClasspathEntry[] jaxbEntries = ProjectUtils.getJAXBLocation(project.getProject());
							if (jaxbEntries != null) {
								for (int i = 0; i < jaxbEntries.length; i++)
									if (jaxbEntries[i] != null)
										jarsToAdd.add(jaxbEntries[i]);
							}							
						} 
						
						ProjectUtils.addClasspathEntriesToClassPath(project,jarsToAdd,null);
						AptConfig.setEnabled(project, true);
						IFactoryPath factoryPath = AptConfig.getFactoryPath(project);
						factoryPath.addWkspJar(annotationsJAR.getFullPath());
						FactoryPathUtil.setFactoryPath(project, (FactoryPath)factoryPath);							
					}
				}
			}
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, e.getLocalizedMessage(), e);
			throw new BaseException(status);
		}	
			
	}
	
	private void createAnnotationsJar(File codegenJAR, IFile annotationsJAR) throws BaseException {
		String inboundPackage = "com/ibm/adapter/j2c/inbound/annotations";
		String aptPackage = "com/ibm/adapter/j2c/internal/codegen/inbound/apt";
		
		ArrayList<String> packageList = new ArrayList<String>();
		packageList.add(inboundPackage);
		packageList.add(aptPackage);
		
		HashMap<String,ArrayList<JarEntry>> entryMap = new HashMap<String,ArrayList<JarEntry>>(); 
		entryMap.put(inboundPackage, new ArrayList<JarEntry>());
		entryMap.put(aptPackage, new ArrayList<JarEntry>());
		
		try {
			JarFile bundleJar = new JarFile(codegenJAR);
			
			FileOutputStream stream = new FileOutputStream(annotationsJAR.getLocation().toOSString());
			JarOutputStream jos = new JarOutputStream(stream);
			
			//add the META-INF directory entry
			String mfDirName = "META-INF/";
			JarEntry mfDirEntry = new JarEntry(mfDirName);
			mfDirEntry.setMethod(ZipEntry.STORED);
			mfDirEntry.setCrc(0);
			mfDirEntry.setSize(0);
			jos.putNextEntry(mfDirEntry);	
			jos.closeEntry();

			//add the manifest entry
			String mfEntryName = "META-INF/MANIFEST.MF";
			JarEntry mfentry = new JarEntry(mfEntryName);			
			jos.putNextEntry(mfentry);	
			String jarManifestVersion = "Manifest-Version: 1.0\n\n";
			byte[] mfBytes = jarManifestVersion.getBytes();
			jos.write(mfBytes,0,mfBytes.length);
			jos.closeEntry();
			
			//gather jar entries for annotation classes
			Enumeration enumer = bundleJar.entries();
			while(enumer.hasMoreElements()) {
				JarEntry entry = (JarEntry) enumer.nextElement();
				String name = entry.getName();
				if (name.endsWith(".class")) {
					for (String path : packageList) {
						if (name.startsWith(path)) {
							(entryMap.get(path)).add(entry);
						}
					}
				}
			}

			//add jar entries for annotation packages and classes
			for (String pkg : entryMap.keySet()) {
				//add directory entries
				createDirEntries(pkg,jos);
				
				//add file entries
				ArrayList<JarEntry> entryList = entryMap.get(pkg);
				for (JarEntry jarEntry : entryList) {
					jos.putNextEntry(jarEntry);
					InputStream is = bundleJar.getInputStream(jarEntry);
	        		byte[] buffer = new byte[4096];
	        		int bytesRead = 0;
	        		while ((bytesRead = is.read(buffer)) != -1) {
	        		        jos.write(buffer, 0, bytesRead);
	        		}
	        		is.close();
					jos.closeEntry();
				}
			}
			jos.close();
		} catch (IOException exc) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 4, exc.getLocalizedMessage(), exc);
			throw new BaseException(status);
		}
		
	}
	
	private void createDirEntries(String pkg, JarOutputStream jos) throws IOException {
		String[] list = pkg.split("[/]");
		StringBuffer sb = new StringBuffer();
		for (int i=0; i < list.length; i++) {
			sb.append(list[i]);
			sb.append("/");
			JarEntry entry = new JarEntry(sb.toString());
			entry.setMethod(ZipEntry.STORED);
			entry.setCrc(0);
			entry.setSize(0);
			try {
				jos.putNextEntry(entry);	
			} catch (ZipException e) {
				//entry already exists
			}
			jos.closeEntry();
		}
							
	}

	private void checkForWolaCICSChannel(MethodGeneratorBean typeMethod, J2CMethodTags methodTag, String csClassName, IJavaProject javaProject) {
		if (!"WOLA".equals(raDescriptor.getConnector().getEisType())) {
			return;
		}

		ParamType[] arguments = typeMethod.getArguments();
		if (arguments == null || arguments.length == 0) {
			return;
		}

		String typeName = arguments[0].getName();
		
		CICSChannelDocletVisitor visitor = new CICSChannelDocletVisitor();
		
		try {
			IType javaType = javaProject.findType(typeName);
			if (javaType == null) {
				String[] classpathProjects = typeMethod.getClasspathProjects();
				for (String projectName : classpathProjects) {
					if (projectName.equals(javaProject.getProject().getName()))
						continue;
					IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
					if (project == null || !project.exists())
						continue;
					IJavaProject iJavaProject = JavaCore.create(project);
					if (!javaProject.isOnClasspath(iJavaProject)) {
						javaType = iJavaProject.findType(typeName);
					}
					if (javaType != null)
						break;
				}
				if (javaType == null)
					return;
			}
						    
			CodegenUtil.modifyJavaSource(javaType.getCompilationUnit(), visitor);
		} catch (JavaModelException modelException) {
			environment.getLog().log(Level.SEVERE, modelException.getStatus().getMessage());
		} catch (BadLocationException badLocationException) {
			environment.getLog().log(Level.SEVERE, badLocationException.getCause().getLocalizedMessage());
		}
		
		if (visitor.getChannelName() == null)
			return;

		ConnectionSpecType1 connectionSpec = methodTag.getConnectionSpec();
		if (connectionSpec == null && csClassName != null) {
			ConnectionSpecType1 specType1 = J2CDocletFactory.eINSTANCE.createConnectionSpecType1();
			specType1.setClass(csClassName);
			methodTag.setConnectionSpec(specType1);
		}

		boolean addLinkTaskChanID = true;
		boolean addLinkTaskChanType = true;
		final String LINK_TASK_CHAN_ID = "linkTaskChanID";
		final String LINK_TASK_CHAN_TYPE = "linkTaskChanType";
		EList<ConnectionSpecPropertyType1> connectionSpecProperties = methodTag.getConnectionSpecProperty();
		if (arguments.length > 1) {

		for(ConnectionSpecPropertyType1 cSpec: connectionSpecProperties) {
			if (LINK_TASK_CHAN_ID.equals(cSpec.getName())) {
				addLinkTaskChanID = false;
			} else if (LINK_TASK_CHAN_TYPE.equals(cSpec.getName())) {
				addLinkTaskChanType = false;
			}
		}
		}

		if (addLinkTaskChanID && visitor.getChannelName() != null) {
			ConnectionSpecPropertyType1 specPropertyType1 = J2CDocletFactory.eINSTANCE.createConnectionSpecPropertyType1();
			specPropertyType1.setName(LINK_TASK_CHAN_ID);
			specPropertyType1.setValue(visitor.getChannelName());
			connectionSpecProperties.add(specPropertyType1);
		}

		if (addLinkTaskChanType && visitor.getChannelContainerType() != null) {
			ConnectionSpecPropertyType1 specPropertyType1 = J2CDocletFactory.eINSTANCE.createConnectionSpecPropertyType1();
			specPropertyType1.setName(LINK_TASK_CHAN_TYPE);
			specPropertyType1.setValue("BIT".equals(visitor.getChannelContainerType()) ? "1" : "0");
			connectionSpecProperties.add(specPropertyType1);
		}
	}


	public class RecordGenerationWorkspaceModifyOperation extends WorkspaceJob {
		private IType rootRecord;
		private List records = new ArrayList();
		private DataBindingDescription[] dataBindingDescriptions;
		private IJavaProject project;
		private String topCommentBlock;

		
		public RecordGenerationWorkspaceModifyOperation(DataBindingDescription[] dataBindingDescriptions, IJavaProject project, String topCommentBlock) {
			super(MessageResource.RECORD_GEN_JOB_NAME);
			setRule(ResourcesPlugin.getWorkspace().getRoot());
			this.dataBindingDescriptions = dataBindingDescriptions;
			this.project = project;
			this.topCommentBlock = topCommentBlock;
		}

		public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
			List list = new ArrayList();
			for (int i=0; i<dataBindingDescriptions.length; i++) {
				DataBindingDescription dataBinding = dataBindingDescriptions[i];
				String className = dataBinding.getDataBindingClassName();
				String definition = dataBinding.getDataBindingDefinition();
				definition = this.topCommentBlock + definition;			
				
				ICompilationUnit cu = getCompilationUnit(project, className, definition);
				IType type = cu.getType(className.substring(className.lastIndexOf(".")+1));
				if (dataBinding.isRoot())
					rootRecord = type;
				else
					list.add(type);
			}
			records.add(rootRecord);
			records.addAll(list);
			return Status.OK_STATUS;
		}
		
		public IType getRootRecord() {
			return rootRecord;
		}

		public List getAllRecords() {
			return records;
		}
}

	
}
