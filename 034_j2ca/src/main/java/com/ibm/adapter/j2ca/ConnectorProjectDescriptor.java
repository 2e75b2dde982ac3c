package com.ibm.adapter.j2ca;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.internal.LogFacility;
import com.ibm.adapter.j2ca.spi.util.ProjectUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Contains model information for the connector project and 
 * functions for taking actions
 * upon it: adding code gen jars on the classpath, adding JNI jars
 * and directories on the library path, etc.
 *
 */
public class ConnectorProjectDescriptor {

	// Name of the configuration file that stores the information
	// about copied and referenced classpath entries for the project
	public static final String CONFIG_FILE_NAME	   = "com.ibm.adapter.j2ca.conf.xml";

	// Relative path (off the project root) for the settings folder
	public static final String SETTINGS_DIR			= ".settings";

	// The root folder to use for copying resource adapter connector modules into
	// the project
	public static final String CONNECTOR_MODULE_PATH = "connectorModule";
	
	// Element name for the root element of the configuration file
	public static final String CONFIGURATION_ELEMENT_NAME = "configuration";

	// Element name for classpath entries to be copied to the project
	public static final String APPLICATION_ENTRY_ELEMENT_NAME = "applicationEntry";

	// Element name for classpath entries to be referenced from the project
	public static final String SYSTEM_ENTRY_ELEMENT_NAME = "systemEntry";

	// Name of the attribute on the classpath element that stores the
	// copied or referenced resource's URI
	public static final String URI_ATTRIBUTE_NAME = "uri";
	
    /**
     * Namespace of every element in the configuration file; lookups use getElementsByTagNameNS
     * with it, so elements written without this namespace are not found or removed.
     */
    public static final String TARGET_NS = "http://j2ca.adapter.ibm.com";
    
    // Name of the java library search path property
    public static final String JAVA_LIBRARY_PATH = "java.library.path";
	
	// Name of the system property for accessing the java path separator character
	public static final String JAVA_PATH_SEPARATOR =	"path.separator";
	
	// The directory to store all needed JNI jars and 
	// needed resource adapter jars in
	public static final String CONNECTOR_MODULE_DIR =		"connectorModule";
	
	// Pointer to the enclosing connector project
	private IJavaProject connectorProject_ = null;

	// Handle to the System java path separator
	private String pathSeparator_ = null;
	
	// Handle to the absolute path and filename of the configuration file
	private String configFileName_ = null;
	
	// Handle to the project-relative path for the project's source directory
	private IPath connectorProjectSrcDir_ = null;
	
	/**
	 * Creates a ConnectorProjectDescriptor for the given connector project
	 * @param connectorProject the enclosing project
	 */
	public ConnectorProjectDescriptor(IProject connectorProject) {
		// Allocate an instance of IJavaProject for this project
		this.connectorProject_ = JavaCore.create(connectorProject);	
	
		// Set up the OS-specific path separator instance
		pathSeparator_ = System.getProperty(JAVA_PATH_SEPARATOR);
		
		// Set up the system path to the configuration file for this project
		configFileName_ = getConfigFileName();
	}
	
	/**
	 * Checks to see if the classpath and path for the project have been previously
	 * configured with runtime-specific entries.
	 * @return true if the entries have been configured
	 */	
	public boolean isConfigured() {
		// A missing file means nothing was configured yet, so no validation or cleanup is
		// attempted.
		File configFile = new File(configFileName_);
		
		if (!configFile.exists()) {
			return false;
		} 
		// If any recorded entry has vanished from disk, all recorded copied and referenced entries
		// are undone and the file is deleted, so the next call reports false and the caller can
		// configure from scratch.
		if (!validateContent()) {
			// The cached config values no longer match the real world
			try {
            	// Copied entries are removed before referenced ones; a BaseException from either
            	// is swallowed so the file is still deleted and false is returned.
            	removeExistingCopiedEntries();
            	removeExistingReferencedEntries();
			} catch (BaseException ex) {
				// Continue
			}
			// The delete result is ignored; if deletion fails the next call validates the file
			// again.
			configFile.delete();
			return false;			
		}
		return true;
	}
	
	/**
	 * Checks to see if the configuration file exists
	 * @return true if the configuration file exists
	 */	
	private boolean configurationFileExists() {
		File configFile = new File(configFileName_);
		return configFile.exists();
	}
	
