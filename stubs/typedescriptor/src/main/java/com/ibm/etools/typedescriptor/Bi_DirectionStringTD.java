/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;
public interface Bi_DirectionStringTD {
	NumeralShapes getNumeralShapes();
	void setNumeralShapes(NumeralShapes value);
	boolean isSetNumeralShapes();
	Orientation getOrientation();
	void setOrientation(Orientation value);
	boolean isSetOrientation();
	Boolean getSymmetric();
	void setSymmetric(Boolean value);
	boolean isSetSymmetric();
	TextShapes getTextShape();
	void setTextShape(TextShapes value);
	boolean isSetTextShape();
	TypeOfText getTextType();
	void setTextType(TypeOfText value);
	boolean isSetTextType();
}
