/*
 * Stand-in for com.ibm.etools.ctc.wsdl.extensions.WSDLCompositeExtensionMetaClassRegistry of the
 * older service tooling (not served): the model classes of extensibility elements known to the
 * whole tooling, made of the registries the binding plug-ins add.
 */
package com.ibm.etools.ctc.wsdl.extensions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;

public class WSDLCompositeExtensionMetaClassRegistry {

	private static final WSDLCompositeExtensionMetaClassRegistry INSTANCE = new WSDLCompositeExtensionMetaClassRegistry();

	private final List registries = new ArrayList();

	public static WSDLCompositeExtensionMetaClassRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void addExtensionRegistry(ExtensionMetaClassRegistry registry) {
		if (registry != null && !registries.contains(registry))
			registries.add(registry);
	}

	public synchronized void removeExtensionRegistry(ExtensionMetaClassRegistry registry) {
		registries.remove(registry);
	}

	/** @return the model class the first registry (in the order added) gives, or null */
	public synchronized EClass getMetaClass(Class javaClass) {
		for (Iterator i = registries.iterator(); i.hasNext();) {
			EClass found = ((ExtensionMetaClassRegistry) i.next()).getMetaClass(javaClass);
			if (found != null)
				return found;
		}
		return null;
	}
}
