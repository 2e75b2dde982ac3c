/*
 * Stand-in for com.ibm.etools.ctc.wsdl.Part of the older service tooling's WSDL model (not served):
 * a message part, with the XSD type or element it names resolved.
 */
package com.ibm.etools.ctc.wsdl;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface Part extends javax.wsdl.Part {

	/** @return the resource of the definition the part was made by, or null */
	Resource eResource();

	/** @return the XSD type the type name refers to, or null */
	XSDTypeDefinition getType();

	/** @return the XSD element the element name refers to, or null */
	XSDElementDeclaration getElement();

	/** @return the message the part stands for; a WSDL 1.1 part refers to none, so null */
	Message getEMessage();

	/** @return the message the part stands for, as getEMessage gives it */
	javax.wsdl.Message getMessage();
}
