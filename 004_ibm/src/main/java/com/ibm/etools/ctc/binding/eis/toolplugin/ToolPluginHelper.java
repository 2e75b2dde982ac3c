package com.ibm.etools.ctc.binding.eis.toolplugin;

import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.EISConstants;
import com.ibm.etools.ctc.binding.eis.EISToolingCompositeRegistry;
import com.ibm.etools.ctc.binding.eis.classloader.EISClassLoaderRegistry;
import com.ibm.etools.ctc.binding.eis.deployment.DeploymentExtension;
import com.ibm.etools.ctc.binding.eis.emf.DynamicEMFPackage;
import com.ibm.etools.ctc.plugin.binding.ServiceBindingExtensionFactory;
import com.ibm.etools.ctc.wsdl.extensions.WSIFFormatHandlerGeneratorRegistry;
import com.ibm.etools.ctc.wsdl.impl.WSDLFactoryImpl;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.wsif.providers.jca.toolplugin.FormatHandlerGenerator;
import org.apache.wsif.providers.jca.toolplugin.Import;
import org.apache.wsif.spi.WSIFProvider;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers of the EIS tooling registries: reading a connector project's tool descriptor
 * (META-INF/j2c_plugin.xml), loading the adapter's tooling classes through its class loader,
 * building its model classes, format handler generators and binding extension, and keeping the
 * import service project.
 * <p>
 * The tool descriptor names the adapter's tooling, each class by name:
 * <pre>
 * &lt;j2c name="MyAdapter" tns="http://www.example.com/myeis/" prefix="myeis" description="..."&gt;
 *   &lt;address class="..."/&gt;            the port's address element (an ExtensibilityElement bean)
 *   &lt;binding class="..."/&gt;            the binding element
 *   &lt;operation class="..."/&gt;          the binding operation element
 *   &lt;bindingInput class="..."/&gt;       any number: input elements of binding operations
 *   &lt;bindingOutput class="..."/&gt;      any number: output elements of binding operations
 *   &lt;extensionRegistry class="..."/&gt;  the WSDL4J extension registry that reads and writes them
 *   &lt;wsifProvider class="..."/&gt;       the WSIF provider of the binding namespace
 *   &lt;import wsdlFile="import.wsdl" service="ImportService"/&gt;  the import service, optional
 *   &lt;encoding name="..." style="..." formatHandlerGenerator="..."/&gt;  any number
 *   &lt;connectionSpec class="..."/&gt; &lt;interactionSpec class="..."/&gt;  optional
 * &lt;/j2c&gt;
 * </pre>
 */
public class ToolPluginHelper {

	private static final String copyright = "Licensed Material - Property of Northwind Tooling <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Tooling Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tooling Ltd".intern(); //$NON-NLS-1$

	/** The builder of the import service project, declared in plugin.xml. */
	public static final String IMPORT_SERVICE_BUILDER_ID = "com.ibm.etools.ctc.binding.eis.importServiceProjectBuilder"; //$NON-NLS-1$

	/** The model package built for each adapter namespace by updateModelClasses. */
	private static HashMap modelPackages = new HashMap();

