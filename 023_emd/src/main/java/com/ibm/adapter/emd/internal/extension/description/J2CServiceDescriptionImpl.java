package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.ServiceDescription;

import java.util.HashMap;
import java.util.Map;

/**
 * The import data of the EMD and J2C agents: the service description with the resource adapter
 * and the choices made for it.
 */
public class J2CServiceDescriptionImpl implements J2CServiceDescription {

	private ServiceDescription serviceDescription;
	private IResourceAdapterDescriptor resourceAdapterDescriptor;
	private String jndiLookupName;
	private String jaasAlias;
	/**
	 * False by default. build and j2cBuild are separate flags, and neither one sets the other.
	 */
	private boolean build;
	private boolean j2cBuild;
	private boolean deployWithModule;
	private String bindingClassName;
	private String bindingConfigurationName;
	private String bindingGeneratorClassName;
	/**
	 * Both maps start empty. The getters return the live maps, so callers edit them in place. Only
	 * the outputs map can be replaced.
	 */
	private Map functionExposedInputs = new HashMap();
	private Map functionExposedOutputs = new HashMap();

	public ServiceDescription getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(ServiceDescription serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return resourceAdapterDescriptor;
	}

	public void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor) {
		this.resourceAdapterDescriptor = descriptor;
	}

	/**
	 * @return the JNDI name chosen for the service, else the one its description carries
	 */
	public String getJNDILookupName() {
		// A name set here wins. While none is set, the name comes from the service description,
		// but only when it is the EMD extension ServiceDescription. Setting null returns to that
		// fallback.
		if (jndiLookupName == null && serviceDescription instanceof com.ibm.adapter.emd.extension.description.ServiceDescription)
			return ((com.ibm.adapter.emd.extension.description.ServiceDescription) serviceDescription).getJNDILookupName();
		return jndiLookupName;
	}

	public void setJNDILookupName(String jndiLookupName) {
		this.jndiLookupName = jndiLookupName;
	}

	public String getJAASAlias() {
		return jaasAlias;
	}

	public void setJAASAlias(String alias) {
		this.jaasAlias = alias;
	}

	public boolean isBuild() {
		return build;
	}

	public void setBuild(boolean build) {
		this.build = build;
	}

	public boolean isJ2CBuild() {
		return j2cBuild;
	}

	public void setJ2CBuild(boolean j2cBuild) {
		this.j2cBuild = j2cBuild;
	}

	public boolean isDeployWithModule() {
		return deployWithModule;
	}

	public void setDeployWithModule(boolean deployWithModule) {
		this.deployWithModule = deployWithModule;
	}

	public String getBindingClassName() {
		return bindingClassName;
	}

	public void setBindingClassName(String className) {
		this.bindingClassName = className;
	}

	public String getBindingConfigurationName() {
		return bindingConfigurationName;
	}

	public void setBindingConfigurationName(String name) {
		this.bindingConfigurationName = name;
	}

	public String getBindingGeneratorClassName() {
		return bindingGeneratorClassName;
	}

	public void setBindingGeneratorClassName(String className) {
		this.bindingGeneratorClassName = className;
	}

	public Map getFunctionExposedInputs() {
		return functionExposedInputs;
	}

	public Map getFunctionExposedOutputs() {
		return functionExposedOutputs;
	}

	public void setFunctionExposedOutputs(Map exposedOutputs) {
		// Replaces the map itself. Callers holding the old map no longer change this description.
		this.functionExposedOutputs = exposedOutputs;
	}

	/**
	 * No agent describes an inbound event yet.
	 */
	public Object getInboundEventDescription() {
		return null;
	}
}
