/*
 * Stand-in for the C importer (com.ibm.etools.c.importer): parses C sources into the C model, lays
 * out its types for the compiler options given, and reports syntax errors as IOException.
 */
package com.ibm.etools.c.importer;

import com.ibm.etools.c.CArray;
import com.ibm.etools.c.CField;
import com.ibm.etools.c.CPointer;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.etools.c.datatypes.CEnumeration;
import com.ibm.etools.c.plugin.CPlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A C source as a resource: load preprocesses and parses it into struct, union, enum and typedef
 * definitions (then the array, pointer and basic types they use); save writes the model as XMI.
 */
public class CImporterResource extends XMIResourceImpl {

	private static final String PREFIX = "com.ibm.etools.c.";

	private Map loadOptions = Collections.EMPTY_MAP;

	public CImporterResource(URI uri) {
		super(uri);
	}

	/**
	 * Parses the source with the com.ibm.etools.c.C_* options: C_INCLUDE_PATH (folders separated
	 * by the path separator) is searched for included headers; C_COMPILER_NAME and C_ADDRESS_SIZE
	 * predefine the platform's macros; C_THROW_EXCEPTION_AT_PARSE_ERROR (default TRUE) decides
	 * whether a syntax error fails the load or only drops its declaration, and
	 * C_TREAT_UNKNOWN_TYPE_AS_ERROR (default FALSE) whether an undeclared type name is an error.
	 * These two are taken from the C preferences when the options do not give them. The layout
	 * options are kept for sizes and offsets (CTypeDescriptorHelper).
	 */
	public void doLoad(InputStream inputStream, Map options) throws IOException {
		loadOptions = options == null ? new HashMap() : new HashMap(options);
		List errors = new ArrayList();
		File file = getURI().isFile() ? new File(getURI().toFileString()) : null;
		List tokens = new CPreprocessor(includePath(), predefinedMacros(), errors).run(inputStream, file,
				getURI().lastSegment());
		boolean throwAtError = !"FALSE".equalsIgnoreCase(option("C_THROW_EXCEPTION_AT_PARSE_ERROR"));
		boolean unknownTypeIsError = "TRUE".equalsIgnoreCase(option("C_TREAT_UNKNOWN_TYPE_AS_ERROR"));
		if (throwAtError && !errors.isEmpty()) {
			throw new IOException(join(errors));
		}
		try {
			new CParser(tokens, getContents(), unknownTypeIsError).parse(throwAtError, errors);
		} catch (CParser.SyntaxError e) {
			getContents().clear();
			throw new IOException(e.getMessage());
		}
	}

	private static String join(List errors) {
		StringBuffer sb = new StringBuffer();
		for (Iterator i = errors.iterator(); i.hasNext();) {
			sb.append(i.next());
			if (i.hasNext()) sb.append('\n');
		}
		return sb.toString();
	}

	/** The option under com.ibm.etools.c.&lt;key&gt;, else the C preference of that name, else null. */
	String option(String key) {
		Object value = loadOptions.get(PREFIX + key);
		if (value == null && CPlugin.getDefault() != null) {
			IPreferenceStore store = CPlugin.getDefault().getPreferenceStore();
			if (store.contains(PREFIX + key)) value = store.getString(PREFIX + key);
		}
		return value == null ? null : value.toString();
	}

	private List includePath() {
		List folders = new ArrayList();
		String path = option("C_INCLUDE_PATH");
		if (path != null) {
			String[] parts = path.split(File.pathSeparator);
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].trim().length() > 0) folders.add(parts[i].trim());
			}
		}
		return folders;
	}

	private List predefinedMacros() {
		List names = new ArrayList();
		String compiler = option("C_COMPILER_NAME");
		boolean wide = "64".equals(option("C_ADDRESS_SIZE"));
		if ("Msvc".equalsIgnoreCase(compiler) || "icc".equalsIgnoreCase(compiler)) {
			names.add("_WIN32");
			if (wide) names.add("_WIN64");
		} else if ("AIXgcc".equalsIgnoreCase(compiler) || "AIXxlc".equalsIgnoreCase(compiler)) {
			names.add("_AIX");
			if (wide) names.add("__64BIT__");
		} else if ("OS390".equalsIgnoreCase(compiler)) {
			names.add("__MVS__");
			if (wide) names.add("_LP64");
		}
		return names;
	}

	/** The options of the last load. */
	public Map getLoadOptions() {
		return loadOptions;
	}

	/**
	 * Gives the struct, union, enum or typedef and the named types it uses (through its members
	 * and the types it derives from) an ID built from its kind and name, which then serves as its
	 * URI fragment and stays the same when the source is loaded again.
	 */
	public void setRefIDs(Object obj) {
		setRefIDs(obj, 0);
	}

	private void setRefIDs(Object obj, int depth) {
		if (!(obj instanceof EObject) || depth > 100 || ((EObject) obj).eResource() != this) return;
		EObject o = (EObject) obj;
		if (getID(o) != null) return;
		if (o instanceof CStructured && ((CStructured) o).getName().length() > 0) {
			setID(o, (((CStructured) o).isUnion() ? "union:" : "struct:") + ((CStructured) o).getName());
		} else if (o instanceof CTypedef) {
			setID(o, "typedef:" + ((CTypedef) o).getName());
		} else if (o instanceof CEnumeration && ((CEnumeration) o).getName().length() > 0) {
			setID(o, "enum:" + ((CEnumeration) o).getName());
		}
		if (o instanceof CTypedef) {
			setRefIDs(((CTypedef) o).getDerives(), depth + 1);
		} else if (o instanceof CArray) {
			setRefIDs(((CArray) o).getDerives(), depth + 1);
		} else if (o instanceof CPointer) {
			setRefIDs(((CPointer) o).getDerives(), depth + 1);
		} else if (o instanceof CStructured) {
			for (Iterator i = ((CStructured) o).getContains().iterator(); i.hasNext();) {
				setRefIDs(((CField) i.next()).getType(), depth + 1);
			}
		}
	}
}
