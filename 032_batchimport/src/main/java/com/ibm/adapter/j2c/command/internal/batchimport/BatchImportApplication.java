/*
 * Runs a headless batch import. It reads -file= and -style= arguments, recreates a workspace
 * project named Temp, copies the regular files that sit beside the input file into it, rewrites a
 * build file template from the plug-in bundle with the style and input file name, and runs that
 * build through AntRunner. The run method calls these steps in a fixed order, and they share state
 * through fields. Argument parsing sets inputFile and generateStyle, run sets tempProject before
 * copying, and updateAntFile sets antFileTestPath, which runAntFile then reads. Failures are
 * reported as CoreException with an error status.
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

public class BatchImportApplication implements IPlatformRunnable, ICommandConstants {

	private static final String EQUAL = "="; //$NON-NLS-1$
	private static final String STYLE = "style"; //$NON-NLS-1$
	private static final String ARG_STYLE = "-style="; //$NON-NLS-1$
	private static final String ARG_FILE = "-file="; //$NON-NLS-1$
	private static final String TEMP_PROJECT_NAME = "Temp"; //$NON-NLS-1$
	private static final String ANT_FILE_NAME = "batchImport.xml"; //$NON-NLS-1$
	private static final String ANT_FILE_PATH =
		File.separatorChar + "sample" //$NON-NLS-1$
		+ File.separatorChar + "batch_import" //$NON-NLS-1$
		+ File.separatorChar + ANT_FILE_NAME;
	private static final String ANT_RUNNER_ARG = "-Dmessage=Building -verbose"; //$NON-NLS-1$
	private static final String ANT_RUNNER_LOGGER = "org.apache.tools.ant.DefaultLogger"; //$NON-NLS-1$
	private static final String TAG_PROPERTY = "property"; //$NON-NLS-1$
	private static final String ATTR_CONTAINER = "container"; //$NON-NLS-1$
	private static final String ATTR_NAME = "name"; //$NON-NLS-1$
	private static final String ATTR_VALUE = "value"; //$NON-NLS-1$
	
	private File inputFile;
	private IProject tempProject;
	/**
	 * Stays 0 when no -style argument is given or its value is not an integer.
	 */
	private Integer generateStyle = new Integer(0);
	/**
	 * Set only by updateAntFile, so runAntFile must run after it.
	 */
	private String antFileTestPath;
	private FileUtils fileUtils = FileUtils.newFileUtils();

	
	/**
	 * 
	 * @see org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
	 */
	public Object run(Object argument) throws Exception {
		// Later arguments override earlier ones. The value is everything after the first '=', so
		// "-file=a=b.txt" yields "a=b.txt". Later steps dereference inputFile, so a -file argument
		// is needed.
		String[] args = (String[])argument;
		for (int i = 0; i < args.length; i++) {
			if (args[i].startsWith(ARG_FILE)) {
				inputFile = 
					new File(args[i].substring(args[i].indexOf(EQUAL) + 1));
				// Checked before any workspace change, so a bad path leaves an existing Temp
				// project untouched.
				if (!inputFile.exists() || !inputFile.canRead()) {
					String message =  
						NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, 
								 inputFile.getAbsolutePath()); 
					Status status = 
						new Status(Status.ERROR, "com.ibm.adapter.j2c.command", //$NON-NLS-1$
									IStatus.ERROR, message,
									null);
					throw new CoreException(status);
				}				
			} else if (args[i].startsWith(ARG_STYLE)) {
				try {
				// "-style=2" gives 2; "-style=x" throws, and the previous value is kept.
				generateStyle = new Integer(args[i].substring(args[i].indexOf(EQUAL) + 1));
				} catch (NumberFormatException nfe) {
					// Do nothing continue on
				}				
			}
		}
		
		// Recreate the temp project to run the Ant file in
		NullProgressMonitor progressMonitor = new NullProgressMonitor();
		IWorkspaceRoot workspaceRoot = 
			ResourcesPlugin.getWorkspace().getRoot();

		tempProject = 
			workspaceRoot.getProject(TEMP_PROJECT_NAME);
		// Deleting with content removes leftovers of a previous run from disk, so each run starts
		// from an empty project.
		if (tempProject.exists()) {
			tempProject.delete(true, true, progressMonitor);
		}
		
		// The project must be both created and opened before its location is used for copying and
		// writing the build file.
		tempProject.create(progressMonitor);
		tempProject.open(progressMonitor);

		// Copy the files next to the input file to the Temp project for processing
		copyTestBucket();
		
		// Update Ant file with necessary arguments
		updateAntFile();
		
		// Refresh the project to get the Ant file into the workspace
		tempProject.refreshLocal(IResource.DEPTH_INFINITE, progressMonitor);
		
		// Run the Ant file
		runAntFile();
		
		return null;
	}

	private void copyTestBucket() throws CoreException {
		
		// Files are written directly to the file system under the project location, which is why
		// run refreshes the project afterwards.
		String newPath = tempProject.getLocation().toOSString();
		File src = null;
		File dest = null;
		
		try {
			File testBucket = inputFile.getAbsoluteFile().getParentFile();
			String[] testFiles = testBucket.list();
			for (int i = 0; i < testFiles.length; i++) {
				src = new File(testBucket.getAbsolutePath() +
							   File.separatorChar +
							   testFiles[i]);
				// Only plain files are copied; subdirectories are skipped. The final true lets an
				// existing destination be overwritten.
				if (src.isFile()) {
					dest = new File(newPath +
									File.separatorChar + 
									src.getName());
					fileUtils.copyFile(src, dest, null, true);
				}
			}
		} catch (IOException ioe) {
			// src and dest still hold the pair being copied when the failure occurred, so the
			// message names that file.
			String message = 
				NLS.bind(J2CCommandMessages.ERR_COPYING_FILES, 
						 src.getAbsolutePath(), dest.getAbsolutePath()); 
			Status status = 
				new Status(Status.ERROR, "com.ibm.adapter.j2c.command", //$NON-NLS-1$
								IStatus.ERROR, message,
								null);
			throw new CoreException(status);
		}
	}

	private void runAntFile() throws CoreException {
		
		AntRunner runner = new AntRunner();
		// Runs the rewritten copy in Temp, not the template in the bundle.
		runner.setBuildFileLocation(antFileTestPath);
		runner.setArguments(ANT_RUNNER_ARG);
		// Passes the message property and verbose flag, with output going through Ant's default
		// logger.
		runner.addBuildLogger(ANT_RUNNER_LOGGER);
		runner.run(new NullProgressMonitor());
	}

	/* Update the Ant file associated with the -file and -style arguments
	 * coming in to this IPlatformRunnable. make any updates necessary, then
	 * write it to the Temp project.
	 */
	private void updateAntFile() throws CoreException {
		try {
			
			InputStream inputStream =
				CommandPlugin.getDefault().getBundle().getEntry(ANT_FILE_PATH).openStream();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			// Treats the document's first child as the project element that contains the
			// properties and tasks.
			Element projectElem = (Element) doc.getFirstChild();
			
			// Set the value of the property named 'style' to generateStyle
			NodeList nodeList =
				projectElem.getElementsByTagName(TAG_PROPERTY);
			String name;
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element propertyElem = (Element) nodeList.item(i);
				name = propertyElem.getAttribute(ATTR_NAME);
				// Every property named style receives the parsed style, e.g. generateStyle 2 gives
				// value="2".
				if (name != null && name.equals(STYLE)) {
					propertyElem.setAttribute(ATTR_VALUE, generateStyle.toString());
				}
			}

			// Update the batchimport element with the proper container value
			nodeList =
				projectElem.getElementsByTagName(AdapterJ2CCommandTags.ANT_BATCH_IMPORT);
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element batchElem = (Element) nodeList.item(i);
				String containerValue = batchElem.getAttribute(ATTR_CONTAINER);
				// DOM getAttribute returns an empty string rather than null for a missing
				// attribute, so this test passes for each element. Every element therefore gets
				// container set to the input file's bare name, e.g. parms.txt for
				// -file=/x/parms.txt, matching the copy placed in Temp.
				if (containerValue != null) {
					// Set the 'container' parm value to the name of the parms file
					batchElem.setAttribute(ATTR_CONTAINER, inputFile.getName());
				}
			}
			
			// At this point we should be ready to write our new Ant file to the
			// Temp project.
			antFileTestPath = tempProject.getLocation().toOSString() +
							  File.separatorChar + ANT_FILE_NAME;
			
			// Creates or overwrites batchImport.xml in the Temp project.
			FileOutputStream fos = new FileOutputStream(new File(antFileTestPath));
			DOMSource domSource = new DOMSource(doc);
			StreamResult streamResult = new StreamResult(fos);
			
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer serializer = transformerFactory.newTransformer();
			serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			serializer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			// Writes the modified DOM as indented UTF-8.
			serializer.transform(domSource, streamResult);
			
			if (fos != null) {
				fos.close();
			}
			
			if (inputStream != null) {
				inputStream.close();
			}
			
		} catch (Exception e) {
			// Any failure, including a missing bundle entry, a parse error or a write error, is
			// reported under one message naming the build file. The original exception is not
			// attached to the status.
			String message = 
				NLS.bind(J2CCommandMessages.ERR_UPDATING_ANT_FILE, ANT_FILE_NAME); 
			Status status = 
				new Status(Status.ERROR, "com.ibm.adapter.j2c.command", //$NON-NLS-1$
								IStatus.ERROR, message,
								null);
			throw new CoreException(status);
		}				
	}
}
