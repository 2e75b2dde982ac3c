/*
 * Registers the J2C doclet tag sets and, at the end of each build, turns the doclet annotations of
 * the resources processed in that build into a model for the outbound generator. doBeginBuild
 * resets the resource list, doBeginResource appends to it, and doEndBuild reads it, so that call
 * order is required. What doEndBuild passes to generate depends on the generator's generation
 * parameter: scope tags, tags with their contents, transformer-produced objects grouped by
 * resource, or the EClass itself. Scope tags are validated before each generation.
 */
package com.ibm.adapter.j2c.internal.taghandlers;

import com.ibm.adapter.annotationgenerator.IGenerator;
import com.ibm.adapter.j2c.internal.CodegenPlugin;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletCodeAssist;
import com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletValidator;
import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.adapter.j2c.internal.codegen.outbound.J2COutboundGenerator;
import com.ibm.zcc.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler;
import com.ibm.zcc.etools.wrd.extensions.dynamic.model.DynamicModelTagSetRegistrationOptions;
import com.ibm.zcc.etools.wrd.extensions.transform.AbstractModelContentHandlerImpl;
import com.ibm.zcc.ws.rd.annotations.core.IAnnotationProcessor;
import com.ibm.zcc.ws.rd.annotations.core.TagProcessingException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;

/**
 * This is the dynamic tag handler for the J2C Doclet tags. It maps the tags to the Doclet model and
 * defines the entry point for the code generators.
 */
public class J2CDynamicTagHandler extends DynamicModelAnnotationTagHandler {
	/**
	 * Holds each resource begun in the current build, in order; a resource begun twice appears
	 * twice and is then generated twice.
	 */
	private List resourcesProcessed = new ArrayList();

	public static final String MARKER_ID = "com.ibm.adapter.j2c.codegen.J2CProblemMarker";

	// Constants for scopes
	static final String J2C_TYPE_TAGS = "J2CTypeTags";

	static final String J2C_METHOD_TAGS = "J2CMethodTags";

	static final String META_URI = "annotations.j2c_model";

	/**
	 * Construct dynamic tag handler and register base scope tag set
	 */
	public J2CDynamicTagHandler() {
		super();
		// scope 1 holds the type tags, scope 0 the method tags
		DynamicModelTagSetRegistrationOptions options = new DynamicModelTagSetRegistrationOptions(J2CDocletPackage.eINSTANCE);
		options.setTypeName(1, J2C_TYPE_TAGS);
		options.setTypeName(0, J2C_METHOD_TAGS);
		options.setAttributeValuesHelper(new J2CDocletCodeAssist());
		// Registration comes last so that it sees both scope type names and the attribute values
		// helper set above.
		registerTags(options);
	}

	/**
	 * getEAnnotationSource - Specify the source for related eannotations.
	 */
	protected String getEAnnotationSource() {
		// doEndBuild passes the same string as the source filter to AnnotationUtil, so only
		// annotations carrying exactly this source are collected.
		return "com.ibm.adapter.j2c.codegen";
	}

	/* (non-Javadoc)
	 * @see com.ibm.zcc.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandler#doBeginBuild(com.ibm.zcc.ws.rd.annotations.core.IAnnotationProcessor, org.eclipse.core.resources.IProject)
	 */
	@Override
	protected void doBeginBuild(IAnnotationProcessor ap, IProject project) {
		super.doBeginBuild(ap, project);
		// A fresh list keeps resources from an earlier build from being generated again.
		resourcesProcessed = new ArrayList();
	}

	@Override
	protected void doBeginResource(IResource res) throws TagProcessingException {
		super.doBeginResource(res);
		resourcesProcessed.add(res);
	}

