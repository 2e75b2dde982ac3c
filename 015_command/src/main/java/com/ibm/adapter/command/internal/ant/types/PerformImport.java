/*
 * Builds one ImportProperties from Ant configuration. The agent attribute sets its type, and each
 * kind of nested element fills one part: initialize, search or selection. Ant calls addConfigured
 * after the nested element is fully configured, so the getters used here see final values.
 */
package com.ibm.adapter.command.internal.ant.types;

import com.ibm.adapter.command.properties.ImportProperties;

import org.apache.tools.ant.types.DataType;

public class PerformImport extends DataType {

	private ImportProperties properties = new ImportProperties();

	public void setAgent(String agent) {
		properties.setType(agent);
	}

	public void addConfigured(ImportResource resource) {
		// A property group wins over the name/value map; if neither is set, the map getter returns
		// null and null is passed on.
		if(resource.getPropertyGroup() != null) {
			properties.setInitializeProperties(resource.getPropertyGroup());
		}else {
			properties.setInitializeProperties(resource.getPropertyMap());
		}
	}

	/**
	 * The same group-over-map choice applies to search properties.
	 */
	public void addConfigured(QueryProperties parameters) {
		if(parameters.getPropertyGroup() != null) {
			properties.setSearchProperties(parameters.getPropertyGroup());
		}else {
			properties.setSearchProperties(parameters.getPropertyMap());
		}
	}

	public void addConfigured(QueryResult result) {
		properties.setSelectionProperties(result.getSelection());
	}

	public ImportProperties getProperties() {
		return this.properties;
	}
}
