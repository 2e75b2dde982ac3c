/*
 * Runs as an Eclipse platform application that reads -file= and -style= arguments, recreates a
 * workspace project named Temp, and copies every plain file beside the input file into it. It then
 * writes an edited copy of a bundled Ant script into that project and runs it with AntRunner. run
 * drives these steps in a fixed order. copyTestBucket and updateAntFile read the inputFile,
 * tempProject and generateStyle fields that run sets. updateAntFile sets antFileTestPath, which
 * runAntFile then reads. Failures surface as CoreException with an ERROR status of code 4.
 */
package com.ibm.adapter.j2c.command.internal.batchimport;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.j2c.command.AdapterJ2CCommandTags;
import com.ibm.adapter.j2c.command.internal.plugin.CommandPlugin;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.util.FileUtils;
import org.eclipse.ant.core.AntRunner;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is a plugin class which implements IPlatformRunnable.
 */
public class BatchImportApplication implements IPlatformRunnable, ICommandConstants {

	private static final String EQUAL = "=";
	private static final String STYLE = "style";
	private static final String ARG_STYLE = "-" + STYLE + EQUAL;			  //$NON-NLS-1$//$NON-NLS-2$
	private static final String ARG_FILE = "-file" + EQUAL;					  //$NON-NLS-1$//$NON-NLS-2$
	private static final String TEMP_PROJECT_NAME = "Temp";					  //$NON-NLS-1$
	private static final String ANT_FILE_NAME = "batchImport.xml";			  //$NON-NLS-1$
	/**
	 * Path of the template Ant file inside this plugin's bundle, read by updateAntFile.
	 */
	private static final String ANT_FILE_PATH =				                  //$NON-NLS-1$
		File.separatorChar + "sample" + File.separatorChar + "batch_import" + File.separatorChar + ANT_FILE_NAME;
	
	//arguments for Ant task
	private static final String ANT_RUNNER_ARG = "-Dmessage=Building -verbose"; //$NON-NLS-1$
	private static final String ANT_RUNNER_LOGGER = "org.apache.tools.ant.DefaultLogger";  //$NON-NLS-1$
	
	//Tags/Attributes from Ant file being edited
	private static final String TAG_PROPERTY = "property";					  //$NON-NLS-1$
	/**
	 * Attribute on each batch import element that updateAntFile overwrites with the input file's
	 * simple name.
	 */
	private static final String ATTR_CONTAINER = "container";				  //$NON-NLS-1$
	private static final String ATTR_NAME = "name";							  //$NON-NLS-1$
	private static final String ATTR_VALUE = "value";						  //$NON-NLS-1$
	
	/**
	 * Set from -file=. copyTestBucket dereferences it, so a -file= argument must be passed.
	 */
	private File inputFile;
	private IProject tempProject;
	/**
	 * Written into every style property of the Ant file. It stays 0 unless a -style= value parses
	 * as an integer.
	 */
	private Integer generateStyle = new Integer(0);
	/**
	 * Set by updateAntFile and read by runAntFile, so runAntFile only works after updateAntFile
	 * has run.
	 */
	private String antFileTestPath;
	private FileUtils fileUtils = FileUtils.newFileUtils(); 
	
	/**
	 * Verifies and sets arguments.
	 * Creates a temp project.
	 * Copies files in testbucket to temp project.
	 * Updates style property and files ref in ant file.
	 * Runs ant file.
	 */
	public Object run(Object argument) throws Exception {
		String[] args =	(String[]) argument;
		
		//verify arguments and set variables
		for (int i=0; i<args.length; i++) {
			// The value is everything after the first '=', so "-file=C:/a=b.xml" yields
			// "C:/a=b.xml". Arguments matching neither prefix are ignored, and a repeated argument
			// overrides the earlier one.
			if ( args[i].startsWith(ARG_FILE) ){
				inputFile = new File(args[i].substring(args[i].indexOf(EQUAL)+1));
				if (!inputFile.exists() || !inputFile.canRead()) {					
					String message = NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, 
							inputFile.getAbsolutePath());	
					Status status =
						new Status(
							IStatus.ERROR,
							"com.ibm.adapter.j2c.command",
							4,
							message,
							null);
					throw new CoreException(status);					
				} 
			} else if ( args[i].startsWith(ARG_STYLE) ){
				try {
					// "-style=2" gives 2. A non-numeric value keeps whatever style was set before.
					generateStyle = new Integer(args[i].substring(args[i].indexOf(EQUAL)+1));
				} catch (NumberFormatException ne) {
					//go with the default generateStyle value
				}
			}
		}
		
		NullProgressMonitor npm = new NullProgressMonitor();
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		this.tempProject = workspaceRoot.getProject(TEMP_PROJECT_NAME);
		// The delete is forced and also removes the contents on disk, so each run starts from an
		// empty project.
		if (tempProject.exists() ) {
			tempProject.delete(true, true, npm);
		}
		tempProject.create(npm);
		tempProject.open(npm);
		