	/**
	 * Returns copied resources, i.e., the applicationEntry elements of the configuration file
	 * @return URI[] of copied resources
	 */	
	public URI[] getCopiedClasspathEntries() {
		// Read failures are logged, not thrown, so the result is an empty or partial array rather
		// than null.
		ArrayList<URI> entries = new ArrayList<URI>();
		
		try {
			// Acquire a reference to the config file's root element
			Element rootElement = getConfigFileRootElement();
			
			// Only perform the search if the root element of the
			// config file could be accessed
			if (rootElement != null) {
				// Find the applicationEntry elements
				NodeList nodes = rootElement.getElementsByTagNameNS(TARGET_NS, APPLICATION_ENTRY_ELEMENT_NAME);

				// The first segment is the project name, so a source path such as /MyProject/src
				// becomes src, matching the project-relative form stored for entries under the
				// source folder. This throws when the project has no source folder; the exception
				// is caught and logged below.
				String connectorProjectSrcDir = getConnectorProjectSourceDir().removeFirstSegments(1).toString();

				// Iterate over the applicationEntry elements
				for (int i = 0; i < nodes.getLength(); i++) {
					Element elementNode = (Element) nodes.item(i);
					String relativeURI = elementNode.getAttribute(URI_ATTRIBUTE_NAME);
					
					// getAttribute returns an empty string for a missing attribute, so entries
					// without a uri are skipped.
					if ((relativeURI != null) && (!"".equals(relativeURI))) {

						// Entries below the source folder are resolved against the project location
						if (relativeURI.startsWith(connectorProjectSrcDir)) {							
							// For example, a recorded src/lib/a.jar in a project located at
							// /ws/MyProject becomes /ws/MyProject/src/lib/a.jar.
							IPath projectPath = connectorProject_.getProject().getLocation();
							IPath filePath = projectPath.append(relativeURI);
							relativeURI = filePath.toString();
						} 						
							
						// createFileURI turns a file-system path into a file URI and escapes
						// characters that java.net.URI would reject, such as spaces.
						String uriString = org.eclipse.emf.common.util.URI.createFileURI(relativeURI).toString();
						
						URI aURI = new java.net.URI(uriString);
						entries.add(aURI);					
					}
				}
			}
		} catch (Exception exc) {

			// Log an error message indicating that the copied entries
			// could not be read from the config
			IStatus status = new Status(IStatus.ERROR, 
					"com.ibm.adapter.j2ca", 
					IStatus.ERROR, 
					(exc.getLocalizedMessage() == null) ? "" : exc.getLocalizedMessage(), 
					exc);
			LogFacility.logErrorMessage(status);			
		}		
		
		// Entries added before an exception are kept, so a partly readable file yields the entries
		// read so far.
		return (URI[]) entries.toArray(new URI[entries.size()]);
	}
	
