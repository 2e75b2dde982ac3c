package com.ibm.adapter.j2c.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the J2C code generation plug-in, loaded from MessageResourceBundle.properties.
 */
public class MessageResource extends NLS {

	/**
	 * This is the base name of MessageResourceBundle.properties in this package. NLS looks up
	 * locale variants of it by suffix.
	 */
	private static final String BUNDLE_NAME = "com.ibm.adapter.j2c.internal.MessageResourceBundle"; //$NON-NLS-1$

	/**
	 * Each field's name is its key in the bundle, and NLS sets the field to that key's text.
	 * Renaming a field without renaming its key in the bundle leaves the field without the
	 * bundle's text.
	 */
	public static String ANNOTATION_PROBLEM_RESOLUTION_LABEL_1;
	public static String ANNOTATION_PROBLEM_RESOLUTION_LABEL_2;
	public static String BINDING_PROPERTY_DISPLAY_NAME;
	public static String BUSINESS_METHOD_COMMENT;
	public static String CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME;
	public static String DESCRIPTION_PROPERTY_DESCRIPTION;
	public static String DESCRIPTION_PROPERTY_DISPLAY_NAME;
	public static String DISP_BOTH_PROPERTIES_SPECIFIED;
	public static String DISP_CLASS_NOT_FOUND;
	public static String DISP_INVALID_FIELD_ARG_SPECIFIED;
	public static String DISP_INVALID_MTH_ARG_SPECIFIED;
	public static String DISP_INVALID_RETURN_TYPE;
	public static String DISP_PARENT_TAG_NOT_FOUND;
	public static String DISP_PROG_MSG_CREATE_OUTBOUND_INTERFACE_DEFINITION;
	public static String DISP_PROG_MSG_GENERATING_CLASS;
	public static String DISP_PROG_MSG_PROCESS_META_DATA;
	public static String DISP_PROPERTY_NOT_SPECIFIED;
	public static String EJB_ANNOTATION_REMOVE_VALIDATION_MSG;
	public static String EJB_PROJECT_PROPERTY_DISPLAY_NAME;
	public static String ERR_ANNOTATION_HANDLER_NOT_FOUND;
	public static String ERR_CANNOT_CREATE_COMPILATION_UNIT;
	public static String ERR_CANNOT_SET_PROPERTY;
	public static String ERR_CLASS_NOT_FOUND;
	public static String ERR_CONNECTOR_MODULE_DOES_NOT_EXIST;
	public static String ERR_CONNECTOR_PROJECT_DOES_NOT_EXIST;
	public static String ERR_DATA_BINDING_GENERATOR_CLASS_NAME_NULL;
	public static String ERR_DATA_BINDING_GENERATOR_CLASS_NOT_FOUND;
	public static String ERR_DESCRIPTION_NOT_VALID;
	/**
	 * Formatted with NLS.bind, with the duplicate method name as argument {0}.
	 */
	public static String ERR_DUPLICATE_METHOD_NAME;
	public static String ERR_INVALID_DATA_TYPE;
	public static String ERR_INVALID_METHOD_NAME;
	public static String ERR_INVALID_WRITE_PROPERTY;
	public static String ERR_MODEL_NOT_FOUND;
	public static String ERR_MUST_SPECIFY_METHOD_NAME;
	public static String ERR_NO_SERVICE_DESCRIPTION;
	public static String ERR_PROJECT_DOES_NOT_EXIST;
	public static String ERR_VALUE_IS_NULL;
	public static String INTERFACE_PROPERTY_DISPLAY_NAME;
	public static String LOCAL_ANNOTATION_CHANGE_VALIDATION_MSG;
	public static String LOCAL_ANNOTATION_REMOVE_VALIDATION_MSG;
	public static String LOCAL_INTERFACE_PROPERTY_DISPLAY_NAME;
	public static String MESSAGE_DRIVEN_EJB_PROPERTY_DISPLAY_NAME;
	public static String METHOD_NAME_PROPERTY_DESCRIPTION;
	public static String METHOD_NAME_PROPERTY_DISPLAY_NAME;
	public static String METHOD_PG_DESCRIPTION;
	public static String METHOD_PG_DISPLAY_NAME;
	public static String METHOD_TREE_PG_DESCRIPTION;
	public static String METHOD_TREE_PG_DISPLAY_NAME;
	public static String PACKAGE_PROPERTY_DISPLAY_NAME;
	public static String POST_CONSTRUCT_ANNOTATION_REMOVE_VALIDATION_MSG;
	public static String PRE_DESTROY_ANNOTATION_REMOVE_VALIDATION_MSG;
	public static String PROJECT_PROPERTY_DISPLAY_NAME;
	public static String PUBLISHING_PG_DISPLAY_NAME;
	public static String RECORD_GEN_JOB_NAME;
	public static String SAVE_LOCATION_PG_DISPLAY_NAME;
	public static String STATELESS_EJB_PROPERTY_DISPLAY_NAME;
	public static String TYPE_ANNOTATION_REMOVE_VALIDATION_MSG;

	static {
		// This runs once, when the class is first used; no field has its text before it.
		NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
	}

	/**
	 * No instances are made; the class only holds the static message fields.
	 */
	private MessageResource() {
	}
}
