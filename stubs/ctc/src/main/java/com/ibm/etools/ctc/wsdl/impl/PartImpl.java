/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a message
 * part, WSDL4J's, whose type and element names are resolved against the XML schemas its
 * definition sees (see Schemas).
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.Message;
import com.ibm.etools.ctc.wsdl.Part;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class PartImpl extends com.ibm.wsdl.PartImpl implements Part {

	private static final long serialVersionUID = 1L;

	private final transient DefinitionImpl definition;

	PartImpl(DefinitionImpl definition) {
		this.definition = definition;
	}

	public Resource eResource() {
		return definition == null ? null : definition.eResource();
	}

	public XSDTypeDefinition getType() {
		return (XSDTypeDefinition) Schemas.find(definition, getTypeName(), true);
	}

	public XSDElementDeclaration getElement() {
		return (XSDElementDeclaration) Schemas.find(definition, getElementName(), false);
	}

	public Message getEMessage() {
		return null;
	}

	public javax.wsdl.Message getMessage() {
		return getEMessage();
	}
}
