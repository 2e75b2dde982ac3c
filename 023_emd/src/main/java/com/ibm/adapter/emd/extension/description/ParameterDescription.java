package com.ibm.adapter.emd.extension.description;

/**
 * A parameter of a J2C function. The style tells its direction: 1 input, 2 output, 0 both.
 */
public interface ParameterDescription {

	/**
	 * 1 input, 2 output, 0 both.
	 */
	int getStyle();
}
