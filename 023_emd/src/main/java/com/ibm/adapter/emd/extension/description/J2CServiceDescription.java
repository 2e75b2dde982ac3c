package com.ibm.adapter.emd.extension.description;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.ServiceDescription;

import java.util.Map;

/**
 * The result of an EMD import or build: the service description of the adapter, the resource
 * adapter it came from and the choices the writers need (JNDI name, authentication alias, data
 * bindings, deployment).
 */
public interface J2CServiceDescription {

	ServiceDescription getServiceDescription();

	IResourceAdapterDescriptor getResourceAdapterDescriptor();

	/**
	 * The JNDI name and the authentication alias are choices the writers need.
	 */
	String getJNDILookupName();

	String getJAASAlias();

	/** @return true if the service was built with a build agent rather than discovered */
	boolean isBuild();

	/** @return true if the service was built by the J2C build agent of a plain JCA adapter */
	boolean isJ2CBuild();

	/**
	 * The deployment choice the writers need.
	 */
	boolean isDeployWithModule();

	/**
	 * These three give the data binding choices: the binding class, its configuration and its
	 * generator class.
	 */
	String getBindingClassName();

	String getBindingConfigurationName();

	String getBindingGeneratorClassName();

	/** @return the inputs each function exposes, by function name */
	Map getFunctionExposedInputs();

	/** @return the outputs each function exposes, by function name */
	Map getFunctionExposedOutputs();

	/** @return the description of the inbound event, or null */
	Object getInboundEventDescription();
}
