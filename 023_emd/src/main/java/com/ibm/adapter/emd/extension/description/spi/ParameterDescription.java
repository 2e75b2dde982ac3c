package com.ibm.adapter.emd.extension.description.spi;

/**
 * Mutable counterpart of the read-only parameter description.
 */
public interface ParameterDescription extends com.ibm.adapter.emd.extension.description.ParameterDescription {

	/**
	 * @param style 1 input, 2 output, 0 both
	 */
	void setStyle(int style);
}
