package com.ibm.adapter.eis.importservice.writer;

import com.ibm.adapter.eis.wsif.query.EisImportResult;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.framework.spi.util.JDTHelper;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletFactory;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType;
import com.ibm.adapter.j2c.J2CDoclet.util.J2CDocletUtil;
import com.ibm.adapter.j2c.wsdlservice.codegen.commands.CreateWSDLServiceDataBinding;
import com.ibm.adapter.util.MethodGeneratorBean;
import com.ibm.adapter.util.NewTypeGeneratorBean;
import com.ibm.adapter.util.ParamType;
import com.ibm.adapter.util.TypeGeneratorBean;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.eclipse.EclipseScheme;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.env.uri.URIScheme;
import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.ui.commands.CreateEISServiceFromImportCommand;
import com.ibm.etools.ctc.project.builder.ServiceWorkspaceResourceChangeListener;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.wsdl.BindingInput;
import com.ibm.etools.ctc.wsdl.BindingOperation;
import com.ibm.etools.ctc.wsdl.BindingOutput;
import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.ctc.wsdl.ExtensibilityElement;
import com.ibm.etools.ctc.wsdl.Input;
import com.ibm.etools.ctc.wsdl.Output;
import com.ibm.etools.ctc.wsdl.Part;
import com.ibm.etools.ctc.wsdl.Port;
import com.ibm.etools.ctc.wsdl.PortType;
import com.ibm.etools.ctc.wsdl.Service;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;
import com.ibm.etools.ctc.xsdbean.codegen.XSDBeanGenerator;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.propertygroup.api.IPropertyChangeEvent;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.common.properties.JavaClassNameProperty;
import com.ibm.propertygroup.common.properties.JavaPackageProperty;
import com.ibm.propertygroup.common.properties.JavaProjectProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;

