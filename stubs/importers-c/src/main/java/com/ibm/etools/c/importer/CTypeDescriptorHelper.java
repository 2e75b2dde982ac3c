/*
 * Stand-in for the C importer (com.ibm.etools.c.importer): sizes, alignments and member offsets of
 * the C types for the compiler options the source was loaded with.
 */
package com.ibm.etools.c.importer;

import com.ibm.etools.c.CArray;
import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CField;
import com.ibm.etools.c.CPointer;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.etools.c.datatypes.*;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Lays out the types: C_ADDRESS_SIZE (32/64) sizes pointers and, off Windows, long;
 * C_SIZE_OF_LONG_DOUBLE (64/128), C_SIZE_OF_WCHAR (2/4) and C_SIZE_OF_ENUM (1, 2, 4, or 5 for
 * the smallest that holds the values) size those types; C_ALIGNMENT_RULE Natural aligns each
 * member to its own alignment, Power aligns 8-byte floating members after the first to 4, Packed
 * caps alignments at C_PACK_LEVEL.
 */
public class CTypeDescriptorHelper {

	private static final String PREFIX = "com.ibm.etools.c.";

	/** The size in bytes of a type. */
	public static int sizeof(CClassifier type) {
		return new CTypeDescriptorHelper(type).size(type);
	}

	/** The offset in bytes of a member from the start of its struct or union. */
	public static int offsetof(CField field) {
		CStructured owner = (CStructured) field.eContainer();
		CTypeDescriptorHelper h = new CTypeDescriptorHelper(owner);
		return h.layout(owner, field);
	}

	/** The alignment in bytes of a type. */
	public static int alignof(CClassifier type) {
		return new CTypeDescriptorHelper(type).align(type);
	}

	private final Map options;

	private CTypeDescriptorHelper(EObject element) {
		Resource r = element == null ? null : element.eResource();
		options = r instanceof CImporterResource ? ((CImporterResource) r).getLoadOptions() : Collections.EMPTY_MAP;
	}

	private String option(String key) {
		Object v = options.get(PREFIX + key);
		return v == null ? "" : v.toString();
	}

	private boolean wide() {
		return "64".equals(option("C_ADDRESS_SIZE"));
	}

	private boolean windows() {
		String c = option("C_COMPILER_NAME");
		return c.equalsIgnoreCase("Msvc") || c.equalsIgnoreCase("icc");
	}

	private int packLevel() {
		try {
			return Integer.parseInt(option("C_PACK_LEVEL"));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	int size(CClassifier t) {
		if (t == null) return 0;
		if (t instanceof CTypedef) return size(((CTypedef) t).getDerives());
		if (t instanceof CArray) return ((CArray) t).getSize() * size(((CArray) t).getDerives());
		if (t instanceof CPointer) return wide() ? 8 : 4;
		if (t instanceof CStructured) return layout((CStructured) t, null);
		if (t instanceof CEnumeration) return CTypeDescriptorBuilder.enumSize((CEnumeration) t, option("C_SIZE_OF_ENUM"));
		if (t instanceof CChar || t instanceof CSignedChar || t instanceof CUnsignedChar) return 1;
		if (t instanceof CShort || t instanceof CUnsignedShort) return 2;
		if (t instanceof CInt || t instanceof CUnsignedInt || t instanceof CFloat) return 4;
		if (t instanceof CLong || t instanceof CUnsignedLong) return wide() && !windows() ? 8 : 4;
		if (t instanceof CLongLong || t instanceof CUnsignedLongLong || t instanceof CDouble) return 8;
		if (t instanceof CLongDouble) return "128".equals(option("C_SIZE_OF_LONG_DOUBLE")) ? 16 : 8;
		if (t instanceof CWchar) return "4".equals(option("C_SIZE_OF_WCHAR")) ? 4 : 2;
		return 0;
	}

	int align(CClassifier t) {
		int natural;
		if (t instanceof CTypedef) return align(((CTypedef) t).getDerives());
		if (t instanceof CArray) return align(((CArray) t).getDerives());
		if (t instanceof CStructured) {
			natural = 1;
			for (int i = 0; i < ((CStructured) t).getContains().size(); i++) {
				CField f = (CField) ((CStructured) t).getContains().get(i);
				natural = Math.max(natural, memberAlign(f.getType(), i));
			}
		} else {
			natural = Math.max(1, Math.min(size(t), 16));
		}
		return "Packed".equalsIgnoreCase(option("C_ALIGNMENT_RULE")) ? Math.min(natural, packLevel()) : natural;
	}

	/** The alignment of the member at the given position. */
	private int memberAlign(CClassifier t, int index) {
		int a = align(t);
		if (index > 0 && "Power".equalsIgnoreCase(option("C_ALIGNMENT_RULE")) && floating8(t)) a = Math.min(a, 4);
		return a;
	}

	private boolean floating8(CClassifier t) {
		while (t instanceof CTypedef || t instanceof CArray) {
			t = t instanceof CTypedef ? ((CTypedef) t).getDerives() : ((CArray) t).getDerives();
		}
		return (t instanceof CDouble || t instanceof CLongDouble) && size(t) >= 8;
	}

	/**
	 * Lays out the struct or union: with a member given, returns that member's offset, else the
	 * size. Consecutive bit-fields share a unit of their type while they fit.
	 */
	int layout(CStructured s, CField wanted) {
		int maxAlign = 1;
		long bits = 0;
		int size = 0;
		for (int i = 0; i < s.getContains().size(); i++) {
			CField f = (CField) s.getContains().get(i);
			int fieldSize = size(f.getType());
			int a = memberAlign(f.getType(), i);
			maxAlign = Math.max(maxAlign, a);
			int offset;
			if (s.isUnion()) {
				offset = 0;
				size = Math.max(size, f.getBitWidth() >= 0 ? (f.getBitWidth() + 7) / 8 : fieldSize);
			} else if (f.getBitWidth() >= 0) {
				long unit = Math.max(8, fieldSize * 8L);
				if (f.getBitWidth() == 0 || bits / unit != (bits + f.getBitWidth() - 1) / unit) {
					bits = (bits + unit - 1) / unit * unit;
				}
				offset = (int) (bits / unit * unit / 8);
				bits += f.getBitWidth();
			} else {
				offset = roundUp((int) ((bits + 7) / 8), a);
				bits = (offset + (long) fieldSize) * 8;
			}
			if (f == wanted) return offset;
		}
		if (!s.isUnion()) size = (int) ((bits + 7) / 8);
		if ("Packed".equalsIgnoreCase(option("C_ALIGNMENT_RULE"))) maxAlign = Math.min(maxAlign, packLevel());
		return roundUp(size, maxAlign);
	}

	private static int roundUp(int n, int a) {
		return (n + a - 1) / a * a;
	}
}
