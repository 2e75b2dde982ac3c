package com.ibm.adapter.j2ca.spi.util;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.internal.LogFacility;
import com.ibm.adapter.j2ca.internal.MessageResource;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.UTF16;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jst.j2ee.jca.ConfigProperty;
import org.eclipse.jst.j2ee.jca.modulecore.util.ConnectorArtifactEdit;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.TransactionSupport;
import org.eclipse.jst.javaee.jca.ActivationSpec;
import org.eclipse.jst.javaee.jca.AdminObject;
import org.eclipse.jst.javaee.jca.AuthenticationMechanism;
import org.eclipse.jst.javaee.jca.ConfigPropertyTypeType;
import org.eclipse.jst.javaee.jca.ConnectionDefinition;
import org.eclipse.jst.javaee.jca.CredentialInterfaceType;
import org.eclipse.jst.javaee.jca.InboundResourceAdapter;
import org.eclipse.jst.javaee.jca.JcaFactory;
import org.eclipse.jst.javaee.jca.License;
import org.eclipse.jst.javaee.jca.MessageAdapter;
import org.eclipse.jst.javaee.jca.MessageListener;
import org.eclipse.jst.javaee.jca.OutboundResourceAdapter;
import org.eclipse.jst.javaee.jca.ResourceAdapter;
import org.eclipse.jst.javaee.jca.SecurityPermission;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ConnectorProjectHelper {

	public static final String FILE_URL_PROTOCOL = "file"; //$NON-NLS-1$
	
	public static final String INTERACTION_SPEC_INTERFACE = "javax.resource.cci.InteractionSpec";
	public static final String CONNECTION_SPEC_INTERFACE = "javax.resource.cci.ConnectionSpec";

	public static IPropertyGroup createPropertyGroupFromConfigElements(
			String propertyGroupName,
			List<ConfigProperty> configProperties, ClassLoader classLoader) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		BasePropertyGroup propertyGroup;
		try {
			propertyGroup = new BasePropertyGroup(propertyGroupName, null,
					propertyGroupName);
		} catch (CoreException e1) {
			LogFacility.logErrorMessage(MessageResource.MSG_ERROR__RA_PROPS,
					e1);
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return null;
		}

		// A null property list returns null, but an empty list returns an empty group.
		if (configProperties != null) {

			ArrayList<BaseSingleValuedProperty> propertyDescriptors = new ArrayList<BaseSingleValuedProperty>(
					configProperties.size());
			Iterator<ConfigProperty> i = configProperties.iterator();
			while (i.hasNext()) {
				ConfigProperty property = i.next();
				try {
					Class propertyTypeClass = classLoader
							.loadClass(property.getType());
					BaseSingleValuedProperty propertyDescriptor = new BaseSingleValuedProperty(
							property.getName(), (String) null, property
									.getDescription(), propertyTypeClass,
							propertyGroup);
					String defaultValue = property.getValue();					
					if (defaultValue != null
							&& defaultValue.length() > 0) {						
						// A type outside this list loads its class, but it gets no default value.
						// A number that does not parse throws NumberFormatException; it is not
						// caught, so the whole method fails.
						if (propertyTypeClass.equals(String.class)) {
							propertyDescriptor.setDefaultValue(defaultValue);
						}
						else if (propertyTypeClass.equals(Integer.class)) {
							propertyDescriptor.setDefaultValue(new Integer(defaultValue));
						}
						else if (propertyTypeClass.equals(Boolean.class)) {
							propertyDescriptor.setDefaultValue(new Boolean(defaultValue));
						}
						else if (propertyTypeClass.equals(Byte.class)) {
							propertyDescriptor.setDefaultValue(new Byte(defaultValue));
						}
						else if (propertyTypeClass.equals(Character.class)) {
							// return the first code point of the string
							int ch = UTF16.charAt(defaultValue, 0);
							propertyDescriptor.setDefaultValue(new Character(
									UCharacter.toChars(ch)[0]));
						} else if (propertyTypeClass.equals(Double.class)) {
							propertyDescriptor.setDefaultValue(new Double(defaultValue));
						} else if (propertyTypeClass.equals(Float.class)) {
							propertyDescriptor.setDefaultValue(new Float(defaultValue));
						} else if (propertyTypeClass.equals(Long.class)) {
							propertyDescriptor.setDefaultValue(new Long(defaultValue));
						} else if (propertyTypeClass.equals(Short.class)) {
							propertyDescriptor.setDefaultValue(new Short(defaultValue));
						} 
					}
					// The descriptor holds the group passed to its constructor, so the list is not
					// needed to build the group; it only collects the descriptors.
					propertyDescriptors.add(propertyDescriptor);
				} catch (ClassNotFoundException e) {
					LogFacility.logErrorMessage(
							MessageResource.MSG_ERROR__RA_PROPS, e);
				} catch (CoreException e2) {
					LogFacility.logErrorMessage(
							MessageResource.MSG_ERROR__RA_PROPS, e2);
				}

			}
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return propertyGroup;
		}

		if (LogFacility.trace)
			LogFacility.TrcExit();
		return null;
	}

	/**
	 * Search for all concrete classes that implement or extend the supplied type.
	 * 
	 * @param aConnectorProject - The connector project that contains the type and the implementations
	 * @param type - The type that is to be searched for.
	 * @param classLoader - The class loader used to load the found classes
	 * @return - returns an array of any concrete implementations of the type found. If there are
	 *           no concrete implementations the array is empty; if the search fails null is returned
	 * @throws BaseException if the type cannot be found in the project
	 */
	public static Class<?>[] findClassesForType(IProject aConnectorProject,
			String type, ClassLoader classLoader) throws BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
		try {
			IJavaProject javaProject = JavaCore.create(aConnectorProject);
			
			IType javaType = javaProject.findType(type);			
			
			if (javaType == null) {
				String message = MessageResource.bind(
						MessageResource.MSG_ERROR__RA_TYPE_NOT_FOUND, type,
						aConnectorProject.getName());
				LogFacility.logErrorMessage(message, null);
				if (LogFacility.trace)
					LogFacility.TrcExit();
				// The exception is thrown inside the try block; it is not a CoreException, so it
				// escapes, and the finally block calls TrcExit a second time.
				throw BaseException.createException(message, null);
			}
			

			Connector connector = getConnector(aConnectorProject);
			// For WOLA connectors, implementors are searched across the source and library roots
			// of the raw classpath rather than the type hierarchy of the project. getConnector
			// returns null for a non-connector project, which is searched by type hierarchy.
			if (connector == null || !"WOLA".equals(connector.getEisType())) // WOLA CX
			{
				ITypeHierarchy typeHierarchy = javaType.newTypeHierarchy(
						javaProject, new NullProgressMonitor());

				IType[] subTypes = typeHierarchy.getAllSubtypes(javaType);
				IPath containerPath = javaProject.getProject().getFullPath();
				// The loop runs in reverse order, so the returned classes come out in the reverse
				// order of getAllSubtypes.
				for (int i = subTypes.length; --i >= 0;) {
					if (!Flags.isAbstract(subTypes[i].getFlags())) { // only
						// concrete classes,
						// just consider the ones that belong to the project
						try {
							IPath typePath = subTypes[i].getPath();
							// A subtype is kept only if its path starts with every segment of the
							// project path, i.e. it lives inside this project. Types from
							// referenced projects or external jars are skipped.
							if (typePath != null
									&& typePath.matchingFirstSegments(containerPath) == containerPath
											.segmentCount()) {
								Class<?> clazz = classLoader
										.loadClass(subTypes[i]
												.getFullyQualifiedName());
								classes.add(clazz);
							}
						} catch (ClassNotFoundException e) {
							String message = MessageResource
									.bind(
											MessageResource.MSG_ERROR__RA_TYPE_NOT_FOUND,
											subTypes[i].getFullyQualifiedName(),
											aConnectorProject.getName());
							LogFacility.logErrorMessage(message, e);
						}
					}
				}
			} else // WOLA CX
				findWOLAClassesForType(javaProject, javaType, classLoader, classes);

			Class[] returnValues = new Class[classes.size()];
			returnValues = classes.toArray(returnValues);
			if (LogFacility.trace)
				LogFacility.TrcExit();

			return returnValues;
		} catch (CoreException e) {
			String message = MessageResource.bind(
					MessageResource.MSG_ERROR__RA_TYPE_NOT_FOUND, type,
					aConnectorProject.getName());

			LogFacility.logErrorMessage(message, e);
			return null;
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	public static void findWOLAClassesForType(IJavaProject javaProject,
			IType javaType, ClassLoader classLoader, ArrayList<Class<?>> classes)
			throws CoreException {
		// Get closure of classpath entries and set as the scope for the search
		ArrayList<IJavaElement> closureCollection = new ArrayList<IJavaElement>();
		// Only library and source entries are searched; container, project and variable entries
		// are left out of the scope.
		for (IClasspathEntry classpathEntry : javaProject.getRawClasspath()) {
			if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_LIBRARY
					|| classpathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				IPackageFragmentRoot[] roots = javaProject
						.findPackageFragmentRoots(classpathEntry);
				closureCollection.addAll(Arrays.asList(roots));
			}
		}
		IJavaElement[] resources = closureCollection
				.toArray(new IJavaElement[closureCollection.size()]);

		//Define pattern alternatives - interface
		SearchPattern ifacePattern = SearchPattern.createPattern(javaType,
				IJavaSearchConstants.IMPLEMENTORS);

		// Create a search scope based on the java elements in the closure collection
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(resources);

		// Finally, execute search
		SearchEngine searchEngine = new SearchEngine();
		final ArrayList<SearchMatch> results = new ArrayList<SearchMatch>();
		searchEngine.search(ifacePattern,
				new SearchParticipant[] { SearchEngine
						.getDefaultSearchParticipant() }, scope,
				new SearchRequestor() {
					public void acceptSearchMatch(SearchMatch match)
							throws CoreException {
						results.add(match);
					}
				}, null);

		// Matches are gathered first and loaded afterwards, so class loading never happens inside
		// the search callback. Classes that fail to load are logged and skipped.
		for (SearchMatch match : results) {
			Object obj = match.getElement();
			if (obj instanceof IType) {
				IType aType = (IType) obj;
				if (!Flags.isAbstract(aType.getFlags())) { // only concrete classes
					try {
						Class<?> clazz = classLoader.loadClass(aType
								.getFullyQualifiedName());
						classes.add(clazz);
					} catch (ClassNotFoundException e) {
						String message = MessageResource
								.bind(
										MessageResource.MSG_ERROR__RA_TYPE_NOT_FOUND,
										aType.getFullyQualifiedName(),
										javaProject.getProject().getName());
						LogFacility.logErrorMessage(message, e);
					}
				}
			}
		}
	}

	/**
	 * Returns a list of concrete ConnectionSpecs
	 * @param aConnectorProject
	 * @param classLoader
	 * @return
	 * @throws BaseException
	 */
	public static Class<?>[] findConnectionSpecs(IProject aConnectorProject,
			ClassLoader classLoader) throws BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		Class[] classes = findClassesForType(aConnectorProject,
				CONNECTION_SPEC_INTERFACE, classLoader);
		if (LogFacility.trace)
			LogFacility.TrcExit();
		return classes;
	}

	/**
	 * Returns a list of concrete InteractionSpecs
	 * @param aConnectorProject
	 * @param classLoader
	 * @return
	 * @throws BaseException
	 */
	public static Class<?>[] findInteractionSpecs(IProject aConnectorProject,
			ClassLoader classLoader) throws BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		Class[] classes = findClassesForType(aConnectorProject,
				INTERACTION_SPEC_INTERFACE, classLoader);
		if (LogFacility.trace)
			LogFacility.TrcExit();
		return classes;
	}

	/**
	 * Filter through all the existing projects of the workspace and find out the
	 * ones that adhere to the JCA Connector validation rules
	 * 
	 * @return Returns a list of all the connector projects
	 */
	public static IProject[] getAllConnectorProjects() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		ArrayList<IProject> connectorProjects = new ArrayList<IProject>(
				projects.length);

		// get only the connector projects
		for (int i = projects.length; --i >= 0;) {
			if (isConnectorProject(projects[i]) != null) {
				connectorProjects.add(projects[i]);
			}
		}

		IProject[] returnedProjects = new IProject[connectorProjects.size()];
		connectorProjects.toArray(returnedProjects);

		if (LogFacility.trace)
			LogFacility.TrcExit();

		return returnedProjects;
	}

	/**
	 * Does the project have a resource adapter xml file?
	 * 
	 * @param aConnectorProject
	 * @return
	 */
	public static boolean projectHasRaXMLFile(IProject aConnectorProject) {

		IJavaProject javaConnectorProject = JavaCore.create(aConnectorProject);
		try {
			for (IClasspathEntry classpathEntry : javaConnectorProject
					.getRawClasspath()) {
				// The .apt_generated source folder is skipped, so generated sources never count as
				// holding the descriptor.
				if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE
						&& !classpathEntry.getPath().toString().contains(
								".apt_generated")) {
					// The first segment of the entry path is the project name, so it is removed
					// before resolving inside the project, e.g. /P/connectorModule gives
					// connectorModule/META-INF/ra.xml.
					IFile file = aConnectorProject
							.getFile(classpathEntry
									.getPath()
									.removeFirstSegments(1)
									.append(
											"META-INF/ra.xml"));

					if (file.exists()) {
						return true;
					}
				}
			}
		} catch (JavaModelException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		return false;
	}

	/**
	 * Call into the RAR Registry to retrieve the Connector model object for the
	 * project.
	 * 
	 * @param aConnectorProject
	 * @return
	 */
	public static Connector getConnector(IProject aConnectorProject) {
		// Unlike the overload below, this version reads the registry's descriptor and never merges
		// annotations.
		IVirtualComponent projectComponent = isConnectorProject(aConnectorProject);
		if (projectComponent != null) {
			IResourceAdapterDescriptor rad = ResourceAdapterRegistry
					.getRegistry().getResourceAdapterForProject(
							aConnectorProject);
			if (rad != null)
				return rad.getConnector();
		}
		return null;
	}
	
	public static Connector getConnector(IProject aConnectorProject, boolean readAnnotations) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			IVirtualComponent projectComponent = isConnectorProject(aConnectorProject);
			if (projectComponent != null) {
				//Get the model provider
				IModelProvider provider = ModelProviderManager.getModelProvider(projectComponent);
				if (provider == null) {
					return null;
				}
				
				Object modelObj = provider.getModelObject();
				if (modelObj == null) {
					return null;
				}
				
				//Check if Java EE model
				//Each model must be handled differently
				if(modelObj instanceof org.eclipse.jst.javaee.jca.Connector){
					
					org.eclipse.jst.javaee.jca.Connector conn16 = (org.eclipse.jst.javaee.jca.Connector)modelObj;
					// Annotations are read only when the descriptor is not metadata-complete and
					// the caller asks for them. With no ra.xml, the annotation values replace what
					// the model holds; with an ra.xml, they fill only empty fields.
					if (!conn16.isMetadataComplete() && readAnnotations) {
						boolean overwrite = !projectHasRaXMLFile(aConnectorProject); 
						//the provider's model must stay untouched, so work on a copy
						if (conn16 instanceof EObjectImpl) {
							EObjectImpl eObj = (EObjectImpl)conn16; // just a way to drop down to EObjectImpl
							conn16 = (org.eclipse.jst.javaee.jca.Connector)EcoreUtil.copy(eObj);
						}
						//Now work on the new object
						populateFromAnnotations(aConnectorProject, conn16, overwrite);
					}
					return new Connector(conn16);	
				}
				else if(modelObj instanceof org.eclipse.jst.j2ee.jca.Connector){
					//This is where the J2EE model object is handled
					return new Connector((org.eclipse.jst.j2ee.jca.Connector)modelObj);
				}
				return null;					
			}
			return null;			
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();			
		}
	}

	private static URL[] getURLsFromClasspathEntries(
			IClasspathEntry[] classpathEntries, IProject currentProject,
			List<Object> visitedProjects) throws JavaModelException,
			MalformedURLException, CoreException {
		return getURLsFromClasspathEntries(classpathEntries, currentProject,
				visitedProjects, false);
	}

	/**
	 * Map IClasspathEntry to URLs
	 * 
	 * @param classpathEntries
	 * @return
	 */
	private static URL[] getURLsFromClasspathEntries(
			IClasspathEntry[] classpathEntries, IProject currentProject,
			List<Object> visitedProjects, boolean ignoreJREJars)
			throws JavaModelException, MalformedURLException, CoreException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			ArrayList<URL> resourceURLs = new ArrayList<URL>();

			for (int i = classpathEntries.length; --i >= 0;) {
				URL url = null;

				IClasspathEntry entry = classpathEntries[i];
				//already a call to IJavaProject.getRawClasspath() and here's where resolved classpath is required
				entry = JavaCore.getResolvedClasspathEntry(entry);
				
				IPath path = entry.getPath();

				switch (entry.getEntryKind()) {
				case IClasspathEntry.CPE_CONTAINER:
					// With ignoreJREJars set, the JRE container is skipped by the first segment of
					// its path.
					if( ignoreJREJars && entry.getPath().segment(0).equals("org.eclipse.jdt.launching.JRE_CONTAINER")){
						continue;
					}
					IClasspathContainer container = JavaCore
							.getClasspathContainer(entry.getPath(), JavaCore
									.create(currentProject));
					if (container == null) {
						continue;
					}
					
					IPath containerPath = container.getPath();
					// Container paths share the visited list with projects, so each container is
					// expanded only once per walk and a repeat is skipped without error.
					if (!visitedProjects.contains(containerPath)) {
						visitedProjects.add(containerPath);
					} else
						continue;

					// The recursion goes through the three-argument overload, so ignoreJREJars is
					// not passed down into container contents.
					URL[] urls = getURLsFromClasspathEntries(container
							.getClasspathEntries(), currentProject,
							visitedProjects);
					List<URL> newURLs = Arrays.asList(urls);
					resourceURLs.addAll(newURLs);

					break;

				case IClasspathEntry.CPE_LIBRARY:
					File f = path.toFile();
					if (f.exists()) {
						url = f.toURI().toURL();
					} else { // must be workspace anchor
						IResource jar = ResourcesPlugin.getWorkspace().getRoot()
								.findMember(path);

						if (jar != null && jar.exists()) {
							path = jar.getRawLocation();
						}
						// If the workspace lookup found nothing, jar is null here and this line
						// throws NullPointerException; the RuntimeException handler logs the error
						// and throws it again.
						if (path == null) {
							path = jar.getLocation();
						}
						String pathStr = path.toOSString();

						if (jar != null && jar instanceof IFolder) // support
						// for zip folders in workspace
						{
							// A trailing slash makes URLClassLoader treat the location as a
							// directory instead of a jar.
							pathStr += '/';
						}

						url = new URL(FILE_URL_PROTOCOL, null, -1, pathStr);						
					}
					resourceURLs.add(url);
					break;

				case IClasspathEntry.CPE_PROJECT:
					// Yeah, we must recurse
					IProject javaProject = ResourcesPlugin.getWorkspace()
							.getRoot().getProject(path.segment(0));
					if (javaProject.exists()) {
						// Verify that we are not in a cycle.
						if (visitedProjects == null
								|| !visitedProjects.contains(javaProject
										.getProject())) {
							
							// now load each of the projects URL into the arraylist
							urls = getProjectClasspath(javaProject,
									visitedProjects, ignoreJREJars);
							List<URL> newURLS = Arrays.asList(urls);

							// now load each of the urls into the arraylist
							resourceURLs.addAll(newURLS);

						} else {
							IStatus status = new Status(
									IStatus.ERROR,
									"com.ibm.adapter.j2ca", //$NON-NLS-1$
									IStatus.ERROR,
									MessageResource.MSG_ERROR_CYCLE_IN_CLASSPATH,
									null);
							throw new CoreException(status);
						}
					}
					break;
					
				case IClasspathEntry.CPE_SOURCE:
					IContainer container2 = null;
					// The source folder and its own output folder are both added, so resources and
					// compiled classes can be loaded from an unbuilt tree.
					if (path.segmentCount() > 0) {
						// allow the first segment of the path to be the
						// project name
						IProject tProject = ResourcesPlugin.getWorkspace()
								.getRoot().getProject(path.segment(0));
						if (tProject != null && tProject.exists()
								&& path.segmentCount() > 1) {
							container2 = tProject.getFolder(path
									.removeFirstSegments(1));
						} else {
							container2 = tProject;
						}
						if (container2 != null && container2.exists()) {

							url = new URL(FILE_URL_PROTOCOL, null, -1,
									container2.getLocation().toOSString()
											+ '/');							
							resourceURLs.add(url);
						}
					}

					// An entry with no specific output location gives null; the project's default
					// output folder is added by getProjectClasspath.
					IPath path3 = entry.getOutputLocation();

					if (path3 != null) {
						// class files are separated out from source
						container2 = null;
						if (path3.segmentCount() > 0) {
							// allow the first segment of the path to be the
							// project name
							IProject tProject = ResourcesPlugin.getWorkspace()
									.getRoot().getProject(path3.segment(0));
							if (tProject != null && tProject.exists()
									&& path3.segmentCount() > 1) {
								container2 = tProject.getFolder(path3
										.removeFirstSegments(1));
							} else {
								container2 = tProject;
							}
							if (container2 != null && container2.exists()) {

								url = new URL(FILE_URL_PROTOCOL, null, -1,
										container2.getLocation().toOSString()
												+ '/');								
								resourceURLs.add(url);
							}
						}
					}

					break;
				case IClasspathEntry.CPE_VARIABLE:
					url = new URL(FILE_URL_PROTOCOL, null, -1, path.toOSString());
					resourceURLs.add(url);
					break;
				}
			}
			URL[] urls = new URL[resourceURLs.size()];
			urls = resourceURLs.toArray(urls);
			return urls;
		} catch (MalformedURLException e) {
			String message = MessageResource.bind(
					MessageResource.MSG_ERROR__RA_CLASSPATH, currentProject
							.getName());
			LogFacility.logErrorMessage(message, e);
			throw e;
		} catch (JavaModelException e) {
			String message = MessageResource.bind(
					MessageResource.MSG_ERROR__RA_CLASSPATH, currentProject
							.getName());
			LogFacility.logErrorMessage(message, e);
			throw e;
		} catch (CoreException e) {
			String message = MessageResource.bind(
					MessageResource.MSG_ERROR__RA_CLASSPATH, currentProject
							.getName());
			LogFacility.logErrorMessage(message, e);
			throw e;

		} catch (RuntimeException e) {

			String message = MessageResource.bind(
					MessageResource.MSG_ERROR__RA_CLASSPATH, currentProject
							.getName());
			LogFacility.logErrorMessage(message, e);

			throw e;

		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}

	}

	/**
	 * Get all the class path URLs of the project.
	 * 
	 * @param connectorProject
	 * @return List of URLs associated with this project
	 * @throws MalformedURLException
	 */
	public static URL[] getURLsFromProject(IProject connectorProject)
			throws JavaModelException, MalformedURLException, CoreException {
		return getProjectClasspath(connectorProject, new ArrayList());
	}

	private static URL[] getProjectClasspath(IProject connectorProject,
			List<Object> visitedProjects) throws JavaModelException,
			MalformedURLException, CoreException {
		return getProjectClasspath(connectorProject, visitedProjects, false);
	}

	private static URL[] getProjectClasspath(IProject connectorProject,
			List<Object> visitedProjects, boolean ignoreJREJars)
			throws JavaModelException, MalformedURLException, CoreException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			ArrayList<URL> resourceURLs = new ArrayList<URL>();

			IJavaProject connectorJavaProject = JavaCore
					.create(connectorProject);
			if (connectorJavaProject.exists()) {
				if (visitedProjects == null) {
					visitedProjects = new ArrayList<Object>();
				}
				// Verify that we are not in a cycle.
				if (!visitedProjects.contains(connectorProject)) {
					visitedProjects.add(connectorProject);
				} else {
					IStatus status = new Status(IStatus.ERROR,
							"com.ibm.adapter.j2ca", //$NON-NLS-1$
							IStatus.ERROR,
							MessageResource.MSG_ERROR_CYCLE_IN_CLASSPATH, null);
					throw new CoreException(status);
				}
				URL[] projectUrls = getURLsFromClasspathEntries(
						connectorJavaProject.getRawClasspath(), connectorProject,
						visitedProjects, ignoreJREJars);
				// Only a reference back to a project still being walked is a cycle; a project
				// reached again by another path (A to B and C, both to D) is walked again.
				visitedProjects.remove(connectorProject);
				List<URL> newURLs = Arrays.asList(projectUrls);
				// now load each of the url's into the arraylist
				resourceURLs.addAll(newURLs);

				IPath outputPath = connectorJavaProject.getOutputLocation();

				IContainer container2 = null;
				if (outputPath.segmentCount() > 0) {
					// allow the first segment of the path to be the project
					// name
					IProject tProject = ResourcesPlugin.getWorkspace()
							.getRoot().getProject(outputPath.segment(0));
					if (tProject != null && tProject.exists()
							&& outputPath.segmentCount() > 1) {
						container2 = tProject.getFolder(outputPath
								.removeFirstSegments(1));
					} else {
						container2 = tProject;
					}
					if (container2 != null && container2.exists()) {
						URL url = new URL(FILE_URL_PROTOCOL, null, -1,
								container2.getLocation().toOSString()
										+ '/');							
						resourceURLs.add(url);
					}
				}

				// also add the project root
				URL url = new URL(FILE_URL_PROTOCOL, null, -1,
						connectorJavaProject.getProject().getLocation()
								.toOSString()
								+ '/');				
				resourceURLs.add(url);
			}

			URL[] urls = new URL[resourceURLs.size()];
			urls = resourceURLs.toArray(urls);
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return urls;

		} catch (JavaModelException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (MalformedURLException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (CoreException e) {
			LogFacility.logErrorMessage(e.getStatus());
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			// A runtime failure is wrapped in a CoreException with the original as its cause; a
			// null message becomes empty because Status needs a message.
			Status s = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", //$NON-NLS-1$
					IStatus.ERROR, e.getLocalizedMessage() == null ? "" : e //$NON-NLS-1$
							.getLocalizedMessage(), e);
			CoreException ce = new CoreException(s);
			throw ce;
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Determine if the project is a valid Connector module.
	 * 
	 * @param project
	 * 
	 * @return the Connector module as a virtual component if the project is a
	 *         valid Connector module, and null if not
	 */
	public static final IVirtualComponent isConnectorProject(IProject project) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		try {
			IVirtualComponent component = ComponentCore
					.createComponent(project);
			// Any failure to resolve the component is logged and treated as not a connector
			// project.
			if (!ConnectorArtifactEdit.isValidConnectorModule(component))
				return null;
			else
				return component;
		} catch (UnresolveableURIException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Same as the other getURLsFromProject except this version can leave out
	 * the JRE container entries.
	 * 
	 * @param connectorProject
	 * @param ignoreJREJars
	 * @return
	 * @throws JavaModelException
	 * @throws MalformedURLException
	 * @throws CoreException
	 */
	public static URL[] getURLsFromProject(IProject connectorProject,
			boolean ignoreJREJars) throws JavaModelException,
			MalformedURLException, CoreException {
		return getProjectClasspath(connectorProject, new ArrayList(),
				ignoreJREJars);
	}

	/**
	 * Use this method to glean information from an ra16 based model that is not metadata complete
	 * @param aConnectorProject
	 * @param conn16
	 */
	public static void populateFromAnnotations(final IProject aConnectorProject, final org.eclipse.jst.javaee.jca.Connector conn16, final boolean overwrite) {

		
		try {
			
			//Variables to store values
			java.util.Map<String, Object> annotElemMap = new HashMap<String, Object>();
			java.util.Map<String, List<org.eclipse.jst.javaee.jca.ConfigProperty>> configPropMap = new HashMap<String, List<org.eclipse.jst.javaee.jca.ConfigProperty>>();
			java.util.Map<String, List<String>> activationSpecMap = new HashMap<String, List<String>>();
			java.util.Map<String, String> adminObjectMap = new HashMap<String, String>();
			
			String resourceAdapterClassName = null;
			String mcfClassName = null;
			
			org.eclipse.jdt.core.IJavaProject project = org.eclipse.jdt.core.JavaCore.create(aConnectorProject);
			//Get the source class paths
			List<String> srcClasspathEntries = new ArrayList<String>();
			for (IClasspathEntry classpathEntry : project.getRawClasspath()) { 
				if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE
						&& !classpathEntry.getPath().toString().contains(
								".apt_generated")) {
					srcClasspathEntries.add(classpathEntry.getPath().toString());
				}
			}			
			
			
			org.eclipse.jdt.core.IPackageFragmentRoot[] aIPackageFragmentRoots = project.getPackageFragmentRoots();
			
			for( org.eclipse.jdt.core.IPackageFragmentRoot aIPackageFragmentRoot : aIPackageFragmentRoots){
				
				//Only consider roots that lie directly in a source class path
				org.eclipse.core.runtime.IPath  packageFragmentPath = aIPackageFragmentRoot.getPath().removeLastSegments(1);
				
				// A root is kept only when its parent folder equals a source entry path, e.g.
				// /P/src/lib.jar passes for the entry /P/src, but /P/src/sub/lib.jar does not.
				if(!srcClasspathEntries.contains(packageFragmentPath.toString())){
					continue;
				}

			
				//we're only interested in jars
				IResource jar = aIPackageFragmentRoot.getResource();
				// getResource can return null for a root outside the workspace; this line would
				// then throw, and the outer catch logs the error and stops the whole scan.
				if (!"jar".equals(jar.getProjectRelativePath().getFileExtension()))//$NON-NLS-1$
					continue;
				
				int kind = aIPackageFragmentRoot.getKind();
				//we only want binary roots
				if (kind != IPackageFragmentRoot.K_BINARY)
					continue;

				
				for (IJavaElement javaElement : aIPackageFragmentRoot.getChildren()) {
					
					if(javaElement.getElementType() != org.eclipse.jdt.core.IJavaElement.PACKAGE_FRAGMENT)
						continue;
					
					IPackageFragment packageFragment = (IPackageFragment)javaElement;
					
					for (IJavaElement pkgChildElement : packageFragment.getChildren()) {
						
						int type = pkgChildElement.getElementType();

						if(type != org.eclipse.jdt.core.IJavaElement.CLASS_FILE)
							continue;
						
						IClassFile classFile = (IClassFile)pkgChildElement;
						IType iType = classFile.getType();
						
						IAnnotation[] annotations = null;

						//Get annotations
						annotations = iType.getAnnotations();

						//Does this class have the Connector Annotation??
						for(IAnnotation annotation : annotations){
							
							//Compare Connector annotation
							if("javax.resource.spi.Connector".equals(annotation.getElementName())){
								
								// With several annotated classes, the last one found in iteration
								// order wins. Members of every Connector and ConnectionDefinition
								// annotation go into the one shared annotElemMap, so a later
								// member of the same name overwrites an earlier one.
								resourceAdapterClassName = iType.getFullyQualifiedName('.');
								IMemberValuePair[] memberValuePairs = annotation.getMemberValuePairs();
								for (IMemberValuePair valuePair : memberValuePairs) {
									annotElemMap.put(valuePair.getMemberName(), valuePair.getValue());
								}
								configPropMap.put(resourceAdapterClassName, getConfigPropsForClass(iType, "javax.resource.spi.ConfigProperty"));
							}
							//Compare ConnectionDefinition annotation
							else if("javax.resource.spi.ConnectionDefinition".equals(annotation.getElementName())){
								mcfClassName = iType.getFullyQualifiedName('.');
								IMemberValuePair[] memberValuePairs = annotation.getMemberValuePairs();
								for (IMemberValuePair valuePair : memberValuePairs) {
									annotElemMap.put(valuePair.getMemberName(), valuePair.getValue());
								}
								configPropMap.put(mcfClassName, getConfigPropsForClass(iType, "javax.resource.spi.ConfigProperty"));
							}
							else if("javax.resource.spi.Activation".equals(annotation.getElementName())){
								String asClassName = iType.getFullyQualifiedName('.');
								List<String> msgListeners = new ArrayList<String>();
								activationSpecMap.put(asClassName, msgListeners);
								IMemberValuePair[] memberValuePairs = annotation.getMemberValuePairs();
								for (IMemberValuePair valuePair : memberValuePairs) {
									String memberName = valuePair.getMemberName();
									Object value = valuePair.getValue();
									if("messageListeners".equals(memberName)){
										Object[] valueArray = getValueArray(value);
										for (Object item : valueArray) {
											String listenerClassName = (String)item;
											msgListeners.add(listenerClassName);
										}
									}
								}
								configPropMap.put(asClassName, getConfigPropsForClass(iType, "javax.resource.spi.ConfigProperty"));
							}
							
							else if("javax.resource.spi.AdministeredObject".equals(annotation.getElementName())){
								String adminObjClassName = iType.getFullyQualifiedName('.');
								IMemberValuePair[] memberValuePairs = annotation.getMemberValuePairs();
								String interfaceName = null;
								for (IMemberValuePair valuePair : memberValuePairs) {
									String memberName = valuePair.getMemberName();
									Object value = valuePair.getValue();
									if("adminObjectInterfaces".equals(memberName)){
										Object[] valueArray = getValueArray(value);
										// Only the first listed interface is recorded. An empty
										// array would throw ArrayIndexOutOfBoundsException, which
										// the outer catch logs, and scanning stops.
										interfaceName = (String)valueArray[0];
										break;
									}
								}
								// If no interface is listed, the first declared super-interface is
								// used, other than Serializable and Externalizable. A class with
								// no other interface is skipped entirely, config properties
								// included.
								if(interfaceName == null){
									// fall back to the first implemented interface
									for(String ifName : iType.getSuperInterfaceNames()){
										//weed out the obvious 
										if( "java.io.Serializable".equals(ifName) || "java.io.Externalizable".equals(ifName))
											continue;
										
										interfaceName = ifName;
										break;
										
									}
								}

								if(interfaceName != null){
									adminObjectMap.put(adminObjClassName, interfaceName);
									configPropMap.put(adminObjClassName, getConfigPropsForClass(iType, "javax.resource.spi.ConfigProperty"));
								}
							}
						}
					}
				}
			}
			
			
			//check for connector and outbound
			if(resourceAdapterClassName != null && mcfClassName != null){
				populateConnectorObjectFromAnnotations(conn16, resourceAdapterClassName,
						mcfClassName, annotElemMap, configPropMap,  activationSpecMap ,
						adminObjectMap, overwrite);
			}
		} 
		catch (Exception exc) {
			LogFacility.logErrorMessage(MessageResource.MSG_ERROR__RA_PROPS, exc);						
		}
	}

	/**
	 * Turns a single value into an array so that we can iterate consistently
	 * @param value
	 * @return
	 */
	public static Object[] getValueArray(Object value){
		Object [] valueArray = null;
		// Casting to Object[] works for arrays of object types; an array of primitives would throw
		// ClassCastException. A null value throws NullPointerException, so callers pass only
		// values they read from a member-value pair or found in the map.
		if (value.getClass().isArray()) {							
			valueArray = (Object[])value; 
		}
		else {
			//We will have to convert into an array
			valueArray = new Object[1];
			valueArray[0] = value;
		}
		return valueArray;
	}
	
	/**
	 * Take the model object and populate with transient annotation values.
	 * @param conn16
	 * @param resourceAdapterClassName
	 * @param mcfClassName
	 * @param annotElemMap
	 * @param configPropMap
	 * @throws JavaModelException 
	 */
	public static void populateConnectorObjectFromAnnotations(
			final org.eclipse.jst.javaee.jca.Connector conn16,
			String resourceAdapterClassName, String mcfClassName,
			Map<String, Object> annotElemMap,
			Map<String, List<org.eclipse.jst.javaee.jca.ConfigProperty>> configPropMap, 
			Map<String, List<String>> activationSpecMap,
			Map<String, String> adminObjectMap, boolean overwrite) 
		throws JavaModelException {

		Object value;

		// create the objects in the model
		// make sure all connectors and resource adapters have the upper-level
		// model elements as required (pre-order)
	
		ResourceAdapter resourceAdapter = conn16.getResourceadapter();
		if (resourceAdapter == null) {
			resourceAdapter = JcaFactory.eINSTANCE.createResourceAdapter();
			conn16.setResourceadapter(resourceAdapter);
		}

		OutboundResourceAdapter outboundResourceAdapter = resourceAdapter
				.getOutboundResourceadapter();
		if (outboundResourceAdapter == null) {
			outboundResourceAdapter = JcaFactory.eINSTANCE
					.createOutboundResourceAdapter();
			resourceAdapter.setOutboundResourceadapter(outboundResourceAdapter);
		}
		
		
		// populate the model with the transient values
	

		//****** START - Populate attributes of Connector object
		
		// EIS type
		value = annotElemMap.get("eisType"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			if (overwrite || conn16.getEisType() == null) 
				conn16.setEisType((String)value);
		}

		// description
		value = annotElemMap.get("description"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			List<Description> descriptions = conn16.getDescriptions();
			if (overwrite || descriptions.isEmpty()){
				descriptions.clear();
				for (Object item : getValueArray(value)) {
					Description desc = JavaeeFactory.eINSTANCE.createDescription();
					String theText = (String)item;
					desc.setValue(theText);
					desc.setLang("en");
					descriptions.add(desc);
				}						
			}
		}

		// displayName
		value = annotElemMap.get("displayName"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			List<DisplayName> displayNames = conn16.getDisplayNames();
			if (overwrite || displayNames.isEmpty()) {
				displayNames.clear();
				for (Object item : getValueArray(value)) {
					DisplayName dispName = JavaeeFactory.eINSTANCE.createDisplayName();
					String theText = (String)item;
					dispName.setValue(theText);
					dispName.setLang("en");
					displayNames.add(dispName);
				}
			}
			
		}

		// vendor name
		value = annotElemMap.get("vendorName"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			if (overwrite || conn16.getVendorName() == null) 
				conn16.setVendorName((String)value);									
		}

		// resource adapter version
		value = annotElemMap.get("version"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			if (overwrite || conn16.getResourceadapterVersion() == null) 
				conn16.setResourceadapterVersion((String)value);			
		}

		// license required
		value = annotElemMap.get("licenseRequired"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			License license = conn16.getLicense();
			if (overwrite || license == null) {
				if( license == null ){
					license = JcaFactory.eINSTANCE.createLicense();
					conn16.setLicense(license);
				}
				// The cast assumes the annotation value arrives as a Boolean; another type throws
				// ClassCastException.
				license.setLicenseRequired((Boolean)value);	
			}
		}

		// license description
		value = annotElemMap.get("licenseDescription"); //$NON-NLS-1$
		
		// if they want to require a license but not provide a
		// description, then we'll go with just a ""
		if( value != null || annotElemMap.get("licenseRequired") != null) //$NON-NLS-1$
		{
			// The empty string is wrapped by getValueArray as a one-item array, giving a single
			// Description with empty text.
			if( value == null ) value = ""; //$NON-NLS-1$
			
			License license = conn16.getLicense();
			if (license == null) {
				license = JcaFactory.eINSTANCE.createLicense();
				conn16.setLicense(license);				
			}
			List<Description> descriptions = license.getDescription();
			if (overwrite || descriptions.isEmpty()) {
				descriptions.clear();
				for (Object item : getValueArray(value)) {
					Description desc = JavaeeFactory.eINSTANCE.createDescription();
					String theText = (String)item;
					desc.setValue(theText);
					desc.setLang("en");
					descriptions.add(desc);
				}
			}
		}

		// reauth support
		value = annotElemMap.get("reauthenticationSupport"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			if (overwrite || !outboundResourceAdapter.isSetReauthenticationSupport()) 
				outboundResourceAdapter.setReauthenticationSupport((Boolean)value);			
		}

		// resource adapter class
		if (overwrite || resourceAdapter.getResourceadapterClass() == null) 
			resourceAdapter.setResourceadapterClass(resourceAdapterClassName);			

		// get RA-level config props
		List<org.eclipse.jst.javaee.jca.ConfigProperty> cpList = configPropMap.get(resourceAdapterClassName);
		if (cpList != null && !cpList.isEmpty()) {
			List<org.eclipse.jst.javaee.jca.ConfigProperty> configPropertyList = resourceAdapter.getConfigProperty();
			if( overwrite || configPropertyList.isEmpty()){
				configPropertyList.clear();
				configPropertyList.addAll(cpList);
			}
		}

		// transaction support
		String qualifiedTxValue = (String) annotElemMap
			.get("transactionSupport"); //$NON-NLS-1$
		if (qualifiedTxValue != null) {
			if (overwrite || !outboundResourceAdapter.isSetTransactionSupport()) {
				// remove first segment of qualified name
				int index = qualifiedTxValue.lastIndexOf('.');
				if (index != -1) {
					qualifiedTxValue = qualifiedTxValue.substring(index + 1);
				}
				TransactionSupport transactionSupportType = TransactionSupport.get(qualifiedTxValue);
				outboundResourceAdapter.setTransactionSupport(transactionSupportType);
			}
		}
		else if (overwrite || !outboundResourceAdapter.isSetTransactionSupport()) {
			outboundResourceAdapter.setTransactionSupport(TransactionSupport.NO_TRANSACTION);
		}

		// outbound resource adapter
		// Connection Definitions
		// based on the single connection Definition

		List<ConnectionDefinition> definitions = outboundResourceAdapter.getConnectionDefinition();		
		// Only one connection definition is ever built from annotations, and it replaces every
		// existing definition when overwrite is on.
		if (overwrite || definitions.isEmpty()) {
			definitions.clear();//remove all entries
			ConnectionDefinition connDef = JcaFactory.eINSTANCE.createConnectionDefinition();
			//Create one and set all its settings
			connDef.setManagedconnectionfactoryClass(mcfClassName);
			connDef.setConnectionfactoryImplClass((String)annotElemMap.get("connectionFactoryImpl")); //$NON-NLS-1$
			connDef.setConnectionfactoryInterface((String)annotElemMap.get("connectionFactory")); //$NON-NLS-1$
			connDef.setConnectionImplClass((String)annotElemMap.get("connectionImpl")); //$NON-NLS-1$
			connDef.setConnectionInterface((String)annotElemMap.get("connection")); //$NON-NLS-1$
			
			// copy over the config props
			cpList = configPropMap.get(mcfClassName);
			if (cpList != null && !cpList.isEmpty()) {
				connDef.getConfigProperty().addAll(cpList);
			}
			definitions.add(connDef);
		}
	
		// authentication mechanisms
		value = annotElemMap.get("authMechanisms"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			List<AuthenticationMechanism> authenticationMechanismList = outboundResourceAdapter.getAuthenticationMechanism();
			if (overwrite || authenticationMechanismList.isEmpty()) {
				authenticationMechanismList.clear();
				for (Object item : getValueArray(value)) {
					AuthenticationMechanism authMech = JcaFactory.eINSTANCE.createAuthenticationMechanism();
					// Defaults are set before the member loop, so an annotation without
					// authMechanism or credentialInterface still leaves both fields non-null.
					authMech.setCredentialInterface(CredentialInterfaceType.JAVAX_RESOURCE_SPI_SECURITY_PASSWORD_CREDENTIAL);
					//Default to this; so when creating the XML the type will certainly be
					//valid and will avoid NPE. Actual values will be reset while iterating.
					authMech.setAuthenticationMechanismType("BasicPassword");
					authenticationMechanismList.add(authMech);
					// Each item is expected to be a nested annotation; any other value throws
					// ClassCastException.
					IAnnotation sam = (IAnnotation) item;
					IMemberValuePair[] memberValuePairs = sam.getMemberValuePairs();
					for (IMemberValuePair valuePair : memberValuePairs) {
						String memberName = valuePair.getMemberName();
						Object object = valuePair.getValue();
						if ("authMechanism".equals(memberName)) { //$NON-NLS-1$
							authMech.setAuthenticationMechanismType((String)object);
						} else if ("credentialInterface".equals(memberName)) { //$NON-NLS-1$
							authMech.setCredentialInterface(CredentialInterfaceType.get((String)object));
						}
						else if ("description".equals(memberName)) { //$NON-NLS-1$
							List<Description> authDesc = authMech.getDescription();
							for (Object descItem : getValueArray(object)) {
								Description desc = JavaeeFactory.eINSTANCE.createDescription();
								String theText = (String)descItem;
								desc.setValue(theText);
								desc.setLang("en");
								authDesc.add(desc);
							}
						}
					}
				}	
			}	
		}
		
		// security permissions
		value = annotElemMap.get("securityPermissions"); //$NON-NLS-1$
		if (value != null) {
			// only overwrite if no value is set yet
			List<SecurityPermission> securityPermissionList = resourceAdapter.getSecurityPermission();
			if( overwrite || securityPermissionList.isEmpty()){
				securityPermissionList.clear();
				for (Object item : getValueArray(value)) {					
					SecurityPermission secPerm = JcaFactory.eINSTANCE.createSecurityPermission();
					securityPermissionList.add(secPerm);
					IAnnotation sam = (IAnnotation) item;
					IMemberValuePair[] memberValuePairs = sam.getMemberValuePairs();
					for (IMemberValuePair valuePair : memberValuePairs) {
						Object object = valuePair.getMemberName();
						Object object2 = valuePair.getValue();
						if ("permissionSpec".equals(object)) { //$NON-NLS-1$
						
							secPerm.setSecurityPermissionSpec((String)object2);							
						}
						else if ("description".equals(object)) { //$NON-NLS-1$							
							List<Description> secDesc = secPerm.getDescription();
							
							for (Object descItem : getValueArray(object2)) {
								Description desc = JavaeeFactory.eINSTANCE.createDescription();
								String theText = (String)descItem;
								desc.setValue(theText);
								desc.setLang("en");
								secDesc.add(desc);
							}							
						}
					}
				}
			}
		}
		
		// work contexts
		value = annotElemMap.get("requiredWorkContexts"); //$NON-NLS-1$
		if( value != null){
			List<String> requiredWorkContextList = conn16.getRequiredWorkContext();
			if( overwrite || requiredWorkContextList.isEmpty() ) {
				requiredWorkContextList.clear();
				for (Object item : getValueArray(value)) {
					requiredWorkContextList.add((String) item);
				}
			}
		}

		if ( !activationSpecMap.isEmpty()) {
			
			// We have a message listener to populate
			InboundResourceAdapter inboundResourceadapter = resourceAdapter.getInboundResourceadapter();
			if (inboundResourceadapter == null) {
				inboundResourceadapter = JcaFactory.eINSTANCE.createInboundResourceAdapter();
				resourceAdapter.setInboundResourceadapter(inboundResourceadapter);
			}

			MessageAdapter messageadapter = inboundResourceadapter.getMessageadapter();
			if (messageadapter == null) {
				messageadapter = JcaFactory.eINSTANCE.createMessageAdapter();
				inboundResourceadapter.setMessageadapter(messageadapter);
			}
			
			List<MessageListener> messageListenerList = messageadapter.getMessagelistener();
			if ( overwrite || messageListenerList.isEmpty()) {
				messageListenerList.clear();		
				for (Map.Entry<String, List<String>> entry : activationSpecMap.entrySet()) {
					// Each activation spec class becomes one ActivationSpec, and each of its
					// message listeners gets its own copy of an EMF spec, which containment would
					// otherwise move from listener to listener. A spec with an empty listener list
					// adds nothing to the list.
					String asClassName = (String) entry.getKey();
					ActivationSpec as = JcaFactory.eINSTANCE.createActivationSpec();
					as.setActivationspecClass(asClassName);					
					List<org.eclipse.jst.javaee.jca.ConfigProperty> asCpList = configPropMap.get(asClassName);
					if (asCpList != null && !asCpList.isEmpty()) {
						List<org.eclipse.jst.javaee.jca.ConfigProperty> configPropertyList = as.getConfigProperty();
						if( overwrite || configPropertyList.isEmpty()){
							configPropertyList.clear();
							configPropertyList.addAll(asCpList);
						}
					}
					
					List<String> listenerTypeList = entry.getValue();
					for (String listenerClassName : listenerTypeList) {
						MessageListener listener = JcaFactory.eINSTANCE.createMessageListener();
						messageListenerList.add(listener);
						listener.setActivationspec(as instanceof EObjectImpl ? (ActivationSpec) EcoreUtil.copy((EObjectImpl) as) : as);
						listener.setMessagelistenerType(listenerClassName);
					}
				}//end for
			}//end if
		}// end if activation spec
		
		if( !adminObjectMap.isEmpty() )
		{
			// We have an admin object to populate
			List<AdminObject> adminObjectList = conn16.getResourceadapter().getAdminobject();
			if ( overwrite || adminObjectList.isEmpty()) {
				adminObjectList.clear();
				for( Map.Entry<String, String> entry : adminObjectMap.entrySet()){
					String className = (String)entry.getKey();
					String interfaceName = (String)entry.getValue();
					AdminObject adminObj = JcaFactory.eINSTANCE.createAdminObject();
					adminObjectList.add(adminObj);
					adminObj.setAdminobjectClass(className);
					adminObj.setAdminobjectInterface(interfaceName);
					
					List<org.eclipse.jst.javaee.jca.ConfigProperty> props = configPropMap.get(className);
					if (props != null && !props.isEmpty()) {
						// The same ConfigProperty objects may be added to more than one containing
						// list; EMF containment moves an object to its last container.
						adminObj.getConfigProperty().addAll(props);
					}
				}
			}
		}
	}
	
	public static List<org.eclipse.jst.javaee.jca.ConfigProperty> getConfigPropsForClass(IType iType, String annotation) throws JavaModelException {
		List<org.eclipse.jst.javaee.jca.ConfigProperty> configProps = new ArrayList<org.eclipse.jst.javaee.jca.ConfigProperty>();
		
		for(IField iField : iType.getFields()){
			IAnnotation iAnnotation = iField.getAnnotation(annotation);
			if(iAnnotation.exists()){
				//Found ConfigProperty Field.
				//Get all settings
				org.eclipse.jst.javaee.jca.ConfigProperty configProp = getConfigPropFromAnnotation(iAnnotation);

				// A property is dropped only when ignore is explicitly set and true; an unset flag
				// keeps it, so a plain annotation is always included.
				if(configProp.isSetConfigPropertyIgnore() && configProp.isConfigPropertyIgnore())
					continue;
				
				configProps.add(configProp);
				if(!configProp.isSetConfigPropertyType()){
					//Get type. For fields get using getTypeSignature(). Use Signature.toString()
					String type = org.eclipse.jdt.core.Signature.toString(iField.getTypeSignature());
					// Signature.toString gives the source form of the field type, such as
					// "java.lang.String" or "int"; ConfigPropertyTypeType.get returns null for a
					// name that is not one of the enum literals.
					configProp.setConfigPropertyType(ConfigPropertyTypeType.get(type));
				}
				if( configProp.getConfigPropertyName() == null ){
					configProp.setConfigPropertyName(iField.getElementName());
				}
			}
		}
		
		for(IMethod iMethod : iType.getMethods()){
			IAnnotation iAnnotation = iMethod.getAnnotation(annotation);
			if(iAnnotation.exists()){
				//Found ConfigProperty Method.
				//Get all settings
				org.eclipse.jst.javaee.jca.ConfigProperty configProp = getConfigPropFromAnnotation(iAnnotation);
				if(configProp.isSetConfigPropertyIgnore() && configProp.isConfigPropertyIgnore())
					continue;

				configProps.add(configProp);
				if(!configProp.isSetConfigPropertyType()){
					//Get type. For methods use the first element of iMethod.getParameterTypes()
					//Then use Signature.toString()
					String type = org.eclipse.jdt.core.Signature.toString(iMethod.getParameterTypes()[0]);
					configProp.setConfigPropertyType(ConfigPropertyTypeType.get(type));
				}
				if( configProp.getConfigPropertyName() == null ){
					//If the name doesn't start with set, use the whole name
					String name = iMethod.getElementName();
					// Only a leading "set" is removed, and the case of the rest is kept, e.g.
					// setServerName gives ServerName and port gives port.
					if( name.startsWith("set") )
						name = name.substring(3);
					configProp.setConfigPropertyName(name);
				}
				
			}
		}
		
		return configProps;
	}
	
	public static org.eclipse.jst.javaee.jca.ConfigProperty getConfigPropFromAnnotation(IAnnotation iAnnotation) throws JavaModelException {
		org.eclipse.jst.javaee.jca.ConfigProperty configProp = JcaFactory.eINSTANCE.createConfigProperty();
		for (IMemberValuePair valuePair : iAnnotation.getMemberValuePairs()) {
			String memberName = valuePair.getMemberName();
			Object object = valuePair.getValue();
			if ("confidential".equals(memberName)) { //$NON-NLS-1$
				configProp.setConfigPropertyConfidential((Boolean)object);
			} else if ("ignore".equals(memberName)) { //$NON-NLS-1$
				configProp.setConfigPropertyIgnore((Boolean)object);
			} else if ("supportsDynamicUpdates".equals(memberName)) { //$NON-NLS-1$
				configProp.setConfigPropertySupportsDynamicUpdates((Boolean)object);
			} else if ("defaultValue".equals(memberName)) { //$NON-NLS-1$
				configProp.setConfigPropertyValue((String)object);
			} else if ("description".equals(memberName)) { //$NON-NLS-1$
				for (Object item : getValueArray(object)) {
					List<Description> descriptions = configProp.getDescription();
					Description desc = JavaeeFactory.eINSTANCE.createDescription();
					String theText = (String)item;
					desc.setValue(theText);
					desc.setLang("en");
					descriptions.add(desc);
				}
			} else if ("type".equals(memberName)) { //$NON-NLS-1$
				configProp.setConfigPropertyType(ConfigPropertyTypeType.get((String)object));
			}
		}
		return configProp;
	}
	
}
