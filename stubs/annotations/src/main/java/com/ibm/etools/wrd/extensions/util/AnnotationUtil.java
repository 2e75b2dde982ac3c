/*
 * Stand-in for the dynamic-model utilities (com.ibm.etools.wrd.extensions, not served). Doclet objects
 * live in EAnnotations of an EClass that stands for a Java class (named by its qualified name) and of
 * EOperations that stand for its methods; each of those carries a "java" EAnnotation with the Java
 * element's handle. This class finds the resource and Java element of a doclet, keeps the links
 * between doclet objects and the model objects built from them, sets problem markers at a doclet's
 * tag, and keeps per-project model resources ("meta resources"). The links live for the session,
 * so a model resource is built afresh in each session (from the doclets of its first build) and
 * saved into the project's working location after each transformation.
 */
package com.ibm.etools.wrd.extensions.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;

public class AnnotationUtil {

	public static final AnnotationUtil INSTANCE = new AnnotationUtil();

	/** Source of the EAnnotation that ties an EClass or EOperation to its Java element. */
	public static final String JAVA_SOURCE = "java"; //$NON-NLS-1$
	public static final String HANDLE = "handle"; //$NON-NLS-1$
	public static final String RESOURCE = "resource"; //$NON-NLS-1$
	static final String DOCLET_LINE = "docletLine"; //$NON-NLS-1$

	private final Map docletToModel = new WeakHashMap();
	private final Map modelToDoclets = new WeakHashMap();
	private final Map docletLines = new WeakHashMap();
	private final Map resourceSets = new HashMap();

	protected AnnotationUtil() {
	}

	// ---- doclet <-> model links

	public synchronized void link(EObject doclet, EObject model) {
		unlink(doclet);
		docletToModel.put(doclet, model);
		List doclets = (List) modelToDoclets.get(model);
		if (doclets == null)
			modelToDoclets.put(model, doclets = new ArrayList(1));
		doclets.add(doclet);
	}

	public synchronized void unlink(EObject doclet) {
		EObject model = (EObject) docletToModel.remove(doclet);
		if (model != null) {
			List doclets = (List) modelToDoclets.get(model);
			if (doclets != null) {
				doclets.remove(doclet);
				if (doclets.isEmpty())
					modelToDoclets.remove(model);
			}
		}
	}

	/** Moves the link of a doclet object to the object that replaces it in a later build. */
	public synchronized void relink(EObject oldDoclet, EObject newDoclet) {
		EObject model = (EObject) docletToModel.get(oldDoclet);
		if (model != null) {
			unlink(oldDoclet);
			link(newDoclet, model);
		}
	}

	/** The model object built from the doclet object, or null. */
	public synchronized Object getModelObject(EObject doclet) {
		return doclet == null ? null : docletToModel.get(doclet);
	}

	/** The doclet objects the model object was built from (empty when none). */
	public synchronized List getDocletObjects(EObject model) {
		List doclets = (List) modelToDoclets.get(model);
		return doclets == null ? new ArrayList() : new ArrayList(doclets);
	}

	// ---- doclet -> Java

	public void setDocletLine(EObject doclet, int line) {
		synchronized (docletLines) {
			docletLines.put(doclet, new Integer(line));
		}
	}

	public int getDocletLine(EObject doclet) {
		synchronized (docletLines) {
			Integer line = (Integer) docletLines.get(doclet);
			return line == null ? -1 : line.intValue();
		}
	}

	/** The EClass or EOperation whose EAnnotation holds the doclet object. */
	public EModelElement getAnnotatedElement(EObject doclet) {
		for (EObject o = doclet; o != null; o = o.eContainer()) {
			if (o instanceof EAnnotation)
				return ((EAnnotation) o).getEModelElement();
		}
		return null;
	}

	public IJavaElement getJavaElementFromDoclet(EObject doclet) {
		EModelElement element = getAnnotatedElement(doclet);
		String handle = element == null ? null : getDetail(element, HANDLE);
		return handle == null ? null : JavaCore.create(handle);
	}

