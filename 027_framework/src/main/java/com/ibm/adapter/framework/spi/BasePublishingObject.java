package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * A publishing object with a name, a description and display properties.
 */
public class BasePublishingObject implements IPublishingObject {

	/**
	 * All fields start null, and the getters return the object that was last set.
	 */
	protected String name;
	protected String description;
	protected IPropertyGroup displayProperties;

	public BasePublishingObject() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public IPropertyGroup getDisplayProperties() {
		return displayProperties;
	}

	public void setDisplayProperties(IPropertyGroup displayProperties) {
		this.displayProperties = displayProperties;
	}
}
