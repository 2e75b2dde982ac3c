/*
 * Validates the attributes of a type-descriptor Javadoc tag attached to a method. isValid picks a
 * check from the tag name. Each check reads attribute strings with get, treats a null value as
 * absent, and tests present values with an enumeration lookup, a ValidationUtils helper, or an
 * integer parse. The external-decimal, packed-decimal and integer checks all start from
 * validateNumberTD and then add their own attributes. Calling isValid also sets the flag that
 * beenValidatedOnce reports.
 */
package com.ibm.adapter.j2c.codegen;

import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeOfText;
import com.ibm.ws.rd.annotations.core.MethodTagData;
import com.ibm.ws.rd.annotations.core.TagData;

import java.util.Map;

import org.eclipse.jdt.core.dom.MethodDeclaration;

public class TypeDescriptorMethodTagData extends MethodTagData {

	/**
	 * Set by isValid or setValidated and never cleared, so it records that validation ran at least
	 * once, not whether it passed.
	 */
	private boolean beenValidatedOnce_ = false;

	public TypeDescriptorMethodTagData(String name, Map data, MethodDeclaration md) {
		super(name, data, md);
	}
	
	public TypeDescriptorMethodTagData(TagData td) {
		super(td);
	}
	
	public boolean beenValidatedOnce() {
		return beenValidatedOnce_;
	}
	
	protected void setValidated() {
		beenValidatedOnce_ = true;
	}

	/**
	 * Any tag name not listed below yields true, because isValid starts as true and only a matched
	 * branch replaces it. The validated flag is set before dispatch, so it is already true even if
	 * a check throws.
	 */
	public boolean isValid() {
		boolean isValid = true;
		beenValidatedOnce_ = true;
		String tagName = getName();
        if (tagName.equals("type-descriptor.aggregate-instance-td-method")) {
            isValid = validateAggregateTD();
        } else if (tagName.equals("type-descriptor.simple-instance-td")) {
            isValid = validateSimpleInstanceTD();
        } else if (tagName.equals("type-descriptor.array-td")) {
            // Array descriptors go through the same ValidationUtils helper that the type-level tag
            // data uses, so both apply identical array rules.
            isValid = ValidationUtils.validateArrayTD(this);
        } else if (tagName.equals("type-descriptor.string-td")) {
            isValid = validateStringTD();
        } else if (tagName.equals("type-descriptor.bi-direction-string-td")) {
            isValid = validateBidiTD();
        } else if (tagName.equals("type-descriptor.external-decimal-td")) {
            isValid = validateExternalDecimalTD();
        } else if (tagName.equals("type-descriptor.packed-decimal-td")) {
            isValid = validatePackedDecimalTD();
        } else if (tagName.equals("type-descriptor.integer-td")) {
            isValid = validateIntegerTD();
        } else if (tagName.equals("type-descriptor.float-td")) {
            isValid = validateFloatTD();
        } else if (tagName.equals("type-descriptor.binary-td")) {
            isValid = validateBinaryTD();
        } else if (tagName.equals("type-descriptor.address-td")) {
            isValid = validateAddressTD();
        } else if (tagName.equals("type-descriptor.date-td")) {
            isValid = validateDateTD();
        }
		return isValid;
	}
	
	private boolean validateAggregateTD() {
		boolean isValid = true;
		String accessor = get("accessor");
		if (accessor != null) {
			// An accessor string is accepted only if AccessorValue.get maps it to a value; a null
			// result means it names no known accessor.
			AccessorValue av = AccessorValue.get(accessor);
			if (av == null) {
				// The return value of validEnum is ignored here. It is called with the allowed
				// choices only after the lookup has failed, and the result is set to false either
				// way.
				validEnum(accessor, "accessor", ValidationUtils.getAccessorValueChoice());
				isValid = false;
			}
		}
		return isValid;
	}
	
