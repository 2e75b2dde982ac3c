/*
 * Stand-in for the COBOL types-to-XSD command (com.ibm.etools.ctc.cobol2xsd.typesimport): the XSD
 * types and type descriptors of a COBOL data item, for the COBOL data-binding writers.
 */
package com.ibm.etools.ctc.cobol2xsd.typesimport;

import com.ibm.adapter.typesimport.api.XSDAnnotationConstants;
import com.ibm.etools.cobol.COBOL88Element;
import com.ibm.etools.cobol.COBOLArray;
import com.ibm.etools.cobol.COBOLComposedType;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.COBOLSimpleType;
import com.ibm.etools.cobol.importer.CobolResourceImpl;
import com.ibm.etools.ctc.types2xsd.LanguageTypes2XSDCommand;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Each group item becomes a complex type (the imported item's under the XSD type name) and each
 * subordinate item an element: FILLER items are left out, OCCURS gives the element's occurrences
 * (with a dependingOn appinfo for OCCURS DEPENDING ON), VALUE an initialValue and level-88
 * conditions level88 appinfo. The descriptors give each item's offset in its group, its size and
 * its data format, from the copybook's load options (platform, code page, endian, floating point
 * and external decimal sign).
 */
public class CobolTypes2XSDCommand extends LanguageTypes2XSDCommand {

	private static final String PREFIX = "com.ibm.etools.cobol."; //$NON-NLS-1$

	private Map options = Collections.EMPTY_MAP;
	private PlatformCompilerInfo platformInfo;

	public void importTypes(IProgressMonitor monitor) throws CoreException {
		if (fieldTypes == null || fieldTypes.isEmpty() || !(fieldTypes.get(0) instanceof COBOLElement)) {
			throw new CoreException(new Status(IStatus.ERROR, "adapter.stubs.types2xsd", 0, //$NON-NLS-1$
					"No COBOL data item to import.", null)); //$NON-NLS-1$
		}
		COBOLElement item = (COBOLElement) fieldTypes.get(0);
		if (item.eResource() instanceof CobolResourceImpl) {
			options = ((CobolResourceImpl) item.eResource()).getLoadOptions();
		}
		createSchema();
		platformInfo = platformInfo();
		if (item.getSharedType() instanceof COBOLComposedType) {
			group(item, rootTypeName(item.getName()));
		} else {
			// an elementary item is wrapped in a type of its own
			XSDComplexTypeDefinition type = createComplexType(rootTypeName(item.getName()), false);
			AggregateInstanceTD td = aggregate(0, size(item), size(item));
			td.setPlatformInfo(platformInfo);
			pair(type, td);
			element(type, item, 0);
		}
	}

	/** The complex type of a group item and the elements of its subordinate items. */
	private XSDComplexTypeDefinition group(COBOLElement item, String typeName) {
		XSDComplexTypeDefinition type = createComplexType(typeName, false);
		int length = contentSize(item);
		AggregateInstanceTD td = aggregate(0, length, length);
		td.setPlatformInfo(platformInfo);
		pair(type, td);
		int offset = 0;
		for (Iterator i = ((COBOLComposedType) item.getSharedType()).getElement().iterator(); i.hasNext();) {
			COBOLElement child = (COBOLElement) i.next();
			int at = child.getRedefined() != null ? offsetIn(item, child.getRedefined()) : offset;
			if (!"FILLER".equalsIgnoreCase(child.getName())) element(type, child, at);
			if (child.getRedefined() == null) offset += size(child);
		}
		return type;
	}

	private int offsetIn(COBOLElement group, COBOLElement member) {
		int offset = 0;
		for (Iterator i = ((COBOLComposedType) group.getSharedType()).getElement().iterator(); i.hasNext();) {
			COBOLElement child = (COBOLElement) i.next();
			if (child == member) return offset;
			if (child.getRedefined() == null) offset += size(child);
		}
		return offset;
	}

