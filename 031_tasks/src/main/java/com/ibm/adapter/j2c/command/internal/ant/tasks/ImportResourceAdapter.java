/*
 * An Ant task that imports a resource adapter archive into a new connector project in the Eclipse
 * workspace, and does nothing when a project of that name already exists. Setters fill the fields
 * that execute reads. execute finds the archive in the file system, then in the workspace, builds
 * a connector import data model, picks the facet runtime whose description matches, and can also
 * ask for the project to be added to an EAR. It then runs the model's default operation in a
 * workspace job and waits for it. The job hands any ExecutionException back through a field that
 * execute reads after join.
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
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ImportResourceAdapter extends Task implements ICommandConstants
{
    /**
     * Set in execute from the Ant project's "debug" property and passed to each log call.
     */
    private boolean debug;

    /**
     * Stays false unless setAddToEAR receives "true" or "yes".
     */
    private boolean addToEAR;

    private String projectName;

    private String fileName;

    private String runtimeName;

    /**
     * When this is null and addToEAR is set, execute fills it with projectName plus "EAR", so
     * "MyRA" becomes "MyRAEAR".
     */
    private String earProjectName;

    public ImportResourceAdapter()
    {

    }

    public void setConnectorModule(String value)
    {
        this.projectName = value;
    }

    public void setConnectorFile(String value)
    {
        this.fileName = value;
    }

    public void setTargetRuntime(String value)
    {
        this.runtimeName = value;
    }

    public void setEARProjectName(String value)
    {
        this.earProjectName = value;
    }

    /**
     * The match ignores case. Any other value, such as "no", leaves the flag as it was and does
     * not reset it.
     */
    public void setAddToEAR(String value)
    {
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes"))
        {
            addToEAR = true;
        }
    }

    /**
     * (overridden)
     * 
     * @see Task#execute()
     */
    public void execute() throws BuildException
    {
        String debugProperty = getProject().getProperty("debug");
        // A missing property leaves debug unchanged. Boolean.valueOf gives true only for "true",
        // in any case.
        if (debugProperty != null)
        {
            this.debug = Boolean.valueOf(debugProperty).booleanValue();
        }

        // Get Connector project in workspace if it exists
        IProject raProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        // If the project already exists, the task returns without checking the file or the
        // runtime.
        if (!raProject.exists())
        {
            // Check if *.rar is valid
            if (!isFileValid())
            {
                // isFileValid may rewrite fileName to the workspace file's OS location, so it must
                // run before FILE_NAME is set below.
                String errorMessage = NLS.bind(CommandMessages.ERR_FILE_NOT_FOUND, fileName);
                throw new BuildException(errorMessage);
            }
            // Import the connector file into a new connector project
            IDataModel dataModel = DataModelFactory.createDataModel(
                    new ConnectorComponentImportDataModelProvider());
            dataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", fileName);
            dataModel.setProperty(
                    "IJ2EEComponentImportDataModelProperties.PROJECT_NAME", projectName);
            // validateRuntime throws a BuildException when no runtime matches, so that failure
            // comes before any project is created.
            dataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME",
                    validateRuntime(dataModel));
            if (addToEAR)
            {
                if (earProjectName == null)
                {
                    earProjectName = new StringBuffer(
                    String.valueOf(projectName)).append("EAR").toString();
                }
                dataModel.setBooleanProperty(
                        "IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", addToEAR);
                dataModel
                        .setStringProperty(
                                "IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME",
                                earProjectName);
            }
            IDataModelOperation op = dataModel.getDefaultOperation();

            String message = null;
            try
            {
                // join blocks the Ant thread until run returns, so job.error and getResult are
                // read only after the operation has finished.
                CreateConnectorProjectJob job = new CreateConnectorProjectJob(op);
                job.schedule();
                job.join();
                if (job.error != null)
                {
                    // The catch below also catches this BuildException, so the failure is logged
                    // and the build fails with a BuildException that wraps this one.
                    throw new BuildException(job.error);
                }
                // Any other failed job is only logged as failed; the build is not stopped. Only an
                // exception thrown here fails the build.
                if (job.getResult().isOK())
                {
                    message = new StringBuffer(NLS.bind(
                            J2CCommandMessages.MSG_CONNECTOR_PROJECT, projectName)).append(
                            CommandMessages.MSG_DONE).toString();
                }
                else
                    message = new StringBuffer(NLS.bind(
                            J2CCommandMessages.MSG_CONNECTOR_PROJECT, projectName)).append(
                            CommandMessages.MSG_FAILED).toString();
                J2CCommandLogFacility.logMessage(message, this.debug);

            }
            catch (Exception e)
            {
                message = new StringBuffer(NLS.bind(J2CCommandMessages.MSG_CONNECTOR_PROJECT,
                        projectName)).append(CommandMessages.MSG_FAILED).toString();
                J2CCommandLogFacility.logMessage(message, this.debug);
                throw new BuildException(e);
            }
            finally
            {
                // The data model is disposed whether the import succeeds, fails or throws.
                dataModel.dispose();
            }

        }
    }

    /**
     * Validate the *.rar. It must exist
     * 
     * @return true if the file exists in the file system or the workspace
     */
    private boolean isFileValid()
    {
        // A relative path resolves against the process working directory first.
        File sourceFile = new File(fileName);
        if (sourceFile.exists())
        {
            return true;
        }
        IWorkspaceRoot workRoot = ResourcesPlugin.getWorkspace().getRoot();
        // The workspace lookup takes a workspace-relative path such as "/RAProject/adapter.rar".
        IFile sourceIFile = workRoot.getFile(new Path(fileName));
        if (sourceIFile.exists())
        {
            fileName = sourceIFile.getLocation().toOSString();

            return true;
        }
        return false;
    }

    /**
     * Validates the runtime
     * 
     * @param dataModel
     * @return the property value of the runtime matching the target runtime name
     */
    private Object validateRuntime(IDataModel dataModel)
    {
        // The valid runtimes for the facet property are searched in order. The first descriptor
        // whose description equals runtimeName exactly, case included, gives the value. A null or
        // empty array goes straight to the error.
        DataModelPropertyDescriptor[] descriptors = dataModel.getValidPropertyDescriptors("IFacetProjectCreationDataModelProperties.FACET_RUNTIME");
        if (descriptors != null && descriptors.length > 0)
        {
            for (int i = 0; i < descriptors.length; i++)
            {
                if (descriptors[i].getPropertyDescription().equals(runtimeName))
                {
                    return descriptors[i].getPropertyValue();
                }
            }
        }

        String errorMessage = NLS.bind(CommandMessages.ERR_RUNTIME_NOT_FOUND, runtimeName);
        throw new BuildException(errorMessage);
    }

    class CreateConnectorProjectJob extends Job
    {

        /**
         * This is the data model's default operation, executed once in run.
         */
        private IDataModelOperation op;

        /**
         * Stays null unless op.execute throws. execute reads it after join.
         */
        private ExecutionException error;

        /**
         * @param op
         */
        CreateConnectorProjectJob(IDataModelOperation op)
        {
            super("Import Resource Adapter Job"); //$NON-NLS-1$
            this.op = op;
        }

        /**
         * (overridden)
         * 
         * @see Job#run(org.eclipse.core.runtime.IProgressMonitor)
         */
        protected IStatus run(IProgressMonitor monitor)
        {
            try
            {
                // The second argument is the adaptable info, passed as null.
                op.execute(monitor, null);
            }
            catch (ExecutionException e)
            {
                // An ExecutionException is kept for the caller, which fails the build with it.
                error = e;
                // CANCEL_STATUS is not OK, but execute checks error first, so this status never
                // reaches the isOK branch.
                return Status.CANCEL_STATUS;

            }
            return Status.OK_STATUS;
        }
    }
}
