/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.MsgDataElement (not served): the
 * message id and the tokens (values) of an event's message.
 */
package org.eclipse.hyades.logging.events.cbe;

public class MsgDataElement {

	private String msgId;
	private MsgCatalogToken[] msgCatalogTokens = new MsgCatalogToken[0];

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public MsgCatalogToken[] getMsgCatalogTokens() {
		return msgCatalogTokens;
	}

	public void setMsgCatalogTokens(MsgCatalogToken[] msgCatalogTokens) {
		this.msgCatalogTokens = msgCatalogTokens == null ? new MsgCatalogToken[0] : msgCatalogTokens;
	}
}
