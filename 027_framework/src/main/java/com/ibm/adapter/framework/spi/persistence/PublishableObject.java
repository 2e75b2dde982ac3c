/*
 * Carries the property group of settings for one publishable node, kept in a single field with a
 * plain getter and setter.
 */
package com.ibm.adapter.framework.spi.persistence;

import com.ibm.adapter.framework.persistence.IPublishableObject;
import com.ibm.propertygroup.IPropertyGroup;

public class PublishableObject implements IPublishableObject {

	private IPropertyGroup nodeSettings;

	/**
	 * @return the nodeSettings
	 */
	public IPropertyGroup getNodeSettings() {
		return nodeSettings;
	}

	/**
	 * @param nodeSettings the nodeSettings to set
	 */
	public void setNodeSettings(IPropertyGroup nodeSettings) {
		this.nodeSettings = nodeSettings;
	}


}
