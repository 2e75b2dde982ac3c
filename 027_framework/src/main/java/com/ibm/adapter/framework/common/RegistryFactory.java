package com.ibm.adapter.framework.common;

import com.ibm.adapter.internal.ImportRegistry;

public class RegistryFactory {
	/**
	 * Lazy creation without synchronization, so concurrent first calls can each build an instance.
	 * The factory holds no state, so any of them will do.
	 */
	private static RegistryFactory instance = null;

	public static RegistryFactory getFactory() {
		if( instance == null )
			instance = new RegistryFactory();
		
		return instance;
	}
	
	private RegistryFactory(){
		super();
	}
		
	/**
	 * Both accessors return the same registry object (the import registry read from the
	 * extension points), typed as the public interface or the SPI interface.
	 */
	public com.ibm.adapter.framework.api.registry.IImportRegistry getAPIImportRegistry(){
		return ImportRegistry.getRegistry();
	}
	
	public com.ibm.adapter.framework.spi.registry.IImportRegistry getSPIRegistry(){
		return ImportRegistry.getRegistry();
	}
}
