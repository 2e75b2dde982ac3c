/*
 * Generates one class named className_ in packageName_ through the MPO JET emitter, handing it the
 * class-name list given at construction; unlike the language-based commands it builds no schema
 * and no EMF model.
 */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.codegen.jet.MPODataBindingSkeletonEmitterJET;
import com.ibm.adapter.j2c.codegen.jet.MPODataBindingSkeletonGenerationAdapter;

import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;

public class CreateMPODataBindingSkeleton extends CreateDataBindingSkeleton {
	private List classNameList_ = null;
	
	public CreateMPODataBindingSkeleton(IJavaProject project, String packageName, String className, List classNameList, IImportEnvironment environment) throws ImportException {
		super(project,packageName,className,environment);
		classNameList_ = classNameList;
	}
	
	/**
	 * Returns null and generates nothing when the compilation unit cannot be created; otherwise
	 * the unit is filled and returned.
	 */
	public ICompilationUnit createSkeleton() throws ImportException {
		ICompilationUnit cu = CodegenUtil.createCompilationUnit(project_,packageName_,className_,environment_);
		if (cu == null) return cu;
		MPODataBindingSkeletonEmitterJET emitterInstance = new MPODataBindingSkeletonEmitterJET();
		MPODataBindingSkeletonGenerationAdapter adaptor = new MPODataBindingSkeletonGenerationAdapter(cu,classNameList_);
		
		CodegenUtil.generate(cu, emitterInstance, adaptor,environment_);
		return cu;
	}
}
