/*
 * Builds an outbound method definition from a method name, its owning interface, and interaction
 * and connection spec names. It takes its resource adapter from that interface, then registers
 * itself with the interface.
 */
package com.ibm.adapter.internal.j2c;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2c.api.OutboundMethodDefinition;

/**
 *Default implementation of an OutboundMethodDefinition 
 */

public class OutboundMethodDefinitionImpl extends OutboundMethodDefinition {

    public OutboundMethodDefinitionImpl(String name, OutboundInterfaceDefinition iface, 
    		String interactSpec, String connSpec) throws ImportException {
		super();
        
        setMethodName(name);
        setResourceAdapter(iface.getResourceAdapter());
        setInteractionSpecName(interactSpec);
        setConnectionSpecName(connSpec);
        
        // Registration comes last, so the interface receives this method with all its fields
        // already set.
        iface.addMethod(this);
    }
}
