/*
 * Stand-in for the COBOL importer model (com.ibm.etools.cobol): the members the COBOL discovery
 * agent, the XMI writer, the data-binding writers and the COBOL types-to-XSD command use.
 */
package com.ibm.etools.cobol;

/** The type of an elementary item, from its PICTURE and USAGE clauses. */
public interface COBOLSimpleType extends COBOLClassifier {

	int ALPHANUMERIC = 0;
	int ALPHABETIC = 1;
	int NUMERIC = 2;
	int NUMERIC_EDITED = 3;
	int DBCS = 4;
	int NATIONAL = 5;
	int FLOAT = 6;
	int ADDRESS = 7;

	/** The PICTURE character string as written, or null. */
	String getPicture();

	/** The usage, normalised: DISPLAY, DISPLAY-1, NATIONAL, BINARY, COMP-1, COMP-2, COMP-3, COMP-5, INDEX or POINTER. */
	String getUsage();

	/** One of the category constants. */
	int getCategory();

	/** Characters (alphanumeric, DBCS, national) or digits (numeric) the picture holds. */
	int getDigits();

	/** Digits after the implied decimal point. */
	int getScale();

	boolean isSigned();

	boolean isSignLeading();

	boolean isSignSeparate();

	boolean isJustifiedRight();

	/** Bytes one occurrence of the item takes. */
	int getLength();
}
