package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * What a resource writer publishes for one import result, with the properties that steer it.
 */
public interface IPublishingSet {

	IPublishingObject[] getPublishingObjects();

	IPropertyGroup createPublishingProperties();

	/**
	 * Takes a group such as createPublishingProperties returns; failures are reported as
	 * BaseException.
	 */
	void applyPublishingProperties(IPropertyGroup publishingProperties) throws BaseException;

	/**
	 * @return true when the set can be published
	 */
	boolean publishCheck() throws BaseException;
}
