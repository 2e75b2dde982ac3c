/*
 * Stand-in for MessageListener of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

public class MessageListener {

	String messageListenerType;
	ActivationSpec activationSpec;

	public String getMessageListenerType() {
		return messageListenerType;
	}

	public ActivationSpec getActivationSpec() {
		return activationSpec;
	}
}
