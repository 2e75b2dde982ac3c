/*
 * Stand-in for com.ibm.etools.ctc.wsdl.extensions.ExtensionMetaClassRegistry of the older service
 * tooling (not served): the model class (EClass) of each Java class of extensibility elements.
 */
package com.ibm.etools.ctc.wsdl.extensions;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.WSDLException;

import org.eclipse.emf.ecore.EClass;

public class ExtensionMetaClassRegistry {

	private final Map metaClasses = new HashMap();

	/** @throws WSDLException when the Java class already has a model class here */
	public synchronized void registerMetaClass(Class javaClass, EClass metaClass) throws WSDLException {
		if (metaClasses.containsKey(javaClass))
			throw new WSDLException(WSDLException.CONFIGURATION_ERROR, "A meta class is already registered for " //$NON-NLS-1$
					+ javaClass.getName());
		metaClasses.put(javaClass, metaClass);
	}

	public synchronized void unregisterMetaClass(Class javaClass) {
		metaClasses.remove(javaClass);
	}

	/** @return the model class of the Java class or of its nearest super class, or null */
	public synchronized EClass getMetaClass(Class javaClass) {
		for (Class c = javaClass; c != null; c = c.getSuperclass()) {
			EClass found = (EClass) metaClasses.get(c);
			if (found != null)
				return found;
		}
		return null;
	}
}
