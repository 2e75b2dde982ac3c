package com.ibm.adapter.emd.extension.description.spi;

/**
 * Mutable counterpart of the commonj inbound function description.
 */
public interface InboundFunctionDescription extends FunctionDescription,
		commonj.connector.metadata.description.InboundFunctionDescription {

	/**
	 * The name of the function as the EIS knows it.
	 */
	void setEISFunctionName(String eisFunctionName);
}
