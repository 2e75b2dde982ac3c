package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * One object of a publishing set.
 */
public interface IPublishingObject {

	String getName();

	String getDescription();

	/**
	 * Properties shown for the object.
	 */
	IPropertyGroup getDisplayProperties();
}
