package com.ibm.adapter.framework.spi.discovery;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The base of the discovery agents of this framework generation (IDiscoveryAgent of package
 * com.ibm.adapter.framework). The older generation's com.ibm.adapter.framework.spi.BaseDiscoveryAgent
 * implements the older agent interface, so both cannot share one name. Two agents are equal when
 * their agent names are.
 */
public abstract class BaseDiscoveryAgent implements IDiscoveryAgent {

	protected IDiscoveryAgentMetaData metaData;
	protected IPropertyGroup initializeProperties;
	protected boolean editing;

	public IDiscoveryAgentMetaData getMetaData() {
		return metaData;
	}

	public void setMetaData(IDiscoveryAgentMetaData metaData) {
		this.metaData = metaData;
	}

	/**
	 * @return a copy of the initialize properties, or null if none are set
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		if (initializeProperties == null)
			return null;
		try {
			return (IPropertyGroup) initializeProperties.clone();
		} catch (CloneNotSupportedException e) {
			// Here a group that cannot be cloned is an error. BaseResultNode gives null in that
			// case instead.
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
	}

	public void setInitializeProperties(IPropertyGroup initializeProperties) {
		this.initializeProperties = initializeProperties;
	}

	/**
	 * Does nothing; the context is not kept.
	 */
	public void initializeContext(Object[] context) throws BaseException {
	}

	public String[] getSupportedConfiguration() {
		return null;
	}

	public String[] getConfiguration() {
		return null;
	}

	/**
	 * An agent takes no configuration unless it overrides this method.
	 */
	public void setConfiguration(String[] configuration) throws BaseException {
		// Without metadata, the message carries null as the agent name.
		throw new BaseException(new Status(IStatus.INFO, "com.ibm.adapter.framework", IStatus.INFO, //$NON-NLS-1$
				MessageResource.bind(MessageResource.MSG_ERROR__CONFIGURATION_NOT_SUPPORTED,
						metaData == null ? null : metaData.getAgentName()), null));
	}

	/**
	 * Tells the agent whether it discovers to edit an existing result.
	 */
	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	/**
	 * The other object only has to be an IDiscoveryAgent, so agents of different classes with the
	 * same agent name are equal.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Without metadata or an agent name, an agent is equal only to itself.
		if (!(obj instanceof IDiscoveryAgent) || metaData == null)
			return false;
		IDiscoveryAgentMetaData other = ((IDiscoveryAgent) obj).getMetaData();
		return other != null && metaData.getAgentName() != null && metaData.getAgentName().equals(other.getAgentName());
	}

	/**
	 * Every agent without metadata or a name hashes to -1. Such agents equal only themselves, so
	 * equal agents still get equal hashes.
	 */
	public int hashCode() {
		return metaData == null || metaData.getAgentName() == null ? -1 : metaData.getAgentName().hashCode();
	}
}
