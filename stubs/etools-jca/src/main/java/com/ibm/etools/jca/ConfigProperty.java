/*
 * Stand-in for ConfigProperty of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

public class ConfigProperty {

	String name;
	String type;
	String value;
	String description;

	public String getName() {
		return name;
	}

	/** @return the Java type name, e.g. java.lang.String */
	public String getType() {
		return type;
	}

	/** @return the value ra.xml gives, or null */
	public String getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
}
