/*
 * Stand-in for the dynamic-model transformer (com.ibm.etools.wrd.extensions, not served): hands the
 * doclet changes of one build to a content handler, class by class - added doclets parents first,
 * changed doclets with their feature changes, removed doclets children first - and saves the model
 * resources the handler opened through AnnotationUtil.getOrCreateMetaResource.
 */
package com.ibm.etools.wrd.extensions.transform;

import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class AnnotationModelTransformer {

	/** The doclet changes of one Java class. */
	public static class ClassChanges {
		final EClass javaClass;
		final List added = new ArrayList();
		final List changed = new ArrayList(); // EObject[] {old, new}, List featureChanges
		final List changes = new ArrayList();
		final List removed = new ArrayList();

		public ClassChanges(EClass javaClass) {
			this.javaClass = javaClass;
		}

		public void added(EObject doclet) {
			added.add(doclet);
		}

		public void changed(EObject oldDoclet, EObject newDoclet, List featureChanges) {
			changed.add(new EObject[] { oldDoclet, newDoclet });
			changes.add(featureChanges);
		}

		public void removed(EObject doclet) {
			removed.add(doclet);
		}
	}

	private final IProject project;

	public AnnotationModelTransformer(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public void transform(AbstractModelContentHandlerImpl handler, List classChanges) {
		handler.startModel(this);
		List removedDoclets = new ArrayList();
		for (Iterator i = classChanges.iterator(); i.hasNext();) {
			ClassChanges c = (ClassChanges) i.next();
			handler.setCurrentClass(c.javaClass);
			for (Iterator d = c.added.iterator(); d.hasNext();) {
				EObject doclet = (EObject) d.next();
				if (handler.isInteresting(doclet) && AnnotationUtil.INSTANCE.getModelObject(doclet) == null)
					handler.doSwitch(doclet, AbstractModelContentHandlerImpl.ADDED);
			}
			for (int k = 0; k < c.changed.size(); k++) {
				EObject[] pair = (EObject[]) c.changed.get(k);
				AnnotationUtil.INSTANCE.relink(pair[0], pair[1]);
				List featureChanges = (List) c.changes.get(k);
				if (!featureChanges.isEmpty() && handler.isInteresting(pair[1]))
					handler.doProcessUpdatedFeatures(pair[1], featureChanges);
			}
			for (int k = c.removed.size() - 1; k >= 0; k--) {
				EObject doclet = (EObject) c.removed.get(k);
				if (handler.isInteresting(doclet) && AnnotationUtil.INSTANCE.getModelObject(doclet) != null) {
					handler.state = AbstractModelContentHandlerImpl.REMOVED;
					handler.delegatedDoSwitch(doclet);
					removedDoclets.add(doclet);
				}
			}
		}
		handler.endModel();
		for (Iterator i = removedDoclets.iterator(); i.hasNext();)
			AnnotationUtil.INSTANCE.unlink((EObject) i.next());
		AnnotationUtil.INSTANCE.saveMetaResources(project);
	}
}
