/*
 * Turns message keys into localized text for the import service writer. A single, lazily created
 * instance loads one resource bundle for the default locale, and the public string constants are
 * the keys looked up in it. The getString overloads that take arguments put them into an Object
 * array and format the looked-up pattern with MessageFormat; if any argument is null, they fall
 * back to a plain lookup. Lookups never surface MissingResourceException: a missing bundle yields
 * the key itself, and a missing entry yields the key wrapped in exclamation marks.
 */
package com.ibm.adapter.eis.importservice.writer;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class contains all the error messages that may be returned from the
 * metadata discovery and import process.
 * 
 * 
 */

public class EISMessageResource {
	/**
	 * Shared by all lookups and set only by the constructor. A null value means the bundle could
	 * not be found, which makes getString return keys unchanged.
	 */
	private static ResourceBundle res_ = null;

	/**
	 * Created on the first call to instance(). Building it is what loads res_.
	 */
	private static EISMessageResource global_ = null;

	//----------------------------------------------------
	// Writer Error Messages
	//----------------------------------------------------
	public static final String ERR_CLASS_NOT_FOUND = "ERR_CLASS_NOT_FOUND";

	public static final String ERR_GENERATING_FH = "ERR_GENERATING_FH";

	public static final String ERR_SAVING_GENERATED_FH = "ERR_SAVING_GENERATED_FH";

	public static final String ERR_WSIF_ADDRESS_2_JCA_ATTR_MISMATCH = "ERR_WSIF_ADDRESS_2_JCA_ATTR_MISMATCH";

	public static final String ERR_WSIF_ADDRESS_2_JCA_ALL_ATTR_MISMATCH = "ERR_WSIF_ADDRESS_2_JCA_ALL_ATTR_MISMATCH";

	public static final String ERR_WSIF_OPERATION_2_JCA_ATTR_MISMATCH = "ERR_WSIF_OPERATION_2_JCA_ATTR_MISMATCH";

	public static final String ERR_WSIF_OPERATION_2_JCA_ALL_ATTR_MISMATCH = "ERR_WSIF_OPERATION_2_JCA_ALL_ATTR_MISMATCH";

	public static final String ERR_JAVA_CLASS_REWRITE = "ERR_JAVA_CLASS_REWRITE";

	public static final String ERR_ILLEGAL_PROPERTY_TYPE = "ERR_ILLEGAL_PROPERTY_TYPE";

	public static final String ERR_PROJECT_DOES_NOT_EXIST = "ERR_PROJECT_DOES_NOT_EXIST";

	public static final String ERR_INVALID_DATA_TYPE = "ERR_INVALID_DATA_TYPE";


	//----------------------------------------------------
	// Writer Properties
	//----------------------------------------------------

	public static final String EIS_WRITE_PROPERTY_DISPLAY_NAME = "EIS_WRITE_PROPERTY_DISPLAY_NAME";

	public static final String EIS_WRITE_PROPERTY_DESCRIPTION = "EIS_WRITE_PROPERTY_DESCRIPTION";

	//----------------------------------------------------
	// Writer Info Messages
	//----------------------------------------------------
	public static final String INFO_REFLECT_CTOR = "INFO_REFLECT_CTOR";

	public static final String INFO_REFLECT_NEW_INSTANCE = "INFO_REFLECT_NEW_INSTANCE";

	//----------------------------------------------------
	// Writer Progress Messages
	//----------------------------------------------------
	public static final String DISP_PROG_MSG_GENERATING_DATA_BEANS = "DISP_PROG_MSG_GENERATING_DATA_BEANS";

	public static final String DISP_PROG_MSG_GENERATING_FAULT_BEANS = "DISP_PROG_MSG_GENERATING_FAULT_BEANS";

	public static final String DISP_PROG_MSG_GENERATING_FH = "DISP_PROG_MSG_GENERATING_FH";

	public static final String DISP_PROG_MSG_GENERATING_DATA_BINDINGS = "DISP_PROG_MSG_GENERATING_DATA_BINDINGS";

	public static final String DISP_PROG_MSG_GENERATING_CLASS = "DISP_PROG_MSG_GENERATING_CLASS";

	// namespace/name of import service writer
	public static final String EIS_IMPORT_SERVICE_WRW_QNAME = "com" 
			+ "/ibm" 
			+ "/adapter" 
			+ "/writer:" 
			+ "EisImportServiceWriter";

	
	public static final String PROJECT_PROPERTY_DISPLAY_NAME = "PROJECT_PROPERTY_DISPLAY_NAME";
	public static final String PROJECT_PROPERTY_DESCRIPTION = "PROJECT_PROPERTY_DESCRIPTION";
	
	
	public static final String DATA_BINDING_PROJECT_PROPERTY_DISPLAY_NAME = "DATA_BINDING_PROJECT_PROPERTY_DISPLAY_NAME";
	public static final String DATA_BINDING_PROJECT_PROPERTY_DESCRIPTION = "DATA_BINDING_PROJECT_PROPERTY_DESCRIPTION";
	
