/*
 * Runs a batch of adapter imports described by one XML file, turning native data definitions into
 * generated types and service interfaces in workspace projects. execute first calls initialize,
 * which parses the batch file, collects the ImportDefinition names as drivers, loads the platform
 * properties and creates the three sub-commands. It then calls generate once per driver, which
 * loads that driver's properties, ensures its project exists, and runs import and write steps for
 * the input type, the output type and the interface binding. Each step first publishes its
 * settings through Command's static setters. Once every driver has run, each project that was
 * touched is built once.
 */
package com.ibm.adapter.command.batchimport;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.cobol.CobolDiscoveryAgentPlugin;
import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.command.Command;
import com.ibm.adapter.command.CommandMessageResource;
import com.ibm.adapter.command.CommandPlugin;
import com.ibm.adapter.command.CreateBindingCommand;
import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.PerformImportCommand;
import com.ibm.adapter.command.WriteToWorkspaceCommand;
import com.ibm.adapter.command.properties.BindingProperties;
import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.j2c.codegen.commands.DataBindingPropertyGroup;
import com.ibm.env.uri.URI;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.propertygroup.common.properties.JavaTypePropertyGroup;
import com.ibm.ws.rd.WRDStyleEngine;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The instance keeps per-driver state in fields that generate overwrites for each driver, so the
 * helper methods always read the values of the driver currently being processed.
 */
public class BatchImportCommand implements ICommand, ICommandConstants {
	
	/**
	 * Added next to the Java nature only when module projects are created for the "wid"
	 * classification.
	 */
	public static final String NATURE_GENERAL_MODULE = "com.ibm.wbit.project.generalmodulenature";
	public static final String NATURE_JAVA = "org.eclipse.jdt.core.javanature";

	/**
	 * Set from the "debug" property with Boolean.valueOf, so only a case-insensitive "true" turns
	 * on the extra console output.
	 */
	private boolean DEBUG;

	/**
	 * One-based progress counter shown as "n of total" in the processing message; it is only
	 * incremented, never reset, across calls.
	 */
	private int count = 1;
	/**
	 * Names of the driver files, taken from the name attribute of each ImportDefinition element in
	 * document order and resolved against inputFileLocation.
	 */
	private ArrayList drivers;
	/**
	 * Projects touched during this run, each held once because both project loaders check contains
	 * before adding; execute builds them after all drivers are done.
	 */
	private ArrayList projects = new ArrayList();

	/**
	 * Folder of the batch file. Every relative name read from the batch (platform properties,
	 * driver files, import files) is joined to it with File.separator.
	 */
	private String inputFileLocation;
	private String platform;
	private String importType;
	private String overwrite;
	/**
	 * Passed on only to the "wid" interface writer, as EMBEDDED_RAR_PROPERTY, and only when set.
	 */
	private	String connector;

	private String projectName;
	private String packageName;
	private String adapterName;

	/**
	 * Per-driver maps read back from commandProperties after each driver file is loaded;
	 * eisProjectInfo supplies project, naming and operation values.
	 */
	private HashMap eisProjectInfo;
	private HashMap connProperties;
	private HashMap importProperties;

	/**
	 * Shared singleton: initialize loads the platform properties into it, then generate loads each
	 * driver's import properties into it.
	 */
	private BatchImportProperties commandProperties;

	private CommandMessageResource messageResource;
	
	private ICommand performImportCommand;
	private ICommand createBindingCommand;
	private WriteToWorkspaceCommand writeToWorkspaceCommand;
	
	/**
	 * Chooses module projects, XSD and import writers and clean builds when true; Java projects,
	 * Java writers and incremental builds otherwise.
	 */
	private boolean isWIDClassification = false;
	
	private ICommandContext currentContext;
	
	public BatchImportCommand() {
		commandProperties = BatchImportProperties.Instance();
		messageResource = CommandMessageResource.Instance();	
	}

	/**
	 * Selection is ignored; all input comes from execute's resource and context.
	 */
	public void init(Object[] selection) {
	}
		
