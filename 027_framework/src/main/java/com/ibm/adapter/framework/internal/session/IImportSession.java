package com.ibm.adapter.framework.internal.session;

import java.io.Serializable;

/**
 * This session interface represents a kit's export meta data..
 * <p>
 * <strong>
 * Note: The public methods on this class are considered SPI in nature and may undergo in-compatible 
 * changes between releases.  This class should not be implemented by clients.
 * </strong>
 * <p>
 */

public interface IImportSession extends Serializable {
	
	/**
	 * Method which adds a property to the session.
	 * 
	 * @param key is the string that makes up the property name.
	 * @return a property that was just added.  Or null if the property was set to null.  
	 */
	public Object addProperty(String key);
	
	/**
	 * Method which gets a property from the session.  The method 
	 * returns a Serializable object or null object.
	 * 
	 * @param key is the string that makes up the property name.
	 * @return Serializable property value or null.
	 */
	public Object getProperty(String key);
	
	/**
	 * Method which removes a property from the session.  The method 
	 * returns a Serializable object or null object.
	 * 
	 * @param key is the string that makes up the property name.
	 * @return the property that was removed.  Or null if the property was not in the set.
	 */
	public Object removeProperty(String key);
	
	
	

}
