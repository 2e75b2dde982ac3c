/*
 * Holds the target project, package, class name and import environment shared by the skeleton
 * commands, and prepares the project on construction by adding an annotation builder and the
 * WebSphere container to its classpath.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.spi.util.JDTHelper;
import com.ibm.adapter.j2c.codegen.CodegenUtil;

import org.eclipse.jdt.core.IJavaProject;

public abstract class CreateDataBindingSkeleton {
	protected String packageName_ = null;
	protected String className_ = null;
	protected IJavaProject project_ = null;
	protected IImportEnvironment environment_ = null;
	
	/**
	 * Being private, this forces subclasses through the four-argument constructor, so the project
	 * setup always runs.
	 */
	private CreateDataBindingSkeleton() {

	}
	
	public CreateDataBindingSkeleton(IJavaProject project, String packageName, String className,IImportEnvironment environment) throws ImportException {
		project_ = project;
		packageName_ = packageName;
		className_ = className;
		environment_ = environment;

		// The project must not be null; it is used here.
		JDTHelper.addBuilderToProject(project.getProject(),"com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder");
		CodegenUtil.addWebsphereContainerToClasspath(project,null);
		
	}
}
