package com.ibm.adapter.j2c.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.j2c.command.ResourceAdapterListener;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandLogFacility;
import com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.common.project.facet.JavaFacetUtils;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * The Ant Task responsible for importing a Resource Adapter into a Connector Project.
 */
public class ImportResourceAdapter extends Task implements ICommandConstants {
	
	/**
	 * Runtime name constants kept for reference; runtimes are matched by localized name in
	 * getRuntime, not by these values.
	 */
	public static final String RUNTIME_TYPE_V51_ID = "WebSphere Application Server v5.1";
	
	public static final String RUNTIME_TYPE_V51_ID_STUB = "WebSphere Application Server v5.1 stub";
	
    private boolean debug;
    
    // A boolean to indicate whether the current workspace runtime is v5.1
    private boolean isV51Runtime;
    
	private boolean addToEAR = false;
    
    // The name of the Connector Project and EAR
	private String projectName;
	private String fileName;
	private String runtimeName;
	
	private String earProjectName;
	
	public void setConnectorModule(String connectorModule) {
	    this.projectName = connectorModule;
	}
	
	public void setConnectorFile(String connectorFile) {
	    this.fileName = connectorFile;
	}

	public void setTargetRuntime(String targetRuntime) {
	    this.runtimeName = targetRuntime;
	}

	public void setEARProjectName(String earProject) {
	    this.earProjectName = earProject;
	}

	/**
	 * Only "true" or "yes" (any case) enable it; other values leave the current setting, and it is
	 * never reset to false. A null argument throws.
	 */
	public void setAddToEAR(String addToEAR) {
	    if (addToEAR.equalsIgnoreCase("true") || 
			addToEAR.equalsIgnoreCase("yes")) {
			
			this.addToEAR = true;
			
	    }
	}

	/**
     * Run the Ant Task
     * 
     * @throws org.apache.tools.ant.BuildException
     */
    public void execute() throws BuildException {
        
        String debugValue = getProject().getProperty("debug");
        if (debugValue != null) {
			debug = Boolean.valueOf(debugValue).booleanValue();
        }
        
        // getProject only returns a handle; existence is checked next, and an existing project is
        // left untouched with no import done.
        IProject connectorProject = ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectName);
        
        // don't overwrite the connector module if one by the name
        // already exists
        
        if (!connectorProject.exists()) {
            
            // check for file existence
            if (!isFileValid()) {
                throw new BuildException(NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, this.fileName));
            }
            
            // determine target server runtime
            IRuntime targetRuntime = getRuntime();             
            
            // create the RA project
            IDataModel destModel = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
            IDataModelOperation op = null;
            
            // Property names are passed as literal strings rather than constants; they must match
            // the keys the provider declares exactly.
            destModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", this.fileName);
            destModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", this.projectName);
            
