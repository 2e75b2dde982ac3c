/*
 * Stand-in for the C types-to-XSD command (com.ibm.etools.ctc.c2xsd.typesimport): the XSD types and
 * type descriptors of a C struct, union or typedef, for the C data-binding writers.
 */
package com.ibm.etools.ctc.c2xsd.typesimport;

import com.ibm.etools.c.CArray;
import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CField;
import com.ibm.etools.c.CPointer;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.etools.c.datatypes.*;
import com.ibm.etools.c.importer.CImporterResource;
import com.ibm.etools.c.importer.CTypeDescriptorHelper;
import com.ibm.etools.ctc.types2xsd.LanguageTypes2XSDCommand;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
 * Each struct becomes a complex type with a sequence (a union, a choice) and each member an
 * element: char, wchar_t and (with C_US_SHORT_ARRAYS_DBCS) unsigned short arrays become strings,
 * other arrays repeated elements, basic types the XSD type of their size and sign, pointers
 * hexBinary. The descriptors give each member's offset and size from the source's compiler
 * options (bit-fields in bits), and the data format: byte order, floating-point format, code page
 * and string encoding.
 */
public class CTypes2XSDCommand extends LanguageTypes2XSDCommand {

	private static final String PREFIX = "com.ibm.etools.c."; //$NON-NLS-1$

	private Map options = Collections.EMPTY_MAP;
	private PlatformCompilerInfo platformInfo;
	private final Map structTypes = new HashMap();

