/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.MsgCatalogToken (not served): one
 * value of an event's message.
 */
package org.eclipse.hyades.logging.events.cbe;

public class MsgCatalogToken {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
