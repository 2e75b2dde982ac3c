package com.ibm.adapter.emd.internal.build;

import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.framework.IImportResult;

/**
 * EMDBuildContext contains all the information required by a service builder to generate
 * a Service.
 */
public class EMDBuildContext {
	
	IImportResult result;
	EMDDescriptor emdDescriptor;
	/**
	 * A snapshot of the agent's flow when the builder was requested. Later changes to the agent's
	 * configuration do not update it.
	 */
	boolean isOutboundFlow;
	MessageUtil messageUtil;	
	
	/**
	 * Returns the import result
	 * 
	 * @return Import result corresponding to the service that needs to be generated
	 */
	IImportResult getImportResult() {
		return result;
	}
	
	/**
	 * Sets the import result
	 * 
	 * @param result - Import result corresponding to the service that needs to be generated
	 */
	void setImportResult(IImportResult result) {
		this.result = result;
	}
	
	/**
	 * Returns the EMDDescriptor instance for which the service needs to be generated
	 * 
	 * @return EMDDescriptor instance for which the service needs to be generated
	 */
	EMDDescriptor getEMDDescriptor() {
		return emdDescriptor;
	}
	
	/**
	 * Sets the EMD instance for which the service needs to be generated
	 * 
	 * @param emdDescriptor - EMD instance for which the service needs to be generated
	 */
	void setEMDDescriptor(EMDDescriptor emdDescriptor) {
		this.emdDescriptor = emdDescriptor;
	}
	
	/**
	 * @return Returns the isOutboundFlow.
	 */
	boolean isOutboundFlow() {
		return isOutboundFlow;
	}
	
	/**
	 * Sets the isOutboundFlow
	 * 
	 * @param isOutboundFlow A boolean indicating of the service that needs to be generated
	 * is an outbound service.
	 */
	void setOutboundFlow(boolean isOutboundFlow) {
		this.isOutboundFlow = isOutboundFlow;
	}

	/**
	 * Sets the messageUtil to be used for NLS support
	 * 
	 * @param messageUtil
	 */
	void setMessageUtil(MessageUtil messageUtil) {
		// The same instance the agent uses, so the builder resolves messages the same way as the
		// agent.
		this.messageUtil = messageUtil;
	}

	/**
	 * Returns the MessageUtil object used for NLS support
	 * 
	 * @return messageUtil
	 */
	MessageUtil getMessageUtil() {
		return messageUtil;
	}
}
