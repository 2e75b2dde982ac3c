/*
 * The stand-in annotation-builder host's project builder (registered under the builder id the writers
 * add to a project): runs the tag handlers of its extension point (the builder's "tagHandlers"
 * parameter, adapter.stubs.annotations.tagHandlers by default) over the project's Java sources - all of them on a full
 * build, the added and changed ones otherwise. The handlers of a project are kept for the session so
 * that they can compare a build's tags with the previous build's. A file whose content the handlers
 * rewrote during a run is not processed again for that change.
 */
package standin.annotations;

import com.ibm.ws.rd.annotations.core.AnnotationTagHandler;
import com.ibm.ws.rd.annotations.core.TagProcessingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;

public class AnnotationBuilder extends IncrementalProjectBuilder {

	/** extension point/project name -> handlers */
	private static final Map HANDLERS = new HashMap();
	/** file path -> modification stamp after the last run that processed it */
	private static final Map STAMPS = new HashMap();

	private String tagHandlersPoint = AnnotationProcessor.TAG_HANDLERS_POINT;

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		if (data instanceof Map && ((Map) data).get("tagHandlers") != null) //$NON-NLS-1$
			tagHandlersPoint = (String) ((Map) data).get("tagHandlers"); //$NON-NLS-1$
	}

	/** The session's handlers of the project registered on the extension point. */
	public static synchronized List getHandlers(String tagHandlersPoint, IProject project) {
		String key = tagHandlersPoint + "/" + project.getName(); //$NON-NLS-1$
		List handlers = (List) HANDLERS.get(key);
		if (handlers == null)
			HANDLERS.put(key, handlers = AnnotationProcessor.createHandlers(tagHandlersPoint));
		return handlers;
	}

	/** Runs the project's handlers over the files, as a build does. */
	public static void process(String tagHandlersPoint, IProject project, IFile[] files, IProgressMonitor monitor) {
		new AnnotationProcessor(project, getHandlers(tagHandlersPoint, project)).process(files, monitor);
		synchronized (STAMPS) {
			for (int i = 0; i < files.length; i++)
				STAMPS.put(files[i].getFullPath(), new Long(files[i].getModificationStamp()));
		}
	}

	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		final List files = new ArrayList();
		IResourceDelta delta = kind == FULL_BUILD ? null : getDelta(getProject());
		if (delta == null) {
			getProject().accept(new IResourceVisitor() {
				public boolean visit(IResource resource) {
					if (isJava(resource))
						files.add(resource);
					return true;
				}
			});
		} else {
			delta.accept(new IResourceDeltaVisitor() {
				public boolean visit(IResourceDelta d) {
					IResource resource = d.getResource();
					if (isJava(resource) && (d.getKind() & (IResourceDelta.ADDED | IResourceDelta.CHANGED)) != 0
							&& !unchangedSinceRun((IFile) resource))
						files.add(resource);
					return true;
				}
			});
		}
		if (!files.isEmpty())
			process(tagHandlersPoint, getProject(), (IFile[]) files.toArray(new IFile[files.size()]), monitor);
		return null;
	}

	protected void clean(IProgressMonitor monitor) throws CoreException {
		for (Iterator i = getHandlers(tagHandlersPoint, getProject()).iterator(); i.hasNext();) {
			try {
				((AnnotationTagHandler) i.next()).clean(getProject());
			} catch (TagProcessingException e) {
				AnnotationProcessor.log(e);
			}
		}
	}

	private static boolean isJava(IResource resource) {
		return resource.getType() == IResource.FILE && "java".equals(resource.getFileExtension()); //$NON-NLS-1$
	}

	private static boolean unchangedSinceRun(IFile file) {
		synchronized (STAMPS) {
			Long stamp = (Long) STAMPS.get(file.getFullPath());
			return stamp != null && stamp.longValue() == file.getModificationStamp();
		}
	}
}
