/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): the
 * extensibility elements of a WSDL element seen as model objects. A Java bean element becomes an
 * object of the meta class registered for its bean class, its attributes holding the bean's
 * properties of the same names; an element without a meta class becomes a plain
 * ExtensibilityElement object.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.ExtensibilityElement;
import com.ibm.etools.ctc.wsdl.WSDLPackage;
import com.ibm.etools.ctc.wsdl.extensions.WSDLCompositeExtensionMetaClassRegistry;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

final class ExtensibilityElements {

	private ExtensibilityElements() {
	}

	static EList toModel(List elements) {
		BasicEList result = new BasicEList();
		for (Iterator i = elements.iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof ExtensibilityElement)
				result.add(element);
			else if (element instanceof javax.wsdl.extensions.ExtensibilityElement)
				result.add(toModel((javax.wsdl.extensions.ExtensibilityElement) element));
		}
		return ECollections.unmodifiableEList(result);
	}

	static ExtensibilityElement toModel(javax.wsdl.extensions.ExtensibilityElement bean) {
		EClass eClass = WSDLCompositeExtensionMetaClassRegistry.getInstance().getMetaClass(bean.getClass());
		ExtensibilityElement model;
		if (eClass == null) {
			model = new ExtensibilityElementImpl(WSDLPackage.eINSTANCE.getExtensibilityElement());
		} else {
			EObject created = eClass.getEPackage().getEFactoryInstance().create(eClass);
			model = created instanceof ExtensibilityElement ? (ExtensibilityElement) created
					: new ExtensibilityElementImpl(eClass);
			copy(bean, model, eClass);
		}
		model.setElementType(bean.getElementType());
		model.setRequired(bean.getRequired());
		return model;
	}

	private static void copy(Object bean, EObject model, EClass eClass) {
		PropertyDescriptor[] properties;
		try {
			BeanInfo info = Introspector.getBeanInfo(bean.getClass());
			properties = info.getPropertyDescriptors();
		} catch (IntrospectionException e) {
			return;
		}
		for (Iterator i = eClass.getEAllAttributes().iterator(); i.hasNext();) {
			EAttribute attribute = (EAttribute) i.next();
			for (int p = 0; p < properties.length; p++) {
				if (properties[p].getName().equals(attribute.getName()) && properties[p].getReadMethod() != null) {
					try {
						Object value = properties[p].getReadMethod().invoke(bean, (Object[]) null);
						if (value != null)
							model.eSet(attribute, value);
					} catch (Exception e) {
						// an unreadable or mistyped property leaves the attribute unset
					}
					break;
				}
			}
		}
	}
}
