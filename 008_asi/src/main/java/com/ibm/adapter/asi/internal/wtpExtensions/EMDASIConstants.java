package com.ibm.adapter.asi.internal.wtpExtensions;

/**
 * Constants used for extending the WTP STP gui with ASI support.
 */
public interface EMDASIConstants {

	// kind of annotations
	public static final int KIND_COMPLEX_TYPE = 1;

	/**
	 * Kinds and scopes are distinct single bits (1, 2, 4 and 16, 32), so one int can hold a kind
	 * and a scope together, e.g. KIND_ELEMENT | SCOPE_GLOBAL = 18.
	 */
	public static final int KIND_ELEMENT = 1 << 1;

	public static final int KIND_ATTRIBUTE = 1 << 2;

	// scope of annotations
	public static final int SCOPE_GLOBAL = 1 << 4;

	public static final int SCOPE_LOCAL = 1 << 5;

	// other constants. these are strings of Element names and attribute names,
	// or attribute values in the annotations
	public static final String SOURCE_ATTR = "source";

	public static final String NAME_ATTR = "name";

	public static final String ANNOTATION_KIND_ATTR = "annotationKind";

	public static final String ANNOTATION_SCOPE_ATTR = "annotationScope";

	public static final String COMPLEX_TYPE_VALUE = "complexType";

	public static final String ELEMENT_VALUE = "element";

	public static final String ATTRIBUTE_VALUE = "attribute";

	public static final String LOCAL_VALUE = "local";

	public static final String GLOBAL_VALUE = "global";

	public static final String BOTH_VALUE = "both";

	/**
	 * Used both as the appinfo source value and as the namespace of annotationSet and
	 * annotationType elements.
	 */
	public static final String ASI_NS = "commonj.connector.asi";

	public static final String ANNOTATION_SET_ELEMENT = "annotationSet";

	public static final String ANNOTATION_TYPE_ELEMENT = "annotationType";

	public static final String ASI_NS_URI_ATTR = "asiNSURI";

	public static final String ASI_PREFIX = "asi";
	
	/**
	 * Prefixed onto ASI_PREFIX to declare the namespace, giving the attribute name "xmlns:asi".
	 */
	public static final String NS_ATTR = "xmlns:";
}
