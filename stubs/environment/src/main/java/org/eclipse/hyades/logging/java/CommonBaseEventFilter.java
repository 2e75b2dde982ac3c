/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.java.CommonBaseEventFilter (not served): lets
 * through only records that carry a Common Base Event.
 */
package org.eclipse.hyades.logging.java;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

public class CommonBaseEventFilter implements Filter {

	public boolean isLoggable(LogRecord record) {
		return record instanceof CommonBaseEventLogRecord
				&& ((CommonBaseEventLogRecord) record).getCommonBaseEvent() != null;
	}
}
