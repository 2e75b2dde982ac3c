/*
 * Walks one connector project's resource delta after a build and reports what changed to the
 * shared resource adapter registry. Each visit first skips resources whose project is missing or
 * lacks the connector nature runtime. It then acts on the kind of delta: an added project is
 * registered, and an added or changed Java file triggers an update with false. A removed Java file
 * has its element removed, and a changed ra.xml triggers an update with true. Import errors are
 * logged and the walk goes on.
 */
package com.ibm.adapter.internal.j2c;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.internal.ResourceAdapterRegistry;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.etools.connectorproject.ConnectorNatureRuntime;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * This class visits, or looks at, the deltas for the projects having the
 * connector nature. The visitor has knowledge of every resource that was
 * added, removed, or modified in the workspace.
 **/

public class ConnectorVisitor implements IResourceDeltaVisitor {

	private IResourceChangeEvent locEvt = null;
	private IProject locConnectorProject = null;
	private static final String RA_FILE = "ra.xml";
	ResourceAdapterRegistry raregistry = null;
	private static final String JAVA_EXT = "java";


	/**
	 * Constructor to capure resource change event
	 * @param event
	 * @param connectorProject
	 */
	public ConnectorVisitor(IResourceChangeEvent event, IProject connectorProject) {
		super();
		locEvt = event;
		locConnectorProject = connectorProject;
		// The registry is looked up once, when the visitor is built, and is shared by every visit
		// of this walk.
		raregistry = (ResourceAdapterRegistry) RegistryFactory
				.getFactory().getResourceAdapterRegistry();
		
	}

	/**
	 * Visits a <code>org.eclipse.core.resources.IResourceDelta<code>
	 * @param delta A <code>org.eclipse.core.resources.IResourceDelta<code>
	 * @return boolean True if the children should still be visited, false otherwise.
	 * @exception CoreException
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		// Children are visited only when this delta has affected children, so a leaf delta returns
		// false.
		boolean retValue = false;
		try {
      if (delta.getAffectedChildren() != null
          && delta.getAffectedChildren().length > 0) {
				retValue = true;	
        }

			IResource changedResource = delta.getResource();
      IProject project = changedResource.getProject();
      // The workspace root has no project, so the walk stops here; these early returns also skip
      // the children.
      if (project == null) {
				return false;
			}
			if (!ConnectorNatureRuntime.hasRuntime(project)) {
				return false;
			}

			// Delta kinds other than ADDED, REMOVED and CHANGED do nothing.
			switch (delta.getKind()) {
				case IResourceDelta
					.ADDED :
					if (changedResource.getType() == IResource.PROJECT) {
						raregistry.addResourceAdapter((IProject) changedResource);
					}
					// The extension match ignores case, so Foo.JAVA counts; a file with no
					// extension yields null, which does not match.
					if (changedResource.getType() == IResource.FILE
							&& JAVA_EXT.equalsIgnoreCase(changedResource
									.getFileExtension()))
						raregistry.updateResourceAdapter(changedResource.getProject(), false);					
					break;
				case IResourceDelta
					.REMOVED :
					if (changedResource.getType() == IResource.FILE
							&& JAVA_EXT.equalsIgnoreCase(changedResource
									.getFileExtension()))
						raregistry.removeElementFromResourceAdapter(changedResource);
					break;
				case IResourceDelta
					.CHANGED :
					if(changedResource.getType() == IResource.FILE 
							&& changedResource.getName().equalsIgnoreCase(RA_FILE)){
								// The match on ra.xml ignores case, and a change to it passes
								// true, whereas Java file changes pass false.
								raregistry.updateResourceAdapter(changedResource.getProject(), true);
							}
					// This check runs independently of the ra.xml one, but ra.xml's extension is
					// xml, so a single file never matches both.
					if (changedResource.getType() == IResource.FILE
							&& JAVA_EXT.equalsIgnoreCase(changedResource
									.getFileExtension()))
						raregistry.updateResourceAdapter(changedResource.getProject(), false);
					break;
			}
		} catch (ImportException e) {
			// After logging, retValue is still returned, so the walk continues into any children.
			LogFacility.logErrorMessage(e.getEclipseStatus());
		}
		return retValue;
	}

}
