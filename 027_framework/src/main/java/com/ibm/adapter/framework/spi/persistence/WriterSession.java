/*
 * Holds the state of the resource-writing step of a saved session: the writer's qualified name,
 * its initialization, publishing and resolution property groups, the objects to publish, and the
 * target location as an EMF URI. Each value is a plain field behind a getter and setter, with no
 * checking, copying or defaults beyond null. Only the writer name is filled by the constructor.
 */
package com.ibm.adapter.framework.spi.persistence;

import com.ibm.adapter.framework.persistence.IPublishableObject;
import com.ibm.adapter.framework.persistence.IWriterSession;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class WriterSession implements IWriterSession {
	private QName resourceWriterName;
	private IPropertyGroup initializeSettings;
	/**
	 * The array is kept by reference exactly as passed to setPublishableObjects. A caller that
	 * later changes its elements changes what this session returns.
	 */
	private IPublishableObject[] publishableObjects;
	private IPropertyGroup publishingSettings;
	private IPropertyGroup resolutionSettings;
	/**
	 * The location where output is to be written. It is null until setWriteLocation is called.
	 */
	private URI writeLocation;
	
	/**
	 * @param resourceWriterName
	 */
	public WriterSession(QName resourceWriterName) {
		super();
		// Every other field starts null, so the getters for settings, publishable objects and
		// location return null until their setters have run.
		this.resourceWriterName = resourceWriterName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#getResourceWriterName()
	 */
	public QName getResourceWriterName() {
		return resourceWriterName;
	}

	/**
	 * @param resourceWriterName the resourceWriterName to set
	 */
	public void setResourceWriterName(QName resourceWriterName) {
		this.resourceWriterName = resourceWriterName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#getInitializeSettings()
	 */
	public IPropertyGroup getInitializeSettings() {
		return initializeSettings;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#setInitializeSettings(com.ibm.propertygroup.IPropertyGroup)
	 */
	public void setInitializeSettings(IPropertyGroup initializeSettings) {
		this.initializeSettings = initializeSettings;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#getPublishableObjects()
	 */
	public IPublishableObject[] getPublishableObjects() {
		return publishableObjects;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#setPublishableObjects(com.ibm.adapter.framework.persistence.IPublishableObject[])
	 */
	public void setPublishableObjects(IPublishableObject[] publishableObjects) {
		this.publishableObjects = publishableObjects;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#getPublishingSettings()
	 */
	public IPropertyGroup getPublishingSettings() {
		return publishingSettings;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#setPublishingSettings(com.ibm.propertygroup.IPropertyGroup)
	 */
	public void setPublishingSettings(IPropertyGroup publishingSetting) {
		// The parameter name is singular, but it fills the plural field publishingSettings that
		// getPublishingSettings returns.
		this.publishingSettings = publishingSetting;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#getResolutionSettings()
	 */
	public IPropertyGroup getResolutionSettings() {
		return resolutionSettings;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#setResolutionSettings(com.ibm.propertygroup.IPropertyGroup)
	 */
	public void setResolutionSettings(IPropertyGroup resolutionSetting) {
		// As with publishing, the singular parameter fills resolutionSettings.
		this.resolutionSettings = resolutionSetting;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#getWriteLocation()
	 */
	public URI getWriteLocation() {
		return writeLocation;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IWriterSession#setWriteLocation(org.eclipse.emf.common.util.URI)
	 */
	public void setWriteLocation(URI writeLocation) {
		this.writeLocation = writeLocation;
	}

	
	
}
