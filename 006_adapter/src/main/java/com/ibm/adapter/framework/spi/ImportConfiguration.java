/*
 * Pairs one discovery agent with one workspace resource writer under a qualified name, display
 * name and description. The setters store prototype objects; the getters either hand out copies
 * via newInstance or read the import type, import kind and output kind straight from those stored
 * prototypes. The setters must run before the getters: an unset agent or writer causes a
 * NullPointerException, which each getter catches, logs and turns into null or -1.
 */
package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.etools.j2ee.common.QName;

public class ImportConfiguration implements IImportConfiguration {

    protected QName configurationName;    
    /**
     * Prototype agent; fresh agents come from its newInstance, while import type and kind come
     * from its own metadata.
     */
    protected IDiscoveryAgent discoveryAgent;    
    /**
     * Prototype writer; fresh writers come from its newInstance, while the output kind comes from
     * the writer itself.
     */
    protected IWorkspaceResourceWriter workspaceResourceWriter;
    protected String displayName;
    protected String description;
    
	/**
	 * @return The IImportConfiguration's name
	 */
	public QName getName(){
		return configurationName;
	}

	/**
	 * @return A new instance of the IImportConfiguration's Discovery Agent
	 */
	public IDiscoveryAgent getDiscoveryAgent() {

		LogFacility.TrcEntry();

		try {

			// If setDiscoveryAgent was never called, this throws a NullPointerException, which the
			// RuntimeException handler turns into a null return.
			IDiscoveryAgent agent = discoveryAgent.newInstance();

			// Every exit path calls TrcExit, so entry and exit trace records stay paired.
			LogFacility.TrcExit();

			return agent;

		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			// Callers cannot tell a failed instance creation from an unset agent; both give null
			// after logging.
			return null;

		} catch (RuntimeException e) {

			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			return null;
		}

	}
	
	/**
	 * @return The Discovery Agent import type
	 */
	public int getImportType() {

		LogFacility.TrcEntry();

		try {

			// Reads the stored prototype, not a new instance; an unset agent or metadata ends in
			// the catch block.
			int ret = this.discoveryAgent.getMetaData().getImportType();

			LogFacility.TrcExit();

			return ret;

		} catch (RuntimeException e) {

			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			// -1 marks failure; with BaseDiscoveryAgentMetaData an agent whose type was never set
			// reports 0, not -1.
			return -1;
		}

	}

	/**
	 * @return A new instance of the IImportConfiguration's Workspace Resource Writer
	 */
	public IWorkspaceResourceWriter getWorkspaceResourceWriter() {

		LogFacility.TrcEntry();

		try {

			IWorkspaceResourceWriter writer = this.workspaceResourceWriter.newInstance();

			LogFacility.TrcExit();

			return writer;

		} catch (RuntimeException e) {

			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			return null;
		}

	}
	/**
	 * @param configurationName The new IImportConfiguration's <code>QName</code> name
	 */
	public void setConfigurationName(QName configurationName){
		this.configurationName = configurationName;
	}
	
	/**
	 * @param discoveryAgent A new IImportConfiguration's <code>IDiscoveryAgent</code>
	 */
	public void setDiscoveryAgent(IDiscoveryAgent discoveryAgent){
		this.discoveryAgent = discoveryAgent;
	}
	
	/**
	 * @param workspaceResourceWriter A new IImportConfiguration's <code>IWorkspaceResourceWriter</code>
	 */
	public void setWorkspaceResourceWriter(IWorkspaceResourceWriter workspaceResourceWriter){
		this.workspaceResourceWriter = workspaceResourceWriter;
	}

	/**
	 * @return The QName import kind for the import configuration's Discovery Agent
	 */
	public QName getImportKind() {

		LogFacility.TrcEntry();

		try {

			// A null result is ambiguous: the import kind may itself be null, or the agent or its
			// metadata may be unset.
			QName name = this.discoveryAgent.getMetaData().getImportKind();

			LogFacility.TrcExit();

			return name;

		} catch (RuntimeException e) {

			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			return null;
		}

	}
	/**
	 * @return The QName output kind for the import configuration's Workspace Resource Writer
	 */
	public QName getOutputKind() {

		LogFacility.TrcEntry();

		try {

			QName name = this.workspaceResourceWriter.getOutputKind();

			LogFacility.TrcExit();

			return name;

		} catch (RuntimeException e) {

			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

			LogFacility.TrcExit();
			return null;
		}

	}

    public String getDescription() {
        return description;
    }
    public String getDisplayName() {
        return displayName;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
