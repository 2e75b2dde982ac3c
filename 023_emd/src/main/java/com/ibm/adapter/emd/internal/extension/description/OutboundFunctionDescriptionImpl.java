package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;

import javax.resource.cci.InteractionSpec;

/**
 * An outbound function: a J2C function invoked with an interaction spec.
 */
public class OutboundFunctionDescriptionImpl extends J2CFunctionDescriptionImpl implements OutboundFunctionDescription {

	/**
	 * Null until set. It is held by reference, so later changes to the spec show through.
	 */
	private InteractionSpec interactionSpec;

	public InteractionSpec getInteractionSpec() {
		return interactionSpec;
	}

	public void setInteractionSpec(InteractionSpec interactionSpec) {
		this.interactionSpec = interactionSpec;
	}
}
