/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.CommonBaseEvent (not served): one
 * log event with the fields callers set on it.
 */
package org.eclipse.hyades.logging.events.cbe;

public class CommonBaseEvent {

	private String globalInstanceId;
	private long creationTime;
	private short severity;
	private short priority;
	private long sequenceNumber;
	private String msg;
	private MsgDataElement msgDataElement;
	private ComponentIdentification sourceComponentId;
	private Situation situation;

	public String getGlobalInstanceId() {
		return globalInstanceId;
	}

	public void setGlobalInstanceId(String globalInstanceId) {
		this.globalInstanceId = globalInstanceId;
	}

	/** Creation time in milliseconds since 1970-01-01T00:00:00Z. */
	public long getCreationTimeAsLong() {
		return creationTime;
	}

	public void setCreationTimeAsLong(long creationTime) {
		this.creationTime = creationTime;
	}

	public short getSeverity() {
		return severity;
	}

	/** 0 (unknown) to 70 (fatal): 10 information, 30 warning, 50 error, 60 critical. */
	public void setSeverity(short severity) {
		this.severity = severity;
	}

	public short getPriority() {
		return priority;
	}

	public void setPriority(short priority) {
		this.priority = priority;
	}

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public MsgDataElement getMsgDataElement() {
		return msgDataElement;
	}

	public void setMsgDataElement(MsgDataElement msgDataElement) {
		this.msgDataElement = msgDataElement;
	}

	public ComponentIdentification getSourceComponentId() {
		return sourceComponentId;
	}

	public void setSourceComponentId(ComponentIdentification sourceComponentId) {
		this.sourceComponentId = sourceComponentId;
	}

	public Situation getSituation() {
		return situation;
	}

	public void setSituation(Situation situation) {
		this.situation = situation;
	}

	/*
	 * This stand-in carries no associated events, context data or extended data elements (nothing
	 * adds them), so clearing them leaves the event as it is.
	 */
	public void clearAssociatedEvents() {
	}

	public void clearContextDataElements() {
	}

	public void clearExtendedDataElements() {
	}
}
