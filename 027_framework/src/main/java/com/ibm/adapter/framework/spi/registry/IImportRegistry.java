package com.ibm.adapter.framework.spi.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportConfiguration;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;

import javax.xml.namespace.QName;

/**
 * This interface represents the registration interface for adapter developers. To integrate
 * an adapter with the external tooling and provide your own import experience you can implement
 * the interfaces required to integrate with your back end service. These interfaces can
 * then be registered with this registry. To remove the registration for your adapter
 * you can call the remove methods.
 */
public interface IImportRegistry {
	
	/**
	 * This method sets the implementation of the IDiscoveryAgent class.
	 */
	public void registerDiscoveryAgent(IDiscoveryAgent agent) throws BaseException;
	
	/**
	 * Removal is by QName, so the name passed must identify the agent registered earlier.
	 */
	public void removeDiscoveryAgent(QName name) throws BaseException;
	
	/**
	 * This method sets the implementation of the IWorkspaceResourceWriter interface.
	 */
	public void registerWorkspaceResourceWriter(IWorkspaceResourceWriter writer) throws BaseException;
	
	/**
	 * Removal is by QName, so the name passed must identify the writer registered earlier.
	 */
	public void removeWorkspaceResourceWriter(QName name) throws BaseException;
	
	/**
	 * This method sets the implementation of the IImportConfiguration interface.
	 */
	public void registerImportConfiguration(IImportConfiguration configuration) throws BaseException;
	
	/**
	 * Removal is by QName, so the name passed must identify the configuration registered earlier.
	 */
	public void removeImportConfiguration(QName name) throws BaseException;
}
