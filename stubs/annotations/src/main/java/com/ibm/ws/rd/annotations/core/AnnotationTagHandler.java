/*
 * Stand-in for the annotation-builder host's tag handler interface (com.ibm.ws.rd.annotations.core,
 * not served). The stand-in processor (standin.annotations.AnnotationProcessor) drives it: beginBuild,
 * then per Java file with the handler's tags beginResource, handleTag for each tag, endResource, and
 * endBuild at the end of the run.
 */
package com.ibm.ws.rd.annotations.core;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public interface AnnotationTagHandler {

	void beginBuild(IAnnotationProcessor ap, IProject project) throws TagProcessingException;

	void endBuild(IProject project) throws TagProcessingException;

	void beginResource(IResource res) throws TagProcessingException;

	void endResource(IResource res) throws TagProcessingException;

	void handleTag(TypeTagData typeTagData, IResource res) throws TagProcessingException;

	void handleTag(MethodTagData methodTagData, IResource res) throws TagProcessingException;

	void handleTag(FieldTagData fieldTagData, IResource res) throws TagProcessingException;

	void clean(IProject project) throws TagProcessingException;

	boolean isInterrestedProject(IProject project);

	List getInterrestedProjects(IProject project);

	void generatedResourceDeleted(IFile generatedFile, IResource parentResource);
}
