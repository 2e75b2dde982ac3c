/*
 * Stand-in for the PL/I importer model (com.ibm.ccl.pli): the members the PL/I discovery agent
 * and its XMI writer use.
 */
package com.ibm.ccl.pli;

/** The type of a scalar item, from its data attributes. */
public interface PLISimpleType extends PLIClassifier {

	/**
	 * CHARACTER, GRAPHIC, WIDECHAR, BIT, FIXED BINARY, FIXED DECIMAL, FLOAT BINARY, FLOAT DECIMAL,
	 * PICTURE, POINTER, OFFSET, HANDLE or AREA.
	 */
	String getKind();

	/** The length of a string or area, or the precision of a number. */
	int getLength();

	/** The scale factor of a fixed-point number. */
	int getScale();

	boolean isVarying();

	boolean isSigned();

	/** The picture specification, for PICTURE items. */
	String getPicture();
}