	public IResource getResourceFromDoclet(EObject doclet) {
		EModelElement element = getAnnotatedElement(doclet);
		if (element instanceof EOperation)
			element = ((EOperation) element).getEContainingClass();
		String path = element == null ? null : getDetail(element, RESOURCE);
		return path == null ? null : org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().findMember(path);
	}

	private static String getDetail(EModelElement element, String key) {
		EAnnotation java = element.getEAnnotation(JAVA_SOURCE);
		return java == null ? null : java.getDetails().get(key);
	}

	/** True when the class, one of its operations or attributes has doclet objects of the source. */
	public boolean hasAnyEAnnotationsForDoclet(EClass eClass, String source) {
		if (eClass == null)
			return false;
		List elements = new ArrayList();
		elements.add(eClass);
		elements.addAll(eClass.getEOperations());
		elements.addAll(eClass.getEAttributes());
		for (Iterator i = elements.iterator(); i.hasNext();) {
			EAnnotation a = ((EModelElement) i.next()).getEAnnotation(source);
			if (a != null && !a.getContents().isEmpty())
				return true;
		}
		return false;
	}

	// ---- markers at a doclet's tag

	public void createDocletErrorMarker(String markerType, String message, EObject doclet) {
		createMarker(markerType, message, IMarker.SEVERITY_ERROR, doclet);
	}

	public void createDocletWarningMarker(String markerType, String message, EObject doclet) {
		createMarker(markerType, message, IMarker.SEVERITY_WARNING, doclet);
	}

	private void createMarker(String markerType, String message, int severity, EObject doclet) {
		IResource resource = getResourceFromDoclet(doclet);
		if (resource == null || !resource.exists())
			return;
		try {
			IMarker marker = resource.createMarker(markerType);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
			int line = getDocletLine(doclet);
			if (line > 0)
				marker.setAttribute(IMarker.LINE_NUMBER, line);
			marker.setAttribute(DOCLET_LINE, line);
		} catch (CoreException e) {
			// the resource went away; nothing to mark
		}
	}

	/** Deletes the markers of the type that were set at the doclet's tag. */
	public void deleteMarkers(String markerType, EObject doclet) {
		IResource resource = getResourceFromDoclet(doclet);
		if (resource == null || !resource.exists())
			return;
		try {
			IMarker[] markers = resource.findMarkers(markerType, true, IResource.DEPTH_ZERO);
			int line = getDocletLine(doclet);
			for (int i = 0; i < markers.length; i++) {
				if (markers[i].getAttribute(DOCLET_LINE, -2) == line)
					markers[i].delete();
			}
		} catch (CoreException e) {
			// the resource went away; nothing to delete
		}
	}

	// ---- per-project model resources

	/**
	 * The model resource named by uri for the project, placed in the project's working location for
	 * the bundle and created empty on first use in the session. The resource factory is the one
	 * registered for the name's extension.
	 */
	public Resource getOrCreateMetaResource(URI uri, IProject project, Bundle bundle) throws IOException {
		File file = project.getWorkingLocation(bundle.getSymbolicName()).append(uri.toString()).toFile();
		URI fileURI = URI.createFileURI(file.getAbsolutePath());
		ResourceSet set;
		synchronized (resourceSets) {
			set = (ResourceSet) resourceSets.get(project.getName());
			if (set == null)
				resourceSets.put(project.getName(), set = new ResourceSetImpl());
		}
		Resource resource = set.getResource(fileURI, false);
		if (resource == null) {
			resource = set.createResource(fileURI);
			if (resource == null)
				throw new IOException("No resource factory for " + uri); //$NON-NLS-1$
		}
		return resource;
	}

	/** Saves the project's model resources. */
	public void saveMetaResources(IProject project) {
		ResourceSet set;
		synchronized (resourceSets) {
			set = (ResourceSet) resourceSets.get(project.getName());
		}
		if (set == null)
			return;
		for (Iterator i = new ArrayList(set.getResources()).iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			try {
				new File(resource.getURI().toFileString()).getParentFile().mkdirs();
				resource.save(null);
			} catch (IOException e) {
				// kept in memory for this session
			}
		}
	}
}
