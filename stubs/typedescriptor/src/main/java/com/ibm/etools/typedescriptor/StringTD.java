/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;
public interface StringTD extends BaseTDType {
	int getCharacterSize();
	void setCharacterSize(int value);
	boolean isSetCharacterSize();
	String getCodepage();
	void setCodepage(String value);
	boolean isSetCodepage();
	Boolean getDBCSOnly();
	void setDBCSOnly(Boolean value);
	boolean isSetDBCSOnly();
	LengthEncodingValue getLengthEncoding();
	void setLengthEncoding(LengthEncodingValue value);
	boolean isSetLengthEncoding();
	String getPaddingCharacter();
	void setPaddingCharacter(String value);
	boolean isSetPaddingCharacter();
	int getPrefixLength();
	void setPrefixLength(int value);
	boolean isSetPrefixLength();
	StringJustificationKind getStringJustification();
	void setStringJustification(StringJustificationKind value);
	boolean isSetStringJustification();
	Bi_DirectionStringTD getBidiAttributes();
	void setBidiAttributes(Bi_DirectionStringTD value);
}
