/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
/** Stand-in implementation of {@link Bi_DirectionStringTD}. */
public class Bi_DirectionStringTDImpl extends TDObject implements Bi_DirectionStringTD {
	public NumeralShapes getNumeralShapes() { return (NumeralShapes) get("numeralShapes"); }
	public void setNumeralShapes(NumeralShapes value) { set("numeralShapes", value); }
	public boolean isSetNumeralShapes() { return isSet("numeralShapes"); }
	public Orientation getOrientation() { return (Orientation) get("orientation"); }
	public void setOrientation(Orientation value) { set("orientation", value); }
	public boolean isSetOrientation() { return isSet("orientation"); }
	public Boolean getSymmetric() { return (Boolean) get("symmetric"); }
	public void setSymmetric(Boolean value) { set("symmetric", value); }
	public boolean isSetSymmetric() { return isSet("symmetric"); }
	public TextShapes getTextShape() { return (TextShapes) get("textShape"); }
	public void setTextShape(TextShapes value) { set("textShape", value); }
	public boolean isSetTextShape() { return isSet("textShape"); }
	public TypeOfText getTextType() { return (TypeOfText) get("textType"); }
	public void setTextType(TypeOfText value) { set("textType", value); }
	public boolean isSetTextType() { return isSet("textType"); }
}
