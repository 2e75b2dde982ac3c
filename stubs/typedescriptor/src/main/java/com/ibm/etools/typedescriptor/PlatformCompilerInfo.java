/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;
public interface PlatformCompilerInfo {
	String getLanguage();
	void setLanguage(String value);
	boolean isSetLanguage();
	Boolean getDefaultBigEndian();
	void setDefaultBigEndian(Boolean value);
	boolean isSetDefaultBigEndian();
	String getDefaultCodepage();
	void setDefaultCodepage(String value);
	boolean isSetDefaultCodepage();
	ExternalDecimalSignValue getDefaultExternalDecimalSign();
	void setDefaultExternalDecimalSign(ExternalDecimalSignValue value);
	boolean isSetDefaultExternalDecimalSign();
	FloatValue getDefaultFloatType();
	void setDefaultFloatType(FloatValue value);
	boolean isSetDefaultFloatType();
	String getDefaultHostCodepage();
	void setDefaultHostCodepage(String value);
	boolean isSetDefaultHostCodepage();
	Bi_DirectionStringTD getBidiAttributes();
	void setBidiAttributes(Bi_DirectionStringTD value);
}
