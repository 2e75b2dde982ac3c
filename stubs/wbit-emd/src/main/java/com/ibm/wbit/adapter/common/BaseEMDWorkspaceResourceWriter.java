/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.common;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.wbit.adapter.common.utils.WSDLHelper;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.Interface;
import com.ibm.wsspi.sca.scdl.InterfaceSet;
import com.ibm.wsspi.sca.scdl.InterfaceType;
import com.ibm.wsspi.sca.scdl.JoinTransaction;
import com.ibm.wsspi.sca.scdl.Part;
import com.ibm.wsspi.sca.scdl.Qualifier;
import com.ibm.wsspi.sca.scdl.eis.EISBinding;
import com.ibm.wsspi.sca.scdl.eis.EISConnection;
import com.ibm.wsspi.sca.scdl.eis.EISExportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISFactory;
import com.ibm.wsspi.sca.scdl.eis.EISImportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISOutboundConnection;
import com.ibm.wsspi.sca.scdl.eis.InboundConnection;
import com.ibm.wsspi.sca.scdl.eis.MethodBinding;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.InboundFunctionDescription;
import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.SchemaDefinition;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.PortType;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The base of the writers of EIS imports and exports. For an import (outbound service) or export
 * (inbound service) it writes into the module: the schemas the service's data descriptions bring,
 * a WSDL file with the port type of the service (one operation per function), and the .import or
 * .export file with the interface and the EIS binding (connection and one method binding per
 * operation).
 * <p>
 * Given an import or export in its context ({@link #initializeContext(Object[])}) the writer edits
 * that part instead of making a new one.
 */
public abstract class BaseEMDWorkspaceResourceWriter extends BaseResourceWriter {

	private static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	/**
	 * What the writer writes: the service, where it goes and the choices made for it.
	 */
	public static class WriteProperties {

		private final BaseEMDWorkspaceResourceWriter writer;
		private InboundServiceDescription inboundServiceDescription;
		private OutboundServiceDescription outboundServiceDescription;
		private String serviceName;
		private String description;
		private IResourceAdapterDescriptor resourceAdapter;
		private String version;
		private String emdVersion;
		private boolean build;
		private boolean outbound;
		private IProject module;
		private IProject library;
		private IFolder folder;
		private String namespace;
		private final List methodMap = new ArrayList();
		private boolean addConnectorToEar;
		private String jaasAlias;
		private String jndiTarget;
		private String serviceDataBindingConfiguration;
		private String serviceDataBinding;
		private URI fileURIWithExt;
		private String fileName;
		private boolean connectionLevelDataBindingReference;
		private boolean connectionLevelDataBinding;

		public WriteProperties(BaseEMDWorkspaceResourceWriter writer) {
			this.writer = writer;
		}

		public BaseEMDWorkspaceResourceWriter getWriter() {
			return writer;
		}

		public InboundServiceDescription getInboundServiceDescription() {
			return inboundServiceDescription;
		}

		public void setInboundServiceDescription(InboundServiceDescription inboundServiceDescription) {
			this.inboundServiceDescription = inboundServiceDescription;
		}

		public OutboundServiceDescription getOutboundServiceDescription() {
			return outboundServiceDescription;
		}

		public void setOutboundServiceDescription(OutboundServiceDescription outboundServiceDescription) {
			this.outboundServiceDescription = outboundServiceDescription;
		}

		public String getServiceName() {
			return serviceName;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public IResourceAdapterDescriptor getResourceAdapter() {
			return resourceAdapter;
		}

		public void setResourceAdapter(IResourceAdapterDescriptor resourceAdapter) {
			this.resourceAdapter = resourceAdapter;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getEMDVersion() {
			return emdVersion;
		}

		public void setEMDVersion(String emdVersion) {
			this.emdVersion = emdVersion;
		}

		public boolean isBuild() {
			return build;
		}

		public void setBuild(boolean build) {
			this.build = build;
		}

		public boolean isOutbound() {
			return outbound;
		}

		public void setOutbound(boolean outbound) {
			this.outbound = outbound;
		}

		public IProject getModule() {
			return module;
		}

		public void setModule(IProject module) {
			this.module = module;
		}

		public IProject getLibrary() {
			return library;
		}

		public void setLibrary(IProject library) {
			this.library = library;
		}

		public IFolder getFolder() {
			return folder;
		}

		public void setFolder(IFolder folder) {
			this.folder = folder;
		}

		public String getNamespace() {
			return namespace;
		}

		public void setNamespace(String namespace) {
			this.namespace = namespace;
		}

		/**
		 * @return the method property groups (a method name and description each), one per
		 *         function in the order of the service's functions
		 */
		public List getMethodMap() {
			return methodMap;
		}

		public boolean isAddConnectorToEar() {
			return addConnectorToEar;
		}

		public void setAddConnectorToEar(boolean addConnectorToEar) {
			this.addConnectorToEar = addConnectorToEar;
		}

		public String getJAASAlias() {
			return jaasAlias;
		}

		public void setJAASAlias(String jaasAlias) {
			this.jaasAlias = jaasAlias;
		}

		public String getJNDITarget() {
			return jndiTarget;
		}

		public void setJNDITarget(String jndiTarget) {
			this.jndiTarget = jndiTarget;
		}

		public String getServiceDataBindingConfiguration() {
			return serviceDataBindingConfiguration;
		}

		public void setServiceDataBindingConfiguration(String serviceDataBindingConfiguration) {
			this.serviceDataBindingConfiguration = serviceDataBindingConfiguration;
		}

		public String getServiceDataBinding() {
			return serviceDataBinding;
		}

		public void setServiceDataBinding(String serviceDataBinding) {
			this.serviceDataBinding = serviceDataBinding;
		}

		public URI getFileURIWithExt() {
			return fileURIWithExt;
		}

		public void setFileURIWithExt(URI fileURIWithExt) {
			this.fileURIWithExt = fileURIWithExt;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public boolean isConnectionLevelDataBindingReference() {
			return connectionLevelDataBindingReference;
		}

		public void setConnectionLevelDataBindingReference(boolean value) {
			this.connectionLevelDataBindingReference = value;
		}

		public boolean isConnectionLevelDataBinding() {
			return connectionLevelDataBinding;
		}

		public void setConnectionLevelDataBinding(boolean value) {
			this.connectionLevelDataBinding = value;
		}
	}

	/** The import or export being edited, or null for a new one. */
	protected Part passedPart_;

	/** The module of the part being edited. */
	protected IProject passedModule_;

	/** What the user had selected when the writer was started, e.g. a module project. */
	protected Object[] context_;

	/** Whether an existing import or export is edited. */
	protected boolean isEditMode_;

	protected BaseEMDWorkspaceResourceWriter(QName name, String displayName, String description) {
		super(name, displayName, description);
	}

	/**
	 * Keeps the context; an import or export in it is the part to edit, a project its module.
	 */
	public void initializeContext(Object[] context) throws BaseException {
		super.initializeContext(context);
		context_ = context;
		for (int i = 0; context != null && i < context.length; i++) {
			if (context[i] instanceof Part) {
				passedPart_ = (Part) context[i];
				isEditMode_ = true;
			} else if (context[i] instanceof IProject) {
				passedModule_ = (IProject) context[i];
			}
		}
	}

	/**
	 * Makes the import of an outbound service: its interface (with the WSDL and schema files) and
	 * its EIS binding.
	 */
	protected DocumentRoot createImport(IEnvironment env, WriteProperties properties) throws BaseException {
		Import anImport = isEditMode_ && passedPart_ instanceof Import ? (Import) passedPart_ : new Import();
		describe(anImport, createWSDLPortType(env, properties), properties);
		EISImportBinding binding = getImportBinding(anImport, EISFactory.eINSTANCE);
		anImport.setBinding(binding);
		bindData(binding, properties);
		EISOutboundConnection connection = getOutboundConnection(binding, EISFactory.eINSTANCE);
		binding.setConnection(connection);
		writeOutboundConnectionInfo(properties, properties.getOutboundServiceDescription(), binding,
				EISFactory.eINSTANCE, connection);
		DocumentRoot root = new DocumentRoot();
		root.setImport(anImport);
		return root;
	}

	/**
	 * Makes the export of an inbound service: its interface (with the WSDL and schema files) and
	 * its EIS binding.
	 */
	protected DocumentRoot createExport(IEnvironment env, WriteProperties properties) throws BaseException {
		Export anExport = isEditMode_ && passedPart_ instanceof Export ? (Export) passedPart_ : new Export();
		describe(anExport, createWSDLPortType(env, properties), properties);
		EISExportBinding binding = getExportBinding(anExport, EISFactory.eINSTANCE);
		anExport.setBinding(binding);
		bindData(binding, properties);
		InboundConnection connection = getInboundConnection(binding, EISFactory.eINSTANCE);
		binding.setConnection(connection);
		writeInboundConnectionInfo(properties, properties.getInboundServiceDescription(), EISFactory.eINSTANCE,
				binding, connection);
		DocumentRoot root = new DocumentRoot();
		root.setExport(anExport);
		return root;
	}

	private static void describe(Part part, Interface anInterface, WriteProperties properties) {
		part.setName(properties.getServiceName());
		part.setDescription(properties.getDescription());
		InterfaceSet interfaces = new InterfaceSet();
		interfaces.getInterfaces().add(anInterface);
		part.setInterfaceSet(interfaces);
	}

	private static void bindData(EISBinding binding, WriteProperties properties) {
		if (properties.getServiceDataBindingConfiguration() != null)
			binding.setDataBindingReferenceName(properties.getServiceDataBindingConfiguration());
		if (properties.getServiceDataBinding() != null)
			binding.setDataBindingType(properties.getServiceDataBinding());
	}

	protected EISImportBinding getImportBinding(Import anImport, EISFactory eisFactory) {
		return eisFactory.createEISImportBinding();
	}

	protected EISOutboundConnection getOutboundConnection(EISImportBinding importBinding, EISFactory factory) {
		return factory.createEISOutboundConnection();
	}

	protected EISExportBinding getExportBinding(Export anExport, EISFactory eisFactory) {
		return eisFactory.createEISExportBinding();
	}

	protected InboundConnection getInboundConnection(EISExportBinding exportBinding, EISFactory factory) {
		return factory.createInboundConnection();
	}

	/**
	 * Writes the managed connection factory (class and property values, or the JNDI name of a
	 * predefined connection factory) and one method binding per function with its interaction
	 * spec.
	 */
	protected void writeOutboundConnectionInfo(WriteProperties properties, OutboundServiceDescription serviceDescription,
			EISImportBinding binding, EISFactory factory, EISOutboundConnection connection) throws BaseException {
		connection.setAuthenticationAlias(properties.getJAASAlias());
		if (properties.getJNDITarget() != null) {
			connection.setTargetJNDIName(properties.getJNDITarget());
		} else {
			OutboundConnectionConfiguration configuration = serviceDescription.getOutboundConnectionAdvancedConfiguration();
			if (configuration != null) {
				OutboundConnectionType type = configuration.getOutboundConnectionType();
				OutboundConnectionType.OutboundConnectionBeans beans = type.createOutboundConnectionBeans();
				try {
					PropertyGroup values = configuration.createManagedConnectionFactoryProperties();
					if (beans.getManagedConnectionFactoryJavaBean() != null && values != null) {
						type.synchronizeFromPropertyGroupToManagedConnectionFactory(values,
								beans.getManagedConnectionFactoryJavaBean());
						connection.setType(beans.getManagedConnectionFactoryJavaBean().getClass().getName());
						connection.getProperties().putAll(beanValues(beans.getManagedConnectionFactoryJavaBean()));
					}
					PropertyGroup raValues = configuration.createResourceAdapterProperties();
					if (beans.getResourceAdapterJavaBean() != null && raValues != null) {
						type.synchronizeFromPropertyGroupToResourceAdapter(raValues, beans.getResourceAdapterJavaBean());
						connection.getResourceAdapterProperties().putAll(beanValues(beans.getResourceAdapterJavaBean()));
					}
				} catch (MetadataException e) {
					throw BaseException.createException(e.getLocalizedMessage(), e);
				}
			}
		}
		FunctionDescription[] functions = serviceDescription.getFunctionDescriptions();
		String[] methods = methodNames(properties, functions);
		for (int i = 0; i < functions.length; i++) {
			MethodBinding methodBinding = factory.createMethodBinding();
			methodBinding.setMethod(methods[i]);
			methodBinding.setFunctionName(functions[i].getName());
			if (functions[i] instanceof OutboundFunctionDescription) {
				Object interactionSpec = ((OutboundFunctionDescription) functions[i]).getInteractionSpec();
				if (interactionSpec != null) {
					methodBinding.setInteractionSpecType(interactionSpec.getClass().getName());
					methodBinding.getInteractionSpecProperties().putAll(beanValues(interactionSpec));
				}
			}
			binding.getMethodBinding().add(methodBinding);
		}
	}

	/**
	 * Writes the activation spec (class and property values, or the JNDI name of a predefined
	 * activation spec), the message listener and one method binding per function.
	 */
	protected void writeInboundConnectionInfo(WriteProperties properties, InboundServiceDescription serviceDescription,
			EISFactory factory, EISExportBinding binding, InboundConnection connection) throws BaseException {
		connection.setAuthenticationAlias(properties.getJAASAlias());
		connection.setListenerType(serviceDescription.getListenerClassName());
		if (properties.getJNDITarget() != null) {
			connection.setTargetJNDIName(properties.getJNDITarget());
		} else {
			InboundConnectionConfiguration configuration = serviceDescription.getInboundConnectionAdvancedConfiguration();
			if (configuration != null) {
				InboundConnectionType type = configuration.getInboundConnectionType();
				InboundConnectionType.InboundConnectionBeans beans = type.createInboundConnectionBeans();
				try {
					PropertyGroup values = configuration.createActivationSpecProperties();
					if (beans.getActivationSpecJavaBean() != null && values != null) {
						type.synchronizeFromPropertyGroupToActivationSpec(values, beans.getActivationSpecJavaBean());
						connection.setType(beans.getActivationSpecJavaBean().getClass().getName());
						connection.getProperties().putAll(beanValues(beans.getActivationSpecJavaBean()));
					}
				} catch (MetadataException e) {
					throw BaseException.createException(e.getLocalizedMessage(), e);
				}
			}
		}
		FunctionDescription[] functions = serviceDescription.getFunctionDescriptions();
		String[] methods = methodNames(properties, functions);
		for (int i = 0; i < functions.length; i++) {
			MethodBinding methodBinding = factory.createMethodBinding();
			methodBinding.setMethod(methods[i]);
			methodBinding.setFunctionName(functions[i] instanceof InboundFunctionDescription
					&& ((InboundFunctionDescription) functions[i]).getEISFunctionName() != null
					? ((InboundFunctionDescription) functions[i]).getEISFunctionName() : functions[i].getName());
			binding.getMethodBinding().add(methodBinding);
		}
	}

	/**
	 * Copies the value the connection properties hold for the bean property into the export's
	 * activation spec properties: the property group's getter of that name gives the value.
	 */
	protected void updateASPropertiesForAdapter(WriteProperties properties, PropertyGroup connectionProperties,
			Export anExport, String getterName, String propertyName) {
		if (connectionProperties == null || anExport == null || !(anExport.getBinding() instanceof EISExportBinding))
			return;
		InboundConnection connection = ((EISExportBinding) anExport.getBinding()).getConnection();
		if (connection == null)
			return;
		try {
			Object value = connectionProperties.getClass().getMethod(getterName, new Class[0]).invoke(connectionProperties,
					new Object[0]);
			if (value != null)
				connection.getProperties().put(propertyName, value.toString());
		} catch (Exception e) {
			// the property group of this adapter has no such value
		}
	}

	/**
	 * The method names: those of the method property groups where there is one per function,
	 * the function names otherwise.
	 */
	private static String[] methodNames(WriteProperties properties, FunctionDescription[] functions) {
		String[] names = new String[functions.length];
		List methods = properties.getMethodMap();
		for (int i = 0; i < functions.length; i++) {
			names[i] = functions[i].getName();
			if (methods.size() == functions.length && methods.get(i) instanceof IPropertyGroup) {
				IPropertyDescriptor[] children = ((IPropertyGroup) methods.get(i)).getProperties();
				for (int j = 0; j < children.length; j++) {
					if (children[j] instanceof ISingleValuedProperty && children[j].getName().indexOf("METHOD_NAME") >= 0 //$NON-NLS-1$
							&& ((ISingleValuedProperty) children[j]).getValueAsString() != null)
						names[i] = ((ISingleValuedProperty) children[j]).getValueAsString();
				}
			}
		}
		return names;
	}

	/**
	 * @return the values of the bean's readable and writable properties that are set, as text
	 */
	private static Map<String, String> beanValues(Object bean) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		try {
			BeanInfo info = Introspector.getBeanInfo(bean.getClass());
			PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getReadMethod() == null || descriptors[i].getWriteMethod() == null)
					continue;
				Object value = descriptors[i].getReadMethod().invoke(bean, new Object[0]);
				if (value != null)
					values.put(descriptors[i].getName(), value.toString());
			}
		} catch (Exception e) {
			// a bean that cannot be read contributes no values
		}
		return values;
	}

	protected Interface createWSDLPortType(IEnvironment env, WriteProperties properties) throws BaseException {
		IContainer container = properties.getFolder() != null ? (IContainer) properties.getFolder() : properties.getModule();
		return writeInterface(properties, container, properties.getServiceName(), properties.getNamespace());
	}

	/**
	 * Writes the port type again into the WSDL file of the interface being edited.
	 */
	protected Interface createWSDLPortType(IEnvironment env, WriteProperties properties, WSDLHelper helper)
			throws BaseException {
		IContainer container = helper.getFolder() != null ? (IContainer) helper.getFolder() : helper.getModule();
		return writeInterface(properties, container, helper.getPortTypeName(), helper.getNamespace());
	}

	/**
	 * Saves the schemas with content into the container, then the WSDL &lt;portType&gt;.wsdl: its
	 * types import the schemas, and each function is an operation whose request and response
	 * messages hold the input and output data elements.
	 */
	private Interface writeInterface(WriteProperties properties, IContainer container, String portTypeName,
			String namespace) throws BaseException {
		ServiceDescription service = properties.isOutbound() ? (ServiceDescription) properties
				.getOutboundServiceDescription() : properties.getInboundServiceDescription();
		FunctionDescription[] functions = service.getFunctionDescriptions();
		try {
			WSDLFactory wsdlFactory = WSDLFactory.newInstance();
			Definition definition = wsdlFactory.newDefinition();
			definition.setQName(new QName(namespace, portTypeName));
			definition.setTargetNamespace(namespace);
			definition.addNamespace("tns", namespace); //$NON-NLS-1$
			definition.addNamespace("xsd", XSD_NAMESPACE); //$NON-NLS-1$

			Map<String, String> schemaFiles = new LinkedHashMap<String, String>();
			for (int i = 0; i < functions.length; i++) {
				saveSchemas(functions[i].getInputDataDescription(), container, schemaFiles);
				saveSchemas(functions[i].getOutputDataDescription(), container, schemaFiles);
			}
			Types types = definition.createTypes();
			Document schemaDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element schemaElement = schemaDocument.createElementNS(XSD_NAMESPACE, "xsd:schema"); //$NON-NLS-1$
			schemaElement.setAttribute("targetNamespace", namespace); //$NON-NLS-1$
			int prefix = 0;
			for (Iterator<Map.Entry<String, String>> it = schemaFiles.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, String> schemaFile = it.next();
				Element importElement = schemaDocument.createElementNS(XSD_NAMESPACE, "xsd:import"); //$NON-NLS-1$
				importElement.setAttribute("namespace", schemaFile.getValue()); //$NON-NLS-1$
				importElement.setAttribute("schemaLocation", schemaFile.getKey()); //$NON-NLS-1$
				schemaElement.appendChild(importElement);
				if (definition.getPrefix(schemaFile.getValue()) == null)
					definition.addNamespace("ns" + prefix++, schemaFile.getValue()); //$NON-NLS-1$
			}
			Schema schema = (Schema) definition.getExtensionRegistry().createExtension(Types.class,
					new QName(XSD_NAMESPACE, "schema")); //$NON-NLS-1$
			schema.setElement(schemaElement);
			types.addExtensibilityElement(schema);
			definition.setTypes(types);

			PortType portType = definition.createPortType();
			portType.setQName(new QName(namespace, portTypeName));
			portType.setUndefined(false);
			String[] methods = methodNames(properties, functions);
			for (int i = 0; i < functions.length; i++) {
				Operation operation = definition.createOperation();
				operation.setName(methods[i]);
				operation.setUndefined(false);
				Message request = message(definition, namespace, methods[i] + "Request", functions[i] //$NON-NLS-1$
						.getInputDataDescription());
				Input input = definition.createInput();
				input.setMessage(request);
				operation.setInput(input);
				if (functions[i].getOutputDataDescription() != null) {
					Output output = definition.createOutput();
					output.setMessage(message(definition, namespace, methods[i] + "Response", functions[i] //$NON-NLS-1$
							.getOutputDataDescription()));
					operation.setOutput(output);
				}
				portType.addOperation(operation);
			}
			definition.addPortType(portType);

			StringWriter text = new StringWriter();
			wsdlFactory.newWSDLWriter().writeWSDL(definition, text);
			IFile wsdlFile = container.getFile(new Path(portTypeName + ".wsdl")); //$NON-NLS-1$
			save(wsdlFile, text.toString().getBytes("UTF-8")); //$NON-NLS-1$

			Interface anInterface = new Interface();
			InterfaceType interfaceType = new InterfaceType();
			interfaceType.setURI(namespace);
			interfaceType.setName(portTypeName);
			interfaceType.setLocation(wsdlFile.getProjectRelativePath().toString());
			anInterface.setInterfaceType(interfaceType);
			return anInterface;
		} catch (WSDLException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (BaseException e) {
			throw e;
		} catch (Exception e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	private static Message message(Definition definition, String namespace, String name, DataDescription data) {
		Message message = definition.createMessage();
		message.setQName(new QName(namespace, name));
		message.setUndefined(false);
		if (data != null && data.getName() != null) {
			javax.wsdl.Part part = definition.createPart();
			part.setName(name.endsWith("Request") ? "input" : "output"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			part.setElementName(data.getName());
			message.addPart(part);
		}
		definition.addMessage(message);
		return message;
	}

	/**
	 * Saves each schema of the data description that has content, named after the last segment of
	 * its location, and records file and namespace.
	 */
	private static void saveSchemas(DataDescription data, IContainer container, Map<String, String> schemaFiles)
			throws Exception {
		if (data == null || data.getSchemaDefinitions() == null)
			return;
		SchemaDefinition[] schemas = data.getSchemaDefinitions();
		for (int i = 0; i < schemas.length; i++) {
			if (schemas[i].getContent() == null || schemas[i].getLocation() == null)
				continue;
			String fileName = new Path(schemas[i].getLocation().getPath()).lastSegment();
			if (schemaFiles.containsKey(fileName))
				continue;
			save(container.getFile(new Path(fileName)), schemas[i].getContent().getBytes("UTF-8")); //$NON-NLS-1$
			schemaFiles.put(fileName, schemas[i].getNamespace());
		}
	}

	/**
	 * Writes the .import or .export file at the file URI of the properties.
	 */
	protected void saveModel(DocumentRoot root, WriteProperties properties) throws BaseException {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Part part = root.getImport() != null ? (Part) root.getImport() : root.getExport();
			Element partElement = document.createElement(root.getImport() != null ? "import" : "export"); //$NON-NLS-1$ //$NON-NLS-2$
			partElement.setAttribute("name", part.getName()); //$NON-NLS-1$
			if (part.getDescription() != null)
				partElement.setAttribute("description", part.getDescription()); //$NON-NLS-1$
			document.appendChild(partElement);
			Element interfaces = child(partElement, "interfaces"); //$NON-NLS-1$
			for (Interface anInterface : part.getInterfaceSet().getInterfaces()) {
				Element interfaceElement = child(interfaces, "interface"); //$NON-NLS-1$
				interfaceElement.setAttribute("portType", anInterface.getInterfaceType().getName()); //$NON-NLS-1$
				interfaceElement.setAttribute("namespace", anInterface.getInterfaceType().getURI()); //$NON-NLS-1$
				interfaceElement.setAttribute("location", anInterface.getInterfaceType().getLocation()); //$NON-NLS-1$
				for (Qualifier qualifier : anInterface.getInterfaceQualifiers()) {
					if (qualifier instanceof JoinTransaction)
						child(interfaceElement, "joinTransaction").setAttribute("value", //$NON-NLS-1$ //$NON-NLS-2$
								String.valueOf(((JoinTransaction) qualifier).getValue()));
				}
			}
			EISBinding binding = (EISBinding) part.getBinding();
			Element bindingElement = child(partElement, "binding"); //$NON-NLS-1$
			bindingElement.setAttribute("type", binding instanceof EISImportBinding ? "eis:import" : "eis:export"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			attribute(bindingElement, "dataBindingType", binding.getDataBindingType()); //$NON-NLS-1$
			attribute(bindingElement, "dataBindingReferenceName", binding.getDataBindingReferenceName()); //$NON-NLS-1$
			EISConnection connection = binding instanceof EISImportBinding ? (EISConnection) ((EISImportBinding) binding)
					.getConnection() : ((EISExportBinding) binding).getConnection();
			if (connection != null) {
				Element connectionElement = child(bindingElement, "connection"); //$NON-NLS-1$
				attribute(connectionElement, "type", connection.getType()); //$NON-NLS-1$
				attribute(connectionElement, "target", connection.getTargetJNDIName()); //$NON-NLS-1$
				attribute(connectionElement, "authenticationAlias", connection.getAuthenticationAlias()); //$NON-NLS-1$
				if (connection instanceof InboundConnection)
					attribute(connectionElement, "listenerType", ((InboundConnection) connection).getListenerType()); //$NON-NLS-1$
				properties(connectionElement, "properties", connection.getProperties()); //$NON-NLS-1$
				properties(connectionElement, "resourceAdapter", connection.getResourceAdapterProperties()); //$NON-NLS-1$
			}
			for (MethodBinding methodBinding : binding.getMethodBinding()) {
				Element methodElement = child(bindingElement, "methodBinding"); //$NON-NLS-1$
				attribute(methodElement, "method", methodBinding.getMethod()); //$NON-NLS-1$
				attribute(methodElement, "functionName", methodBinding.getFunctionName()); //$NON-NLS-1$
				if (methodBinding.getInteractionSpecType() != null) {
					Element spec = child(methodElement, "interaction"); //$NON-NLS-1$
					spec.setAttribute("type", methodBinding.getInteractionSpecType()); //$NON-NLS-1$
					properties(spec, "properties", methodBinding.getInteractionSpecProperties()); //$NON-NLS-1$
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			save(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(properties.getFileURIWithExt().toPlatformString(true))),
					out.toByteArray());
		} catch (Exception e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	private static Element child(Element parent, String name) {
		Element child = parent.getOwnerDocument().createElement(name);
		parent.appendChild(child);
		return child;
	}

	private static void attribute(Element element, String name, String value) {
		if (value != null)
			element.setAttribute(name, value);
	}

	private static void properties(Element parent, String name, Map<String, String> values) {
		if (values.isEmpty())
			return;
		Element properties = child(parent, name);
		for (Map.Entry<String, String> value : values.entrySet()) {
			Element property = child(properties, "property"); //$NON-NLS-1$
			property.setAttribute("name", value.getKey()); //$NON-NLS-1$
			property.setAttribute("value", value.getValue()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the file, making its folders first.
	 */
	static void save(IFile file, byte[] content) throws CoreException {
		makeFolders(file.getParent());
		if (file.exists())
			file.setContents(new ByteArrayInputStream(content), true, false, new NullProgressMonitor());
		else
			file.create(new ByteArrayInputStream(content), true, new NullProgressMonitor());
	}

	private static void makeFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			makeFolders(container.getParent());
			((IFolder) container).create(true, true, new NullProgressMonitor());
		}
	}
}
