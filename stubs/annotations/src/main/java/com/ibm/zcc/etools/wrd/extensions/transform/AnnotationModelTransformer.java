/*
 * Stand-in for the dynamic-model transformer under its later package name
 * (com.ibm.zcc.etools.wrd.extensions, not served): the transformer of
 * com.ibm.etools.wrd.extensions.transform.
 */
package com.ibm.zcc.etools.wrd.extensions.transform;

import org.eclipse.core.resources.IProject;

public class AnnotationModelTransformer extends com.ibm.etools.wrd.extensions.transform.AnnotationModelTransformer {

	public AnnotationModelTransformer(IProject project) {
		super(project);
	}
}
