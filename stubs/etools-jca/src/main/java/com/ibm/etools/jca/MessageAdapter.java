/*
 * Stand-in for MessageAdapter of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter {

	List messageListeners = new ArrayList();

	/** @return the {@link MessageListener} objects */
	public List getMessageListeners() {
		return messageListeners;
	}
}
