/*
 * Ant task that opens a named workspace project if it already exists, or otherwise creates it as a
 * Java, EJB or Web project. The setters take the task attributes, and init reads the debug flag
 * from the Ant project properties. execute runs openOrCreateProject and turns its checked
 * exceptions into BuildException. Java projects are created directly with the Java nature. EJB and
 * Web projects are built from a facet creation data model, whose runtime is matched by its
 * description and whose default operation is then run and disposed. The two public helpers at the
 * end put a builder first in a build spec, and execute does not call them.
 */
package com.ibm.adapter.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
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
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Create a Project of type Java, EJB or Web using passed in attributes.  
 * <p>
 * Note: If the project already exists in the workspace, methods will simply
 * do a project.open()
 *
 */
public class CreateProject  extends Task implements ICommandConstants {
  
  //Private instance members
  private String projectName;
  private String projectType;
  private String runtimeName;
  private String earProjectName;
  private boolean addToEAR;
  /**
   * Stays false unless the Ant property "debug" parses as true; it is passed to each log call.
   */
  private boolean debug = false;
  
  /**
   * A type's position in this list picks the creation path in openOrCreateProject, so the order
   * must match switch cases 0, 1 and 2. The list's toString also supplies the supported types in
   * the error message.
   */
  private static final List natures = new ArrayList();
  static {
    natures.add("java");
    natures.add("ejb");
    natures.add("web");
  }
  
  public CreateProject() {
  }
  
  public void setProjectName(String value) {
    projectName = value;
  }
  
  public void setProjectType(String value) {
    projectType = value;
  }
  
  public void setRuntimeName(String value) {
    runtimeName = value;
  }
  
  public void setEARProjectName(String value) {
    earProjectName = value;
  }
  
