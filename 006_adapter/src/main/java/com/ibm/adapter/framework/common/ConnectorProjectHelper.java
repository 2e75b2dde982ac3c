package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.jca.ConfigProperty;
import com.ibm.etools.jca.Connector;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ConnectorProjectHelper {
	
	private static final String CONNECTION_SPEC_INTERFACE = "javax.resource.cci.ConnectionSpec"; //$NON-NLS-1$
	
	private static final String FILE_URL_PROTOCOL = "file"; //$NON-NLS-1$
	
	private static final String INTERACTION_SPEC_INTERFACE = "javax.resource.cci.InteractionSpec"; //$NON-NLS-1$
	
	/**
	 * This helper method takes in a list of ConfigProperty objects
	 * and creates IPropertyGroup objects that contain a set of corresponding properties.
	 * 
     * @param propertyGroupName Name of the resulting property group
	 * @param configProperties  List of ConfigProperty objects
	 * @param classLoader A classloader used to create the Java properties
	 * @return IPropertyGroup, or null if no list was given or the group could not be created
	 */
	public static IPropertyGroup createPropertyGroupFromConfigElements(String propertyGroupName, List configProperties, ClassLoader classLoader) {
		LogFacility.TrcEntry();
		BasePropertyGroup propertyGroup = null;
		try {
			// The group name is passed both as its name and as its description.
			propertyGroup = new BasePropertyGroup(propertyGroupName, null, propertyGroupName);
		} catch (CoreException e1) {
			LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__RA_PROPS"), e1); //$NON-NLS-1$
			LogFacility.TrcExit();
			return null;
		}
		// A null list returns null even though the group was built, while an empty list returns an
		// empty group.
		if (configProperties != null) {
			// We have a list of ConfigProperty objects to process
			ArrayList propertyDescriptors = new ArrayList(configProperties.size());
			Iterator i = configProperties.iterator();
			while (i.hasNext()) {
				ConfigProperty property = (ConfigProperty)i.next();
				try {
					// A property whose type cannot be loaded, or whose descriptor cannot be built,
					// is logged and skipped, so the group can hold fewer properties than the list
					// gave.
					Class propertyTypeClass = classLoader.loadClass(property.getType());
					BaseSingleValuedProperty propertyDescriptor = new BaseSingleValuedProperty(property.getName(), null, property.getDescription(), propertyTypeClass, propertyGroup);
					propertyDescriptor.setDefaultValue(property.getValue());
					propertyDescriptors.add(propertyDescriptor);
				} catch (ClassNotFoundException e) {
					LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__RA_PROPS"), e); //$NON-NLS-1$
				} catch (CoreException e) {
					LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__RA_PROPS"), e); //$NON-NLS-1$
				}

			}
			LogFacility.TrcExit();
			return propertyGroup;
		}
		LogFacility.TrcExit();
		return null;
	}
	
	/**
	 * This helper method will return a list of Java classes for the specified interface that are 
	 * found in the specified Connector Project.
	 * 
	 * @param aConnectorProject IProject for the connector project
	 * @param type Fully qualified name of the interface whose type hierarchy will be searched.
	 * The classes for all the non-abstract implementations found under the project's module root
	 * will be returned.
	 * @param classLoader a Classloader used to Load the Classes that extend or implement the type
	 * @return an array of Classes. Null will be returned if an error occurred in processing
	 * @throws ImportException Thrown if the type cannot be found in the project
	 */
	public static Class[] findClassesForType(IProject aConnectorProject, String type, ClassLoader classLoader) throws ImportException {
		LogFacility.TrcEntry();
		ArrayList classes = new ArrayList();
		try {
			IJavaProject javaProject = JavaCore.create(aConnectorProject);
			IType javaType = javaProject.findType(type);
			if (javaType == null) {
				// We were unable to find the Type, so the search cannot proceed.
				String message = MessageResource.instance().getString("MSG_ERROR__RA_TYPE_NOT_FOUND", type, aConnectorProject.getName()); //$NON-NLS-1$
				LogFacility.logErrorMessage(message, null);
				LogFacility.TrcExit();
				// A missing type throws, whereas a Java model failure below is only logged and
				// makes the method return null.
				throw new ImportException(message, null);
			}
			// This will search the entire classpath and all of its referenced classpaths
			ITypeHierarchy typeHierarchy = javaType.newTypeHierarchy(javaProject, new NullProgressMonitor());
			IType[] subTypes = typeHierarchy.getAllSubtypes(javaType);
			// We want to use the module root path when we checking the path of the interface spec class.
		    ConnectorNatureRuntime connectorRuntime = ConnectorNatureRuntime.getRuntime(aConnectorProject);
		    IPath containerPath = connectorRuntime.getModuleRoot().getFullPath();
			// Process each subtype
			for (int i = 0; i < subTypes.length; i++) {
				// Only process the type if it is not abstract.
				// We are looking for fully complete classes. Abstract classes are not complete implementations.
				if (!Flags.isAbstract(subTypes[i].getFlags())) {
					// Check to ensure that the implementation class belongs to this project
					try {
						IPath typePath = subTypes[i].getPath();
						// A subtype counts only when its path starts with every segment of the
						// module root, so types from referenced projects and libraries in the
						// hierarchy are skipped.
						if (typePath != null && typePath.matchingFirstSegments(containerPath) == containerPath.segmentCount()) {
							// We have determined that this source belongs to this project, so load into a class
							// and add to the list of classes we will return
							Class clazz = classLoader.loadClass(subTypes[i].getFullyQualifiedName());
							classes.add(clazz);
						}
					} catch (ClassNotFoundException e) {
						// This is a problem. We need to notify the user.
						String message = MessageResource.instance().getString("MSG_ERROR__RA_TYPE_NOT_FOUND", subTypes[i].getFullyQualifiedName(), aConnectorProject.getName()); //$NON-NLS-1$
						LogFacility.logErrorMessage(message, e);
					}
				}
			}
			// With no matching class, an empty array is returned rather than null.
			Class[] returnValues = new Class[classes.size()];
			classes.toArray(returnValues);
			LogFacility.TrcExit();
			return returnValues;
		} catch (JavaModelException e) {
			String message = MessageResource.instance().getString("MSG_ERROR__RA_TYPE_NOT_FOUND", type, aConnectorProject.getName()); //$NON-NLS-1$
			LogFacility.logErrorMessage(message, e);
			LogFacility.TrcExit();
		}
		return null;
	}

	/**
	 * This helper method will return a list of Java classes that implement the ConnectionSpec interface 
	 * and are found in the specified Connector Project.
	 * 
	 * @param aConnectorProject IProject for the connector project
	 * @param classLoader Classloader used to load the return classes
	 * @return an array of Classes. Null will be returned if an error occurred in processing
	 * @throws ImportException Thrown if the interface cannot be found in the project
	 */
	public static Class[] findConnectionSpecs(IProject aConnectorProject, ClassLoader classLoader) throws ImportException {
		LogFacility.TrcEntry();
		// Tracing exits before the search runs, so the search's own trace entries nest outside
		// this pair.
		LogFacility.TrcExit();
		return ConnectorProjectHelper.findClassesForType(aConnectorProject, ConnectorProjectHelper.CONNECTION_SPEC_INTERFACE, classLoader);
	}

	/**
	 * This helper method will return a list of Java classes that implement the InteractionSpec interface 
	 * and are found in the specified Connector Project.
	 * 
	 * @param aConnectorProject IProject for the connector project
	 * @param classLoader Classloader used to load the return classes
	 * @return an array of Classes. Null will be returned if an error occurred in processing
	 * @throws ImportException Thrown if the interface cannot be found in the project
	 */
	public static Class[] findInteractionSpecs(IProject aConnectorProject, ClassLoader classLoader) throws ImportException {
		LogFacility.TrcEntry();
		// Tracing exits before the search runs, so the search's own trace entries nest outside
		// this pair.
		LogFacility.TrcExit();
		return ConnectorProjectHelper.findClassesForType(aConnectorProject, ConnectorProjectHelper.INTERACTION_SPEC_INTERFACE, classLoader);
	}

	/**
	 * Returns an array of all of the connector projects in the workspace.
	 * @return IProject[]
	 */
	public static IProject[] getAllConnectorProjects() {
		LogFacility.TrcEntry();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		ArrayList connectorProjects = new ArrayList(projects.length);
		for (int i = 0; i < projects.length; i++) {
			// A project counts as a connector project only when it has a connector runtime.
			if (ConnectorNatureRuntime.hasRuntime(projects[i])) {
				// They are a connector project
				connectorProjects.add(projects[i]);		        
			}
			
		}
		IProject[] returnedProjects = new IProject[connectorProjects.size()];
		connectorProjects.toArray(returnedProjects);
		LogFacility.TrcExit();
		return returnedProjects;	
	}
		
	/**
	 * This helper method will return the Connector model for the specified connector project
	 * @param aConnectorProject IProject for the connector project
	 * @return Connector
	 */
	public static Connector getConnector(IProject aConnectorProject) {
		LogFacility.TrcEntry();
		// Returns null for a project without a connector runtime, rather than throwing.
		if (ConnectorNatureRuntime.hasRuntime(aConnectorProject)) {
			ConnectorNatureRuntime connectorRuntime = ConnectorNatureRuntime.getRuntime(aConnectorProject);
			LogFacility.TrcExit();
			return connectorRuntime.getConnector();
		}
		LogFacility.TrcExit();
		return null;	
	}
	
	/** 
	 * Returns an array of URLs that map to the given IClasspathEntries
	 * @param entries Array of classpath entries
	 * @param project The connector project that the classpath entries are part of
	 * @return URL[] An array of URLs that map to the classpath entries. (Ie. The URLs
	 * point to the location of these resources in the workspace).
	 * @throws JavaModelException Thrown if internal errors prevent the processing of this project.
	 * @throws MalformedURLException Thrown if any of the temporary URLs that point to the classpath
	 * resources are malformed. These temporary URLs should never be malformed.
	 * @throws CoreException Thrown if any errors occur during processing.
	 */
	public static URL[] getURLsFromClasspathEntries(IClasspathEntry[] entries, IProject project) throws JavaModelException, MalformedURLException, CoreException {
		LogFacility.TrcEntry();
		try {
			ArrayList resourceURLs = new ArrayList();
			for (int i = 0; i < entries.length; i++) {
				URL url = null;
				// Always resolve the classpath variables/containers before processing
				IClasspathEntry entry = JavaCore.getResolvedClasspathEntry(entries[i]);
				// This is an absolute path for the resource, including the project name. The first segment 
				// is the project name.
				IPath path = entry.getPath();
				switch (entry.getEntryKind()) {
					case IClasspathEntry.CPE_LIBRARY:
						// This adds a URL to the library resource. If the library exists in the workspace
						// its raw location is used, otherwise the path is used as given.
						IFile lib = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
						if (lib.exists()) {
							// A workspace path does not exist on disk as written, so the file's
							// raw location replaces it.
							path = lib.getRawLocation();
						}
						// Empty host and port -1 give a plain file URL built from the OS-specific
						// path.
						url = new URL(FILE_URL_PROTOCOL, null, -1, path.toOSString()) ;
						resourceURLs.add(url);
						break;
					case IClasspathEntry.CPE_PROJECT:
						// Referenced projects need to have all their URLs added.
						IProject referencedProject = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
						if (referencedProject.exists()) {
							// Recurses into the referenced project's own classpath. A project reached
							// again by another path (A to B and C, both to D) is walked again, but
							// projects that reference each other in a cycle are refused, since their
							// walk would never end.
							if (JavaCore.create(referencedProject).hasClasspathCycle(null)) {
								throw new CoreException(new Status(IStatus.ERROR, "com.ibm.adapter.framework", 4, MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", referencedProject.getName()), null)); //$NON-NLS-1$ //$NON-NLS-2$
							}
							URL[] urls = ConnectorProjectHelper.getURLsFromProject(referencedProject);
							List newURLs = Arrays.asList(urls);
							resourceURLs.addAll(newURLs);
						}
						break;
					case IClasspathEntry.CPE_SOURCE:
						// We want to process the source and the output location
						IContainer srcContainer = null;
						if (path.segmentCount() > 0) {
							// If the path has only one segment, it refers to the project itself
							IProject referencedProjectFromSegment = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0)); 
							// Otherwise the remaining segments name a folder within that project
							IContainer tempContainer = (referencedProjectFromSegment != null && referencedProjectFromSegment.exists() && path.segmentCount() > 1) ? referencedProjectFromSegment.getFolder(path.removeFirstSegments(1)) : referencedProjectFromSegment ;
							if (tempContainer != null && tempContainer.exists()) {
								// The trailing slash makes a URL class loader treat the location
								// as a directory rather than a jar file.
								url = new URL(FILE_URL_PROTOCOL, null, -1, new StringBuffer(tempContainer.getLocation().toOSString()).append('/').toString()) ;
								resourceURLs.add(url);
							}
						}
						// A source entry with its own output folder adds that folder too; null
						// means the project's default output is used, which getURLsFromProject
						// adds.
						IPath outputLocation = entry.getOutputLocation();
						if (outputLocation != null) {
							IContainer outputContainer = null;
							if (outputLocation.segmentCount() > 0) {
								// If the path has only one segment, it refers to the project itself
								IProject referencedProjectFromOutputLocaation = ResourcesPlugin.getWorkspace().getRoot().getProject(outputLocation.segment(0)); 
								// Otherwise the remaining segments name a folder within that project
								IContainer tempContainer = (referencedProjectFromOutputLocaation != null && referencedProjectFromOutputLocaation.exists() && outputLocation.segmentCount() > 1) ? referencedProjectFromOutputLocaation.getFolder(outputLocation.removeFirstSegments(1)) : referencedProjectFromOutputLocaation ;
								if (tempContainer != null && tempContainer.exists()) {
									url = new URL(FILE_URL_PROTOCOL, null, -1, new StringBuffer(tempContainer.getLocation().toOSString()).append('/').toString()) ;
									resourceURLs.add(url);
								}
							}
						}
						break;
					case IClasspathEntry.CPE_VARIABLE:
						url = new URL(FILE_URL_PROTOCOL, null, -1, path.toOSString()) ;
						resourceURLs.add(url);
						break;
					case IClasspathEntry.CPE_CONTAINER:
						// Obtain the actual entries referenced by the container and process
						IClasspathContainer container = JavaCore.getClasspathContainer(entry.getPath(), JavaCore.create(project));
						// A container that cannot be resolved (e.g. a missing runtime library) adds nothing.
						if (container == null) {
							break;
						}
						URL[] urls = ConnectorProjectHelper.getURLsFromClasspathEntries(container.getClasspathEntries(), project);
						List newURLs = Arrays.asList(urls);
						resourceURLs.addAll(newURLs);
						break;
					default:
						// Any other entry kind is ignored
						break;
				}
			}
			URL[] urls = new URL[resourceURLs.size()];
			resourceURLs.toArray(urls);
			LogFacility.TrcExit();
			return urls;  
		} catch (MalformedURLException e) {
			// This is unlikely since we are generating the URLs
			String message = MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", project.getName()); //$NON-NLS-1$
			LogFacility.logErrorMessage(message, e);
			LogFacility.TrcExit();
			throw e;
		} catch (JavaModelException e) {
			String message = MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", project.getName()); //$NON-NLS-1$
			LogFacility.logErrorMessage(message, e);
			LogFacility.TrcExit();
			throw e;
		} catch (CoreException e) {
			String message = MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", project.getName()); //$NON-NLS-1$
			LogFacility.logErrorMessage(message, e);
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			String message = MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", project.getName()); //$NON-NLS-1$
			LogFacility.logErrorMessage(message, e);
			LogFacility.TrcExit();
			throw e;
		}
	}
	
	/**
	 * Returns an array of URLs that point to all of the resources (including those of referenced projects)
	 * in the specified project's classpath, plus the project's output location. The URLs point directly to
	 * the physical resources that are used by the classpath.
	 * @param connectorProject The IProject for which the classpath resources will be located.
	 * @return URL[] An array of URLs that point to the physical resources that are being used by the specified
	 * project's classpath.
	 * @throws JavaModelException Thrown if there is a problem processing the specified project.
	 * @throws MalformedURLException Thrown if any of the URLs used to access the clspath resources are malformed.
	 * This should never happen since the URLs are being created.
	 * @throws CoreException Thrown if any errors occur in processing this project.
	 */
	public static URL[] getURLsFromProject(IProject connectorProject) throws JavaModelException, MalformedURLException, CoreException {
		LogFacility.TrcEntry();
		try {
			ArrayList resourceURLs = new ArrayList();
			
		    IJavaProject connectorJavaProject = JavaCore.create(connectorProject);
		    // A project without a Java nature yields an empty array instead of an error.
		    if (connectorJavaProject.exists()) {
		    	
				// The raw classpath is passed on; each entry is resolved one by one in
				// getURLsFromClasspathEntries.
				IClasspathEntry[] entries = connectorJavaProject.getRawClasspath();
			    URL[] projectUrls = ConnectorProjectHelper.getURLsFromClasspathEntries(entries, connectorProject);
				List newURLs = Arrays.asList(projectUrls);
				resourceURLs.addAll(newURLs);
				// The project's default output folder is appended after all classpath URLs, so
				// classpath entries come first in search order.
				IPath outputPath = connectorJavaProject.getOutputLocation();
				IContainer outputContainer = null;
				if (outputPath.segmentCount() > 0) {
					// If the path has only one segment, it refers to the project itself
					IProject referencedProjectFromOutputPath = ResourcesPlugin.getWorkspace().getRoot().getProject(outputPath.segment(0)); 
					// Otherwise the remaining segments name a folder within that project
					IContainer tempContainer = (referencedProjectFromOutputPath != null && referencedProjectFromOutputPath.exists() && outputPath.segmentCount() > 1) ? referencedProjectFromOutputPath.getFolder(outputPath.removeFirstSegments(1)) : referencedProjectFromOutputPath ;
					if (tempContainer != null && tempContainer.exists()) {
						URL outputURL = new URL(FILE_URL_PROTOCOL, null, -1, new StringBuffer(tempContainer.getLocation().toOSString()).append('/').toString());
						resourceURLs.add(outputURL);
					}
				}
		    }
			URL[] urls = new URL[resourceURLs.size()];
			resourceURLs.toArray(urls);
			LogFacility.TrcExit();
			return urls;  
		} catch (JavaModelException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (MalformedURLException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw e;
		} catch (CoreException e) {
			LogFacility.logErrorMessage(e.getStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			// Runtime errors are wrapped as a CoreException so callers see only the declared
			// exception types.
			IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.framework", 4, e.getLocalizedMessage(), e); //$NON-NLS-1$
			LogFacility.TrcExit();
			throw new CoreException(status);
		}
	}	
			
}
