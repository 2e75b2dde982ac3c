/*
 * Stand-in for org.eclipse.jst.javaee.jca of WTP 3.2 (the Java EE 6 connector model, not served):
 * the part of ra.xml (JCA 1.6) that the plug-ins read and build; filled by standin.wtp.Jca16Reader.
 */
package org.eclipse.jst.javaee.jca;

import java.util.List;

import org.eclipse.jst.javaee.core.Description;

public interface ConfigProperty {
	List<Description> getDescription();
	String getConfigPropertyName();
	void setConfigPropertyName(String value);
	ConfigPropertyTypeType getConfigPropertyType();
	void setConfigPropertyType(ConfigPropertyTypeType value);
	boolean isSetConfigPropertyType();
	String getConfigPropertyValue();
	void setConfigPropertyValue(String value);
	boolean isConfigPropertyIgnore();
	void setConfigPropertyIgnore(boolean value);
	boolean isSetConfigPropertyIgnore();
	boolean isConfigPropertySupportsDynamicUpdates();
	void setConfigPropertySupportsDynamicUpdates(boolean value);
	boolean isConfigPropertyConfidential();
	void setConfigPropertyConfidential(boolean value);
}
