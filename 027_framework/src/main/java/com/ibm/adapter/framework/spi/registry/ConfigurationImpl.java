package com.ibm.adapter.framework.spi.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.LogFacility;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.adapter.framework.registry.IConfiguration;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.namespace.QName;

/**
 * Pairs a discovery agent and a resource writer under one configuration name, with string
 * properties to apply when new instances are created.
 */
public class ConfigurationImpl implements IConfiguration {
    protected QName configurationName;
	protected String displayName;
	protected String description;
	protected IDiscoveryAgent discoveryAgent;
	protected IResourceWriter resourceWriter;
	/**
	 * Raw lists of String entries; any non-String element makes the later String[] conversion fail
	 * with a runtime exception.
	 */
	protected ArrayList discoveryAgentConfigurationProperties = new ArrayList();
	protected ArrayList resourceWriterConfigurationProperties = new ArrayList();
	
	public ConfigurationImpl( QName name, IDiscoveryAgent agent, IResourceWriter writer,
			String displayName, String description ) {
		this.configurationName = name;
		this.discoveryAgent = agent;
		this.resourceWriter = writer;
		this.displayName = displayName;
		this.description = description;
		
	}

	/**
	 * Returns the description of the configuration
	 * 
	 * @return String value of the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the display name of the configuration.
	 * 
	 * @return String value of the display name.
	 */
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Returns the name of the configuration.
	 * 
	 * @return QName value of the name of this configuration.
	 */
	public QName getName() {
		return configurationName;
	}
	
	/**
	 * Creates a new instance of a discovery agent.
	 *  
	 * @return Instance of an IDiscoveryAgent.
	 */
	public IDiscoveryAgent createDiscoveryAgent( ) {
		// Returns a fresh agent, or null if creation fails; failures are logged, not thrown.
		if(LogFacility.trace) LogFacility.TrcEntry();
		try {
			// A null discoveryAgent raises a NullPointerException, which the RuntimeException
			// handler turns into a null return.
			IDiscoveryAgent newAgent = discoveryAgent.newInstance();
			if( newAgent != null ) {                
				if( LogFacility.trace ) {
					Iterator i = discoveryAgentConfigurationProperties.iterator();
					while( i.hasNext() ) {
						String name = i.next().toString( );
						LogFacility.Trace( MessageResource.bind( MessageResource.Registry__MSG_CONFIGURE_DISCOVERY_AGENT, name ), (short) 10 );
					}
				}
                
				try {
					if( !discoveryAgentConfigurationProperties.isEmpty( ) ) {
						// Configuration is applied to newAgent, and only when at least one
						// property was added.
						newAgent.setConfiguration( ( String[] ) discoveryAgentConfigurationProperties.toArray( new String[ 0 ] ) );
					}                
				} catch ( BaseException bex ) {
					// A configuration failure is logged as information and does not stop the new
					// instance from being returned.
					LogFacility.logInfoMessage( bex.getStatus( ) );
				}
			}
			if(LogFacility.trace) LogFacility.TrcExit();
			return newAgent;
		} catch ( BaseException bex ) {                        
			LogFacility.logErrorMessage( bex.getLocalizedMessage( ), bex );
			if(LogFacility.trace) LogFacility.TrcExit();
			return null;
		} catch ( RuntimeException ex ) {   
			LogFacility.logErrorMessage( ex.getLocalizedMessage( ), ex );
			if(LogFacility.trace) LogFacility.TrcExit();
			return null;
		}
	}		
	
	/**
	 * Creates a new instance of a resource writer.
	 *  
	 * @return Instance of an IResourceWriter.
	 */
	public IResourceWriter createResourceWriter( ) {
		// Same flow as createDiscoveryAgent: returns null on failure, after logging.
		if(LogFacility.trace) LogFacility.TrcEntry();
		try {
			IResourceWriter newWriter = resourceWriter.newInstance();            
			if( newWriter != null ) {                
				if( LogFacility.trace ) {
					Iterator i = resourceWriterConfigurationProperties.iterator();
					while( i.hasNext() ) {
						String name = i.next().toString( );
						LogFacility.Trace( MessageResource.bind( MessageResource.Registry__MSG_CONFIGURE_RESOURCE_WRITER, name ), (short) 10 );
					}
				}
                
				try {
					if( !resourceWriterConfigurationProperties.isEmpty( ) ) {
						// As with the agent, the properties go to newWriter.
						newWriter.setConfiguration( ( String[] ) resourceWriterConfigurationProperties.toArray( new String[ 0 ] ) );
					}                
				} catch ( BaseException bex ) {
					// A configuration failure is only logged; newWriter is still returned.
					LogFacility.logInfoMessage( bex.getStatus( ) );
				}
			}
			
			if(LogFacility.trace)
				LogFacility.TrcExit();
			
			return newWriter;
		} catch ( BaseException bex ) {  			
			LogFacility.logErrorMessage( bex.getLocalizedMessage( ), bex );
			
			if(LogFacility.trace)
				LogFacility.TrcExit();
			
			return null;
		} catch ( RuntimeException ex ) {
			LogFacility.logErrorMessage( ex.getLocalizedMessage( ), ex );
			
			if(LogFacility.trace)
				LogFacility.TrcExit();
			
			return null;
		}		
	}	
	
	/**
	 * Adds a property and value to be used to configure the discovery agent.
	 * 
	 * @param config Property and value
	 */
	public void addDiscoveryAgentConfigurationProperty( String config ) {
		// Entries are appended in order; duplicates and null are accepted.
		this.discoveryAgentConfigurationProperties.add( config );
	}	
	
	/**
	 * Adds a property and value to be used to configure the resource writer.
	 * 
	 * @param config Property and value
	 */	
	public void addResourceWriterConfigurationProperty( String config ) {
		this.resourceWriterConfigurationProperties.add( config );
	}	
}
