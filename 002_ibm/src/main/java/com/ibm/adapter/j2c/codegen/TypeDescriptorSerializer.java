/*
 * Turns type-descriptor model objects into doclet lines and returns each line as one element of a
 * String array. The objects covered are platform compiler info, aggregate and simple instances,
 * arrays and the shared base types. Each line is a prefix, a tag name, then space-separated
 * name="value" pairs for the attributes the model reports as set, and a newline. The aggregate and
 * simple converters call the narrower converters and join their arrays in a fixed order.
 * Converting also changes the model: the platform language is replaced, and bit-valued sizes,
 * offsets and strides are rewritten in bytes.
 */
package com.ibm.adapter.j2c.codegen;

import com.ibm.etools.marshall.codegen.CodeGenUtils;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeOfText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Each instance holds only a language name, so one serializer can convert many descriptors that
 * share that language.
 */
public class TypeDescriptorSerializer {

	public static final String TYPE_DESCRIPTOR_TAG_SET_NAME = "type-descriptor";

	public static final String START_TYPE_DOCLET_TAG = " * @" + TYPE_DESCRIPTOR_TAG_SET_NAME + ".";

	/**
	 * The type-level prefix preceded by a tab. The simple-instance converter and every base-type
	 * converter always start their lines with it, whoever calls them.
	 */
	public static final String START_METHOD_DOCLET_TAG = "\t * @" + TYPE_DESCRIPTOR_TAG_SET_NAME + ".";

	// Top level tag for PlatformCompilerInfo serialization
	public static final String PLATFORM_COMPILER_INFO_TAG_NAME = "platform-compiler-info";

	/**
	 * These are attribute names inside the platform-compiler-info line. Each is written only when
	 * its isSet check passes, except language, which is always written.
	 */
	public static final String PLATFORM_COMPILER_INFO_ATTR_BIG_ENDIAN = "defaultBigEndian";

	public static final String PLATFORM_COMPILER_INFO_ATTR_CODEPAGE = "defaultCodepage";

	public static final String PLATFORM_COMPILER_INFO_ATTR_EXTERNAL_DECIMAL_SIGN = "defaultExternalDecimalSign";

	public static final String PLATFORM_COMPILER_INFO_ATTR_FLOAT_TYPE = "defaultFloatType";

	public static final String PLATFORM_COMPILER_INFO_ATTR_LANGUAGE = "language";

	public static final String PLATFORM_COMPILER_INFO_ATTR_HOST_CODEPAGE = "defaultHostCodepage";

	// aggregate-instance-td tag
	public static final String AGGREGATE_TD_TAG_NAME = "aggregate-instance-td";

	// aggregate-instance-td-method tag
	public static final String AGGREGATE_TD_METHOD_TAG_NAME = "aggregate-instance-td-method";

	// simple-instance-td tag
	public static final String SIMPLE_INSTANCE_TD_TAG_NAME = "simple-instance-td";

	/**
	 * Only the simple-instance line writes format; aggregate lines have no such attribute.
	 */
	public static final String SIMPLE_INSTANCE_TD_ATTR_FORMAT = "format";

	// Instance Type Descriptor base Type (SimpleInstanceTD and aggregate-instance-td)
	public static final String INSTANCE_TD_BASE_ATTR_ACCESSOR = "accessor";

	/**
	 * Once fixUpAttributesInBit has converted a descriptor, contentSize, offset and size hold byte
	 * counts rather than bit counts.
	 */
	public static final String INSTANCE_TD_BASE_ATTR_CONTENT_SIZE = "contentSize";

	public static final String INSTANCE_TD_BASE_ATTR_OFFSET = "offset";

	public static final String INSTANCE_TD_BASE_ATTR_SIZE = "size";

	// Array Descriptor tag
	public static final String ARRAY_TD_TAG_NAME = "array-td";

	// Array Descriptor type tag (for aggregate InstanceTDBase type)
	public static final String ARRAY_TD_TYPE_TAG_NAME = "array-td-type";

	// Array Type Descriptor Attributes
	public static final String ARRAY_TD_ATTR_LOWER_BOUND = "lowerBound";

	/**
	 * In the array line, stride is written between lowerBound and upperBound.
	 */
	public static final String ARRAY_TD_ATTR_UPPER_BOUND = "upperBound";

	/**
	 * A stride flagged as bits is converted to whole bytes before it is written.
	 */
	public static final String ARRAY_TD_ATTR_STRIDE = "stride";

