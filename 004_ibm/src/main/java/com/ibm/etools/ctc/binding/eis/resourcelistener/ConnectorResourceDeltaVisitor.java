package com.ibm.etools.ctc.binding.eis.resourcelistener;

import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.ctc.binding.eis.EISConstants;
import com.ibm.etools.ctc.binding.eis.EISToolingCompositeRegistry;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Event driven delta visitor for connector projects. As deltas are forwarded from the ConnectorProjectListener
 * this visitor adds the connector or updated connector project to a list.
 *
 */
public class ConnectorResourceDeltaVisitor implements IResourceDeltaVisitor{

	private final static String copyright =
					( "Licensed Material - Property of Examplesoft "
					+ "<<PART NUMBER - 5724-D15>> "
					+ "(C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
					+ "US Government Users Restricted Rights - Use, duplication or disclosure "
					+ "restricted by GSA ADP Schedule Contract with "
					+ "Examplesoft.").intern();
	
	/**
	 * These are matched against the last path segment of each changed resource.
	 */
	private static final String CLASSPATH_FILE = ".classpath";
	private static final String CLASS_FILE_EXTENSION = ".class";
	private static final String JAVA_FILE_EXTENSION = ".java";
	private static final String JAR_FILE_EXTENSION = ".jar";

	/**
	 * A project appears in at most one of these lists. The add methods keep the two apart, and new
	 * takes priority over updated.
	 */
	private ArrayList updatedConnectorProjects = new ArrayList();
	private ArrayList newConnectorProjects = new ArrayList();
	
	
	/**
	 * Default Constructor
	 */
	public ConnectorResourceDeltaVisitor(){
		super();
	}
	
	/**
	 * @see IResourceDeltaVisitor#visit(IResourceDelta)
	 * @return boolean True to continue visiting children.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
				
		IResource resource = delta.getResource();
		if(resource == null) {
			return true;
		}
		IProject parentProject = resource.getProject();
		if(parentProject != null) {
			if(ConnectorNatureRuntime.hasRuntime(parentProject)) {
				// A delta of the connector module's j2c_plugin.xml (not of its copy in the output
				// folder) of any kind, including add or remove, marks the project as new.
				if(resource.equals(ConnectorNatureRuntime.getRuntime(parentProject).getModuleRoot().getFile(
						new Path(EISConstants.TOOL_DESCRIPTOR_PATH)))) {
					addNewConnectorProject(parentProject);
					return false;
				}
				if(resource.getFullPath().lastSegment().equals(CLASSPATH_FILE) && 
						(delta.getKind() & IResourceDelta.CHANGED) == IResourceDelta.CHANGED) {
					addUpdatedProject(parentProject);
					return false;
				}
				if(resource.getFullPath().lastSegment().endsWith(CLASS_FILE_EXTENSION) &&
						(delta.getKind() & IResourceDelta.CHANGED) == IResourceDelta.CHANGED) {
					addUpdatedProject(parentProject);
					return false;
				}
				// The jar name is compared without case, but the match against registered jar URLs
				// below is case-sensitive.
				if(resource.getFullPath().lastSegment().toLowerCase().endsWith(JAR_FILE_EXTENSION) && 
						(delta.getKind() & IResourceDelta.CHANGED) == IResourceDelta.CHANGED){
					URL[] jars = EISToolingCompositeRegistry.getInstance().getRelativeJarURLs(parentProject.getName());
					// When the registry has no jar URLs for the project, the walk continues into
					// children. Otherwise it continues only if no jar matched.
					if(jars != null && jars.length > 0){
						boolean updateClassPath = false;
						for(int w = 0; w < jars.length; w++) {
							String jar = jars[w].getFile();
							// This is a suffix match on the file name, so "x.jar" also matches a
							// registered "libx.jar".
							if(jar != null && 
									jar.endsWith(resource.getFullPath().lastSegment())){
								updateClassPath = true;
								break;
							}
						}
						if(updateClassPath) {
							addUpdatedProject(parentProject);
							return false;
						}
					}
					else{
						// Same outcome as falling through to the final return, which is also true.
						return true;
					}
				}
			
			}
			else {
				//don't process projects that don't have the connector nature attached
				return false;
			}
		}
		else {
			return true;
		}
		return true;
	}

	/**
	 * Returns the ArrayList of new connector projects
	 * 
	 * @return ArrayList The ArrayList of new connector projects
	 */
	public List getNewConnectorProjects() {
		return newConnectorProjects;
	}
	
	/**
	 * Returns the ArrayList of updated connector projects
	 * 
	 * @return ArrayList The ArrayList of updated connector projects
	 */
	public List getUpdatedConnectorProjects() {
		return updatedConnectorProjects;
	}
	
	/**
	 * Replaces the list itself. The caller's list is then changed by later visits.
	 */
	public void setUpdatedConnectorProjects(ArrayList projects) {
		updatedConnectorProjects = projects;
	}
	
	
	/**
	 * Add new connector projects in the ArrayList called newConnectorProjects
	 * 
	 * @param newProject project
	 */
	private void addNewConnectorProject(IProject newProject) {
		if(!newConnectorProjects.contains(newProject)) {
			newConnectorProjects.add(newProject);
		}
		// Dropping the project from the updated list keeps a project in only one list per event.
		// New handling takes priority over a classpath refresh.
		updatedConnectorProjects.remove(newProject);
	}
	
	/**
	 * Add updated connector projects in the ArrayList called updatedConnectorProjects
	 * 
	 * @param updatedProject project
	 */
	private void addUpdatedProject(IProject updatedProject) {
		// A project already marked new is not also queued for refresh, whichever order the deltas
		// arrive in.
		if(!updatedConnectorProjects.contains(updatedProject) && 
				!newConnectorProjects.contains(updatedProject)) {
			updatedConnectorProjects.add(updatedProject);
		}
	}
	
}
