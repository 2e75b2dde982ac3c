package com.ibm.adapter.command;

import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.env.uri.URI;
import com.ibm.etools.j2ee.common.CommonPackage;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.wtp.emf.common.deploy.ICommand;
import com.ibm.wtp.emf.common.deploy.ICommandContext;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * Writes the import result left by a previous command in the sequence into the workspace through a
 * writer looked up by name.
 */
public class WriteToWorkspaceCommand extends Command implements ICommand {
	
	private boolean DEBUG = false;
	
	/**
	 * Constructor for WriteToWorkspaceCommand.
	 */
	public WriteToWorkspaceCommand() {
		super();
	}

	public void init(Object[] objs) {
		//We dont need to do anything here...
	}

	/**
	 * @see ICommand#execute(IResource, IResourceDelta, ICommandContext)
	 */
	public boolean execute(IResource resource, IResourceDelta delta, ICommandContext context) throws CoreException {
	    
	    //Setup common variables based on the configuration properties
		Map map = context.getConfigurationProperties();
		String debug = (String)map.get("debug");
		if(debug != null){
		    // Only "true" (ignoring case) enables debug output.
		    DEBUG = Boolean.valueOf(debug).booleanValue(); 
		}
	    
		try
		{
			//Is the properties container thru '-ConfigurationProperties' or was it passed by a previous command in the sequence.
			if(writeProperties == null){
			    // A WriteProperties object passed by an earlier command is kept. The configuration
			    // map is consulted only when none is present.
			    writeProperties = (WriteProperties)map.get("WRWProperties");
			}
			writeToWorkspace(importResult);
		}
		finally
		{
			// Cleared even when the write fails, so a later sequence never writes or iterates on a
			// stale result.
			importResult = null;
		}
		return true;
	}
	
	private void writeToWorkspace(IImportResult result) throws CoreException{
		//Create the QName of the writer
		QName writerName = CommonPackage.eINSTANCE.getCommonFactory().createQName();
		writerName.setCombinedQName(writeProperties.getType());
		//Get registry
		IImportRegistry registry = RegistryFactory.getFactory().getImportRegistry();
		//Get the writer
		IWorkspaceResourceWriter writer = null;
		try
		{
			writer = registry.getWorkspaceResourceWriterByName(writerName);
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_RETRIEVING_WRITER,new String[]{writerName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);
		}
		//Get the writer properties by initializing the writer
		IPropertyGroup writerProperties = null;
		try
		{
			// Initializing the writer with the import result is what produces the property group
			// that the values below are set on.
			writerProperties = writer.initialize(environment,result);
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_INITIALIZING_WRITER,new String[]{writerName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);
		}
		//Get the writer properties from the properties container (Could have been passed via the extension point or by previous command in the sequence)
		LinkedHashMap map = writeProperties.getWriterProperties();
		Iterator iter = map.keySet().iterator();
		// Each configured name must exist in the writer's properties. An unknown name makes
		// getProperty's result null and fails on setValueAsString.
		while(iter.hasNext()){
			//Get the key (name of the property)
			String propName = (String)iter.next();
			//Get the property value
			String propValue  = (String)map.get(propName);	
			//Get the property from the writer properties
			ISingleValuedProperty p = (ISingleValuedProperty)writerProperties.getProperty(new Path(propName));
			try
			{
				p.setValueAsString(propValue);
			}
			//Only an error status aborts; other statuses are ignored
			catch(CoreException x1){
				// A CoreException whose status severity is not IStatus.ERROR, such as a warning, is
				// dropped and the loop goes on to the next property.
				if(x1.getStatus().getSeverity() == IStatus.ERROR){
					String msg = commandMessageResource.getString(commandMessageResource.ERR_SETTING_PROPERTY,new String[]{propName,propValue})+". "+x1.getMessage();
					throwCoreException(msg,x1);
				}
			}
		}
		//Perform the write to the workspace
		URI dataType = null;
		try
		{
			dataType = writer.writeToWorkspace(writerProperties,environment);			
		}
		catch(Exception x)
		{
			String msg = commandMessageResource.getString(commandMessageResource.ERR_WRITING_TO_WORKSPACE,new String[]{writerName.getCombinedQName()})+". "+x.getMessage();
			throwCoreException(msg,x);
		}		
		// The writer may return null; the message is printed only for a non-null URI in debug
		// mode.
		if(DEBUG && dataType != null) System.out.println(commandMessageResource.getString(commandMessageResource.MSG_DATA_TYPE_DONE,new String[]{dataType.toString()}));
	}
}
