package com.ibm.adapter.framework.spi.discovery;

import com.ibm.adapter.framework.IDiscoveryAgentMetaData;

import javax.xml.namespace.QName;

/**
 * The metadata of a discovery agent of this framework generation (agent names are
 * javax.xml.namespace.QName). The older generation's class of the same simple name,
 * com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData, holds the older QName type, so both
 * cannot share one name.
 */
public class BaseDiscoveryAgentMetaData implements IDiscoveryAgentMetaData {

	protected QName agentName;
	protected String agentDescription;
	protected String displayName;
	protected QName importKind;
	/**
	 * The value is 0 until a constructor or setImportType sets it.
	 */
	protected int importType = 0;

	public BaseDiscoveryAgentMetaData() {
		super();
	}

	public BaseDiscoveryAgentMetaData(QName agentName, String displayName, String description, int importType) {
		this.agentName = agentName;
		this.displayName = displayName;
		this.agentDescription = description;
		this.importType = importType;
	}

	/**
	 * The other fields are set through the four-argument constructor; only this constructor sets
	 * importKind, which otherwise stays null.
	 */
	public BaseDiscoveryAgentMetaData(QName agentName, String displayName, String description, QName importKind,
			int importType) {
		this(agentName, displayName, description, importType);
		this.importKind = importKind;
	}

	public QName getAgentName() {
		return agentName;
	}

	/**
	 * The setters are protected, so after construction only subclasses and this package can change
	 * the metadata.
	 */
	protected void setAgentName(QName agentName) {
		this.agentName = agentName;
	}

	public String getAgentDescription() {
		return agentDescription;
	}

	protected void setAgentDescription(String agentDescription) {
		this.agentDescription = agentDescription;
	}

	public String getDisplayName() {
		return displayName;
	}

	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public QName getImportKind() {
		return importKind;
	}

	/**
	 * @return one of the import types of the older generation's IDiscoveryAgentMetaData, e.g. 0
	 *         for a service end point or 3 for a data type
	 */
	public int getImportType() {
		return importType;
	}

	protected void setImportType(int importType) {
		this.importType = importType;
	}
}