	/**
	 * The resource is the batch XML file and the delta is not used. The method returns true unless
	 * initialize, a project loader or a build throws; a failed step inside generate only ends that
	 * driver.
	 */
	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException {
		
		currentContext = context;
		
		// Must run before the loop, because it fills drivers, inputFileLocation and platform and
		// creates the sub-commands that generate calls.
		initialize(context.getConfigurationProperties(), resource);
		
		Iterator it = drivers.iterator();
		
		while(it.hasNext()){
			String driver = (String)it.next();

			generate(currentContext, driver);
		}
		
		// Building after the driver loop means a project shared by several drivers is built once,
		// not once per driver.
		Iterator ite = projects.iterator();
		
		while(ite.hasNext()){
			IProject project = (IProject)ite.next();
			if (isWIDClassification) {
				project.build(IncrementalProjectBuilder.CLEAN_BUILD, null);
			} else {
				project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
			}
		}	
	
		return true;
	}
	
	/**
	 * Reads options from the context's configuration properties, then validates the batch file,
	 * parses it, and loads the platform properties file named in its root element. Any failure
	 * ends as a CoreException with ERROR severity, so no driver runs.
	 */
	private void initialize(Map properties, IResource resource) throws CoreException {
		
		overwrite = (String)properties.get("overwrite");
		connector = (String)properties.get("connector");
		String debug = (String)properties.get("debug");
		if (debug != null) {
			DEBUG = Boolean.valueOf(debug).booleanValue();
		}

		String classification = (String)properties.get("classification");
		// Matched case-insensitively, so "WID" or "Wid" also select module projects.
		if ((classification != null) && (classification.equalsIgnoreCase("wid"))) {
			isWIDClassification = true;
		}
		
		File inputFile = resource.getLocation().toFile();

		if (inputFile == null || !inputFile.exists() || !inputFile.canRead()) {			
			String message = messageResource.getString(CommandMessageResource.ERR_FILE_NOT_FOUND, new String[]{inputFile.getAbsolutePath()});
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, null); 
			throw new CoreException(status);
		}
		
		inputFileLocation = resource.getLocation().removeLastSegments(1).toOSString();
		
		String platformProperties = null;
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// With these two features off, the parser does not load external general or parameter
			// entities while reading the batch file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputFile);						
			// The document's root element is examined, so comments or processing instructions
			// ahead of it are skipped.
			Node root = doc.getDocumentElement();
			