  /**
   * Only "true" or "yes", in any letter case, set the flag, and no value clears it, so it keeps
   * its default of false unless one of those words is given.
   */
  public void setAddToEAR(String value) {
    if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes")) {
      addToEAR = true;
    }
  }

  /*
   *  (non-Javadoc)
   * @see org.apache.tools.ant.Task#init()
   */
  public void init() throws BuildException {
    // Reads the build's properties so the flag is set before execute runs.
    Hashtable propertyTable = getProject().getProperties();
    
    // Set the debug flag
    String debugKey = "debug";
    String debugString = (String) propertyTable.get(debugKey);
    if (debugString != null) {
       // Boolean.valueOf accepts only "true", ignoring case, so "TRUE" gives true while "yes" or
       // "1" give false.
       debug = Boolean.valueOf(debugString).booleanValue();
    }
  }

  public void execute() throws BuildException {

    try {
      // Wrapping each checked exception in a BuildException makes Ant halt the build on failure.
      openOrCreateProject();
    }
    catch (CoreException ce) {
      // Throw a BuildException so the build will halt.
      throw new BuildException(ce);
    } catch (ExecutionException ee) {
  // Throw a BuildException so the build will halt.
      throw new BuildException(ee);
    }
  }

  /**
   * Returns after opening an existing project, or creates a new one through a per-type builder.
   * Only the EJB and Web builders return a model whose default operation still has to run.
   */
  public void openOrCreateProject() throws CoreException, ExecutionException {
    
    // Get workspace root
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    IProject project = root.getProject(projectName);
    
    // If the project already exists in the workspace, just open it
    if (project.exists()) {
      
      // An existing project is only opened: its type, runtime and EAR attributes are not checked
      // or applied.
      project.open(null);
      return;
    }
    
    // Project does not exist so create it
    IDataModel model = null;
    // Example: "EJB" is lowercased to "ejb", which has index 1 and goes to the EJB builder. "ear"
    // gives -1 and reaches the default case.
    int index = natures.indexOf(projectType.toLowerCase());
    switch (index) {
      case 0: // Java
        model = createDefaultJavaProjectCreationDataModel();
        break;
      case 1: // EJB
        model = createDefaultEjbComponentCreationDataModel();
        break;
      case 2: // Web
        model = createDefaultWebComponentCreationDataModel();
        break;
      default: {
        String msg = NLS.bind(CommandMessages.ERR_TYPE_NOT_SUPPORTED, natures.toString());
        CommandLogFacility.logMessage(msg, debug);
        // ERROR is used both as the severity and as the status code, and the message lists the
        // supported types.
        Status status = new Status(Status.ERROR, "com.ibm.adapter.command", Status.ERROR, msg, null);
        throw new CoreException(status);
        }
    }

    // Execute the project creation operation (the Java project is already created)
    if (model != null) {
      // The Java path returns null and has already created its project, so only the EJB and Web
      // models reach this operation. It runs with a null monitor and null info.
      IDataModelOperation op = model.getDefaultOperation();
      op.execute(null, null);
      
      //After project is successfully created, dispose of the model object
      model.dispose();
    }
  }
  
  
  /**
   * The project must be opened before getDescription, which Eclipse allows only on open projects.
   * Setting the nature IDs replaces any existing natures with the Java nature alone. Returning
   * null tells the caller there is no operation left to run.
   */
  public IDataModel createDefaultJavaProjectCreationDataModel() throws CoreException {
    
    //Create a plain Java project directly; no data model is needed
    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    IProject project = workspaceRoot.getProject(projectName);
    project.create(null);
    project.open(null);
    IProjectDescription desc = project.getDescription();
    desc.setNatureIds(new String[] { JavaCore.NATURE_ID }); //Add the Java nature
    project.setDescription(desc, null);
    JavaCore.create(project);
    
    return null;
  }


  /**
   * Sets the project name and the ADD_TO_EAR flag on the jst.ejb facet sub-model. The EAR name is
   * set only when the flag is on and a name was given. If no runtime matches runtimeName,
   * validateRuntime throws before the model is returned.
   */
  public IDataModel createDefaultEjbComponentCreationDataModel() {

    // Set the values
    IDataModel dataModel = null;
    dataModel = DataModelFactory.createDataModel(new EjbFacetProjectCreationDataModelProvider());
    dataModel.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", projectName);
    FacetDataModelMap map = (FacetDataModelMap)dataModel.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
    IDataModel ejbDataModel = (IDataModel)map.get("jst.ejb");
    ejbDataModel.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", addToEAR);
    if (addToEAR && earProjectName != null) {
      ejbDataModel.setStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME",
        earProjectName);
    }
    Object runtime = validateRuntime(dataModel);
    dataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", runtime);
    return dataModel;
  }
  
  /**
   * Builds the model the same way as the EJB builder, but for the jst.web facet.
   */
  public IDataModel createDefaultWebComponentCreationDataModel() {
    
    // Set the values
    IDataModel dataModel = null;
    dataModel = DataModelFactory.createDataModel(new WebFacetProjectCreationDataModelProvider());
    dataModel.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", projectName);
    FacetDataModelMap map = (FacetDataModelMap)dataModel.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
    IDataModel webDataModel = (IDataModel)map.get("jst.web");
    webDataModel.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", addToEAR);
    if (addToEAR && earProjectName != null) {
      webDataModel.setStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME",
        earProjectName);
    }
    Object runtime = validateRuntime(dataModel);
    dataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", runtime);
    
    return dataModel;
  }

  
  /**
   * Returns the value of the first valid runtime descriptor whose description equals runtimeName
   * exactly. A null runtimeName never matches, so it ends in the exception.
   */
  private Object validateRuntime(IDataModel dataModel) {
    
    DataModelPropertyDescriptor[] desc = dataModel.getValidPropertyDescriptors("IFacetProjectCreationDataModelProperties.FACET_RUNTIME");
    if (desc != null && desc.length > 0) {
      for (int i = 0; i < desc.length; i++) {
        if (desc[i].getPropertyDescription().equals(runtimeName)) {
          return desc[i].getPropertyValue();
        }
      }
    }
    // Thrown as BuildException, not CoreException, so it passes unwrapped through
    // openOrCreateProject and stops the Ant build directly.
    throw new BuildException(NLS.bind(CommandMessages.ERR_RUNTIME_NOT_FOUND, runtimeName));
  }
  
  /**
   * Adds the AnnotationBuilder to the EJB client project of the given project, if it has one.
   * @throws CoreException
   */
  public void checkAnnotationBuilder(String javaPjtName) throws CoreException {
    
    IProject jee = ResourcesPlugin.getWorkspace().getRoot().getProject(javaPjtName);
    IVirtualComponent c = ComponentCore.createComponent(jee);
    EJBArtifactEdit earArtifactEdit = EJBArtifactEdit.getEJBArtifactEditForRead(c);
    
      // The builder is added only when the client jar module lives in a different project. p1 !=
      // p2 compares the project references.
      if (earArtifactEdit.getEJBClientJarModule() != null) {
        IVirtualComponent ejbClientComp = earArtifactEdit.getEJBClientJarModule();
        IProject p2 =  ejbClientComp.getProject();
        IProject p1 =  jee;
        if (p1 != p2) {
          addBuilderToProject(p2, "com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder");
        }
      }
    
    // Releases the read-only artifact edit taken above.
    earArtifactEdit.dispose();
  }
  
  
  /**
   * Adds builderID to the project's build spec at most once and puts it first, so it runs before
   * the existing builders.
   */
  public void addBuilderToProject(IProject project, String builderID) throws CoreException {
    
    IProjectDescription desc = project.getProject().getDescription();
    ICommand[] commands = desc.getBuildSpec();
    boolean found = false;

    // A builder whose name is already present leaves the description untouched.
    for (int i = 0; i < commands.length; ++i) {
      if (commands[i].getBuilderName().equals(builderID)) {
        found = true;
        break;
      }
    }
    if (!found) { 
      //add builder to project
      ICommand command = desc.newCommand();
      command.setBuilderName(builderID);
      // Example: with 2 existing commands, nc has length 3. The old commands are copied into slots
      // 1 and 2, and the new one goes into slot 0.
      ICommand[] nc = new ICommand[commands.length + 1];
      // Add it first
      System.arraycopy(commands, 0, nc, 1, commands.length);
      nc[0] = command;
      desc.setBuildSpec(nc);
      project.getProject().setDescription(desc, null);
    }
  }
  
}
