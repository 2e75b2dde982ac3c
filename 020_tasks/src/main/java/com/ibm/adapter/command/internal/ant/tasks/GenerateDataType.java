package com.ibm.adapter.command.internal.ant.tasks;

import com.ibm.adapter.command.ICommandConstants;
import com.ibm.adapter.command.PerformImportCommand;
import com.ibm.adapter.command.WriteToWorkspaceCommand;
import com.ibm.adapter.command.internal.CommandContext;
import com.ibm.adapter.command.internal.ErrorFile;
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
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * <p>
 * The GenerateDataTypeCommand creates the data type Java, WSDL, artifact
 * and bindings from an adapter resource
 * </p> 
 * <p>
 * The <code>GenerateDataType</code> command is one of a required sequence of 
 * two commands for creating data types within an adapter module.  The other
 * is the <code>GenerateAdapter</code> command.
 * </p>
 * <p>
 * The <code>GenerateDataType</code> command is used within the context of an
 * Ant <code>&lt;target&gt;</code> element.  Within that <code>&lt;target&gt;</code>
 * element are a number of sub-elements.  The <code>GenerateDataType</code> sub-element
 * requires a set of properties.
 * 
 * Example for a J2C adapter:
 * 
 * <target name="GenerateJ2CDataTypes">
 *	<GenerateDataType>
 *		<PerformImport runInBackground="false">
 *			<ImportProperties resourceNameSpace="http://j2ctest/AtlantaTourism"
 *				includeSubResources="true"
 *				projectName="AtlantaTourism"
 *				includeAllResources="true"
 *				fromAdapterMetadata="imports/AtlantaTourismMetadata.xml"
 *				configurationName="ImportToObjects"
 *			/>
 *		</PerformImport>
 *		<WriteToWorkspace
 *			projectName="AtlantaTourism">
 *			<WriteProperties
 *				generateWSDL="true"
 *				overwriteExisting="true"
 *				generateJava="true"
 *				includeSubResources="true"
 *				writerName="ObjectWriter"
 *			/>
 *		</WriteToWorkspace>
 *	</GenerateDataType>
 * </target>
 * 
 * Example for an EIS Web Service adapter:
 * 
 * <target name="GenerateEISDataTypes">
 *	<GenerateDataType>
 *		<PerformImport runInBackground="false">
 *			<ImportProperties resourceNameSpace="http://eiswstest/AtlantaTourism"
 *				includeSubResources="true"
 *				projectName="AtlantaTourism"
 *				includeAllResources="true"
 *				fromAdapterMetadata="imports/AtlantaTourismMetadata.xml"
 *				configurationName="ImportToXSD"
 *			/>
 *		</PerformImport>
 *		<WriteToWorkspace
 *			projectName="AtlantaTourism">
 *			<WriteProperties
 *				generateWSDL="false"
 *				overwriteExisting="true"
 *				generateJava="true"
 *				includeSubResources="true"
 *				writerName="XSDWriter"
 *			/>
 *		</WriteToWorkspace>
 *	</GenerateDataType>
 * </target>
 * 
 */
public class GenerateDataType extends Task implements ICommandConstants {

	private boolean debug;

	private Map propertyMap;
	private List propertyList;

	
	private WriteProperties writeProperties;
	
	/**
	 * Key in the Ant project references under which one resource set is shared by every task in
	 * the same build.
	 */
	protected static final String SHARED_RESOURCE_SET = "com.ibm.wbit.command.ant.ResourceSet";

	public void init() throws BuildException {
		
		Hashtable properties = null;
		
		// Without an Ant project, an empty table is used so the maps below are still built and
		// execute can run.
		if (getProject() != null ) {
			properties = getProject().getProperties();

		} else {
            properties = new Hashtable();
		}		
		
		propertyMap = new HashMap();
		// The list collects import properties from each PerformImport element, in the order Ant
		// adds them.
		propertyList = new ArrayList();
		
		Object key = null;
		
		// Properties are copied into a new map because execute adds its own entries. Writing them
		// into the project's table would leak them to other tasks.
		for( Iterator i = properties.keySet().iterator(); i.hasNext(); ) {
			
			key = i.next();						
			propertyMap.put(key, properties.get( key ) );
		}
		
		String debugProperty = (String)propertyMap.get("debug");
		if(debugProperty != null)
			debug = Boolean.valueOf(debugProperty).booleanValue();
	}
	
	public void execute() throws BuildException {
	
		 Environment importEnvironment = new Environment( new NullProgressMonitor(), Logger.getLogger("com.ibm.adapter.command") );
		 ImportProperties[] importProperties = (ImportProperties[]) propertyList.toArray( new ImportProperties[ propertyList.size() ] );		 
		 // The keys are the names the commands use to read from the context. The import step and
		 // the write step both get this same map.
		 propertyMap.put( "com.ibm.adapter.framework.api.IImportEnvironment", importEnvironment);
		 propertyMap.put( "com.ibm.adapter.command.ImportProperties", importProperties );
		 propertyMap.put( "com.ibm.adapter.command.WriteProperties", writeProperties );
			
		// The context is built once and shared, so the write step sees whatever the import step
		// leaves in it.
		ICommandContext context = new CommandContext( new NullProgressMonitor(), propertyMap, getResourceSet() );
		
		try {
			CommandLogFacility.logMessage(CommandMessages.MSG_DATA_TYPE_GENERATE, debug);

			PerformImportCommand performImport = new PerformImportCommand();
			WriteToWorkspaceCommand write = new WriteToWorkspaceCommand();

			// Import must run before the write. If the import throws, the write is skipped.
			performImport.execute( null, null, context );			
			write.execute( null, null, context );			
		
		} catch (CoreException ce) {

			// The exception is not re-thrown; only status code 4 is reported as a failure.
        	CommandLogFacility.logMessage(ce.getLocalizedMessage(), debug);
        	
			// A CoreException is never thrown on, so the Ant build goes on after a failure. Only
			// status code 4 writes the error file, and that path needs a non-null Ant project.
			if (ce.getStatus().getCode() == 4) {
				
				CommandLogFacility.logMessage(CommandMessages.MSG_DATA_TYPE_FAILED, debug);
				
				ErrorFile errFile = new ErrorFile();
				errFile.setAntName(this.getProject().getName());
				errFile.setDirName(this.getProject().getBaseDir().toString());
				errFile.log(CommandMessages.MSG_DATA_TYPE_FAILED, ce.getLocalizedMessage());
				
				
			}
        	
	
		}
	}
	
	/**
	 * Sets the ImportProperties on this command.
	 * @param type
	 */	
	public void addConfigured(PerformImport type){

		propertyList.add(type.getProperties());
	}

	/**
	 * Sets the WriteProperties on this command.
	 * @param type
	 */
	public void addConfigured(WriteToWorkspace type){

		// A later WriteToWorkspace element replaces an earlier one. PerformImport elements are
		// added to the list instead.
		writeProperties = type.getProperties();
	}




	private ResourceSet getResourceSet() {
		
		Object resourceSet = null;
		
		if ( getProject() != null ) {
			resourceSet = (ResourceSet) getProject().getReferences().get( SHARED_RESOURCE_SET );
		}
		
		// The first task without a stored set creates one and registers it, so later tasks in the
		// same build reuse the same loaded resources.
		if (resourceSet == null) {
			
			resourceSet = new ResourceSetImpl();
			
			if ( getProject() != null ) {
				getProject().getReferences().put(SHARED_RESOURCE_SET, resourceSet);	
			}
		}

		return (ResourceSet)resourceSet;
	}
}
