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
import com.ibm.ws.rd.annotations.core.TagData;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ValidationUtils {

	private static String[] trueFalseChoice_             = null;
	private static String[] extDecSignChoice_            = null;
	private static String[] floatValueChoice_            = null;
	private static String[] accessorValueChoice_         = null;
	private static String[] numeralShapesChoice_         = null;
	private static String[] orientationChoice_           = null;
	private static String[] textShapesChoice_            = null;
	private static String[] typeOfTextChoice_            = null;
	private static String[] lengthEncodingValueChoice_   = null;
	private static String[] stringJustificationKindChoice_ = null;
	private static String[] externalDecimalSignValueChoice_ = null;
	private static String[] signFormatValueChoice_       = null;
	private static String[] signCodingValueChoice_       = null;
	private static String[] kindChoice_                  = null;
	private static String[] languageChoice_              = null;

	/**
	 * @return Returns the trueFalseChoice_.
	 */
	public static String[] getTrueFalseChoice() {
		// Each getter builds its array once and then returns the same shared instance every time.
		// A caller that changes an element changes it for every later caller. There is no
		// synchronization, so concurrent first calls may each build their own array.
		if (trueFalseChoice_ == null) {
			trueFalseChoice_ = new String[] { "true", "false" };
		}
		return trueFalseChoice_;
	}

	/**
	 * @return Returns the choice of external decimal signs
	 */
	public static String[] getExtDecSignChoice() {
		if (extDecSignChoice_ == null) {
			// The choices keep the iteration order of VALUES.
			List choices = new ArrayList();
			Iterator iter = ExternalDecimalSignValue.VALUES.iterator();
			while (iter.hasNext()) {
				ExternalDecimalSignValue element = (ExternalDecimalSignValue) iter.next();
				String value = element.getName();
				choices.add(value);
			}
			extDecSignChoice_ = (String[]) choices.toArray(new String[choices.size()]);
		}
		return extDecSignChoice_;
	}

	/**
	 * @return Returns the choice of float values
	 */
	public static String[] getFloatValueChoice() {
		if (floatValueChoice_ == null) {
			List choices = new ArrayList();
			Iterator iter = FloatValue.VALUES.iterator();
			while (iter.hasNext()) {
				FloatValue element = (FloatValue) iter.next();
				String value = element.getName();
				choices.add(value);
			}
			floatValueChoice_ = (String[]) choices.toArray(new String[choices.size()]);
		}
		return floatValueChoice_;
	}

	/**
	 * @return Returns the choice of accessor values
	 */
	public static String[] getAccessorValueChoice() {
		if (accessorValueChoice_ == null) {
			List choices = new ArrayList();
			Iterator iter = AccessorValue.VALUES.iterator();
			while (iter.hasNext()) {
				AccessorValue element = (AccessorValue) iter.next();
				String value = element.getName();
				choices.add(value);
			}
			accessorValueChoice_ = (String[]) choices.toArray(new String[choices.size()]);
		}
		return accessorValueChoice_;
	}

	/**
	 * @return Returns the choice of numeral shapes
	 */
	public static String[] getNumeralShapesChoice() {
		if (numeralShapesChoice_ == null) {
			List choices = new ArrayList();
			Iterator iter = NumeralShapes.VALUES.iterator();
			while (iter.hasNext()) {
				NumeralShapes element = (NumeralShapes) iter.next();
				String value = element.getName();
				choices.add(value);
			}
			numeralShapesChoice_ = (String[]) choices.toArray(new String[choices.size()]);
		}
		return numeralShapesChoice_;
	}

	/**
	 * @return Returns the orientation choice
	 */
	public static String[] getOrientationChoice() {
		if (orientationChoice_ == null) {
			List choices = new ArrayList();
			Iterator iter = Orientation.VALUES.iterator();
			while (iter.hasNext()) {
				Orientation element = (Orientation) iter.next();
				String value = element.getName();
				choices.add(value);
			}
			orientationChoice_ = (String[]) choices.toArray(new String[choices.size()]);
		}
		return orientationChoice_;
	}

	/**
	 * @return Returns the text shapes choice
	 */
	public static String[] getTextShapesChoice() {
		if (textShapesChoice_ == null) {
			List choices = new ArrayList();
			Iterator iter = TextShapes.VALUES.iterator();
			while (iter.hasNext()) {
				TextShapes element = (TextShapes) iter.next();
				String value = element.getName();
				choices.add(value);
			}
			textShapesChoice_ = (String[]) choices.toArray(new String[choices.size()]);
		}
		return textShapesChoice_;
	}

	/**
	 * @return Returns the type of text choice
	 */
	public static String[] getTypeOfTextChoice() {
		if (typeOfTextChoice_ == null) {
			List choices = new ArrayList();
			Iterator iter = TypeOfText.VALUES.iterator();
			while (iter.hasNext()) {
				TypeOfText element = (TypeOfText) iter.next();
				String value = element.getName();
				choices.add(value);
			}
			typeOfTextChoice_ = (String[]) choices.toArray(new String[choices.size()]);
		}
		return typeOfTextChoice_;
	}

	// Tools to verify if a string is a positive integer
	public static boolean validatePositiveInteger(String str, String attrName, TagData tagData){

		// A null value counts as valid and adds no error, so callers treat an absent attribute as
		// acceptable.
		int i = 0;
		boolean isValid = true;

		if (str != null){

			try{
				i = Integer.parseInt(str);

				// Zero passes, since only values below zero are rejected. Input such as
				// "2147483648" overflows int, so it fails in the parse and gets the same message.
				if (i < 0){
					tagData.addErr(MessageResource.instance().getString("ERR_TAG_ATTR_POSITIVE_INT", attrName)); //$NON-NLS-1$
					isValid = false;
				}
			}
			catch (NumberFormatException e) {
				tagData.addErr(MessageResource.instance().getString("ERR_TAG_ATTR_POSITIVE_INT", attrName)); //$NON-NLS-1$
				isValid = false;
			}
		}
		return isValid;

	} // validatePositiveInteger

	// Validate array tag data, to be sure that any value (including keywords) for lowerBound
	// is a positive integer, and any value for upper bound which does not begin with 'val'
	// is also a positive integer.
	public static boolean validateArrayTD(TagData tagData){

		boolean isValid = true;

		// Determine which indexes are appropriate
		String lowerBound = tagData.get("lowerBound"); //$NON-NLS-1$
		if ( lowerBound!= null){
			// isValid is still true here, so the lower bound is always checked and reports its own
			// error.
			isValid = isValid && ValidationUtils.validatePositiveInteger(lowerBound, "lowerBound", tagData);
		}
		String upperBound = tagData.get("upperBound"); //$NON-NLS-1$
		if ( upperBound != null){
			// Any upper bound starting with "val" skips the numeric check completely, so "val" or
			// "valx" are accepted. The upper bound is still checked when the lower bound has
			// already failed, so both errors can be reported together.
			boolean valid = upperBound.startsWith("val"); //$NON-NLS-1$
			if (!valid){
				valid = ValidationUtils.validatePositiveInteger(upperBound, "upperBound", tagData);
			}
			isValid = isValid && valid;
		}
		return isValid;
	} // validateArrayTD


	// Validates codepage string by decoding a few sample bytes with it
	public static boolean validateCodepage(String codepage, TagData tagData, String attr){
		boolean isValid = true;
		// Only the codepage name is being tested here. The decoded text is discarded, and
		// unmappable bytes are replaced rather than thrown, so the byte values do not decide the
		// result.
		try {
		    byte[] bytes = {0x0c, 0x22 };
			String s1 = new String(bytes, codepage);
		} catch (UnsupportedEncodingException uee) {
			tagData.addErr(MessageResource.instance().getString("ERR_TAG_ATTR_INVALID_CODEPAGE", attr )); //$NON-NLS-1$
			isValid = false;
		}
		return isValid;	
	}
	
	/**
     * @return Returns the lengthEncodingValue choice
     */
    public static String[] getLengthEncodingValueChoice() {
        if (lengthEncodingValueChoice_ == null) {
            List choices = new ArrayList();
            Iterator iter = LengthEncodingValue.VALUES.iterator();
            while (iter.hasNext()) {
                LengthEncodingValue element = (LengthEncodingValue) iter.next();
                String value = element.getName();
                choices.add(value);
            }
            lengthEncodingValueChoice_ = (String[]) choices.toArray(new String[choices.size()]);
        }
        return lengthEncodingValueChoice_;
    }

    /**
     * @return Returns the stringJustificationKind choices
     */
    public static String[] getStringJustificationKindChoice() {
        if (stringJustificationKindChoice_ == null) {
            List choices = new ArrayList();
            Iterator iter = StringJustificationKind.VALUES.iterator();
            while (iter.hasNext()) {
                StringJustificationKind element = (StringJustificationKind) iter.next();
                String value = element.getName();
                choices.add(value);
            }
            stringJustificationKindChoice_ = (String[]) choices.toArray(new String[choices.size()]);
        }
        return stringJustificationKindChoice_;
    }

    /**
     * @return Returns the extenalDecimalSignValue choices
     */
    public static String[] getExternalDecimalSignValueChoice() {
        // This builds the same names as getExtDecSignChoice, but in a separate cached array.
        if (externalDecimalSignValueChoice_ == null) {
            List choices = new ArrayList();
            Iterator iter = ExternalDecimalSignValue.VALUES.iterator();
            while (iter.hasNext()) {
                ExternalDecimalSignValue element = (ExternalDecimalSignValue) iter.next();
                String value = element.getName();
                choices.add(value);
            }
            externalDecimalSignValueChoice_ = (String[]) choices.toArray(new String[choices.size()]);
        }
        return externalDecimalSignValueChoice_;
    }

    /**
     * @return Returns the signFormatValue choices
     */
    public static String[] getSignFormatValueChoice() {
        if (signFormatValueChoice_ == null) {
            List choices = new ArrayList();
            Iterator iter = SignFormatValue.VALUES.iterator();
            while (iter.hasNext()) {
                SignFormatValue element = (SignFormatValue) iter.next();
                String value = element.getName();
                choices.add(value);
            }
            signFormatValueChoice_ = (String[]) choices.toArray(new String[choices.size()]);
        }
        return signFormatValueChoice_;
    }

    /**
     * @return Returns the signCodingValue choices
     */
    public static String[] getSignCodingValueChoice() {
        if (signCodingValueChoice_ == null) {
            List choices = new ArrayList();
            Iterator iter = SignCodingValue.VALUES.iterator();
            while (iter.hasNext()) {
                SignCodingValue element = (SignCodingValue) iter.next();
                String value = element.getName();
                choices.add(value);
            }
            signCodingValueChoice_ = (String[]) choices.toArray(new String[choices.size()]);
        }
        return signCodingValueChoice_;
    }

	/**
	 * @return Returns the Kind value choices
	 */
	 
	 public static String[] getKindChoice() {
		if (kindChoice_ == null) {
			// These strings are fixed here rather than taken from a VALUES list, so new kinds must
			// be added by hand.
			kindChoice_ = new String[] { "SPACE", "ALL", "quotes", "ZERO", "string_value" };
		}
		return kindChoice_;
	 }

	/**
	 * @return Returns the language choices
	 */
	 
	 public static String[] getLanguageChoice() {
		if (languageChoice_ == null) {
			// The language list is also fixed here, so new languages must be added by hand.
			languageChoice_ = new String[] { "COBOL", "C" };
		}
		return languageChoice_;
	 }

	/**
	 * Checks to make sure that the given number value is valid for the given return type.
	 * 
	 * @param number the numerical value to be tested
	 * @param returnType the return type example "java.lang.Integer"
	 * @param attr_name The name of the attribute that owns this number
	 * @param tagData this is used to add any error messages
	 * @return true of false dended on whether on the number is valid or not for the given return type
	 */
	public static boolean validateNumberForType(String number, String returnType, String attr_name, TagData tagData)
	{
		boolean ret =  true;
		
		// These marker strings mean the type could not be resolved, so the number is rejected
		// without being parsed.
		if (returnType == null || returnType.equals("MALFORMED") || returnType.equals("UNKNOWN") ) {
			tagData.addErr(MessageResource.instance().getString("ERR_TAG_ATTR_INVALID_NUMERICAL_VALUE", attr_name ));
			ret = false;
		}
		else {
			// This shortens "java.math.BigDecimal" to "BigDecimal" so it matches the names below.
			if (returnType.startsWith("java.lang.") || returnType.startsWith("java.math.")) {
				returnType = returnType.substring(returnType.lastIndexOf('.') + 1);
				returnType = returnType.equals("Integer") ? "int" : returnType.startsWith("Big") ? returnType : returnType.toLowerCase();
			}
					
			// Each parse is done only for its range and syntax checking, and the result is
			// discarded. For example, "128" fails for "byte" and "1e3" fails for "int". A type
			// with no matching branch is accepted as it is.
			try {
				
				if (returnType.equals("byte")) {
					byte b = Byte.parseByte(number);
				}
		
				if (returnType.equals("short")) {
					short s = Short.parseShort(number);
				}
		
				if (returnType.equals("int")) {
					int i = Integer.parseInt(number);
				}
		
				if (returnType.equals("long")) {
					long l = Long.parseLong(number);
				}
		
				if (returnType.equals("float")) {
					float f = Float.parseFloat(number);
				}
		
				if (returnType.equals("double")) {
					double d = Double.parseDouble(number);
				}
		
				if (returnType.equals("BigInteger")) {
					BigInteger i = new BigInteger(number);
				}
		
				if (returnType.equals("BigDecimal")) {
					BigDecimal d = new BigDecimal(number);
				}
			}			
			catch (NumberFormatException nfe) {
				tagData.addErr(MessageResource.instance().getString("ERR_TAG_ATTR_INVALID_VALUE_FOR_DATA_TYPE", attr_name));
				ret = false;
			}
		}
		return ret;
	} // validateNumberForType

	/**
	 * Checks that the first number is less than the second number for the given return type.
	 * 
	 * @param low_number the numerical value to be tested
	 * @param high_number the numerical value to be tested
	 * @param return_type the return type example "java.lang.Integer"
	 * @param attr_name_low The name of the attribute that owns the low number
	 * @param attr_name_high The name of the attribute that owns the high number
	 * @param tagData this is used to add any error messages
	 * @return true of false dended on whether on the number is valid or not for the given return type
	 */
	public static boolean validateLowerLessThanUpperNumberForType(String low_number, String high_number, String return_type, 
			String attr_name_low, String attr_name_high, TagData tagData){
		
		boolean ret =  true;
		
		// This shortens "java.math.BigInteger" to "BigInteger" so it matches the names below.
		// Primitive names like "int" arrive unchanged.
		if (return_type.startsWith("java.lang.") || return_type.startsWith("java.math.")) {
			return_type = return_type.substring(return_type.lastIndexOf('.') + 1);
			return_type = return_type.equals("Integer") ? "int" : return_type.startsWith("Big") ? return_type : return_type.toLowerCase();
		}
				
		// At most one branch below matches. A type that matches none leaves ret true, so no
		// comparison is made and no error is added.
		try {
			
			if (return_type.equals("byte")) {
				byte b_low = Byte.parseByte(low_number);				
				byte b_high = Byte.parseByte(high_number);
				// The comparison is strict, so equal bounds are rejected. For example, with "int",
				// low "5" and high "5" give false and an error.
				ret = b_low < b_high;
			}
	
			if (return_type.equals("short")) {
				short s_low = Short.parseShort(low_number);
				short s_high = Short.parseShort(high_number);
				ret = s_low < s_high; 
			}
	
			if (return_type.equals("int")) {
				int i_low = Integer.parseInt(low_number);
				int i_hi = Integer.parseInt(high_number);
				ret = i_low < i_hi;
			}
	
			if (return_type.equals("long")) {
				long l_low = Long.parseLong(low_number);
				long l_high = Long.parseLong(high_number);
				ret = l_low < l_high;
			}
	
			if (return_type.equals("float")) {
				float f_low = Float.parseFloat(low_number);
				float f_hi = Float.parseFloat(high_number);
				// A NaN on either side makes the comparison false, so the lower/upper error is
				// reported.
				ret = f_low < f_hi;
			}
	
			if (return_type.equals("double")) {
				double d_low = Double.parseDouble(low_number);
				double d_hi = Double.parseDouble(high_number);
				ret = d_low < d_hi;
			}
	
			if (return_type.equals("BigInteger")) {
				BigInteger i_low = new BigInteger(low_number);
				BigInteger i_hi = new BigInteger(high_number);
				// The Big* compareTo methods return -1, 0 or 1, so testing for -1 means strictly
				// less. BigDecimal compares by value, so "1.0" and "1.00" count as equal and are
				// rejected.
				ret = (i_low.compareTo(i_hi) == -1) ? true : false;
			}
	
			if (return_type.equals("BigDecimal")) {
				BigDecimal d_low = new BigDecimal(low_number);
				BigDecimal d_hi = new BigDecimal(high_number);
				ret = (d_low.compareTo(d_hi) == -1)? true : false;
			}
			
		} // try
		catch (NumberFormatException nfe) {
			// unparsable values are not reported here
		}
		
		// The only error this method adds is the lower/upper ordering error.
		if (!ret) {
			tagData.addErr(MessageResource.instance().getString("ERR_TAG_ATTR_LOWER_GREATER_THAN_UPPER", attr_name_low, attr_name_high));
			ret = false;
		}
		return ret;
	} // validateLowerLessThanUpperNumberForType

}
