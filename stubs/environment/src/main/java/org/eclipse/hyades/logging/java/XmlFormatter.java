/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.java.XmlFormatter (not served): writes each log
 * record as one <CommonBaseEvent> XML element (the event's fields, its source component, situation
 * and message data, and the record's exception as an extended data element), one per line. A
 * record without an event is written from the record's own level, time and message.
 */
package org.eclipse.hyades.logging.java;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;

public class XmlFormatter extends Formatter {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

	public String format(LogRecord record) {
		StringBuffer xml = new StringBuffer("<CommonBaseEvent");
		CommonBaseEvent event = record instanceof CommonBaseEventLogRecord
				? ((CommonBaseEventLogRecord) record).getCommonBaseEvent() : null;
		if (event != null) {
			attribute(xml, "creationTime", dateTime(event.getCreationTimeAsLong() != 0
					? event.getCreationTimeAsLong() : record.getMillis()));
			attribute(xml, "globalInstanceId", event.getGlobalInstanceId());
			attribute(xml, "msg", event.getMsg());
			attribute(xml, "priority", String.valueOf(event.getPriority()));
			attribute(xml, "sequenceNumber", String.valueOf(event.getSequenceNumber()));
			attribute(xml, "severity", String.valueOf(event.getSeverity()));
		} else {
			attribute(xml, "creationTime", dateTime(record.getMillis()));
			attribute(xml, "msg", formatMessage(record));
			attribute(xml, "sequenceNumber", String.valueOf(record.getSequenceNumber()));
			attribute(xml, "severity", String.valueOf(severity(record.getLevel())));
		}
		xml.append('>');
		if (event != null) {
			appendSourceComponent(xml, event.getSourceComponentId());
			appendSituation(xml, event.getSituation());
			appendMsgData(xml, event.getMsgDataElement());
		}
		if (record.getThrown() != null) {
			StringWriter trace = new StringWriter();
			record.getThrown().printStackTrace(new PrintWriter(trace));
			xml.append("<extendedDataElements name=\"Throwable\" type=\"string\"><values>");
			escape(xml, trace.toString());
			xml.append("</values></extendedDataElements>");
		}
		xml.append("</CommonBaseEvent>").append(LINE_SEPARATOR);
		return xml.toString();
	}

	private static void appendSourceComponent(StringBuffer xml, ComponentIdentification id) {
		if (id == null) {
			return;
		}
		xml.append("<sourceComponentId");
		attribute(xml, "application", id.getApplication());
		attribute(xml, "component", id.getComponent());
		attribute(xml, "componentIdType", id.getComponentIdType());
		attribute(xml, "componentType", id.getComponentType());
		attribute(xml, "executionEnvironment", id.getExecutionEnvironment());
		attribute(xml, "location", id.getLocation());
		attribute(xml, "locationType", id.getLocationType());
		attribute(xml, "subComponent", id.getSubComponent());
		attribute(xml, "threadId", id.getThreadId());
		xml.append("/>");
	}

	private static void appendSituation(StringBuffer xml, Situation situation) {
		if (situation == null) {
			return;
		}
		xml.append("<situation");
		attribute(xml, "categoryName", situation.getCategoryName());
		xml.append('>');
		ReportSituation type = situation.getSituationType();
		if (type != null) {
			xml.append("<situationType");
			attribute(xml, "reasoningScope", type.getReasoningScope());
			attribute(xml, "reportCategory", type.getReportCategory());
			xml.append("/>");
		}
		xml.append("</situation>");
	}

	private static void appendMsgData(StringBuffer xml, MsgDataElement data) {
		if (data == null) {
			return;
		}
		xml.append("<msgDataElement>");
		if (data.getMsgId() != null) {
			xml.append("<msgId>");
			escape(xml, data.getMsgId());
			xml.append("</msgId>");
		}
		MsgCatalogToken[] tokens = data.getMsgCatalogTokens();
		for (int i = 0; i < tokens.length; i++) {
			if (tokens[i] != null) {
				xml.append("<msgCatalogTokens");
				attribute(xml, "value", tokens[i].getValue());
				xml.append("/>");
			}
		}
		xml.append("</msgDataElement>");
	}

	/** Common Base Event severities for java.util.logging levels. */
	private static int severity(Level level) {
		int value = level.intValue();
		if (value >= Level.SEVERE.intValue()) {
			return 50;
		}
		if (value >= Level.WARNING.intValue()) {
			return 30;
		}
		if (value >= Level.INFO.intValue()) {
			return 10;
		}
		return 0;
	}

	private static String dateTime(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}

	private static void attribute(StringBuffer xml, String name, String value) {
		if (value != null) {
			xml.append(' ').append(name).append("=\"");
			escape(xml, value);
			xml.append('"');
		}
	}

	private static void escape(StringBuffer xml, String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': xml.append("&lt;"); break;
			case '>': xml.append("&gt;"); break;
			case '&': xml.append("&amp;"); break;
			case '"': xml.append("&quot;"); break;
			case '\n': xml.append("&#10;"); break;
			case '\r': xml.append("&#13;"); break;
			case '\t': xml.append("&#9;"); break;
			default:
				// Other control characters are not allowed in XML 1.0.
				xml.append(c < 0x20 ? ' ' : c);
			}
		}
	}
}
