package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * A publishing set: its properties are created by the subclass into publishingProperties; the
 * caller's changed copy is kept as currentPublishingProperties.
 */
public abstract class BasePublishingSet implements IPublishingSet {

	protected IPropertyGroup publishingProperties;
	protected IPropertyGroup currentPublishingProperties;

	public abstract IPublishingObject[] getPublishingObjects();

	public abstract boolean publishCheck() throws BaseException;

	/**
	 * Returns the group last applied, or else the subclass's own group; both may be null.
	 */
	public IPropertyGroup createPublishingProperties() {
		return currentPublishingProperties != null ? currentPublishingProperties : publishingProperties;
	}

	/**
	 * Keeps the caller's group as given and leaves publishingProperties untouched, so applying
	 * null brings the subclass's group back.
	 */
	public void applyPublishingProperties(IPropertyGroup publishingProperties) throws BaseException {
		this.currentPublishingProperties = publishingProperties;
	}
}
