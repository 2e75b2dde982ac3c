package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Base implementation of a <b>Discovery Agent</b>.
 * 
 * <p>
 * It holds the agent's metadata, the parameters used to configure and execute
 * the import and the properties used to initialize it. Two agents are
 * considered equal when the agent names in their metadata match.
 * </p>
 */

public abstract class BaseDiscoveryAgent implements IDiscoveryAgent {

	/**
	 * Returned only as a clone by getImportParameters, so callers cannot change the stored group
	 * through the returned value.
	 */
	protected IPropertyGroup importParameters;
	/**
	 * Returned only as a clone by getInitializeProperties; a null value is returned as null rather
	 * than cloned.
	 */
	protected IPropertyGroup initializeProperties;

	protected IDiscoveryAgentMetaData metaData;



	/**
	 * This method tests whether a certain Object is equal to the implementation
	 * of this class, or not. This method relies on names in the metadata. If
	 * two <b>Discovery Agents</b> implementations have the same name, then the
	 * instances of the agents are equals.
	 * 
	 * @param obj -
	 *            An Object to compare with.
	 * @return boolean - Returns 'true' if an instance is equals this object.
	 */

	public boolean equals(Object obj) {
		LogFacility.TrcEntry();

		try {
			if (obj == null) {
				LogFacility.TrcExit();
				return false;

			}
			if (this == obj) {
				LogFacility.TrcExit();
				return true;

			}
			if (!(obj instanceof IDiscoveryAgent)) {
				LogFacility.TrcExit();
				return false;

			}

			IDiscoveryAgent agent = (IDiscoveryAgent) obj;

			IDiscoveryAgentMetaData agentMetaData = agent.getMetaData();
			// Identity of the metadata objects also covers the case where both agents have null
			// metadata, which counts as equal.
			if (this.metaData == agentMetaData) {
				LogFacility.TrcExit();
				return true;
			}

			// When this agent has metadata but the other does not, the name lookup below throws
			// NullPointerException, which the outer catch turns into false.
			if (this.metaData != null) {
				// Names are compared by namespace URI and local part only, so any prefix on the
				// QName does not affect equality.
				if (this.metaData.getAgentName().getNamespaceURI()
						.equals(agentMetaData.getAgentName().getNamespaceURI())
						&& this.metaData.getAgentName().getLocalPart().equals(
								agentMetaData.getAgentName().getLocalPart())) {

					LogFacility.TrcExit();

					return true;
				}

				LogFacility.TrcExit();
				return false;

			}

			// Reached when this agent has no metadata but the other one does, so such agents are
			// never equal.
			LogFacility.TrcExit();
			return false;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return false;
		}
	}

	/**
	 * This method returns a clone of the properties used to configure and
	 * execute the import.
	 * 
	 * @return IPropertyGroup - The configuration parameters.
	 */

	public IPropertyGroup getImportParameters() throws ImportException {
		LogFacility.TrcEntry();

		try {
			if (this.importParameters != null) {
				// The clone is taken on each call, so two calls return two distinct groups.
				IPropertyGroup props = (IPropertyGroup) this.importParameters
						.clone();

				LogFacility.TrcExit();
				return props;

			} else {
				LogFacility.TrcExit();
				return null;
			}
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);

		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();

			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * This method returns a clone of the properties used to initialize the
	 * import.
	 * 
	 * @return IPropertyGroup - The configuration parameters.
	 */

	public IPropertyGroup getInitializeProperties() throws ImportException {
		LogFacility.TrcEntry();

		try {
			if (this.initializeProperties != null) {
				// The clone is taken on each call, so changes made by the caller never reach the
				// stored properties.
				IPropertyGroup props = (IPropertyGroup) this.initializeProperties
						.clone();

				LogFacility.TrcExit();
				return props;

			} else {
				LogFacility.TrcExit();
				return null;
			}
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);

		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();

			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}


	/**
	 * This method provides access to the metadata.
	 * 
	 * @return IDiscoveryAgentMetaData - The metadata.
	 */

	public IDiscoveryAgentMetaData getMetaData() {
		return metaData;
	}

	/**
	 * This method provides a numeric reference value for this object, that is
	 * generated from the agent name in the metadata.
	 * 
	 * @return Returns an integer.
	 */
	public int hashCode() {
		LogFacility.TrcEntry();

		try {
			if (this.metaData != null) {
				// Built from the same two name parts that equals compares, so equal agents get
				// equal hash codes. Example: namespace hash 10 and local part hash 5 give 15.
				int ret = this.metaData.getAgentName().getNamespaceURI()
						.hashCode()
						+ this.metaData.getAgentName().getLocalPart()
								.hashCode();

				LogFacility.TrcExit();
				return ret;
			} else {
				// Every agent without metadata hashes to -1, matching equals, which treats two
				// agents with null metadata as equal.
				LogFacility.TrcExit();
				return -1;
			}

		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			return -1;
		}
	}

	/**
	 * This method sets the parameters necessary to configure and execute the
	 * import.
	 * 
	 * @param importParameters
	 *            - The configuration parameters.
	 */
	protected void setImportParameters(IPropertyGroup importParameters) {
		this.importParameters = importParameters;
	}

	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#setInitializeProperties(com.ibm.propertygroup.api.IPropertyGroup)
	 */
	public void setInitializeProperties(IPropertyGroup _initializeProperties) {
		this.initializeProperties = _initializeProperties;
	}

	/**
	 * This method sets the metadata for the <b>Discovery Agent</b>
	 * implementation.
	 * 
	 * @param _metaData -
	 *            The metadata.
	 */
	public void setMetaData(IDiscoveryAgentMetaData _metaData) {
		this.metaData = _metaData;
	}

}
