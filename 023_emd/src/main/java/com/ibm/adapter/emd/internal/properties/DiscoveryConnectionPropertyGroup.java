package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.emd.properties.wrapper.ConnectionPropertyGroup;

import commonj.connector.metadata.discovery.AdapterConfiguration;

import org.eclipse.core.runtime.CoreException;

/**
 * The initialize properties of the EMD discovery agent: the connection property group of the
 * descriptor's discovery service, where the user picks the adapter type and connection type and
 * fills in the connection properties and logging options.
 */
public class DiscoveryConnectionPropertyGroup extends ConnectionPropertyGroup {

	/**
	 * May be null; it is only kept to be handed back by getAdapterConfiguration.
	 */
	private AdapterConfiguration adapterConfiguration;

	/**
	 * @param groupName the name of the group
	 * @param displayName the display name; null takes CONFIGURATION_PROPERTIES_DISPLAY_NAME of the
	 *            message util
	 * @param groupDescription the description
	 * @param emdDescriptor the descriptor whose discovery service is asked for the adapter types
	 * @param messageUtil the messages of the tooling that started the discovery
	 * @param adapterConfiguration the adapter configuration the tooling passed in, or null
	 * @throws CoreException if the discovery service offers no usable adapter type
	 */
	public DiscoveryConnectionPropertyGroup(String groupName, String displayName, String groupDescription,
			EMDDescriptor emdDescriptor, MessageUtil messageUtil, AdapterConfiguration adapterConfiguration)
			throws CoreException {
		// emdDescriptor is always dereferenced and must not be null; messageUtil is read only when
		// displayName is null.
		super(groupName, displayName != null ? displayName : messageUtil
				.getMessage("CONFIGURATION_PROPERTIES_DISPLAY_NAME"), groupDescription, //$NON-NLS-1$
				emdDescriptor.getDiscoveryService());
		this.adapterConfiguration = adapterConfiguration;
	}

	/**
	 * @return the adapter configuration the tooling passed in, or null
	 */
	public AdapterConfiguration getAdapterConfiguration() {
		return adapterConfiguration;
	}
}
