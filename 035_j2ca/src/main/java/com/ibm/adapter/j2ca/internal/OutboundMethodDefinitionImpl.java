/*
 * Defines an outbound operation that takes its resource adapter from the owning interface
 * definition and adds itself to that interface during construction.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2ca.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2ca.api.OutboundMethodDefinition;

/**
 * Outbound method definition represents an outbound operation.
 */
public class OutboundMethodDefinitionImpl extends OutboundMethodDefinition {

	public OutboundMethodDefinitionImpl(String operationName, OutboundInterfaceDefinition ifDef, String interactionSpecClassName) throws ImportException {
		setMethodName(operationName);
		setResourceAdapter(ifDef.getResourceAdapter());
		setInteractionSpecName(interactionSpecClassName);
		// ifDef must not be null, since it is already used above; the interface receives this
		// object before construction finishes.
		ifDef.addMethod(this);
		
		
	}

	
}
