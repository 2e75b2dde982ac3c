/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.java.CommonBaseEventLogRecord (not served): a
 * java.util.logging record that carries a Common Base Event. Its level follows the event's
 * severity and its message is the event's message.
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class CommonBaseEventLogRecord extends LogRecord {

	private static final long serialVersionUID = 1L;

	private final transient CommonBaseEvent commonBaseEvent;

	public CommonBaseEventLogRecord(CommonBaseEvent commonBaseEvent) {
		super(toLevel(commonBaseEvent.getSeverity()), commonBaseEvent.getMsg());
		this.commonBaseEvent = commonBaseEvent;
		if (commonBaseEvent.getCreationTimeAsLong() != 0) {
			setMillis(commonBaseEvent.getCreationTimeAsLong());
		}
	}

	public CommonBaseEvent getCommonBaseEvent() {
		return commonBaseEvent;
	}

	/** Event severities: 50 and above are errors, 30 and above warnings, 10 and above information. */
	private static Level toLevel(short severity) {
		if (severity >= 50) {
			return Level.SEVERE;
		}
		if (severity >= 30) {
			return Level.WARNING;
		}
		if (severity >= 10) {
			return Level.INFO;
		}
		return Level.FINE;
	}
}
