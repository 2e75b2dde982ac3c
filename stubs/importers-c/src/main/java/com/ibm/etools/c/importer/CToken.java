/*
 * Stand-in for the C importer (com.ibm.etools.c.importer): a token of the preprocessed source.
 */
package com.ibm.etools.c.importer;

class CToken {

	static final int IDENTIFIER = 0, NUMBER = 1, STRING = 2, CHARACTER = 3, PUNCTUATOR = 4;

	final int kind;
	final String text;
	final String file;
	final int line;

	CToken(int kind, String text, String file, int line) {
		this.kind = kind;
		this.text = text;
		this.file = file;
		this.line = line;
	}

	boolean is(String s) {
		return (kind == PUNCTUATOR || kind == IDENTIFIER) && text.equals(s);
	}

	boolean isIdentifier() {
		return kind == IDENTIFIER;
	}

	String where() {
		return file + ", line " + line;
	}

	public String toString() {
		return text;
	}
}
