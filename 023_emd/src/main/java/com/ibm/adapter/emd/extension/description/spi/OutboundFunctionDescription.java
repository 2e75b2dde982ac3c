package com.ibm.adapter.emd.extension.description.spi;

import javax.resource.cci.InteractionSpec;

/**
 * Mutable counterpart of the read-only outbound function description.
 */
public interface OutboundFunctionDescription extends FunctionDescription,
		com.ibm.adapter.emd.extension.description.OutboundFunctionDescription {

	/**
	 * The interaction spec whose properties back the parameters of type 1.
	 */
	void setInteractionSpec(InteractionSpec interactionSpec);
}