	private void element(XSDComplexTypeDefinition owner, COBOLElement item, int offset) {
		COBOLArray array = item.getArray();
		int min = array == null ? 1 : array.getDependingOn() != null ? array.getMinUpper() : array.getMaxUpper();
		int max = array == null ? 1 : array.getMaxUpper();
		InstanceTDBase td;
		XSDTypeDefinition type;
		if (item.getSharedType() instanceof COBOLComposedType) {
			type = group(item, item.getName());
			td = aggregate(offset, size(item), contentSize(item));
			td.setPlatformInfo(platformInfo);
		} else {
			COBOLSimpleType simple = (COBOLSimpleType) item.getSharedType();
			type = simpleType(simple);
			SimpleInstanceTD simpleTD = TypeDescriptorFactory.eINSTANCE.createSimpleInstanceTD();
			base(simpleTD, offset, size(item), simple.getLength());
			simpleTD.setSharedType(descriptor(simple));
			simpleTD.setPlatformInfo(platformInfo);
			td = simpleTD;
		}
		XSDElementDeclaration element = addElement(owner, item.getName(), type, min, max);
		if (array != null) {
			ArrayTD arrayTD = TypeDescriptorFactory.eINSTANCE.createArrayTD();
			arrayTD.setLowerBound("1"); //$NON-NLS-1$
			arrayTD.setUpperBound(Integer.toString(max));
			arrayTD.setStride(Integer.toString(contentSize(item)));
			td.getArrayDescr().add(arrayTD);
			if (array.getDependingOn() != null) {
				appInfo(element, XSDAnnotationConstants.WSADIE_ANN_ODO_ELEM, array.getDependingOn(), null);
			}
		}
		if (item.getInitial() != null) initialValue(element, item.getInitial());
		for (Iterator i = item.getLevel88().iterator(); i.hasNext();) {
			COBOL88Element condition = (COBOL88Element) i.next();
			appInfo(element, XSDAnnotationConstants.WSADIE_ANN_LEVEL_88_ELEM,
					condition.getName() + " value " + condition.getValue(), null); //$NON-NLS-1$
		}
		pair(element, td);
	}

	/** The initialValue appinfo of a VALUE clause. */
	private void initialValue(XSDElementDeclaration element, String value) {
		String kind;
		String text = null;
		String v = value.toUpperCase();
		if (v.startsWith("SPACE")) kind = XSDAnnotationConstants.WSADIE_ANN_KIND_VAL_SPACE; //$NON-NLS-1$
		else if (v.startsWith("ZERO")) kind = XSDAnnotationConstants.WSADIE_ANN_KIND_VAL_ZERO; //$NON-NLS-1$
		else if (v.startsWith("QUOTE")) kind = XSDAnnotationConstants.WSADIE_ANN_KIND_VAL_QUOTES; //$NON-NLS-1$
		else if (v.startsWith("ALL ")) { //$NON-NLS-1$
			kind = XSDAnnotationConstants.WSADIE_ANN_KIND_VAL_ALL;
			text = unquote(value.substring(4).trim());
		} else {
			kind = XSDAnnotationConstants.WSADIE_ANN_KIND_VAL_STRVAL;
			text = unquote(value);
		}
		appInfo(element, XSDAnnotationConstants.WSADIE_ANN_INITVAL_ELEM, null, text == null
				? new String[] { XSDAnnotationConstants.WSADIE_ANN_INITVAL_KIND_ATTR, kind }
				: new String[] { XSDAnnotationConstants.WSADIE_ANN_INITVAL_KIND_ATTR, kind,
						XSDAnnotationConstants.WSADIE_ANN_INITVAL_VALUE_ATTR, text });
	}

	private static String unquote(String s) {
		return s.length() >= 2 && (s.charAt(0) == '\'' || s.charAt(0) == '"') ? s.substring(1, s.length() - 1) : s;
	}

