package com.ibm.adapter.j2c.command.internal.batchimport;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.cobol.CobolDiscoveryAgentPlugin;
import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.command.Command;
import com.ibm.adapter.command.PerformImportCommand;
import com.ibm.adapter.command.WriteToWorkspaceCommand;
import com.ibm.adapter.command.internal.ICommandContext;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.SelectionProperties;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.j2c.command.BuildServiceCommand;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandLogFacility;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages;
import com.ibm.adapter.j2c.command.properties.BindingProperties;
import com.ibm.adapter.j2c.command.properties.ManagedConnectionFactoryProperties;
import com.ibm.adapter.j2c.command.properties.MethodProperties;
import com.ibm.etools.marshall.codegen.common.NamingUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Runs a batch import on the command context: reads the container file (its platform, its
 * platform properties file and its import definitions), then for each driver file creates or
 * opens the driver's Java project, imports the input and output data types of its operation and
 * writes their data bindings, builds the J2C interface of its service on the service's connector
 * project and writes the interface and its binding. The touched projects are built last.
 */
public class BatchImportCommand extends Command {

	/**
	 * This nature id makes a newly created project a Java project in loadOrCreateJavaProject.
	 */
	public static final String NATURE_JAVA = "org.eclipse.jdt.core.javanature"; //$NON-NLS-1$

	/** The generated bindings are always CICS ECI ones. */
	public static final String ECI_INTERACTION_SPEC = "com.ibm.connector2.cics.ECIInteractionSpec"; //$NON-NLS-1$
	public static final String ECI_CONNECTION_SPEC = "com.ibm.connector2.cics.ECIConnectionSpec"; //$NON-NLS-1$

	/**
	 * The runtime jar is looked up inside this bundle. A missing bundle or jar only logs an error;
	 * the project is still created.
	 */
	public static final String MARSHALL_RUNTIME_BUNDLE = "com.ibm.etools.marshall.runtime"; //$NON-NLS-1$
	public static final String MARSHALL_RUNTIME_JAR = "runtime/marshall.jar"; //$NON-NLS-1$

	/** The resource writer of the J2C interface and its binding. */
	public static final String J2C_WRITER_QNAME = "com/ibm/adapter/j2c/codegen/writer:J2CAnnotationWriter"; //$NON-NLS-1$

	/**
	 * This is the 1-based number of the driver being processed, shown with the total in the
	 * progress message.
	 */
	private int count = 1;
	private ArrayList drivers;
	/**
	 * Holds the projects touched in this run, each once, in order of first use. execute builds
	 * them at the end, and an existing project is cleaned only on its first use.
	 */
	private ArrayList projects = new ArrayList();

	private String inputFileLocation;
	private String platform;
	private String importType;
	private String overwrite;

	private String projectName;
	private String packageName;
	private String adapterName;

	/**
	 * These are reloaded from each driver file in generate, so they hold the values of the current
	 * driver only.
	 */
	private HashMap eisProjectInfo;
	private HashMap connProperties;
	private HashMap importProperties;

	/**
	 * The platform file is loaded into this instance once, and then each driver file is loaded in
	 * turn.
	 */
	private BatchImportProperties commandProperties;

	public BatchImportCommand() {
		commandProperties = BatchImportProperties.Instance();
	}

	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException {

		// initialize sets the drivers and the platform before any driver runs. It throws if the
		// container or the platform file cannot be read.
		initialize(context.getConfigurationProperties(), resource);

		// Drivers run in document order. A driver that fails is reported and skipped, and the rest
		// still run.
		Iterator it = drivers.iterator();
		while (it.hasNext()) {
			generate(context, (String) it.next());
		}

		// Each touched project is built once, after all drivers are processed.
		Iterator ite = projects.iterator();
		while (ite.hasNext()) {
			((IProject) ite.next()).build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
		}
		return true;
	}

	private void initialize(Map properties, IResource resource) throws CoreException {

		// overwrite stays null when the property is absent, and then no Overwrite write property
		// is passed.
		overwrite = (String) properties.get(ANT_OVERWRITE);
		String debugProperty = (String) properties.get(ANT_DEBUG);
		if (debugProperty != null) {
			// Any value other than "true", ignoring case, turns debug off.
			debug = Boolean.valueOf(debugProperty).booleanValue();
		}

		File inputFile = resource.getLocation().toFile();
		// The container must exist and be readable, or the run stops before anything is parsed.
		if (!inputFile.exists() || !inputFile.canRead()) {
			throwCoreException(NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, inputFile.getAbsolutePath()), null);
		}

