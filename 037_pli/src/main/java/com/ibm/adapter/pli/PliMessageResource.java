/*
 * Holds the plug-in's translatable texts as public static String fields. The static initializer
 * fills them from the bundle com.ibm.adapter.pli.PliMessageResource when the class is first used.
 * Eclipse NLS matches each field name to a key in that properties bundle, so renaming a field
 * needs the same rename in the bundle. The class cannot be instantiated; code reads the fields
 * directly or passes them to NLS.bind.
 */
package com.ibm.adapter.pli;

import org.eclipse.osgi.util.NLS;

/**
 * Final, with a private constructor, so it serves only as a holder of static fields.
 */
public final class PliMessageResource extends NLS {
		/**
		 * NLS resolves this base name as PliMessageResource.properties in this package, plus any
		 * locale variants.
		 */
		private static final String BUNDLE_NAME = "com.ibm.adapter.pli.PliMessageResource"; //$NON-NLS-1$

		public static String PLI_AGENT_PROP_GROUP_NAME;
		public static String COMPILE_OPTIONS_PROP_GROUP_NAME;
		/**
		 * Used by both agents as the name of the group that holds the file property.
		 */
		public static String PLI_FILE_PROP_GROUP_NAME;
		public static String ENDIAN_PROP_GROUP_NAME;
		public static String EXTERNAL_DECIMAL_SIGN_PROP_GROUP_NAME;
		public static String ENDIAN_PROP_NAME;
		public static String REMOTE_INTEGER_ENDIAN_PROP_NAME;
		public static String PLATFORM_PROP_NAME;
		public static String CODEPAGE_PROP_NAME;
		public static String NUMPROC_PROP_NAME;
		public static String QUOTE_PROP_NAME;
		public static String TRUNC_PROP_NAME;
		public static String NSYMBOL_PROP_NAME;
		public static String FLOATING_POINT_FORMAT_PROP_NAME;
		public static String EXTERNAL_DECIMAL_SIGN_PROP_NAME;
		
		/**
		 * Both agents create the file property under this name and look it up again in initialize,
		 * so one value serves both.
		 */
		public static String PLI_FILE_PROP_NAME;
		public static String XMI_FILE_PROP_NAME;
		public static String PLATFORM_SELECTION_LABEL;
		public static String PLATFORM_SELECT_NONE_VALUE;
		public static String PLATFORM_SELECT_WIN32_VALUE;
		public static String PLATFORM_SELECT_AIX_VALUE;
		public static String PLATFORM_SELECT_ZOS_VALUE;
		
		public static String IMS_SUPPORT_PROP_NAME;

		public static String PLI_AGENT_PROP_GROUP_DISPLAY_NAME;
		public static String PLI_AGENT_PROP_GROUP_DESC;
		public static String COMPILE_OPTIONS_PROP_GROUP_DISPLAY_NAME;
		public static String COMPILE_OPTIONS_PROP_GROUP_DESC;
		public static String PLI_FILE_PROP_GROUP_DISPLAY_NAME;
		public static String PLI_FILE_PROP_GROUP_DESC;
		public static String ENDIAN_PROP_GROUP_DISPLAY_NAME;
		public static String ENDIAN_PROP_GROUP_DESC;
		public static String ENDIAN_PROP_DISPLAY_NAME;
		public static String ENDIAN_PROP_DESC;
		public static String REMOTE_INTEGER_ENDIAN_PROP_DISPLAY_NAME;
		public static String REMOTE_INTEGER_ENDIAN_PROP_DESC;
		public static String PLATFORM_PROP_DISPLAY_NAME;
		public static String PLATFORM_PROP_DESC;
		
		public static String CODEPAGE_PROP_DISPLAY_NAME;
		public static String CODEPAGE_PROP_DESC;
		
		public static String NUMPROC_PROP_DISPLAY_NAME;
		public static String NUMPROC_PROP_DESC;
		
		public static String QUOTE_PROP_DISPLAY_NAME;
		public static String QUOTE_PROP_DESC;
		
		public static String TRUNC_PROP_DISPLAY_NAME;
		public static String TRUNC_PROP_DESC;
		
		public static String NSYMBOL_PROP_DISPLAY_NAME;
		public static String NSYMBOL_PROP_DESC;
		
		public static String FLOATING_POINT_FORMAT_PROP_DISPLAY_NAME;
		public static String FLOATING_POINT_FORMAT_PROP_DESC;
		
		public static String EXTERNAL_DECIMAL_SIGN_PROP_DISPLAY_NAME;
		public static String EXTERNAL_DECIMAL_SIGN_PROP_DESC;
		
		public static String HOST_CODE_PAGE_PROP_DISPLAY_NAME;
		public static String HOST_CODE_PAGE_PROP_DESC;
		
		public static String PLI_FILE_PROP_DISPLAY_NAME;
		public static String PLI_FILE_PROP_DESC;
		
		/**
		 * Display name and description that the MPO agent gives to the same file property.
		 */
		public static String MPO_FILE_PROP_DISPLAY_NAME;
		public static String MPO_FILE_PROP_DESC;
		
		public static String XMI_FILE_PROP_DISPLAY_NAME;
		public static String XMI_FILE_PROP_DESC;
		
		public static String IMS_SUPPORT_PROP_DISPLAY_NAME;
		public static String IMS_SUPPORT_PROP_DESC;
		
		//General messages
		public static String ERROR_CHECKING_ACCEPT_RESULT_KIND;
		public static String ERROR_SERIALIZING_MODEL;
		public static String ERROR_EMPTY_XMI_FILE;
		public static String ERROR_GET_CODEPAGE;
		public static String ERROR_METHOD_NOT_IMPLEMENTED;
		public static String ERROR_ONLY_ONE_SELECTION_ALLOWED;
		public static String INVALID_PROPERTY_VALUE;
		public static String PROPERTY_INITIALIZED;
		/**
		 * Thrown by PliDiscoveryAgent's three-argument initialize.
		 */
		public static String FUNCTION_NOT_SUPPORTED;
		public static String ERROR_WALKING_PLI_MODEL;
		public static String ERROR_IMPORTING_PLI_FILE;
		/**
		 * Bound by MPOPliDiscoveryAgent with one argument, the URI text, to fill its {0}
		 * placeholder.
		 */
		public static String FILE_NOT_FOUND;
		/**
		 * Raised without arguments when validatePliFile rejects the chosen file.
		 */
		public static String INVALID_PLI_FILE;
		/**
		 * Raised without arguments when a method runs before the agent is set up.
		 */
		public static String INITIALIZATION_REQUIRED;
        public static String INVALID_JAVA_FILE;
        /**
         * Bound with the earlier file's name as its only argument.
         */
        public static String RESOURCE_ALREADY_IMPORTED;
        /**
         * Bound with the repeated element's name as its only argument.
         */
        public static String TYPE_ALREADY_IMPORTED;
        public static String CICS_VERSION_LABEL_UI_;
        public static String CICS_VERSION_PROPNAME_UI_;
        public static String CICS_SUPPORT_LABEL_UI_;
        public static String CICS_SUPPORT_DESC_UI_;
        public static String CICS_SUPPOR_PROPNAME_UI_;
        public static String COMPILER_ERRORS_UI_;
        
		/**
		 * Hides the constructor, since there is no reason to construct this class
		 */    
		private PliMessageResource() {
		}

		static {
			// Initialize resource bundle.
			NLS.initializeMessages(BUNDLE_NAME, PliMessageResource.class);
		}
	}
