/*
 * Ant task that imports a connector archive into the workspace as a new project, using the J2EE
 * connector import data model. execute does nothing when the project already exists. Otherwise it
 * resolves the archive either on disk or as a workspace path, fills the model with the file,
 * project name, EAR settings and target runtime, then runs the model's default operation inside a
 * job and waits for it. validateRuntime maps the runtime's display name to the model's value and
 * flags v5.1 runtimes, which then get Java facet version 1.4. An ExecutionException raised in the
 * job is carried back through the job's error field and rethrown as a BuildException.
 */
package com.ibm.adapter.j2c.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandLogFacility;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ImportResourceAdapter extends Task implements ICommandConstants  {
	
	/**
	 * These display names are compared exactly with runtimeName, and a match on either one sets
	 * isV51Runtime.
	 */
	public static final String RUNTIME_TYPE_V51_ID = "WebSphere Application Server v5.1";
	public static final String RUNTIME_TYPE_V51_ID_STUB = RUNTIME_TYPE_V51_ID + " stub";
	
	private boolean debug;
	
	private boolean addToEAR;
	/**
	 * Set only inside validateRuntime, which runs before the check in execute that reads it.
	 */
	private boolean isV51Runtime;
	private String projectName;
	private String fileName;
	private String runtimeName;
	private String earProjectName;
	
	public ImportResourceAdapter() {
		super();
	}
	
    public void setConnectorModule(String moduleName) {
    	this.projectName = moduleName;
    }

    public void setConnectorFile(String fileName) {
    	this.fileName = fileName;
    }
    
    public void setTargetRuntime(String runtimeName) {
    	this.runtimeName = runtimeName;
    }
    
    public void setEARProjectName(String earProjectName) {
    	this.earProjectName = earProjectName;
    }
    
    /**
     * "true" or "yes" in any letter case sets the flag. Any other value leaves it as it was, so it
     * is never reset to false.
     */
    public void setAddToEAR(String addToEAR) {
    	if (addToEAR.equalsIgnoreCase("true") ||
    		addToEAR.equalsIgnoreCase("yes")) this.addToEAR = true;
    }
        
    public void execute() throws BuildException {
    	
      	// The debug flag is read when the task executes, not at init.
      	String dbg = getProject().getProperty("debug");
    	if (dbg != null) this.debug = Boolean.valueOf(dbg).booleanValue();
    	
    	IProject conProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);    	
    	// An existing project ends the task at once, before the file or the runtime is checked.
    	if (conProject.exists()) return; // project already exists
    	
    	// isFileValid may replace fileName with an absolute location, so it has to run before
    	// fileName is put into the model.
    	if (!isFileValid()) {
    		throw new BuildException(NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND,fileName));
    	}
    	
    	IDataModel model = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", fileName);
		model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", projectName);
		
		model.setBooleanProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", this.addToEAR);
		
		if (this.addToEAR){
			// Example: a projectName of "MyRA" gives "MyRAEAR". Only if that equals the model's
			// own default EAR name are the EAR name and runtime set here. Otherwise the model
			// keeps its default and no runtime is set.
			if (earProjectName==null){
				// Derive the EAR name from the project name
				earProjectName = projectName + "EAR";
				String defaultEarProjectName = model.getStringProperty("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME"); 
				if (earProjectName.equals(defaultEarProjectName)){
					model.setStringProperty("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME", earProjectName);
					model.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, validateRuntime(model));
				}
			} else {
				model.setStringProperty("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME", earProjectName);
				model.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, validateRuntime(model));
			}
		} else {
			model.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, validateRuntime(model));
		}
		
		// Example: a runtimeName of "WebSphere Application Server v5.1 stub" that matches a
		// descriptor sets the flag, so the jst.java facet version is forced to "1.4".
		if (isV51Runtime) {
			FacetDataModelMap map = (FacetDataModelMap)model.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
			IDataModel fmodel = (IDataModel) map.get("jst.java");
			fmodel.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", "1.4");
		}

		final IDataModelOperation runnable = model.getDefaultOperation();
		try {

			// join blocks until run has finished, so the result and the error field are read only
			// after the operation is complete.
			CreateConnectorProjectJob job = new CreateConnectorProjectJob(runnable);
			job.schedule();
			job.join();

			String statusMessage = NLS.bind(J2CCommandMessages.MSG_CONNECTOR_PROJECT, projectName);
			// A failed operation without an exception is only logged here and does not fail the
			// build; exceptions become a BuildException.
			if (job.getResult().isOK()) {
				statusMessage += CommandMessages.MSG_DONE;
			} else {
				// The job's ExecutionException is thrown here, so the catch below logs the failure
				// and wraps it in a BuildException.
				if (job.error != null) throw job.error;
				statusMessage += CommandMessages.MSG_FAILED;
			}

			J2CCommandLogFacility.logMessage(statusMessage, debug);

		} catch (Exception e) {
			// Any exception lands here, including job.error and an InterruptedException from join.
			// It is logged as a failure and then wrapped.
			String statusMessage = NLS.bind(J2CCommandMessages.MSG_CONNECTOR_PROJECT, projectName);
			statusMessage +=  CommandMessages.MSG_FAILED;  
			J2CCommandLogFacility.logMessage(statusMessage, debug);
			throw new BuildException(e);
		} finally {

			// The model is disposed after both success and failure. The early return comes before
			// the model is created, so it needs no disposal there.
			model.dispose();
		}
    }
    
    /**
     * Returns true when fileName exists as given, with a relative path resolved against the JVM's
     * working directory. Otherwise fileName is treated as a workspace path such as "/Proj/ra.rar";
     * if that file exists, fileName becomes its absolute location.
     */
    private boolean isFileValid() {
    	
    	File file = new File(fileName);
    	if (file.exists()) return true;
    	
    	// fall back to a workspace-relative path
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile containerIFile = workspaceRoot.getFile(new Path(fileName));
		if (containerIFile.exists()){
			this.fileName = containerIFile.getLocation().toOSString();
			return true;
		}
		
		return false;
    }
    
    /**
     * A null runtimeName returns null and leaves the model's default runtime. Otherwise the valid
     * runtime descriptors are scanned for a description exactly equal to the name, and the first
     * match's value is returned. No descriptors, or no match, throws a BuildException.
     */
    private Object validateRuntime(final IDataModel model) {
    	
    	// If a null runtime is supplied let the default be used
    	if (this.runtimeName==null) return null;
    	
    	DataModelPropertyDescriptor[] descriptors = model.getValidPropertyDescriptors(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
    	
    	if (descriptors!=null && descriptors.length > 0) {
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getPropertyDescription().equals(this.runtimeName)){
					if (this.runtimeName.equals(RUNTIME_TYPE_V51_ID) || this.runtimeName.equals(RUNTIME_TYPE_V51_ID_STUB)){
						this.isV51Runtime = true;
					}
					return descriptors[i].getPropertyValue();
				}
			}
    	}
    	
    	throw new BuildException(NLS.bind(CommandMessages.ERR_RUNTIME_NOT_FOUND,this.runtimeName));
    }

	/**
	 * Runs the import operation as an Eclipse job, so execute can schedule it and then join it.
	 */
	class CreateConnectorProjectJob extends Job {
		
		private IDataModelOperation op;
		private ExecutionException error;

		CreateConnectorProjectJob(IDataModelOperation op) {
			super("Import Resource Adapter Job");
			this.op = op;
		}

		protected IStatus run(IProgressMonitor monitor) {
			try {
				op.execute(monitor, null);
			} catch (ExecutionException e) {
				// An ExecutionException is kept and reported as cancel status; the caller rethrows
				// it as a BuildException.
				error = e;
				// The cancel status makes getResult() not OK, which sends execute to the branch
				// that rethrows the stored error.
				return Status.CANCEL_STATUS;
			}
			return Status.OK_STATUS;
		}
	}
}
