package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.InboundFunctionDescription;

/**
 * An inbound function: a J2C function the enterprise system calls by its EIS function name.
 */
public class InboundFunctionDescriptionImpl extends J2CFunctionDescriptionImpl implements InboundFunctionDescription {

	/**
	 * Null until set. It is stored as given, without any check on its value.
	 */
	private String eisFunctionName;

	public String getEISFunctionName() {
		return eisFunctionName;
	}

	public void setEISFunctionName(String eisFunctionName) {
		this.eisFunctionName = eisFunctionName;
	}
}
