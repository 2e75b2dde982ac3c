package com.ibm.adapter.j2c.codegen;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class CodegenPlugin extends AbstractUIPlugin {

	private static CodegenPlugin plugin;

	private ResourceBundle resourceBundle;

	/**
	 * Resource keys for the WRW generator labels.
	 * @generated
	 */
	public static String C_WRW_DISPLAY_NAME = "C_WRW_DISPLAY_NAME";

	public static String C_WRW_DESCRIPTION = "C_WRW_DESCRIPTION";

	public static String C_MPO_WRW_DISPLAY_NAME = "C_MPO_WRW_DISPLAY_NAME";

	public static String C_MPO_WRW_DESCRIPTION = "C_MPO_WRW_DESCRIPTION";

	public static String COBOL_WRW_DISPLAY_NAME = "COBOL_WRW_DISPLAY_NAME";

	public static String COBOL_WRW_DESCRIPTION = "COBOL_WRW_DESCRIPTION";

	public static String COBOL_MPO_WRW_DISPLAY_NAME = "COBOL_MPO_WRW_DISPLAY_NAME";

	public static String COBOL_MPO_WRW_DESCRIPTION = "COBOL_MPO_WRW_DESCRIPTION";

	public static String J2C_WRW_DISPLAY_NAME = "J2C_WRW_DISPLAY_NAME";

	public static String J2C_WRW_DESCRIPTION = "J2C_WRW_DESCRIPTION"; 


	/**
	 * @generated
	 */
	public static final String PLUGIN_ID = "com.ibm.adapter.j2c.codegen";

	/**
	 * @generated
	 */
	public CodegenPlugin() {
		super();
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("plugin", Locale.getDefault());//$NON-NLS-1$

		} catch (MissingResourceException x) {
			//     Catch this exception to allow plug-in code
			//     to execute.
			resourceBundle = null;
		}
	}

	/**
	 * Returns the singleton instance of this class. 
	 * @generated
	 */
	public static CodegenPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, 
	 * or '!' + key + '!' if the key is not found. 
	 * @generated
	 */
	public static String getResourceString(String key) {
		String baseString = null;

		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			baseString = ((bundle != null) ? bundle.getString(key) : key);
		} catch (MissingResourceException e) {
			baseString = '!' + key + '!';
		}
		return baseString;
	}

	/**
	 * Returns the plugin's resource bundle, 
	 * @generated
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

}
