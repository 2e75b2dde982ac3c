package com.ibm.adapter.j2c.codegen;

import com.ibm.ws.rd.annotations.core.MethodTagData;
import com.ibm.ws.rd.annotations.core.TagData;

import java.util.Map;

import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * Tag data for method-level type-descriptor tags; isValid checks only depending-on-control,
 * initial-value and restriction, and every other tag name passes.
 */
public class BeanAnnotationMethodTagData extends MethodTagData {
	
	private boolean beenValidatedOnce_ = false;

	/**
	 * Constructs a method tag data object with a given tag name, data, and in a
	 * given element.
	 */
	public BeanAnnotationMethodTagData(String name, Map data, org.eclipse.jdt.core.dom.MethodDeclaration md) {
		super(name, data, md);
	}
	
	/**
	 * Create a new method tag data object based on an existing tag data.
	 */
	public BeanAnnotationMethodTagData(TagData td) {
		super(td);
	}
	
	/**
	 * Checks to see if this class has been validated.
	 */
	public boolean beenValidatedOnce() {
		return beenValidatedOnce_;
	}
	
	protected void setValidated() {
		beenValidatedOnce_ = true;
	}
	
	/**
	 * Returns true if this tag is valid.  If not, errors are logged with
	 * the <code>IStatusHandler</code> use by the factory that
	 * created this tag.<br><br>
	 *
	 * This method makes use of the tag's name to determine which
	 * attributes are validated.
	 *
	 * @return boolean true if this tag is valid
	 */
	public boolean isValid() {
		boolean isValid = true;
		// Set before validation runs, so beenValidatedOnce reports true even when the checks below
		// fail.
		beenValidatedOnce_ = true;
        String tagName = getName();
        // Tag names are matched with the tag set prefix, e.g. "type-descriptor.restriction".
        if (tagName.equals(BeanAnnotationSerializer.BEAN_ANNOTATIONS_TAG_SET_NAME+"."+BeanAnnotationSerializer.DEPENDING_ON_CONTROL_TAG_NAME)) {
        	isValid = validateDependingOnControl();
        } 
        else if (tagName.equals(BeanAnnotationSerializer.BEAN_ANNOTATIONS_TAG_SET_NAME+"."+BeanAnnotationSerializer.INITIAL_VALUE_TAG_NAME)) {
        	isValid = validateInitialValue();
        } 
        else if (tagName.equals(BeanAnnotationSerializer.BEAN_ANNOTATIONS_TAG_SET_NAME+"."+BeanAnnotationSerializer.RESTRICTION_TAG_NAME)) {
        	isValid = validateRestriction();
        }
		return isValid;
	}

	private boolean validateDependingOnControl() {
		boolean isValid = true;
		// maxOccurances is optional; it is only checked when present.
		String maxOccurances = get(BeanAnnotationSerializer.DEPENDING_ON_CONTROL_ATTR_MAX_OCCURANCES);
		if (maxOccurances != null) {
			isValid = isValid && ValidationUtils.validatePositiveInteger(maxOccurances,
					BeanAnnotationSerializer.DEPENDING_ON_CONTROL_ATTR_MAX_OCCURANCES, this);
		}
		return isValid;
	}

	private boolean validateInitialValue() {
		boolean isValid = true;

		String kind = get(BeanAnnotationSerializer.INITIAL_VALUE_ATTR_KIND);
		if (kind != null) {
			// An absent kind passes; a present one must be one of the choices from
			// ValidationUtils.getKindChoice().
			isValid = isValid && this.validEnum(kind, BeanAnnotationSerializer.INITIAL_VALUE_ATTR_KIND, ValidationUtils.getKindChoice());
		}
		// value is not validated
		return isValid;
	}

	private boolean validateRestriction() {
		boolean isValid = true;
		// These stay false when a bound is absent, so the lower-versus-upper comparison runs only
		// when both bounds are present and each parsed for the field type.
		boolean isLowerBoundValid = false;
		boolean isUpperBoundValid = false;
		
		MethodTagData.FieldInf fieldInfo = getFieldInfo();
		// Bounds are checked against the field's declared type, so the same text can be valid for
		// one field and not for another.
		String returnType = fieldInfo.fieldType;
		
		String lowerBound = get(BeanAnnotationSerializer.RESTRICTION_ATTR_LOWER_BOUND);
		if (lowerBound != null) {
			isLowerBoundValid = ValidationUtils.validateNumberForType(lowerBound, returnType,
					BeanAnnotationSerializer.RESTRICTION_ATTR_LOWER_BOUND, this);
			isValid = isValid && isLowerBoundValid;
		}
		
		String upperBound = get(BeanAnnotationSerializer.RESTRICTION_ATTR_UPPER_BOUND);
		if (upperBound != null) {
			isUpperBoundValid = ValidationUtils.validateNumberForType(upperBound, returnType,
					BeanAnnotationSerializer.RESTRICTION_ATTR_UPPER_BOUND, this);
			// Each failing check still runs, so every bad attribute gets its own error rather than
			// stopping at the first.
			isValid = isValid && isUpperBoundValid;
		}
		
		// both bounds are individually valid -- now compare
		if (isLowerBoundValid && isUpperBoundValid) {
			// Both bounds are known non-null here, since each flag can only become true after its
			// get returned a value.
			isValid = isValid && ValidationUtils.validateLowerLessThanUpperNumberForType(lowerBound, upperBound, 
					returnType,
					BeanAnnotationSerializer.RESTRICTION_ATTR_LOWER_BOUND,
					BeanAnnotationSerializer.RESTRICTION_ATTR_UPPER_BOUND,
					this);
		}
		
		String maxLength = get(BeanAnnotationSerializer.RESTRICTION_ATTR_MAX_LENGTH);
		if (maxLength != null) {
			isValid = isValid && ValidationUtils.validatePositiveInteger(maxLength,
					BeanAnnotationSerializer.RESTRICTION_ATTR_MAX_LENGTH, this);
		}
		return isValid;
	}
}
