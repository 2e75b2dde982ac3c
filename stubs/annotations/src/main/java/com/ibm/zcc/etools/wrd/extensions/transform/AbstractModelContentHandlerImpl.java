/*
 * Stand-in for the dynamic-model content handler base under its later package name
 * (com.ibm.zcc.etools.wrd.extensions, not served): the handler base of
 * com.ibm.etools.wrd.extensions.transform, started with a transformer of this package.
 */
package com.ibm.zcc.etools.wrd.extensions.transform;

import org.eclipse.core.resources.IProject;

public abstract class AbstractModelContentHandlerImpl extends
		com.ibm.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl {

	public AbstractModelContentHandlerImpl(IProject project) {
		super(project);
	}

	public final void startModel(com.ibm.etools.wrd.extensions.transform.AnnotationModelTransformer transformer) {
		startModel(new AnnotationModelTransformer(transformer.getProject()));
	}

	public void startModel(AnnotationModelTransformer transformer) {
		super.startModel(transformer);
	}
}