	/** The XSD type of an elementary item. */
	private XSDTypeDefinition simpleType(COBOLSimpleType t) {
		switch (t.getCategory()) {
		case COBOLSimpleType.NUMERIC:
			if (t.getScale() > 0) {
				return restriction("decimal", new XSDConstrainingFacet[] { totalDigits(t.getDigits()), //$NON-NLS-1$
						fractionDigits(t.getScale()) });
			}
			String base = t.getDigits() <= 4 ? "short" : t.getDigits() <= 9 ? "int" : t.getDigits() <= 18 ? "long" : "integer"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			if (!t.isSigned()) base = "unsigned" + Character.toUpperCase(base.charAt(0)) + base.substring(1); //$NON-NLS-1$
			if (base.equals("unsignedInteger")) base = "nonNegativeInteger"; //$NON-NLS-1$ //$NON-NLS-2$
			return restriction(base, new XSDConstrainingFacet[] { totalDigits(t.getDigits()) });
		case COBOLSimpleType.FLOAT:
			return builtIn(t.getLength() == 4 ? "float" : "double"); //$NON-NLS-1$ //$NON-NLS-2$
		case COBOLSimpleType.ADDRESS:
			return restriction("hexBinary", new XSDConstrainingFacet[] { maxLength(t.getLength()) }); //$NON-NLS-1$
		case COBOLSimpleType.DBCS:
		case COBOLSimpleType.NATIONAL:
			return restriction("string", new XSDConstrainingFacet[] { maxLength(t.getDigits()) }); //$NON-NLS-1$
		default:
			return restriction("string", new XSDConstrainingFacet[] { maxLength(t.getLength()) }); //$NON-NLS-1$
		}
	}

	/** The data format of an elementary item. */
	private BaseTDType descriptor(COBOLSimpleType t) {
		TypeDescriptorFactory f = TypeDescriptorFactory.eINSTANCE;
		String usage = t.getUsage();
		if (t.getCategory() == COBOLSimpleType.FLOAT) {
			FloatTD td = f.createFloatTD();
			td.setBigEndian(Boolean.valueOf(bigEndian()));
			td.setFloatType(floatType());
			return td;
		}
		if (t.getCategory() == COBOLSimpleType.ADDRESS) {
			BaseTDType td = f.createAddressTD();
			td.setBigEndian(Boolean.valueOf(bigEndian()));
			return td;
		}
		if (t.getCategory() == COBOLSimpleType.NUMERIC && (usage.equals("BINARY") || usage.equals("COMP-5"))) { //$NON-NLS-1$ //$NON-NLS-2$
			IntegerTD td = f.createIntegerTD();
			td.setBigEndian(Boolean.valueOf(bigEndian()));
			td.setSigned(Boolean.valueOf(t.isSigned()));
			td.setVirtualDecimalPoint(t.getScale());
			td.setSignCoding(SignCodingValue.TWOS_COMPLEMENT_LITERAL);
			return td;
		}
		if (t.getCategory() == COBOLSimpleType.NUMERIC && usage.equals("COMP-3")) { //$NON-NLS-1$
			PackedDecimalTD td = f.createPackedDecimalTD();
			td.setSigned(Boolean.valueOf(t.isSigned()));
			td.setVirtualDecimalPoint(t.getScale());
			return td;
		}
		if (t.getCategory() == COBOLSimpleType.NUMERIC) {
			ExternalDecimalTD td = f.createExternalDecimalTD();
			td.setSigned(Boolean.valueOf(t.isSigned()));
			td.setVirtualDecimalPoint(t.getScale());
			td.setSignFormat(t.isSignLeading() ? (t.isSignSeparate() ? SignFormatValue.LEADING_SEPARATE_LITERAL
					: SignFormatValue.LEADING_LITERAL) : (t.isSignSeparate() ? SignFormatValue.TRAILING_SEPARATE_LITERAL
					: SignFormatValue.TRAILING_LITERAL));
			td.setExternalDecimalSign(externalDecimalSign());
			String host = option("COBOL_HOST_CODEPAGE_EC"); //$NON-NLS-1$
			if (host != null && host.length() > 0) td.setHostCodepage(host);
			return td;
		}
		StringTD td = f.createStringTD();
		boolean wide = t.getCategory() == COBOLSimpleType.DBCS || t.getCategory() == COBOLSimpleType.NATIONAL;
		td.setCharacterSize(wide ? 2 : 1);
		td.setCodepage(t.getCategory() == COBOLSimpleType.NATIONAL ? "UTF-16BE" : codepage()); //$NON-NLS-1$
		if (t.getCategory() == COBOLSimpleType.DBCS) td.setDBCSOnly(Boolean.TRUE);
		td.setLengthEncoding(LengthEncodingValue.FIXED_LENGTH_LITERAL);
		td.setPaddingCharacter(" "); //$NON-NLS-1$
		td.setStringJustification(t.isJustifiedRight() ? StringJustificationKind.RIGHT_JUSTIFIED_LITERAL
				: StringJustificationKind.LEFT_JUSTIFIED_LITERAL);
		return td;
	}

