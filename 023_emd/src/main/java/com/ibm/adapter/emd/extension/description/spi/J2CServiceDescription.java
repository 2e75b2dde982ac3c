package com.ibm.adapter.emd.extension.description.spi;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.ServiceDescription;

import java.util.Map;

/**
 * Mutable counterpart of the read-only J2C service description.
 */
public interface J2CServiceDescription extends com.ibm.adapter.emd.extension.description.J2CServiceDescription {

	/** The description of an inbound event a generated service receives. */
	public interface InboundEventDescription {
	}

	void setServiceDescription(ServiceDescription serviceDescription);

	void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor);

	void setJNDILookupName(String jndiLookupName);

	void setJAASAlias(String alias);

	/**
	 * Set build for a service made by a build agent, and also J2C build when that agent is the J2C
	 * build agent of a plain JCA adapter.
	 */
	void setBuild(boolean build);

	void setJ2CBuild(boolean j2cBuild);

	void setDeployWithModule(boolean deployWithModule);

	void setBindingClassName(String className);

	void setBindingConfigurationName(String name);

	void setBindingGeneratorClassName(String className);

	/**
	 * Only the exposed outputs can be set here; the exposed inputs are only read.
	 */
	void setFunctionExposedOutputs(Map exposedOutputs);
}
