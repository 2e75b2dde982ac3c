/*
 * Adds a project attribute to a multi-valued property map. The name stays null until setProject is
 * called.
 */
package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.MultiValuedPropertyMap;

public class ResourceAdapter extends MultiValuedPropertyMap {

	private String adapterProjectName;

	public void setProject(String projectName) {
		adapterProjectName = projectName;
	}
	
	public String getAdapterProjectName() {
		return adapterProjectName;
	}

}
