/*
 * Stand-in for the PL/I importer (com.ibm.ccl.pli.importer): parses include files into the PL/I
 * model and reports syntax errors the way the PL/I discovery agent reads them.
 */
package com.ibm.ccl.pli.importer;

import java.io.IOException;
import java.util.Vector;

/** Thrown by the PL/I resource's load when the source has syntax errors. */
public class PliException extends IOException {

	private static final long serialVersionUID = 1L;

	private final String messageNote;
	private final Vector errorMessages;

	/**
	 * @param message what failed
	 * @param messageNote a note naming the file and the first error
	 * @param errorMessages the ErrorMessageInfo of each error, in source order
	 */
	public PliException(String message, String messageNote, Vector errorMessages) {
		super(message);
		this.messageNote = messageNote;
		this.errorMessages = errorMessages;
	}

	public String getMessageNote() {
		return messageNote;
	}

	public Vector getErrorMessagesVector() {
		return errorMessages;
	}
}
