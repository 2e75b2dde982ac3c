package com.ibm.adapter.framework.api;

import javax.resource.cci.Streamable;

/**
 * Name: ImportSession
 * Description: A Discovery Agent has at its disposal an Import Session, as added to the Import Environment object.
 * This Import Session serves two purposes. First, it provides a way for Discovery Agents to share information
 * (for example Refresh, and the Findings Markers the Code Manager creates from Service descriptions returned 
 * from the Discovery Agents, can go together - see "Refresh - Finding & FindingMarker objects and their relationship to QueryConnections" 
 * in "MarkerInfo"). Second, since every time a Discovery Agent runs a unique Import Session object is 
 * created, there is a way for it to associate progress with the command/UI which started the Discovery Agent.
 * 
 * The import session is used to store per import process specific information within.
 * 
 */
public interface IImportSession extends Streamable 
{
	/**
	 * @param name	Name of a property.
	 * @return The value of a property of this ImportSession.
	 */
	public Object getProperty(String name);

	/**
	 * @param propName	Name of a property.
	 * @return The value of a property of this ImportSession after removing it.
	 */
	public Object removeProperty(String propName);

	/**
	 * Adds a property to the ImportSession.  The property name is generated from the owning plugin,
	 * and the property description given as the parameter.
	 * @param description The description of a property.
	 * @return The property value.
	 */
	public Object addProperty(String description);
}
