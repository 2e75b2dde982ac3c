/*
 * Builds an outbound interface definition model from a Java type whose Javadoc carries @j2c doclet
 * tags. initialize parses the type's compilation unit and reads the connection factory JNDI name
 * and the managed connection factory class from class-level tags. getInterfaceDefinition then
 * finds a connector project whose resource adapter declares that factory class, gets its
 * descriptor from the adapter registry and creates the interface definition. It then walks the
 * method declarations, adding a method definition with spec classes from method tags and data
 * definitions located by workspace resource URIs. Errors are logged to the codegen plugin log
 * rather than thrown, so initialize must run first and callers may get null or a partial model.
 */
package com.ibm.adapter.j2c.edit;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IResourceAdapterRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.j2c.api.DataDefinition;
import com.ibm.adapter.j2c.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2c.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2c.api.OutboundMethodDefinition;
import com.ibm.adapter.j2c.codegen.CodegenPlugin;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.etools.jca.ConnectionDefinition;
import com.ibm.etools.jca.Connector;
import com.ibm.etools.jca.OutboundResourceAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jface.text.Document;

/**
 * Create interface definition and methods models by inquiring the 
 * CICS interface binding.
 * 
 */

public class InterfaceDefinitionEdit {

	/**
	 * Tag names are compared with TagElement.getTagName, so each includes the leading @.
	 */
	private static final String MCF_DOCLET_TAG_NAME =
		"@j2c.managedConnectionFactory"; //$NON-NLS-1$
	private static final String CF_DOCLET_TAG_NAME = "@j2c.connectionFactory";
	private static final String INTERACTION_SPEC_TAG_NAME =
		"@j2c.interactionSpec"; //$NON-NLS-1$
	private static final String CONNECTION_SPEC_TAG_NAME =
		"@j2c.connectionSpec"; //$NON-NLS-1$
	/**
	 * Prefix joined to a workspace path to form the location string for data type URIs.
	 */
	private static final String PLATFORM = "platform:/resource";
	
	
	private IType _interfaceDefinitionBinding;
	/**
	 * Package-private so the anonymous visitor in createOutboundMethodDefinitionModel can attach
	 * each new method definition to it.
	 */
	OutboundInterfaceDefinition _interfaceDefiniton;
	private CompilationUnit _astCU;
	private IJavaProject _project;
	
	/**
	 * Null when the binding has no connection factory tag.
	 */
	private String _jndiLookupName;
	/**
	 * Null when the managed connection factory tag is absent; getInterfaceDefinition builds
	 * nothing while it stays null.
	 */
	private String _managedConnectionFactoryName;
	
	private IImportEnvironment _environment;
	
