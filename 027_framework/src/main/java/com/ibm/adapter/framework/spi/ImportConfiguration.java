/*
 * Pairs one discovery agent with one workspace resource writer under a configuration name, with
 * display name, description and classification as labels. Import kind and import type are read
 * from the agent's metadata and output kind from the writer, so none of them is stored here. The
 * agent and writer getters hand out new instances from newInstance rather than the stored
 * prototypes. The setters must run before those getters; until then the getters log the resulting
 * NullPointerException and return null, or -1 for the import type.
 */
package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportConfiguration;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.classification.Classification;
import com.ibm.adapter.framework.internal.LogFacility;

import javax.xml.namespace.QName;

public class ImportConfiguration implements IImportConfiguration {

	protected QName configurationName;
	protected String description;
	protected IDiscoveryAgent discoveryAgent;
	protected String displayName;
	protected IWorkspaceResourceWriter workspaceResourceWriter;
	/**
	 * Defaults to a one-element array holding UNCLASSIFIED; getClassification returns the array
	 * itself, not a copy.
	 */
	protected Classification[] classification = new Classification[]{Classification.UNCLASSIFIED};
	
	
	public String getDescription() {
		return description;
	}


	/**
	 * Each call yields a separate agent from newInstance, so callers never share the configured
	 * one. A failing newInstance and a missing agent both end as a logged null.
	 */
	public IDiscoveryAgent getDiscoveryAgent() {
		if (LogFacility.trace) LogFacility.TrcEntry();
		try {
			IDiscoveryAgent discoveryAgentDup = discoveryAgent.newInstance();
			if (LogFacility.trace) LogFacility.TrcExit();
			return discoveryAgentDup;
		} catch (BaseException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			if (LogFacility.trace) LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			if (LogFacility.trace) LogFacility.TrcExit();
			return null;
		}
	}


	public String getDisplayName() {
		return displayName;
	}


	public QName getImportKind() {
		if (LogFacility.trace) LogFacility.TrcEntry();
		try {
			// Goes through getMetaData, so a null metadata object is caught like a missing agent
			// and yields null.
			QName importKind = discoveryAgent.getMetaData().getImportKind(); 
			if (LogFacility.trace) LogFacility.TrcExit();
			return importKind;
		} catch (RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			if (LogFacility.trace) LogFacility.TrcExit();
			return null;
		}
	}


	/**
	 * -1 is the failure value, returned when the agent or its metadata is missing.
	 */
	public int getImportType() {
		if (LogFacility.trace) LogFacility.TrcEntry();
		try {
			int importType = discoveryAgent.getMetaData().getImportType();
			if (LogFacility.trace) LogFacility.TrcExit();
			return importType;
		} catch (RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			if (LogFacility.trace) LogFacility.TrcExit();
			return -1;
		}		
	}


	public QName getName() {
		return configurationName;
	}


	public QName getOutputKind() {
		if (LogFacility.trace) LogFacility.TrcEntry();
		try {
			// Read from the writer on each call, so replacing the writer changes the reported
			// output kind.
			QName outputKind = workspaceResourceWriter.getOutputKind();
			if (LogFacility.trace) LogFacility.TrcExit();
			return outputKind;
		} catch (RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			if (LogFacility.trace) LogFacility.TrcExit();
			return null;
		}		
	}


	public IWorkspaceResourceWriter getWorkspaceResourceWriter() {
		if (LogFacility.trace) LogFacility.TrcEntry();
		try {
			// Like getDiscoveryAgent, returns a new writer on each call and leaves the configured
			// writer as a prototype.
			IWorkspaceResourceWriter workspaceWriter = workspaceResourceWriter.newInstance();
			if (LogFacility.trace) LogFacility.TrcExit();
			return workspaceWriter;
		} catch (RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			if (LogFacility.trace) LogFacility.TrcExit();
			return null;
		}		
	}


	public void setConfigurationName(QName configurationName) {
		this.configurationName = configurationName;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setDiscoveryAgent(IDiscoveryAgent discoveryAgent) {
		this.discoveryAgent = discoveryAgent;
	}


	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}


	/**
	 * Stores the writer as given, with no null check; getOutputKind and getWorkspaceResourceWriter
	 * depend on it.
	 */
	public void setWorkspaceResourceWriter(
			IWorkspaceResourceWriter workspaceResourceWriter) {
		this.workspaceResourceWriter = workspaceResourceWriter;
	}


	public Classification[] getClassification() {
		return classification;
	}


	public void setClassification(Classification[] classification) {
		this.classification = classification;
	}
}
