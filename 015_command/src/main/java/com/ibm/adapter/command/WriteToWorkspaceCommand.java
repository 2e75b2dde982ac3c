package com.ibm.adapter.command;

import com.ibm.adapter.command.internal.ICommandContext;
import com.ibm.adapter.command.internal.plugin.CommandLogFacility;
import com.ibm.adapter.command.internal.plugin.CommandMessages;
import com.ibm.adapter.command.properties.WriteProperties;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * This command creates and initializes a Resource Writer associated with the 
 * specified registry id and performs a write to workspace using the properties
 * provided in the WriteProperties object associated with the command context.
 */

public class WriteToWorkspaceCommand extends Command {

	private URI dataTypeURI;
	private IImportResult importResult;
	private ICommandContext commandContext;
	private WriteProperties writeProperties;
	private IEnvironment importEnvironment;

	/**
	 * Creates and initializes a Resource Writer and writes Data Type to the workspace.
	 * <br/><br/>
	 * 
	 * @return true if the Resource Written completed successfully.
	 */

	public boolean execute (
		IResource resource,
		IResourceDelta delta,
		ICommandContext context)
	throws CoreException {

		// save off a reference to the command context

		commandContext = context;

		// set whether or not DEBUG mode is enabled

		Map map = commandContext.getConfigurationProperties();
		String DEBUG = (String)map.get("debug");
		if (DEBUG != null)
			debug = Boolean.valueOf(DEBUG);

		// obtain the writeProperties object from the command context

		writeProperties = (WriteProperties)commandContext.getConfigurationProperties().get("com.ibm.adapter.command.WriteProperties");

		// obtain a reference to the importResponse available from the PerformImportCommand

		importResult = (IImportResult)commandContext.getConfigurationProperties().get("com.ibm.adapter.framework.api.IImportResult");

		// Import Environment cannot be null here

		importEnvironment = (IEnvironment)commandContext.getConfigurationProperties().get("com.ibm.adapter.framework.api.IImportEnvironment");

		writeToWorkspace();

		return true;
	}

	/**
	 * Creates and initializes a resourcewriter and then writes the data type to the
	 * workspace.
	 * <br/><br/>
	 * The information that is used by this method is defined by the WriteProperties
	 * object obtained from the current command context.
	 * 
	 * @throws CoreException Thrown if any checked exception is encountered.
	 */

	private void writeToWorkspace() throws CoreException {

		// Obtain the registry id and create a QName out of it

		QName qName = null;
		String type = writeProperties.getType();

		// The same type-to-QName rule as in PerformImportCommand: the "{namespace}localPart" form
		// is parsed directly, and any other string goes through QNameHelper.
		if (type.startsWith("{") == true)
			qName = QName.valueOf (type);
		else
			qName = QNameHelper.createQName(type);

		// Create the writer using the registry id

		IResourceWriter writer = null;
		IRegistry registry = RegistryFactory.getFactory().getRegistry();

		try {
			writer = registry.getResourceWriter(qName);
		}
		catch (Exception e1) {
			String cause = (NLS.bind(CommandMessages.ERR_RETRIEVING_WRITER, qName.toString()));
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}

		// This runs outside the try above, so it only happens once a writer has been obtained.
		IPropertyGroup activeInitializeProperties = writer.getInitializeProperties();
		IPublishingSet publishingSet = null;
		IPropertyGroup publishingProperties = null;

		// initialize the writer and create the properties

		try {
			writer.initialize(importEnvironment, activeInitializeProperties);
			publishingSet = writer.createPublishingSet (importResult);
			publishingProperties = publishingSet.createPublishingProperties();
		}
		catch (Exception e1) {
			String cause = (NLS.bind(CommandMessages.ERR_INITIALIZING_WRITER, qName.toString()));
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}

		// An empty writer property map means the property group is used instead; the map is
		// expected to be non-null here.
		LinkedHashMap map = writeProperties.getWriterProperties();

		if (map.isEmpty() == true) {
			IPropertyGroup pgInput = writeProperties.getPropertyGroup();
			synchronizePropertyGroup (pgInput, publishingProperties);
		}
		else {
			synchronizePropertyGroup (map, publishingProperties);
		}

		// apply the publishing properties to the publishing set

		publishingSet.applyPublishingProperties (publishingProperties);

		try {
			dataTypeURI = writer.performWrite (importEnvironment, publishingSet);

			// The written URI is published in the context for commands that follow; a null URI is
			// stored too, but nothing is logged for it.
			commandContext.getConfigurationProperties().put("org.eclipse.emf.common.util.URI", dataTypeURI);
		}
		catch (Exception e1) {
			String cause = (NLS.bind (CommandMessages.ERR_WRITING_TO_WORKSPACE, qName.toString()));
			cause += ". " + e1.getMessage();
			throwCoreException (cause, e1);
		}

		if (dataTypeURI != null) {
			String logMessage = NLS.bind (CommandMessages.MSG_DATA_TYPE_WRITE, dataTypeURI.toString());
			CommandLogFacility.logMessage (logMessage, debug);
		}
	}
}
