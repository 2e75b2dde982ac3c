package com.ibm.adapter.command.batchimport;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.cobol.CobolDiscoveryAgentPlugin;
import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.command.Command;
import com.ibm.adapter.command.CommandMessageResource;
import com.ibm.adapter.command.CreateBindingCommand;
import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.PerformImportCommand;
import com.ibm.adapter.command.WriteToWorkspaceCommand;
import com.ibm.adapter.command.properties.BindingProperties;
import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.framework.spi.util.JDTHelper;
import com.ibm.adapter.j2c.codegen.commands.DataBindingPropertyGroup;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.propertygroup.common.properties.JavaTypePropertyGroup;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The BatchImportCommand class implements ICommand, ICommandConstants. 
 * This class contains the functions which performs the following tasks:
 * <ul>
 * <li>loading and/or creating Java projects</li>
 * <li>calling loadDataBindingProperties and loadInterfaceBindingProperties functions to load import and
 * binding properties respectively
 * <li>calling command execution for data bindings and interface bindings generation
 * 
 *
 */
public class BatchImportCommand implements ICommand, ICommandConstants {
	
	//flag used for debug output messages
	private boolean DEBUG = false;
	
	//private int count used to display the number of entries in the XML file
	private int count = 1;
	
	//private ArrayList drivers is a list of driver extracted from XML file
	private ArrayList drivers;
	
	//private ArrayList projects is a list of Java projects
	private ArrayList projects = new ArrayList();

	private String inputFileLocation;

	private String platform, importType, overwrite, projectName, packageName, adapterName;
	
	//private HashMap eisProjectInfo contains information required to generate eis adapter project
	private HashMap eisProjectInfo;
	
	//private HashMap connProperties contains properties to connect to the back-end system 
	private HashMap connProperties;
	
	//private HashMap importProperties contains properties to import COBOL or C data structures
	private HashMap importProperties;
	
	private BatchImportProperties commandProperties = BatchImportProperties.Instance();
	
	private CommandMessageResource messageResource = CommandMessageResource.Instance(); 
	
	//private ICommand performImportCommand, createBindingCommand and writeToWorkspaceCommand are used
	// by the generate() function
	private ICommand 
		performImportCommand, 
		createBindingCommand, 
		writeToWorkspaceCommand;

	/* (non-Javadoc)
	 * @see com.ibm.wtp.emf.common.deploy.ICommand#init(java.lang.Object[])
	 */
	public void init(Object[] selection) { }

	/**
	 * Runs the batch import for each import definition of the input file and builds the affected projects.
	 * @param resource Input resource passed into the command 
	 * @param delta Changes to the input resource, not used by this command
	 * @param context Manages the execution of the deployment program
	 * @return <code>true</code> if execution was successful
	 */
	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException
	{
		// initialize must run first: it fills drivers, inputFileLocation and the three commands
		// that generate uses for every driver.
		initialize(context.getConfigurationProperties(), resource);
		Iterator it = drivers.iterator();
		while(it.hasNext())	{
			String driver = (String)it.next();
			generate(context, driver);
		}
		
		// Projects are built only after all drivers are processed, so a project shared by several
		// drivers is built once with all generated sources in place.
		Iterator ite = projects.iterator();
		while(ite.hasNext()){
			IProject project = (IProject)ite.next();
			// A failed driver does not stop this loop; generate returns early on errors, and its
			// project is still built if it was loaded.
			project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
		}
			
		return true;
	}
	
