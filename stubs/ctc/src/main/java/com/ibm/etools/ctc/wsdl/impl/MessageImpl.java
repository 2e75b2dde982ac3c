/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a message,
 * WSDL4J's, that knows the definition that made it.
 */
package com.ibm.etools.ctc.wsdl.impl;

import com.ibm.etools.ctc.wsdl.Message;

import org.eclipse.emf.ecore.resource.Resource;

public class MessageImpl extends com.ibm.wsdl.MessageImpl implements Message {

	private static final long serialVersionUID = 1L;

	private final transient DefinitionImpl definition;

	MessageImpl(DefinitionImpl definition) {
		this.definition = definition;
	}

	public Resource eResource() {
		return definition == null ? null : definition.eResource();
	}
}
