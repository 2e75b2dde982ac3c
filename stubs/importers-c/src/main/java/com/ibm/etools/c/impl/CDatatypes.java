/*
 * Stand-in for the C importer model (com.ibm.etools.c): the model the stand-in parser builds, kept
 * as EMF objects so the resource can list, address and save them.
 */
package com.ibm.etools.c.impl;

import com.ibm.etools.c.datatypes.*;

import org.eclipse.emf.ecore.EClass;

/** The implementations of the basic types; each holds only its name. */
public final class CDatatypes {

	public static class CCharImpl extends CClassifierImpl implements CChar {
		public CCharImpl() { super(CModel.CHAR); }
	}

	public static class CSignedCharImpl extends CClassifierImpl implements CSignedChar {
		public CSignedCharImpl() { super(CModel.SIGNEDCHAR); }
	}

	public static class CUnsignedCharImpl extends CClassifierImpl implements CUnsignedChar {
		public CUnsignedCharImpl() { super(CModel.UNSIGNEDCHAR); }
	}

	public static class CShortImpl extends CClassifierImpl implements CShort {
		public CShortImpl() { super(CModel.SHORT); }
	}

	public static class CUnsignedShortImpl extends CClassifierImpl implements CUnsignedShort {
		public CUnsignedShortImpl() { super(CModel.UNSIGNEDSHORT); }
	}

	public static class CIntImpl extends CClassifierImpl implements CInt {
		public CIntImpl() { super(CModel.INT); }
	}

	public static class CUnsignedIntImpl extends CClassifierImpl implements CUnsignedInt {
		public CUnsignedIntImpl() { super(CModel.UNSIGNEDINT); }
	}

	public static class CLongImpl extends CClassifierImpl implements CLong {
		public CLongImpl() { super(CModel.LONG); }
	}

	public static class CUnsignedLongImpl extends CClassifierImpl implements CUnsignedLong {
		public CUnsignedLongImpl() { super(CModel.UNSIGNEDLONG); }
	}

	public static class CLongLongImpl extends CClassifierImpl implements CLongLong {
		public CLongLongImpl() { super(CModel.LONGLONG); }
	}

	public static class CUnsignedLongLongImpl extends CClassifierImpl implements CUnsignedLongLong {
		public CUnsignedLongLongImpl() { super(CModel.UNSIGNEDLONGLONG); }
	}

	public static class CFloatImpl extends CClassifierImpl implements CFloat {
		public CFloatImpl() { super(CModel.FLOAT); }
	}

	public static class CDoubleImpl extends CClassifierImpl implements CDouble {
		public CDoubleImpl() { super(CModel.DOUBLE); }
	}

	public static class CLongDoubleImpl extends CClassifierImpl implements CLongDouble {
		public CLongDoubleImpl() { super(CModel.LONGDOUBLE); }
	}

	public static class CWcharImpl extends CClassifierImpl implements CWchar {
		public CWcharImpl() { super(CModel.WCHAR); }
	}

	/** A new instance of the basic type with the given model class. */
	static CClassifierImpl create(EClass eClass) {
		if (eClass == CModel.CHAR) return new CCharImpl();
		if (eClass == CModel.SIGNEDCHAR) return new CSignedCharImpl();
		if (eClass == CModel.UNSIGNEDCHAR) return new CUnsignedCharImpl();
		if (eClass == CModel.SHORT) return new CShortImpl();
		if (eClass == CModel.UNSIGNEDSHORT) return new CUnsignedShortImpl();
		if (eClass == CModel.INT) return new CIntImpl();
		if (eClass == CModel.UNSIGNEDINT) return new CUnsignedIntImpl();
		if (eClass == CModel.LONG) return new CLongImpl();
		if (eClass == CModel.UNSIGNEDLONG) return new CUnsignedLongImpl();
		if (eClass == CModel.LONGLONG) return new CLongLongImpl();
		if (eClass == CModel.UNSIGNEDLONGLONG) return new CUnsignedLongLongImpl();
		if (eClass == CModel.FLOAT) return new CFloatImpl();
		if (eClass == CModel.DOUBLE) return new CDoubleImpl();
		if (eClass == CModel.LONGDOUBLE) return new CLongDoubleImpl();
		if (eClass == CModel.WCHAR) return new CWcharImpl();
		return null;
	}

	private CDatatypes() {
	}
}
