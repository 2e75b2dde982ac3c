package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.properties.DiscoveryConnectionPropertyGroup;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.propertygroup.IPropertyGroup;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.AdapterConfiguration;
import commonj.connector.metadata.discovery.MetadataDiscovery;
import commonj.connector.metadata.discovery.MetadataSelection;
import commonj.connector.metadata.discovery.MetadataTree;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

import java.util.logging.Level;

import javax.xml.namespace.QName;

import org.eclipse.osgi.util.NLS;

/**
 * EMDDiscoveryAgent extends BaseDiscoveryAgent to provide Tools interface for an
 * EMD. This discovery agent is meant to expose a single EMD through the Tools
 * interface.
 * 
 */
public class EMDDiscoveryAgent extends BaseDiscoveryAgent {
	private static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	protected EMDDescriptor emdDescriptor;

	protected MetadataConnection metadataConnection;

	protected EMDToolContext activeContext;

	protected MessageUtil messageUtil;

	protected AdapterConfiguration adapterConfiguration = null;

	/**
	 * This constructor creates a new EMDDiscoveryAgent for the specified EMD.
	 * 
	 * @param emdDetails
	 *            EMDDescriptor that provides access to the EMD, its attributes,
	 *            and their metadata.
	 * @param resourceAdapter
	 *            Resource adapter descriptor associated with this project.
	 * 
	 * @throws BaseException
	 *             if either argument is null or the agent can't be set up.
	 */
	public EMDDiscoveryAgent(EMDDescriptor emdDetails, IResourceAdapterDescriptor resourceAdapter)
			throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Both arguments are checked before any field is set, so a null argument leaves no
			// half-built agent registered with the descriptor.
			if (emdDetails != null) {
				if (resourceAdapter != null) {
					emdDescriptor = emdDetails;
					String adapterAgentName = NLS.bind(MessageResource.DA_DISPLAY_NAME, new String[] {
							emdDescriptor.getDisplayName(), emdDescriptor.getVersion(),
							emdDescriptor.getConnectorProject().getName() });

					// The namespace of the agent's QName is
					// ProjectName/EMDName/EMDVersion/VendorName,
					// with every space changed to _.
					String componentName = emdDescriptor.getConnectorProject().getName().replace(' ', '_');
					// Spaces are replaced in each segment so the namespace carries no spaces; a
					// display name "My EMD" becomes "My_EMD".
					String properComponentName = emdDescriptor.getDisplayName().replace(' ', '_');
					String properVersion = emdDescriptor.getVersion().replace(' ', '_');
					String properVendor = emdDescriptor.getVendorName().replace(' ', '_');
					StringBuffer agentNameSpace = new StringBuffer();
					// The namespace has the shape project/name/version/vendor, for example
					// "Proj_A/My_EMD/1.0/Vendor_X", which keeps agents from different projects or
					// versions distinct.
					agentNameSpace.append(componentName).append('/').append(properComponentName).append('/').append(
							properVersion).append('/').append(properVendor);
					QName qname = QNameHelper.createQName(agentNameSpace.toString(), adapterAgentName);
					// The metadata is an anonymous subclass so the display name and description
					// are read from the descriptor on each call rather than fixed at construction.
					metaData = new BaseDiscoveryAgentMetaData(qname, null, null, 0){
						public String getDisplayName() {
							return NLS.bind(MessageResource.DA_DISPLAY_NAME, new String[] {
									emdDescriptor.getDisplayName(), emdDescriptor.getVersion(),
									emdDescriptor.getConnectorProject().getName() });
						}
						public String getAgentDescription() {
							return emdDescriptor.getDescription();
						}
					};
					
					// now let each side know about the other
					emdDescriptor.setDiscoveryAgent(this);
				} else {
					throw BaseException.createException(MessageResource.MSG_ERROR_RAR_NULL, null);
				}
			} else {
				throw BaseException.createException(MessageResource.MSG_ERROR_EMD_NULL, null);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	// This is private so that valid objects can't be created without
	// properly initializing.
	private EMDDiscoveryAgent() {
	}

	/**
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#close()
	 */
	public void close() throws BaseException {
		try {
			// Each resource is closed only if initialize opened it, so close is callable on an
			// agent that was never initialized.
			if (metadataConnection != null) {
				metadataConnection.close();
			}
			if (activeContext != null && activeContext != EMDDescriptor.defaultContext) {
				activeContext.close();
			}
			// Dropping the message util makes the next getInitializeProperties build a fresh
			// default one unless initializeContext supplies another.
			messageUtil = null;
		} catch (MetadataException e) {
			BaseException exceptionToThrow = BaseException.createException(NLS.bind(
					MessageResource.MSG_ERROR_EMD_ERROR, emdDescriptor.getDisplayName(), e.getLocalizedMessage()), e);
			LogFacility.logErrorMessage(exceptionToThrow.getStatus());
			throw exceptionToThrow;
		}
	}

	/**
	 * Access the EMDDescriptor of the EMD for this Discovery Agent.
	 * 
	 * @return EMDDescriptor
	 */
	public EMDDescriptor getEmdDescriptor() {
		return emdDescriptor;
	}

	/**
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#getSearchTree()
	 */
	public ISearchTree getSearchTree() throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// Requires initialize to have opened metadataConnection and set activeContext; both
			// are handed straight to the discovery service and the tree.
			MetadataTree metaDataTree = emdDescriptor.getDiscoveryService().getMetadataTree(metadataConnection);
			EMDSearchTree searchTree = new EMDSearchTree(metaDataTree, activeContext, emdDescriptor.getSpecVersion());
			return searchTree;
		} catch (MetadataException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_EMD_ERROR, emdDescriptor
					.getDisplayName(), e.getLocalizedMessage()), e);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/**
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment,
	 *      com.ibm.propertygroup.IPropertyGroup)
	 */
	public void initialize(IEnvironment importEnvironment, IPropertyGroup initializeProperties) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// Only a DiscoveryConnectionPropertyGroup carrying a connection configuration is
			// accepted; null, any other group type, or a null configuration ends in a
			// BaseException.
			if (initializeProperties != null) {
				if (initializeProperties instanceof DiscoveryConnectionPropertyGroup) {
					DiscoveryConnectionPropertyGroup connectionProps = (DiscoveryConnectionPropertyGroup) initializeProperties;
					OutboundConnectionConfiguration connectionConfig = connectionProps.getConnectionConfiguration();
					try {
						if (connectionConfig != null) {
							// We need to initialize the ToolContext.
							// And the EMD's

							String logFileToUse = connectionProps.getLogFileLocation();
							Level tracingLevelToUse = connectionProps.getLoggingLevel();
							// The tool context has to exist and be given to the discovery service
							// before the metadata connection is opened, so the connection can be
							// bound to the same context.
							activeContext = new EMDToolContext(logFileToUse, emdDescriptor.getDiscoveryServiceClass(),
									tracingLevelToUse);
							activeContext.setImportEnvironment(importEnvironment);
							MetadataDiscovery metadataDiscovery = emdDescriptor.getDiscoveryService();
							metadataDiscovery.setToolContext(activeContext);

							// Need to set the context for the EMD down into
							// it.
							// We can only do that after we have created the
							// new toolcontext.
							metadataConnection = ((OutboundConnectionType) connectionConfig
									.getConnectionType()).openMetadataConnection(connectionConfig);
							metadataConnection.setToolContext(activeContext);
						} else {
							throw BaseException.createException(MessageResource.MSG_ERROR_INVALID_CONFIG_PROPS, null);
						}
					} catch (MetadataException e) {
						throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_EMD_ERROR,
								emdDescriptor.getDisplayName(), e.getLocalizedMessage()), e);
					} catch (RuntimeException e) {
						throw BaseException.createException(e.getLocalizedMessage(), e);
					}
				} else {
					throw BaseException.createException(MessageResource.MSG_ERROR_INVALID_CONFIG_PROPS, null);
				}
			} else {
				throw BaseException.createException(MessageResource.MSG_ERROR_NO_CONFIG_PROPS, null);
			}
		} catch (BaseException be) {
			LogFacility.logErrorMessage(be.getStatus());
			throw be;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/**
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment,
	 *      com.ibm.propertygroup.IPropertyGroup,
	 *      com.ibm.adapter.framework.IImportResult)
	 */
	public void initialize(IEnvironment importEnvironment, IPropertyGroup initializeProperties,
			IImportResult propagatedResult) throws BaseException {
		// not supported
		throw BaseException.createException(MessageResource.MSG_ERROR_ITER_NOT_SUPPORTED, null);
	}

	/**
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#newInstance()
	 */
	public IDiscoveryAgent newInstance() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// The private constructor skips the argument checks and the descriptor back-link; the
			// copy shares descriptor, properties and metadata but has no connection or context
			// until initialize is called on it.
			EMDDiscoveryAgent newAgent = new EMDDiscoveryAgent();
			// The new agent shares the descriptor, properties and
			// metadata but has to be initialized again.
			newAgent.emdDescriptor = emdDescriptor;
			newAgent.initializeProperties = initializeProperties;
			newAgent.metaData = metaData;
			return newAgent;
		} catch (RuntimeException e) {
			// Failures are logged and reported as a null agent rather than thrown.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/**
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#performImport(com.ibm.adapter.framework.IEnvironment,
	 *      com.ibm.adapter.framework.IResultNodeSelection)
	 */
	public IImportResult performImport(IEnvironment importEnvironment, IResultNodeSelection selected)
			throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// Requires a prior successful initialize; activeContext is only created there or in
			// getInitializeProperties.
			activeContext.setImportEnvironment(importEnvironment);

			// Only selections produced by this agent's own result nodes are accepted; any other
			// selection type is rejected with an error.
			if (selected instanceof EMDResultNodeSelection) {
				EMDResultNodeSelection emdSelection = (EMDResultNodeSelection) selected;
				MetadataSelection metaDataSelection = emdSelection.getMetadataSelection();
				MetadataDiscovery discoveryService = emdDescriptor.getDiscoveryService();
				ServiceDescription serviceDescription = discoveryService.createServiceDescription(metaDataSelection);

				// The resource adapter is looked up again from the registry by the descriptor's
				// connector project for each import.
				IResourceAdapterDescriptor specificRAD = RegistryFactory.getFactory()
						.getAPIResourceAdapterRegistry().getResourceAdapterForProject(emdDescriptor.getConnectorProject());
				J2CServiceDescription returnData = ServiceDescriptionFactory.getFactory()
						.createJ2CServiceDescription();
				returnData.setResourceAdapterDescriptor(specificRAD);
				returnData.setServiceDescription(serviceDescription);
				ImportResult returnResult = new ImportResult();
				returnResult.setImportData(returnData);
				return returnResult;
			} else {
				BaseException be = BaseException.createException(MessageResource.MSG_ERROR_INVALID_SELECTION, null);
				LogFacility.logErrorMessage(be.getStatus());
				throw be;
			}
		} catch (MetadataException me) {
			LogFacility.logErrorMessage(me.getLocalizedMessage(), me);
			throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_EMD_ERROR, emdDescriptor
					.getDisplayName(), me.getLocalizedMessage()), me);
		} catch (BaseException be) {
			LogFacility.logErrorMessage(be.getLocalizedMessage(), be);
			throw be;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.IBaseDiscoveryAgent#getInitializeProperties()
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// The local toolcontext would be null if this
			// method was used before initialize was called.
			// For now, we will use the default context.
			if (activeContext == null)
				activeContext = EMDDescriptor.defaultContext;
			// A new property group is built on every call and stored, replacing any earlier one,
			// with the current message util and adapter configuration.
			initializeProperties = new DiscoveryConnectionPropertyGroup(
					MessageResource.CONFIGURATION_PROPERTIES_DISPLAY_NAME, null,
					MessageResource.CONFIGURATION_PROPERTIES_DESCRIPTION,
					emdDescriptor, getMessageUtil(), adapterConfiguration);
			return initializeProperties;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.IBaseDiscoveryAgent#getSupportedConfiguration()
	 */
	public String[] getSupportedConfiguration() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		// our version 1.0 compatibility
		// doesn't support configuration. Therefore
		// this level of abstraction should never
		// be talking to the EMD.
		if (EMDDescriptor.isEMDSpecVersion10(getEmdDescriptor().getSpecVersion())) {
			return null;
		}
		String[] supportedConfiguration = null;
		MetadataDiscovery discoverService = emdDescriptor.getDiscoveryService();
		MetadataConfigurationType[] configTypes = discoverService
				.getSupportedConfiguration();
		supportedConfiguration = serializeFromMetaDataConfiguration(configTypes);

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}

		return supportedConfiguration;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.IBaseDiscoveryAgent#getConfiguration()
	 */
	public String[] getConfiguration() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		String[] configuration = null;
		// The configuration is asked of the EMD for
		// every spec version.
		try {
			MetadataDiscovery discoverService = emdDescriptor
					.getDiscoveryService();
			MetadataConfigurationType[] configTypes = discoverService
					.getConfiguration();
			configuration = serializeFromMetaDataConfiguration(configTypes);
		} catch (Throwable e) {
			// catch it and we will just return null
		}

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}

		return configuration;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.IBaseDiscoveryAgent#setConfiguration(String[])
	 */
	public void setConfiguration(String[] capabilityList) throws BaseException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		// our version 1.0 compatibility
		// doesn't support configuration. Therefore
		// this level of abstraction should never
		// be talking to the EMD.
		if (EMDDescriptor.isEMDSpecVersion10(getEmdDescriptor().getSpecVersion())) {
			return;
		}

		MetadataDiscovery discoverService = emdDescriptor.getDiscoveryService();
		// Each string is matched against the supported types; an unmatched string leaves a null
		// entry in the array.
		MetadataConfigurationType[] configTypes = serializeToMetaDataConfiguration(
				capabilityList, discoverService.getSupportedConfiguration());
		try {
			// Null input or an empty list yields null, and then nothing is sent to the EMD and the
			// cached properties are kept.
			if (configTypes != null) {
				discoverService.setConfiguration(configTypes);
				// so the next time properties are requested
				// we will rebuild them
				initializeProperties = null;
			}
		} catch (MetadataException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/**
	 * Maps a string back to a configuration type by comparing toString values, trying the standard
	 * constants first and then the supported list; returns null if nothing matches.
	 */
	private static MetadataConfigurationType getConfigurationTypeFor(String type, MetadataConfigurationType[] supported) {
		MetadataConfigurationType returnType = null;

		// The known configuration types are checked first.

		if (MetadataConfigurationType.GENERATED_DATA_BINDING.toString().equals(type)) {
			returnType = MetadataConfigurationType.GENERATED_DATA_BINDING;
		} else if (MetadataConfigurationType.GENERATED_RECORDS.toString().equals(type)) {
			returnType = MetadataConfigurationType.GENERATED_RECORDS;
		} else if (MetadataConfigurationType.GENERIC_DATA_BINDING.toString().equals(type)) {
			returnType = MetadataConfigurationType.GENERIC_DATA_BINDING;
		} else if (MetadataConfigurationType.GENERIC_RECORDS.toString().equals(type)) {
			returnType = MetadataConfigurationType.GENERIC_RECORDS;
		} else if (MetadataConfigurationType.INBOUND_SERVICE.toString().equals(type)) {
			returnType = MetadataConfigurationType.INBOUND_SERVICE;
		} else if (MetadataConfigurationType.OUTBOUND_SERVICE.toString().equals(type)) {
			returnType = MetadataConfigurationType.OUTBOUND_SERVICE;
		} else if (supported != null) {
			// This means we have to match the object and then return
			// the constant on that.
			for (int matchIndex = 0; matchIndex < supported.length; matchIndex++) {
				if (supported[matchIndex].toString().equals(type)) {
					returnType = supported[matchIndex];
					break;
				}
			}
		}
		return returnType;
	}

	/**
	 * Convert a MetadataConfigurationType[] to a String[]
	 * 
	 * @param config
	 *            full array of MetadataConfigurationType to serialize
	 * @return full array of strings representing the same selections
	 */
	public static String[] serializeFromMetaDataConfiguration(MetadataConfigurationType[] config) {
		String[] result = null;
		if (config != null) {
			result = new String[config.length];
			for (int index = 0; index < config.length; index++) {
				// Each entry must be non-null; the output keeps the input's length and order.
				result[index] = config[index].toString();
			}
		}
		return result;
	}

	/**
	 * Convert a String[] to a MetadataConfigurationType[] by matching the
	 * strings against the strings in the MetadataConfigurationType[]
	 * 
	 * @param input
	 *            full array of Strings to deserialize
	 * @param supported
	 *            full array of all supported configuration types
	 * @return full array of MetaDataConfigurationType representing the
	 *         selections of the input selected in the supported types.
	 */
	public static MetadataConfigurationType[] serializeToMetaDataConfiguration(String[] input,
			MetadataConfigurationType[] supported) {
		MetadataConfigurationType[] result = null;
		// Null or empty input gives null, not an empty array.
		if (input != null && input.length > 0) {
			result = new MetadataConfigurationType[input.length];
			for (int index = 0; index < input.length; index++) {
				MetadataConfigurationType selection = getConfigurationTypeFor(input[index], supported);
				result[index] = selection;
			}
		}
		return result;
	}

	/**
	 * This sets up a new version of the MessageUtil in the context of the
	 * provided properties. The call back for feedback will need to be stored in
	 * these properties.
	 * 
	 * @param context
	 *            - the context from which to get the new message handler from.
	 * @throws BaseException
	 */
	public void initializeContext(Object[] context) throws BaseException {
		// so we will need to clear out
		// any old message util information and get the new one in.
		messageUtil = null;
		// Both values are reset first so a context array lacking one of them clears the old value;
		// when an array holds several of one kind the last one wins.
		adapterConfiguration = null;
		if (context != null) {
			for (int index = 0; index < context.length; index++) {
				if (context[index] instanceof MessageUtil) {
					messageUtil = (MessageUtil) context[index];
				} else if (context[index] instanceof AdapterConfiguration) {
					adapterConfiguration = (AdapterConfiguration) context[index];
				}
			}
		}
	}

	/**
	 * Returns a messageUtil for this agent. If one doesn't exist, a default one
	 * will be created.
	 * 
	 * @return MessageUtil to be used.
	 */
	private MessageUtil getMessageUtil() {
		if (messageUtil == null) {
			messageUtil = new MessageUtil(null);
		}
		return messageUtil;
	}

	/**
	 * Informs the Discovery Service associated with this Discovery Agent, the
	 * on or off state of editing. If the version of the service is older than
	 * 1.2, the base agent handles it instead.
	 * 
	 * @param editing
	 *            boolean for whether editing is being done now.
	 */
	@Override
	public void setEditing(boolean editing) {
		// Spec 1.2 and later EMDs get the editing state directly; older ones leave it to the base
		// agent.
		if (EMDDescriptor.isEMDSpecVersion12OrLater(getEmdDescriptor().getSpecVersion())) {
			MetadataDiscovery discoverService = emdDescriptor.getDiscoveryService();
			try {
				discoverService.setEditing(editing);
			} catch (AbstractMethodError e) {
				// Some EMD's may not implement setEditing even though
				// they report a later spec version, so we just continue
				// without error.
			}

		} else {
			super.setEditing(editing);
		}
	}

	/**
	 * simply see if all the details for our discovery agent 
	 * are the same.  That this is really talking about the same
	 * definition and will behave the same.
	 */
	@Override
	public boolean equals(Object otherObject) {
		// The cast below relies on the base equals returning false for an object that is not an
		// EMDDiscoveryAgent.
		boolean equals = super.equals(otherObject);
		if (equals) {
			EMDDiscoveryAgent theOther = (EMDDiscoveryAgent) otherObject;
			// if we have no EMD descriptor,
			// then they had better not have one either.
			equals ^= (emdDescriptor == null) ^ (theOther.emdDescriptor == null);
			if (equals && emdDescriptor != null) {
				// let's see if our emd Descriptors feel the same.
				equals = emdDescriptor.equals(theOther.emdDescriptor);
			}
		}
		return equals;
	}

}
