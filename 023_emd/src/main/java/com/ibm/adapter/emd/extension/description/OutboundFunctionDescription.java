/*
 * Combines the parameter-aware function description with the commonj outbound one, adding nothing.
 */
package com.ibm.adapter.emd.extension.description;

public interface OutboundFunctionDescription extends J2CFunctionDescription, 
   commonj.connector.metadata.description.OutboundFunctionDescription {

	// None of our own

}