import org.apache.wsif.providers.jca.WSIFUtils_JCA;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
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
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class EisImportServiceWorkspaceWriter extends
		BaseWorkspaceResourceWriter implements IEisImportServiceWriterConstants {

	private static QName _outputQName = null;
	private static QName _acceptedImportQName = null;
	private static QName _writerQName = null;

	private Definition _wsdlDef = null;
	private IFile _wsdlFile = null;
	private IResourceAdapterDescriptor _descriptor = null;

	JavaProjectProperty _interfaceBindingProjectProperty = null;
	private JavaProjectProperty _dataBindingProjectProperty = null;
	JavaPackageProperty _pkgProperty = null;
	JavaClassNameProperty _interfaceNameProperty = null;
	JavaClassNameProperty _bindingNameProperty = null;
	private BaseSingleValuedProperty _jndiNameProperty = null;

	/**
	 * Default Constructor
	 */
	public EisImportServiceWorkspaceWriter() {

		_acceptedImportQName = QnameHelper.createQName("com/ibm/adapter",
				"WSDL");
		_outputQName = QnameHelper.createQName("com/ibm/adapter",
				"J2CAnnotation");
		_writerQName = QnameHelper.createQName(
				"com/ibm/adapter/writer", "EisImportServiceWriter");

		// Set the accepted import QName
		this.acceptedImportKinds.add(_acceptedImportQName);

		// Set the name of this writer
		super.setName(_writerQName);

		// Set the output kind of this writer
		super.setOutputKind(_outputQName);
	}

	public URI writeToWorkspace(IPropertyGroup writeProperties,
			IImportEnvironment environment) throws ImportException {
		try {
			_interfaceBindingProjectProperty = (JavaProjectProperty) writeProperties
					.getProperty("Project");
			_dataBindingProjectProperty = (JavaProjectProperty) writeProperties
					.getProperty("DataProject");
			IJavaProject project = (IJavaProject) _interfaceBindingProjectProperty
					.getValue();

			_wsdlDef = serializeImportWSDL(_wsdlDef, project);

			Map services = _wsdlDef.getServices();
			Iterator serviceIterator = services.values().iterator();
			while (serviceIterator.hasNext()) {
				Service service = (Service) serviceIterator.next();
				Map ports = service.getPorts();
				Iterator portIterator = ports.values().iterator();
				while (portIterator.hasNext()) {
					Port port = (Port) portIterator.next();
					String jndiName = null;
					_jndiNameProperty = (BaseSingleValuedProperty) writeProperties
							.getProperty("JndiName");
					if (_jndiNameProperty.getValue() == null) {
						jndiName = WSIFUtils_JCA.getJNDILookupName(service,
								port);
					} else {
						jndiName = _jndiNameProperty.getValueAsString();
					}
					_jndiNameProperty.setValue(jndiName);

					Iterator portExtElementIt = port.getEExtensibilityElements()
							.iterator();
					while (portExtElementIt.hasNext()) {
						ExtensibilityElement address = (ExtensibilityElement) portExtElementIt
								.next();
						PortType portType = (PortType) port.getBinding()
								.getPortType();

						String packageName = null;
						_pkgProperty = (JavaPackageProperty) writeProperties
								.getProperty("PackageName");
						if (_pkgProperty.getValue() != null) {
							packageName = _pkgProperty.getValueAsString();
						} else {
							packageName = NamingUtils
									.getPackageNameFromNamespaceURI(portType
											.getQName().getNamespaceURI());
						}
						IPackageFragment packageFragment = JDTHelper
								.getJavaPackage(project, packageName);
						_pkgProperty.setValue(packageFragment);

						QName interfaceName = null;
						_interfaceNameProperty = (JavaClassNameProperty) writeProperties
								.getProperty("InterfaceName");
						if (_interfaceNameProperty.getValue() != null) {
							interfaceName = QnameHelper.createQName(packageName, _interfaceNameProperty.getValueAsString());
						} else {
							interfaceName = QnameHelper.createQName(packageName,portType.getQName().getLocalPart());
						}
						_interfaceNameProperty.setValue(interfaceName.getLocalPart());

						String bindingName = null;
						_bindingNameProperty = (JavaClassNameProperty) writeProperties
								.getProperty("BindingName");
						if (_bindingNameProperty.getValue() != null) {
							bindingName = _bindingNameProperty.getValueAsString();
						} else {
							 bindingName = new StringBuffer().append(interfaceName.getLocalPart()).append("Impl").toString();
						}
						_bindingNameProperty.setValue(bindingName);

						String mcfName = _descriptor.getManagedConnectionFactoryNames()[0];
						IPropertyGroup mcfSettings = _descriptor
								.getManagedConnectionFactoryProperties(mcfName);
						IPropertyDescriptor[] mcfProperties = (IPropertyDescriptor[]) mcfSettings
								.getProperties()
								.toArray(new IPropertyDescriptor[0]);
						EAttribute mcfAttributes[] = (EAttribute[]) address
						.eClass().getEAttributes().toArray(
								new EAttribute[0]);
						boolean[] mcfPropertiesMatched = new boolean[mcfProperties.length];
						for (int i = 0; i < mcfProperties.length; i++) {
							if (mcfProperties[i] instanceof IPropertyGroup) {
								HashMap propertyGroupMap = convertNested2Flat(
										(IPropertyGroup) mcfProperties[i], null);
								for (Iterator iterator = propertyGroupMap
										.keySet().iterator(); iterator
										.hasNext();) {
									String propertyName = (String) iterator
											.next();
									for (int j = 0; j < mcfAttributes.length; j++) {
										if (propertyName
												.equalsIgnoreCase(mcfAttributes[j]
														.getName())) {
											Object value = address
													.eGet(mcfAttributes[j]);
											ISingleValuedProperty property = (ISingleValuedProperty) propertyGroupMap
													.get(propertyName);
											
											Object rtValue = map_WSIF_2_JCA(mcfName, property, value);
											
											property
													.setValue(rtValue);
											mcfPropertiesMatched[i] = true;
											break;
										}
									}
								}
							} else {
								for (int j = 0; j < mcfAttributes.length; j++) {
									if (mcfProperties[i].getName()
											.equalsIgnoreCase(
													mcfAttributes[j].getName())) {
										Object value = address
												.eGet(mcfAttributes[j]);
										ISingleValuedProperty property = (ISingleValuedProperty) mcfProperties[i];
										Object rtValue = map_WSIF_2_JCA(mcfName, property, value);
										property.setValue(rtValue);
										mcfPropertiesMatched[i] = true;
										break;
									}
								}
							}
						}
						int j = 0;
						int i = 0;
						for (i = 0; i < mcfPropertiesMatched.length; i++) {
							if (!mcfPropertiesMatched[i]) {
								j++;
								String message = EISMessageResource
											.instance()
											.getString(
													"ERR_WSIF_ADDRESS_2_JCA_ATTR_MISMATCH",
													mcfProperties[i].getName());
								IStatus status = new Status(IStatus.WARNING,
											"com.ibm.adapter.eis.importservice.writer", 0, message, new Throwable(message));
								ILog logger = EisImportServiceWriterPlugin
										.getDefault().getLog();
								logger.log(status);
							}
						}
						if (j == i) {
							String message = EISMessageResource
								.instance()
								.getString(
										"ERR_WSIF_ADDRESS_2_JCA_ALL_ATTR_MISMATCH");
							IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
									message, new Throwable(message));
							ILog logger = EisImportServiceWriterPlugin
									.getDefault().getLog();
							logger.log(status);
							throw new ImportException(status);
						}
						
						generateInterfaceBindings(environment, project,
								packageName, interfaceName.getLocalPart(), bindingName,
								jndiName, mcfProperties, mcfName, port);

					} // Addresses
				} // Ports
			} // Services
			return null;
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, e
					.getMessage(), e);
			ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}
	}

	private void generateInterfaceBindings(IImportEnvironment environment,
			IJavaProject project, String packageName, String interfaceName,
			String bindingName, String jndiLookupName,
			IPropertyDescriptor[] mcfProperties, String mcfName, Port port)
			throws ImportException {

		// Add the rapid deploy builder
		JDTHelper
				.addBuilderToProject(project.getProject(),
						"com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder");

		String projectName = project.getElementName();
		NewTypeGeneratorBean interfaceBean = new NewTypeGeneratorBean();
		interfaceBean.setProjectName(projectName);
		interfaceBean.setPackageName(packageName);
		interfaceBean.setClassName(interfaceName);
		interfaceBean.setIsInterface(true);
		interfaceBean.setComments(toJavaDocComment(" * @generated\n"));

		NewTypeGeneratorBean typeBean = new NewTypeGeneratorBean();
		typeBean.setProjectName(projectName);
		typeBean.setPackageName(packageName);
		typeBean.setClassName(bindingName);
		typeBean.addInterface(new StringBuffer().append(packageName).append(
				".").append(interfaceName).toString());

		interfaceBean.addClasspathProject(_descriptor.getConnectorProject().getName());

		if (ServerCore.getProjectProperties(project.getProject())
				.getRuntimeTarget() == null) {
			IJavaProject connectorProject = JavaCore.create(_descriptor
					.getConnectorProject());
			IRuntime runtime = ServerCore
					.getProjectProperties(connectorProject.getProject())
					.getRuntimeTarget();
			try {
				ServerCore.getProjectProperties(project.getProject())
						.setRuntimeTarget(runtime, null);
			} catch (CoreException exception) {
				throw new ImportException(exception.getStatus());
			}
		}

		J2CTypeTags typeTag = J2CDocletFactory.eINSTANCE.createJ2CTypeTags();

		ConnectionFactoryType cf = J2CDocletFactory.eINSTANCE
				.createConnectionFactoryType();
		cf.setJndiName(jndiLookupName);
		typeTag.setConnectionFactory(cf);

		Wsadie5xStyleType wsadieType = J2CDocletFactory.eINSTANCE
				.createWsadie5xStyleType();
		wsadieType.setWsdl(_wsdlFile.getProjectRelativePath().toString());
		typeTag.setWsadie5xStyle(wsadieType);

		ManagedConnectionFactoryType mcf = J2CDocletFactory.eINSTANCE
				.createManagedConnectionFactoryType();
		mcf.setClass(mcfName);
		typeTag.setManagedConnectionFactory(mcf);

		for (int i = 0; i < mcfProperties.length; i++) {
			IPropertyDescriptor property = (IPropertyDescriptor) mcfProperties[i];
			if (property != null
					&& property.getPropertyFlag() == 273) {
				ISingleValuedProperty singleProperty = (ISingleValuedProperty) property;
				
				boolean generate = (_descriptor == null || 
						(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, mcfName, 0, singleProperty.getName()) != null)
						); 
				
				if (generateProperty(singleProperty)
						&& generate) {
					ManagedConnectionFactoryPropertyType cfProperty = J2CDocletFactory.eINSTANCE
							.createManagedConnectionFactoryPropertyType();
					cfProperty.setName(singleProperty.getName());
					cfProperty.setValue(singleProperty.getValue().toString());
					typeTag.getManagedConnectionFactoryProperty().add(cfProperty);
				}
			}
		}
		typeBean.setComments(toJavaDocComment(new StringBuffer().append(
				J2CDocletUtil.toAnnotationString(typeTag)).append(
				" * @generated\n").toString()));

		IJavaProject dataProject = (IJavaProject) _dataBindingProjectProperty
				.getValue();
		CreateWSDLServiceDataBinding dataBinding = null;
		if (dataProject != null) {
			dataBinding = new CreateWSDLServiceDataBinding(dataProject, _wsdlDef,
					environment);
			addDataBindingProjectToInterfaceBindingProjectClassPath(project, dataProject);
		} else {
			dataBinding = new CreateWSDLServiceDataBinding(project, _wsdlDef,
					environment);
		}
		Map dataBindingMap = dataBinding.generateDataBindings();
		Map messageBindingMap = dataBinding.getMessageQNameToURIMap();

		String interactionSpecName = _descriptor
				.getInteractionSpecNames()[0];
		IPropertyGroup interactionSpecSettings = _descriptor
				.getInteractionSpecProperties(interactionSpecName);
		IPropertyDescriptor[] interactionSpecProperties = (IPropertyDescriptor[]) interactionSpecSettings
				.getProperties().toArray(new IPropertyDescriptor[0]);

		boolean[] interactionSpecPropertiesMatched = new boolean[interactionSpecProperties.length];

		InteractionSpecType1 isModel = J2CDocletFactory.eINSTANCE
				.createInteractionSpecType1();
		isModel.setClass(interactionSpecName);

		String connectionSpecName = null;
		String[] connectionSpecNames = _descriptor.getConnectionSpecNames();
		boolean hasConnectionSpec = connectionSpecNames != null && connectionSpecNames.length > 0;
		
		IPropertyDescriptor[] connectionSpecProperties = null;
		ConnectionSpecType1 csModel = null;
		if (hasConnectionSpec) {
			connectionSpecName = _descriptor.getConnectionSpecNames()[0];
			IPropertyGroup csProperties = _descriptor
					.getConnectionSpecProperties(connectionSpecName);
			connectionSpecProperties = (IPropertyDescriptor[]) csProperties
					.getProperties().toArray(new IPropertyDescriptor[0]);
			
			csModel = J2CDocletFactory.eINSTANCE.createConnectionSpecType1();
			csModel.setClass(connectionSpecName);
		}
		
		Iterator operationIt = port.getBinding().getBindingOperations()
				.iterator();
		while (operationIt.hasNext()) {
			BindingOperation bindingOperation = (BindingOperation) operationIt
					.next();
			String methodName = bindingOperation.getName();

			MethodGeneratorBean interfaceMethod = interfaceBean
					.createMethod();
			interfaceMethod.setMethodName(methodName);

			MethodGeneratorBean typeMethod = typeBean.createMethod();
			typeMethod.setMethodName(methodName);

			J2CMethodTags methodTag = J2CDocletFactory.eINSTANCE
					.createJ2CMethodTags();
			methodTag.setInteractionSpec(isModel);

			Iterator opExtElementIt = bindingOperation
					.getEExtensibilityElements().iterator();
			while (opExtElementIt.hasNext()) {
				ExtensibilityElement opExtElement = (ExtensibilityElement) opExtElementIt
						.next();
				EAttribute interactionSpecAttributes[] = (EAttribute[]) opExtElement
						.eClass().getEAttributes().toArray(new EAttribute[0]);
				// TODO What to do if two interactionSpecAttributes have the
				// same name?
				for (int i = 0; i < interactionSpecProperties.length; i++) {
					if (interactionSpecProperties[i] instanceof IPropertyGroup) {
						HashMap propertyGroupMap = convertNested2Flat(
								(IPropertyGroup) interactionSpecProperties[i],
								null);
						for (Iterator iterator = propertyGroupMap.keySet()
								.iterator(); iterator.hasNext();) {
							String propertyName = (String) iterator.next();
							for (int j = 0; j < interactionSpecAttributes.length; j++) {
								if (propertyName
										.equalsIgnoreCase(interactionSpecAttributes[j]
												.getName())) {
									Object value = opExtElement
											.eGet(interactionSpecAttributes[j]);
									ISingleValuedProperty property = (ISingleValuedProperty) propertyGroupMap
											.get(propertyName);
									
									Object rtValue = map_WSIF_2_JCA(interactionSpecName, property, value);
									
									try {
										property.setValue(rtValue);
									} catch (CoreException e) {
										IStatus status = new Status(
												IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, e
														.getMessage(), e);
										ILog logger = EisImportServiceWriterPlugin
												.getDefault().getLog();
										logger.log(status);
										throw new ImportException(status);
									}
									interactionSpecPropertiesMatched[i] = true;
									
									boolean generate = (_descriptor == null || 
											(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, interactionSpecName, 2, property.getName()) != null)
											); 
									
									if (generateProperty(property) && generate) {
										InteractionSpecPropertyType isProperty = J2CDocletFactory.eINSTANCE
												.createInteractionSpecPropertyType();
										methodTag
												.getInteractionSpecProperty()
												.add(isProperty);
										isProperty.setName(property.getName());
										isProperty.setValue(property
												.getValueAsString());
									}
									break;
								}
							}
						}
					} else {
						for (int j = 0; j < interactionSpecAttributes.length; j++) {
							if (interactionSpecProperties[i].getName()
									.equalsIgnoreCase(
											interactionSpecAttributes[j]
													.getName())) {
								Object value = opExtElement
										.eGet(interactionSpecAttributes[j]);
								ISingleValuedProperty property = (ISingleValuedProperty) interactionSpecProperties[i];
								Object rtValue = map_WSIF_2_JCA(interactionSpecName, property, value);
								try {
									property.setValue(rtValue);
								} catch (CoreException e) {
									IStatus status = new Status(
											IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, e
													.getMessage(), e);
									ILog logger = EisImportServiceWriterPlugin
											.getDefault().getLog();
									logger.log(status);
									throw new ImportException(status);
								}
								interactionSpecPropertiesMatched[i] = true;
								boolean generate = (_descriptor == null || 
										(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, interactionSpecName, 2, property.getName()) != null)
										); 
								if (generateProperty(property) && generate) {
									InteractionSpecPropertyType isProperty = J2CDocletFactory.eINSTANCE
											.createInteractionSpecPropertyType();
									methodTag
											.getInteractionSpecProperty().add(
													isProperty);
									isProperty.setName(property.getName());
									isProperty.setValue(property
											.getValueAsString());
								}
								break;
							}
						}
					}
				}
				int j = 0;
				int i = 0;
				for (i = 0; i < interactionSpecPropertiesMatched.length; i++) {
					if (!interactionSpecPropertiesMatched[i]) {
						j++;
						String message = EISMessageResource
								.instance()
								.getString(
										"ERR_WSIF_OPERATION_2_JCA_ATTR_MISMATCH",
										interactionSpecProperties[i].getName());
						IStatus status = new Status(IStatus.ERROR,
								"com.ibm.adapter.eis.importservice.writer", 0, message, new Throwable(message));
						ILog logger = EisImportServiceWriterPlugin
								.getDefault().getLog();
						logger.log(status);
					}
				}
				if (j == i) {
					String message = EISMessageResource
							.instance()
							.getString(
									"ERR_WSIF_OPERATION_2_JCA_ALL_ATTR_MISMATCH");
					IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
							message, new Throwable(message));
					ILog logger = EisImportServiceWriterPlugin
							.getDefault().getLog();
					logger.log(status);
					throw new ImportException(status);
				}
			}

			if (hasConnectionSpec) {
				methodTag.setConnectionSpec(csModel);
			}
			List imports = new ArrayList();
			Map csPropertyBindingMap = new HashMap();
			Map isPropertyBindingMap = new HashMap();
			// Binding input
			BindingInput bindingInput = (BindingInput) bindingOperation
					.getBindingInput();

			Iterator inputExtElementIt = bindingInput
					.getEExtensibilityElements().iterator();
			while (inputExtElementIt.hasNext()) {
				ExtensibilityElement inputExtElement = (ExtensibilityElement) inputExtElementIt
						.next();
				EAttribute inputExtElementAttributes[] = (EAttribute[]) inputExtElement
						.eClass().getEAttributes().toArray(new EAttribute[0]);
				
				if (hasConnectionSpec) {
					for (int i = 0; i < connectionSpecProperties.length; i++) {

						if (connectionSpecProperties[i] instanceof IPropertyGroup) {
							HashMap propertyGroupMap = convertNested2Flat(
									(IPropertyGroup) connectionSpecProperties[i],
									null);
							for (Iterator iterator = propertyGroupMap.keySet()
									.iterator(); iterator.hasNext();) {
								String propertyName = (String) iterator.next();

								ISingleValuedProperty property = (ISingleValuedProperty) propertyGroupMap
										.get(propertyName);
								boolean generate = (_descriptor == null || 
										(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, connectionSpecName, 1, property.getName()) != null)
										); 
								if (generate) {
									String inputPropertyExtElement = (String) inputExtElement
											.eGet(inputExtElementAttributes[1]);	
									if (property
											.getName()
											.equalsIgnoreCase(
													inputPropertyExtElement)) {
										ConnectionSpecPropertyType1 csProperty = J2CDocletFactory.eINSTANCE
												.createConnectionSpecPropertyType1();
										methodTag.getConnectionSpecProperty().add(
												csProperty);
										csProperty.setName(property.getName());
										String argBinding = (String) inputExtElement
												.eGet(inputExtElementAttributes[0]);
										csProperty.setArgumentBinding(argBinding);
										csPropertyBindingMap.put(argBinding, property.getPropertyType().getType().getName());
									}
								}
							}
						} else {
							ISingleValuedProperty property = (ISingleValuedProperty) connectionSpecProperties[i];
							boolean generate = (_descriptor == null || 
									(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, connectionSpecName, 1, property.getName()) != null)
									); 
							if (generate) {
								String inputPropertyExtElement = (String) inputExtElement
										.eGet(inputExtElementAttributes[1]);	
								if (property
										.getName()
										.equalsIgnoreCase(
												inputPropertyExtElement)) {
									ConnectionSpecPropertyType1 csProperty = J2CDocletFactory.eINSTANCE
											.createConnectionSpecPropertyType1();
									methodTag.getConnectionSpecProperty().add(
											csProperty);
									csProperty.setName(property.getName());
									String argBinding = (String) inputExtElement
											.eGet(inputExtElementAttributes[0]);
									csProperty.setArgumentBinding(argBinding);
									csPropertyBindingMap.put(argBinding, property.getPropertyType().getType().getName());
								}
							}
						}

					} // End for
				} // End if
				
				for (int i = 0; i < interactionSpecProperties.length; i++) {

					if (interactionSpecProperties[i] instanceof IPropertyGroup) {
						HashMap propertyGroupMap = convertNested2Flat(
								(IPropertyGroup) interactionSpecProperties[i],
								null);
						for (Iterator iterator = propertyGroupMap.keySet()
								.iterator(); iterator.hasNext();) {
							String propertyName = (String) iterator.next();

							ISingleValuedProperty property = (ISingleValuedProperty) propertyGroupMap
									.get(propertyName);
							boolean generate = (_descriptor == null || 
									(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, interactionSpecName, 2, property.getName()) != null)
									); 
							if(generate) {
								String inputPropertyExtElement = (String) inputExtElement
									.eGet(inputExtElementAttributes[1]);	
								if (property
										.getName()
										.equalsIgnoreCase(
												inputPropertyExtElement)) {
									InteractionSpecPropertyType isProperty = J2CDocletFactory.eINSTANCE
											.createInteractionSpecPropertyType();
									methodTag.getInteractionSpecProperty().add(
											isProperty);
									isProperty.setName(property.getName());
									String argBinding = (String) inputExtElement
											.eGet(inputExtElementAttributes[0]);
									isProperty.setArgumentBinding(argBinding);
									isPropertyBindingMap.put(argBinding, property.getPropertyType().getType().getName());
								}
							}
						}
					} else {
						ISingleValuedProperty property = (ISingleValuedProperty) interactionSpecProperties[i];
						boolean generate = (_descriptor == null || 
								(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, interactionSpecName, 2, property.getName()) != null)
								); 
						if (generate) {
							String inputPropertyExtElement = (String) inputExtElement
									.eGet(inputExtElementAttributes[1]);	
							if (property
									.getName()
									.equalsIgnoreCase(
											inputPropertyExtElement)) {
								InteractionSpecPropertyType isProperty = J2CDocletFactory.eINSTANCE
										.createInteractionSpecPropertyType();
								methodTag.getInteractionSpecProperty().add(
										isProperty);
								isProperty.setName(property.getName());
								String argBinding = (String) inputExtElement
										.eGet(inputExtElementAttributes[0]);
								isProperty.setArgumentBinding(argBinding);
								isPropertyBindingMap.put(argBinding, property.getPropertyType().getType().getName());
							}
						}
					}

				}

			}
			Input input = (Input) bindingInput.getInput();
			if (input != null) {
				Message inputMessage = input.getMessage();

				for (Iterator it = inputMessage.getParts().values().iterator(); it
						.hasNext();) {
					Part part = (Part) it.next();

					javax.xml.namespace.QName typeName = null;
					// Use the part's type name, or its element name if it has no type
					if (part.getType() != null) {
						typeName = part.getTypeName();
					} else {
						typeName = part.getElementName();
					}
					String name = part.getName();
					URI dataTypeURI = (URI) dataBindingMap.get(typeName);
					if (dataTypeURI != null) {
						IType complexType = getDataType(dataTypeURI,
								environment, project);
						if (complexType != null) {
							interfaceMethod.addClasspathProject(complexType
									.getJavaProject().getElementName());
							typeMethod.addClasspathProject(complexType
									.getJavaProject().getElementName());

							interfaceMethod.addArgument(new ParamType(
									complexType.getFullyQualifiedName()), name);
							typeMethod.addArgument(new ParamType(complexType
									.getFullyQualifiedName()), name);
						}
					} else if (csPropertyBindingMap.containsKey(name)){
						String paramType = (String) csPropertyBindingMap.get(name);
						if (paramType.startsWith("java.lang.")) { //$NON-NLS-1$
							paramType = paramType.substring("java.lang.".length()); //$NON-NLS-1$
						} else if (paramType.startsWith("java.util.")) { //$NON-NLS-1$
							if (!imports.contains(paramType)) {
								imports.add(paramType);
								interfaceMethod.addImportStatement(paramType);
								typeMethod.addImportStatement(paramType);
							}
							paramType = paramType.substring("java.util.".length()); //$NON-NLS-1$
						} else if (paramType.startsWith("java.math.")) { //$NON-NLS-1$
							if (!imports.contains(paramType)) {
								imports.add(paramType);
								interfaceMethod.addImportStatement(paramType);
								typeMethod.addImportStatement(paramType);
							}
							paramType = paramType.substring("java.math.".length()); //$NON-NLS-1$
						}
						interfaceMethod.addArgument(new ParamType(paramType), name);
						typeMethod.addArgument(new ParamType(paramType), name);
					} else if (isPropertyBindingMap.containsKey(name)){
						String paramType = (String) isPropertyBindingMap.get(name);
						if (paramType.startsWith("java.lang.")) { //$NON-NLS-1$
							paramType = paramType.substring("java.lang.".length()); //$NON-NLS-1$
						} else if (paramType.startsWith("java.util.")) { //$NON-NLS-1$
							if (!imports.contains(paramType)) {
								imports.add(paramType);
								interfaceMethod.addImportStatement(paramType);
								typeMethod.addImportStatement(paramType);
							}
							paramType = paramType.substring("java.util.".length()); //$NON-NLS-1$
						} else if (paramType.startsWith("java.math.")) { //$NON-NLS-1$
							if (!imports.contains(paramType)) {
								imports.add(paramType);
								interfaceMethod.addImportStatement(paramType);
								typeMethod.addImportStatement(paramType);
							}
							paramType = paramType.substring("java.math.".length()); //$NON-NLS-1$
						}
						interfaceMethod.addArgument(new ParamType(paramType), name);
						typeMethod.addArgument(new ParamType(paramType), name);
					} else {
						XSDBeanGenerator helper = new XSDBeanGenerator();
						String simpleType = helper
								.javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition) part
										.getType());
						
						if (simpleType.startsWith("java.lang.")) { //$NON-NLS-1$
							simpleType = simpleType.substring("java.lang.".length()); //$NON-NLS-1$
						} else if (simpleType.startsWith("java.util.")) { //$NON-NLS-1$
							if (!imports.contains(simpleType)) {
								imports.add(simpleType);
								interfaceMethod.addImportStatement(simpleType);
								typeMethod.addImportStatement(simpleType);
							}
							simpleType = simpleType.substring("java.util.".length()); //$NON-NLS-1$
						} else if (simpleType.startsWith("java.math.")) { //$NON-NLS-1$
							if (!imports.contains(simpleType)) {
								imports.add(simpleType);
								interfaceMethod.addImportStatement(simpleType);
								typeMethod.addImportStatement(simpleType);
							}
							simpleType = simpleType.substring("java.math.".length()); //$NON-NLS-1$
						}
						interfaceMethod.addArgument(new ParamType(simpleType),
								name);
						typeMethod.addArgument(new ParamType(simpleType), name);

					}
				}
			} // Binding output
			BindingOutput bindingOutput = (BindingOutput) bindingOperation
					.getBindingOutput();

			Iterator outputExtElementIt = bindingOutput
					.getEExtensibilityElements().iterator();
			while (outputExtElementIt.hasNext()) {
				ExtensibilityElement outputExtElement = (ExtensibilityElement) outputExtElementIt
						.next();
				EAttribute outputExtElementAttributes[] = (EAttribute[]) outputExtElement
						.eClass().getEAttributes().toArray(new EAttribute[0]);

				for (int i = 0; i < interactionSpecProperties.length; i++) {
					if (interactionSpecProperties[i] instanceof IPropertyGroup) {
						HashMap propertyGroupMap = convertNested2Flat(
								(IPropertyGroup) interactionSpecProperties[i],
								null);
						for (Iterator iterator = propertyGroupMap.keySet()
								.iterator(); iterator.hasNext();) {
							String propertyName = (String) iterator.next();
							ISingleValuedProperty property = (ISingleValuedProperty) propertyGroupMap
									.get(propertyName);
							boolean generate = (_descriptor == null || 
									(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, interactionSpecName, 2, property.getName()) != null)
									); 
							if (generate) {
								String outputPropertyExtElement = (String) outputExtElement
										.eGet(outputExtElementAttributes[1]);		
								if (property
										.getName()
										.equalsIgnoreCase(
												outputPropertyExtElement)) {
									InteractionSpecReturnPropertyType isProperty = J2CDocletFactory.eINSTANCE
											.createInteractionSpecReturnPropertyType();
									methodTag.getInteractionSpecReturnProperty().add(
											isProperty);
									isProperty.setName(property.getName());
									String outputBinding = (String) outputExtElement
											.eGet(outputExtElementAttributes[0]);
									isProperty.setOutputBinding(outputBinding);
									isPropertyBindingMap.put(outputBinding, property.getPropertyType().getType().getName());
								}
							}
						}
					} else {
						ISingleValuedProperty property = (ISingleValuedProperty) interactionSpecProperties[i];
						boolean generate = (_descriptor == null || 
								(_descriptor != null && J2CDocletUtil.getJavaBeanPropertyDescriptor(_descriptor, interactionSpecName, 2, property.getName()) != null)
								); 
						if (generate) {
							String outputPropertyExtElement = (String) outputExtElement
									.eGet(outputExtElementAttributes[1]);		
							if (property
									.getName()
									.equalsIgnoreCase(
											outputPropertyExtElement)) {
								InteractionSpecReturnPropertyType isProperty = J2CDocletFactory.eINSTANCE
										.createInteractionSpecReturnPropertyType();
								methodTag.getInteractionSpecReturnProperty().add(
										isProperty);
								isProperty.setName(property.getName());
								String outputBinding = (String) outputExtElement
										.eGet(outputExtElementAttributes[0]);
								isProperty.setOutputBinding(outputBinding);
								isPropertyBindingMap.put(outputBinding, property.getPropertyType().getType().getName());
							}
						}
					}
				}

			}
			Output output = (Output) bindingOutput.getOutput();
			if (output != null) {
				Message outputMessage = output.getMessage();

				javax.xml.namespace.QName typeName = null;
				URI dataTypeURI = null;

				if (outputMessage.getParts().size() > 1) {
					typeName = outputMessage.getQName();
					dataTypeURI = (URI) messageBindingMap.get(typeName);
					if (dataTypeURI != null) {
						IType complexType = getDataType(dataTypeURI,
								environment, project);
						if (complexType != null) {
							interfaceMethod.addClasspathProject(complexType
									.getJavaProject().getElementName());
							typeMethod.addClasspathProject(complexType
									.getJavaProject().getElementName());
							interfaceMethod.setReturnType(new ParamType(
									complexType.getFullyQualifiedName()));
							typeMethod.setReturnType(new ParamType(complexType
									.getFullyQualifiedName()));
						}
					}
				} else {
					Part part = (Part) outputMessage.getParts().values()
							.toArray()[0];

					// Use the part's type name, or its element name if it has no type
					if (part.getType() != null) {
						typeName = part.getTypeName();
					} else {
						typeName = part.getElementName();
					}
					dataTypeURI = (URI) dataBindingMap.get(typeName);
					if (dataTypeURI == null) {
						if (isPropertyBindingMap.containsKey(part.getName())) {
							String returnType = (String) isPropertyBindingMap.get(part.getName());
							if (returnType.startsWith("java.lang.")) { //$NON-NLS-1$
								returnType = returnType.substring("java.lang.".length()); //$NON-NLS-1$
							} else if (returnType.startsWith("java.util.")) { //$NON-NLS-1$
								if (!imports.contains(returnType)) {
									imports.add(returnType);
									interfaceMethod.addImportStatement(returnType);
									typeMethod.addImportStatement(returnType);
								}
								returnType = returnType.substring("java.util.".length()); //$NON-NLS-1$
							} else if (returnType.startsWith("java.math.")) { //$NON-NLS-1$
								if (!imports.contains(returnType)) {
									imports.add(returnType);
									interfaceMethod.addImportStatement(returnType);
									typeMethod.addImportStatement(returnType);
								}
								returnType = returnType.substring("java.math.".length()); //$NON-NLS-1$
							}
							interfaceMethod.setReturnType(new ParamType(returnType));
							typeMethod.setReturnType(new ParamType(returnType));
						} else {
							XSDBeanGenerator helper = new XSDBeanGenerator();
							String simpleType = helper
									.javaTypeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition) part
											.getType());	
							if (simpleType.startsWith("java.lang.")) { //$NON-NLS-1$
								simpleType = simpleType.substring("java.lang.".length()); //$NON-NLS-1$
							} else if (simpleType.startsWith("java.util.")) { //$NON-NLS-1$
								if (!imports.contains(simpleType)) {
									imports.add(simpleType);
									interfaceMethod.addImportStatement(simpleType);
									typeMethod.addImportStatement(simpleType);
								}
								simpleType = simpleType.substring("java.util.".length()); //$NON-NLS-1$
							} else if (simpleType.startsWith("java.math.")) { //$NON-NLS-1$
								if (!imports.contains(simpleType)) {
									imports.add(simpleType);
									interfaceMethod.addImportStatement(simpleType);
									typeMethod.addImportStatement(simpleType);
								}
								simpleType = simpleType.substring("java.math.".length()); //$NON-NLS-1$
							}
							interfaceMethod.setReturnType(new ParamType(simpleType));
							typeMethod.setReturnType(new ParamType(simpleType));
						}
					} else {
						IType complexType = getDataType(dataTypeURI,
								environment, project);
						if (complexType != null) {
							interfaceMethod.addClasspathProject(complexType
									.getJavaProject().getElementName());
							typeMethod.addClasspathProject(complexType
									.getJavaProject().getElementName());
							interfaceMethod
									.setReturnType(new ParamType(complexType
											.getFullyQualifiedName()));
							typeMethod.setReturnType(new ParamType(complexType
									.getFullyQualifiedName()));
						}
					}
				}
			}

			interfaceMethod
					.setComments(toJavaDocComment(" * @generated\n")); //$NON-NLS-1$
			typeMethod.setComments(toJavaDocComment(new StringBuffer().append(
					J2CDocletUtil.toAnnotationString(methodTag)).append(
					" * @generated\n").toString())); //$NON-NLS-1$
			interfaceMethod.addException("javax.resource.ResourceException");
			typeMethod.addException("javax.resource.ResourceException");
		}

		ProgressMonitor monitor = null;
		if ((environment != null) && (environment.getProgressMonitor() != null)) {
			monitor = environment.getProgressMonitor()
					.getChildProgressMonitor();
		}
		try {
			if (monitor != null) {
				monitor.report(EISMessageResource.instance().getString("DISP_PROG_MSG_GENERATING_CLASS", new StringBuffer().append(packageName).append(".").append(interfaceName).toString()));
			}
			interfaceBean.generate();
		} catch (JavaModelException e) {
			throw new ImportException(e.getStatus());
		}

		try {
			if (monitor != null) {
				monitor.report(EISMessageResource.instance().getString("DISP_PROG_MSG_GENERATING_CLASS", new StringBuffer().append(packageName).append(".").append(bindingName).toString()));
			}
			typeBean.generate();
		} catch (JavaModelException e) {
			throw new ImportException(e.getStatus());
		}
	}

	private String toJavaDocComment(String comment) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("/**\n"); //$NON-NLS-1$
		buffer.append(comment);
		buffer.append(" */\n"); //$NON-NLS-1$
		return buffer.toString();
	}

	private boolean generateProperty(ISingleValuedProperty property) {

		Object value = property.getValue();
		if (value != null) {
			return !(value.equals(property.getPropertyType()
					.getDefaultValue()));
		}
		return false;
	}

	private List getLeafProperties(IPropertyGroup propertyGroup) {

		List list = new ArrayList();
		for (Iterator iter = propertyGroup.getProperties().iterator(); iter
				.hasNext();) {
			IPropertyDescriptor property = (IPropertyDescriptor) iter.next();
			if (property != null
					&& property.getPropertyFlag() == 1024) {
				list.addAll(getLeafProperties((IPropertyGroup) property));
			} else if (property != null
					&& property.getPropertyFlag() == 273) {
				list.add(property);
			}
		}
		return list;
	}

	private IType getDataType(URI dataURI, IImportEnvironment environment,
			IJavaProject javaProject) throws ImportException {
		try {
			if (dataURI != null) {
				URIScheme scheme = environment.getURIFactory().newURIScheme(
						dataURI.asString());
				if (scheme instanceof EclipseScheme) {

					EclipseScheme eclipseScheme = (EclipseScheme) scheme;
					String pathString = eclipseScheme
							.getPathFromPlatformURI(dataURI.asString());
					pathString = pathString.replaceFirst(
							"platform:/resource", ""); //$NON-NLS-1$
					IPath path = new Path(pathString);
					IFile javaFile = ResourcesPlugin.getWorkspace().getRoot()
							.getFile(path);
					if (javaFile.exists()) {
						IJavaElement javaElement = JavaCore.create(javaFile);
						switch (javaElement.getElementType()) {
						case IJavaElement.COMPILATION_UNIT:
							return ((ICompilationUnit) javaElement)
									.findPrimaryType();
						case IJavaElement.CLASS_FILE:
							return ((IClassFile) javaElement).getType();
						default:
							return null;
						}
					} else {
						String message = EISMessageResource.instance().getString("ERR_CLASS_NOT_FOUND",
								javaFile.getName(),
								javaProject.getElementName());
						IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
								message, new Throwable(message));
						ILog logger = EisImportServiceWriterPlugin.getDefault()
								.getLog();
						logger.log(status);
						throw new ImportException(status);
					}
				}
			}
		} catch (URIException e) {
			throw new ImportException(e.getStatus());
		}
		String message = EISMessageResource.instance().getString("ERR_INVALID_DATA_TYPE" , dataURI.asString());
		IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, message,
				new Throwable(message));
		ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
		logger.log(status);
		throw new ImportException(status);
	}

	private void addWsifCallsToProxyStub(IJavaProject project,
			String packageName, String bindingName) throws ImportException {
		try {
			IType type = project.findType(packageName, bindingName);
			if (type != null
					&& type.getJavaProject().equals(project)) {
				TypeGeneratorBean typeBean = new TypeGeneratorBean(type
						.getCompilationUnit());

				typeBean.addImportStatement("org.apache.wsif.*");

				typeBean.setComments("/**\n\t*  @j2c.wsifStyle value=\"true\"\n*/\n");

				typeBean.addField("private WSIFPort wsifPort;");

				MethodGeneratorBean getWSIFPortMethod = typeBean
						.createMethod();
				getWSIFPortMethod.setMethodName("getWSIFPort");
				getWSIFPortMethod.setReturnType(new ParamType("WSIFPort"));
				getWSIFPortMethod.setModifiers(2);
				getWSIFPortMethod.addException("WSIFException");

				StringBuffer methodBody = new StringBuffer();
				methodBody.append("if(wsifPort == null) \n");
				methodBody
						.append("wsifPort = WSIFServiceFactory.newInstance().getService( \n");
				methodBody.append(new StringBuffer().append("\"").append(
							_wsdlFile.getProjectRelativePath().toString())
						.append("\",\n").toString());
				methodBody
						.append("this.getClass().getClassLoader(),\n");
				javax.wsdl.Service[] services = (javax.wsdl.Service[]) _wsdlDef
						.getServices().values().toArray(
								new javax.wsdl.Service[_wsdlDef.getServices()
										.values().size()]);
				methodBody.append(new StringBuffer().append("\"").append(
							services[0].getQName().getNamespaceURI()).append(
							"\",\n").toString());
				methodBody.append(new StringBuffer().append("\"").append(
							services[0].getQName().getLocalPart()).append(
							"\",\n").toString());

				javax.wsdl.Port[] ports = (javax.wsdl.Port[]) services[0]
						.getPorts().values().toArray(
								new javax.wsdl.Port[services[0].getPorts()
										.values().size()]);
				Binding binding = ports[0].getBinding();

				javax.wsdl.PortType portType = binding.getPortType();

				methodBody.append(new StringBuffer().append("\"").append(
							portType.getQName().getNamespaceURI()).append(
							"\",\n").toString());
				methodBody.append(new StringBuffer().append("\"").append(
							portType.getQName().getLocalPart()).append(
							"\").getPort(\"").append(
							ports[0].getName()).append("\");\n\n\n").toString());
				methodBody.append("return wsifPort;");

				getWSIFPortMethod.setBody(methodBody.toString());

				MethodGeneratorBean[] businessMethods = new MethodGeneratorBean[portType
						.getOperations().size()];
				Iterator iterator = portType.getOperations().iterator();
				int i = 0;
				while (iterator.hasNext()) {
					Operation operation = (Operation) iterator.next();

					businessMethods[i] = typeBean.createMethod();
					businessMethods[i].setMethodName(new StringBuffer().append(
									operation.getName()).append("_WSIF")
							.toString());
					businessMethods[i].setModifiers(2);
					businessMethods[i]
							.addException("javax.resource.ResourceException");
					businessMethods[i].addArgument(new ParamType(
							"ConnectionSpec"), "cs");
					businessMethods[i].addArgument(new ParamType(
							"InteractionSpec"), "is");

					StringBuffer businessMethodBody = new StringBuffer();
					OperationType operationType = operation.getStyle();

					javax.wsdl.Input input = operation.getInput();
					Message inputMessage = input.getMessage();
					javax.wsdl.Part inputPart = (Part) inputMessage
							.getParts().values().toArray()[0];

					javax.xml.namespace.QName inputTypeName = inputPart
							.getTypeName();
					String inputPartName = inputPart.getName();
					businessMethods[i].addArgument(new ParamType(inputTypeName
							.getLocalPart()), "arg");

					if (OperationType.REQUEST_RESPONSE.equals(operationType)) {
						javax.wsdl.Output output = operation.getOutput();
						Message outputMessage = output.getMessage();
						javax.wsdl.Part outputPart = (Part) outputMessage
								.getParts().values().toArray()[0];
						javax.xml.namespace.QName returnTypeName = outputPart
								.getTypeName();
						String outputPartName = outputPart.getName();

						businessMethods[i].setReturnType(new ParamType(
								returnTypeName.getLocalPart()));
						businessMethodBody.append(new StringBuffer()
								.append(returnTypeName.getLocalPart()).append(
										" result = null;\n").toString());

						businessMethodBody.append("try { \n");
						businessMethodBody
								.append("WSIFOperation operation = getWSIFPort().createOperation( \n");
						businessMethodBody.append(new StringBuffer().append(
									"\"").append(operation.getName()).append(
									"\", \n").toString());
						businessMethodBody.append(new StringBuffer().append(
									"\"").append(
									inputMessage.getQName().getLocalPart())
								.append("\", \n").toString());
						businessMethodBody.append(new StringBuffer().append(
									"\"").append(
									outputMessage.getQName().getLocalPart())
								.append("\"); \n").toString());
						businessMethodBody
								.append("WSIFMessage inputMessage = operation.createInputMessage(); \n");
						businessMethodBody.append(new StringBuffer().append(
									"inputMessage.setObjectPart(\"").append(
									inputPartName).append("\", arg); \n")
								.toString());
						businessMethodBody
								.append("WSIFMessage outputMessage = operation.createOutputMessage(); \n");
						businessMethodBody
								.append("invoke(cs, is, (Record) inputMessage, (Record) outputMessage); \n");
						businessMethodBody.append(new StringBuffer().append(
									"result = (").append(
									returnTypeName.getLocalPart()).append(
									") outputMessage.getObjectPart(\"").append(
									outputPartName).append("\"); \n")
								.toString());
						businessMethodBody.append("} catch(WSIFException e) { \n");
						businessMethodBody
								.append("throw new  javax.resource.ResourceException(e.fillInStackTrace()); \n");
						businessMethodBody.append("} \n");

						businessMethodBody.append("return result;");
						businessMethods[i].setBody(businessMethodBody
								.toString());
					} else if (OperationType.ONE_WAY.equals(operationType)) {
						businessMethods[i].setReturnType(new ParamType(
								ParamType.VOID));

						businessMethodBody.append("try { \n");
						businessMethodBody
								.append("WSIFOperation operation = getWSIFPort().createOperation( \n");
						businessMethodBody.append(new StringBuffer().append(
									"\"").append(operation.getName()).append(
									"\", \n").toString());
						businessMethodBody.append(new StringBuffer().append(
									"\"").append(
									inputMessage.getQName().getLocalPart())
								.append("\", \n").toString());
						businessMethodBody.append("null); \n");
						businessMethodBody
								.append("WSIFMessage inputMessage = operation.createInputMessage(); \n");
						businessMethodBody.append(new StringBuffer().append(
									"inputMessage.setObjectPart(\"").append(
									inputPartName).append("\", arg); \n")
								.toString());
						businessMethodBody
								.append("invoke(cs, is, (Record) inputMessage, null); \n");
						businessMethodBody.append("} catch(WSIFException e) { \n");
						businessMethodBody
								.append("throw new  javax.resource.ResourceException(e.fillInStackTrace()); \n");
						businessMethodBody.append("} \n");

						businessMethods[i].setBody(businessMethodBody
								.toString());
					}

					i++;
				}
				typeBean.generate();
			} else {
				String message = EISMessageResource.instance().getString("ERR_CLASS_NOT_FOUND",
						new StringBuffer().append(packageName).append(".")
								.append(bindingName).toString(),
						project.getElementName());
				IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
						message, new Throwable(message));
				ILog logger = EisImportServiceWriterPlugin.getDefault()
						.getLog();
				logger.log(status);
				throw new ImportException(status);
			}
		} catch (JavaModelException exception) {
			throw new ImportException(exception.getStatus());
		}
	}

	private Definition serializeImportWSDL(Definition wsdlDef,
			IJavaProject project) throws CoreException, IOException {
		ResourceSet resSet = wsdlDef.eResource().getResourceSet();

		CreateEISServiceFromImportCommand cmd = new CreateEISServiceFromImportCommand();
		cmd.setImportedDefinition(wsdlDef);
		cmd.setJavaProject(project.getProject());
		cmd.setModelResourceSet(resSet);

		javax.wsdl.Service[] services = (javax.wsdl.Service[]) wsdlDef
				.getServices().values().toArray(
						new javax.wsdl.Service[wsdlDef.getServices().values()
								.size()]);
		javax.wsdl.Port[] ports = (javax.wsdl.Port[]) services[0].getPorts()
				.values().toArray(
						new javax.wsdl.Port[services[0].getPorts().values()
								.size()]);
		Binding binding = ports[0].getBinding();
		javax.wsdl.PortType portType = binding.getPortType();

		String packageName = NamingUtils
				.getPackageNameFromNamespaceURI(portType.getQName()
						.getNamespaceURI());
		IPackageFragmentRoot pkgRoot = JDTHelper.getSourcePackage(project);
		IPath path = pkgRoot.getPath().append(
				packageName.replace('.', '/')).append(services[0].getQName().getLocalPart()+".wsdl");
		_wsdlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		project.getProject().setSessionProperty(
				ServiceWorkspaceResourceChangeListener.SERVICE_PROJECT_FLAG,
				Boolean.TRUE);

		cmd.setBindingFile(_wsdlFile);
		cmd.setBindingName(binding.getQName().getLocalPart());
		cmd.setInterfaceFile(_wsdlFile);
		cmd.setPortTypeName(portType.getQName().getLocalPart());
		cmd.setProject(project.getProject());
		cmd.setServiceName(services[0].getQName().getLocalPart());
		cmd.setServiceFile(_wsdlFile);
		cmd.setTargetNameSpace(wsdlDef.getTargetNamespace());

		cmd.createResource(new NullProgressMonitor());
		cmd.saveResource(new NullProgressMonitor());

		resSet = new ServiceModelResourceSet();
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
				"wsdl",
				new WSDLResourceFactoryImpl());

		Resource res = resSet.createResource(org.eclipse.emf.common.util.URI
				.createFileURI(_wsdlFile.getLocation().toString()));
		res.load(null);

		wsdlDef = WSDLResourceImpl.getDefinition(res);
		return wsdlDef;
	}

	public IPropertyGroup initialize(IImportEnvironment environment,
			IImportResult importResult) throws ImportException {
		_wsdlDef = (Definition) importResult
				.getImportData();
		_descriptor = ((EisImportResult) importResult).getResourceAdapterDescriptor();
		IPropertyGroup writeProperties = null;
		try {

			String eisWritePropertyName = "EISWriteProperties";
			String eisWritePropertyDisplayName = EISMessageResource.instance().getString("EIS_WRITE_PROPERTY_DISPLAY_NAME");
			String eisWritePropertyDescription = EISMessageResource.instance().getString("EIS_WRITE_PROPERTY_DESCRIPTION");

			// Main property group
			BasePropertyGroup mainPropertyGroup = new BasePropertyGroup(
					eisWritePropertyName, eisWritePropertyDisplayName,
					eisWritePropertyDescription);
			writeProperties = mainPropertyGroup;

			_interfaceBindingProjectProperty = new JavaProjectProperty(
					"Project",
					EISMessageResource.instance().getString("PROJECT_PROPERTY_DISPLAY_NAME"),
					EISMessageResource.instance().getString("PROJECT_PROPERTY_DESCRIPTION"),
					mainPropertyGroup);
			_interfaceBindingProjectProperty.setRequired(true);
			_interfaceBindingProjectProperty.setEnabled(true);
			_interfaceBindingProjectProperty
					.addVetoablePropertyChangeListener(new VetoableChangeListener() {

						public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException {
							if (evt.getPropertyName().equals(
									IPropertyChangeEvent.VALUE)) {
								if (evt.getNewValue() instanceof IJavaProject) {
									IJavaProject project = (IJavaProject) evt
											.getNewValue();
									if (project.getProject().isOpen() == false) {
										String message = EISMessageResource.instance().getString("ERR_PROJECT_CLOSED_INFO", project.getProject().getName());
										IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
												message, new Throwable(message));
										ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
										logger.log(status);
										throw new PropertyVetoException(message,evt);
									}
								}
							}
						}
					});

			_pkgProperty = new JavaPackageProperty("PackageName",
					EISMessageResource.instance().getString("PACKAGE_NAME_PROPERTY_DISPLAY_NAME"),
					EISMessageResource.instance().getString("PACKAGE_NAME_PROPERTY_DESCRIPTION"),
					mainPropertyGroup) {

				public void vetoableChange(PropertyChangeEvent evt)
						throws PropertyVetoException {
					if (evt.getPropertyName().equals(
							"Project")) {
						if (evt.getNewValue() instanceof IJavaProject) {
							IJavaProject project = (IJavaProject) evt.getNewValue();
							if(_descriptor == null) return;
							int connectorVersion = ConnectorUtil.getConnectorVersion(project, _descriptor);
							setReadOnly(connectorVersion == 15);
						}
					}
				}
			};
			_pkgProperty.setRequired(false);
			_pkgProperty.setEnabled(false);
			_interfaceBindingProjectProperty.addPropertyChangeListener(_pkgProperty);

			_interfaceNameProperty = new JavaClassNameProperty("InterfaceName",
					EISMessageResource.instance().getString("INTERFACE_NAME_PROPERTY_DISPLAY_NAME"),
					EISMessageResource.instance().getString("INTERFACE_NAME_PROPERTY_DESCRIPTION"),
					mainPropertyGroup){
				public void vetoableChange(PropertyChangeEvent evt)
						throws PropertyVetoException {
					if (evt.getPropertyName().equals(
							"Project")) {
						if (evt.getNewValue() instanceof IJavaProject) {
							IJavaProject project = (IJavaProject) evt.getNewValue();
							if(_descriptor == null) return;
							int connectorVersion = ConnectorUtil.getConnectorVersion(project, _descriptor);
							setReadOnly(connectorVersion == 15);
						}
					}
				}
			};
			_interfaceNameProperty.setRequired(false);
			_interfaceNameProperty.setEnabled(false);
			_interfaceNameProperty.addVetoablePropertyChangeListener(_interfaceNameProperty);
			_interfaceBindingProjectProperty.addPropertyChangeListener(_interfaceNameProperty);

			_bindingNameProperty = new JavaClassNameProperty("BindingName",
					EISMessageResource.instance().getString("BINDING_NAME_PROPERTY_DISPLAY_NAME"),
					EISMessageResource.instance().getString("BINDING_NAME_PROPERTY_DESCRIPTION"),
					mainPropertyGroup);
			_bindingNameProperty.setRequired(false);
			_bindingNameProperty.setEnabled(false);
			_bindingNameProperty.addVetoablePropertyChangeListener(_bindingNameProperty);
			_interfaceBindingProjectProperty.addPropertyChangeListener(_bindingNameProperty);
			_interfaceNameProperty.addPropertyChangeListener(_bindingNameProperty);

			String string = EISMessageResource.instance().getString("JNDI_NAME_DISPLAY_NAME");
			String string1 = EISMessageResource.instance().getString("JNDI_NAME_DESCRIPTION");
			_jndiNameProperty = new BaseSingleValuedProperty(
					 "JndiName",	
					 string,
					 string1 ,
					 String.class,
					 mainPropertyGroup);
			_jndiNameProperty.setRequired(false);
			_jndiNameProperty.setEnabled(false);
			_interfaceBindingProjectProperty.addPropertyChangeListener(_jndiNameProperty);

			_dataBindingProjectProperty = new JavaProjectProperty(
					"DataProject",
					EISMessageResource.instance().getString("DATA_BINDING_PROJECT_PROPERTY_DISPLAY_NAME"),
					EISMessageResource.instance().getString("DATA_BINDING_PROJECT_PROPERTY_DESCRIPTION"),
					mainPropertyGroup) {
				public void vetoableChange(PropertyChangeEvent evt)
						throws PropertyVetoException {
					if (evt.getPropertyName().equals(
							"Project")) {
						if (evt.getNewValue() instanceof IJavaProject) {
							IJavaProject project = (IJavaProject) evt.getNewValue();
							if(_descriptor == null) return;
							int connectorVersion = ConnectorUtil.getConnectorVersion(project, _descriptor);
							setReadOnly(connectorVersion == 15);
						}
					}
				}
			};
			_dataBindingProjectProperty.setRequired(false);
			_dataBindingProjectProperty.setEnabled(false);
			_dataBindingProjectProperty.setExpert(true);
			_interfaceBindingProjectProperty.addPropertyChangeListener(_dataBindingProjectProperty);
			_dataBindingProjectProperty
					.addVetoablePropertyChangeListener(new VetoableChangeListener() {

						public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException {
							if (evt.getPropertyName().equals(
									IPropertyChangeEvent.VALUE)) {
								if (evt.getNewValue() instanceof IJavaProject) {
									IJavaProject project = (IJavaProject) evt
											.getNewValue();
									if (project.getProject().isOpen() == false) {
										String message = EISMessageResource.instance().getString("ERR_PROJECT_CLOSED_INFO" , project.getProject().getName());
										IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
												message, new Throwable(message));
										ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
										logger.log(status);
										throw new PropertyVetoException(message,evt);
									}
								}
							}
						}
					});

			return writeProperties;
		} catch (CoreException e) {
			IStatus status = new Status(
					IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
					e.getMessage(), e);
			ILog logger = EISBindingPlugin
					.getPlugin().getLog();
			logger.log(status);
			throw new ImportException(status);
		}
	}

	private IFolder createTmpFolder(IJavaProject project) throws CoreException {
		//create a tmp folder somewhere
		boolean tmpFolderCreated = false;
		int i = 0;
		IPath tmpDirPath = null;
		IFolder tmpFolder = null;
		while (!tmpFolderCreated){
			tmpDirPath = project.getPath().append(new StringBuffer().append("tmpdir").append(Integer.toString(i)).toString());
			tmpFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(tmpDirPath);
			if (tmpFolder.exists()){
				i ++;
				continue;
			}
			tmpFolder.create(true, true, new NullProgressMonitor());
			tmpFolderCreated = true;
		}
		return tmpFolder;
	}

	public IWorkspaceResourceWriter newInstance() {
		return new EisImportServiceWorkspaceWriter();
	}

	private Object map_WSIF_2_JCA (String jcaObjectName, ISingleValuedProperty property, Object dataValue) throws ImportException{

		String[] LEGAL_CONFIG_PROPERTY_TYPES = {
				"java.lang.String",
				"java.lang.Boolean",
				"java.lang.Byte",
				"java.lang.Character",
				"java.lang.Short",
				"java.lang.Integer",
				"java.lang.Long",
				"java.lang.Float",
				"java.lang.Double"
			};

		String javaTypeName = property.getPropertyType().getType().getName();
		boolean isLegalConfigPropertyType =
			Arrays.asList( LEGAL_CONFIG_PROPERTY_TYPES ).contains( javaTypeName );
		if (!isLegalConfigPropertyType){
			String message = EISMessageResource.instance().getString("ERR_ILLEGAL_PROPERTY_TYPE" , javaTypeName, property.getName(), jcaObjectName);
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, message, new Throwable(message));
			ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}
		String message=null;
		Object runtimeObject = null;
		Class [] parameter=null;
		Object [] parameterValue=null;
		try{

			// an attribute that is not set carries no value to convert.
			if (dataValue == null) {
				return null;
			}

			// determine the right parameter type.
			if ( "java.lang.Character".equals( javaTypeName ) ) {
				parameter = new Class[] { char.class };
			}
			else
				{
				parameter = new Class[] { String.class };
			}

			// load the property type class
			java.lang.Class clazz = java.lang.Class.forName(javaTypeName);
			//Based on the parameter (ie. String), get the constructor that take a single parameter of this parameter type.
			message = EISMessageResource.instance().getString("INFO_REFLECT_CTOR" , clazz.getName());
			Constructor constructor = clazz.getConstructor(parameter);

			// determine the right parameter value.
			if ( "java.lang.Character".equals( javaTypeName ) ) {
				parameterValue = new Object[]{new Character( dataValue.toString().toCharArray()[0] ) };
			}
			else
			{
				parameterValue = new Object[]{dataValue.toString()};
			}
			// Use the constructor to build an instance from the given value.
			message = EISMessageResource.instance().getString("INFO_REFLECT_NEW_INSTANCE" , constructor.getName());
			runtimeObject = constructor.newInstance(parameterValue);

		    return runtimeObject;

		} catch (java.lang.ClassNotFoundException  cnfe)
		 {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, cnfe.getMessage(),
					new Throwable(cnfe.getMessage()));
			ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}

		catch (java.lang.NoSuchMethodException nsme)
		{
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, message, new Throwable(nsme.getMessage()));
			ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}

		catch (InvocationTargetException ite)
		{
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, message, new Throwable(ite.getMessage()));
			ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}

		catch (java.lang.IllegalAccessException iae)
		{
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, message, new Throwable(iae.getMessage()));
			ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}
		catch  (java.lang.InstantiationException ie)
		{
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0, message, new Throwable(ie.getMessage()));
			ILog logger = EisImportServiceWriterPlugin.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}
	}

	private HashMap convertNested2Flat (IPropertyGroup group, HashMap properties){
		if (properties == null) properties = new HashMap();
		// Add properties from Embedded property
		List list = group.getProperties();
		for (int i = 0; i < list.size(); i++) {
			Object element = list.get(i);
			if (element instanceof IPropertyGroup){
				convertNested2Flat((IPropertyGroup) element,
					properties);
			} else if (element instanceof ISingleValuedProperty) {
				ISingleValuedProperty property = (ISingleValuedProperty)element;
				properties.put(property.getName(), property );
			}
		}
		return properties;
	}

	public void addDataBindingProjectToInterfaceBindingProjectClassPath(IJavaProject interfaceBindingProject, IJavaProject dataBindingProject) throws ImportException{
		try {
			// Let's first add the Connector Project to the Data Binding Project
			IProject connectorProject = _descriptor.getConnectorProject();

			// If the Connector Project and the selected Data Binding Project are the same, then skip
			// If the Data Binding Project already includes the Connector Project as a project dependency, then skip
			if (!dataBindingProject.getProject().equals(connectorProject)
					&& !dataBindingProject.isOnClasspath(connectorProject)) {

				// Obtain the Data Binding Project Classpath
				IClasspathEntry[] classPath = dataBindingProject
						.getRawClasspath();

				// Create a project classpath for the Connector Project
				IClasspathEntry entry = JavaCore
						.newProjectEntry(connectorProject.getFullPath());

				IClasspathEntry[] newClasspath = new IClasspathEntry[classPath.length + 1];

				// put the new entry to the front
				System.arraycopy(classPath, 0, newClasspath, 1,
						classPath.length);
				newClasspath[0] = entry;

				// Add the newly created Connector Project classpath to the Data Binding Project
				dataBindingProject.setRawClasspath(newClasspath, null);
			}

			// Next, set the classpath for Interface Binding Project to the Data Binding Project
			if (!interfaceBindingProject.getProject().equals(dataBindingProject.getProject())
					&& !interfaceBindingProject.isOnClasspath(dataBindingProject.getProject())) {
				// Obtain the interface binding classpath
				IClasspathEntry[] classPath = interfaceBindingProject
						.getRawClasspath();

				// Create a project classpath for the Data Binding Project
				IClasspathEntry entry = JavaCore
						.newProjectEntry(dataBindingProject.getProject().getFullPath());

				IClasspathEntry[] newClasspath = new IClasspathEntry[classPath.length + 1];
				System.arraycopy(classPath, 0, newClasspath, 1,
						classPath.length);
				newClasspath[0] = entry;

				// Add the newly created data binding classpath to the project
				interfaceBindingProject.setRawClasspath(newClasspath, null);
			}

			// Set the data binding runtime target to match the connector project runtime
			if (ServerCore.getProjectProperties(dataBindingProject.getProject())
					.getRuntimeTarget() == null) {
				IJavaProject connectorJavaProject = JavaCore.create(_descriptor
						.getConnectorProject());
				IRuntime runtime = ServerCore
						.getProjectProperties(connectorJavaProject.getProject())
						.getRuntimeTarget();
				try {
					ServerCore.getProjectProperties(dataBindingProject
							.getProject()).setRuntimeTarget(runtime, null);
				} catch (CoreException exception) {
					IStatus status = new Status(
							IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
							exception.getMessage(), new Throwable(exception
									.getMessage()));
					ILog logger = EisImportServiceWriterPlugin
							.getDefault().getLog();
					logger.log(status);
					throw new ImportException(exception.getStatus());
				}
			}

		} catch (JavaModelException jme) {
			IStatus status = new Status(
					IStatus.ERROR, "com.ibm.adapter.eis.importservice.writer", 0,
					jme.getMessage(), new Throwable(jme.getMessage()));
			ILog logger = EisImportServiceWriterPlugin
					.getDefault().getLog();
			logger.log(status);
			throw new ImportException(status);
		}
	}
}