	/**
	 * Process each resource that was found to have relevant doclets and invoke relevant methods for
	 * generator based upon model info.
	 */
	@Override
	protected void doEndBuild(IProject project) {
		super.doEndBuild(project);
		IGenerator generator = new J2COutboundGenerator();
		AbstractModelContentHandlerImpl handler = null;

		// Only mode 3 loads a transformer; its class name comes from getModelTransformer and is
		// loaded, uninitialised, through the generator's class loader.
		if (generator.getGenerationParameter() == 3) {
			try {
				Class handlerClass = Class.forName(generator.getModelTransformer(), false, generator.getClass().getClassLoader());
				if (AbstractModelContentHandlerImpl.class.isAssignableFrom(handlerClass)) {
					// getConstructor throws if there is no public constructor taking an IProject;
					// the catch below logs it, leaving handler null.
					Constructor constructor = handlerClass.getConstructor(new Class[] { IProject.class });
					handler = (AbstractModelContentHandlerImpl) constructor.newInstance(new Object[] { getCurrentProject() });
					transformAll(handler);
				}
			}
			catch (Exception e) {
				// If transformAll itself throws, handler is already assigned, so the grouping of
				// dirty objects below still runs.
				IStatus status = new Status(IStatus.WARNING, "com.ibm.adapter.j2c.codegen", 0, NLS.bind(MessageResource.ERR_ANNOTATION_HANDLER_NOT_FOUND, generator.getModelTransformer()), e);
				CodegenPlugin.getDefault().getLog().log(status);
			}
		}

		// Maps each resource to the dirty model objects whose doclets came from it; only mode 3
		// reads it.
		HashMap resourceModels = new HashMap(5);
		// Under generation parameter 3 nothing is generated for any resource without a handler.
		if (handler == null && generator.getGenerationParameter() == 3) {
			IStatus status = new Status(IStatus.WARNING, "com.ibm.adapter.j2c.codegen", 0, NLS.bind(MessageResource.ERR_ANNOTATION_HANDLER_NOT_FOUND, generator.getModelTransformer()), null);
			CodegenPlugin.getDefault().getLog().log(status);
			return;
		}
		// Without a handler the iteration is empty, so resourceModels stays empty.
		for (Iterator dirty = handler == null ? Collections.EMPTY_LIST.iterator() : handler.getDirtyModelObjects().iterator(); dirty.hasNext();) {
			EObject o = (EObject) dirty.next();
			List docletObjects = com.ibm.zcc.etools.wrd.extensions.util.AnnotationUtil.INSTANCE.getDocletObjects(o);
			if (docletObjects != null) {
				boolean added = false;
				// The added flag stops at the first doclet object that yields a resource, so each
				// dirty object goes into at most one list; with doclets A (no resource) and B
				// (resource R), the object is filed once under R.
				for (Iterator dObjects = docletObjects.iterator(); !added && dObjects.hasNext();) {
					EObject dObj = (EObject) dObjects.next();
					IResource resource = com.ibm.zcc.etools.wrd.extensions.util.AnnotationUtil.INSTANCE.getResourceFromDoclet(dObj);
					if (resource != null) {
						List l = (List) resourceModels.get(resource);
						if (l == null) {
							l = new ArrayList(5);
							resourceModels.put(resource, l);
						}
						l.add(o);
						added = true;
					}
				}
			}
		}

		for (Iterator resources = resourcesProcessed.iterator(); resources.hasNext();) {
			IResource cr = (IResource) resources.next();
			// The resource is turned into its Java element and cast to a compilation unit; its
			// primary type is what the model is built from.
			IType type = ((ICompilationUnit) JavaCore.create(cr)).findPrimaryType();
			if (type != null && generator != null) {
				EClass eclass = getJavaClass(type);
				Object model = null;
				// Types with no annotation for this source are skipped entirely: no validation and
				// no generation.
				if (com.ibm.zcc.etools.wrd.extensions.util.AnnotationUtil.INSTANCE.hasAnyEAnnotationsForDoclet(eclass, getEAnnotationSource())) {
					// Mode 1 passes the scope tags, mode 2 each tag followed by its direct
					// contents, mode 3 the dirty objects filed under this resource, and any other
					// value the EClass.
					switch (generator.getGenerationParameter()) {
						case 1 :
							model = AnnotationUtil.getDoctletScopeTags(eclass, getEAnnotationSource());
							break;
						case 2 :
							model = AnnotationUtil.getDoctletModelElements(eclass, getEAnnotationSource());
							break;
						case 3 :
							model = resourceModels.get(cr);
							break;
						default :
							model = eclass;
							break;
					}
					// Validation visits every scope tag whatever the mode, before generation; its
					// outcome does not stop generate below.
					J2CDocletValidator validator = new J2CDocletValidator(JavaCore.create(project));
					for (Iterator itr = AnnotationUtil.getDoctletScopeTags(eclass, getEAnnotationSource()).iterator(); itr.hasNext();) {
						J2CDocletObject o = (J2CDocletObject) itr.next();
						o.accept(validator);
					}
					// In mode 3 model is null when no dirty object was filed under this resource;
					// a warning is then logged instead of generating.
					if (model != null) {
						generator.generate(type.getResource(), model);
					}
					else {
						IStatus status = new Status(IStatus.WARNING, "com.ibm.adapter.j2c.codegen", 0, MessageResource.ERR_MODEL_NOT_FOUND, null);
						CodegenPlugin.getDefault().getLog().log(status);
					}
				}
			}
		}
	}

	/**
	 * getUniqueStructuralFeature - This is the structural feature that represents a unique value to
	 * the model. This is used by dynamic tag handler to determine if there is a uniqueness clash to
	 * the annotation
	 */
	@Override
	protected EStructuralFeature getUniqueStructuralFeature(EClassifier docletType) {
		// The listed classifier IDs fall into two groups: the first is kept unique by the Property
		// name feature, the second by the ClassType class feature; any other ID defers to the
		// superclass.
		switch (docletType.getClassifierID()) {
			case 4 :
			case 5 :
			case 9 :
			case 10 :
			case 17 :
				return J2CDocletPackage.eINSTANCE.getProperty_Name();
			case 6 :
			case 7 :
			case 11 :
			case 12 :
			case 18 :
				return J2CDocletPackage.eINSTANCE.getClassType_Class();

		}
		return super.getUniqueStructuralFeature(docletType);
	}

	protected String getMetaBundleName() {
		String name = "com.ibm.adapter.j2c.codegen";
		return name;
	}

	protected URI getMetaURI() {
		return URI.createURI(META_URI);
	}

	/**
	 * Always returns an empty list, whatever project is passed.
	 */
	public List getInterrestedProjects(IProject project) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Always false, so no project is reported as interested.
	 */
	public boolean isInterrestedProject(IProject project) {
		return false;
	}
}