	/**
	 * Initializes the document builder instance and uses it to read the document root
	 * element from the config file. Returns a handle to the root element.
	 * 
	 * @return A reference to the root element of the config file
	 */
    private Element getConfigFileRootElement() {
	// Returns null both when the file is absent and when it cannot be parsed; callers treat null
	// as "no entries".
	if (configurationFileExists()) {
		Document doc = null;
		
		// Pull the values from the document
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			docFactory.setIgnoringElementContentWhitespace(true);
			// Namespace awareness is required for the getElementsByTagNameNS lookups on TARGET_NS.
			docFactory.setNamespaceAware(true);
			// The configuration file never carries a DOCTYPE
			docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			FileInputStream is = new FileInputStream(configFileName_);
		    doc = docBuilder.parse(is);
			// The stream is closed only on success; if parse throws, it is left open.
			is.close();			
			
			// Return a handle to the root element
			Element rootElement = doc.getDocumentElement();
			return rootElement;

		} catch (Exception exc) {
			
			// Log an error message indicating that the config
			// could not be read
			IStatus status = new Status(IStatus.ERROR, 
					"com.ibm.adapter.j2ca", 
					IStatus.ERROR, 
					(exc.getLocalizedMessage() == null) ? "" : exc.getLocalizedMessage(), 
					exc);
			LogFacility.logErrorMessage(status);			
		}
	}
		// A new document is parsed on every call, so each caller works on its own copy and changes
		// persist only through serializeConfigFile.
		return null;
	}

	/**
	 * Constructs the fully qualified name to the configuration file. The file name
	 * is derived from the location of the connector project.
	 * @return A String that represents the fully qualified name to the configuration file
	 */    
    private String getConfigFileName() {
    	// For example, a project at /ws/MyProject gives
    	// /ws/MyProject/.settings/com.ibm.adapter.j2ca.conf.xml in OS form. The project must exist
    	// and have a location when the descriptor is built.
    	String fileName = connectorProject_.getProject().getLocation()
    		.append(SETTINGS_DIR)
    		.append(CONFIG_FILE_NAME)
    		.toOSString();

		return fileName;
    }
	
	/**
	 * Returns the source directory IPath for the project
	 * @return source dir path or null if it doesn't exist
	 */
	private IPath getConnectorProjectSourceDir() {
		// The first result is cached for the lifetime of this descriptor, so later changes to the
		// raw classpath are not seen.
		if (connectorProjectSrcDir_ != null) {
			return connectorProjectSrcDir_;
		}

		try {
			// Look for the first source folder entry
			IClasspathEntry[] rawClasspath = connectorProject_.getRawClasspath();
			for (IClasspathEntry classpathEntry : rawClasspath) {
				if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE)
				{ // If this is a source folder
					// Source folders whose path contains .apt_generated are skipped, so the first
					// hand-written source folder is chosen.
					if (classpathEntry.getPath().toString().contains(".apt_generated"))
					{
						// Ignore paths generated by the annotation processing tool AKA: .apt_generated
						continue;
					}
					connectorProjectSrcDir_ = classpathEntry.getPath();
					return connectorProjectSrcDir_;
				}
			}
		} catch (JavaModelException jme) {
			LogFacility.logErrorMessage(jme.getLocalizedMessage(), (jme));
		}
		// Null when there is no qualifying source folder or the classpath cannot be read; callers
		// that call removeFirstSegments or append on it throw NullPointerException.
		return null;
	}
	
    /**
     * Records the specified classpath entries as applicationEntry entries in the project's
     * Resource Adapter configuration XML file. Jars and zips are added to the build path of
     * the project.
     * All previously copied classpath entries are removed from the set of copied entries and from
     * the project's classpath during this operation.
     * @param cpPath an array containing the classpath entries to be recorded.
     * @return true iff the classpath was modified
     * @throws BaseException if there is a failure updating the classpath
     */
    public boolean copyClasspathEntries( URI[] cpPath ) throws BaseException {
        // Remove previously copied classpath entries
    	Element rootElement = removeExistingCopiedEntries();
    	
        // List of successfully recorded entries
        ArrayList<String> entriesAdded = new ArrayList<String>();

        // Jars are collected and added in one call so the project classpath is updated once.
        ArrayList<IClasspathEntry> jarsToAdd = new ArrayList<IClasspathEntry>();
        // The set stops the same non-archive path from being recorded twice when it occurs twice
        // in the input.
        HashSet<IPath> directoriesToAdd = new HashSet<IPath>();
        
        // Loop through all the elements of the classpath list
        for( int i = 0 ; i < cpPath.length ; ++i ) {
        	// Create a java.io.File for the entry
        	File jFile = new File(cpPath[i]);

        	// Check the existence of the file/directory
        	if (jFile.exists()) {
        		// fileName and fp are computed but not used further here; note that
        		// getConnectorProjectSourceDir must not be null or the append throws.
        		String fileName = jFile.getName();

                IPath fp = getConnectorProjectSourceDir();
                fp = fp.append(fileName);
                
                // The extension is compared case-insensitively, so A.JAR and a.Zip both count as
                // archives.
                String fileExt = Path.fromOSString(jFile.getAbsolutePath()).getFileExtension();

                // Jar and zip files are added to the classpath, all other
                // entries are only recorded
                if (!"jar".equalsIgnoreCase(fileExt) &&
                		!"zip".equalsIgnoreCase(fileExt)) {
                	// Anything that is not a jar or zip, including directories, is only recorded
                	// in the configuration file and never put on the classpath.
                	IPath libaryPath = Path.fromOSString(jFile.getAbsolutePath());
                	if (!directoriesToAdd.contains(libaryPath)) {
                		directoriesToAdd.add(libaryPath);
                        String osPath = libaryPath.toOSString();
                        entriesAdded.add(osPath);						                		
                	}
                } else {
                	// Add referenced jars to the classpath and save them for serialization
                	IPath libaryPath = Path.fromOSString(jFile.getAbsolutePath());

                	// The jar is its own source attachment and the entry is exported, so projects
                	// depending on this one see it too.
                	IClasspathEntry entry = JavaCore.newLibraryEntry(libaryPath, 
                			libaryPath, 
                			null,
                			true);
                	
                	jarsToAdd.add(entry);
                    // Archives are not checked for duplicates, so a repeated jar is recorded
                    // twice.
                    entriesAdded.add(jFile.getAbsolutePath());
                }
			}
		}
        
        // Only the jar additions decide the return value; recording non-archive entries never
        // makes it true.
        boolean classpathModified = false;
        
        // Add the jars to the project's classpath
        if (!jarsToAdd.isEmpty()) {
        	// The entries are recorded in the file even when the classpath update does not change
        	// anything.
        	classpathModified = ProjectUtils.addClasspathEntriesToClassPath(this.connectorProject_, jarsToAdd, null);        	
        }
        
        // Add the configuration entries
        serializeCopiedEntries(entriesAdded.toArray(new String[entriesAdded.size()]), rootElement);

        // Return whether the classpath was modified
        return classpathModified;
    }
    
	/**
	 * Returns referenced resources, i.e., those urls added to the classpath that
	 * reference the filesystem
	 * @return an array of URIs representing classpath entries referenced from the file system
	 */	
	public URI[] getReferencedClasspathEntries() {
    	// Read failures are logged, not thrown, so an empty array also means an unreadable file.
    	ArrayList<URI> entries = new ArrayList<URI>();
		
		try {
			// Acquire a reference to the config file's root element
			Element rootElement = getConfigFileRootElement();	
			
			// Only perform the search if the root element of the
			// config file could be accessed
			if (rootElement != null) {
				// Find the systemEntry elements
				NodeList nodes = rootElement.getElementsByTagNameNS(TARGET_NS, SYSTEM_ENTRY_ELEMENT_NAME);

				// Iterate over the systemEntry elements
				for (int i = 0; i < nodes.getLength(); i++) {
					Element elementNode = (Element) nodes.item(i);
					
					// systemEntry values were written as absolute paths, so no resolution against
					// the project is needed.
					String absoluteURI = elementNode.getAttribute(URI_ATTRIBUTE_NAME);
					
					if ((absoluteURI != null) && (!"".equals(absoluteURI))) {
						String uriString = org.eclipse.emf.common.util.URI.createFileURI(absoluteURI).toString();
						URI aURI = new java.net.URI(uriString);
						entries.add(aURI);
					}					
				}
			}
		} catch (Exception exc) {
			
			// Log an error message indicating that the referenced entries
			// could not be read from the config
			IStatus status = new Status(IStatus.ERROR, 
					"com.ibm.adapter.j2ca",
					IStatus.ERROR, 
					(exc.getLocalizedMessage() == null) ? "" : exc.getLocalizedMessage(), 
					exc);
			LogFacility.logErrorMessage(status);			
		}
		
		return (URI[]) entries.toArray(new URI[entries.size()]);
	}	

    /**
     * Adds the specified classpath entries as system entries in the project's 
     * configuration XML file. Native libraries (dll, so) have their directories added
     * to the library path, all other entries are added to the build path of the project.
     * Previously referenced classpath entries are removed from the set of referenced
     * entries and from the project's classpath during this operation.
     * @param cpPath an array containing the URIs to classpath entries be added.
     * @return true iff the classpath was modified
     * @throws BaseException if there is a failure updating the classpath
     */
    public boolean referenceClasspathEntries( URI[] cpPath ) throws BaseException {
    	// Remove previously referenced classpath entries
    	Element rootElement = removeExistingReferencedEntries();
    	
        // List of successfully referenced entries
        ArrayList<URI> entriesAdded = new ArrayList<URI>();

        // A set of parent directories, so several native libraries in one folder add that folder
        // once.
        HashSet<String> directoriesToAdd = new HashSet<String>();
        ArrayList<IClasspathEntry> jarsToAdd = new ArrayList<IClasspathEntry>();
        
        // Loop through all the elements of the classpath list
        for( int i = 0 ; i < cpPath.length ; ++i ) {
        	// Create a java.io.File for the entry
        	File jFile = new File(cpPath[i]);

        	// Check the existence of the file/directory
        	if (jFile.exists()) {

                // Native libraries go to the library path, everything else
                // goes to the classpath
                String fileExt = Path.fromOSString(jFile.getAbsolutePath()).getFileExtension();
                
                // Native libraries are matched by dll or so extension only; a versioned name such
                // as libx.so.1 ends in 1 and goes onto the classpath instead.
                if ("dll".equalsIgnoreCase(fileExt) ||
                		"so".equalsIgnoreCase(fileExt)) {               	
                	// Only the parent directory goes onto the library path, since the JVM searches
                	// directories for native libraries.
                	directoriesToAdd.add(jFile.getParent());
                } else {
                	// Add referenced jars to the classpath and save them for serialization
                	IPath libaryPath = Path.fromOSString(jFile.getAbsolutePath());

                	// Every other existing entry, including directories, becomes an exported
                	// library entry with itself as source attachment.
                	IClasspathEntry entry = JavaCore.newLibraryEntry(libaryPath, 
                			libaryPath, 
                			null,
                			true);
                	
                	jarsToAdd.add(entry);                	
                }                
                // Each existing entry is recorded, native or not, so removal can later undo both
                // the classpath and library path changes. Entries that do not exist are dropped
                // silently.
                entriesAdded.add(cpPath[i]);
			}
		}
        
        boolean classpathModified = false;
        
        // Add the jars to the project's classpath
        if (!jarsToAdd.isEmpty()) {
        	// The library path change below does not affect the returned value.
        	classpathModified = ProjectUtils.addClasspathEntriesToClassPath(this.connectorProject_, jarsToAdd, null);        	
        }

        if (!directoriesToAdd.isEmpty()) {
        	// Add the directories to the library path
        	addDirectoriesToLibraryPath(directoriesToAdd);        
        }
        
        // Add the entries for serialization
        serializeReferencedEntries(entriesAdded.toArray(new URI[entriesAdded.size()]), rootElement);

        // Return whether the classpath was modified
        return classpathModified;
    }

    /**
     * Adds each of the specified directories to the Java library search path
     * if the directory isn't already on the path. If the directory is already
     * on the path, no action is taken.
     * @param directoriesToAdd a set containing directories to add
     */
	private void addDirectoriesToLibraryPath(HashSet<String> directoriesToAdd) {
		// The set of directories is not empty
		if (!directoriesToAdd.isEmpty()) {
			// Read the set of existing items from the system properties
			String libPath = System.getProperty(JAVA_LIBRARY_PATH);
			
			// Parse the directories from the existing set
			String regex = "[" + pathSeparator_ +"]"; 
			// The separator is wrapped in a character class so a character such as ; or : is
			// matched literally. This throws NullPointerException if java.library.path is unset,
			// so the null check below is never reached in that case.
			String[] libs = libPath.split(regex);
			
			// Duplicate the list into an arrayList for easier access
			ArrayList<String> libraryList = new ArrayList<String>(libs.length);
			// A list is built so contains can test exact, case-sensitive matches against existing
			// entries.
			for (int i = 0; i < libs.length; i++) {
				libraryList.add(libs[i]);
			}
				
			// Loop through the set to add and append the paths that
			// don't already exist
			StringBuffer sb = new StringBuffer();
			// New directories are placed before the existing path, so they are searched first; set
			// order is unspecified among them.
			for (String element : directoriesToAdd) {
				if (libraryList.contains(element)) {
					// Already present, do nothing
					continue;
				}
				// Each new directory is followed by a separator, e.g. new /opt/a with existing
				// /usr/lib gives /opt/a:/usr/lib.
				sb.append(element);
				sb.append(pathSeparator_);
			}

			// Append the original set of library paths
			if (libPath != null) {
				// When every directory was already present, the property is rewritten unchanged.
				sb.append(libPath);
			}
			
			// Write the appended content back to the system properties
			System.setProperty(JAVA_LIBRARY_PATH, sb.toString());
		}
	}
	
    /**
     * Removes each of the specified directories from the Java library search path
     * if the directory exists in the path. If the directory doesn't exist in the 
     * path, no action is taken.
     * @param directoriesToRemove a set containing directories to remove
     */
	private void removeDirectoriesFromLibraryPath(HashSet<String> directoriesToRemove) {
		// Read the set of existing items from the system properties
		String libPath = System.getProperty(JAVA_LIBRARY_PATH);

		// Loop through the directory items, removing the items to be
		// removed in the process
		StringBuffer sb = new StringBuffer();
		// Matching is exact string equality, so a directory spelt differently, such as with a
		// trailing slash, is kept.
		String regex = "[" + pathSeparator_ +"]"; 
		String[] libs = libPath.split(regex);
		for (int i = 0; i < libs.length; i++) {
			String path = libs[i];
			// Copy the path unless it is in the remove list
			if (!directoriesToRemove.contains(path)) {
				// Empty segments from doubled or trailing separators are dropped, so the rewritten
				// path can be shorter even when nothing matched.
				if (!"".equals(path)) {
					sb.append(path);
					sb.append(pathSeparator_);
				}
			}
		}

		// Remove extraneous path separator if present
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) == pathSeparator_.charAt(0)) {
			// For example, /a:/b:/c minus /b builds /a:/c: and this trims it to /a:/c.
			sb.deleteCharAt(sb.length() - 1);
		}
		
		// Write the path back to the system properties
		System.setProperty(JAVA_LIBRARY_PATH, sb.toString());		
	}
	
	/**
	 * Removes the previously copied classpath entries from the configuration
	 * file and the jar and zip entries among them from the project's classpath.
	 * 
	 * @return the root element of the document for future processing
	 * @throws BaseException
	 */
	private Element removeExistingCopiedEntries() throws BaseException {
		// The list of previously-copied entries
		// to be converted to IPaths for removal
		ArrayList<String> entriesToRemove = new ArrayList<String>();
		
		// Remove the existing applicationEntry elements from the 
		// config file and collect the filenames for further classpath cleanup
		Element rootElement = removeNamedElements(APPLICATION_ENTRY_ELEMENT_NAME, entriesToRemove);
		
		// The classpath entries to remove
		ArrayList<IClasspathEntry> cpEntriesToRemove = new ArrayList<IClasspathEntry>();
		
        // Transform the recorded entries into classpath entries to remove them from the classpath
		for (String element : entriesToRemove) {
			// Recorded values are either project-relative under the source folder or absolute OS
			// paths.
			IPath fp = new Path(element);
            String fileExt = fp.getFileExtension();	        	

            // Convert source-relative paths into workspace paths for classpath removal
			if (element.startsWith(getConnectorProjectSourceDir().removeFirstSegments(1).toString())) {
				IFile jarFile = connectorProject_.getProject().getFile(fp);
				fp = jarFile.getFullPath();
			}
				
            // Only archives were put on the classpath by copyClasspathEntries, so only they are
            // removed; other recorded entries are just dropped from the file.
            if ("jar".equalsIgnoreCase(fileExt) || 
            		"zip".equalsIgnoreCase(fileExt)) {
            	// Entries are built with the same path, source attachment and export flag as when
            	// added, so they can be matched for removal.
            	IClasspathEntry entry = JavaCore.newLibraryEntry(fp, 
        			fp, 
        			null,
        			true);				
				cpEntriesToRemove.add(entry);				
			}				
		}
		
		// Remove all copied classpath entries
		if (!cpEntriesToRemove.isEmpty()) {
			ProjectUtils.removeClasspathEntriesFromClassPath(connectorProject_, cpEntriesToRemove);
		}
			
		return rootElement;
	}

	/**
	 * Removes elements with the specified name from the configuration file.
	 * @param elementName The name of the element type to remove. Element names are case sensitive.
	 * @param cpEntriesToRemove A list of classpath entries removed from the configuration file.
	 * @return An element reference to the rootElement of the document for further processing.
	 */
	private Element removeNamedElements(String elementName, ArrayList<String> cpEntriesToRemove) {
        // Stays null only when a new file could not be created or the existing one could not be
        // parsed; callers then fail when they use it.
        Element rootElement = null; 
		
        // A missing file is created at once with an empty root, so later serialization has a
        // document to add to.
        if (!configurationFileExists()) {
        	// Create a default configuration file
        	rootElement = createNewConfigFile();
        } else {
			// Acquire a reference to the config file's root element
			rootElement = getConfigFileRootElement();        	
        }
		
		if (rootElement != null) {
			// Matches are by namespace and local name, and include elements nested at any depth.
			NodeList nodes = rootElement.getElementsByTagNameNS(TARGET_NS, elementName);
			
			// Copy the live NodeList, which is automatically updated
			// to reflect removed nodes, to an ArrayList
			ArrayList<Element> nodesToRemove = new ArrayList<Element>();			
			// getElementsByTagNameNS returns a live list; removing nodes while iterating it would
			// skip every other element.
			for (int i = 0; i < nodes.getLength(); i++) {
		        Element element =  (Element)nodes.item(i);
		        nodesToRemove.add(element);	
			}
						
			for(Element element : nodesToRemove) {
		        // removeChild throws if a matched element is not a direct child of the root.
		        rootElement.removeChild(element);
		        String uri = element.getAttribute(URI_ATTRIBUTE_NAME);
		        // getAttribute never returns null, so a missing uri adds an empty string that
		        // callers must tolerate.
		        if (uri != null) {
					cpEntriesToRemove.add(uri);
		        }
			}

		    // Only serialize the config file if something was removed
	        if (cpEntriesToRemove.size() > 0) {
	            serializeConfigFile(rootElement.getOwnerDocument());
	        }
		}
		return rootElement;
	}
	
	/**
	 * Removes the previously referenced classpath entries from the project,
	 * leaving the referenced resources intact in the filesystem.
	 * 
	 * @return the root element of the document for future processing
	 * @throws BaseException
	 */
	private Element removeExistingReferencedEntries() throws BaseException {
		// The list of previously-referenced entries
		// to be converted to IPaths for removal
		ArrayList<String> entriesToRemove = new ArrayList<String>();
		
		// Remove the existing systemEntry elements from the 
		// config file and collect the filenames for further classpath cleanup
		Element rootElement = removeNamedElements(SYSTEM_ENTRY_ELEMENT_NAME, entriesToRemove);
		
		// The classpath entries and library directories to remove
		ArrayList<IClasspathEntry> cpEntriesToRemove = new ArrayList<IClasspathEntry>();
		// Directories are collected into a set so a folder holding several native libraries is
		// removed once.
		HashSet<String> directoriesToRemove = new HashSet<String>(); 
		
        // Transform the recorded entries into classpath entries to remove them from the classpath
		for (String uriString : entriesToRemove) {
			URI aURI = null;
			try {
				// Recorded values are OS paths; they are turned into file URIs so java.io.File can
				// be built from them.
				uriString = org.eclipse.emf.common.util.URI.createFileURI(uriString).toString();
				aURI = new java.net.URI(uriString);
				
			} catch (URISyntaxException exc) {
				// Log an error message indicating that the entry
				// could not be converted to a URI
				IStatus status = new Status(IStatus.ERROR, 
						"com.ibm.adapter.j2ca", 
						IStatus.ERROR, 
						(exc.getLocalizedMessage() == null) ? "" : exc.getLocalizedMessage(), 
						exc);
				LogFacility.logErrorMessage(status);				
				
				// An entry that cannot be converted is logged and skipped; the others are still
				// removed.
				continue;
			}

			// An empty recorded uri maps to a relative file URI, which makes this constructor
			// throw IllegalArgumentException, escaping the method.
			File aFile = new File(aURI);
			
			// Separate the native libraries, whose directories leave the library path,
			// from the classpath entries
			if (uriString.endsWith(".dll") || 
            		uriString.endsWith(".so")) {
				directoriesToRemove.add(aFile.getParent());
        	} else {
				IPath libaryPath = Path.fromOSString(aFile.getAbsolutePath());
	        	IClasspathEntry entry = JavaCore.newLibraryEntry(libaryPath, 
	        			libaryPath, 
	        			null,
	        			true);
	        	cpEntriesToRemove.add(entry);
			}
		}
		
		// Remove all referenced classpath entries
		if (!cpEntriesToRemove.isEmpty()) {
			// Classpath entries are removed before the library path is cleaned, and both happen
			// after the file was already rewritten.
			ProjectUtils.removeClasspathEntriesFromClassPath(connectorProject_, cpEntriesToRemove);
		}

		// Remove all referenced paths from the JNI library search path
		if (!directoriesToRemove.isEmpty()) {
			removeDirectoriesFromLibraryPath(directoriesToRemove);
		}
			
		return rootElement;
	}	
	
	/**
	 * Uses a DocumentBuilder instance to create an empty document
	 * containing a root namespace-aware configuration element. 
	 * Serializes the newly created document to disk and returns
	 * an Element to the rootElement of the newly created document.
	 * @return an Element handle to the root element
	 */
	private Element createNewConfigFile() {
		// Initialize the document builder factory
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        // Matches the settings used when reading so created and parsed documents behave alike.
        docFactory.setIgnoringElementContentWhitespace(true);
        docFactory.setNamespaceAware(true);
        
        // Create the document builder
        DocumentBuilder docBuilder;
		try {
			docBuilder = docFactory.newDocumentBuilder();
		} catch (ParserConfigurationException exc) {
			IStatus status = new Status(IStatus.ERROR, 
					"com.ibm.adapter.j2ca", 
					IStatus.ERROR, 
					(exc.getLocalizedMessage() == null) ? "" : exc.getLocalizedMessage(), 
					exc);
			LogFacility.logErrorMessage(status);
			// Null propagates to removeNamedElements and then to callers that call
			// getOwnerDocument on it.
			return null;
		}

        // Create a new document, and append the new, empty 
        // configuration element and return the rootElement of the new document
        Document doc = docBuilder.newDocument();
        // The root carries TARGET_NS so later namespace lookups on it and its children work.
        Element rootElement = doc.createElementNS(TARGET_NS, CONFIGURATION_ELEMENT_NAME);
        doc.appendChild(rootElement);
        
        // Save the config file to disk
        serializeConfigFile(doc);
        
        return rootElement;
	}

	/**
	 * Given a set of previously successfully copied classpath entries
	 * and an associated rootElement, updates the document to include new applicationEntry elements
	 * for the specified entries, and then serializes the updated document to disk.
	 * 
	 * @param copiedEntries array of previously successfully copied classpath entries
	 * @param rootElement root element of the document to update
	 */
	private void serializeCopiedEntries(String[] copiedEntries, Element rootElement) {
        // Existing children of the root are kept; new elements are appended after them.
        Document doc = rootElement.getOwnerDocument();

        // Put the successfully copied classpath entries in the document
        for (int i=0; i<copiedEntries.length; i++) {
        	// Create a new element
            Element element =  doc.createElementNS(TARGET_NS, APPLICATION_ENTRY_ELEMENT_NAME);  
            
            // Add the details of the URI to the classpath entry element
            File file = new File(copiedEntries[i]);
            // getAbsolutePath resolves relative names against the process working directory, not
            // the project.
            element.setAttribute( URI_ATTRIBUTE_NAME, file.getAbsolutePath() );
            
            // Append the property to the rootElement
            rootElement.appendChild( element );
         }
        
        // Write the config file contents to disk
        serializeConfigFile(doc);
	}
	
	/**
	 * Writes the specified document to the configuration file of the project.
	 * 
	 * @param doc the document to write to disk
	 */
	private void serializeConfigFile(Document doc) {
        // All write errors are logged and swallowed, so callers cannot tell whether the file
        // reached disk.
        try {
			// Prepare the DOM document for writing 
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer;

			transformer = transformerFactory.newTransformer();
			// Indentation makes the output readable; whitespace is ignored on re-reading, so it
			// does not add nodes.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");

			// Prepare the output file
			File configFile = new File(configFileName_);
			StreamResult result = new StreamResult(configFile);

			// Write the DOM document to the file
			transformer.transform(new DOMSource(doc), result);

			// Close the output stream
			if (result.getOutputStream() != null) {
				// A StreamResult built from a File has no output stream set, so the transformer
				// closes what it opens and this branch does not run.
				result.getOutputStream().close();
			}
		} catch (Exception exc) {
			// Log an error message indicating that the config
			// could not be written
			IStatus status = new Status(IStatus.ERROR, 
					"com.ibm.adapter.j2ca", 
					IStatus.ERROR, 
					(exc.getLocalizedMessage() == null) ? "" : exc.getLocalizedMessage(), 
					exc);
			LogFacility.logErrorMessage(status);		
		}
	}

	/**
	 * Given a set of previously successfully referenced classpath entries
	 * and an associated rootElement, updates the document to include new systemEntry elements
	 * for the specified entries, and then serializes the updated document to disk.
	 * 
	 * @param referencedEntries array of previously successfully reference classpath entries
	 * @param rootElement root element of the document to update
	 */
	private void serializeReferencedEntries(URI[] referencedEntries, Element rootElement) {
        Document doc = rootElement.getOwnerDocument();

        // Put the successfully referenced classpath entries in the document
        for (int i=0; i<referencedEntries.length; i++) {
        	// Create a new element
            Element element =  doc.createElementNS(TARGET_NS, SYSTEM_ENTRY_ELEMENT_NAME);  
            
            // Add the details of the URI to the classpath entry element
            File file = new File(referencedEntries[i]);
            // Stored as an absolute OS path; getReferencedClasspathEntries turns it back into a
            // file URI.
            element.setAttribute( URI_ATTRIBUTE_NAME, file.getAbsolutePath() );
            
            // Append the property to the rootElement
            rootElement.appendChild( element );
         }
        
        // Write the config file contents to disk
        serializeConfigFile(doc);
	}
		
	/**
	 * Adds the directories of the referenced native libraries (dll, so)
	 * recorded in the configuration file to the Java library search path.
	 */	
	public void addSystemLibrariesToLibraryPath() {
		// With no configuration file there is nothing to restore, and no empty file is created.
		if (!configurationFileExists()) {
			return;
		}
		
		HashSet<String> directoriesToAdd = new HashSet<String>();
		
		// Extract the URIs of all systemEntry classpath entries
    	URI[] classpathEntries = getReferencedClasspathEntries();
    	
        // Entries that no longer exist are skipped, so a removed library's folder is not added
        // back.
        for( int i = 0 ; i < classpathEntries.length ; ++i ) {
        	// Create a java.io.File for the entry
        	File jFile = new File(classpathEntries[i]);

        	// Check the existence of the file/directory
        	if (jFile.exists()) {
                String fileExt = Path.fromOSString(jFile.getAbsolutePath()).getFileExtension();
                
                // Add only native libraries to the library path
                if ("dll".equalsIgnoreCase(fileExt) || 
                		"so".equalsIgnoreCase(fileExt)) {               	
                	// Unlike referenceClasspathEntries, this touches only the library path and
                	// never the classpath.
                	directoriesToAdd.add(jFile.getParent());
                }
			}
		}
        
        if (!directoriesToAdd.isEmpty()) {
        	// Add the directories to the library path
        	addDirectoriesToLibraryPath(directoriesToAdd);        
        }
    }
	
	/**
	 * Returns true iff every copied and referenced entry recorded in the
	 * configuration file still exists in the file system.
	 */
	private boolean validateContent() {
		// Get the entries from the configuration file.
    	URI[] copiedEntries = getCopiedClasspathEntries();
    	// Both lists come from separate parses of the file; a file that fails to parse yields
    	// empty arrays and so passes validation.
    	URI[] referencedEntries = getReferencedClasspathEntries();
    	
    	File file;
    	
        // Any missing entry, or one whose URI cannot be made into a File, invalidates the whole
        // file.
        for( int i = 0 ; i < referencedEntries.length ; ++i ) {
        	try {
	        	file = new File(referencedEntries[i]);
	        	if (!file.exists()) {
	        		return false;
	        	}
        	} catch (Exception ex) {
        		return false;
        	}
        	
        }
        
        for( int i = 0 ; i < copiedEntries.length ; ++i ) {
        	try {
	        	file = new File(copiedEntries[i]);
	        	if (!file.exists()) {
	        		return false;
	        	}
	     	} catch (Exception ex) {
        		return false;
        	}
        }
        
        return true;
	}	
}
