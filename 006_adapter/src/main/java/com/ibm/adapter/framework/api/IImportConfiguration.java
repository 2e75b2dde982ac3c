package com.ibm.adapter.framework.api;

import com.ibm.etools.j2ee.common.QName;

/**
 * Name: ImportConfiguration
 * Description: An ImportConfiguration describes a possible import configuration and it provides the 
 * needed association between the import's data input kinds and output kinds and additional necessary 
 * information like display names for both the UI and the tree items which are displayed for the user.
 * The import configuration provides exactly one pair of discovery agent and resource writer to bind
 * them to each other to establish an import process. The user can select one of the configurations 
 * to start the import, but it is also possible to automatically force a certain import or even let
 * the user start an import for all available import configurations.
 * 
 * The proper plugin has to provide at least one import configuration which can be used to import a
 * service into a project. Besides the purely technical necessary information this interface provides 
 * several properties to specify the look if an import configuration in a user interface. There is 
 * also the possibility
 * - to automatically start an import, if needed for all necessary use cases
 * - to make the result of this discovery agent available to other discovery agents as import kind.
 * - to automatically import several services which are provided by the discovery agent without the
 * help of the user. (Maybe this option can also be preset for automatic imports).
 * 
 */
public interface IImportConfiguration extends Cloneable 
{
	/**
	 * @return Returns the ImportConfiguration unique name 
	 */
	public QName getName();
	/**
	 * @return Returns a short discription provides further information for the user 
	 * about the purpose of the import configuration.
	 * 
	 */
	public String getDescription();
	/**
	 * @return Returns the qualified name for the import kind which is processed by the discovery agent 
	 * as input and which has to be same as the one which is returned by the corresponding discovery agent 
	 * return configuration.
	 * 
	 */
	public QName getImportKind();
	/**
	 * @return Returns the import type which is processed by the discovery agent 
	 * as input and which has to be same as the one which is returned by the corresponding discovery agent 
	 * return configuration.
	 * 
	 */
	public int getImportType();
	/**
	 * @return Returns the qualified name for the import kind which is provided by the writer for the next 
	 * stage in the import process or to be made available as import kind for other discovery agents rely on it.
	 * 
	 */
	public QName getOutputKind();
	/**
	 * @return Returns an already existing workspace resource writer which fits with respect
	 * to the import kind.
	 * 
	 */
	public IWorkspaceResourceWriter getWorkspaceResourceWriter();
	/**
	 * @return Returns the reference to the corresponding discovery agent.
	 * 
	 */
	public IDiscoveryAgent getDiscoveryAgent();
	/**
	 * @return Returns a sub-folder name this discovery agent location result trees should follow in the
	 * service explorer.
	 */
	public String getDisplayName();
}
