/*
 * Stand-in for the PL/I importer (com.ibm.ccl.pli.importer): parses include files into the PL/I
 * model and reports syntax errors the way the PL/I discovery agent reads them.
 */
package com.ibm.ccl.pli.importer;

/** One syntax error found in an include file. */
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
