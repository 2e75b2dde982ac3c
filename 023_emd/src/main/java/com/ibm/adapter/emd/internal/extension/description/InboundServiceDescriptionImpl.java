package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;

import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;

import javax.xml.namespace.QName;

/**
 * An inbound service: events arrive through the listener and the function selector picks the
 * function each one calls.
 */
public class InboundServiceDescriptionImpl extends ServiceDescriptionImpl implements InboundServiceDescription {

	/**
	 * Null until set. It is held by reference, not copied.
	 */
	private InboundConnectionConfiguration inboundConnectionAdvancedConfiguration;
	/**
	 * Class names are kept as text. Nothing here loads them or checks that they exist.
	 */
	private String listenerClassName;
	private String functionSelectorClassName;
	/**
	 * Unlike the class names, this is a qualified name, with namespace and local part.
	 */
	private QName functionSelectorConfigurationName;

	public InboundConnectionConfiguration getInboundConnectionAdvancedConfiguration() {
		return inboundConnectionAdvancedConfiguration;
	}

	public void setInboundConnectionAdvancedConfiguration(InboundConnectionConfiguration configuration) {
		this.inboundConnectionAdvancedConfiguration = configuration;
	}

	public String getListenerClassName() {
		return listenerClassName;
	}

	public void setListenerClassName(String className) {
		this.listenerClassName = className;
	}

	public String getFunctionSelectorClassName() {
		return functionSelectorClassName;
	}

	public void setFunctionSelectorClassName(String className) {
		this.functionSelectorClassName = className;
	}

	public QName getFunctionSelectorConfigurationName() {
		return functionSelectorConfigurationName;
	}

	public void setFunctionSelectorConfigurationName(QName name) {
		this.functionSelectorConfigurationName = name;
	}
}
