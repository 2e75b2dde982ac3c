/*
 * Stand-in for the Java 5 annotations framework's trigger listener (com.ibm.etools.annotations.core,
 * not served): a listener is told when an annotation of a Java element was added, changed or
 * removed, and of the elements such a change affects. Listeners are registered on the extension point
 * adapter.stubs.annotations.triggerAnnotationListeners (told by standin.annotations.TriggerAnnotationParticipant).
 */
package com.ibm.etools.annotations.core.api;

import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;

public abstract class TriggerAnnotationListener {

	public abstract void annotationAdded(IAnnotation annotation);

	public abstract void annotationChanged(IAnnotation annotation);

	public abstract void annotationRemoved(IAnnotation annotation);

	public abstract void affectedElement(IJavaElement affectedElement, IJavaElementDelta delta, String annotationName);
}
