/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
/** Stand-in implementation of {@link StringTD}. */
public class StringTDImpl extends BaseTDTypeImpl implements StringTD {
	public int getCharacterSize() { Integer v = (Integer) get("characterSize"); return v == null ? 0 : v.intValue(); }
	public void setCharacterSize(int value) { set("characterSize", new Integer(value)); }
	public boolean isSetCharacterSize() { return isSet("characterSize"); }
	public String getCodepage() { return (String) get("codepage"); }
	public void setCodepage(String value) { set("codepage", value); }
	public boolean isSetCodepage() { return isSet("codepage"); }
	public Boolean getDBCSOnly() { return (Boolean) get("DBCSOnly"); }
	public void setDBCSOnly(Boolean value) { set("DBCSOnly", value); }
	public boolean isSetDBCSOnly() { return isSet("DBCSOnly"); }
	public LengthEncodingValue getLengthEncoding() { return (LengthEncodingValue) get("lengthEncoding"); }
	public void setLengthEncoding(LengthEncodingValue value) { set("lengthEncoding", value); }
	public boolean isSetLengthEncoding() { return isSet("lengthEncoding"); }
	public String getPaddingCharacter() { return (String) get("paddingCharacter"); }
	public void setPaddingCharacter(String value) { set("paddingCharacter", value); }
	public boolean isSetPaddingCharacter() { return isSet("paddingCharacter"); }
	public int getPrefixLength() { Integer v = (Integer) get("prefixLength"); return v == null ? 0 : v.intValue(); }
	public void setPrefixLength(int value) { set("prefixLength", new Integer(value)); }
	public boolean isSetPrefixLength() { return isSet("prefixLength"); }
	public StringJustificationKind getStringJustification() { return (StringJustificationKind) get("stringJustification"); }
	public void setStringJustification(StringJustificationKind value) { set("stringJustification", value); }
	public boolean isSetStringJustification() { return isSet("stringJustification"); }
	public Bi_DirectionStringTD getBidiAttributes() { return (Bi_DirectionStringTD) get("bidiAttributes"); }
	public void setBidiAttributes(Bi_DirectionStringTD value) { set("bidiAttributes", value); }
}
