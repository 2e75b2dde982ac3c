package com.ibm.adapter.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.internal.ErrorFile;
import com.ibm.adapter.command.internal.plugin.CommandLogFacility;
import com.ibm.adapter.command.internal.plugin.CommandMessages;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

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
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * <p>
 * The CreateProjectCommand can be used as an Ant task to generate
 * an EJB, Web or Java Project
 * </p>
 * <p>
 * The <code>CreateProject</code> command is used within the context of an
 * Ant <code>&lt;Task&gt;</code> element. Using the <code>CreateProject</code>
 * command
 * - you can create or open a Project.
 * </p>
 * <p>
 * Use the following <code>&lt;target&gt;</code> for <code>CreateProject</code>
 *   &lt;target name=&quot;CreateProject&quot;&gt;
 * 	&lt;CreateProject projectName=&quot;TestPJ&quot; projectType=&quot;ejb&quot; runtimeName=&quot;bea-82-runtime&quot; addToEAR=&quot;True&quot; EARProjectName=&quot;TestEAR&quot; /&gt;
 *   &lt;/target&gt;
 * </p>
 *
 * <p>
 * The following <code>&lt;target&gt;</code> is for <code>CreateProject</code>
 *   &lt;target name=&quot;CreateProject&quot;&gt;
 * 	&lt;CreateProject projectName=&quot;TestPJ&quot; projectType=&quot;web&quot; runtimeName=&quot;bea-82-runtime&quot; addToEAR=&quot;False&quot; /&gt;
 *   &lt;/target&gt;
 * </p>
 *
 * <p>
 * The following <code>&lt;target&gt;</code> is for <code>CreateProject</code>
 *   &lt;target name=&quot;CreateProject&quot;&gt;
 * 	&lt;CreateProject projectName=&quot;TestPJ&quot; projectType=&quot;java&quot;/&gt;
 *   &lt;/target&gt;
 * </p>
 *
 */
public class CreateProject extends Task implements ICommandConstants {

	// The index of each type selects the project kind in openOrCreateProject
	private static final List natures = new ArrayList();
	static {
		natures.add("java");
		natures.add("ejb");
		natures.add("web");
	}


	private String projectName;

	private String projectType;

	private String runtimeName;

	private String earProjectName;

	private boolean addToEAR;

	private boolean debug;

	public CreateProject() {}



	public void setProjectName(String name) {
		projectName = name;
	}

	public void setProjectType(String type) {
		projectType = type;
	}

	public void setRuntimeName(String name) {
		runtimeName = name;
	}

	public void setEARProjectName(String name) {
		earProjectName = name;
	}

	/**
	 * Only "true" or "yes" in any case sets the flag; any other value leaves it false and never
	 * clears an earlier true. A null value throws NullPointerException.
	 */
	public void setAddToEAR(String value) {
		if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes"))
			addToEAR = true;
	}

	/**
	 * Called by Ant to initialize the command before execution.
	 */
	public void init() throws BuildException {

		Hashtable properties = getProject().getProperties();

		String debugProperty = (String)properties.get("debug");
		if(debugProperty != null)
			debug = Boolean.valueOf(debugProperty).booleanValue();
	}

	/**
	 * Called by Ant to start task execution.
	 * Performs the execution of this command.
	 */
	public void execute() throws BuildException {

		try {
			openOrCreateProject();

		} catch (CoreException ce) {
			// Failures are written to the error file under the Ant project's name and base
			// directory before the build is failed.
			ErrorFile errFile = new ErrorFile();
			errFile.setAntName(this.getProject().getName());
			errFile.setDirName(this.getProject().getBaseDir().toString());
			errFile.log(CommandMessages.MSG_FAILED, ce.getLocalizedMessage());

			throw new BuildException(ce);

		} catch (ExecutionException ee) {
			ErrorFile errFile = new ErrorFile();
			errFile.setAntName(this.getProject().getName());
			errFile.setDirName(this.getProject().getBaseDir().toString());
			errFile.log(CommandMessages.MSG_FAILED, ee.getLocalizedMessage());

			throw new BuildException(ee);
		}
	}


