package com.ibm.adapter.asi.registry;

import com.ibm.adapter.asi.internal.LogFacility;
import com.ibm.adapter.asi.internal.registry.ApplicationSpecificSchemaRegistry;

/**
 * Root factory for createing and obtaining the
 * {@link ApplicationSpecificSchemaRegistry}.
 * 
 * @see ApplicationSpecificSchemaRegistry
 * 
 */
public class ApplicationSpecificSchemaRegistryFactory {
	private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern();

	private static ApplicationSpecificSchemaRegistryFactory _instance = null;

	/**
	 * Constructor
	 */
	private ApplicationSpecificSchemaRegistryFactory() {
		super();
	}

	/**
	 * Gets the singleton version of
	 * <code>ApplicationSpecificSchemaRegistryFactory<code>.
	 * 
	 * @return ApplicationSpecificSchemaRegistryFactory the singleton factory
	 */
	public static ApplicationSpecificSchemaRegistryFactory getFactory() {
		// Tracing is checked before each call, so nothing is logged when trace is off.
		if ( LogFacility.trace  )
			LogFacility.TrcEntry();
		// The check and the assignment are not synchronized, so two threads calling at once can
		// each create an instance. Only the last one assigned is kept.
		if (_instance == null) {
			_instance = new ApplicationSpecificSchemaRegistryFactory();
		}
		if ( LogFacility.trace  )
			LogFacility.TrcExit();
		return _instance;
	}

	/**
	 * Gets the registry.
	 * 
	 * @return the registry
	 */
	public IApplicationSpecificSchemaRegistry getApplicationSpecificSchemaRegistry() {
		// This and the SPI getter return the same registry object, seen through two interfaces.
		return ApplicationSpecificSchemaRegistry.getRegistry();		
	}

	/**
	 * Gets the service provider interface API for the registry.
	 * 
	 * @return the service provider interface API for the registry
	 */
	public IApplicationSpecificSchemaRegistrySPI getApplicationSpecificSchemaRegistrySPI() {
		return ApplicationSpecificSchemaRegistry.getRegistry();
	}

}
