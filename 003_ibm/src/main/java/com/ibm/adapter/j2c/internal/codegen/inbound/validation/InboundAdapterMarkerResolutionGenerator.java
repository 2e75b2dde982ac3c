package com.ibm.adapter.j2c.internal.codegen.inbound.validation;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

/**
 * The quick fixes of the inbound adapter validator's markers: the annotation the marker's target
 * names is restored, or the changed @Local annotation is set back to the implemented interface.
 */
public class InboundAdapterMarkerResolutionGenerator implements IMarkerResolutionGenerator2 {

	public boolean hasResolutions(IMarker marker) {
		// Both queries use the same lookup, so a marker reported as having a resolution always
		// gets exactly one.
		return resolution(marker) != null;
	}

	public IMarkerResolution[] getResolutions(IMarker marker) {
		IMarkerResolution resolution = resolution(marker);
		return resolution == null ? new IMarkerResolution[0] : new IMarkerResolution[] { resolution };
	}

	private static IMarkerResolution resolution(IMarker marker) {
		// A marker without a target gets no resolution. A marker without a trigger also gets none,
		// unless its target is Local.
		String target = marker.getAttribute(InboundAdapterValidator.VALIDATION_TARGET, null);
		String trigger = marker.getAttribute(InboundAdapterValidator.VALIDATION_TRIGGER, null);
		// @Local is checked before the trigger rule below. A changed annotation is set back, and
		// any other trigger, even none, gets the remove resolution.
		if ("Local".equals(target)) //$NON-NLS-1$
			return InboundAdapterValidator.VALIDATION_TRIGGER_ANNOTATION_CHANGED.equals(trigger)
					? (IMarkerResolution) new LocalAnnotationChangeProblemResolution()
					: new LocalAnnotationRemoveProblemResolution();
		// Every other target has a resolution only when its annotation was removed.
		if (!InboundAdapterValidator.VALIDATION_TRIGGER_ANNOTATION_REMOVED.equals(trigger))
			return null;
		if ("Stateless".equals(target)) //$NON-NLS-1$
			return new StatelessAnnotationRemoveProblemResolution();
		if ("MessageDriven".equals(target)) //$NON-NLS-1$
			return new MessageDrivenAnnotationRemoveProblemResolution();
		if ("EJB".equals(target)) //$NON-NLS-1$
			return new EJBAnnotationRemoveProblemResolution();
		if ("PostConstruct".equals(target)) //$NON-NLS-1$
			return new PostConstructAnnotationRemoveProblemResolution();
		if ("PreDestroy".equals(target)) //$NON-NLS-1$
			return new PreDestroyAnnotationRemoveProblemResolution();
		return null;
	}
}
