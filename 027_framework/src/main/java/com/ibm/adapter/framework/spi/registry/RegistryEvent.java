package com.ibm.adapter.framework.spi.registry;

import com.ibm.adapter.framework.registry.IRegistryObject;

/**
 * Represents an event that has occurred on the registry.
 */
public class RegistryEvent {
	
	/** Add event type */
	final static public int ADDED = 0;
	
	/** Remove event type */
	final static public int REMOVED = 1;

	/** Discovery agent type */
	final static public int DISCOVERY_AGENT_TYPE = 1;
	
	/** Resource writer type */
	final static public int RESOURCE_WRITER_TYPE = 2;
	
	/** Configuration type */
	final static public int CONFIGURATION_TYPE = 4;
	
	/** Build agent type */
	final static public int BUILD_AGENT_TYPE = 8;
		
	/**
	 * One of ADDED or REMOVED.
	 */
	private int event;

	/**
	 * Bit flags that may be OR-ed together, for example 1 | 4 = 5 is both a discovery agent and a
	 * configuration. ADDED and REMOVED are separate event codes that share values with these
	 * flags.
	 */
	private int registryObjectType;

	/**
	 * Stored as passed and may be null.
	 */
	private IRegistryObject registryObject = null;

	/**
	 * Constructs an registry event.
	 * 
	 * @param event
	 *            The type of event.
	 * @param registryObjectType
	 *            The type of registry object.
	 * @param registryObject
	 *            The registry object for which this event has occurred..
	 */
	public RegistryEvent( int event, int registryObjectType,
			IRegistryObject registryObject ) {
		this.event = event;
		this.registryObjectType = registryObjectType;
		this.registryObject = registryObject;
	}
	
	/**
	 * Get the event.
	 * 
	 * @return The event.
	 */
	public int getEvent() {
		return event;
	}

	/**
	 * Get the registry object type (ex: Discovery agent, build agent).
	 * 
	 * @return The registry object type.
	 */
	public int getRegistryObjectType() {
		return registryObjectType;
	}

	/**
	 * Get the registry object.
	 * 
	 * @return The registry object.
	 */
	public IRegistryObject getRegistryObject() {
		return registryObject;
	}

	/**
	 * Determine if this registry event was for a discovery agent.
	 * 
	 * @return true if this registry object is a discovery agent configuration
	 *         false otherwise.
	 */
	public boolean isDiscoveryAgentRegistryObject() {
		// Bit test, so a combined type such as 3 reports true for both discovery agent and
		// resource writer.
		if( ( registryObjectType & DISCOVERY_AGENT_TYPE ) == DISCOVERY_AGENT_TYPE ) {
			return true;
		}
		return false;
	}

	/**
	 * Determine if this registry event was for a build agent.
	 * 
	 * @return true if this registry object is a build agent configuration
	 *         false otherwise.
	 */
	public boolean isBuildAgentRegistryObject() {
		// A type of 0 matches none of these checks.
		if( ( registryObjectType & BUILD_AGENT_TYPE ) == BUILD_AGENT_TYPE ) {
			return true;
		}
		return false;
	}

	/**
	 * Determine if this registry event was for a resource writer.
	 * 
	 * @return true if this registry object is a resource writer configuration
	 *         false otherwise.
	 */
	public boolean isResourceWriterRegistryObject() {
		if( ( registryObjectType & RESOURCE_WRITER_TYPE ) == RESOURCE_WRITER_TYPE ) {
			return true;
		}
		return false;
	}

	/**
	 * Determine if this registry event was for a configuration.
	 * 
	 * @return true if this registry object is a configuration
	 *         false otherwise.
	 */
	public boolean isConfigurationRegistryObject() {
		if( ( registryObjectType & CONFIGURATION_TYPE ) == CONFIGURATION_TYPE ) {
			return true;
		}
		return false;
	}}
