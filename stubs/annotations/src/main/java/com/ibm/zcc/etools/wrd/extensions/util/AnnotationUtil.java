/*
 * Stand-in for the dynamic-model utilities under their later package name
 * (com.ibm.zcc.etools.wrd.extensions, not served): the one instance of
 * com.ibm.etools.wrd.extensions.util.AnnotationUtil, which keeps the doclet and model links of both.
 */
package com.ibm.zcc.etools.wrd.extensions.util;

public final class AnnotationUtil {

	public static final com.ibm.etools.wrd.extensions.util.AnnotationUtil INSTANCE =
			com.ibm.etools.wrd.extensions.util.AnnotationUtil.INSTANCE;

	private AnnotationUtil() {
	}
}
