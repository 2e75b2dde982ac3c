/*
 * Stand-in for org.eclipse.jst.javaee.jca of WTP 3.2 (the Java EE 6 connector model, not served):
 * the part of ra.xml (JCA 1.6) that the plug-ins read and build; filled by standin.wtp.Jca16Reader.
 */
package org.eclipse.jst.javaee.jca;

import java.util.List;

public interface ConnectionDefinition {
	String getManagedconnectionfactoryClass();
	void setManagedconnectionfactoryClass(String value);
	List<ConfigProperty> getConfigProperty();
	String getConnectionfactoryInterface();
	void setConnectionfactoryInterface(String value);
	String getConnectionfactoryImplClass();
	void setConnectionfactoryImplClass(String value);
	String getConnectionInterface();
	void setConnectionInterface(String value);
	String getConnectionImplClass();
	void setConnectionImplClass(String value);
}