		// The platform properties, driver and import files are named relative to the container.
		inputFileLocation = resource.getLocation().removeLastSegments(1).toOSString();

		String platformProperties = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities are turned off, so the container cannot pull other files in
			// through its DTD. A parser that rejects a feature fails like a bad file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputFile);
			Node root = doc.getDocumentElement();

			if (root instanceof Element) {
				Element elem = (Element) root;
				platform = elem.getAttribute(ANT_PLATFORM);
				platformProperties = elem.getAttribute("platformProperties"); //$NON-NLS-1$
				drivers = new ArrayList();

				// Every ImportDefinition element anywhere under the root names one driver file,
				// kept in document order.
				NodeList nl = elem.getElementsByTagName("ImportDefinition"); //$NON-NLS-1$
				for (int i = 0; i < nl.getLength(); i++) {
					drivers.add(((Element) nl.item(i)).getAttribute("name")); //$NON-NLS-1$
				}
			}
		} catch (Exception e) {
			// Any parse or parser configuration failure becomes one CoreException that names the
			// container.
			throwCoreException(NLS.bind(J2CCommandMessages.ERR_PROCESSING_XML, inputFile.getAbsolutePath()), e);
		}

		// The path is relative to the container's folder. For example, folder /ws/batch and value
		// p.xml give /ws/batch/p.xml.
		File platformPropertiesFile = new File(inputFileLocation + File.separator + platformProperties);
		// A missing or unreadable platform file stops the whole run, unlike a driver file that
		// cannot be read.
		if (platformPropertiesFile.isFile() && platformPropertiesFile.canRead()) {
			commandProperties.loadPaltformProperties(platformPropertiesFile, platform);
		} else {
			throwCoreException(NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, platformPropertiesFile.getAbsolutePath()), null);
		}
	}

	private void generate(ICommandContext context, String driver) throws CoreException {
		// count++ gives 1 for the first driver; the second of five drivers shows "2" and "5".
		System.out.println(NLS.bind(J2CCommandMessages.MSG_PROCESSING_FILE, new Object[] { driver,
				String.valueOf(count++), String.valueOf(drivers.size()) }));

		// The driver file is also named relative to the container's folder.
		commandProperties.loadImportProperties(new File(inputFileLocation + File.separator + driver));

		eisProjectInfo = commandProperties.getEISProjectInfo();
		// A driver file that cannot be read skips this driver only.
		if (eisProjectInfo.isEmpty()) {
			System.out.println(NLS.bind(J2CCommandMessages.ERR_PROCESSING_XML, driver));
			return;
		}
		connProperties = commandProperties.getConnectionProperties();
		importProperties = commandProperties.getImportProperties();

		// One package, taken from the service namespace, is used for the data types, the interface
		// and the binding alike.
		packageName = NamingUtils.getPackageNameFromNamespaceURI((String) eisProjectInfo.get("serviceNameSpace")); //$NON-NLS-1$
		importType = (String) eisProjectInfo.get("importType"); //$NON-NLS-1$
		projectName = (String) eisProjectInfo.get("projectName"); //$NON-NLS-1$
		adapterName = (String) eisProjectInfo.get("serviceType"); //$NON-NLS-1$

		// The project must exist and be open before any data binding is written into it.
		loadOrCreateJavaProject(projectName);

		/* Input data type */
		String inputName = (String) eisProjectInfo.get(INPUT_NAME);
		// Without an input name, the input data type takes the service name.
		if (inputName == null) {
			inputName = (String) eisProjectInfo.get(SERVICE_NAME);
		}
		String inputType = null;
		// A CoreException below ERROR severity is swallowed, and the driver goes on with a null
		// input type.
		try {
			J2CCommandLogFacility.logMessage(CommandMessages.MSG_DATA_TYPE_GENERATE, debug);
			inputType = generateDataType(context, inputName,
					inputFileLocation + File.separator + eisProjectInfo.get(INPUT_IMPORT_FILE),
					(String) eisProjectInfo.get(INPUT_NATIVE_TYPENAME));
		} catch (CoreException e) {
			// An error skips the rest of this driver only.
			if (e.getStatus().getSeverity() == IStatus.ERROR) {
				System.out.println(CommandMessages.MSG_DATA_TYPE_FAILED + ": " + driver); //$NON-NLS-1$
				return;
			}
		}

		/* Output data type; without one the input serves as output */
		String outputName = (String) eisProjectInfo.get(OUTPUT_NAME);
		String outputType = null;
		if (outputName != null) {
			try {
				outputType = generateDataType(context, outputName,
						inputFileLocation + File.separator + eisProjectInfo.get(OUTPUT_IMPORT_FILE),
						(String) eisProjectInfo.get(OUTPUT_NATIVE_TYPENAME));
			} catch (CoreException e) {
				if (e.getStatus().getSeverity() == IStatus.ERROR) {
					System.out.println(CommandMessages.MSG_DATA_TYPE_FAILED + ": " + driver); //$NON-NLS-1$
					return;
				}
			}
		}

		/* J2C interface and binding */
		loadInterfaceBindingProperties(context.getConfigurationProperties(), inputType, outputType);
		try {
			J2CCommandLogFacility.logMessage(J2CCommandMessages.MSG_INTERFACE_TYPE_GENERATE, debug);
			// Both commands read what loadInterfaceBindingProperties just put into the context.
			// Its write properties replace those of the last data type, so this order matters.
			new BuildServiceCommand().execute(null, null, context);
			new WriteToWorkspaceCommand().execute(null, null, context);
		} catch (CoreException e) {
			if (e.getStatus().getSeverity() == IStatus.ERROR) {
				System.out.println(J2CCommandMessages.MSG_INTERFACE_TYPE_FAILED + ": " + driver); //$NON-NLS-1$
				return;
			}
		}

		// This is printed only when no step failed with ERROR severity.
		System.out.println(NLS.bind(J2CCommandMessages.MSG_PROCESSING_DONE, driver));
	}

	/**
	 * Imports one data type of the driver's import type and writes its data binding into the
	 * driver's project. Returns the workspace path of the written data binding.
	 */
	private String generateDataType(ICommandContext context, String className, String importFile,
			String nativeTypeName) throws CoreException {
		// Import and write run through the context's configuration map, so each put here replaces
		// the previous data type's entry.
		Map properties = context.getConfigurationProperties();

		String daQName = null;
		String wrwQName = null;
		String propertyName = null;
		LinkedHashMap importParameters = null;

		// The import type is matched ignoring case. Each branch picks the search parameters, the
		// agent, the file property name and the writer for its language.
		if (importType.equalsIgnoreCase(COBOL_TYPE)) {
			importParameters = getImportParametersForCobol();
			daQName = CobolDiscoveryAgentPlugin.getResourceString(CobolDiscoveryAgentPlugin.COBOL_DA_QNAME);
			propertyName = CobolMessageResource.Instance().getString(CobolMessageResource.COBOL_FILE_PROP_NAME);
			wrwQName = COBOL_WRW_QNAME;
		} else if (importType.equalsIgnoreCase(C_TYPE)) {
			importParameters = getImportParametersForC();
			daQName = C_DA_QNAME;
			propertyName = "CFileName"; //$NON-NLS-1$
			wrwQName = C_WRW_QNAME;
		} else if (importType.equalsIgnoreCase(PLI_TYPE)) {
			// The PLI parameters are only renamed through pliPropertyMap; no value is rewritten.
			importParameters = getImportParameters(BatchImportProperties.pliPropertyMap);
			daQName = PLI_DA_QNAME;
			propertyName = PLI_FILE_PROP_NAME;
			wrwQName = PLI_WRW_QNAME;
		}

		if (debug) {
			displayHashMap(importParameters);
		}

		ImportProperties dataBindingImportProperties = new ImportProperties();
		dataBindingImportProperties.setType(daQName);
		HashMap importResource = new HashMap();
		// The agent reads the source file under the language's file property name.
		importResource.put(propertyName, importFile);
		dataBindingImportProperties.setInitializeProperties(importResource);
		dataBindingImportProperties.setSearchProperties(importParameters);
		LinkedHashMap selection = new LinkedHashMap();
		// Selects the single native type named by the driver; its value is left null.
		selection.put(nativeTypeName, null);
		SelectionProperties selectionProperties = new SelectionProperties();
		selectionProperties.setSelectionMap(selection);
		dataBindingImportProperties.setSelectionProperties(selectionProperties);
		properties.put(ImportProperties.PROPERTY_TYPE, new ImportProperties[] { dataBindingImportProperties });

		WriteProperties writeProperties = new WriteProperties();
		writeProperties.setType(wrwQName);
		if (overwrite != null) {
			writeProperties.addProperty("Overwrite", overwrite); //$NON-NLS-1$
		}
		writeProperties.addProperty("ProjectName", projectName); //$NON-NLS-1$
		writeProperties.addProperty("PackageName", packageName); //$NON-NLS-1$
		writeProperties.addProperty("ClassName", className); //$NON-NLS-1$
		properties.put(WriteProperties.PROPERTY_TYPE, writeProperties);

		new PerformImportCommand().execute(null, null, context);
		new WriteToWorkspaceCommand().execute(null, null, context);

		// The URI of the data binding is read back from the context after both commands have run.
		URI uri = (URI) properties.get(DATATYPE_URI);
		// A platform resource URI becomes its workspace path: platform:/resource/P/a/B.java gives
		// /P/a/B.java. Any other URI is kept as its string.
		return uri.isPlatformResource() ? uri.toPlatformString(true) : uri.toString();
	}

	/**
	 * Puts the binding properties of the driver's operation and the write properties of the J2C
	 * beans into the context.
	 */
	private void loadInterfaceBindingProperties(Map properties, String inputType, String outputType) {
		String className = (String) eisProjectInfo.get(SERVICE_NAME);
		String operationName = (String) eisProjectInfo.get(OPERATION_NAME);

		BindingProperties bindingProperties = new BindingProperties();
		bindingProperties.setPackageName(packageName);
		// The interface and binding names are the service name plus their suffixes.
		bindingProperties.setClassName(className + INTERFACE_NAME_SUFFIX);

		MethodProperties method = new MethodProperties();
		method.setName(operationName);
		method.setInput(inputType);
		method.setOutput(outputType);
		LinkedHashMap interactionSpec = new LinkedHashMap();
		// Only the function name goes into the interaction spec.
		interactionSpec.put(FUNCTION_NAME, eisProjectInfo.get(FUNCTION_NAME));
		method.setInteractionSpec(interactionSpec);
		method.setIsClassName(ECI_INTERACTION_SPEC);
		bindingProperties.setMethodProperties(method);
		bindingProperties.setCsClassName(ECI_CONNECTION_SPEC);

		// The platform's connection properties configure the managed connection factory.
		LinkedHashMap connectionProperties = new LinkedHashMap();
		// Each factory property is set only when the platform gives the matching connection
		// property; with no connection properties, none is set.
		putIfSet(connectionProperties, MCF_SERVER_PROPERTY_NAME, SERVER_NAME);
		putIfSet(connectionProperties, MCF_CONNECTION_PROPERTY_NAME, CONNECTION_URL);
		putIfSet(connectionProperties, MCF_USER_PROPERTY_NAME, USER_NAME);
		putIfSet(connectionProperties, MCF_PASSWORD_PROPERTY_NAME, PASSWORD);
		ManagedConnectionFactoryProperties mcfProperties = new ManagedConnectionFactoryProperties();
		mcfProperties.setMcfProperties(connectionProperties);
		bindingProperties.setMcfProperties(mcfProperties);

		LinkedHashMap adapterProperties = new LinkedHashMap();
		// The driver's serviceType names the resource adapter project.
		adapterProperties.put("resourceAdapterProject", adapterName); //$NON-NLS-1$
		bindingProperties.setResourceAdapterProperties(adapterProperties);
		properties.put(BindingProperties.PROPERTY_TYPE, bindingProperties);

		WriteProperties writeProperties = new WriteProperties();
		writeProperties.setType(J2C_WRITER_QNAME);
		// The J2C writer takes "Project", not the "ProjectName" that the data binding writers
		// take.
		writeProperties.addProperty("Project", projectName); //$NON-NLS-1$
		writeProperties.addProperty("PackageName", packageName); //$NON-NLS-1$
		writeProperties.addProperty("InterfaceName", className + INTERFACE_NAME_SUFFIX); //$NON-NLS-1$
		writeProperties.addProperty("BindingName", className + BINDING_NAME_PROPERTY_VALUE_SUFFIX); //$NON-NLS-1$
		properties.put(WriteProperties.PROPERTY_TYPE, writeProperties);
	}

	private void putIfSet(Map map, String mcfProperty, String connectionProperty) {
		String value = (connProperties != null) ? (String) connProperties.get(connectionProperty) : null;
		if (value != null) {
			map.put(mcfProperty, value);
		}
	}

	/**
	 * The COBOL search parameters by property name. The container's platform overrides the
	 * driver's platform selection; the floating point format takes its code or its name.
	 */
	private LinkedHashMap getImportParametersForCobol() {
		String key = "com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION"; //$NON-NLS-1$
		String value = (String) importProperties.get(key);

		// For example, NT and WIN32 both give WIN32, while MVS, ZOS and OS390 give ZOS. Any other
		// platform keeps the driver's value.
		if (platform.equalsIgnoreCase(NT) || platform.equalsIgnoreCase(WIN32)) {
			value = WIN32;
		} else if (platform.equalsIgnoreCase(AIX)) {
			value = AIX;
		} else if (platform.equalsIgnoreCase(MVS) || platform.equalsIgnoreCase(ZOS) || platform.equalsIgnoreCase(OS390)) {
			value = ZOS;
		}

		LinkedHashMap importParameters = new LinkedHashMap();
		// The platform parameter goes in first, so it leads the ordered map; the loop skips the
		// driver's own platform key.
		if (value != null) {
			importParameters.put(cobolPropertyName(key), value);
		}
		for (Iterator it = importProperties.keySet().iterator(); it.hasNext();) {
			key = (String) it.next();
			value = (String) importProperties.get(key);
			if (key.equals("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION")) { //$NON-NLS-1$
				continue;
			} else if (key.equals("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT")) { //$NON-NLS-1$
				// A floating point value other than 0, 1 or the two names passes through
				// unchanged.
				if (value.equals("0") || value.equalsIgnoreCase(FLOAT_IEEE)) { //$NON-NLS-1$
					value = FLOAT_IEEE;
				} else if (value.equals("1") || value.equalsIgnoreCase(FLOAT_IBM390)) { //$NON-NLS-1$
					value = FLOAT_IBM390;
				}
			}
			// Each key is renamed through cobolPropertyMap and then the COBOL message resource.
			importParameters.put(cobolPropertyName(key), value);
		}
		return importParameters;
	}

	/** The COBOL agent's property of a driver key: its name in the COBOL message resource. */
	private String cobolPropertyName(String key) {
		return CobolMessageResource.Instance().getString((String) BatchImportProperties.cobolPropertyMap.get(key));
	}

	/**
	 * The C search parameters by property name; the compiler name is qualified by the container's
	 * platform, the address size takes 32 or 64.
	 */
	private LinkedHashMap getImportParametersForC() {
		HashMap cImportMap = BatchImportProperties.cPropertyMap;
		String key = "com.ibm.etools.c.C_COMPILER_NAME"; //$NON-NLS-1$
		String value = (String) importProperties.get(key);

		// A compiler named X on AIX gives "AIX (X)". On MVS, ZOS or OS390 the driver's name is
		// replaced outright. Any other platform keeps the driver's name.
		if (platform.equalsIgnoreCase(NT) || platform.equalsIgnoreCase(WIN32)) {
			value = "Windows (" + value + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (platform.equalsIgnoreCase(AIX)) {
			value = "AIX (" + value + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (platform.equalsIgnoreCase(MVS) || platform.equalsIgnoreCase(ZOS) || platform.equalsIgnoreCase(OS390)) {
			value = Messages.getString("PLATFORM_OS390_VALUE"); //$NON-NLS-1$
		}

		LinkedHashMap importParameters = new LinkedHashMap();
		// Unlike the COBOL case, the compiler parameter is always put, even when its value is
		// null.
		importParameters.put(cImportMap.get(key), value);
		for (Iterator it = importProperties.keySet().iterator(); it.hasNext();) {
			key = (String) it.next();
			value = (String) importProperties.get(key);
			if (key.equals("com.ibm.etools.c.C_COMPILER_NAME")) { //$NON-NLS-1$
				continue;
			} else if (key.equals("com.ibm.etools.c.C_ADDRESS_SIZE")) { //$NON-NLS-1$
				// Address sizes other than 32 and 64 pass through unchanged.
				if (value.equals("32")) { //$NON-NLS-1$
					value = Messages.getString("ADDRESS_SIZE_MODE_32_VALUE"); //$NON-NLS-1$
				} else if (value.equals("64")) { //$NON-NLS-1$
					value = Messages.getString("ADDRESS_SIZE_MODE_64_VALUE"); //$NON-NLS-1$
				}
			}
			importParameters.put(cImportMap.get(key), value);
		}
		return importParameters;
	}

	private LinkedHashMap getImportParameters(HashMap propertyMap) {
		LinkedHashMap importParameters = new LinkedHashMap();
		for (Iterator it = importProperties.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			// Every driver property is passed on, renamed through the map, with its value
			// unchanged.
			importParameters.put(propertyMap.get(key), importProperties.get(key));
		}
		return importParameters;
	}

	/**
	 * Opens the project, or creates it as a Java project whose source folder is the project itself
	 * with the data binding runtime (marshall.jar) on its class path.
	 */
	public IProject loadOrCreateJavaProject(String name) throws CoreException {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = workspaceRoot.getProject(name);

		// A new project gets the Java nature before JavaCore.create. Its class path is set last,
		// once the runtime jar has been resolved.
		if (!project.exists()) {
			project.create(null);
			project.open(null);

			IProjectDescription projectDescription = project.getDescription();
			projectDescription.setNatureIds(new String[] { NATURE_JAVA });
			project.setDescription(projectDescription, null);

			IJavaProject javaProject = JavaCore.create(project);
			// The project root is the source folder, so generated code sits directly in the
			// project.
			IClasspathEntry srcEntry = JavaCore.newSourceEntry(javaProject.getPath());
			IClasspathEntry[] entries = new IClasspathEntry[] { srcEntry };

			Bundle bundle = Platform.getBundle(MARSHALL_RUNTIME_BUNDLE);
			URL entry = (bundle != null) ? bundle.getEntry(MARSHALL_RUNTIME_JAR) : null;
			if (entry != null) {
				try {
					// A library entry needs a file path. If the jar cannot be turned into a file
					// URL, the entry is dropped and the error is logged below.
					URL location = FileLocator.toFileURL(entry);
					entries = new IClasspathEntry[] { srcEntry, JavaCore.newLibraryEntry(new Path(location.getPath()), null, null) };
				} catch (IOException e) {
					entry = null;
				}
			}
			if (entry == null) {
				// Without the runtime the data bindings are still written; they compile once it is
				// on the class path.
				J2CCommandLogFacility.logMessage(NLS.bind(J2CCommandMessages.ERR_LIBRARY_NOT_FOUND,
						MARSHALL_RUNTIME_BUNDLE + "/" + MARSHALL_RUNTIME_JAR), true); //$NON-NLS-1$
			}
			javaProject.setRawClasspath(entries, null);
		} else {
			project.open(null);
			if (!projects.contains(project)) {
				// An existing project is cleaned the first time a driver of this run uses it.
				project.build(IncrementalProjectBuilder.CLEAN_BUILD, null);
				// The refresh after the clean brings in files changed outside the workspace before
				// anything is written.
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
		}
		// Each project is listed once, so execute builds it once however many drivers use it.
		if (!projects.contains(project)) {
			projects.add(project);
		}
		return project;
	}

	/**
	 * Prints the map for debugging, one "[key] = [value]" line per entry; a null map prints
	 * nothing.
	 */
	public void displayHashMap(HashMap map) {
		if (map != null) {
			Set pSet = map.keySet();
			Iterator i = pSet.iterator();
			while (i.hasNext()) {
				Object key = i.next();
				System.out.println("   [" + key + "] = [" + map.get(key) + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}
}