	/**
	 * Initialize by passing the CICS interface binding.
	 * <p>
	 * @param interfaceDefinitionBinding
	 */
	public void initialize(IType interfaceDefinitionBinding) {
		_interfaceDefinitionBinding = interfaceDefinitionBinding;
		// A fresh environment per call, used here only to report progress.
		_environment = new ImportEnvironment();
		
		ProgressMonitor progressMonitor = _environment.getProgressMonitor();

		// Reports through the child monitor when one exists, otherwise through the top-level
		// monitor.
		progressMonitor =
			progressMonitor.getChildProgressMonitor() != null
				? progressMonitor.getChildProgressMonitor()
				: progressMonitor;

		progressMonitor.report(
			MessageResource.instance().getString(
				"DISP_PROG_MSG_CREATE_OUTBOUND_INTERFACE_DEFINITION",
				interfaceDefinitionBinding.getElementName()));
		
		try {
			// Get the project
			_project = interfaceDefinitionBinding.getJavaProject();

			// Create the AST of the CU.
			ICompilationUnit cu =
				interfaceDefinitionBinding.getCompilationUnit();

			Document doc = new Document(cu.getSource());

			// Bindings are requested so the types visited later can be resolved.
			ASTParser parser = ASTParser.newParser(2); // JLS2

			parser.setResolveBindings(true);
			parser.setSource(doc.get().toCharArray());
			// The tree is kept for every later tag lookup and for the method walk in
			// createOutboundMethodDefinitionModel.
			_astCU = (CompilationUnit) parser.createAST(null);
			
			_jndiLookupName = get_CF_JNDIName(CF_DOCLET_TAG_NAME);
			_managedConnectionFactoryName = get_MCF_ClassName(MCF_DOCLET_TAG_NAME);
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getMessage(), e);
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}
	}
	
	private IResourceAdapterDescriptor findMatchingResourceAdapter()
		throws ImportException {
		IResourceAdapterDescriptor descriptor = null;
	
		IProject[] connectorProjects = getAllConnectorProjects();
		
		boolean hasConnectorProjects = 
			(connectorProjects != null && connectorProjects.length >= 1);
		
		Connector connector = null;
		String mcf = null;
		boolean matchFound = false;
		if (hasConnectorProjects){
			// The outer loop also tests matchFound because the break in the version ID 15 branch
			// leaves only the inner iterator loop.
			for (int i = 0; i < connectorProjects.length && !matchFound; i++){
				connector = getConnector(connectorProjects[i]);
				int specVersion = connector.getVersionID();
				// For version ID 10 the resource adapter's single managed connection factory class
				// is compared; for version ID 15 each connection definition of the outbound
				// adapter is checked. A match also needs the connector project to be on this
				// project's classpath.
				if (10 == specVersion){
					mcf = connector.getResourceAdapter().getManagedConnectionFactoryClass();
					if (_managedConnectionFactoryName.equals(mcf) && _project.isOnClasspath(connectorProjects[i])){
						matchFound = true;
						break;
					}
				} if (15 == specVersion){
					OutboundResourceAdapter outboundAdapter = connector.getResourceAdapter().getOutboundResourceAdapter();
					if (outboundAdapter != null){
						List connectionDefinitions = outboundAdapter.getConnectionDefinitions();
						if (connectionDefinitions != null){
							for (Iterator iter = connectionDefinitions.iterator(); iter.hasNext();){
								ConnectionDefinition def = (ConnectionDefinition)iter.next();
								mcf = def.getManagedConnectionFactoryClass();
								if (_managedConnectionFactoryName.equals(mcf) && _project.isOnClasspath(connectorProjects[i])){
									matchFound = true;
									break;
								}	
							}
						}	
					}
				}	
			}
			// After a match the loop stops, so connector still refers to the matching project's
			// connector for the registry lookup by display name, version and vendor.
			if (matchFound){
				IResourceAdapterRegistry adapterRegistry = RegistryFactory.getFactory().getResourceAdapterRegistry();
				descriptor = adapterRegistry.getResourceAdapter(connector.getDisplayName(),connector.getVersion(), connector.getVendorName());
			}
			else {
				String message = MessageResource.instance().getString("ERR_CONNECTOR_MODULE_DOES_NOT_EXIST",connector.getDisplayName());
				IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, message, new Throwable(message));
				ILog logger = CodegenPlugin.getDefault().getLog();
				logger.log(status);
				throw new ImportException(status);
			}
		}	
		else {
			// An empty workspace-wide list of connector projects ends here: the error is logged
			// and also thrown.
			String message = MessageResource.instance().getString("ERR_CONNECTOR_PROJECT_DOES_NOT_EXIST");
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, message, new Throwable(message));
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}
		return descriptor;
	}

	

	/**
	 * Keeps only workspace projects that have a connector nature runtime; returns an empty array,
	 * not null, when there are none.
	 */
	private IProject[] getAllConnectorProjects() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		ArrayList connectorProjects = new ArrayList(projects.length);
		
		for (int i = 0; i < projects.length; i++){
			if (ConnectorNatureRuntime.hasRuntime(projects[i])){
				connectorProjects.add(projects[i]);
			}
		}
		
		IProject[] returnedProjects = new IProject[connectorProjects.size()];
		connectorProjects.toArray(returnedProjects);
		
		return returnedProjects;
	}

	/**
	 * Returns null for a project without a connector nature runtime.
	 */
	private Connector getConnector(IProject aConnectorProject) {
		if (ConnectorNatureRuntime.hasRuntime(aConnectorProject)){
			ConnectorNatureRuntime connectorRuntime = ConnectorNatureRuntime.getRuntime(aConnectorProject);
			return connectorRuntime.getConnector();
		}
		return null;
	}
	
	private String get_MCF_ClassName(String tagName) {
		
		InterfaceBindingJavaDocVisitor visitor =
			new InterfaceBindingJavaDocVisitor(tagName);
		_astCU.accept(visitor);
		TagElement tag = visitor.getDoclet();
		if (tag == null) {
			return null;
		}
		// Only the first fragment of the tag is read. Its text is trimmed, the leading class=" is
		// cut off and the last character dropped, so class="a.b.Factory" yields a.b.Factory.
		String classFragment = ((TextElement) tag.fragments().get(0)).getText().trim();
		return classFragment.substring("class=\"".length(), classFragment.length()-1);
	}

	private String get_CF_JNDIName(String tagName) {

		InterfaceBindingJavaDocVisitor visitor =
			new InterfaceBindingJavaDocVisitor(tagName);
		// The visitor stops at the first type declaration, so only that class's Javadoc is
		// searched.
		_astCU.accept(visitor);
		TagElement tag = visitor.getDoclet();
		if (tag == null) {
			return null;
		}
		
		String jndiNameFragment = ((TextElement)tag.fragments().get(0)).getText().trim();
		// Same cut as the class name: jndi-name="eis/Sample" yields eis/Sample.
		return jndiNameFragment.substring("jndi-name=\"".length(), jndiNameFragment.length()-1);
	}

	final String get_IS_CS_ClassName(MethodDeclaration methodDecl, String tagName) {

		// Only the given method is visited, so each method gets the spec class from its own
		// Javadoc.
		MethodBindingJavaDocVisitor visitor =
			new MethodBindingJavaDocVisitor(tagName);
		methodDecl.accept(visitor);
		TagElement tag = visitor.getDoclet();
		if (tag == null) {
			return null;
		}
		// Returns null when the method has no such tag; the null is passed on to the method
		// definition factory unchanged.
		String classFragment = ((TextElement) tag.fragments().get(0)).getText().trim();
		return classFragment.substring("class=\"".length(), classFragment.length()-1);
	}

	private void createOutboundMethodDefinitionModel() {
		// Method names generated for the binding itself; any method with one of these names is
		// skipped and gets no method definition.
		final String[] interfaceBidningDefaultMethods =
			{
				"getConnectionFactory",
				"setConnectionFactory",
				"getConnection",
				"setConnection",
				"getConnectionSpec",
				"setConnectionSpec",
				"getInteractionSpec",
				"setInteractionSpec",
				"invoke",
				"initializeBinding",
				"getWSIFPort"
				};

		_astCU.accept(new ASTVisitor(true) {
			public boolean visit(MethodDeclaration methodDecl) {
				String methodName = methodDecl.getName().getFullyQualifiedName();

				boolean isInterfaceBidningDefaultMethod =
					Arrays.asList(interfaceBidningDefaultMethods).contains(methodName);

				// Returning false stops the visitor from descending into the method body, so only
				// member declarations are modelled.
				if (isInterfaceBidningDefaultMethod|| methodDecl.isConstructor())
					return false;

				String interactionSpecName = get_IS_CS_ClassName(methodDecl, INTERACTION_SPEC_TAG_NAME);
				String connectionSpecName = get_IS_CS_ClassName(methodDecl, CONNECTION_SPEC_TAG_NAME);

				try {
					OutboundMethodDefinition method =
						OutboundDefinitionFactory.getFactory().createMethodDefinition(
							methodName,
							_interfaceDefiniton,
							interactionSpecName,
							connectionSpecName);

					Type returnType = methodDecl.getReturnType();
					returnType.resolveBinding();
					// In this AST level void is a primitive type too, so void and primitive
					// returns get no output data.
					if (!returnType.isPrimitiveType()) {
						URI returnTypeURI = getDataTypeURI(returnType);
						DataDefinition outputData =
							OutboundDefinitionFactory.getFactory().createDataDefinition(returnTypeURI);

						method.setOutputData(outputData);
					}


					List params = methodDecl.parameters();

					// Only a method with exactly one parameter gets input data
					if (params.size() == 1) {

						SingleVariableDeclaration svd = (SingleVariableDeclaration) params.get(0);
						Type paramType = svd.getType();

						paramType.resolveBinding();

						URI paramTypeURI = getDataTypeURI(paramType);

						DataDefinition inputData =
							OutboundDefinitionFactory.getFactory().createDataDefinition(paramTypeURI);
						method.setInputData(inputData);
					}

				} catch (ImportException e) {
					IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getMessage(), e);
					ILog logger = CodegenPlugin.getDefault().getLog();
					logger.log(status);
				}
				// Returning false here also keeps the visitor out of the method body.
				return false;
			}
		});
	}

	/**
	 * Returns a URI of the form platform:/resource followed by the type's workspace path, or null
	 * when the type cannot be found or a lookup fails.
	 */
	final URI getDataTypeURI(Type astType) {
		URI uri = null;
		String typeName = null;
		IType type = null;
		try {
			// Other type kinds, such as arrays or parameterized types, leave typeName null, and
			// no URI is returned for them.
			if (astType.isSimpleType()) {
				typeName =
					((SimpleType) astType).getName().getFullyQualifiedName();
			} else if (astType.isQualifiedType()) {
				typeName =
					((QualifiedType) astType).getName().getFullyQualifiedName();
			}
			// Lookup order: the name as written, then that simple name inside each package of the
			// source root, then the same two steps in each required project. If every step fails,
			// type stays null and no URI is returned.
			if (typeName == null) {
				return null;
			}
			type = _project.findType(typeName);
			if (type == null) {
				// try the type name within each source package
				type = getType(typeName, _project);
			}
			if (type == null) {
				// look in the required projects
				type = resolveTypeInAnotherProject(typeName);
			}
			if (type == null) {
				return null;
			}
			
			// For a type stored at /Proj/src/a/Rec.java the location becomes
			// platform:/resource/Proj/src/a/Rec.java.
			String location =
				new StringBuffer(PLATFORM).append(
					type.getResource().getFullPath().toString()).toString();
			uri = new ImportEnvironment().getURIFactory().newURI(location);
		} catch (URIException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getMessage(), e);
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getMessage(), e);
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}
		return uri;
	}

	/**
	 * Required projects are tried in the order the project lists them, and the first one that
	 * yields a type wins.
	 */
	private IType resolveTypeInAnotherProject(String typeName) {
		IType type = null;
		
		try {
			// get the dependent projects
			String[] requiredProjects =
				_project.getRequiredProjectNames();
			
			for (int i = 0; i < requiredProjects.length; i++) {
				IProject project =
					ResourcesPlugin.getWorkspace().getRoot().getProject(
						requiredProjects[i]);
				IJavaProject javaProject = JavaCore.create(project);
				
				type = javaProject.findType(typeName);
				
				if (type == null) {
					// try the type name within each source package
					type = getType(typeName, javaProject);
				}
				if(type != null) //Find the IType
					break;
			}	
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getMessage(), e);
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}
		return type;
	}

	/**
	 * Prefixes the simple name with each package name of the project's source root; for typeName
	 * Rec and package a.b it tries a.b.Rec, stopping at the first match.
	 */
	private IType getType(String typeName, IJavaProject project) {
		IType type = null;
		try {			
			IPackageFragmentRoot srcPackage =
				CodegenUtil.getSourcePackage(project);
			IJavaElement[] elements = srcPackage.getChildren();
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] instanceof IPackageFragment) {
					IPackageFragment fragment = (IPackageFragment) elements[i];
					type =
						project.findType(
							new StringBuffer(fragment.getElementName()).append(
								".").append(
								typeName).toString());
					if (type != null)
						break;
				}

			}
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getMessage(), e);
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		}
		return type;
	}

	/**
	 * Method getInterfaceDefinition.
	 * @return InterfaceDefinition
	 */
	public OutboundInterfaceDefinition getInterfaceDefinition() {

		try {
			if(_managedConnectionFactoryName != null) {
				IResourceAdapterDescriptor resourceAdapter = findMatchingResourceAdapter();
				String packageName =
					_interfaceDefinitionBinding.getPackageFragment().getElementName();
				// Expects the first super-interface name to be qualified with the binding's own
				// package; with package a.b and super-interface a.b.Service the substring leaves
				// Service.
				String interfaceName =
					_interfaceDefinitionBinding.getSuperInterfaceNames()[0];
				interfaceName =
					interfaceName.substring(packageName.length() + 1);
				QName interfaceQName =
					QnameHelper.createQName(packageName, interfaceName);
				_interfaceDefiniton =
					OutboundDefinitionFactory
						.getFactory()
						.createInterfaceDefinition(
						interfaceQName,
						resourceAdapter,
						_managedConnectionFactoryName);
				_interfaceDefiniton.setJNDILookupName(_jndiLookupName);
				// Must run after the interface definition is assigned, since each method
				// definition is created against it.
				createOutboundMethodDefinitionModel();
			}
		} catch (ImportException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getMessage(), e);
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		} catch (JavaModelException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2c.codegen", 0, e.getMessage(), e);
			ILog logger = CodegenPlugin.getDefault().getLog();
			logger.log(status);
		} 
		return _interfaceDefiniton;
	}

	/**
	 * @return Returns the _jndiLookupName.
	 */
	public String getJNDILookupName() {
		return _jndiLookupName;
	}

	/**
	 * @param managedConnectionFactoryName The _managedConnectionFactoryName to set.
	 */
	public void setManagedConnectionFactoryName(String managedConnectionFactoryName) {
		// Replaces the name read by initialize; calling it before getInterfaceDefinition changes
		// which connector is matched and allows a model to be built even when the binding has no
		// factory tag.
		_managedConnectionFactoryName = managedConnectionFactoryName;
	}

}
