/*
 * Stand-in for com.ibm.env.common.SimpleStatus (not served): the plain status that carries what it
 * is given and any number of child statuses.
 */
package com.ibm.env.common;

import java.util.ArrayList;
import java.util.List;

public class SimpleStatus implements Status {

	private final String id;
	private final String message;
	private int severity;
	private final Throwable throwable;
	private final List children = new ArrayList();

	public SimpleStatus(String id, String message, int severity) {
		this(id, message, severity, null);
	}

	public SimpleStatus(String id, String message, int severity, Throwable throwable) {
		this.id = id;
		this.message = message;
		this.severity = severity;
		this.throwable = throwable;
	}

	/**
	 * Adds a child; a child more severe than this status raises this status to its severity.
	 */
	public void addChild(Status child) {
		children.add(child);
		if (child.getSeverity() > severity) {
			severity = child.getSeverity();
		}
	}

	public String getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public int getSeverity() {
		return severity;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public Status[] getChildren() {
		return (Status[]) children.toArray(new Status[children.size()]);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer("Status ");
		switch (severity) {
		case OK: buffer.append("OK"); break;
		case INFO: buffer.append("INFO"); break;
		case WARNING: buffer.append("WARNING"); break;
		case ERROR: buffer.append("ERROR"); break;
		case CANCEL: buffer.append("CANCEL"); break;
		default: buffer.append("severity=").append(severity);
		}
		buffer.append(": ").append(id).append(": ").append(message);
		if (throwable != null) {
			buffer.append(" (").append(throwable).append(')');
		}
		for (int i = 0; i < children.size(); i++) {
			buffer.append("\n  ").append(children.get(i));
		}
		return buffer.toString();
	}
}