		// Copying comes before updateAntFile, so a batchImport.xml in the input directory is
		// overwritten by the generated one.
		this.copyTestBucket();
		this.updateAntFile();
		
		//refresh "Temp" project so the files show up in the project tree
		tempProject.refreshLocal(IResource.DEPTH_INFINITE, npm);
		
		// The Ant build runs only after the project refresh, so the copied and generated files are
		// visible in the workspace.
		this.runAntFile();
		
		return null;
	}

	/**
	 * Copies only plain files, not subdirectories, from the input file's directory into the
	 * project's folder, overwriting same-named files. On an IOException, src and dest hold the
	 * pair being copied when it failed.
	 */
	private void copyTestBucket() throws CoreException {
		String newPath = tempProject.getLocation().toOSString();
		File src = null, dest = null;
		
		try {
			File testBucket = inputFile.getAbsoluteFile().getParentFile();
			String testFiles[] = testBucket.list();
			for (int i=0; i<testFiles.length; i++) {			
				src = new File(testBucket.getAbsolutePath() + File.separatorChar + testFiles[i]);
				if( src.isFile() ){
					dest = new File(newPath + File.separatorChar + src.getName());
					fileUtils.copyFile(src, dest, null, true);
				}
			}			
		} catch (IOException e) {
			String message = NLS.bind( J2CCommandMessages.ERR_COPYING_FILES,
 										src.getAbsolutePath(), 
 										dest.getAbsolutePath());	
			Status status =
				new Status(
					IStatus.ERROR,
					"com.ibm.adapter.j2c.command",
					4,
					message,
					null);
			throw new CoreException(status);
		}
	}
	
	/**
	 * Runs the generated build file with a -Dmessage property, verbose output and the default Ant
	 * console logger.
	 */
	private void runAntFile() throws CoreException {
		AntRunner runner = new AntRunner();
		//set the buildfile location
		runner.setBuildFileLocation(antFileTestPath);
		//set the arguments to pass to the build
		runner.setArguments(ANT_RUNNER_ARG);
		//add a build logger that traces progress to the console
		runner.addBuildLogger(ANT_RUNNER_LOGGER);
		//may be used to report build progress and respond to cancelation.
		NullProgressMonitor monitor = new NullProgressMonitor();
		//run ant build
		runner.run(monitor);
	}
		
	/**
	 * Parses the bundled template and sets the value of every property named style to
	 * generateStyle. It sets the container of every batch import element to the input file's name,
	 * then writes the result as indented UTF-8 into the project folder.
	 */
	private void updateAntFile() throws CoreException {
		try {
			InputStream is = CommandPlugin.getDefault().getBundle().getEntry(ANT_FILE_PATH).openStream();			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();			
			Document doc = builder.parse(is);
			
			NodeList nl;
			Element e;
			String name;
			
			// The template's first node must be its root element, or this cast fails.
			Element docElem = (Element) doc.getFirstChild();
			
			// Matches property elements at any depth below the root, not just direct children.
			nl = docElem.getElementsByTagName(TAG_PROPERTY);
			for (int i=0; i<nl.getLength(); i++) {
				e = (Element) nl.item(i);
				name = e.getAttribute(ATTR_NAME);
				if (name != null && name.equals(STYLE)) {
					//set value to generateStyle asked for
					e.setAttribute(ATTR_VALUE, generateStyle.toString());
				}
			}
			
			//need to set container=<importFileName>
			nl = docElem.getElementsByTagName(AdapterJ2CCommandTags.ANT_BATCH_IMPORT);
			// The factory is not namespace-aware, so this matches the literal prefixed tag name,
			// and the template must use that same prefix.
			for (int i=0; i<nl.getLength(); i++) {
				e = (Element) nl.item(i);
				String container = e.getAttribute(ATTR_CONTAINER);
				// DOM returns an empty string, not null, for an absent attribute, so every matched
				// element gets the container set.
				if (container != null) {
					//set container to the input file name
					e.setAttribute(ATTR_CONTAINER, inputFile.getName());
				}
			}
			
			//create new file with updated entries
			antFileTestPath = tempProject.getLocation().toOSString() + File.separatorChar + ANT_FILE_NAME;
			// Written into the project folder, which the later refresh brings into the workspace.
			FileOutputStream fos = new FileOutputStream( new File(antFileTestPath) );			
			DOMSource domSource = new DOMSource(doc);			
			StreamResult streamResult = new StreamResult(fos);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer serializer = tf.newTransformer();
			serializer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			serializer.setOutputProperty(OutputKeys.INDENT,"yes");
			serializer.transform(domSource, streamResult);
			if (fos != null)
				fos.close();
			if (is != null)
				is.close();
			
		}  catch (Exception e) {
			// Any parse, read or write error becomes this single error naming the Ant file, with
			// no cause attached.
			String message = NLS.bind( J2CCommandMessages.ERR_UPDATING_ANT_FILE,
											ANT_FILE_NAME);	
			Status status =
				new Status(
					IStatus.ERROR,
					"com.ibm.adapter.j2c.command",
					4,
					message,
					null);
			throw new CoreException(status);			
		}
	}
	
}
