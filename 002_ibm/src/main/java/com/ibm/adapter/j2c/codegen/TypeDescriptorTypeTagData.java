/*
 * Validates the attributes of a type-descriptor Javadoc tag attached to a type declaration, using
 * the same patterns as the method-level tag data. isValid dispatches on the tag name to checks for
 * aggregates, platform-compiler info, arrays and bidirectional strings. Each check treats a null
 * attribute as absent and tests present values with enum lookups, validEnum choices or
 * ValidationUtils helpers. Calling isValid also sets the flag that beenValidatedOnce reports.
 */
package com.ibm.adapter.j2c.codegen;

import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeOfText;
import com.ibm.ws.rd.annotations.core.TagData;
import com.ibm.ws.rd.annotations.core.TypeTagData;

import java.util.Map;

import org.eclipse.jdt.core.dom.TypeDeclaration;

public class TypeDescriptorTypeTagData extends TypeTagData {

	/**
	 * Records only that validation ran at least once; it is never reset and says nothing about the
	 * outcome.
	 */
	private boolean beenValidatedOnce_ = false;

	public TypeDescriptorTypeTagData(String name, Map data, TypeDeclaration td) {
		super(name, data, td);
	}
	
	public TypeDescriptorTypeTagData(TagData td) {
		super(td);
	}
		
	public boolean beenValidatedOnce() {
		return beenValidatedOnce_;
	}
	
	protected void setValidated() {
		beenValidatedOnce_ = true;
	}

	/**
	 * Any other tag name yields true because no branch runs, and that includes the method-level
	 * names such as type-descriptor.string-td.
	 */
	public boolean isValid() {
		boolean isValid = true;
		beenValidatedOnce_ = true;
		String tagName = getName();
        if (tagName.equals("type-descriptor.aggregate-instance-td")) {
            isValid = validateAggregateTD();
        } else if (tagName.equals("type-descriptor.platform-compiler-info")) {
            isValid = validatePlatformInfo();
        } else if (tagName.equals("type-descriptor.array-td-type")) {
            isValid = ValidationUtils.validateArrayTD(this);
        } else if (tagName.equals("type-descriptor.type-bi-direction-string-td")) {
            isValid = validateBidiTD();
        }
		return isValid;
	}

	/**
	 * language and defaultBigEndian are decided by the return value of validEnum. The two enum
	 * defaults are decided by lookups, and both codepages by ValidationUtils.
	 */
	private boolean validatePlatformInfo() {
		boolean isValid = true;
		
		String language = get("language");
		if (language != null && !validEnum(language, "language", ValidationUtils.getLanguageChoice())) {
			isValid = false;
		}
		String bigEndian = get("defaultBigEndian");
		if (bigEndian != null && !validEnum(bigEndian, "defaultBigEndian", ValidationUtils.getTrueFalseChoice())) {
			isValid = false;
		}
		String codePage = get("defaultCodepage");
		if (codePage != null) {
			// The codepage helper is skipped once an earlier attribute has failed, because of the
			// short-circuit; the same holds for defaultHostCodepage below.
			isValid = isValid && ValidationUtils.validateCodepage(codePage, this, "defaultCodepage");
		}
		String extDecSign = get("defaultExternalDecimalSign");
		if (extDecSign != null) {
			ExternalDecimalSignValue extDec = ExternalDecimalSignValue.get(extDecSign);
			if (extDec == null) {
				// The allowed list here comes from getExtDecSignChoice. The method-level
				// external-decimal check uses getExternalDecimalSignValueChoice instead.
				validEnum(extDecSign, "defaultExternalDecimalSign", ValidationUtils.getExtDecSignChoice());
				isValid = false;
			}
		}
		String floatType = get("defaultFloatType");
		if (floatType != null) {
			FloatValue fv = FloatValue.get(floatType);
			if (fv == null) {
				validEnum(floatType, "defaultFloatType", ValidationUtils.getFloatValueChoice());
				isValid = false;
			}
		}
		String hostCodePage = get("defaultHostCodepage");
		if (hostCodePage != null) {
			isValid = isValid && ValidationUtils.validateCodepage(hostCodePage, this, "defaultHostCodepage");
		}
		return isValid;
	}
	
	private boolean validateAggregateTD() {
		boolean isValid = true;
		String accessor = get("accessor");
		if (accessor != null) {
			AccessorValue av = AccessorValue.get(accessor);
			if (av == null) {
				validEnum(accessor, "accessor", ValidationUtils.getAccessorValueChoice());
				isValid = false;
			}
		}
		return isValid;
	}
	
	/**
	 * These are the same bidirectional checks as in the method-level tag data. Every failed lookup
	 * calls validEnum without a short-circuit, so all bad attributes reach it in one pass.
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
}