	/**
	 * The key string differs from the constant name: lookups use
	 * PACKAGE_NAME_PROPERTY_DISPLAY_NAME. The same holds for the PACKAGE_NAME, INTERFACE_NAME and
	 * BINDING_NAME constants here.
	 */
	public static final String PACKAGE_NAME_DISPLAY_NAME = "PACKAGE_NAME_PROPERTY_DISPLAY_NAME";
	public static final String PACKAGE_NAME_DESCRIPTION  = "PACKAGE_NAME_PROPERTY_DESCRIPTION";
	
	public static final String INTERFACE_NAME_DISPLAY_NAME = "INTERFACE_NAME_PROPERTY_DISPLAY_NAME";
	public static final String INTERFACE_NAME_DESCRIPTION  = "INTERFACE_NAME_PROPERTY_DESCRIPTION";
	
	public static final String BINDING_NAME_DISPLAY_NAME = "BINDING_NAME_PROPERTY_DISPLAY_NAME";
	public static final String BINDING_NAME_DESCRIPTION = "BINDING_NAME_PROPERTY_DESCRIPTION";
	
	public static final String JNDI_NAME_DISPLAY_NAME = "JNDI_NAME_DISPLAY_NAME";
	public static final String JNDI_NAME_DESCRIPTION = "JNDI_NAME_DESCRIPTION";

	/**
	 * Constructor
	 */
	private EISMessageResource() {
		// The locale is read once, at construction. A later change to the default locale does not
		// reload the bundle.
		try {
			res_ = ResourceBundle.getBundle(
					"com.ibm.adapter.eis.importservice.writer.EISMessageResourceBundle",
					Locale.getDefault());
		} catch (MissingResourceException mre) {
			res_ = null;
		}
	}

	/**
	 * Returns the bundle entry for key. With no bundle it returns the key itself. With a bundle
	 * lacking the entry it returns, for example, !ERR_CLASS_NOT_FOUND! for ERR_CLASS_NOT_FOUND.
	 */
	public final String getString(String key) {
		try {
			return (res_ != null) ? res_.getString(key) : key;
		} catch (MissingResourceException mre) {
			return new StringBuffer(String.valueOf('!')).append(key).append(
					'!').toString();
		}
	}

	public final String getString(String key, Object[] arg) {
		String basemsgfmt;
		// falls back to the key when the bundle or the entry is missing
		basemsgfmt = getString(key);
		// For a pattern such as "{0} not found in {1}" with arguments A and B, the result is "A
		// not found in B". A pattern that MessageFormat rejects raises IllegalArgumentException,
		// and the pattern is returned unformatted.
		try {
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			return msgfmt.format(arg);
		} catch (IllegalArgumentException ie) {
			return basemsgfmt;
		}
	}

	/**
	 * A null argument skips formatting entirely, so a pattern like "{0} failed" comes back with
	 * {0} still in it.
	 */
	public final String getString(String key, String arg1) {
		if (arg1 != null) {
			Object[] msgobj = new Object[1];
			msgobj[0] = arg1;
			return getString(key, msgobj);
		}
		return getString(key);
	}

	/**
	 * Both arguments must be non-null for formatting. If either is null, the pattern is returned
	 * unformatted.
	 */
	public final String getString(String key, String arg1, String arg2) {
		if (arg1 != null && arg2 != null) {
			Object[] msgobj = new Object[2];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			return getString(key, msgobj);
		}
		return getString(key);
	}

	public final String getString(String key, String arg1, String arg2,
			String arg3) {
		// The same rule holds for three arguments: a single null argument drops all three.
		if (arg1 != null && arg2 != null && arg3 != null) {
			Object[] msgobj = new Object[3];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			msgobj[2] = arg3;
			return getString(key, msgobj);
		}
		return getString(key);
	}

	public final String getString(String key, String arg1, String arg2,
			String arg3, String arg4) {
		// With four arguments the same all-or-nothing rule applies.
		if (arg1 != null && arg2 != null && arg3 != null && arg4 != null) {
			Object[] msgobj = new Object[4];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			msgobj[2] = arg3;
			msgobj[3] = arg4;
			return getString(key, msgobj);
		}
		return getString(key);
	}

	/**
	 * The first call builds the instance and loads the bundle. Later calls return that same
	 * instance.
	 */
	public static EISMessageResource instance() {
		if (global_ == null)
			global_ = new EISMessageResource();
		return global_;
	}
}