	/**
	 * Reads a tool descriptor. Only the names are read; loadToolingClasses loads the classes.
	 */
	public static ResourceAdapterToolingDescriptor parseToolDescriptor(InputStream xmlDescriptor) throws CoreException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness lets getLocalName return names without their prefix; localName
			// falls back to the tag name when there is none.
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(xmlDescriptor);
			root = document.getDocumentElement();
		} catch (Exception e) {
			// Any parser or configuration failure becomes a CoreException, with the original
			// exception kept as its cause.
			throw error(EISBindingPlugin._ERROR_PARSING_RAR_TOOL_DESCRIPTOR, e);
		}
		// The root is matched by its local name, under any namespace or prefix.
		if (root == null || !"j2c".equals(localName(root))) //$NON-NLS-1$
			throw error(EISBindingPlugin._ERROR_J2C_ROOT_ELEMENT_NOT_FOUND, null);
		ResourceAdapterToolingDescriptor desc = new ResourceAdapterToolingDescriptor();
		String namespace = attribute(root, "tns"); //$NON-NLS-1$
		if (namespace == null)
			throw error(EISBindingPlugin._ERROR_TNS_ATTRIBUTE_NOT_FOUND, null);
		String name = attribute(root, "name"); //$NON-NLS-1$
		if (name == null)
			throw error(EISBindingPlugin._ERROR_NAME_ATTRIBUTE_NOT_FOUND, null);
		desc.setNamespaceURI(namespace);
		desc.setName(name);
		desc.setDescription(attribute(root, "description")); //$NON-NLS-1$
		String lastSegment = lastNamespaceSegment(namespace);
		desc.setLastNamespaceSegment(lastSegment.toUpperCase());
		String prefix = attribute(root, "prefix"); //$NON-NLS-1$
		// An explicit prefix is kept as written, and only the default one is lowercased.
		desc.setNamespacePrefix(prefix != null ? prefix : lastSegment.toLowerCase());

		// Only direct element children are read, and unknown tags are ignored.
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element))
				continue;
			Element child = (Element) node;
			String tag = localName(child);
			// This is read for every child, but only the tags below that need it use it. An
			// attribute that is absent or empty gives null.
			String className = attribute(child, "class"); //$NON-NLS-1$
			if ("address".equals(tag)) { //$NON-NLS-1$
				desc.setAddressElementName(required(className, EISBindingPlugin._ERROR_ADDRESS_ELEMENT_INVALID));
			} else if ("binding".equals(tag)) { //$NON-NLS-1$
				desc.setBindingElementName(required(className, EISBindingPlugin._ERROR_BINDING_ELEMENT_INVALID));
			} else if ("operation".equals(tag)) { //$NON-NLS-1$
				desc.setOperationElementName(required(className, EISBindingPlugin._ERROR_OPERATION_ELEMENT_INVALID));
			} else if ("bindingInput".equals(tag)) { //$NON-NLS-1$
				EISProperty property = new EISProperty();
				property.setName(required(className, EISBindingPlugin._ERROR_BINDING_INPUT_ELEMENT_INVALID));
				desc.addInputElement(property);
			} else if ("bindingOutput".equals(tag)) { //$NON-NLS-1$
				EISProperty property = new EISProperty();
				property.setName(required(className, EISBindingPlugin._ERROR_BINDING_OUTPUT_ELEMENT_INVALID));
				desc.addOutputElement(property);
			} else if ("extensionRegistry".equals(tag)) { //$NON-NLS-1$
				desc.setExtensionRegistryName(required(className, EISBindingPlugin._ERROR_EXT_REG_ELEMENT_INVALID));
			} else if ("wsifProvider".equals(tag)) { //$NON-NLS-1$
				desc.setDynamicProviderName(required(className, EISBindingPlugin._ERROR_WSIF_EXT_ELEMENT_INVALID));
			} else if ("import".equals(tag)) { //$NON-NLS-1$
				// The import element is optional, but when it is present both of its attributes
				// are required.
				desc.setWsdlFile(required(attribute(child, "wsdlFile"), EISBindingPlugin._ERROR_IMPORT_ELEMENT_INVALID)); //$NON-NLS-1$
				desc.setServiceName(required(attribute(child, "service"), EISBindingPlugin._ERROR_SERVICE_ELEMENT_INVALID)); //$NON-NLS-1$
			} else if ("encoding".equals(tag)) { //$NON-NLS-1$
				String encoding = required(attribute(child, "name"), EISBindingPlugin._ERROR_NO_ENCODING_FOUND); //$NON-NLS-1$
				String style = attribute(child, "style"); //$NON-NLS-1$
				String generator = attribute(child, "formatHandlerGenerator"); //$NON-NLS-1$
				// An encoding that names a generator is registered with that class name, and
				// otherwise it is recorded without one.
				if (generator != null)
					desc.addFormatHandlerGeneratorName(generator, encoding, style);
				else
					desc.addEncoding(encoding, style);
			} else if ("connectionSpec".equals(tag)) { //$NON-NLS-1$
				// This is optional, and it is null when the class attribute is missing.
				desc.setConnectionSpecClassName(className);
			} else if ("interactionSpec".equals(tag)) { //$NON-NLS-1$
				desc.setInteractionSpecClassName(className);
			}
		}
		// These checks run after the loop because the children may come in any order, so a missing
		// element only shows at the end. Inputs, outputs, encodings and the import element may all
		// be absent.
		required(desc.getAddressElementName(), EISBindingPlugin._ERROR_ADDRESS_ELEMENT_INVALID);
		required(desc.getBindingElementName(), EISBindingPlugin._ERROR_BINDING_ELEMENT_INVALID);
		required(desc.getOperationElementName(), EISBindingPlugin._ERROR_OPERATION_ELEMENT_INVALID);
		required(desc.getExtensionRegistryName(), EISBindingPlugin._ERROR_EXT_REG_ELEMENT_INVALID);
		required(desc.getDynamicProviderName(), EISBindingPlugin._ERROR_WSIF_EXT_ELEMENT_INVALID);
		return desc;
	}

	/**
	 * Registers the adapter of a connector project that carries a tool descriptor in its connector
	 * module; a connector project without one is none of this tooling's and is left alone.
	 */
	public static void processConnectorProject(IProject project) throws CoreException {
		IFile descriptorFile = ConnectorNatureRuntime.getRuntime(project).getModuleRoot().getFile(
				new Path(EISConstants.TOOL_DESCRIPTOR_PATH));
		if (!descriptorFile.exists())
			return;
		// Passing true reads the file even if it is out of sync with the file system.
		InputStream in = descriptorFile.getContents(true);
		try {
			URL[] urls = getURLsFromProject(null, project);
			// A false result becomes a CoreException. The stream is closed in either case.
			if (!EISToolingCompositeRegistry.getInstance().addResourceAdapter(project.getName(), in, project, urls))
				throw error(EISBindingPlugin._ERROR_LOADING_RAR_IN_BI, null);
		} finally {
			try {
				// The contents have already been read, so a failure to close is ignored.
				in.close();
			} catch (IOException e) {
				// read already
			}
		}
	}

	/**
	 * Loads the adapter's tooling classes through the adapter's class loader: the address, binding
	 * and operation elements, the input and output elements, and instances of its extension
	 * registry and WSIF provider.
	 */
	public static void loadToolingClasses(ResourceAdapterToolingDescriptor desc) throws ClassNotFoundException,
			CoreException {
		// There is one class loader per namespace. It is made on first use from the descriptor's
		// relative jar URLs, or from none when those are null.
		ClassLoader loader = EISClassLoaderRegistry.getInstance().queryEISClassLoader(desc.getNamespaceURI());
		if (loader == null) {
			EISClassLoaderRegistry.getInstance().createClassLoader(desc.getNamespaceURI(),
					desc.getRelativeJarURLs() == null ? new URL[0] : desc.getRelativeJarURLs());
			// The loader is looked up again after creation, because this code uses only the
			// registry's lookup.
			loader = EISClassLoaderRegistry.getInstance().queryEISClassLoader(desc.getNamespaceURI());
		}
		// A ClassNotFoundException passes to the caller, and any classes loaded before the failure
		// remain set on the descriptor.
		desc.setAddressElement(loader.loadClass(desc.getAddressElementName()));
		desc.setBindingElement(loader.loadClass(desc.getBindingElementName()));
		desc.setOperationElement(loader.loadClass(desc.getOperationElementName()));
		for (Iterator i = desc.getInputElements().iterator(); i.hasNext();) {
			EISProperty property = (EISProperty) i.next();
			property.setType(loader.loadClass(property.getName()));
		}
		for (Iterator i = desc.getOutputElements().iterator(); i.hasNext();) {
			EISProperty property = (EISProperty) i.next();
			property.setType(loader.loadClass(property.getName()));
		}
		// Both instances come from no-argument constructors. A class of the wrong type fails here
		// with a ClassCastException.
		desc.setExtensionRegistry((ExtensionRegistry) newInstance(loader, desc.getExtensionRegistryName()));
		desc.setDynamicProvider((WSIFProvider) newInstance(loader, desc.getDynamicProviderName()));
	}

	/** Builds and registers the model classes of the adapter's elements. */
	public static void updateModelClasses(ResourceAdapterToolingDescriptor desc) {
		// The old package is unregistered and destroyed first, so a namespace never holds two
		// packages.
		removeModelClasses(desc);
		DynamicEMFPackage modelPackage = new DynamicEMFPackage(desc, new WSDLFactoryImpl());
		modelPackage.lazyInitialize();
		modelPackages.put(desc.getNamespaceURI(), modelPackage);
		// Once the package is in EMF's global registry, documents in the adapter's namespace
		// resolve to these classes.
		EPackage.Registry.INSTANCE.put(desc.getNamespaceURI(), modelPackage);
	}

	/** Withdraws the model classes updateModelClasses built for the adapter. */
	public static void removeModelClasses(ResourceAdapterToolingDescriptor desc) {
		DynamicEMFPackage modelPackage = (DynamicEMFPackage) modelPackages.remove(desc.getNamespaceURI());
		if (modelPackage != null) {
			// The registry entry is removed only when this helper built a package for the
			// namespace.
			EPackage.Registry.INSTANCE.remove(desc.getNamespaceURI());
			modelPackage.destroy();
		}
	}

	/**
	 * Registers the adapter's format handler generators by encoding and style, loaded through its
	 * format handler generator class loader; on a refresh the ones registered before are removed
	 * first. A generator that cannot be loaded is logged and left out.
	 */
	public static void processFHG(ResourceAdapterToolingDescriptor desc, boolean refresh) {
		Map generators = desc.getFormatHandlerGeneratorMap();
		// The keys are FormatType values holding an encoding and a style, and the values are class
		// names.
		for (Iterator i = generators.keySet().iterator(); i.hasNext();) {
			FormatType type = (FormatType) i.next();
			// On a refresh the old generator is removed even if the new one then fails to load,
			// which leaves none for that encoding and style.
			if (refresh)
				WSIFFormatHandlerGeneratorRegistry.getInstance().removeFormatHandlerGenerator(type.getEncoding(),
						type.getStyle());
			String className = (String) generators.get(type);
			try {
				// The generators come from a format handler generator loader, which is separate
				// from the tooling class loader.
				ClassLoader loader = EISClassLoaderRegistry.getInstance().queryFHGClassLoader(desc.getNamespaceURI());
				FormatHandlerGenerator generator = (FormatHandlerGenerator) newInstance(loader, className);
				WSIFFormatHandlerGeneratorRegistry.getInstance().registerFormatHandlerGenerator(type.getEncoding(),
						type.getStyle(), generator);
			} catch (Exception e) {
				// The failure is logged for this generator only, and the loop goes on with the
				// next one.
				EISBindingPlugin.getLogger().write(ToolPluginHelper.class, "processFHG", 4, //$NON-NLS-1$
						EISBindingPlugin.getMessage(EISBindingPlugin._ERROR_COULD_NOT_LOAD_FORMATHANDLERGENERATOR), e);
			}
		}
	}

	/** Puts the adapter's binding extension into the service tooling's binding extensions. */
	public static void createDeploymentExtension(ResourceAdapterToolingDescriptor desc) {
		DeploymentExtension extension = new DeploymentExtension(desc);
		desc.setDeploymentExtension(extension);
		// The map is shared, so an extension that already has this id is replaced.
		ServiceBindingExtensionFactory.getInstance().getExtensions().put(extension.getId(), extension);
	}

	/** Replaces the adapter's binding extension. */
	public static void refreshDeploymentExtension(ResourceAdapterToolingDescriptor desc) {
		// The key is rebuilt the same way getId builds it: the prefix followed by the adapter
		// name.
		ServiceBindingExtensionFactory.getInstance().getExtensions().remove(
				DeploymentExtension.EXTENSION_ID_PREFIX + desc.getName());
		createDeploymentExtension(desc);
	}

	/** @return the import service project, which need not exist */
	public static IProject getImportServiceProject() {
		// getProject returns a handle, and the project need not exist.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(EISConstants.IMPORT_SERVICE_PROJECT);
	}

	/**
	 * Creates the import service project: a Java project whose source folder holds the import
	 * service's abstract definition (Import.wsdl, Import.xsd), kept by the import service project
	 * builder. Connector projects refer to it so their import services can import that
	 * definition. A failure is logged.
	 */
	public static void createImportServiceProject() {
		IProject project = getImportServiceProject();
		try {
			NullProgressMonitor monitor = new NullProgressMonitor();
			// Every step is checked first, so this can run again on an existing project.
			if (!project.exists())
				project.create(monitor);
			if (!project.isOpen())
				project.open(monitor);
			IProjectDescription description = project.getDescription();
			if (!description.hasNature(JavaCore.NATURE_ID)) {
				String[] natures = description.getNatureIds();
				// The Java nature is appended, and the existing natures are kept in their order.
				String[] newNatures = new String[natures.length + 1];
				System.arraycopy(natures, 0, newNatures, 0, natures.length);
				newNatures[natures.length] = JavaCore.NATURE_ID;
				description.setNatureIds(newNatures);
			}
			ICommand[] commands = description.getBuildSpec();
			boolean hasBuilder = false;
			// The builder is added only if it is not already present.
			for (int i = 0; i < commands.length; i++)
				hasBuilder |= IMPORT_SERVICE_BUILDER_ID.equals(commands[i].getBuilderName());
			if (!hasBuilder) {
				ICommand command = description.newCommand();
				command.setBuilderName(IMPORT_SERVICE_BUILDER_ID);
				ICommand[] newCommands = new ICommand[commands.length + 1];
				System.arraycopy(commands, 0, newCommands, 0, commands.length);
				newCommands[commands.length] = command;
				description.setBuildSpec(newCommands);
			}
			// The description is written back once, after both changes.
			project.setDescription(description, monitor);
			// Extracting the files creates the source folder before the classpath names it as a
			// source entry.
			extractImportServiceDefinition(project);
			IJavaProject javaProject = JavaCore.create(project);
			// The whole classpath is replaced: it becomes just the source folder, with "bin" as
			// the output folder.
			javaProject.setRawClasspath(new IClasspathEntry[] {
					JavaCore.newSourceEntry(project.getFolder(EISConstants.IMPORT_SERVICE_SRC_LOCATION).getFullPath()) },
					project.getFullPath().append("bin"), monitor); //$NON-NLS-1$
		} catch (Exception e) {
			// A failing step is logged, and the steps already done stay in place.
			EISBindingPlugin.getLogger().write(ToolPluginHelper.class, "createImportServiceProject", 4, //$NON-NLS-1$
					EISBindingPlugin.getMessage(EISBindingPlugin.ERROR_CREATING_RA_PROJECT), e);
		}
	}

	/**
	 * Writes the import service's abstract definition (Import.wsdl, Import.xsd, as the WSIF
	 * import service client carries them) into the project's source folder, where
	 * EISConstants.IMPORT_WSDL and IMPORT_XSD place them.
	 */
	public static void extractImportServiceDefinition(IProject project) throws IOException, CoreException {
		String[] names = { EISConstants.IMPORT_WSDL, EISConstants.IMPORT_XSD };
		for (int i = 0; i < names.length; i++) {
			// The leading "/" resolves the name from the root of Import's class loader instead of
			// from its package.
			InputStream in = Import.class.getResourceAsStream("/" + names[i]); //$NON-NLS-1$
			// A missing resource is reported by its name.
			if (in == null)
				throw new IOException(names[i]);
			try {
				IFile file = project.getFolder(EISConstants.IMPORT_SERVICE_SRC_LOCATION).getFile(new Path(names[i]));
				createFolders(file.getParent());
				// An existing file is overwritten, forcing past any sync mismatch and keeping no
				// local history.
				if (file.exists())
					file.setContents(in, true, false, null);
				else
					file.create(in, true, null);
			} finally {
				// The stream is closed after each file, even when writing it fails.
				in.close();
			}
		}
	}

	private static void createFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			// Parent folders are created first. The recursion stops at the project or at a folder
			// that already exists.
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	/**
	 * @return the workspace file of a platform:/resource URI, or of a file URI inside the
	 *         workspace; null for anything else
	 */
	public static IFile getPlatformResource(URI uri) {
		if (uri == null)
			return null;
		// For "platform:/resource/P/dir/a.wsdl" the segments are "resource", "P", "dir" and
		// "a.wsdl", which give the path "/P/dir/a.wsdl". The count must be more than 2, so a bare
		// project is rejected, and each segment is decoded.
		if (EISConstants.PLATFORM_PROTOCOL.equals(uri.scheme()) && uri.segmentCount() > 2
				&& "resource".equals(uri.segment(0))) { //$NON-NLS-1$
			StringBuffer path = new StringBuffer();
			for (int i = 1; i < uri.segmentCount(); i++)
				path.append('/').append(URI.decode(uri.segment(i)));
			return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path.toString()));
		}
		if (uri.isFile())
			return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.toFileString()));
		return null;
	}

	/**
	 * @param urls a list the URLs are added to, or null
	 * @return the class path of the project as URLs of workspace paths ("file:/Project/lib/a.jar"):
	 *         its output folders and its library entries; for a project that is no Java project,
	 *         its jar files
	 */
	public static URL[] getURLsFromProject(List urls, IProject project) throws CoreException {
		// A list passed in is added to, and its whole contents are returned as the array.
		List result = urls == null ? new ArrayList() : urls;
		try {
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject.exists()) {
				// The output folder comes first, so the project's own classes precede its
				// libraries.
				result.add(makeFileURL(javaProject.getOutputLocation()));
				IClasspathEntry[] entries = javaProject.getRawClasspath();
				for (int i = 0; i < entries.length; i++) {
					// Only library entries, and source entries with their own output folder, are
					// added. Project, container and variable entries are left out.
					if (entries[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY)
						result.add(makeFileURL(entries[i].getPath()));
					else if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE && entries[i].getOutputLocation() != null)
						result.add(makeFileURL(entries[i].getOutputLocation()));
				}
			} else {
				// For a project that is not a Java project, every jar in it is added, at any
				// depth.
				addJars(project, result);
			}
		} catch (MalformedURLException e) {
			throw error(EISBindingPlugin._ERROR_COULD_NOT_GET_CLASSPATH, e);
		}
		return (URL[]) result.toArray(new URL[result.size()]);
	}

	private static void addJars(IContainer container, List urls) throws CoreException, MalformedURLException {
		IResource[] members = container.members();
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IContainer)
				addJars((IContainer) members[i], urls);
			else if ("jar".equalsIgnoreCase(members[i].getFileExtension())) //$NON-NLS-1$
				urls.add(makeFileURL(members[i].getFullPath()));
		}
	}

	private static URL makeFileURL(IPath path) throws MalformedURLException {
		// The path is the workspace path, not a file system path: "/P/lib/a.jar" gives
		// "file:/P/lib/a.jar".
		return new URL(EISConstants.FILE_PROTOCOL, null, -1, path.toString());
	}

	/** @return the URL of a URI string, platform:/resource URIs included */
	public static URL makeURL(String uri) throws MalformedURLException {
		return new URL(uri);
	}

	/** @return the string without its white space ("My Adapter" gives "MyAdapter") */
	public static String removeWhiteSpace(String value) {
		if (value == null)
			return null;
		StringBuffer result = new StringBuffer();
		// The default delimiters are space, tab, newline, carriage return and form feed, so
		// "My\tAdapter" gives "MyAdapter".
		for (StringTokenizer tokens = new StringTokenizer(value); tokens.hasMoreTokens();)
			result.append(tokens.nextToken());
		return result.toString();
	}

	private static Object newInstance(ClassLoader loader, String className) throws ClassNotFoundException,
			CoreException {
		Class type = loader.loadClass(className);
		try {
			// This needs an accessible no-argument constructor. Instantiation failures and linkage
			// errors become CoreExceptions, while a missing class passes through as
			// ClassNotFoundException.
			return type.newInstance();
		} catch (Exception e) {
			throw error(EISBindingPlugin._ERROR_error_loading_adapter, e);
		} catch (LinkageError e) {
			throw error(EISBindingPlugin._ERROR_error_loading_adapter, e);
		}
	}

	private static String lastNamespaceSegment(String namespace) {
		// An empty namespace, or one made only of slashes, gives "".
		String last = ""; //$NON-NLS-1$
		for (StringTokenizer tokens = new StringTokenizer(namespace, "/"); tokens.hasMoreTokens();) //$NON-NLS-1$
			last = tokens.nextToken();
		return last;
	}

	private static String localName(Element element) {
		return element.getLocalName() != null ? element.getLocalName() : element.getTagName();
	}

	private static String attribute(Element element, String name) {
		String value = element.getAttribute(name);
		// DOM returns "" for an absent attribute, so an empty attribute counts as missing and
		// fails required.
		return value == null || value.length() == 0 ? null : value;
	}

	private static String required(String value, String messageKey) throws CoreException {
		if (value == null)
			throw error(messageKey, null);
		return value;
	}

	private static CoreException error(String messageKey, Throwable cause) {
		// The status code is IStatus.ERROR as well as the severity.
		return new CoreException(new Status(IStatus.ERROR, EISBindingPlugin.PLUGIN_ID, IStatus.ERROR,
				EISBindingPlugin.getMessage(messageKey), cause));
	}
}