	/**
	 * Reads the batch import file and the platform properties and initializes the commands.
	 * @param properties Properties from the deployer
	 */
	private void initialize(Map properties, IResource resource) throws CoreException  {
		
		//Retrieve properties passed in by the deployer.
		overwrite = (String)properties.get("overwrite");
			
		String debug = (String)properties.get("debug");
		if (debug != null)
			DEBUG = Boolean.valueOf(debug).booleanValue();
		
		File inputFile = resource.getLocation().toFile();
		// inputFile comes from getLocation().toFile(), so the null branch cannot format a message;
		// the existence and read checks are what stop missing input.
		if (inputFile == null || !inputFile.exists() || !inputFile.canRead()) {
			String message = messageResource.getString(
			CommandMessageResource.ERR_FILE_NOT_FOUND, 
			new String[] { inputFile.getAbsolutePath()} );

            // Prepare status
            Status status = new Status (IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, null);
            throw new CoreException(status);
		}
		// Directory of the input file; driver files, import files and the platform properties file
		// are all resolved relative to it.
		inputFileLocation = resource.getLocation().removeLastSegments(1).toOSString();
		
		String platformProperties = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities of the input file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputFile);
			
			// The document element is read; comments, processing instructions and a doctype before
			// it are skipped.
			Node root = doc.getDocumentElement();
			
