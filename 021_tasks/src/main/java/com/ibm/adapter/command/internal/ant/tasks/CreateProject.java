package com.ibm.adapter.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.internal.plugin.CommandLogFacility;
import com.ibm.adapter.command.internal.plugin.CommandMessages;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.JavaProjectFacetCreationDataModelProvider;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class CreateProject extends Task implements ICommandConstants {
	

	// Supported types of projects
	private static final List natures;
	static {
		natures = new ArrayList();
		natures.add("java"); //$NON-NLS-1$
		natures.add("ejb"); //$NON-NLS-1$
		natures.add("web"); //$NON-NLS-1$
	}

	/**
	 * Name of the project to be created
	 */
	private String projectName;

	/**
	 * Type of the project
	 */
	private String projectType;

	/**
	 * Name of the runtime to be associated with the project
	 */
	private String runtimeName;

	/**
	 * Name of the EAR project
	 */
	private String earProjectName;

	/**
	 * add to EAR
	 */
	private boolean addToEAR;
	
	private boolean debug;
	/**
	 * The source folder to be created when a java project is being created. 
	 */
	private String sourceFolder;
	
	public CreateProject() {
		super();
	}

	/**
	 * Blank or whitespace-only values are ignored so an earlier or default value is kept; a null
	 * argument throws NullPointerException.
	 */
	public void setProjectName(String name) {
		name = name.trim();
		if (!name.isEmpty()) {
			projectName = name;
		}
	}

	public void setProjectType(String type) {
		type = type.trim();
		if (!type.isEmpty()) {
			projectType = type;
		}
	}

	public void setRuntimeName(String name) {
		name = name.trim();
		if (!name.isEmpty()) {
			runtimeName = name;
		}
	}

	public void setEARProjectName(String name) {
		name = name.trim();
		if (!name.isEmpty()) {
			earProjectName = name;
		}
	}

	/**
	 * Only "true" or "yes", in any case, turn adding to an EAR on; any other value leaves the
	 * current setting unchanged and never turns it off.
	 */
	public void setAddToEAR(String value) {
		if (value.equalsIgnoreCase("true") ||  //$NON-NLS-1$
				value.equalsIgnoreCase("yes")) { //$NON-NLS-1$
			addToEAR = true;
		}
	}
	
	/**
	 * Unlike the other setters, an empty value is stored, so an empty source folder name is passed
	 * to the Java model.
	 */
	public void setSourceFolder(String name){
		sourceFolder = name.trim();
	}
	
	/**
	 * The Ant property "debug" controls whether messages are logged in debug mode; any value other
	 * than "true" in any case means false.
	 */
	public void init() throws BuildException {
		Hashtable props = getProject().getProperties();
		String debugProperty = (String) props.get("debug"); //$NON-NLS-1$
		if (debugProperty != null)
			debug = Boolean.valueOf(debugProperty).booleanValue();
	}

	/**
	 * Eclipse exceptions are wrapped in BuildException so Ant reports the failure and stops the
	 * target.
	 */
	public void execute() throws BuildException {
		try {
			openOrCreateProject();
		} catch (CoreException e) {
			throw new BuildException(e);
		} catch (ExecutionException e) {
			throw new BuildException(e);
		}
	}
	
	public void openOrCreateProject() throws CoreException, ExecutionException{
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();		
		IProject p = root.getProject(projectName);		
		// An existing project is only opened; type, runtime and EAR settings are not applied to
		// it.
		if(p.exists()){
			p.open(null);
		}
		else{
			// Figure out the type of the project
			int ix = natures.indexOf(projectType
					.toLowerCase());

			IDataModel newProject;
			switch (ix) {
			case 0:
				newProject = createDefaultJavaProjectCreationDataModel();
				break;			
			case 1:
				newProject = createDefaultEjbComponentCreationDataModel();
				break;
			case 2:
				newProject = createDefaultWebComponentCreationDataModel();
				break;
			default:
				String message = NLS.bind(CommandMessages.ERR_TYPE_NOT_SUPPORTED, natures.toString());
				CommandLogFacility.logMessage(message, debug);
				
				Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR,  //$NON-NLS-1$
						message, null);
				throw new CoreException(status);
			}			
			
			// The model is disposed only after its default operation has run; if execute throws,
			// dispose is skipped.
			if(newProject != null) {
				newProject.getDefaultOperation()
					.execute(null, null);
				newProject.dispose();
			}			
		}
	}

	
	/**
	 * Creates the java project creation data model.
	 * 
	 * @return the java project creation data model.
	 */
	public IDataModel createDefaultJavaProjectCreationDataModel() throws CoreException{
		IDataModel dm = DataModelFactory.createDataModel(new JavaProjectFacetCreationDataModelProvider());
		dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME, projectName);
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dm.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		IDataModel javaDM = (IDataModel) map.get("jst.java"); //$NON-NLS-1$
		if(sourceFolder != null){
			javaDM.setProperty("IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME", sourceFolder); //$NON-NLS-1$
		}
		
		return dm;
	}
	
	/**
	 * Creates the EJB project creation data model.
	 * 
	 * @return the EJB project creation data model.
	 */
	public IDataModel createDefaultEjbComponentCreationDataModel() {
		IDataModel dm = DataModelFactory.createDataModel(new EjbFacetProjectCreationDataModelProvider());
		dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME, projectName);
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dm.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		IDataModel ejbProjDM = (IDataModel) map.get("jst.ejb"); //$NON-NLS-1$
		// The EAR flag must be set before setProperties, which reads addToEAR to decide how to
		// fill the EAR and runtime properties.
		ejbProjDM.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", addToEAR); //$NON-NLS-1$
		setProperties(dm, ejbProjDM);
		setFacet("jst.ejb", ejbProjDM); //$NON-NLS-1$
		return dm;
	}

	/**
	 * Creates the web project creation data model.
	 * 
	 * @return the web project creation data model.
	 */
	public IDataModel createDefaultWebComponentCreationDataModel() {
		IDataModel dm = DataModelFactory.createDataModel(new WebFacetProjectCreationDataModelProvider());
		dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_PROJECT_NAME, projectName);			
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dm.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		IDataModel webProjDM = (IDataModel) map.get("jst.web"); //$NON-NLS-1$
		webProjDM.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", addToEAR); //$NON-NLS-1$
		setProperties(dm, webProjDM);
		setFacet("jst.web", webProjDM); //$NON-NLS-1$
		return dm;
	}
	
	
	/**
	 * Setup the proper EAR and runtime properties for the EJB/Web data model.
	 * 
	 * @param dm project creation data model.
	 * @param webEjbDM EJB/Web facet data model.
	 */	
	private void setProperties(IDataModel dm, IDataModel webEjbDM) {
		if (addToEAR) { 
			// When no EAR name is given, it becomes the project name plus "EAR", so "Orders"
			// yields "OrdersEAR"; the field keeps this value for later calls on the same task.
			if (earProjectName == null) { 
				// Derive a default EAR project name from the project name
				earProjectName = projectName + "EAR"; //$NON-NLS-1$
				String currentEARName = webEjbDM.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"); //$NON-NLS-1$
				// The EAR name is set only when the facet model proposes a different name; the
				// runtime is always set.
				if (!earProjectName.equals(currentEARName)) { 
					webEjbDM.setStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME", earProjectName); //$NON-NLS-1$
				}
				dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, getRuntime(dm));
			} else {
				// Point to an existing EAR project 
				webEjbDM.setStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME", earProjectName); //$NON-NLS-1$
				dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, getRuntime(dm));
			}
		} else {
			// Not adding to an EAR - only set the runtime
			dm.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, getRuntime(dm));
		}
	}

	/**
	 * Sets the facet version of the data model to the highest version of the
	 * facet that the target runtime supports.
	 * 
	 * @param facetID id of the facet.
	 * @param dm Faceted data model to be modified.
	 */	
	private void setFacet(String facetID, IDataModel dm) {
		try {
			// This overload throws BuildException when runtimeName matches no runtime; with
			// runtimeName unset there is no runtime and the facet keeps its default version.
			IRuntime runtime = runtimeName == null ? null : getRuntime();
			if (runtime != null) {
				IProjectFacet projectFacet = ProjectFacetsManager.getProjectFacet(facetID);
				List versions = projectFacet.getSortedVersions(true);
				IProjectFacetVersion installable = null;
				// Walking the ascending list from the end selects the highest version the runtime
				// supports; if none is supported the facet version is left at its default.
				for (int j = versions.size() - 1; j >= 0; --j) {
						IProjectFacetVersion facetVersion = (IProjectFacetVersion)versions.get(j);
						if (runtime.supports(facetVersion)) {
							installable = facetVersion;
							break;
						}
				}
				if (installable != null) {
					String version = installable.getVersionString(); 
					dm.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", version); //$NON-NLS-1$
				}
			}
		} catch (Exception e) {
			CommandLogFacility.logMessage(CommandMessages.MSG_FAILED, debug);
			throw new BuildException(e);
		}
	}

	
	/**
	 *  Get runtime definition
	 */	
	private IRuntime getRuntime() {
		Set runtimeSet = RuntimeManager.getRuntimes();
		IRuntime[] runtimeList = (IRuntime[]) runtimeSet.toArray(new IRuntime[runtimeSet.size()]);
		for(int i = 0; i < runtimeList.length; i++){
			// Matching is on the localized name, so the same build file may fail under another
			// locale.
			if(runtimeList[i].getLocalizedName().equals(runtimeName)){
				return runtimeList[i];
			}
		}	
		throw new BuildException(NLS.bind(CommandMessages.ERR_RUNTIME_NOT_FOUND,runtimeName));
	}
	
	/**
	 *  Extract the runtime property for the server we are looking for.
	 * 
	 * @param dm project creation data model
	 * 
	 * @return Runtime target object
	 */
	private Object getRuntime(IDataModel dm) {				
		// With no runtime name the runtime property is set to null rather than failing, which
		// leaves the choice to the data model.
		if (runtimeName == null)
			return null;
		
		// Runtimes are matched by their displayed description, not by id, so the Ant value must
		// equal that text exactly.
		DataModelPropertyDescriptor[] data = dm.getValidPropertyDescriptors(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
		if (data != null && data.length > 0)
			for (int i = 0; i < data.length; i++) {
				if (data[i].getPropertyDescription().equals(runtimeName)) {
					Object target = data[i].getPropertyValue(); 
					return target;
				}
			}
		// A runtime name that matches no valid choice stops the build instead of silently creating
		// a project without a runtime.
		throw new BuildException(NLS.bind(CommandMessages.ERR_RUNTIME_NOT_FOUND,runtimeName));
	}
	
	
	public void checkAnnotationBuilder(String projectName) throws CoreException {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject earProject = root.getProject(projectName);
		IVirtualComponent ejbComponent = (IVirtualComponent) ComponentCore.createComponent(earProject);
		EJBArtifactEdit editEJB = EJBArtifactEdit.getEJBArtifactEditForRead(ejbComponent);
			if (editEJB.getEJBClientJarModule() != null) {
			    IProject targetProject = editEJB.getEJBClientJarModule().getProject();
			    		    
			    // The builder is only added to a client project distinct from the EJB project
			    // itself.
			    if (earProject != targetProject){
			    	addBuilderToProject(targetProject, "com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder"); //$NON-NLS-1$
			    }
			}
			// The read-only artifact edit is released after use; it is not reached if a call above
			// throws.
			editEJB.dispose();
	}
		
	public void addBuilderToProject(IProject project, String builderID) throws CoreException {
		// Get the description.
		IProjectDescription description = project.getProject().getDescription();
		ICommand[] commands = description.getBuildSpec();
		//Add the builder
		ICommand builderCmd = null;	
		boolean found = false;
		// Scanning the build spec first keeps the builder from being added twice when this is
		// called again on the same project.
		for (int i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals(builderID)) {
				found = true;
				break;
			}
		}
		if (!found) {
			//add builder to project
			builderCmd = description.newCommand();
			builderCmd.setBuilderName(builderID);

			// The new array is one longer and existing builders shift right by one, so the added
			// builder runs first: [A, B] becomes [new, A, B].
			ICommand[] newCommands = new ICommand[commands.length + 1];
			// Add it before other builders.
			System.arraycopy(commands, 0, newCommands, 1, commands.length);
			newCommands[0] = builderCmd;
			description.setBuildSpec(newCommands);
			// The changed build spec only takes effect once the description is written back to the
			// project.
			project.getProject().setDescription(description, null);
		}
	}

}
