package com.ibm.adapter.emd.extension.description.spi;

import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;

import javax.xml.namespace.QName;

/**
 * Mutable counterpart of the commonj inbound service description, with the name of the function
 * selector configuration.
 */
public interface InboundServiceDescription extends ServiceDescription,
		commonj.connector.metadata.description.InboundServiceDescription {

	/**
	 * The only getter here: it reads back the function selector configuration name that the setter
	 * below stores.
	 */
	QName getFunctionSelectorConfigurationName();

	void setFunctionSelectorConfigurationName(QName name);

	void setFunctionSelectorClassName(String className);

	void setListenerClassName(String className);

	void setInboundConnectionAdvancedConfiguration(InboundConnectionConfiguration configuration);
}
