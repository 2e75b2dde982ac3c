package com.ibm.adapter.framework.persistence.model;

import com.ibm.propertygroup.IPropertyGroup;

import org.apache.xml.utils.QName;
import org.eclipse.emf.common.util.URI;

/**
 * The interface definition for a persistable resource writer agent.  This is
 * the object that represents the workspace resource writer agent of this
 * discovery persistence agent.
 *  
 */
public interface IWorkspaceResourceWriterObject {
	/*
	 * GETTER METHODS
	 */

	/**
	 * Get the qualified name of this workspace resource writer.
	 * 
	 * @return
	 */
	public QName getWorkspaceResourceWriterName();

	/**
	 * Get the property group settings of this workspace resource writer.
	 * 
	 * @return
	 */
	public IPropertyGroup getWriteSettings();

	/**
	 * Get the write URI location of this workspace resource writer.
	 * @return
	 */
	public URI getWriteLocation();

	/*
	 * SETTER METHODS
	 */

	/**
	 * Set the qualified name of this workspace resource writer.
	 * 
	 * @param name
	 */
	public void setWorkspaceResourceWriterName(QName name);

	/**
	 * Set the property group settings of this workspace resource writer.
	 * 
	 * @param settings
	 */
	public void setWriteSettings(IPropertyGroup settings);

	/**
	 * Set the write URI location of this workspace resource writer.
	 *
	 * @param writeLocation
	 */
	public void setWriteLocation(URI writeLocation);

}