	//	 StringTD tag
	public static final String STRING_TD_TAG_NAME = "string-td";

	//	 String Type Descriptor Attributes
	public static final String STRING_TD_ATTR_CHARACTER_SIZE = "characterSize";

	/**
	 * String attributes are written in the order characterSize, codepage, dBCSOnly,
	 * lengthEncoding, paddingCharacter, prefixLength, stringJustification.
	 */
	public static final String STRING_TD_ATTR_CODEPAGE = "codepage";

	public static final String STRING_TD_ATTR_DBCSONLY = "dBCSOnly";

	public static final String STRING_TD_ATTR_LENGTH_ENCODING = "lengthEncoding";

	public static final String STRING_TD_ATTR_PADDING_CHARACTER = "paddingCharacter";

	public static final String STRING_TD_ATTR_PREFIX_LENGTH = "prefixLength";

	public static final String STRING_TD_ATTR_STRING_JUSTIFICATION = "stringJustification";

	// Bi_DirectionStringTD Tag
	public static final String BIDI_STRING_TD_METHOD_TAG_NAME = "bi-direction-string-td";

	/**
	 * This tag is used for bidi attributes attached to platform info; bidi attributes attached to
	 * a string use the method-level bi-direction-string-td tag.
	 */
	public static final String BIDI_STRING_TD_TYPE_TAG_NAME = "type-bi-direction-string-td";

	// Bidi Type Descriptor Attributes
	public static final String BIDI_STRING_TD_ATTR_NUMERAL_SHAPES = "numeralShapes";

	public static final String BIDI_STRING_TD_ATTR_ORIENTATION = "orientation";

	public static final String BIDI_STRING_TD_ATTR_SYMMETRIC = "symmetric";

	public static final String BIDI_STRING_TD_ATTR_TEXT_SHAPE = "textShape";

	/**
	 * The model's text type is written under the name orderingScheme, so the attribute name
	 * differs from the getter that supplies it.
	 */
	public static final String BIDI_STRING_TD_ATTR_TEXT_TYPE = "orderingScheme";

	// Common Number Type Descriptor Attribute
	public static final String NUMBER_TD_ATTR_BIG_ENDIAN = "bigEndian";

	/**
	 * The external decimal, packed decimal and integer lines all write these three attributes;
	 * float lines write only bigEndian.
	 */
	public static final String NUMBER_TD_ATTR_SIGNED = "signed";

	public static final String NUMBER_TD_ATTR_VIRTUAL_DECIMAL_POINT = "virtualDecimalPoint";

	// ExternalDecimal Type Descriptor
	public static final String EXTERNAL_DECIMAL_TD_TAG_NAME = "external-decimal-td";

	public static final String EXTERNAL_DECIMAL_TD_ATTR_EXTERNAL_DECIMAL_SIGN = "externalDecimalSign";

	public static final String EXTERNAL_DECIMAL_TD_ATTR_SIGN_FORMAT = "signFormat";

	public static final String EXTERNAL_DECIMAL_TD_ATTR_HOST_CODEPAGE = "hostCodepage";

	// PackedDecimal Type Descriptor
	public static final String PACKED_DECIMAL_TD_TAG_NAME = "packed-decimal-td";

	// IntegerTD
	public static final String INTEGER_TD_TAG_NAME = "integer-td";

	/**
	 * Only integer lines write this attribute, using the name of the SignCodingValue.
	 */
	public static final String INTEGER_TD_ATTR_SIGN_CODING = "signCoding";

	// FloatTD
	public static final String FLOAT_TD_TAG_NAME = "float-td";

	public static final String FLOAT_TD_ATTR_FLOAT_TYPE = "floatType";

	// BinaryTD
	public static final String BINARY_TD_TAG_NAME = "binary-td";

	// AddressTD
	public static final String ADDRESS_TD_TAG_NAME = "address-td";

	//DateTD
	public static final String DATE_TD_TAG_NAME = "date-td";

	/**
	 * Set by the public constructor and written as the language of every platform-compiler-info
	 * line this instance builds.
	 */
	private String languageType_ = null;

	/**
	 * Being private, it leaves callers outside the class only the constructor that takes a
	 * language.
	 */
	private TypeDescriptorSerializer() {
	}

	/**
	 * @param languageType language written into the platform-compiler-info doclet
	 */
	public TypeDescriptorSerializer(String languageType) {
		this.languageType_ = languageType;
	}