			if (root instanceof Element) {	
				Element elem = (Element)root;
				
				platform = elem.getAttribute("platform");
				platformProperties = elem.getAttribute("platformProperties");
				drivers = new ArrayList();
				
				// getElementsByTagName searches all descendants of the root, not only its direct
				// children, and returns them in document order.
				NodeList nl = elem.getElementsByTagName("ImportDefinition");
                for (int i=0; i<nl.getLength(); i++) {
                    String driver = ((Element)nl.item(i)).getAttribute("name");
					drivers.add(driver);
                }
			}
		} catch (Exception e) {
			// Any parser or I/O failure is reported as an XML processing error on this file, with
			// the original exception kept as the cause.
			String message = messageResource.getString(CommandMessageResource.ERR_PROCESSING_XML, new String[]{inputFile.getAbsolutePath()});
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, e); 
			throw new CoreException(status);
		}

		// The platformProperties attribute names a file relative to the batch file's folder.
		File platformPropertiesFile = new File(inputFileLocation + File.separator + platformProperties);

		if (platformPropertiesFile.exists() && platformPropertiesFile.canRead()) {
			// The sub-commands are created once here and reused for every driver, so state they
			// hold carries from one driver to the next.
			performImportCommand = new PerformImportCommand();  
			createBindingCommand = new CreateBindingCommand();    
			writeToWorkspaceCommand = new WriteToWorkspaceCommand();  
			
			// Platform properties are loaded before any driver's import properties, which generate
			// loads later into the same singleton.
			commandProperties.loadPaltformProperties(platformPropertiesFile, platform);
		} else {			
			String message = messageResource.getString(CommandMessageResource.ERR_FILE_NOT_FOUND, new String[]{platformPropertiesFile.getAbsolutePath()});
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, null); 
			throw new CoreException(status);
		}
	}
	
	/**
	 * Processes one driver in three stages: input data type, output data type, then interface
	 * binding. Each stage runs the import or binding command followed by the workspace writer. A
	 * CoreException with ERROR severity prints a failure message and returns, skipping the
	 * remaining stages.
	 */
	private void generate(ICommandContext context, String driver) throws CoreException {
		// count++ is post-increment, so with three drivers the first message shows 1 of 3 and the
		// last shows 3 of 3.
		System.out.println(messageResource.getString(CommandMessageResource.MSG_PROCESSING_FILE, new String[]{driver, String.valueOf(count++), String.valueOf(drivers.size())}));
		
		File driverFile = new File(inputFileLocation + File.separator + driver);		
		
		// Must come before the three getters below, which return the maps filled from this
		// driver's file.
		commandProperties.loadImportProperties(driverFile);
					
		eisProjectInfo = commandProperties.getEISProjectInfo();
		connProperties = commandProperties.getConnectionProperties();
		importProperties = commandProperties.getImportProperties();
		
		String serviceNameSpace = (String)eisProjectInfo.get("serviceNameSpace");
		// The Java package for generated code is derived from the service namespace URI. It is
		// also used later as a folder path.
		packageName = NamingUtils.getPackageNameFromNamespaceURI(serviceNameSpace);	
		importType = (String)eisProjectInfo.get("importType");						  

		projectName = (String)eisProjectInfo.get("projectName");	
		adapterName = (String)eisProjectInfo.get("serviceType");

		// The project is created or opened before any writer runs, so the writers have a target
		// project.
		if (isWIDClassification) {
			loadOrCreateModuleProject(projectName);
		} else {
			loadOrCreateJavaProject(projectName);
		}			
		
		/* Perform Input Type */

		String input_name = (String)eisProjectInfo.get("input_name");
		String input_importFile = (String)eisProjectInfo.get("input_importFile");
		String input_nativeTypeName = (String)eisProjectInfo.get("input_nativeTypeName");

		URI inputDataTypeURI = null;

		// Without an explicit input_name, the service name is used as the generated input type's
		// name.
		if (input_name == null) {
			input_name = (String)eisProjectInfo.get("serviceName");
		} 
		
		// The import file name in the driver is relative to the batch folder.
		input_importFile = inputFileLocation + File.separator + input_importFile;

		// Publishes the import and writer settings through Command's static setters before the two
		// commands below run.
		loadDataBindingProperties(input_name, input_importFile, input_nativeTypeName);

		try {	
			if (DEBUG) System.out.println(messageResource.getString(CommandMessageResource.MSG_DATA_TYPE_GENERATE));
				
			performImportCommand.execute(null, null, context);
			writeToWorkspaceCommand.execute(null, null, context);

			// The writer's data type URI is kept for the interface method's input.
			inputDataTypeURI = writeToWorkspaceCommand.getDataTypeURI();
		
		} catch (CoreException e) {
			// Only ERROR-severity failures abort this driver. Any other CoreException is swallowed
			// and processing continues, and in that case inputDataTypeURI may still be null.
			if (e.getStatus().getSeverity() == IStatus.ERROR) {
				System.out.println(messageResource.getString(CommandMessageResource.MSG_DATA_TYPE_FAILED, new String[]{driver}));
				return;
			}
		}

		/* Perform Output DataType */

		String output_name = (String)eisProjectInfo.get("output_name");
		String output_importFile = (String)eisProjectInfo.get("output_importFile");
		String output_nativeTypeName = (String)eisProjectInfo.get("output_nativeTypeName");

		URI outputDataTypeURI = null;
		
		// Without output_name, the input type is reused for the output: it gets the same name and
		// URI, and no second import runs.
		if (output_name == null) {
			output_name = input_name;
		  	outputDataTypeURI = inputDataTypeURI;
		} else {
			output_importFile = inputFileLocation + File.separator + output_importFile;	

			loadDataBindingProperties(output_name, output_importFile, output_nativeTypeName);

			try {	

				performImportCommand.execute(null, null, context);
				writeToWorkspaceCommand.execute(null, null, context);

				outputDataTypeURI = writeToWorkspaceCommand.getDataTypeURI();

			} catch (CoreException e) {
				if (e.getStatus().getSeverity() == IStatus.ERROR) {
					System.out.println(messageResource.getString(CommandMessageResource.MSG_DATA_TYPE_FAILED, new String[]{driver}));
					return;
				}
			}
		}

		/* Perform Interface */

		loadInterfaceBindingProperties(input_name, output_name, inputDataTypeURI, outputDataTypeURI);

		try {	
			if (DEBUG) System.out.println(messageResource.getString(CommandMessageResource.MSG_INTERFACE_TYPE_GENERATE));
						
			createBindingCommand.execute(null, null, context);
			writeToWorkspaceCommand.execute(null, null, context);						
		
		} catch (CoreException e) {
			if (e.getStatus().getSeverity() == IStatus.ERROR) {
				System.out.println(messageResource.getString(CommandMessageResource.MSG_INTERFACE_TYPE_FAILED, new String[]{driver}));
				return;
			}
		}
		
		System.out.println(messageResource.getString(CommandMessageResource.MSG_PROCESSING_DONE, new String[]{driver}));

	}
	/**
	 * Builds the import settings for one data type (discovery agent, resource property, source
	 * file, native type to search for and parameters) and the writer settings. Both are published
	 * through Command's static setters. For an importType other than Cobol or C, the agent,
	 * resource and writer names stay null and importParameters stays null.
	 */
	private void loadDataBindingProperties(String className, String importFile, String nativeTypeName)
	{
		ImportProperties dataBindingImportProperties = new ImportProperties();

		String daQName   = null;
		String wrwQName  = null;
		String propertyName = null;
		LinkedHashMap importParameters = null;

		// Compared case-insensitively, so "COBOL" or "cobol" both select the Cobol agent and
		// writer.
		if (importType.equalsIgnoreCase("Cobol")) {	
			importParameters = getImportParametersForCobol();	

			daQName = CobolDiscoveryAgentPlugin.getResourceString("COBOL_DA_QNAME");
			propertyName = CobolMessageResource.Instance().getString("COBOL_FILE_PROP_NAME");
			wrwQName = "com/ibm/adapter/cobol/writer:JAVA_WRITER";
		} else if (importType.equalsIgnoreCase("C")) {
			importParameters = getImportParametersForC();	

			daQName = "com/ibm/adapter/c:CDiscoveryAgent";
			propertyName = "CFileName";
			wrwQName = "com/ibm/adapter/c/writer:JAVA_WRITER";
		}

		/* Turn on or off as debugging */
		if (DEBUG) {
			displayHashMap(importParameters);
		}
 
		// Only one search parameter is given: the native type name from the driver.
		ArrayList searchParameters = new ArrayList();

		searchParameters.add(nativeTypeName);
						
		dataBindingImportProperties.setType(daQName);
		dataBindingImportProperties.setResourceName(propertyName);
		dataBindingImportProperties.setResourceValue(importFile);
		dataBindingImportProperties.setImportParameters(importParameters);
		dataBindingImportProperties.setSearchParameters(searchParameters);

		Command.setImportProperties(dataBindingImportProperties);

		WriteProperties writeProperties = new WriteProperties();	
		LinkedHashMap writeParameters = new LinkedHashMap();

		// In "wid" mode the writer gets a module, folder and name. Otherwise it gets a project,
		// package and class under the Java type property group.
		if (isWIDClassification) {

			if (importType.equalsIgnoreCase("Cobol")) {
				writeProperties.setType("com/ibm/wbit/adapter/emd/cobol/writer:XSD_WRITER");
			} else {
				writeProperties.setType("com/ibm/wbit/adapter/emd/c/writer:XSD_WRITER");
			}
			
			writeParameters.put("WBI_MODULE", projectName);
			// The package becomes a project-relative folder, for example a.b.c gives a/b/c.
			writeParameters.put("PROJECT_RELATIVE_FOLDER", packageName.replace('.', '/'));
			writeParameters.put("NAME_PROPERTY", className);
			
		} else {
			// The overwrite key is added only when an overwrite property was given, so otherwise
			// the writer keeps its own default.
			if (overwrite != null) {
				writeParameters.put(new StringBuffer().append(JavaTypePropertyGroup.DEFAULT_GROUP_NAME).append("/").append(JavaTypePropertyGroup.DEFAULT_OVERWRITE_NAME).toString(), overwrite);
			}
	
			// Keys take the form group name, "/", property name, which places them inside the Java
			// type property group.
			writeParameters.put(new StringBuffer().append(JavaTypePropertyGroup.DEFAULT_GROUP_NAME).append("/").append(DataBindingPropertyGroup.PROJECT_NAME).toString(), projectName);
			writeParameters.put(new StringBuffer().append(JavaTypePropertyGroup.DEFAULT_GROUP_NAME).append("/").append(DataBindingPropertyGroup.PACKAGE_NAME).toString(), packageName);
			writeParameters.put(new StringBuffer().append(JavaTypePropertyGroup.DEFAULT_GROUP_NAME).append("/").append(DataBindingPropertyGroup.CLASS_NAME).toString(), className);
	
			writeProperties.setType(wrwQName);
		}
		
		writeProperties.setWriterProperties(writeParameters);

		Command.setWriterProperties(writeProperties);			
	}
	
	/**
	 * Builds the interface binding for the service: the interface class name is serviceName plus
	 * "Interface". The one method is described as operation name, input URI, output URI and an
	 * interaction spec holding functionName. The same settings feed the interface writer.
	 */
	private void loadInterfaceBindingProperties(String inputName, String outputName, URI inputURI, URI outputURI)
	{
		String className = (String)eisProjectInfo.get("serviceName");
		
		BindingProperties interfaceBindingImportProperties = new BindingProperties();

		interfaceBindingImportProperties.setPackageName(packageName);
		interfaceBindingImportProperties.setClassName(className + "Interface");
							
		LinkedHashMap interactionSpec = new LinkedHashMap();
		
		interactionSpec.put("functionName", eisProjectInfo.get("functionName"));

		interfaceBindingImportProperties.setMethodProperties(new Object[]{(String)eisProjectInfo.get("operationName"), inputURI, outputURI, interactionSpec});

		LinkedHashMap connectionProperties = new LinkedHashMap();	

		// Connection values from the driver are renamed to capitalized keys, for example
		// serverName becomes ServerName.
		connectionProperties.put("ServerName",    (String)connProperties.get("serverName"));					
		connectionProperties.put("ConnectionURL", (String)connProperties.get("connectionURL"));
		connectionProperties.put("UserName",      (String)connProperties.get("userName"));
		connectionProperties.put("Password",      (String)connProperties.get("password"));					

		interfaceBindingImportProperties.setConnectionProperties(connectionProperties);

		LinkedHashMap adapterProperties = new LinkedHashMap();

		adapterProperties.put("resourceAdapterProject", adapterName);

		interfaceBindingImportProperties.setResourceAdapterProperties(adapterProperties);

		Command.setBindingProperties(interfaceBindingImportProperties);

		WriteProperties writeProperties = new WriteProperties();	
		LinkedHashMap writeParameters = new LinkedHashMap();

		if (isWIDClassification) {
			writeProperties.setType("com/ibm/wbit/adapter/emd/import/writer:J2CImportWriter");
			
			writeParameters.put("WBI_MODULE", projectName);
			writeParameters.put("PROJECT_RELATIVE_FOLDER", packageName.replace('.', '/'));
			writeParameters.put("NAME_PROPERTY", className);
			
			if (connector != null) {
				writeParameters.put("EMBEDDED_RAR_PROPERTY", connector);
			}
		} else {
			// Groups the per-operation bean keys. For example, operationName "get" gives the
			// prefix "CommandBean/get/".
			String groupName = new StringBuffer().append("CommandBean/").append((String)eisProjectInfo.get("operationName")).append("/").toString();
		
			writeParameters.put("Project", projectName);
			writeParameters.put("PackageName", packageName);
	
			writeParameters.put("InterfaceName", className   + "Interface");
			writeParameters.put("BindingName", className + "Binding");
	
			writeParameters.put(new StringBuffer().append(groupName).append("EnableGenerate").toString(), "true");
			writeParameters.put(new StringBuffer().append(groupName).append("CommandBeanName").toString(), new StringBuffer().append(className).append("CICSECIServiceProxy").toString());
			
			// Input and output parts are named after the data types plus "Part", for example an
			// input named Acct gives AcctPart.
			writeParameters.put(new StringBuffer().append(groupName).append("Input").toString(), new StringBuffer().append(inputName).append("Part").toString());
			writeParameters.put(new StringBuffer().append(groupName).append("Output").toString(), new StringBuffer().append(outputName).append("Part").toString());		
			
			writeProperties.setType("com/ibm/adapter/j2c/codegen:J2CAnnotationWriter");
		}

		writeProperties.setWriterProperties(writeParameters);

		Command.setWriterProperties(writeProperties);		
	}
	
	/**
	 * Translates the driver's Cobol import properties into agent parameter keys through
	 * Command.cobolPropertyMap. The platform selection is put first, so it leads the
	 * LinkedHashMap's order. Its value comes from the batch platform when that is recognized;
	 * otherwise the driver's own value is kept.
	 */
	private LinkedHashMap getImportParametersForCobol() {
		HashMap cobolImportMap = Command.cobolPropertyMap;

		LinkedHashMap importParameters = new LinkedHashMap(); 

		String key = "com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION";
		String value = (String)importProperties.get("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION");
		
		// Platform names are matched case-insensitively and several aliases share a value, for
		// example "NT" and "WIN32" both give "Win32".
		if (platform.equalsIgnoreCase("NT") || platform.equalsIgnoreCase("WIN32")) {
			value = "Win32";
		} else if (platform.equalsIgnoreCase("AIX")) {
			value = "AIX";
		} else if (platform.equalsIgnoreCase("MVS") || platform.equalsIgnoreCase("Z/OS") || platform.equalsIgnoreCase("OS390")) {
			value = "z/OS";
		}
		
		importParameters.put(cobolImportMap.get(key), value);

		for (Iterator it = importProperties.keySet().iterator(); it.hasNext();) {
			
			key = (String)it.next();
			value = (String)importProperties.get(key);
			
			if (key.equals("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION")) {			
				// Skipped because the platform selection was already put above from the platform
				// attribute.
				continue;
			} else if (key.equals("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT")) {		
				// Numeric codes "0" and "1" become their descriptive format names; descriptive
				// values are normalized to the same spelling, and any other value passes through
				// unchanged.
				if (value.equals("0") || value.equalsIgnoreCase("IEEE Non-Extended")) {
					value = "IEEE Non-Extended";
				} else if (value.equals("1") || value.equalsIgnoreCase("IBM 390 Hexadecimal")) {
					value = "IBM 390 Hexadecimal";
				}			
			}

			// A key missing from the translation map yields a null map key, so such entries share
			// one null key and the last one wins.
			importParameters.put(cobolImportMap.get(key), value);
		}

		return importParameters;
	}

	/**
	 * Translates the driver's C import properties through Command.cPropertyMap, putting the
	 * compiler entry first. On "NT" or "WIN32" the compiler name is wrapped in a label, so "X"
	 * becomes "Windows (X)"; on "AIX" it becomes "AIX (X)". The z/OS family replaces it with a
	 * message string.
	 */
	private LinkedHashMap getImportParametersForC() {
		HashMap cImportMap = Command.cPropertyMap;

		LinkedHashMap importParameters = new LinkedHashMap(); 

		String key = "com.ibm.etools.c.C_COMPILER_NAME";
		String value = (String)importProperties.get("com.ibm.etools.c.C_COMPILER_NAME");
		
		if (platform.equalsIgnoreCase("NT") || platform.equalsIgnoreCase("WIN32")) {
			value = new StringBuffer().append("Windows (").append(value).append(")").toString();
		} else if (platform.equals("AIX")) {
			value = new StringBuffer().append("AIX (").append(value).append(")").toString();
		} else if (platform.equalsIgnoreCase("MVS") || platform.equalsIgnoreCase("Z/OS") || platform.equalsIgnoreCase("OS390")) {
			value = Messages.getString("PLATFORM_OS390_VALUE");
		}
		
		importParameters.put(cImportMap.get(key), value);

		for (Iterator it = importProperties.keySet().iterator(); it.hasNext();) {
			
			key = (String)it.next();
			value = (String)importProperties.get(key);
			
			if (key.equals("com.ibm.etools.c.C_COMPILER_NAME")) {			
				continue;
			} else if (key.equals("com.ibm.etools.c.C_ADDRESS_SIZE")) {		
				// Only "32" and "64" are mapped to message strings; other address sizes pass
				// through as written.
				if (value.equals("32")) {
					value = Messages.getString("ADDRESS_SIZE_MODE_32_VALUE");
				} else if (value.equals("64")) {
					value = Messages.getString("ADDRESS_SIZE_MODE_64_VALUE");
				}			
			}

			importParameters.put(cImportMap.get(key), value);
		}

		return importParameters;
	}

	/**
	 * A new project is created, opened and given the Java nature. Its raw classpath is set to the
	 * project root as source plus the marshalling runtime jar from its bundle. An existing project
	 * seen for the first time is opened, clean-built, refreshed and recorded; on later drivers it
	 * is only opened.
	 */
	public IProject loadOrCreateJavaProject(String projectName) throws CoreException {

		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = workspaceRoot.getProject(projectName);	

		if (!project.exists()) {

			project.create(null);
			project.open(null);

			IProjectDescription projectDescription = project.getDescription();			
			projectDescription.setNatureIds(new String[] {NATURE_JAVA});			
			project.setDescription(projectDescription, null);

			IJavaProject javaProject = JavaCore.create(project);

			// The source entry is the project root itself, so generated sources sit at the top of
			// the project rather than in a subfolder.
			IClasspathEntry srcEntry = JavaCore.newSourceEntry(javaProject.getPath());
			IClasspathEntry libEntry = null;

			try {
				Bundle bundle = Platform.getBundle("com.ibm.etools.marshall.runtime");				
				// asLocalURL turns the bundle entry into a file URL whose path becomes the library
				// entry; an IOException here stops project setup with a library-not-found error.
				URL entry = Platform.asLocalURL(bundle.getEntry("runtime/marshall.jar"));
				libEntry = JavaCore.newLibraryEntry(new Path(entry.getPath()), null, null);
			} catch (IOException e ) {				
				String message = messageResource.getString(CommandMessageResource.ERR_LIBRARY_NOT_FOUND, new String[]{"com.ibm.etools.marshall.runtime/runtime/marshall.jar"});
				Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, null);
				throw new CoreException(status);
			}

			// Replaces the whole raw classpath with exactly these two entries.
			javaProject.setRawClasspath(new IClasspathEntry[] {srcEntry, libEntry}, null);

			if (!projects.contains(project)) {
				projects.add(project);
			}
		
		} else {
			if (projects.contains(project)) {
				project.open(null);
			} else {
				project.open(null);
				project.build(IncrementalProjectBuilder.CLEAN_BUILD, null);
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
	
				projects.add(project);
			}
		} 

		return project;
	}

	/**
	 * A new project gets the Java and general module natures, a source classpath at the project
	 * root and two persistent properties. It also gets an sca.module file naming the module after
	 * the project, and the "Service Project" style is applied. An existing project is only opened
	 * and recorded; execute gives it a clean build later.
	 */
	public IProject loadOrCreateModuleProject(String projectName) throws CoreException {
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = workspaceRoot.getProject(projectName);

		if (!project.exists()) {

			project.create(null);
			project.open(null);

			IProjectDescription projectDescription = project.getDescription();
			projectDescription.setNatureIds(new String[] { NATURE_JAVA, NATURE_GENERAL_MODULE });
			project.setDescription(projectDescription, null);

			try {
				List cpEntries = new ArrayList();
				cpEntries.add(JavaCore.newSourceEntry(project.getFullPath()));

				IClasspathEntry[] entries = (IClasspathEntry[]) cpEntries.toArray(new IClasspathEntry[cpEntries.size()]);

				// The output location is also the project root. A JavaModelException is only
				// logged, so module setup carries on without the classpath.
				JavaCore.create(project).setRawClasspath(entries, project.getFullPath(),
						new NullProgressMonitor());
			} catch (JavaModelException exc) {
				IStatus status = new org.eclipse.core.runtime.Status(IStatus.ERROR, "com.ibm.adapter.command", 0,
						exc.getMessage(), exc);
				CommandPlugin.getDefault().getLog().log(status);
			}

			/*
			 * Mark the module as supporting all versions (Non-WSI complaint)
			 */
			project.setPersistentProperty(new QualifiedName(
					"com.ibm.etools.webservice.ui", //$NON-NLS-1$
					"nonWSISSBPCompliance"), "2"); //$NON-NLS-1$
			project.setPersistentProperty(new QualifiedName(
					"com.ibm.etools.webservice.ui", //$NON-NLS-1$
					"nonWSIAPCompliance"), "2"); //$NON-NLS-1$

			// Create a sca.module
			String moduleFileName = "sca.module";
			StringBuffer contents = new StringBuffer();
			contents.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n").append("<scdl:module xmlns:scdl=")
					.append("\"http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0\" name=")
					.append("\"").append(project.getName()).append("\"/>");

			byte[] bytes;

			try {
				// UTF-8 matches the encoding declared in the XML header; the fallback uses the
				// platform default encoding.
				bytes = contents.toString().getBytes("UTF8");
			} catch (UnsupportedEncodingException exc) {
				bytes = contents.toString().getBytes();
			}
	    	// With force set to false, IFile.create fails if sca.module already exists, but this
	    	// code only runs for a project that did not exist.
	    	project.getFile(moduleFileName).create(new ByteArrayInputStream(bytes), false, null);

			// Make the module a Service Project
			WRDStyleEngine.getStyleEngine().getStyleById("Service Project").configure(project, null);

			if (! projects.contains(project)) {
				projects.add(project);
			}
		} else {
			if (projects.contains(project)) {
				project.open(null);
			} else {
				project.open(null);
				projects.add(project);
			}
		}
		return project;
	}

	/**
	 * Prints each entry as "   [key] = [value]" in the map's iteration order; a null map prints
	 * nothing.
	 */
	public void displayHashMap(HashMap map) {
		if (map != null) {
			Set pSet = map.keySet();
			Iterator i = pSet.iterator();

			while(i.hasNext()){
				Object key = i.next();
				System.out.println("   [" + key + "] = [" + map.get(key) + "]");
			}		
		}
	}

	/**
	 * Prints the message to the console before throwing, then wraps it with the cause in an
	 * ERROR-severity CoreException.
	 */
	private void throwCoreException(String message, Throwable t) throws CoreException {
		Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, t);
		System.out.println(message);	
		throw new CoreException(status);			
	}		
}
