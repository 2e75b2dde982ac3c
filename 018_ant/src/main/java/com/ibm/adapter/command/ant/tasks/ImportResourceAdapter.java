package com.ibm.adapter.command.ant.tasks;

import com.ibm.adapter.command.CommandMessageResource;
import com.ibm.etools.connector.operations.RARImportDataModel;
import com.ibm.wtp.common.operation.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Imports a Resource Adapter (.rar file) into an adapter project
 */
public class ImportResourceAdapter extends Task {
	
	private String projectName;
	private String fileName;
	private String runtimeName;
	
	private boolean debug;
	
	/**
	 * Ant property that turns on the completion message.
	 */
	private static final String DEBUG = "debug";
	
	/**
	 * Imports the Resource Adapter if its project does not exist yet
	 * @throws BuildException
	 */
	public void execute() throws BuildException {
		// Project.toBoolean treats only "on", "true" and "yes" as true; an unset property gives
		// false.
		debug = Project.toBoolean(getProject().getProperty(DEBUG));
		
		Project p = this.getProject();
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// An existing project with this name means no import at all, even if its contents differ
		// from the .rar.
		IProject project = root.getProject(projectName);
		   
		if (!project.exists()) {
			RARImportDataModel importDataModel = new RARImportDataModel();
			/*
			 * Sets the .rar file to be imported as the source String	
			 */
			importDataModel.setProperty("J2EEImportDataModel.FILE_NAME", fileName);
			/*
			 * An adapter project is created with the name specified
			 */
			importDataModel.setProperty("J2EEImportDataModel.PROJECT_NAME", projectName);
			/*
			 * The runtime to which the imported component is deployed to
			 */
			importDataModel.setProperty("ServerTargetDataModel.RUNTIME_TARGET_NAME", runtimeName);
			
			WTPOperation operation = importDataModel.getDefaultOperation();
			
			try {
				// Failures are reported as a BuildException, so the task fails the build and the
				// debug message does not appear.
				operation.run(new NullProgressMonitor());
			} catch (InvocationTargetException e) {
				throw new BuildException(e.getTargetException());
			} catch (InterruptedException e) {
				throw new BuildException(e);
			}
		}
		// Printed whether or not an import took place.
		if (debug)
			System.out.println(
				CommandMessageResource.Instance().getString(
					CommandMessageResource.MSG_INTERFACE_TYPE_DONE));
	}
	
	/**
	 * Sets the name of the new (Resource) Adapter project
	 * @param projectName name of the newly created (Resource) Adapter project
	 */
	public void setProject(String projectName) {
		this.projectName = projectName;
	}
	
	/**
	 * Sets the fully qualified path of the .rar file to be imported
	 * @param fileName path of the .rar file
	 */
	public void setFile(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Sets the name of the runtime to which the imported
	 * .rar is deployed to
	 * @param runtimeName name of the runtime
	 */
	public void setRuntime(String runtimeName) {
		this.runtimeName = runtimeName;
	}	
}
