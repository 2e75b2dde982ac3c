package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.J2CFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts inbound and outbound services share: name, comment, functions, the connection
 * configuration of the discovery, the JNDI name and the resource adapter.
 */
public abstract class ServiceDescriptionImpl implements ServiceDescription {

	private String name;
	private String comment;
	/**
	 * Keeps insertion order and allows duplicates; adds and removes change this list directly.
	 */
	private List<FunctionDescription> functionDescriptions = new ArrayList<FunctionDescription>();
	private OutboundConnectionConfiguration metadataConnectionConfiguration;
	private String jndiLookupName;
	private IResourceAdapterDescriptor resourceAdapterDescriptor;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public FunctionDescription[] getFunctionDescriptions() {
		// Returns a new array on each call, so changing the array does not change the list.
		return functionDescriptions.toArray(new FunctionDescription[functionDescriptions.size()]);
	}

	/**
	 * @return the functions that are J2C function descriptions, in the order they were added
	 */
	public J2CFunctionDescription[] getJ2CFunctionDescriptions() {
		// Filters by runtime type, so functions of other kinds are left out and the result may be
		// shorter than getFunctionDescriptions, or empty.
		List<J2CFunctionDescription> j2cFunctions = new ArrayList<J2CFunctionDescription>();
		for (FunctionDescription function : functionDescriptions) {
			if (function instanceof J2CFunctionDescription)
				j2cFunctions.add((J2CFunctionDescription) function);
		}
		return j2cFunctions.toArray(new J2CFunctionDescription[j2cFunctions.size()]);
	}

	public void addFunctionDescription(FunctionDescription functionDescription) {
		functionDescriptions.add(functionDescription);
	}

	public void removeFunctionDescription(FunctionDescription functionDescription) {
		// Removes only the first entry equal to the argument, and does nothing when there is none.
		functionDescriptions.remove(functionDescription);
	}

	public OutboundConnectionConfiguration getMetadataConnectionConfiguration() {
		return metadataConnectionConfiguration;
	}

	public void setMetadataConnectionConfiguration(OutboundConnectionConfiguration configuration) {
		this.metadataConnectionConfiguration = configuration;
	}

	public String getJNDILookupName() {
		return jndiLookupName;
	}

	public void setJNDILookupName(String jndiLookupName) {
		this.jndiLookupName = jndiLookupName;
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return resourceAdapterDescriptor;
	}

	public void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor) {
		this.resourceAdapterDescriptor = descriptor;
	}
}
