/*
 * Stand-in for InboundResourceAdapter of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

public class InboundResourceAdapter {

	MessageAdapter messageAdapter;

	public MessageAdapter getMessageAdapter() {
		return messageAdapter;
	}
}