	private boolean validateSimpleInstanceTD() {
		boolean isValid = true;
		String accessor = get("accessor");
		if (accessor != null) {
			AccessorValue av = AccessorValue.get(accessor);
			if (av == null) {
				validEnum(accessor, "accessor", ValidationUtils.getAccessorValueChoice());
				isValid = false;
			}
		}
		String size = get("size");
		if (size != null) {
			// Because of the short-circuit, the positive-integer helper is not called at all, so
			// it reports nothing for size, when the accessor has already failed.
			isValid = isValid && ValidationUtils.validatePositiveInteger(size, "size", this);
		}
		return isValid;
	}

	private boolean validateStringTD() {
		boolean isValid = true;
		String characterSize = get("characterSize");
		if (characterSize != null) {
			// Each isValid && helper call in this method runs the helper only while every earlier
			// check has passed. Once one check fails, the later characterSize, codepage and
			// prefixLength helpers are skipped.
			isValid = isValid && ValidationUtils.validatePositiveInteger(characterSize, "characterSize", this); 
		}
		String codePage = get("codepage");
		if (codePage != null) {
			isValid = isValid && ValidationUtils.validateCodepage(codePage, this, "codepage"); 
		}
		String dbcsOnly = get("dBCSOnly");
		// For true/false attributes, the return value of validEnum decides the outcome. In the
		// enum lookups, a failed lookup alone makes the tag invalid.
		if (dbcsOnly != null && !validEnum(dbcsOnly, "dBCSOnly", ValidationUtils.getTrueFalseChoice())) {
			isValid = false;
		}
		String lengthEncoding = get("lengthEncoding");
		if (lengthEncoding != null) {
			LengthEncodingValue lev = LengthEncodingValue.get(lengthEncoding);
			if (lev == null) {
				validEnum(lengthEncoding, "lengthEncoding", ValidationUtils.getLengthEncodingValueChoice());
				isValid = false;
			}
		}
		String prefixLength = get("prefixLength");
		if (prefixLength != null) {
			isValid = isValid && ValidationUtils.validatePositiveInteger(prefixLength, "prefixLength", this); 
		}
		String justification = get("stringJustification");
		if (justification != null) {
			StringJustificationKind sjk = StringJustificationKind.get(justification);
			if (sjk == null) {
				validEnum(justification, "stringJustification", ValidationUtils.getStringJustificationKindChoice());
				isValid = false;
			}
		}

		return isValid;
	}
	
	/**
	 * Each bidirectional attribute is checked independently with no short-circuit, so every
	 * invalid value is passed to validEnum in a single pass.
	 */
	private boolean validateBidiTD() {
		boolean isValid = true;
		String numeralShapes = get("numeralShapes");
		if (numeralShapes != null) {
			NumeralShapes ns = NumeralShapes.get(numeralShapes);
			if (ns == null) {
				validEnum(numeralShapes, "numeralShapes", ValidationUtils.getNumeralShapesChoice());
				isValid = false;
			}
		}
		String orientation = get("orientation");
		if (orientation != null) {
			Orientation orient = Orientation.get(orientation);
			if (orient == null) {
				validEnum(orientation, "orientation", ValidationUtils.getOrientationChoice());
				isValid = false;
			}
		}
		String symmetric = get("symmetric");
		if (symmetric != null && !validEnum(symmetric, "symmetric", ValidationUtils.getTrueFalseChoice())) {
			isValid = false;
		}
		String textShapes = get("textShape");
		if (textShapes != null) {
			TextShapes ts = TextShapes.get(textShapes);
			if (ts == null) {
				validEnum(textShapes, "textShape", ValidationUtils.getTextShapesChoice());
				isValid = false;
			}
		}
		String typeOfText = get("orderingScheme");
		if (typeOfText != null) {
			TypeOfText tt = TypeOfText.get(typeOfText);
			if (tt == null) {
				validEnum(typeOfText, "orderingScheme", ValidationUtils.getTypeOfTextChoice());
				isValid = false;
			}
		}
		return isValid;
	}
	
