package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.etools.j2ee.common.QName;

/**
 * Base implementation of the metadata describing a <b>Discovery Agent</b>:
 * its unique name, display name, description, import kind, import type and
 * whether it supports iteration.
 */

public class BaseDiscoveryAgentMetaData implements IDiscoveryAgentMetaData {


	protected QName agentName;
	protected String agentDescription;
	protected String displayName;
	protected QName importKind;
	/**
	 * Zero until a constructor or setImportType sets it; the meaning of each value is not defined
	 * here.
	 */
	protected int importType = 0;
	/**
	 * Only setSupportsIteration changes this flag, and no constructor sets it.
	 */
	protected boolean supportsIteration = false;

	/**
	 * Leaves every field unset, so the protected setters must fill in the agent name before the
	 * agent is used in equals or hashCode.
	 */
	public BaseDiscoveryAgentMetaData() {

	}

	/**
	 * Stores the references as passed, without copying or checking for null.
	 */
	public BaseDiscoveryAgentMetaData(QName agentName, String displayName, String description, QName importKind,
		int importType) {
	
			this.agentName = agentName;
			this.displayName = displayName;
			this.agentDescription = description;			
			this.importKind = importKind;
			this.importType = importType;
		
	}
	
	/**
	 * This method describes the functionality of a <b>Discovery Agent</b> implementation.
	 * @return String - the description, that may be presented in a graphical user interface.
	 */
	public String getAgentDescription() {
		return agentDescription;
	}
	/**
	 * This method provides the unique name of the <b>Discovery Agent</b> implementation.
	 * @return QName - the components unique name
	 */
	public QName getAgentName() {
		return agentName;
	}
	/**
	 * This method provides the {@link com.ibm.etools.j2ee.common.QName} value
	 * describing the kind of data produced by the Discovery Agent.
	 * The import kind may be null.
	 *
	 * @return QName - the import kind.
	 */
	public QName getImportKind() {
		return importKind;
	}
	/**
	 * This method returns a flag, describing the type of the <b>Discovery Agent</b> implementation.
	 * 
	 * @return int - the components type
	 */
	public int getImportType() {
		return importType;
	}
	/**
	 * This method sets the description of the <b>Discovery Agent</b> implementation.
	 * The value may be presented in a graphical user interface.
	 * 
	 * @param agentDescription - description
	 */
	protected void setAgentDescription(String agentDescription) {
		this.agentDescription = agentDescription;
	}
	/** 
	 * This method sets name of the agent to a unique value 
	 * that identifies the implementation.
	 * 
	 */
	protected void setAgentName(QName agentName) {
		this.agentName = agentName;
	}
	/**
	 * This method sets the {@link com.ibm.etools.j2ee.common.QName} value
	 * describing the kind of data produced by the Discovery Agent.
	 * The import kind may be null.
	 * 
	 * @param importKind -
	 *            the import kind
	 */
	protected void setImportKind(QName importKind) {
		this.importKind = importKind;
	}
	/**
	 * This method sets a flag describing the type of the <b>Discovery Agent</b> implementation.
	 * 
	 */
	protected void setImportType(int importType) {
		this.importType = importType;
	}


	/**
	 * This method sets the supported flag for iteration support
	 */
	protected void setSupportsIteration(boolean supportsIteration){
		this.supportsIteration = supportsIteration;
	}

	/**
	 * This method returns the flag indicating whether the agent supports
	 * iteration over import results.
	 * 
	 */
	public boolean supportsIteration() {

		return supportsIteration;
	}
	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgentMetaData#getDisplayName()
	 */
	public String getDisplayName() {
		
		return displayName;
	}
	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