	public void openOrCreateProject() throws CoreException, ExecutionException{
		IDataModel model = null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = root.getProject(projectName);
		// An existing project is only opened, never checked against projectType, so a Web project
		// stays Web even when "ejb" is requested.
		if (project.exists()) {
			// In case project was closed, open it for later
			// consumption.
			
			project.open(null);
		} else {
			// The index into natures picks the case below, so the list order java, ejb, web must
			// match cases 0, 1 and 2. A null projectType throws NullPointerException here.
			int projectTypeNum = natures.indexOf(projectType.toLowerCase());

			switch(projectTypeNum){
				case 0:
					model = createDefaultJavaProjectCreationDataModel();
					break;
				case 1:
					model =  createDefaultEjbComponentCreationDataModel();
					break;
				case 2:
					model =  createDefaultWebComponentCreationDataModel();
					break;
				default:
					String text =  NLS.bind(CommandMessages.ERR_TYPE_NOT_SUPPORTED, natures.toString());
		    		CommandLogFacility.logMessage(text, debug);
					throw new CoreException(new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, text, null));
			}
			
			// The Java case creates the project itself and returns null, so only EJB and Web
			// models reach the default operation.
			if(model != null) {
				model.getDefaultOperation().execute(null, null);
				model.dispose();
			}
		}
	}
	
	/**
	 * Creates a Java Project with the Java nature. The project is created
	 * directly, so no data model is returned.
	 *
	 * @return always <code>null</code>
	 */
	public IDataModel createDefaultJavaProjectCreationDataModel() 
			throws CoreException{
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = root.getProject(projectName);

		// create fails with CoreException if a resource with this name already exists. The caller
		// only gets here after exists() returned false.
		project.create(null);
		project.open(null);

		// Set the caller description to include the Java Nature
		IProjectDescription callerDescription = project.getDescription();

		// Create ID for Java Nature
		String JAVA_NATURE_ID = JavaCore.NATURE_ID;

		// Create string array of the natures being added to the project
		String[] addedNature = new String[1];
		addedNature[0] = JAVA_NATURE_ID;

		// This replaces every nature on the new description, leaving Java as the only one.
		callerDescription.setNatureIds(addedNature);		
		
		project.setDescription(callerDescription, null);

		JavaCore.create(project);

		return null;
	}

	/**
	 * Creates a default EJB Component Creation data model
	 *
	 * @return EJB Component creation data model
	 */
	public IDataModel createDefaultEjbComponentCreationDataModel() {
		IDataModel model = DataModelFactory.createDataModel(new EjbFacetProjectCreationDataModelProvider());
		model.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", projectName);

		FacetDataModelMap map = (FacetDataModelMap) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
		IDataModel ejbInstallModel = (IDataModel)map.get("jst.ejb");
		ejbInstallModel.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", addToEAR);

		setProperties(model, ejbInstallModel);
		return model;
	}


	/**
	 * Creates a default Web Component Creation data model
	 *
	 * @return Web Component creation data model
	 */
	public IDataModel createDefaultWebComponentCreationDataModel() {

		IDataModel model = DataModelFactory.createDataModel(new WebFacetProjectCreationDataModelProvider());
		model.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", projectName);

		//Now deal with overridden values
		FacetDataModelMap map2 = (FacetDataModelMap)model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
		IDataModel webInstallModel = (IDataModel)map2.get("jst.web");
		webInstallModel.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", addToEAR);

		setProperties(model, webInstallModel);
		return model;

	}


	private void setProperties(IDataModel model, IDataModel mainModel){
		if (addToEAR){
			// With no EAR name given, the default is the project name plus "EAR", for example
			// "TestPJ" gives "TestPJEAR". It is set when the model proposes another EAR name; the
			// runtime is always set.
			if(earProjectName == null){
				// This assignment keeps the derived name in the field, so later calls on this task
				// see it as if it had been given.
				earProjectName = projectName+"EAR";
				String ear = mainModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");
				if (!earProjectName.equals(ear)){
					mainModel.setStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME", earProjectName);
				}
				model.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", validateRuntime(model));
			} else {
				mainModel.setStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME", earProjectName);
				model.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", validateRuntime(model));
			}
		} else {
			model.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", validateRuntime(model));
		}
	}

	private Object validateRuntime(IDataModel model) {

		// Without a runtime name the facet runtime is set to null rather than failing.
		if(runtimeName == null)
			return null;

		DataModelPropertyDescriptor[] runtimes = model.getValidPropertyDescriptors("IFacetProjectCreationDataModelProperties.FACET_RUNTIME");
		if(runtimes != null && runtimes.length > 0 ) {
			for (int i=0; i < runtimes.length; i++){
				// Runtimes are matched by exact, case-sensitive display description, and the first
				// match wins.
				if (runtimes[i].getPropertyDescription().equals(runtimeName))
					return runtimes[i].getPropertyValue();
			}
		}

		// Reached on an empty or null descriptor list as well as on no match. This BuildException
		// is not a CoreException, so execute passes it on without writing the error file.
		throw new BuildException( NLS.bind(CommandMessages.ERR_RUNTIME_NOT_FOUND, runtimeName) );
	}

	
	public void  checkAnnotationBuilder(String projectName) throws CoreException {
		
		IProject pj = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		
		IVirtualComponent component = ComponentCore.createComponent(pj);
		
		 // The edit is read-only and must be disposed; an exception from the client-jar lookup
		 // skips the dispose below.
		 EJBArtifactEdit edit = EJBArtifactEdit.getEJBArtifactEditForRead(component);
		 if (edit.getEJBClientJarModule()!=null){
		 IProject ejbProject = edit.getEJBClientJarModule().getProject();
		 // The builder is added only when the client jar lives in a different project from the EJB
		 // project.
		 if ( pj != ejbProject) {
				addBuilderToProject(ejbProject, "com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder");
			 }
		 }
		
		edit.dispose();
	}
	
	
	public void addBuilderToProject(IProject depProject, String builderID)
		    throws CoreException {
	IProjectDescription desc = depProject.getProject().getDescription();
	ICommand[] commands = desc.getBuildSpec();
	boolean found = false;
	// check if the builder is already present on project or not ?
	for (int i = 0; i < commands.length; ++i) {
	    // The builder ID is compared exactly, so a second call with the same ID leaves the build
	    // spec unchanged.
	    if (commands[i].getBuilderName().equals(builderID)) {
		found = true;
		break;
	    }
	}
	// if not found
	if (!found) {
	    // create the new builder command
	    ICommand command = desc.newCommand();
	    command.setBuilderName(builderID);
	    // Create the new commands list
	    ICommand[] nc = new ICommand[commands.length + 1];
	    // Now add the new builder
	    System.arraycopy(commands, 0, nc, 1, commands.length);
	    // The new builder goes first, ahead of the existing builders moved one slot down, so it
	    // runs before them.
	    nc[0] = command;
	    // update project builder list...
	    desc.setBuildSpec(nc);
	    depProject.getProject().setDescription(desc, null);
	}

}
	
}
