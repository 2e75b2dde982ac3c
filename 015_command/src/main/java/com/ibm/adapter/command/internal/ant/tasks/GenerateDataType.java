package com.ibm.adapter.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.PerformImportCommand;
import com.ibm.adapter.command.WriteToWorkspaceCommand;
import com.ibm.adapter.command.internal.CommandContext;
import com.ibm.adapter.command.internal.ICommandContext;
import com.ibm.adapter.command.internal.ant.types.PerformImport;
import com.ibm.adapter.command.internal.ant.types.WriteToWorkspace;
import com.ibm.adapter.command.internal.plugin.CommandLogFacility;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.command.properties.ImportProperties;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.framework.spi.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Calls the PerformImport and WriteToWorkspace commands with the passed-in 
 * parameters.
 *
 */
public class GenerateDataType extends Task implements ICommandConstants {

  /** 
   * Optional boolean parameter that controls whether or not diagnostics messages
   * will be printed during execution
   */
  private boolean debug;
  
  /**
   * The reference key of the ResourceSet for sharing EMF models across Ant Tasks
   */
  protected final static String SHARED_RESOURCE_SET = "com.ibm.wbit.command.ant.ResourceSet";

  /**
   * A Map of context properties passed into the Tasks at runtime from the Task elements within the 
   * Ant build file.  Each property is a key/value pair.
   */
  private Map propertyMap;
  /**
   * A List of import properties passed into the Task at runtime.
   */
  private List propertyList;

  /**
   * The write properties passed into the Task at runtime.
   */
  private WriteProperties writeProperties;

  /**
   * Ant calls this before any nested element is added, so the list must be created here before
   * addConfigured adds to it.
   */
  public void init() throws BuildException {
    
    Hashtable propertyTable = null;
    if (getProject() != null) { //
      propertyTable = getProject().getProperties();
    } else { // The Task may run without an Ant project.
      propertyTable = new Hashtable();
    }
    
    //Initialize all private instance variables defining import and write properties used later on by two commands
    propertyMap = new HashMap();
    propertyList = new ArrayList();
    
    // Every Ant property is copied into the context map, so commands can read any build property
    // by name.
    Object nextKey = null;
    Iterator i = propertyTable.keySet().iterator();
    while (i.hasNext()) {
      nextKey = i.next();
      propertyMap.put(nextKey, propertyTable.get(nextKey));
    }
    
    String debugKey = "debug";
    String debugString = (String)propertyMap.get(debugKey);
    if (debugString != null) {
       debug = Boolean.valueOf(debugString).booleanValue();
    }
  }

  public void execute() throws BuildException
  {

    Environment env = new Environment(new NullProgressMonitor(), Logger.getLogger("com.ibm.adapter.command"));
    // A nested element whose properties are not ImportProperties would throw ArrayStoreException
    // here.
    Object[] importProperties = propertyList.toArray(new ImportProperties[propertyList.size()]);
    propertyMap.put("com.ibm.adapter.framework.api.IImportEnvironment", env);
    propertyMap.put("com.ibm.adapter.command.ImportProperties", importProperties);
    // These keys are written after the Ant properties are copied, so a build property with the
    // same name is overwritten.
    propertyMap.put("com.ibm.adapter.command.WriteProperties", writeProperties);

    // Create an instance of a command context
    ICommandContext cmdContext = new CommandContext(new NullProgressMonitor(), propertyMap, 
      getResourceSet());
    
    try
    {
      // Instantiate commands and execute
      CommandLogFacility.logMessage(CommandMessages.MSG_DATA_TYPE_GENERATE, debug);
      PerformImportCommand performImports = new PerformImportCommand();
      WriteToWorkspaceCommand writeToWorkspace = new WriteToWorkspaceCommand();
      // The write runs only after the import returns without an error.
      performImports.execute(null, null, cmdContext);
      writeToWorkspace.execute(null, null, cmdContext);
    } catch (CoreException ce) {
      // A CoreException is logged but not rethrown, so the build carries on after a failed import
      // or write.
      CommandLogFacility.logMessage(ce.getLocalizedMessage(), debug);
      if (ce.getStatus().getCode() == IStatus.ERROR){
        CommandLogFacility.logMessage(CommandMessages.MSG_DATA_TYPE_FAILED, debug);
      }
    }
  }
  
   
  public void addConfigured(PerformImport x) {
    propertyList.add(x.getProperties());
  }
  
  /**
   * Only the last WriteToWorkspace element is kept.
   */
  public void addConfigured(WriteToWorkspace x) {
    writeProperties = x.getProperties();
  }

  /**
   * One ResourceSet is stored in the Ant project references, so EMF models loaded by one task are
   * reused by later tasks in the same build. Without a project, a new set is made on every call.
   */
  private ResourceSet getResourceSet() {
    Object j2eeShared = null;
    if (getProject() != null) { // The Task may run without an Ant project.
      j2eeShared = (ResourceSet) getProject().getReferences().get(
        SHARED_RESOURCE_SET);
    }
    if (j2eeShared == null) {
      j2eeShared = new ResourceSetImpl();
      if (getProject() != null) { // The Task may run without an Ant project.
        getProject().getReferences().put(SHARED_RESOURCE_SET, j2eeShared);
      }
    }
    return (ResourceSet) j2eeShared;
  }

}
