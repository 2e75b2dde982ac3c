/*
 * Gathers type-descriptor annotation tags from Java sources during an Eclipse annotation build and
 * hands them to a generator that produces implementation code. beginBuild registers the tag names
 * with the annotation processor and keeps the project. For each resource, beginResource prepares a
 * compilation unit and fresh caches, the handleTag overloads fill those caches, and endResource
 * validates every cached tag and, if none is invalid, feeds each generated file back to the
 * processor. endBuild removes empty generated folders and their classpath entries and then drops
 * its references, while clean clears all cached state. Because the caches are created in
 * beginResource, it must run before handleTag and endResource for the same resource.
 */
package com.ibm.adapter.j2c.codegen;

import com.ibm.ws.rd.annotations.core.AnnotationTagHandler;
import com.ibm.ws.rd.annotations.core.FieldTagData;
import com.ibm.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.ws.rd.annotations.core.MethodTagData;
import com.ibm.ws.rd.annotations.core.TagProcessingException;
import com.ibm.ws.rd.annotations.core.TypeTagData;
import com.ibm.ws.rd.annotations.util.JavaSourceContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 *	Type descriptor annotation handler.
 */
public class TDLangAnnotationHandler implements AnnotationTagHandler {

	// Private attributes
	private ICompilationUnit cu_ = null;
	/**
	 * Processor passed to beginBuild; endResource uses it to emit generated sources, and endBuild
	 * and clean set it to null.
	 */
	private IAnnotationProcessor ap_ = null;
	private IProject project_ = null;
	/**
	 * Java model view of the project, used by endBuild and removeFromClasspath to read and rewrite
	 * the raw classpath, so beginBuild must have set it before either runs.
	 */
	private IJavaProject javaProject_ = null;
	/**
	 * Per-resource map from property key (the method name with a leading "get" removed) to the
	 * list of MethodTagData found for that key, in the order the tags were seen.
	 */
	private HashMap propertyToTagDataMap_ = null;
	/**
	 * Type tags of the current resource in the order seen; generation happens only when this list
	 * is non-empty.
	 */
	private ArrayList typeTagDataList_ = null;
	/**
	 * Type declaration taken from the first type tag of the current resource; endResource resets
	 * it to null.
	 */
	private TypeDeclaration typeDecl_ = null;
	/**
	 * Makes the tag mappings run at most once per handler instance, even when beginBuild is called
	 * for several builds.
	 */
	private boolean registered_ = false;