	/**
	 * @param platformInfo com.ibm.etools.typedescriptor.PlatformCompilerInfo
	 */
	public String[] convertToDoclets(PlatformCompilerInfo platformInfo) {
		List list = new ArrayList();
		// The platform line is always the first element; a bidi line may follow it.
		StringBuffer sb = new StringBuffer(START_TYPE_DOCLET_TAG);
		sb.append(PLATFORM_COMPILER_INFO_TAG_NAME);
		// The language is always written, and the model is updated as a side effect. languageType_
		// replaces it when the language is marked set, or when it is unset and its value is null
		// or empty. Only an unset, non-empty language is kept.
		if (!platformInfo.isSetLanguage()) {
			String language = platformInfo.getLanguage();
			if (language == null || language.equals(""))
				platformInfo.setLanguage(languageType_);
		} else
			platformInfo.setLanguage(languageType_);
		sb.append(" ");
		sb.append(PLATFORM_COMPILER_INFO_ATTR_LANGUAGE);
		sb.append("=\"");
		sb.append(platformInfo.getLanguage());
		sb.append("\"");

		if (platformInfo.isSetDefaultBigEndian()) {
			sb.append(" ");
			sb.append(PLATFORM_COMPILER_INFO_ATTR_BIG_ENDIAN);
			sb.append("=\"");
			// The Boolean is written as true or false through toString.
			sb.append(platformInfo.getDefaultBigEndian().toString());
			sb.append("\"");
		}

		if (platformInfo.isSetDefaultCodepage()) {
			sb.append(" ");
			sb.append(PLATFORM_COMPILER_INFO_ATTR_CODEPAGE);
			sb.append("=\"");
			sb.append(platformInfo.getDefaultCodepage());
			sb.append("\"");
		}

		if (platformInfo.isSetDefaultExternalDecimalSign()) {
			sb.append(" ");
			sb.append(PLATFORM_COMPILER_INFO_ATTR_EXTERNAL_DECIMAL_SIGN);
			sb.append("=\"");
			ExternalDecimalSignValue extDecValue = platformInfo.getDefaultExternalDecimalSign();
			// Enumerated values are written by their getName text.
			sb.append(extDecValue.getName());
			sb.append("\"");
		}

		if (platformInfo.isSetDefaultFloatType()) {
			sb.append(" ");
			sb.append(PLATFORM_COMPILER_INFO_ATTR_FLOAT_TYPE);
			sb.append("=\"");
			FloatValue fv = platformInfo.getDefaultFloatType();
			sb.append(fv.getName());
			sb.append("\"");
		}

		if (platformInfo.isSetDefaultHostCodepage()) {
			sb.append(" ");
			sb.append(PLATFORM_COMPILER_INFO_ATTR_HOST_CODEPAGE);
			sb.append("=\"");
			sb.append(platformInfo.getDefaultHostCodepage());
			sb.append("\"");
		}

		// Every returned string ends in a newline, so joining the array gives one doclet per line.
		sb.append("\n");
		list.add(sb.toString());

		// Bidi attributes on platform info use the type-level prefix and a literal with the same
		// text as BIDI_STRING_TD_TYPE_TAG_NAME.
		Bi_DirectionStringTD bidiTD = platformInfo.getBidiAttributes();
		if (bidiTD != null) {
			String bidiDoclets[] = convertToDoclets(bidiTD, START_TYPE_DOCLET_TAG, "type-bi-direction-string-td");
			for (int i = 0; i < bidiDoclets.length; i++) {
				list.add(bidiDoclets[i]);
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Builds the aggregate's own line, then its platform info lines, then one line per array
	 * descriptor. docletStartTag picks the prefix, and aggregateDocletTag names the tag and also
	 * picks the variant. Only AGGREGATE_TD_TAG_NAME adds platform info and names the array lines
	 * array-td-type. Any other tag, such as AGGREGATE_TD_METHOD_TAG_NAME, skips platform info and
	 * uses array-td.
	 */
	public String[] convertToDoclets(AggregateInstanceTD aggregateTD, String docletStartTag, String aggregateDocletTag) {
		List list = new ArrayList();
		StringBuffer sb = new StringBuffer(docletStartTag);
		sb.append(aggregateDocletTag);
		
		// Bit values are converted before any attribute is read, so the line shows bytes.
		if(aggregateTD.isSetAttributeInBit() && aggregateTD.getAttributeInBit())
			fixUpAttributesInBit(aggregateTD);

		// Aggregate attributes are written in the order accessor, contentSize, offset, size.
		if (aggregateTD.isSetAccessor()) {
			sb.append(" ");
			sb.append(INSTANCE_TD_BASE_ATTR_ACCESSOR);
			sb.append("=\"");
			AccessorValue av = aggregateTD.getAccessor();
			sb.append(av.getName());
			sb.append("\"");
		}

		if (aggregateTD.isSetContentSize()) {
			sb.append(" ");
			sb.append(INSTANCE_TD_BASE_ATTR_CONTENT_SIZE);
			sb.append("=\"");
			sb.append(aggregateTD.getContentSize());
			sb.append("\"");
		}

		if (aggregateTD.isSetOffset()) {
			sb.append(" ");
			sb.append(INSTANCE_TD_BASE_ATTR_OFFSET);
			sb.append("=\"");
			sb.append(aggregateTD.getOffset());
			sb.append("\"");
		}

		if (aggregateTD.isSetSize()) {
			sb.append(" ");
			sb.append(INSTANCE_TD_BASE_ATTR_SIZE);
			sb.append("=\"");
			sb.append(aggregateTD.getSize());
			sb.append("\"");
		}

		sb.append("\n");
		list.add(sb.toString());

		// Platform info lines follow the aggregate line and come before any array line.
		if (aggregateDocletTag.equals(AGGREGATE_TD_TAG_NAME)) {
			PlatformCompilerInfo info = aggregateTD.getPlatformInfo();
			if (info != null) {
				String infoDoclets[] = convertToDoclets(info);
				for (int i = 0; i < infoDoclets.length; i++) {
					list.add(infoDoclets[i]);
				}
			}
		}

		// An empty array list adds nothing, and each ArrayTD adds exactly one line.
		EList arrayTDList = aggregateTD.getArrayDescr();
		Iterator i = arrayTDList.iterator();
		while (i.hasNext()) {
			ArrayTD arrayTD = (ArrayTD) i.next();
			String arrayTDTagName = ARRAY_TD_TAG_NAME;
			if (aggregateDocletTag.equals(AGGREGATE_TD_TAG_NAME))
				arrayTDTagName = ARRAY_TD_TYPE_TAG_NAME;
			String arrayDoclets[] = convertToDoclets(arrayTD, docletStartTag, arrayTDTagName);
			for (int j = 0; j < arrayDoclets.length; j++) {
				list.add(arrayDoclets[j]);
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Converts content size, size and offset from bits to bytes (sizes rounded up)
	 * when none of them is a formula.
	 */
	private void fixUpAttributesInBit(InstanceTDBase tdBase) {
		// The flag is checked again here, so a descriptor that is already in bytes is left as it
		// is.
		if(tdBase.isSetAttributeInBit() && tdBase.getAttributeInBit()) {
			String contentSizeStr = tdBase.getContentSize();
			String offsetStr = tdBase.getOffset();
			String sizeStr = tdBase.getSize();
			// All three values must be plain numbers. If any of them is a formula, nothing is
			// converted and the flag stays set, so the caller writes the values as they are.
			if( !CodeGenUtils.isFormula(contentSizeStr) && !CodeGenUtils.isFormula(sizeStr) && !CodeGenUtils.isFormula(offsetStr)) {
				// Integer.parseInt throws NumberFormatException if any of the three strings is not
				// a decimal integer.
				int contentSize = Integer.parseInt(contentSizeStr);
				int offset = Integer.parseInt(offsetStr);
				int size = Integer.parseInt(sizeStr);
				// Content size and size round up to whole bytes. For example, 13 bits gives 13/8 =
				// 1 remainder 5, so 2 bytes, while 16 bits gives exactly 2.
				int contentSizeRemainder = contentSize % 8;
				contentSize = contentSize/8;
				if(contentSizeRemainder != 0)
					++contentSize;
				// Offset is truncated, not rounded: 20 bits gives 20/8 = 2 bytes and the 4-bit
				// remainder is dropped.
				offset = offset/8;
				int sizeRemainder = size % 8;
				size = size / 8;
				if(sizeRemainder != 0)
					++size;
				tdBase.setContentSize(Integer.toString(contentSize));
				tdBase.setSize(Integer.toString(size));
				tdBase.setOffset(Integer.toString(offset));
				// Clearing and then unsetting the flag makes the guard fail on later calls, so the
				// same descriptor is never divided by 8 twice.
				tdBase.setAttributeInBit(Boolean.FALSE);
				tdBase.unsetAttributeInBit();
			}	
		}
	}
		

	/**
	 * Always uses the method-level prefix. The output is the simple line, then one line per array
	 * descriptor, then the shared base type's lines. A string type adds its bidi line after its
	 * own line.
	 */
	public String[] convertToDoclets(SimpleInstanceTD simpleTD) {
		List list = new ArrayList();
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(SIMPLE_INSTANCE_TD_TAG_NAME);
		
		// As with aggregates, bit values are converted to bytes before any attribute is appended.
		if(simpleTD.isSetAttributeInBit() && simpleTD.getAttributeInBit())
			fixUpAttributesInBit(simpleTD);

		if (simpleTD.isSetAccessor()) {
			sb.append(" ");
			sb.append(INSTANCE_TD_BASE_ATTR_ACCESSOR);
			sb.append("=\"");
			AccessorValue av = simpleTD.getAccessor();
			sb.append(av.getName());
			sb.append("\"");
		}

		if (simpleTD.isSetContentSize()) {
			sb.append(" ");
			sb.append(INSTANCE_TD_BASE_ATTR_CONTENT_SIZE);
			sb.append("=\"");
			sb.append(simpleTD.getContentSize());
			sb.append("\"");
		}

		// The format attribute sits between contentSize and offset; apart from it, simple and
		// aggregate lines write attributes in the same order.
		if (simpleTD.isSetFormat()) {
			sb.append(" ");
			sb.append(SIMPLE_INSTANCE_TD_ATTR_FORMAT);
			sb.append("=\"");
			sb.append(simpleTD.getFormat());
			sb.append("\"");
		}

		if (simpleTD.isSetOffset()) {
			sb.append(" ");
			sb.append(INSTANCE_TD_BASE_ATTR_OFFSET);
			sb.append("=\"");
			sb.append(simpleTD.getOffset());
			sb.append("\"");
		}

		if (simpleTD.isSetSize()) {
			sb.append(" ");
			sb.append(INSTANCE_TD_BASE_ATTR_SIZE);
			sb.append("=\"");
			sb.append(simpleTD.getSize());
			sb.append("\"");
		}

		sb.append("\n");

		list.add(sb.toString());

		EList arrayTDList = simpleTD.getArrayDescr();
		Iterator i = arrayTDList.iterator();
		while (i.hasNext()) {
			ArrayTD arrayTD = (ArrayTD) i.next();
			// Array lines under a simple instance always use the method prefix and the array-td
			// tag.
			String arrayDoclets[] = convertToDoclets(arrayTD, START_METHOD_DOCLET_TAG, ARRAY_TD_TAG_NAME);
			for (int j = 0; j < arrayDoclets.length; j++) {
				list.add(arrayDoclets[j]);
			}
		}

		// The shared type is matched by instanceof in the order shown. A type matching none of
		// them adds no lines, and a null shared type skips the whole block.
		BaseTDType baseTD = simpleTD.getSharedType();
		if (baseTD != null) {
			String baseDoclets[] = null;
			if (baseTD instanceof StringTD) {
				StringTD stringTD = (StringTD) baseTD;
				baseDoclets = convertToDoclets(stringTD);
			} else if (baseTD instanceof ExternalDecimalTD) {
				ExternalDecimalTD externalDecimalTD = (ExternalDecimalTD) baseTD;
				baseDoclets = convertToDoclets(externalDecimalTD);
			} else if (baseTD instanceof PackedDecimalTD) {
				baseDoclets = convertToDoclets((PackedDecimalTD) baseTD);
			} else if (baseTD instanceof IntegerTD) {
				baseDoclets = convertToDoclets((IntegerTD) baseTD);
			} else if (baseTD instanceof FloatTD) {
				FloatTD floatTD = (FloatTD) baseTD;
				baseDoclets = convertToDoclets(floatTD);
			} else if (baseTD instanceof BinaryTD) {
				baseDoclets = convertToDoclets((BinaryTD) baseTD);
			} else if (baseTD instanceof AddressTD) {
				baseDoclets = convertToDoclets((AddressTD) baseTD);
			} else if (baseTD instanceof DateTD) {
				baseDoclets = convertToDoclets((DateTD) baseTD);
			} else {
				baseDoclets = new String[0];
			}
			// Base-type lines are appended after all array lines.
			for (int j = 0; j < baseDoclets.length; j++) {
				list.add(baseDoclets[j]);
			}
		}

		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Always produces exactly one line, with attributes in the order lowerBound, stride,
	 * upperBound.
	 */
	public String[] convertToDoclets(ArrayTD arrayTD, String docletStartTag, String arrayDocletTag) {
		List list = new ArrayList();
		StringBuffer sb = new StringBuffer(docletStartTag);
		sb.append(arrayDocletTag);

		if (arrayTD.isSetLowerBound()) {
			sb.append(" ");
			sb.append(ARRAY_TD_ATTR_LOWER_BOUND);
			sb.append("=\"");
			sb.append(arrayTD.getLowerBound());
			sb.append("\"");
		}
		if (arrayTD.isSetStride()) {
			// a stride given in bits is converted to bytes, rounded up
			if(arrayTD.isSetStrideInBit() && arrayTD.getStrideInBit() && !CodeGenUtils.isFormula(arrayTD.getStride())) {
				int stride = Integer.parseInt(arrayTD.getStride());
				int strideRemainder = stride % 8;
				stride = stride / 8;
				if(strideRemainder != 0)
					++stride;
				arrayTD.setStride(Integer.toString(stride));
				arrayTD.setStrideInBit(Boolean.FALSE);
				arrayTD.unsetStrideInBit();
			}
			sb.append(" ");
			sb.append(ARRAY_TD_ATTR_STRIDE);
			sb.append("=\"");
			sb.append(arrayTD.getStride());
			sb.append("\"");
		}

		if (arrayTD.isSetUpperBound()) {
			sb.append(" ");
			sb.append(ARRAY_TD_ATTR_UPPER_BOUND);
			sb.append("=\"");
			sb.append(arrayTD.getUpperBound());
			sb.append("\"");
		}

		sb.append("\n");

		list.add(sb.toString());

		// Returned as a one-element array so callers can append it the same way as other
		// converters' output.
		String arrayDocletTags[] = new String[1];
		arrayDocletTags[0] = sb.toString();

		return arrayDocletTags;
	}

	/**
	 * Produces the string line, followed by a method-level bidi line when bidi attributes exist.
	 */
	public String[] convertToDoclets(StringTD stringTD) {
		List list = new ArrayList();
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(STRING_TD_TAG_NAME);

		if (stringTD.isSetCharacterSize()) {
			sb.append(" ");
			sb.append(STRING_TD_ATTR_CHARACTER_SIZE);
			sb.append("=\"");
			// characterSize and prefixLength are ints written with Integer.toString; codepage and
			// paddingCharacter are appended as the model returns them.
			sb.append(Integer.toString(stringTD.getCharacterSize()));
			sb.append("\"");
		}

		if (stringTD.isSetCodepage()) {
			sb.append(" ");
			sb.append(STRING_TD_ATTR_CODEPAGE);
			sb.append("=\"");
			sb.append(stringTD.getCodepage());
			sb.append("\"");
		}

		if (stringTD.isSetDBCSOnly()) {
			sb.append(" ");
			sb.append(STRING_TD_ATTR_DBCSONLY);
			sb.append("=\"");
			sb.append(stringTD.getDBCSOnly().toString());
			sb.append("\"");
		}

		if (stringTD.isSetLengthEncoding()) {
			sb.append(" ");
			sb.append(STRING_TD_ATTR_LENGTH_ENCODING);
			sb.append("=\"");
			LengthEncodingValue lev = stringTD.getLengthEncoding();
			sb.append(lev.getName());
			sb.append("\"");
		}

		if (stringTD.isSetPaddingCharacter()) {
			sb.append(" ");
			sb.append(STRING_TD_ATTR_PADDING_CHARACTER);
			sb.append("=\"");
			sb.append(stringTD.getPaddingCharacter());
			sb.append("\"");
		}

		if (stringTD.isSetPrefixLength()) {
			sb.append(" ");
			sb.append(STRING_TD_ATTR_PREFIX_LENGTH);
			sb.append("=\"");
			sb.append(Integer.toString(stringTD.getPrefixLength()));
			sb.append("\"");
		}

		if (stringTD.isSetStringJustification()) {
			sb.append(" ");
			sb.append(STRING_TD_ATTR_STRING_JUSTIFICATION);
			sb.append("=\"");
			StringJustificationKind sjk = stringTD.getStringJustification();
			sb.append(sjk.getName());
			sb.append("\"");
		}

		sb.append("\n");
		list.add(sb.toString());

		Bi_DirectionStringTD bidiTD = stringTD.getBidiAttributes();
		if (bidiTD != null) {
			// The literal has the same text as BIDI_STRING_TD_METHOD_TAG_NAME.
			String bidiDoclets[] = convertToDoclets(bidiTD, START_METHOD_DOCLET_TAG, "bi-direction-string-td");
			for (int i = 0; i < bidiDoclets.length; i++) {
				list.add(bidiDoclets[i]);
			}
		}

		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Returns a single line whose prefix and tag come from the caller, so the same attributes
	 * serve both the platform-level and the string-level bidi tag. The order is numeralShapes,
	 * orientation, symmetric, textShape, orderingScheme.
	 */
	public String[] convertToDoclets(Bi_DirectionStringTD bidiTD, String docletStartTag, String bidiDocletTag) {
		StringBuffer sb = new StringBuffer(docletStartTag);
		sb.append(bidiDocletTag);

		if (bidiTD.isSetNumeralShapes()) {
			sb.append(" ");
			sb.append(BIDI_STRING_TD_ATTR_NUMERAL_SHAPES);
			sb.append("=\"");
			NumeralShapes ns = bidiTD.getNumeralShapes();
			sb.append(ns.getName());
			sb.append("\"");
		}

		if (bidiTD.isSetOrientation()) {
			sb.append(" ");
			sb.append(BIDI_STRING_TD_ATTR_ORIENTATION);
			sb.append("=\"");
			Orientation orient = bidiTD.getOrientation();
			sb.append(orient.getName());
			sb.append("\"");
		}

		if (bidiTD.isSetSymmetric()) {
			sb.append(" ");
			sb.append(BIDI_STRING_TD_ATTR_SYMMETRIC);
			sb.append("=\"");
			sb.append(bidiTD.getSymmetric().toString());
			sb.append("\"");
		}

		if (bidiTD.isSetTextShape()) {
			sb.append(" ");
			sb.append(BIDI_STRING_TD_ATTR_TEXT_SHAPE);
			sb.append("=\"");
			TextShapes ts = bidiTD.getTextShape();
			sb.append(ts.getName());
			sb.append("\"");
		}

		if (bidiTD.isSetTextType()) {
			sb.append(" ");
			sb.append(BIDI_STRING_TD_ATTR_TEXT_TYPE);
			sb.append("=\"");
			TypeOfText tt = bidiTD.getTextType();
			sb.append(tt.getName());
			sb.append("\"");
		}

		sb.append("\n");

		String bidiDoclets[] = new String[1];
		bidiDoclets[0] = sb.toString();

		return bidiDoclets;
	}

	/**
	 * Writes the shared number attributes bigEndian, signed and virtualDecimalPoint first, then
	 * the sign, sign format and host codepage.
	 */
	public String[] convertToDoclets(ExternalDecimalTD extDecTD) {
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(EXTERNAL_DECIMAL_TD_TAG_NAME);

		if (extDecTD.isSetBigEndian()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_BIG_ENDIAN);
			sb.append("=\"");
			sb.append(extDecTD.getBigEndian().toString());
			sb.append("\"");
		}

		if (extDecTD.isSetSigned()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_SIGNED);
			sb.append("=\"");
			sb.append(extDecTD.getSigned().toString());
			sb.append("\"");
		}

		if (extDecTD.isSetVirtualDecimalPoint()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_VIRTUAL_DECIMAL_POINT);
			sb.append("=\"");
			// virtualDecimalPoint is an int and is written with Integer.toString.
			sb.append(Integer.toString(extDecTD.getVirtualDecimalPoint()));
			sb.append("\"");
		}

		if (extDecTD.isSetExternalDecimalSign()) {
			sb.append(" ");
			sb.append(EXTERNAL_DECIMAL_TD_ATTR_EXTERNAL_DECIMAL_SIGN);
			sb.append("=\"");
			ExternalDecimalSignValue edsv = extDecTD.getExternalDecimalSign();
			sb.append(edsv.getName());
			sb.append("\"");
		}

		if (extDecTD.isSetSignFormat()) {
			sb.append(" ");
			sb.append(EXTERNAL_DECIMAL_TD_ATTR_SIGN_FORMAT);
			sb.append("=\"");
			SignFormatValue sfv = extDecTD.getSignFormat();
			sb.append(sfv.getName());
			sb.append("\"");
		}

		if (extDecTD.isSetHostCodepage()) {
			sb.append(" ");
			sb.append(EXTERNAL_DECIMAL_TD_ATTR_HOST_CODEPAGE);
			sb.append("=\"");
			sb.append(extDecTD.getHostCodepage());
			sb.append("\"");
		}

		sb.append("\n");

		String externalDecimalDoclets[] = new String[1];
		externalDecimalDoclets[0] = sb.toString();

		return externalDecimalDoclets;
	}

	/**
	 * Writes the same three number attributes as external decimal and nothing further.
	 */
	public String[] convertToDoclets(PackedDecimalTD packedDecTD) {
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(PACKED_DECIMAL_TD_TAG_NAME);

		if (packedDecTD.isSetBigEndian()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_BIG_ENDIAN);
			sb.append("=\"");
			sb.append(packedDecTD.getBigEndian().toString());
			sb.append("\"");
		}

		if (packedDecTD.isSetSigned()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_SIGNED);
			sb.append("=\"");
			sb.append(packedDecTD.getSigned().toString());
			sb.append("\"");
		}

		if (packedDecTD.isSetVirtualDecimalPoint()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_VIRTUAL_DECIMAL_POINT);
			sb.append("=\"");
			sb.append(Integer.toString(packedDecTD.getVirtualDecimalPoint()));
			sb.append("\"");
		}

		sb.append("\n");

		String packedDecimalDoclets[] = new String[1];
		packedDecimalDoclets[0] = sb.toString();

		return packedDecimalDoclets;

	}

	/**
	 * Writes the three number attributes, then signCoding.
	 */
	public String[] convertToDoclets(IntegerTD integerTD) {
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(INTEGER_TD_TAG_NAME);

		if (integerTD.isSetBigEndian()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_BIG_ENDIAN);
			sb.append("=\"");
			sb.append(integerTD.getBigEndian().toString());
			sb.append("\"");
		}

		if (integerTD.isSetSigned()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_SIGNED);
			sb.append("=\"");
			sb.append(integerTD.getSigned().toString());
			sb.append("\"");
		}

		if (integerTD.isSetVirtualDecimalPoint()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_VIRTUAL_DECIMAL_POINT);
			sb.append("=\"");
			sb.append(Integer.toString(integerTD.getVirtualDecimalPoint()));
			sb.append("\"");
		}

