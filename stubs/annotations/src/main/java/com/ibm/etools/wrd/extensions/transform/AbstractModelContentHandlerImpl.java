/*
 * Stand-in for the dynamic-model content handler base (com.ibm.etools.wrd.extensions, not served). An
 * AnnotationModelTransformer hands it the doclet objects of a build that were added (state 0),
 * removed (state 1) or changed; the subclass updates its own model and marks the model objects it
 * created, changed or deleted. The doclet-to-model links are kept by AnnotationUtil.
 */
package com.ibm.etools.wrd.extensions.transform;

import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractModelContentHandlerImpl {

	public static final int ADDED = 0;
	public static final int REMOVED = 1;

	protected IProject project;

	/** ADDED or REMOVED while a doclet object is handed to delegatedDoSwitch. */
	protected int state = ADDED;

	/** The Java class (named by its qualified name) whose doclets are being handed on. */
	protected EClass currentClass;

	private AnnotationModelTransformer transformer;
	private final Set dirty = new LinkedHashSet();
	private final Set deleted = new LinkedHashSet();

	public AbstractModelContentHandlerImpl(IProject project) {
		this.project = project;
	}

	public void startModel(AnnotationModelTransformer transformer) {
		this.transformer = transformer;
		dirty.clear();
		deleted.clear();
	}

	public void endModel() {
	}

	protected AnnotationModelTransformer getTransformer() {
		return transformer;
	}

	/** Packages whose doclet objects this handler takes; empty means all. */
	protected Set getInitialInterestingPackages() {
		return Collections.EMPTY_SET;
	}

	protected abstract Object delegatedDoSwitch(EObject docletObject);

	/** Called for a doclet object whose attributes changed; the list holds FeatureChanges. */
	protected void doProcessUpdatedFeatures(EObject docletObject, List featureChanges) {
	}

	protected String getIDValue(EObject eObject) {
		return null;
	}

	/**
	 * Hands one added doclet object on; the model object returned is linked to it.
	 */
	Object doSwitch(EObject docletObject, int newState) {
		state = newState;
		Object result = delegatedDoSwitch(docletObject);
		if (newState == ADDED && result instanceof EObject)
			AnnotationUtil.INSTANCE.link(docletObject, (EObject) result);
		return result;
	}

	boolean isInteresting(EObject docletObject) {
		Set packages = getInitialInterestingPackages();
		return packages == null || packages.isEmpty() || packages.contains(docletObject.eClass().getEPackage());
	}

	void setCurrentClass(EClass javaClass) {
		currentClass = javaClass;
	}

	protected void markNew(EObject modelObject) {
		markDirty(modelObject);
	}

	protected void markDirty(EObject modelObject) {
		if (modelObject != null && !deleted.contains(modelObject))
			dirty.add(modelObject);
	}

	protected void markForDeletion(EObject modelObject) {
		if (modelObject != null) {
			dirty.remove(modelObject);
			deleted.add(modelObject);
		}
	}

	/** The model objects created or changed in this transformation, in the order marked. */
	public Collection getDirtyModelObjects() {
		return new ArrayList(dirty);
	}

	public Collection getDeletedModelObjects() {
		return new ArrayList(deleted);
	}
}