			if(root instanceof Element) {
				Element elem = (Element)root;
				platform = elem.getAttribute("platform");
				platformProperties = elem.getAttribute("platformProperties");
				drivers = new ArrayList();
				// getElementsByTagName searches all descendants, so nested ImportDefinition
				// elements are processed too, in document order.
				NodeList nl = elem.getElementsByTagName("ImportDefinition");
				for (int i = 0; i < nl.getLength(); i++)
				{
					String driver = ((Element)nl.item(i)).getAttribute("name");
					drivers.add(driver);
				}
			}
		}
		catch (Exception e) {
			String message = messageResource.getString(
			CommandMessageResource.ERR_PROCESSING_XML, 
			new String[] { inputFile.getAbsolutePath()} );

            // Prepare status
            Status status = new Status (IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, e);
            throw new CoreException(status);
		}
		
		// platformProperties is resolved next to the input file; if the root element lacked the
		// attribute, the name is empty and the check below fails with ERR_FILE_NOT_FOUND.
		File platformPropertiesFile = new File(inputFileLocation + File.separator + platformProperties);
		if(platformPropertiesFile.exists() && platformPropertiesFile.canRead()){
			// The commands are created only once the platform properties file is found, so a
			// failed check leaves them null.
			performImportCommand = new PerformImportCommand();
			createBindingCommand = new CreateBindingCommand();
			writeToWorkspaceCommand = new WriteToWorkspaceCommand();
			
			commandProperties.loadPaltformProperties(platformPropertiesFile, platform);
		} else {
            // Issue error and throw core exception
			String message = messageResource.getString(
					CommandMessageResource.ERR_FILE_NOT_FOUND, 
					new String[] { platformPropertiesFile.getAbsolutePath()} );

            // Prepare status
            Status status = new Status (IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, null);
            throw new CoreException(status);	
		}	
	}
	
	/**
	 * Processes one driver: data binding for the input type, then for the output type if one is
	 * named, then the interface binding; any ERROR status prints a failure message and skips the
	 * remaining steps for this driver only.
	 */
	private void generate(ICommandContext context, String driver) throws CoreException {
		// handling driver count
		System.out.println(messageResource.getString(
				CommandMessageResource.MSG_PROCESSING_FILE,
				new String[] { driver, String.valueOf(count++), String.valueOf(drivers.size())}) );
		//		 handling multiple inputs
		File driverFile = new File(inputFileLocation + File.separator + driver);
		// The shared commandProperties is reloaded per driver, so the three maps read below always
		// belong to the current driver.
		commandProperties.loadImportProperties(driverFile);
		
		// importing eis, connection, import properties
		eisProjectInfo = commandProperties.getEISProjectInfo();
		connProperties = commandProperties.getConnectionProperties();
		importProperties = commandProperties.getImportProperties();
		
		String serviceNameSpace = (String)eisProjectInfo.get("serviceNameSpace");
		// The Java package comes from the service namespace and is reused for both data and
		// interface classes, so their paths below agree.
		packageName = NamingUtils.getPackageNameFromNamespaceURI(serviceNameSpace);
		
		importType = (String)eisProjectInfo.get("importType");
		
		//		 generating eis adapter project
		projectName = (String)eisProjectInfo.get("projectName");
		adapterName = (String)eisProjectInfo.get("serviceType");		
		//		 Load or create java project if does not exist
		loadOrCreateJavaProject(projectName);
		
		String input_name, input_importFile, input_nativeTypeName;
		input_name = (String)eisProjectInfo.get("input_name");
		input_importFile = (String)eisProjectInfo.get("input_importFile");
		input_nativeTypeName = (String)eisProjectInfo.get("input_nativeTypeName");
		
		// Without input_name the generated input class takes the service name.
		if (input_name == null) {
			input_name = (String)eisProjectInfo.get("serviceName");
		}
        input_importFile = inputFileLocation + File.separator + input_importFile;	
		
		// load the data binding properties into command
		loadDataBindingProperties(input_name, input_importFile, input_nativeTypeName);
		try {
			if (DEBUG)
				System.out.println(messageResource.getString(
						CommandMessageResource.MSG_DATA_TYPE_GENERATE));
//			 java bindings
			performImportCommand.execute(null, null, context);
			writeToWorkspaceCommand.execute(null, null, context);
		} catch (CoreException e) {
			// Only a status severity equal to IStatus.ERROR aborts the driver; any other severity
			// is swallowed and processing continues.
			if (e.getStatus().getSeverity() == IStatus.ERROR) {
				System.out.println(messageResource.getString(
						CommandMessageResource.MSG_DATA_TYPE_FAILED, 
						new String[] { driver }));
				return;
			}
		}
			
//		 if output is not empty
		String output_name, output_importFile, output_nativeTypeName;
		output_name = (String)eisProjectInfo.get("output_name");
		output_importFile = (String)eisProjectInfo.get("output_importFile");
		output_nativeTypeName = (String)eisProjectInfo.get("output_nativeTypeName");
		
		// With no output_name the input type is reused as output, so the interface method takes
		// and returns the same class and no second data binding is generated.
		if (output_name == null) {
			// if the output_name is empty, for example, batch import file contains only one
			// datastructure
			output_name = input_name;
		} else {
			// Paths are only joined when an output type exists, since a missing output_importFile
			// would otherwise become the directory plus "null".
			output_importFile = inputFileLocation + File.separator + output_importFile;
			
//			loadDataBindingProperties and calling java binding generation command for output
			loadDataBindingProperties(output_name, output_importFile, output_nativeTypeName);
			try {
//				 java bindings
				performImportCommand.execute(null, null, context);
				writeToWorkspaceCommand.execute(null, null, context);
			} catch (CoreException e) {
				if (e.getStatus().getSeverity() == IStatus.ERROR) {
					System.out.println(messageResource.getString(
							CommandMessageResource.MSG_DATA_TYPE_FAILED, 
							new String[] { driver }));
					return;
				}
			}
		}
		
//		loadInterfaceBindingProperties and eis annotation generation command for binding
		loadInterfaceBindingProperties(input_name, output_name);
		
		try {
			if (DEBUG)
				System.out.println(messageResource.getString(
						CommandMessageResource.MSG_INTERFACE_TYPE_GENERATE));
//			 eis annotation
			createBindingCommand.execute(null, null, context);
			writeToWorkspaceCommand.execute(null, null, context);
		} catch (CoreException e) {
			if (e.getStatus().getSeverity() == IStatus.ERROR) {
				System.out.println(messageResource.getString(
						CommandMessageResource.MSG_INTERFACE_TYPE_FAILED, 
						new String[] { driver }));
				return;
			}
		}
		System.out.println(messageResource.getString(
				CommandMessageResource.MSG_PROCESSING_DONE, 
				new String[] { driver }));
	}
	
	/**
	 * This method load the data binding properties into the Command
	 * @param className generated java class name
	 * @param importFile import file for data binding generation
	 * @param nativeTypeName native type name 
	 */
	private void loadDataBindingProperties(String className, String importFile, String nativeTypeName) {
	//		 set runtime parameters for binding generation
		ImportProperties dataBindingImportProperties = new ImportProperties();
		LinkedHashMap importParameters;
		
		String daQName = null, wrwQName = null, propertyName = null;
		
		importParameters = null;
		// importType must be set; an unknown type leaves the discovery agent, writer and
		// parameters null, and the commands receive them as such.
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
		
		if (DEBUG) displayHashMap(importParameters);
		
		ArrayList searchParameters = new ArrayList();
		// A single search parameter selects the native type to import; a null nativeTypeName is
		// added as is.
		searchParameters.add(nativeTypeName);
		
		dataBindingImportProperties.setType(daQName);
		dataBindingImportProperties.setResourceName(propertyName);
		dataBindingImportProperties.setResourceValue(importFile);
		dataBindingImportProperties.setImportParameters(importParameters);
		dataBindingImportProperties.setSearchParameters(searchParameters);
			
		// Command holds import and writer properties statically, so these calls replace what the
		// previous step set; the next execute must follow right after.
		Command.setImportProperties(dataBindingImportProperties);

		//		 set runtime parameters for binding generation
		WriteProperties writeProperties = new WriteProperties();
		LinkedHashMap writeParameters = new LinkedHashMap();
		// The overwrite entry is sent only when the deployer supplied one.
		if (overwrite != null)
		writeParameters.put(
			JavaTypePropertyGroup.DEFAULT_GROUP_NAME + "/" 
			+ JavaTypePropertyGroup.DEFAULT_OVERWRITE_NAME, overwrite);
		writeParameters.put(
				JavaTypePropertyGroup.DEFAULT_GROUP_NAME + "/" 
				+ DataBindingPropertyGroup.PROJECT_NAME, projectName);
		writeParameters.put(
				JavaTypePropertyGroup.DEFAULT_GROUP_NAME + "/" 
				+ DataBindingPropertyGroup.PACKAGE_NAME, packageName);
		writeParameters.put(
				JavaTypePropertyGroup.DEFAULT_GROUP_NAME + "/" 
				+ DataBindingPropertyGroup.CLASS_NAME, className);
		
		writeProperties.setType(wrwQName);
		writeProperties.setWriterProperties(writeParameters);
		
		Command.setWriterProperties(writeProperties);
	}
	
	/**
	 * This method load the interface binding properties into the Command
	 * @param inputName input java class name
	 * @param outputName output java class name
	 */
	private void loadInterfaceBindingProperties(String inputName, String outputName) {		
		String className = (String)eisProjectInfo.get("serviceName");
		
		BindingProperties interfaceBindingImportProperties = new BindingProperties();
		interfaceBindingImportProperties.setPackageName(packageName);
		interfaceBindingImportProperties.setClassName(className +
				"Interface");
				
		LinkedHashMap interactionSpec = new LinkedHashMap();
		interactionSpec.put("functionName", eisProjectInfo.get("functionName"));
		
		String input, output;
		// Workspace-relative path to the generated class, e.g. project P, package a.b, class In
		// gives /P/a/b/In.java on a system using '/' as separator.
		input = File.separator + projectName + File.separator + 
			packageName.replace('.', File.separatorChar) + File.separator + 
			inputName + ".java";
		
		output = File.separator + projectName + File.separator + 
			packageName.replace('.', File.separatorChar) + File.separator + 
			outputName + ".java";
		
		interfaceBindingImportProperties.setMethodProperties(new Object[]{
				(String)eisProjectInfo.get("operationName"),
				input,
				output,
				interactionSpec
		});
		
		LinkedHashMap connectionProperties = new LinkedHashMap();
		connectionProperties.put(
				"ServerName", 
				(String)connProperties.get("serverName"));
		connectionProperties.put(
				"ConnectionURL", 
				(String)connProperties.get("connectionURL"));
		connectionProperties.put(
				"UserName", 
				(String)connProperties.get("userName"));
		connectionProperties.put(
				"Password", 
				(String)connProperties.get("password"));
		interfaceBindingImportProperties.setConnectionProperties(connectionProperties);
		
		LinkedHashMap adapterProperties = new LinkedHashMap();
		adapterProperties.put("resourceAdapterProject", 
				 adapterName);
		interfaceBindingImportProperties.setResourceAdapterProperties(adapterProperties);

		Command.setBindingProperties(interfaceBindingImportProperties);
		
		// Set the properties for the writer properties
		// Set the runtime parameters for annotation generation
		WriteProperties writeProperties = new WriteProperties();
		LinkedHashMap writeParameters = new LinkedHashMap();
		// Per-operation keys are prefixed, e.g. operation run gives
		// "CommandBean/run/EnableGenerate".
		String groupName = "CommandBean" + "/" + (String)eisProjectInfo.get("operationName") + "/";
				
		writeParameters.put("Project", projectName);
		writeParameters.put("PackageName", packageName);
		writeParameters.put("InterfaceName", className
				+ "Interface");
		writeParameters.put("BindingName", className
				+ "Binding");
		writeParameters.put(groupName + "EnableGenerate", "true");
		writeParameters.put(groupName + "CommandBeanName",
				className + "CICSECIServiceProxy");
		writeParameters.put(groupName + "Input", inputName + "Part");
		writeParameters.put(groupName + "Output", outputName + "Part");
					
		writeProperties.setType("com/ibm/adapter/j2c/codegen:J2CAnnotationWriter");
		writeProperties.setWriterProperties(writeParameters);
		
		Command.setWriterProperties(writeProperties);
	}
	
	private LinkedHashMap getImportParametersForCobol(){
		HashMap cobolImportMap = Command.cobolPropertyMap;
		LinkedHashMap importParameters = new LinkedHashMap();
		
		// The platform entry is written first so it leads the ordered map; the loop below skips it
		// to avoid a second write.
		String key = "com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION";
		String value = (String)importProperties.get("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION");
		
		// The platform attribute of the input file overrides the imported value; other platform
		// names keep the value from importProperties.
		if (platform.equals("NT"))
			value = PLATFORM_WIN;
		else if (platform.equals("AIX"))
			value = PLATFORM_AIX;
		else  if (platform.equals("MVS"))
			value = PLATFORM_ZOS;

		importParameters.put(cobolImportMap.get(key), value);
		
		
		Iterator it = importProperties.keySet().iterator();
		while(it.hasNext()) {
			key = (String)it.next();
			value = (String)importProperties.get(key);
			
			if (key.equals("com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION"))
				continue;
			
			// set the floating point format value
			if (key.equals("com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT")) {
				// Numeric codes and display names are both accepted; any other value passes
				// through unchanged.
				if (value.equals("0") || value.equals("IEEE Non-Extended"))
					value = FLOAT_IEEE;
				else if (value.equals("1") || value.equals("IBM 390 Hexadecimal"))
					value = FLOAT_IBM390;
			}
			// Keys are translated through Command.cobolPropertyMap; a key missing from that map is
			// stored under null, and later such keys overwrite it.
			importParameters.put(cobolImportMap.get(key), value);
		}
		return importParameters;
	}
	
	private LinkedHashMap getImportParametersForC(){
		HashMap cImportMap = Command.cPropertyMap;
		LinkedHashMap importParameters = new LinkedHashMap();
		
		String key = "com.ibm.etools.c.C_COMPILER_NAME";
		String value = (String)importProperties.get("com.ibm.etools.c.C_COMPILER_NAME");
			
		// For NT and AIX the compiler name is wrapped in the platform label, e.g. xlc on AIX gives
		// "AIX (xlc)"; MVS ignores the compiler name.
		if (platform.equals("NT"))
			value = "Windows (" + value + ")";
		else if (platform.equals("AIX"))
			value = "AIX (" + value + ")";
		else  if (platform.equals("MVS"))
			value = Messages.getString("PLATFORM_OS390_VALUE");

		importParameters.put(cImportMap.get(key), value);
		
		Iterator it = importProperties.keySet().iterator();
		while(it.hasNext()) {
			key = (String)it.next();
			value = (String)importProperties.get(key);
			
			if (key.equals("com.ibm.etools.c.C_COMPILER_NAME"))
				continue;
				
			// Only "32" and "64" are mapped to their message values; other sizes pass through
			// unchanged.
			if (key.equals("com.ibm.etools.c.C_ADDRESS_SIZE")){
				if (value.equals("32"))
					value = Messages.getString("ADDRESS_SIZE_MODE_32_VALUE");
				else if (value.equals("64"))
					value = Messages.getString("ADDRESS_SIZE_MODE_64_VALUE");
			}

			// Keys are translated through Command.cPropertyMap; an unmapped key is stored under
			// null.
			importParameters.put(cImportMap.get(key), value);
		}		
		return importParameters;
	}
	
	/**
	 * This method loads or creates a java project
	 * @param projectName name of the java project
	 * @return the loaded or created project
	 * @throws CoreException
	 */
	public IProject loadOrCreateJavaProject(String projectName) throws CoreException {	
		// load or create the java project if it does not exist.
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = workspaceRoot.getProject(projectName);
		if(project.exists()) {
			// An existing project is cleaned and refreshed only the first time it is seen in this
			// run, so later drivers sharing it do not wipe what earlier ones generated.
			if(!projects.contains(project)) {
				project.open(null);
				project.build(IncrementalProjectBuilder.CLEAN_BUILD, null);
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
				projects.add(project);
			} else
				project.open(null);
		}		
		else {
			
			project.create(null);
			project.open(null);

			IProjectDescription projectDescription = project.getDescription();
			// Setting the Java nature must come before JavaCore.create so the project is treated
			// as a Java project.
			projectDescription.setNatureIds(new String[] {JavaCore.NATURE_ID});
	 		project.setDescription(projectDescription, null);
			
			IJavaProject javaProject = JavaCore.create(project);
			// The project root itself is the source folder, so generated packages go directly
			// under it.
			IClasspathEntry srcEntry = JavaCore.newSourceEntry(javaProject.getPath());
			IClasspathEntry libEntry = null;
			
			try {
				Bundle bundle = Platform.getBundle("com.ibm.etools.marshall.runtime");
				// marshall.jar from the runtime bundle goes on the classpath; if the bundle is
				// absent, getBundle returns null and this fails with an unchecked exception rather
				// than the message below.
				URL entry = Platform.asLocalURL(bundle.getEntry("runtime/marshall.jar"));
				libEntry = JavaCore.newLibraryEntry(new Path(entry.getPath()), null, null);
			}
			catch (IOException e) {
				String message = messageResource.getString(
				CommandMessageResource.ERR_LIBRARY_NOT_FOUND, 
				new String[] { "com.ibm.etools.marshall.runtime/runtime/marshall.jar"} );
		
	            // Prepare status
	            Status status = new Status (IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, message, null);
	            throw new CoreException(status);
			}
			
			javaProject.setRawClasspath(new IClasspathEntry[] {srcEntry, libEntry}, null);
			
			// The CICS ECI project is added to the classpath only when it exists in the workspace.
			IProject cicsProject = workspaceRoot.getProject("CICS ECI");
			if(cicsProject.exists())
				JDTHelper.addProjectToClassPath(javaProject, cicsProject);
			if(!projects.contains(project))
				projects.add(project);

		}
		return project;
	}
	
	public void displayHashMap(HashMap map) {
		if (map != null) {
			// display table
			Set pSet = map.keySet();
			Iterator i = pSet.iterator();
			while(i.hasNext()){
				Object key = i.next();
				System.out.println("   [" + key + "] = [" + map.get(key) + "]");
			}
		}
	}
	
	/**
	 * Prints the message to standard output before throwing, so batch runs show it in console
	 * output.
	 */
	private void throwCoreException(String message, Throwable t) throws CoreException {
		IStatus status= new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR,
				message, t);
		System.out.println(message) ;
	        
		throw new CoreException(status);
	}

}