		if (integerTD.isSetSignCoding()) {
			sb.append(" ");
			sb.append(INTEGER_TD_ATTR_SIGN_CODING);
			sb.append("=\"");
			SignCodingValue scv = integerTD.getSignCoding();
			sb.append(scv.getName());
			sb.append("\"");
		}

		sb.append("\n");

		String integerDoclets[] = new String[1];
		integerDoclets[0] = sb.toString();

		return integerDoclets;

	}

	/**
	 * Only bigEndian and floatType appear on the float line.
	 */
	public String[] convertToDoclets(FloatTD floatTD) {
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(FLOAT_TD_TAG_NAME);

		if (floatTD.isSetBigEndian()) {
			sb.append(" ");
			sb.append(NUMBER_TD_ATTR_BIG_ENDIAN);
			sb.append("=\"");
			sb.append(floatTD.getBigEndian().toString());
			sb.append("\"");
		}

		if (floatTD.isSetFloatType()) {
			sb.append(" ");
			sb.append(FLOAT_TD_ATTR_FLOAT_TYPE);
			sb.append("=\"");
			FloatValue fv = floatTD.getFloatType();
			sb.append(fv.getName());
			sb.append("\"");
		}

		sb.append("\n");

		String integerDoclets[] = new String[1];
		integerDoclets[0] = sb.toString();

		return integerDoclets;
	}

	public String[] convertToDoclets(BinaryTD binaryTD) {
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(BINARY_TD_TAG_NAME);
		sb.append("\n");
		String binaryDoclets[] = new String[1];
		binaryDoclets[0] = sb.toString();
		return binaryDoclets;
	}

	/**
	 * Like the binary line, the address line has a tag and no attributes.
	 */
	public String[] convertToDoclets(AddressTD addressTD) {
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(ADDRESS_TD_TAG_NAME);
		sb.append("\n");
		String addressDoclets[] = new String[1];
		addressDoclets[0] = sb.toString();
		return addressDoclets;
	}
	
	/**
	 * Like the binary line, the date line has a tag and no attributes.
	 */
	public String[] convertToDoclets(DateTD dateTD) {
		StringBuffer sb = new StringBuffer(START_METHOD_DOCLET_TAG);
		sb.append(DATE_TD_TAG_NAME);
		sb.append("\n");
		String dateDoclets[] = new String[1];
		dateDoclets[0] = sb.toString();
		return dateDoclets;
	}	

}