	/**
	 * Shared by the external-decimal, packed-decimal and integer checks, which take its result as
	 * their starting value.
	 */
	private boolean validateNumberTD() {
		boolean isValid = true;
		String bigEndian = get("bigEndian");
		if (bigEndian != null && !validEnum(bigEndian, "bigEndian", ValidationUtils.getTrueFalseChoice())) {
			isValid = false;
		}
		String signed = get("signed");
		if (signed != null && !validEnum(signed, "signed", ValidationUtils.getTrueFalseChoice())) {
			isValid = false;
		}
		String virtualDecimalPoint = get("virtualDecimalPoint");
		if (virtualDecimalPoint != null) {
			try {
				// Only parsability matters. Any int passes, including zero or a negative such as
				// "-2", while "2.5" or a value outside int range throws and is rejected.
				Integer.parseInt(virtualDecimalPoint);
			} catch (NumberFormatException e) {
				addErr(MessageResource.instance().getString("ERR_TAG_ATTR_INVALID_NUMERICAL_VALUE", "virtualDecimalPoint"));
				isValid = false;
			}
		}	
		
		return isValid;
	}
	
	private boolean validateExternalDecimalTD() {
		// Starting from the shared result means a bigEndian, signed or virtualDecimalPoint error
		// keeps the whole tag invalid, whatever the later checks return.
		boolean isValid = validateNumberTD();
		String externalDecimalSign = get("externalDecimalSign");
		if (externalDecimalSign != null) {
			ExternalDecimalSignValue edsv = ExternalDecimalSignValue.get(externalDecimalSign);
			if (edsv == null) {
				validEnum(externalDecimalSign, "externalDecimalSign", ValidationUtils.getExternalDecimalSignValueChoice());
				isValid = false;
			}
		}
		String signFormat = get("signFormat");
		if (signFormat != null) {
			SignFormatValue sfv = SignFormatValue.get(signFormat);
			if (sfv == null) {
				validEnum(signFormat, "signFormat", ValidationUtils.getSignFormatValueChoice());
				isValid = false;
			}
		}
		String hostCodepage = get("hostCodepage");
		if (hostCodepage != null) {
			// The codepage helper is skipped once any earlier check has failed, because of the
			// short-circuit.
			isValid = isValid && ValidationUtils.validateCodepage(hostCodepage, this, "hostCodepage"); 
		}
		return isValid;
	}
	
	private boolean validatePackedDecimalTD() {
		// Packed decimals are checked only against the shared number attributes.
		boolean isValid = validateNumberTD();
		return isValid;
	}
	
	private boolean validateIntegerTD() {
		boolean isValid = validateNumberTD();
		String signCoding = get("signCoding");
		if (signCoding != null) {
			SignCodingValue scv = SignCodingValue.get(signCoding);
			if (scv == null) {
				validEnum(signCoding, "signCoding", ValidationUtils.getSignCodingValueChoice());
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * This check does not use validateNumberTD. Floats check bigEndian but not signed or
	 * virtualDecimalPoint, and they check floatType through FloatValue.
	 */
	private boolean validateFloatTD() {
		boolean isValid = true;
		String bigEndian = get("bigEndian");
		if (bigEndian != null && !validEnum(bigEndian, "bigEndian", ValidationUtils.getTrueFalseChoice())) {
			isValid = false;
		}
		String floatType = get("floatType");
		if (floatType != null) {
			FloatValue fv = FloatValue.get(floatType);
			if (fv == null) {
				validEnum(floatType, "floatType", ValidationUtils.getFloatValueChoice());
				isValid = false;
			}
		}
		
		return isValid;
	}
	
	private boolean validateBinaryTD() {
		boolean isValid = true;
		
		return isValid;
	}
	
	private boolean validateAddressTD() {
		boolean isValid = true;
		
		return isValid;
	}
	
	private boolean validateDateTD() {
		boolean isValid = true;
		
		return isValid;
	}
}