	private AggregateInstanceTD aggregate(int offset, int size, int contentSize) {
		AggregateInstanceTD td = TypeDescriptorFactory.eINSTANCE.createAggregateInstanceTD();
		base(td, offset, size, contentSize);
		return td;
	}

	private static void base(InstanceTDBase td, int offset, int size, int contentSize) {
		td.setAccessor(AccessorValue.READ_WRITE_LITERAL);
		td.setOffset(Integer.toString(offset));
		td.setSize(Integer.toString(size));
		td.setContentSize(Integer.toString(contentSize));
	}

	/** Bytes of one occurrence of the item. */
	private int contentSize(COBOLElement item) {
		if (!(item.getSharedType() instanceof COBOLComposedType)) {
			return ((COBOLSimpleType) item.getSharedType()).getLength();
		}
		int size = 0;
		for (Iterator i = ((COBOLComposedType) item.getSharedType()).getElement().iterator(); i.hasNext();) {
			COBOLElement child = (COBOLElement) i.next();
			if (child.getRedefined() == null) size += size(child);
			else size = Math.max(size, offsetIn(item, child.getRedefined()) + size(child));
		}
		return size;
	}

	/** Bytes of the item with all its occurrences. */
	private int size(COBOLElement item) {
		return contentSize(item) * (item.getArray() == null ? 1 : item.getArray().getMaxUpper());
	}

	private String option(String key) {
		Object v = options.get(PREFIX + key);
		return v == null ? null : v.toString();
	}

	private boolean bigEndian() {
		String endian = option("COBOL_REMOTE_ENDIAN"); //$NON-NLS-1$
		if (endian == null) endian = option("COBOL_ENDIAN"); //$NON-NLS-1$
		return endian == null ? isHost() : endian.equalsIgnoreCase("Big"); //$NON-NLS-1$
	}

	/** z/OS: platform selection 2. */
	private boolean isHost() {
		return "2".equals(option("COBOL_PLATFORM_SELECTION")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private String codepage() {
		String codepage = option("COBOL_CODEPAGE"); //$NON-NLS-1$
		return codepage != null ? codepage : isHost() ? "IBM-037" : "ISO-8859-1"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private FloatValue floatType() {
		return "1".equals(option("COBOL_FLOATING_POINT_FORMAT")) ? FloatValue.IBM390_HEX_LITERAL //$NON-NLS-1$ //$NON-NLS-2$
				: FloatValue.IEEE_NON_EXTENDED_LITERAL;
	}

	private ExternalDecimalSignValue externalDecimalSign() {
		String sign = option("COBOL_EXT_DECIMAL_SIGN"); //$NON-NLS-1$
		if (sign == null) return isHost() ? ExternalDecimalSignValue.EBCDIC_LITERAL : ExternalDecimalSignValue.ASCII_LITERAL;
		if (sign.equalsIgnoreCase("EBCDIC Custom")) return ExternalDecimalSignValue.EBCDIC_CUSTOM_LITERAL; //$NON-NLS-1$
		return sign.equalsIgnoreCase("EBCDIC") ? ExternalDecimalSignValue.EBCDIC_LITERAL : ExternalDecimalSignValue.ASCII_LITERAL; //$NON-NLS-1$
	}

	private PlatformCompilerInfo platformInfo() {
		PlatformCompilerInfo info = TypeDescriptorFactory.eINSTANCE.createPlatformCompilerInfo();
		info.setLanguage("COBOL"); //$NON-NLS-1$
		info.setDefaultBigEndian(Boolean.valueOf(bigEndian()));
		info.setDefaultCodepage(codepage());
		info.setDefaultExternalDecimalSign(externalDecimalSign());
		info.setDefaultFloatType(floatType());
		String host = option("COBOL_HOST_CODEPAGE_EC"); //$NON-NLS-1$
		if (host != null && host.length() > 0) info.setDefaultHostCodepage(host);
		return info;
	}
}
