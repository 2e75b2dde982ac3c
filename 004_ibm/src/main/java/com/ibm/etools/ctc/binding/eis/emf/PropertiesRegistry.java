/*
 * Keeps one process-wide map from a bean class name to that bean's map of property name to
 * PropertyDescriptor. DynamicEMFPackage.introspect fills it, and destroy empties it.
 */
package com.ibm.etools.ctc.binding.eis.emf;

import java.util.HashMap;

public class PropertiesRegistry {
	public static final String copyright = ("Licensed Material - Property of Sample Vendor "
		+ "<<PART NUMBER - 5724-D15>> (C) Copyright Sample Vendor 2002, 2003 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor.").intern();

	private HashMap beanPropertiesMap = null;
	private static PropertiesRegistry instance = null;

	private PropertiesRegistry() {
		beanPropertiesMap = new HashMap();
	}

	/**
	 * Creates the single instance on the first call.
	 */
	public static PropertiesRegistry getInstance() {
		if (instance == null) {
			instance = new PropertiesRegistry();
		}
		return instance;
	}

	/**
	 * Returns null for a name that was never added or has been removed.
	 */
	public HashMap getPropertiesMap(String beanName) {
		return (HashMap) beanPropertiesMap.get(beanName);
	}

	/**
	 * Replaces any map already stored under the same name.
	 */
	public void addPropertiesMap(String beanName, HashMap properties) {
		beanPropertiesMap.put(beanName, properties);
	}

	public void removePropertiesMap(String beanName) {
		beanPropertiesMap.remove(beanName);
	}
}
