package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.internal.ImportRegistry;
import com.ibm.adapter.framework.registry.IImportRegistry;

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
		
	public IImportRegistry getRegistry(){
		return ImportRegistry.getRegistry();
	}
	
	/**
	 * Both accessors return the same registry object, typed as the public interface or the SPI
	 * interface.
	 */
	public com.ibm.adapter.framework.spi.registry.IImportRegistry getSPIRegistry(){
		return ImportRegistry.getRegistry();
	}
}