	public void importTypes(IProgressMonitor monitor) throws CoreException {
		if (fieldTypes == null || fieldTypes.isEmpty() || !(fieldTypes.get(0) instanceof CClassifier)) {
			throw error("No C type to import."); //$NON-NLS-1$
		}
		CClassifier root = (CClassifier) fieldTypes.get(0);
		if (root.eResource() instanceof CImporterResource) {
			options = ((CImporterResource) root.eResource()).getLoadOptions();
		}
		CClassifier resolved = resolve(root);
		if (!(resolved instanceof CStructured)) {
			throw error("The C type " + root.getName() + " is no struct or union."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		createSchema();
		structTypes.clear();
		platformInfo = TypeDescriptorFactory.eINSTANCE.createPlatformCompilerInfo();
		platformInfo.setLanguage("C"); //$NON-NLS-1$
		platformInfo.setDefaultBigEndian(Boolean.valueOf(bigEndian()));
		platformInfo.setDefaultCodepage(codepage());
		platformInfo.setDefaultFloatType(floatType());
		struct((CStructured) resolved, rootTypeName(root.getName()));
	}

	private static CoreException error(String message) {
		return new CoreException(new Status(IStatus.ERROR, "adapter.stubs.types2xsd", 0, message, null)); //$NON-NLS-1$
	}

	/** The type under its typedefs. */
	private static CClassifier resolve(CClassifier type) {
		for (int depth = 0; type instanceof CTypedef && depth < 100; depth++) {
			type = ((CTypedef) type).getDerives();
		}
		return type;
	}

	/** The complex type of a struct or union, built once. */
	private XSDComplexTypeDefinition struct(CStructured s, String typeName) {
		XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) structTypes.get(s);
		if (type != null) return type;
		type = createComplexType(typeName, s.isUnion());
		structTypes.put(s, type);
		int size = CTypeDescriptorHelper.sizeof(s);
		AggregateInstanceTD td = TypeDescriptorFactory.eINSTANCE.createAggregateInstanceTD();
		base(td, 0, size, size);
		td.setPlatformInfo(platformInfo);
		pair(type, td);
		for (Iterator i = s.getContains().iterator(); i.hasNext();) {
			member(type, (CField) i.next());
		}
		return type;
	}

	private void member(XSDComplexTypeDefinition owner, CField field) {
		CClassifier type = resolve(field.getType());
		String name = field.getName().length() > 0 ? field.getName() : "anonymous"; //$NON-NLS-1$
		int offset = CTypeDescriptorHelper.offsetof(field);
		int size = CTypeDescriptorHelper.sizeof(field.getType());
		// arrays of characters are strings; other arrays repeat their element
		int occurrences = 1;
		CClassifier element = type;
		ArrayTD[] arrays = new ArrayTD[0];
		if (type instanceof CArray && !isString((CArray) type)) {
			List dims = new ArrayList();
			while (element instanceof CArray && !isString((CArray) element)) {
				CArray a = (CArray) element;
				element = resolve(a.getDerives());
				ArrayTD td = TypeDescriptorFactory.eINSTANCE.createArrayTD();
				td.setLowerBound("0"); //$NON-NLS-1$
				td.setUpperBound(Integer.toString(a.getSize() - 1));
				td.setStride(Integer.toString(CTypeDescriptorHelper.sizeof(a.getDerives())));
				dims.add(td);
				occurrences *= Math.max(1, a.getSize());
			}
			arrays = (ArrayTD[]) dims.toArray(new ArrayTD[dims.size()]);
		}
		XSDTypeDefinition xsdType;
		InstanceTDBase td;
		int elementSize = CTypeDescriptorHelper.sizeof(element);
		if (element instanceof CStructured) {
			CStructured s = (CStructured) element;
			xsdType = struct(s, s.getName().length() > 0 ? s.getName() : name + "Type"); //$NON-NLS-1$
			td = TypeDescriptorFactory.eINSTANCE.createAggregateInstanceTD();
			base(td, offset, size, elementSize);
		} else {
			xsdType = simpleType(element);
			SimpleInstanceTD simple = TypeDescriptorFactory.eINSTANCE.createSimpleInstanceTD();
			if (field.getBitWidth() >= 0) {
				int bits = bitOffset(field);
				base(simple, bits, field.getBitWidth(), field.getBitWidth());
				simple.setAttributeInBit(Boolean.TRUE);
			} else {
				base(simple, offset, size, elementSize);
			}
			simple.setSharedType(descriptor(element));
			simple.setPlatformInfo(platformInfo);
			td = simple;
		}
		for (int i = 0; i < arrays.length; i++) td.getArrayDescr().add(arrays[i]);
		XSDElementDeclaration decl = addElement(owner, name, xsdType, occurrences, occurrences);
		pair(decl, td);
	}

	/** The bit offset of a bit-field from the start of its struct. */
	private static int bitOffset(CField field) {
		CStructured owner = (CStructured) field.eContainer();
		int unitStart = CTypeDescriptorHelper.offsetof(field) * 8;
		int bits = 0;
		for (Iterator i = owner.getContains().iterator(); i.hasNext();) {
			CField f = (CField) i.next();
			if (f == field) break;
			if (f.getBitWidth() >= 0 && CTypeDescriptorHelper.offsetof(f) * 8 == unitStart) bits += f.getBitWidth();
		}
		return unitStart + bits;
	}

	/** Arrays of char and wchar_t, and of unsigned short when C_US_SHORT_ARRAYS_DBCS is TRUE. */
	private boolean isString(CArray array) {
		CClassifier element = resolve(array.getDerives());
		return element instanceof CChar || element instanceof CSignedChar || element instanceof CUnsignedChar
				|| element instanceof CWchar
				|| element instanceof CUnsignedShort && "TRUE".equalsIgnoreCase(option("C_US_SHORT_ARRAYS_DBCS")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private XSDTypeDefinition simpleType(CClassifier t) {
		if (t instanceof CArray) {
			return restriction("string", new XSDConstrainingFacet[] { maxLength(((CArray) t).getSize()) }); //$NON-NLS-1$
		}
		if (t instanceof CPointer) {
			return restriction("hexBinary", new XSDConstrainingFacet[] { maxLength(CTypeDescriptorHelper.sizeof(t)) }); //$NON-NLS-1$
		}
		if (t instanceof CWchar) return restriction("string", new XSDConstrainingFacet[] { maxLength(1) }); //$NON-NLS-1$
		if (t instanceof CFloat) return builtIn("float"); //$NON-NLS-1$
		if (t instanceof CDouble) return builtIn("double"); //$NON-NLS-1$
		if (t instanceof CLongDouble) return builtIn(CTypeDescriptorHelper.sizeof(t) == 16 ? "decimal" : "double"); //$NON-NLS-1$ //$NON-NLS-2$
		int size = CTypeDescriptorHelper.sizeof(t);
		String base = size == 1 ? "byte" : size == 2 ? "short" : size <= 4 ? "int" : "long"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (!signed(t)) base = "unsigned" + Character.toUpperCase(base.charAt(0)) + base.substring(1); //$NON-NLS-1$
		return builtIn(base);
	}

	private static boolean signed(CClassifier t) {
		return !(t instanceof CUnsignedChar || t instanceof CChar || t instanceof CUnsignedShort
				|| t instanceof CUnsignedInt || t instanceof CUnsignedLong || t instanceof CUnsignedLongLong);
	}

	private BaseTDType descriptor(CClassifier t) {
		TypeDescriptorFactory f = TypeDescriptorFactory.eINSTANCE;
		if (t instanceof CArray || t instanceof CWchar) {
			StringTD td = f.createStringTD();
			CClassifier element = t instanceof CArray ? resolve(((CArray) t).getDerives()) : t;
			td.setCharacterSize(CTypeDescriptorHelper.sizeof(element));
			td.setCodepage(codepage());
			td.setBigEndian(Boolean.valueOf(bigEndian()));
			if (element instanceof CUnsignedShort) td.setDBCSOnly(Boolean.TRUE);
			boolean nullTerminated = !"SPACE".equalsIgnoreCase(option("C_STRING_ENCODING")); //$NON-NLS-1$ //$NON-NLS-2$
			td.setLengthEncoding(nullTerminated ? LengthEncodingValue.NULL_TERMINATED_LITERAL
					: LengthEncodingValue.FIXED_LENGTH_LITERAL);
			td.setPaddingCharacter(nullTerminated ? "\u0000" : " "); //$NON-NLS-1$ //$NON-NLS-2$
			td.setStringJustification(StringJustificationKind.LEFT_JUSTIFIED_LITERAL);
			return td;
		}
		if (t instanceof CPointer) {
			BaseTDType td = f.createAddressTD();
			td.setBigEndian(Boolean.valueOf(bigEndian()));
			return td;
		}
		if (t instanceof CFloat || t instanceof CDouble || t instanceof CLongDouble) {
			FloatTD td = f.createFloatTD();
			td.setBigEndian(Boolean.valueOf(bigEndian()));
			td.setFloatType(floatType());
			return td;
		}
		IntegerTD td = f.createIntegerTD();
		td.setBigEndian(Boolean.valueOf(bigEndian()));
		td.setSigned(Boolean.valueOf(signed(t)));
		td.setSignCoding(SignCodingValue.TWOS_COMPLEMENT_LITERAL);
		return td;
	}

	private static void base(InstanceTDBase td, int offset, int size, int contentSize) {
		td.setAccessor(AccessorValue.READ_WRITE_LITERAL);
		td.setOffset(Integer.toString(offset));
		td.setSize(Integer.toString(size));
		td.setContentSize(Integer.toString(contentSize));
	}

	private String option(String key) {
		Object v = options.get(PREFIX + key);
		return v == null ? null : v.toString();
	}

	private boolean bigEndian() {
		return "Big Endian".equalsIgnoreCase(option("C_BYTE_ORDER")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private String codepage() {
		String codepage = option("C_CODEPAGE"); //$NON-NLS-1$
		return codepage != null ? codepage : "ISO-8859-1"; //$NON-NLS-1$
	}

	private FloatValue floatType() {
		String format = option("C_FLOATING_POINT_FORMAT"); //$NON-NLS-1$
		if ("IBM 390 Hexadecimal".equalsIgnoreCase(format)) return FloatValue.IBM390_HEX_LITERAL; //$NON-NLS-1$
		if ("IEEE Extended AIX".equalsIgnoreCase(format)) return FloatValue.IEEE_EXTENDED_AIX_LITERAL; //$NON-NLS-1$
		if ("IEEE Extended OS/390".equalsIgnoreCase(format)) return FloatValue.IEEE_EXTENDED_OS390_LITERAL; //$NON-NLS-1$
		if ("IEEE Extended INTEL".equalsIgnoreCase(format)) return FloatValue.IEEE_EXTENDED_INTEL_LITERAL; //$NON-NLS-1$
		return FloatValue.IEEE_NON_EXTENDED_LITERAL;
	}
}
