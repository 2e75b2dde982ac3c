/*
 * Stand-in for the COBOL importer (com.ibm.etools.cobol.importer): parses copybooks into the
 * COBOL model and reports syntax errors the way the COBOL discovery agent reads them.
 */
package com.ibm.etools.cobol.importer;

import java.io.IOException;
import java.util.Vector;

/** Thrown by the COBOL resource's load when the copybook has syntax errors. */
public class CobolException extends IOException {

	private static final long serialVersionUID = 1L;

	private final String messageNote;
	private final Vector errorMessages;

	/**
	 * @param message what failed
	 * @param messageNote a note naming the file and the first error
	 * @param errorMessages the ErrorMessageInfo of each error, in source order
	 */
	public CobolException(String message, String messageNote, Vector errorMessages) {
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
