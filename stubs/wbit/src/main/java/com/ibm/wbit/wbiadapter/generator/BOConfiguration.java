/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041).
 */
package com.ibm.wbit.wbiadapter.generator;

import java.util.HashMap;

/**
 * What the generator knows of one business object, keyed by property name: its name, target
 * namespace, attributes (a List of {@link Attribute}) and the operations chosen for it (a
 * HashSet of operation names such as "sendCustomerRequest"; null until the object is chosen).
 */
public class BOConfiguration extends HashMap {

	private static final long serialVersionUID = 1L;

	public static final String NAME = "BusinessObjectName";
	public static final String TARGET_NAMESPACE = "BusinessObjectTargetNamespace";
	public static final String ATTRIBUTES = "BusinessObjectAttributes";
	public static final String OPERATIONS = "BusinessObjectOperations";

	public Object getProperty(String name) {
		return get(name);
	}

	public void setProperty(String name, Object value) {
		put(name, value);
	}

	/** An attribute of a business object: an element of its complex type. */
	public static class Attribute {
		public final String name;
		/** The namespace and local name of the attribute's type. */
		public final String typeNamespace;
		public final String typeName;
		public final boolean many;

		public Attribute(String name, String typeNamespace, String typeName, boolean many) {
			this.name = name;
			this.typeNamespace = typeNamespace;
			this.typeName = typeName;
			this.many = many;
		}
	}
}