	/* (non-Javadoc)
	 * @see com.ibm.ws.rd.annotations.core.AnnotationTagHandler#beginBuild(com.ibm.ws.rd.annotations.core.IAnnotationProcessor, org.eclipse.core.resources.IProject)
	 */
	public void beginBuild(IAnnotationProcessor ap, IProject project)
			throws TagProcessingException {
		project_ = project;
		// Wraps the workspace project as a Java project so its raw classpath can be read and set
		// later.
		javaProject_ = JavaCore.create(project);
		ap_ = ap;
        if (!registered_) {
            //Type tag mappings
            ap.mapTypeTagToModel(this, "type-descriptor.platform-compiler-info", typeDescriptorTypeTagDataClass != null ? typeDescriptorTypeTagDataClass : (typeDescriptorTypeTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorTypeTagData")));
            ap.mapTypeTagToModel(this, "type-descriptor.aggregate-instance-td", typeDescriptorTypeTagDataClass != null ? typeDescriptorTypeTagDataClass : (typeDescriptorTypeTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorTypeTagData")));
            ap.mapTypeTagToModel(this, "type-descriptor.array-td-type", typeDescriptorTypeTagDataClass != null ? typeDescriptorTypeTagDataClass : (typeDescriptorTypeTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorTypeTagData")));
            ap.mapTypeTagToModel(this, "type-descriptor.type-bi-direction-string-td", typeDescriptorTypeTagDataClass != null ? typeDescriptorTypeTagDataClass : (typeDescriptorTypeTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorTypeTagData")));
            // The remaining three type tags map to BeanAnnotationTypeTagData, loaded once in the
            // same lazy way.
            ap.mapTypeTagToModel(this, "type-descriptor.multiple-output", beanAnnotationTypeTagDataClass != null ? beanAnnotationTypeTagDataClass : (beanAnnotationTypeTagDataClass =  load("com.ibm.adapter.j2c.codegen.BeanAnnotationTypeTagData")));
            ap.mapTypeTagToModel(this, "type-descriptor.message-buffer", beanAnnotationTypeTagDataClass != null ? beanAnnotationTypeTagDataClass : (beanAnnotationTypeTagDataClass =  load("com.ibm.adapter.j2c.codegen.BeanAnnotationTypeTagData")));
            ap.mapTypeTagToModel(this, "type-descriptor.child-class", beanAnnotationTypeTagDataClass != null ? beanAnnotationTypeTagDataClass : (beanAnnotationTypeTagDataClass =  load("com.ibm.adapter.j2c.codegen.BeanAnnotationTypeTagData")));


            //Method tag mappings
            ap.mapMethodTagToModel(this, "type-descriptor.aggregate-instance-td-method", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.simple-instance-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.array-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.string-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.bi-direction-string-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.external-decimal-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.packed-decimal-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.integer-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.float-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.binary-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.address-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.date-td", typeDescriptorMethodTagDataClass != null ? typeDescriptorMethodTagDataClass : (typeDescriptorMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.TypeDescriptorMethodTagData")));
            // The last four method tags map to BeanAnnotationMethodTagData.
            ap.mapMethodTagToModel(this, "type-descriptor.depending-on-control", beanAnnotationMethodTagDataClass != null ? beanAnnotationMethodTagDataClass : (beanAnnotationMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.BeanAnnotationMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.initial-value", beanAnnotationMethodTagDataClass != null ? beanAnnotationMethodTagDataClass : (beanAnnotationMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.BeanAnnotationMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.restriction", beanAnnotationMethodTagDataClass != null ? beanAnnotationMethodTagDataClass : (beanAnnotationMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.BeanAnnotationMethodTagData")));
            ap.mapMethodTagToModel(this, "type-descriptor.level88", beanAnnotationMethodTagDataClass != null ? beanAnnotationMethodTagDataClass : (beanAnnotationMethodTagDataClass =  load("com.ibm.adapter.j2c.codegen.BeanAnnotationMethodTagData")));

        	// Set only after every mapping succeeds, so if a class fails to load, the flag stays
        	// false and the next beginBuild retries the whole registration.
        	registered_ = true;
        }
	}
	
    /**
     * Static caches shared by all handler instances and filled lazily by the ternaries in
     * beginBuild; a null value means the class has not been loaded yet.
     */
    static Class typeDescriptorTypeTagDataClass, beanAnnotationTypeTagDataClass, typeDescriptorMethodTagDataClass, beanAnnotationMethodTagDataClass;
    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an Error that can leave beginBuild
     * even though that method declares only TagProcessingException.
     */
    private static Class load(String name){
    	try{
    		return Class.forName(name);
    	}catch(ClassNotFoundException cnfe){
    		throw new NoClassDefFoundError(cnfe.getMessage());
    	}
    }

	/* (non-Javadoc)
	 * @see com.ibm.ws.rd.annotations.core.AnnotationTagHandler#endBuild(org.eclipse.core.resources.IProject)
	 */
	public void endBuild(IProject project) throws TagProcessingException {
		// Remove the gen/src and gen folders when they are empty
		IPath genPath = javaProject_.getPath();
		// Project paths are workspace-relative, so a project at "/P" gives "/P/gen" here and
		// "/P/gen/src" on the next line.
		genPath = genPath.append("gen"); //$NON-NLS-1$
		IPath genSrcPath = genPath.append("src"); //$NON-NLS-1$
		IFolder genFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(genPath);
		IFolder genSrcFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(genSrcPath);
		// When gen does not exist, no cleanup is attempted, but the references below are still
		// released.
		if (genFolder.exists()) {
			try {
				// IF project is Free Form THEN not in classpath and directories will never be removed
				if (project.getNature("com.ibm.ws.rapiddeploy.core.WRDFreeFormNature") == null) { //$NON-NLS-1$
					IClasspathEntry[] cp = javaProject_.getRawClasspath();
					boolean genSrcFound = false;
					int numSourcePaths = 0;
					// Counts the source entries of the raw classpath and notes whether gen/src is
					// one of them.
					for (int i = 0; i < cp.length; i++) {
						if (cp[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
							numSourcePaths++;
							if (cp[i].getPath().equals(genSrcPath)) {
								genSrcFound = true;
							}
						}// End IF
					}// End For

					// Only clean up when gen/src is a source folder and not the only one
					if (numSourcePaths > 1 && genSrcFound) {
						if (genSrcFolder.exists()) { // IF gen/src does not exist theres nothing to check
							// members() lists only direct children, so gen/src is deleted (with
							// FORCE) and dropped from the classpath only when it has no files or
							// folders at all.
							IResource[] genSrcMembers = genSrcFolder.members();
							if (genSrcMembers == null || genSrcMembers.length == 0) {
								genSrcFolder.delete(IResource.FORCE, new NullProgressMonitor());
								removeFromClasspath(genSrcPath);
							}
						}
						// gen is checked after gen/src, so if gen held only an empty src that was
						// just deleted, gen is now empty and is removed too; removeFromClasspath
						// changes the classpath only if gen itself is a source entry.
						IResource[] genMembers = genFolder.members();
						if (genMembers == null || genMembers.length == 0){ 
							genFolder.delete(IResource.FORCE, new NullProgressMonitor()); 
							removeFromClasspath(genPath);
						}
					}	
				} // End IF
			} catch (CoreException exc) {
				// The CoreException is logged and rethrown as a TagProcessingException with the
				// original as cause; in that case the references below are not released.
				String message = MessageResource.instance().getString(
						"ERR_REMOVING_GEN_SRC_DIR", project.getName()); //$NON-NLS-1$
				IStatus status = new Status(IStatus.ERROR,
						"com.ibm.adapter.j2c.codegen", 0, message, exc); //$NON-NLS-1$
				CodegenPlugin.getDefault().getLog().log(status);
				TagProcessingException newExc =
					new TagProcessingException(message);
				newExc.initCause(exc);
				throw newExc;
			}
		}
		// Release memory
		ap_ = null;
		// Dropping these references means the next endBuild needs a fresh beginBuild to set
		// javaProject_ again.
		project_ = null;
		javaProject_ = null;
	}

	/**
	 * Removes path from the classpath
	 * @param path
	 * @throws TagProcessingException
	 */
	private void removeFromClasspath(IPath path) throws TagProcessingException {
		// Rebuilds the raw classpath without any source entry whose path equals the given path,
		// keeping all other entries in their original order.
		IClasspathEntry[] cp;
		try {
			cp = javaProject_.getRawClasspath();
			boolean found = false;
			ArrayList cpList = new ArrayList();
			for (int i = 0; i < cp.length; i++) {
				if (cp[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
					if (cp[i].getPath().equals(path)) {
						// Non-source entries with the same path are kept; only source entries are
						// matched.
						found = true;
					} else {
						cpList.add(cp[i]);
					}
				} else {
					cpList.add(cp[i]);
				}
			}
			// The classpath is written back only when a matching entry was removed, so an
			// unmatched path leaves the project unchanged.
			if (found) {
				IClasspathEntry[] newCp = new IClasspathEntry[cpList.size()];
				newCp = (IClasspathEntry[]) cpList.toArray(newCp);
				javaProject_.setRawClasspath(newCp, new NullProgressMonitor());
			}
		} catch (JavaModelException exc) {
			// Failures are logged with the path and project name and rethrown as
			// TagProcessingException carrying the cause, in the same way as endBuild.
			String message = MessageResource.instance().getString(
					"ERR_REMOVING_PATH_FROM_CLASSPATH", //$NON-NLS-1$
					path.toOSString(),
					javaProject_.getProject().getName());
			IStatus status = new Status(IStatus.ERROR,
					"com.ibm.adapter.j2c.codegen", 0, message, exc); //$NON-NLS-1$
			CodegenPlugin.getDefault().getLog().log(status);
			TagProcessingException newExc =
				new TagProcessingException(message);
			newExc.initCause(exc);
			throw newExc;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.rd.annotations.core.AnnotationTagHandler#beginResource(org.eclipse.core.resources.IResource)
	 */
	public void beginResource(IResource res) throws TagProcessingException {
		// Only files yield a compilation unit; for other resource types cu_ stays as endResource
		// or clean left it (null), so generateImplementation returns nothing.
		if (res.getType() == IResource.FILE) {
			cu_ = JavaCore.createCompilationUnitFrom((IFile)res);
		}
		
		// New caches for each resource keep tags from one file from reaching the generation for
		// another.
		propertyToTagDataMap_ = new HashMap();
		typeTagDataList_ = new ArrayList();
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.rd.annotations.core.AnnotationTagHandler#endResource(org.eclipse.core.resources.IResource)
	 */
	public void endResource(IResource res) throws TagProcessingException {		
		// Do not generate if one of the tag data is invalid
		boolean errorFound = false;
		// Method tags alone trigger nothing; at least one type tag must have been cached.
		if (!typeTagDataList_.isEmpty()) {
			for (Iterator iter = typeTagDataList_.iterator() ; iter.hasNext() ; ) {
				TypeTagData element = (TypeTagData)iter.next();
				// A single invalid type tag or method tag cancels generation for the whole
				// resource; the loops check every element without stopping early.
				if (!element.isValid()) {
					errorFound = true;
				}
			}
			for (Iterator iter = propertyToTagDataMap_.entrySet().iterator() ; iter.hasNext() ; ) {
				Map.Entry element = (Map.Entry)iter.next();
				ArrayList methodDataList = (ArrayList)element.getValue();
				for (Iterator iterator = methodDataList.iterator(); iterator.hasNext();) {
					MethodTagData methodElement = (MethodTagData) iterator.next();
					if (!methodElement.isValid()) {
						errorFound = true;
					}	
				}				
			}
			// If there were errors found we don't generate
			if(!errorFound){
				// Each returned resource is cast to IFile and reread as a compilation unit, so the
				// generator must return only Java files.
				List modifiedResources = generateImplementation();
				for (Iterator iter = modifiedResources.iterator(); iter.hasNext();) {

					IResource resource = (IResource) iter.next();
					try {
						ICompilationUnit compUnit = JavaCore.createCompilationUnitFrom((IFile)resource);
						IJavaElement parent = compUnit.getParent();
						// For a file Foo.java in package a.b, the steps below produce the
						// qualified name "a.b.Foo".
						String packageName = ""; //$NON-NLS-1$
						if (parent instanceof IPackageFragment) {
							packageName = ((IPackageFragment)parent).getElementName();
						}
						String className = compUnit.getElementName();
						// Strips the ".java" suffix from the unit name; names without it are used
						// unchanged.
						int index = className.lastIndexOf(".java");  //$NON-NLS-1$
						if (index != -1){
							className = className.substring(0, index);
						}
						String qualifiedName = packageName + "." + className;  //$NON-NLS-1$
						
						// create a Java Source containter                                                    
						JavaSourceContainer jsc = new JavaSourceContainer(qualifiedName, compUnit.getSource());
						// Marks the source for rebuild and sends the output to the folder of the
						// package fragment root returned by getSourcePackage, not to the file's
						// current location.
						jsc.setNeedsRebuild(true);
						IPackageFragmentRoot root = com.ibm.etools.marshall.codegen.common.CodegenUtil.getSourcePackage(compUnit.getJavaProject());
						IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(root.getPath());
                        jsc.setDestinationOverride(folder);
						// Passes the container to the processor; a JavaModelException from reading
						// the source stops processing of the remaining modified resources.
						ap_.generateResource(jsc);					
					} catch (JavaModelException exc) {
						// The error message names the file system location of the resource whose
						// source could not be read.
						String message = MessageResource.instance().getString(
								"ERR_RETRIEVING_JAVA_SOURCE", resource.getLocation().toOSString());//$NON-NLS-1$
						IStatus status = new Status(IStatus.ERROR,
								"com.ibm.adapter.j2c.codegen", 0, message, exc); //$NON-NLS-1$
						CodegenPlugin.getDefault().getLog().log(status);
						TagProcessingException newExc =
							new TagProcessingException(message);
						newExc.initCause(exc);
						throw newExc;
					}
				}
			}
		}
		
		// Only the compilation unit and type declaration are reset here; the caches are replaced
		// by the next beginResource.
		cu_ = null;
		typeDecl_ = null;
	}
	
	/**
	 * Process the tag found.
	 * Caches the tag data so that it can be used to generate implementation later.
	 * 
	 * @param methodTagData tag that was found
	 * @param res resource that contained the tag
	 * @throws TagProcessingException
	 */
	public void handleTag(MethodTagData methodTagData, IResource res) throws TagProcessingException {
		
	    
		// Cache property info for use later when generating logic
		String methodName = methodTagData.getMethodName();
		
		// Getters are keyed by their property name, with the "get" prefix stripped
		String key = methodName;
		// Example: "getAmount" gives the key "Amount", while "setAmount" or "isValid" keep their
		// full names, because only the "get" prefix is removed and the match is case-sensitive.
		if ( methodName.startsWith( "get" ) ) //$NON-NLS-1$
			key = methodName.substring(3);

		// Cache all method tag data for the same key together
		List methodDataList = (List)propertyToTagDataMap_.get(key);
		// The first tag for a key creates its list, and later tags on the same key are appended,
		// so several tags on one getter stay grouped in order.
		if (methodDataList == null) {
			methodDataList = new ArrayList();
			propertyToTagDataMap_.put(key, methodDataList);
		}
		methodDataList.add(methodTagData);
	}
	
	/**
	 * Process the tag found.
	 * Field level tags are ignored.
	 * 
	 * @param fieldTagData tag that was found
	 * @param res resource that contained the tag
	 * @throws TagProcessingException
	 */
	public void handleTag(FieldTagData fieldTagData, IResource res) throws TagProcessingException {
		// Field level tags are not being used by this processor at this point in time.
		return;
	}
	
	/**
	 * Process the tag found.
	 * Caches the tag data so that it can be used to generate implementation later.
	 * 
	 * @param typeTagData tag that was found
	 * @param res resource that contained the tag
	 * @throws TagProcessingException
	 */
	public void handleTag(TypeTagData typeTagData, IResource res) throws TagProcessingException {
		// Cache type tag data for use later to generate logic
		typeTagDataList_.add(typeTagData);
		// Only the first type tag supplies the declaration; later type tags in the same resource
		// are only added to the list.
		if (typeDecl_ == null) {
			typeDecl_ = typeTagData.getTypeDeclaration();
		}
	}

	/**
	 * Generate the implementation for the cached objects.
	 * @throws TagProcessingException
	 */
	private List generateImplementation() throws TagProcessingException {
		List modifiedResources = new ArrayList();
		
		// Without a compilation unit, an empty list is returned, and endResource then has nothing
		// to emit.
		if (cu_ == null) {
			return modifiedResources;
		}
		
		// The adapter receives the unit, the declaration and both caches, and returns the
		// resources it changed.
		if (cu_ != null && typeDecl_ != null && !typeTagDataList_.isEmpty()) {
			DataBindingImplementationGenerationAdapter adaptor = 
				new DataBindingImplementationGenerationAdapter(cu_, typeDecl_, typeTagDataList_, propertyToTagDataMap_);
			modifiedResources = adaptor.generate();
		}
		return modifiedResources;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ws.rd.annotations.core.AnnotationTagHandler#clean(org.eclipse.core.resources.IProject)
	 */
	public void clean(IProject project) throws TagProcessingException {
		// Get rid of cached data
		cu_ = null;
		ap_ = null;
		project_ = null;
		javaProject_ = null;
		propertyToTagDataMap_ = null;
		typeTagDataList_ = null;
		typeDecl_ = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.rd.annotations.core.AnnotationTagHandler#isInterrestedProject(org.eclipse.core.resources.IProject)
	 */
	public boolean isInterrestedProject(IProject project) {
		// Always reports that no other project is of interest.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.rd.annotations.core.AnnotationTagHandler#getInterrestedProjects(org.eclipse.core.resources.IProject)
	 */
	public List getInterrestedProjects(IProject project) {
		// Returns the shared immutable empty list, so callers must not add to it.
		return Collections.EMPTY_LIST;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.rd.annotations.core.AnnotationTagHandler#generatedResourceDeleted(org.eclipse.core.resources.IFile, org.eclipse.core.resources.IResource)
	 */
	public void generatedResourceDeleted(IFile generatedFile, IResource parentResource) {
		//Do nothing
		return;
	}
}
