/*
 * Stand-in for the dynamic-model tag handler under its later package name
 * (com.ibm.zcc.etools.wrd.extensions, not served): the handler of
 * com.ibm.etools.wrd.extensions.dynamic.model, seen with the processor and exception types of this
 * package. The stand-in processor hands in a processor of both names.
 */
package com.ibm.zcc.etools.wrd.extensions.dynamic.model;

import com.ibm.zcc.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.zcc.ws.rd.annotations.core.TagProcessingException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public abstract class DynamicModelAnnotationTagHandler extends
		com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler {

	protected final void doBeginBuild(com.ibm.ws.rd.annotations.core.IAnnotationProcessor ap, IProject project) {
		doBeginBuild((IAnnotationProcessor) ap, project);
	}

	protected void doBeginBuild(IAnnotationProcessor ap, IProject project) {
		super.doBeginBuild(ap, project);
	}

	protected void doBeginResource(IResource res) throws TagProcessingException {
		try {
			super.doBeginResource(res);
		} catch (com.ibm.ws.rd.annotations.core.TagProcessingException e) {
			throw e instanceof TagProcessingException ? (TagProcessingException) e : new TagProcessingException(e.getMessage());
		}
	}
}
