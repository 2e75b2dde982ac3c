/*
 * Stand-in for the COBOL importer (com.ibm.etools.cobol.importer): parses copybooks into the
 * COBOL model and reports syntax errors the way the COBOL discovery agent reads them.
 */
package com.ibm.etools.cobol.importer;

/** One syntax error found in a copybook. */
public class ErrorMessageInfo {

	private final int lineNumber;
	private final String message;

	public ErrorMessageInfo(int lineNumber, String message) {
		this.lineNumber = lineNumber;
		this.message = message;
	}

	/** "Line n: message". */
	public String getMessageString() {
		return "Line " + lineNumber + ": " + message;
	}
}
