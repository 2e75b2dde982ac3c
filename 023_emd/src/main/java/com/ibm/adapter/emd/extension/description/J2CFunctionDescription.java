package com.ibm.adapter.emd.extension.description;

import commonj.connector.metadata.description.FunctionDescription;

/**
 * Adds parameter access to the commonj function description, and the getter never returns null,
 * only an empty array.
 */
public interface J2CFunctionDescription extends FunctionDescription {

	/**
	 * Returns the parameter descriptions associated with the functionality represented by this
	 * function description.
	 * 
	 * @return The parameter descriptions associated with this function description. May return an
	 *         array of size 0 but will never return null.
	 */
	ParameterDescription[] getParameterDescriptions();
}