            destModel.setBooleanProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", this.addToEAR);
            if (this.addToEAR) {
                // With no EAR name given the default is the project name plus "EAR", e.g. "MyRA"
                // gives "MyRAEAR". The EAR name is set where the model derived another one; the
                // runtime is always set.
                if (this.earProjectName == null) {
                    this.earProjectName = this.projectName + "EAR";
                    String earProjectName2 = destModel.getStringProperty("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME");
                    
                    if (!earProjectName.equals(earProjectName2)) {
                        destModel.setStringProperty("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME", this.earProjectName);
                    } 
      				destModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, 
      									  targetRuntime);  
                } else {
                    destModel.setStringProperty("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME", this.earProjectName);
                    
      				destModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, 
      									  			   			 targetRuntime);  
                }
            } else {
  				destModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME,
  									  targetRuntime);  
            }
 
            op = destModel.getDefaultOperation();
           
			try {

				// The list is sorted ascending, so scanning from the end finds the highest version
				// the runtime supports first.
				List javaVersions = JavaFacetUtils.JAVA_FACET.getSortedVersions(true);
				IProjectFacetVersion javaVersion = null;
				
				// Pick the highest Java facet version the target runtime supports
				for (int index = javaVersions.size()-1; targetRuntime != null && index >= 0; index--) { 

					IProjectFacetVersion facetVersion = (IProjectFacetVersion) javaVersions.get(index);
					if (targetRuntime.supports(facetVersion)) {

						javaVersion = facetVersion;
						break;					
					}	    
				
				}
	
				// If no version is supported the Java facet keeps the model's default version.
				if (javaVersion != null) {
				
				    // if a supported java version was found, set it on the java facet
				    IFacetProjectCreationDataModelProperties.FacetDataModelMap map = 
				    												(IFacetProjectCreationDataModelProperties.FacetDataModelMap)
				    												destModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
				    
				    IDataModel javaFacetDataModel = (IDataModel) map.get("jst.java");	
					
				    javaFacetDataModel.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", javaVersion.getVersionString());
				}
				
				// Set before the job runs so the listener can attribute events from the import to
				// this project.
				ResourceAdapterListener.getInstance().setConnectorProjectName(this.projectName);
				
                // run the import as a job and wait until it is done
				final CreateConnectorProjectJob job = new CreateConnectorProjectJob(op);
				
				// join blocks the Ant thread until the job ends, so the result check and dispose
				// below see the finished import.
				job.schedule();
				job.join();

				String doneOrFailed;
				// A failed import without an exception only logs a failure message; an exception
				// of the import fails the build.
				if(job.getResult().isOK()) {
					doneOrFailed = CommandMessages.MSG_DONE;
				} else {
					if (job.error != null) throw job.error;
					doneOrFailed = CommandMessages.MSG_FAILED;
				}

				
			    J2CCommandLogFacility.logMessage(NLS.bind(J2CCommandMessages.MSG_CONNECTOR_PROJECT, 
														this.projectName)+doneOrFailed, 
                                                 		this.debug);
			
			} catch (Exception e) {
				
			    String doneOrFailed = null;
			    doneOrFailed = CommandMessages.MSG_FAILED;
				J2CCommandLogFacility.logMessage(NLS.bind(J2CCommandMessages.MSG_CONNECTOR_PROJECT, 
					    								  this.projectName)+doneOrFailed, 
	                                             		 this.debug);
			    // Any exception from facet lookup, scheduling or join fails the build after
			    // logging.
			    throw new BuildException(e);
				
			} finally {
				// Dispose runs whether or not the import succeeded.
				destModel.dispose();				
			}
			                
            
        }
    }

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
				return Status.OK_STATUS;
			} catch (ExecutionException e) {
				// An ExecutionException is kept and reported as cancel status; execute rethrows it
				// as a BuildException.
				error = e;
				return Status.CANCEL_STATUS;
			}
        }
    }

    /**
     * Checks the file system first, then the workspace; a workspace hit rewrites fileName to its
     * absolute OS path, since the import model needs a real file location.
     */
    private boolean isFileValid() {

        boolean ok = false; // assume not OK
        
        // check to see if the file exists either on the file system or in the workspace
    	File file = new File(this.fileName);    
        
        if (file.exists()) {      
            ok = true;
        } else {            
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot(); 
            IPath path = new Path(this.fileName);
            IFile rarFile = root.getFile(path);
            if (rarFile.exists()) {
				this.fileName = rarFile.getLocation().toOSString(); // make the fileName the full path to the rar in the workspace
				ok = true;
            }
        }
        
        return ok;
        
    }

    
    /**
     * Runtime names must match the localized name exactly; an unknown name fails the build before
     * any project is created. Without a name the default is used (null).
     */
    private IRuntime getRuntime() {
        
        IRuntime serverRuntime = null;
        if (this.runtimeName == null) return null;
        
        // get all runtimes defined in the workspace 
        Set runtimesSet = RuntimeManager.getRuntimes();
        IRuntime[] runtimesArray = (IRuntime[])runtimesSet.toArray(new IRuntime[runtimesSet.size()]);

        // go through and compare the runtime and name
        for (int i = 0; i < runtimesArray.length; i++) {
            if (runtimesArray[i].getLocalizedName().equals(this.runtimeName)) {
				serverRuntime = runtimesArray[i];
				break;
            }
        }
        
        // If we didn't find the runtime the user specified, throw an exception
        if (serverRuntime == null) {
            throw new BuildException(NLS.bind(CommandMessages.ERR_RUNTIME_NOT_FOUND, 
												  this.runtimeName));
        }
        
        return serverRuntime;
    }

    /**
     * Matches by descriptor description instead of the runtime list; a null name returns null
     * rather than failing.
     */
    private Object validateRuntime(IDataModel destModel) {
        
        if (this.runtimeName == null) {
            return null;
        }
        
        DataModelPropertyDescriptor[] descrs =
            destModel.getValidPropertyDescriptors(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
        if ((descrs != null) && (descrs.length > 0)) {
            for (int i = 0; i < descrs.length; i++) {
                if (descrs[i].getPropertyDescription().equals(this.runtimeName)) {
					return descrs[i].getPropertyValue();
                }
            }
        }
        
        // If we didn't find the runtime the user specified, throw an exception
        throw new BuildException(NLS.bind(CommandMessages.ERR_RUNTIME_NOT_FOUND, 
											  this.runtimeName));

    }

}
