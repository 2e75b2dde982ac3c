/*
 * Stand-in for com.ibm.etools.ctc.wsdl.Types of the older service tooling's WSDL model (not served):
 * the types section of a definition, its XML schemas as XSD models.
 */
package com.ibm.etools.ctc.wsdl;

import java.util.List;

public interface Types extends javax.wsdl.Types {

	/** @return the live list of org.eclipse.xsd.XSDSchema */
	List getSchemas();
}
