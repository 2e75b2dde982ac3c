/*
 * The stand-in Java 5 annotations framework's trigger (com.ibm.etools.annotations.core, not served):
 * a participant in the Java builder that, for each source file the builder compiles, compares the
 * annotations of its types, fields and methods with the ones the file had at its previous build in
 * the session, and tells the trigger annotation listeners registered for an annotation's name
 * (extension point adapter.stubs.annotations.triggerAnnotationListeners, matched on the simple name)
 * that it was removed, added or changed (other source text). A file met for the first time reports
 * all its annotations as added. A removed annotation is handed over as the handle it had, which no
 * longer exists.
 */
package standin.annotations;

import com.ibm.etools.annotations.core.api.TriggerAnnotationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.compiler.BuildContext;
import org.eclipse.jdt.core.compiler.CompilationParticipant;

public class TriggerAnnotationParticipant extends CompilationParticipant {

	public static final String LISTENERS_POINT = AnnotationProcessor.PLUGIN_ID + ".triggerAnnotationListeners"; //$NON-NLS-1$

	private static final int ADDED = 0, CHANGED = 1, REMOVED = 2;

	/** annotation name -> listeners registered for it */
	private static Map listeners;
	/** file path -> (annotation handle identifier -> { annotation, source }) at its last build */
	private static final Map STATES = new HashMap();

	public boolean isActive(IJavaProject project) {
		return true;
	}

	public void buildStarting(BuildContext[] files, boolean isBatch) {
		for (int i = 0; i < files.length; i++) {
			IJavaElement unit = JavaCore.create(files[i].getFile());
			if (!(unit instanceof ICompilationUnit))
				continue;
			try {
				Map now = annotations((ICompilationUnit) unit);
				Map before;
				synchronized (STATES) {
					before = (Map) STATES.put(files[i].getFile().getFullPath(), now);
				}
				compare(before == null ? Collections.EMPTY_MAP : before, now);
			} catch (JavaModelException e) {
				AnnotationProcessor.log(e.getStatus());
			}
		}
	}

	/** The annotations of the unit's types and of their fields and methods. */
	private static Map annotations(ICompilationUnit unit) throws JavaModelException {
		Map map = new LinkedHashMap();
		IType[] types = unit.getAllTypes();
		for (int i = 0; i < types.length; i++) {
			add(map, types[i]);
			IJavaElement[] members = types[i].getChildren();
			for (int j = 0; j < members.length; j++)
				if (members[j].getElementType() == IJavaElement.FIELD || members[j].getElementType() == IJavaElement.METHOD)
					add(map, (IAnnotatable) members[j]);
		}
		return map;
	}

	private static void add(Map map, IAnnotatable element) throws JavaModelException {
		IAnnotation[] annotations = element.getAnnotations();
		for (int i = 0; i < annotations.length; i++)
			map.put(annotations[i].getHandleIdentifier(), new Object[] { annotations[i], annotations[i].getSource() });
	}

	private static void compare(Map before, Map now) {
		for (Iterator i = before.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			if (!now.containsKey(entry.getKey()))
				fire(REMOVED, (IAnnotation) ((Object[]) entry.getValue())[0]);
		}
		for (Iterator i = now.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			Object[] current = (Object[]) entry.getValue();
			Object[] previous = (Object[]) before.get(entry.getKey());
			if (previous == null)
				fire(ADDED, (IAnnotation) current[0]);
			else if (current[1] == null ? previous[1] != null : !current[1].equals(previous[1]))
				fire(CHANGED, (IAnnotation) current[0]);
		}
	}

	private static void fire(final int kind, final IAnnotation annotation) {
		String name = annotation.getElementName();
		List list = (List) listeners().get(name.substring(name.lastIndexOf('.') + 1));
		for (int i = 0; list != null && i < list.size(); i++) {
			final TriggerAnnotationListener listener = (TriggerAnnotationListener) list.get(i);
			SafeRunner.run(new ISafeRunnable() {
				public void run() {
					if (kind == ADDED)
						listener.annotationAdded(annotation);
					else if (kind == CHANGED)
						listener.annotationChanged(annotation);
					else
						listener.annotationRemoved(annotation);
				}

				public void handleException(Throwable e) {
					AnnotationProcessor.log(e);
				}
			});
		}
	}

	/**
	 * The listeners of the extension point, one instance each:
	 * &lt;listener class="..."&gt;&lt;triggerAnnotation name="..."/&gt;...&lt;/listener&gt;.
	 */
	private static synchronized Map listeners() {
		if (listeners == null) {
			listeners = new HashMap();
			IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(LISTENERS_POINT);
			for (int i = 0; i < elements.length; i++) {
				try {
					Object listener = elements[i].createExecutableExtension("class"); //$NON-NLS-1$
					IConfigurationElement[] triggers = elements[i].getChildren("triggerAnnotation"); //$NON-NLS-1$
					for (int j = 0; j < triggers.length; j++) {
						String name = triggers[j].getAttribute("name"); //$NON-NLS-1$
						List list = (List) listeners.get(name);
						if (list == null)
							listeners.put(name, list = new ArrayList());
						list.add(listener);
					}
				} catch (CoreException e) {
					AnnotationProcessor.log(e.getStatus());
				}
			}
		}
		return listeners;
	}
}
