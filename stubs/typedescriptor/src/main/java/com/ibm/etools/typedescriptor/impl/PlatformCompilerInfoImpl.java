/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor.impl;
import com.ibm.etools.typedescriptor.*;
/** Stand-in implementation of {@link PlatformCompilerInfo}. */
public class PlatformCompilerInfoImpl extends TDObject implements PlatformCompilerInfo {
	public String getLanguage() { return (String) get("language"); }
	public void setLanguage(String value) { set("language", value); }
	public boolean isSetLanguage() { return isSet("language"); }
	public Boolean getDefaultBigEndian() { return (Boolean) get("defaultBigEndian"); }
	public void setDefaultBigEndian(Boolean value) { set("defaultBigEndian", value); }
	public boolean isSetDefaultBigEndian() { return isSet("defaultBigEndian"); }
	public String getDefaultCodepage() { return (String) get("defaultCodepage"); }
	public void setDefaultCodepage(String value) { set("defaultCodepage", value); }
	public boolean isSetDefaultCodepage() { return isSet("defaultCodepage"); }
	public ExternalDecimalSignValue getDefaultExternalDecimalSign() { return (ExternalDecimalSignValue) get("defaultExternalDecimalSign"); }
	public void setDefaultExternalDecimalSign(ExternalDecimalSignValue value) { set("defaultExternalDecimalSign", value); }
	public boolean isSetDefaultExternalDecimalSign() { return isSet("defaultExternalDecimalSign"); }
	public FloatValue getDefaultFloatType() { return (FloatValue) get("defaultFloatType"); }
	public void setDefaultFloatType(FloatValue value) { set("defaultFloatType", value); }
	public boolean isSetDefaultFloatType() { return isSet("defaultFloatType"); }
	public String getDefaultHostCodepage() { return (String) get("defaultHostCodepage"); }
	public void setDefaultHostCodepage(String value) { set("defaultHostCodepage", value); }
	public boolean isSetDefaultHostCodepage() { return isSet("defaultHostCodepage"); }
	public Bi_DirectionStringTD getBidiAttributes() { return (Bi_DirectionStringTD) get("bidiAttributes"); }
	public void setBidiAttributes(Bi_DirectionStringTD value) { set("bidiAttributes", value); }
}
