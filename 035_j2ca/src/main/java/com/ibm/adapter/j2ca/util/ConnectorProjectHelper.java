package com.ibm.adapter.j2ca.util;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2ca.MessageResource;
import com.ibm.adapter.plugin.LogFacility;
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

/**
 * This class provides utility functions for use when a connector project needs
 * to be inspected.
 */
public class ConnectorProjectHelper {

	/*
	 * The constant value for the name of the CCI ConnectionSpec interface.
	 */
	private static final String CONNECTION_SPEC_INTERFACE = "javax.resource.cci.ConnectionSpec"; //$NON-NLS-1$
	
	/*
	 * The constant value for the name of the CCI InteractionSpec interface.
	 */
	private static final String INTERACTION_SPEC_INTERFACE = "javax.resource.cci.InteractionSpec"; //$NON-NLS-1$
	
	/*
	 * The protocol to use for file URLs.
	 */
	private static final String FILE_URL_PROTOCOL = "file"; //$NON-NLS-1$
	
	/**
	 * Create a property group from a list of com.ibm.etools.jca.ConfigProperty elements.
	 * 
	 * @param aPropertyGroupName The name to give to the property group.
	 * @param aConfigList The list of config property elements.
	 * @param classLoader The class loader to use when loading classes.
	 * 
	 * @return The property group created. 
	 */
	public static IPropertyGroup createPropertyGroupFromConfigElements(String aPropertyGroupName, List aConfigList, ClassLoader classLoader) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		BasePropertyGroup retValue = null;
		try {
			// The group name is also used as its description. If the group cannot be created, the
			// error is logged and null is returned.
			retValue = new BasePropertyGroup(aPropertyGroupName, null, aPropertyGroupName);
		} catch (org.eclipse.core.runtime.CoreException e1) {
			LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__RA_PROPS"), e1); //$NON-NLS-1$		
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}

		// A null config list returns null rather than an empty group, so callers must handle both
		// cases.
		if (aConfigList != null) {
			ArrayList spiProps = new ArrayList(aConfigList.size());

			for (Iterator j = aConfigList.iterator(); j.hasNext();) {
				ConfigProperty prop = (ConfigProperty) j.next();
				try {
					// The declared type name is loaded through the caller's loader. A property
					// whose type cannot be loaded is logged and left out, while the other
					// properties are still processed.
					Class type = classLoader.loadClass(prop.getType());
					BaseSingleValuedProperty singleProp = new BaseSingleValuedProperty(prop.getName(), null, prop.getDescription(), type, retValue);
					String propDefault = prop.getValue();
					// Null or empty values leave the property without a default, so no conversion
					// is tried for them.
					if ((propDefault != null) && (propDefault.length() > 0)) {
						// The wrapper classes are looked up once and kept in static fields, so
						// later properties skip the Class.forName call. Each check compares the
						// declared type with one wrapper class in turn.
						Class classType = stringClassCache;
						if (classType==null){
							try{
								classType = Class.forName("java.lang.String");	 //$NON-NLS-1$
								stringClassCache = classType;
							} catch (java.lang.ClassNotFoundException exc){
								// Core wrapper classes are always present, so a lookup failure is
								// treated as a fatal linkage error rather than a per-property
								// failure.
								throw new NoClassDefFoundError(exc.getMessage());	
							}
						}					
						if (type.equals(classType)) {
							singleProp.setDefaultValue(propDefault);
						} else {
							// Integer?
							classType = integerClassCache;
							if (classType==null){
								try{
									classType = Class.forName("java.lang.Integer");	 //$NON-NLS-1$
									integerClassCache = classType;
								} catch (java.lang.ClassNotFoundException exc){
									throw new NoClassDefFoundError(exc.getMessage());	
								}
							}						
							if (type.equals(classType)) {
								// The numeric conversions parse the text with the wrapper
								// constructor. A value such as "abc" for an Integer throws
								// NumberFormatException, which is not caught here and ends the
								// whole call.
								singleProp.setDefaultValue(new Integer(propDefault));
							} else {
								// Boolean?
								classType = booleanClassCache;
								if (classType==null){
									try{
										classType = Class.forName("java.lang.Boolean");	 //$NON-NLS-1$
										booleanClassCache = classType;
									} catch (java.lang.ClassNotFoundException exc){
										throw new NoClassDefFoundError(exc.getMessage());	
									}
								}								
								if (type.equals(classType)) {
									// The Boolean constructor never throws: "true" in any case
									// gives true, and any other text gives false.
									singleProp.setDefaultValue(new Boolean(propDefault));
								} else {
									// All others...
									
									// Byte?
									classType = byteClassCache;
									if (classType==null){
										try{
											classType = Class.forName("java.lang.Byte");	 //$NON-NLS-1$
											byteClassCache = classType;
										} catch (java.lang.ClassNotFoundException exc){
											throw new NoClassDefFoundError(exc.getMessage());	
										}
									}									
									
									if (type.equals(classType)) {
										singleProp.setDefaultValue(new Byte(propDefault));
									} else {
										// Character?
										classType = characterClassCache;
										if (classType==null){
											try{
												classType = Class.forName("java.lang.Character");	 //$NON-NLS-1$
												characterClassCache = classType;
											} catch (java.lang.ClassNotFoundException exc){
												throw new NoClassDefFoundError(exc.getMessage());	
											}
										}										
										if (type.equals(classType)) {
											// Only the first character is used, so a value of
											// "xyz" gives the default 'x'.
											singleProp.setDefaultValue(new Character(propDefault.charAt(0)));
										} else {
											// Double?
											classType = doubleClassCache;
											if (classType==null){
												try{
													classType = Class.forName("java.lang.Double");	 //$NON-NLS-1$
													doubleClassCache = classType;
												} catch (java.lang.ClassNotFoundException exc){
													throw new NoClassDefFoundError(exc.getMessage());	
												}
											}											
											if (type.equals(classType)) {
												singleProp.setDefaultValue(new Double(propDefault));
											} else {
												// Float?
												classType = floatClassCache;
												if (classType==null){
													try{
														classType = Class.forName("java.lang.Float");	 //$NON-NLS-1$
														floatClassCache = classType;
													} catch (java.lang.ClassNotFoundException exc){
														throw new NoClassDefFoundError(exc.getMessage());	
													}
												}												
												if (type.equals(classType)) {
													singleProp.setDefaultValue(new Float(propDefault));
												} else {
													// Long?
													classType = longClassCache;
													if (classType==null){
														try{
															classType = Class.forName("java.lang.Long");	 //$NON-NLS-1$
															longClassCache = classType;
														} catch (java.lang.ClassNotFoundException exc){
															throw new NoClassDefFoundError(exc.getMessage());	
														}
													}													
													if (type.equals(classType)) {
														singleProp.setDefaultValue(new Long(propDefault));
													} else {
														// Short?
														classType = shortClassCache;
														if (classType==null){
															try{
																classType = Class.forName("java.lang.Short");	 //$NON-NLS-1$
																shortClassCache = classType;
															} catch (java.lang.ClassNotFoundException exc){
																throw new NoClassDefFoundError(exc.getMessage());	
															}
														}														
														if (type.equals(classType)) {
															singleProp.setDefaultValue(new Short(propDefault));
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// Each property is added even when its type matched no wrapper class; in that
					// case it simply has no default value.
					spiProps.add(singleProp);
				} catch (java.lang.ClassNotFoundException e) {
					LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__RA_PROPS"), e); //$NON-NLS-1$					
				}	catch (  org.eclipse.core.runtime.CoreException e) {
					LogFacility.logErrorMessage(MessageResource.instance().getString("MSG_ERROR__RA_PROPS"), e); //$NON-NLS-1$					
				}			
			}

		} else {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return retValue;

	}
	
	/**
	 * Cached wrapper classes, loaded lazily by name.
	 */
	static Class stringClassCache = null;
	static Class integerClassCache = null;
	static Class booleanClassCache = null;
	static Class byteClassCache = null;
	static Class characterClassCache = null;
	static Class doubleClassCache = null;
	static Class floatClassCache  = null;
	static Class longClassCache  = null;
	static Class shortClassCache  = null;
		
	/**
	 * Find the concrete classes in the connector project that are subtypes of the specified type.
	 * If the specified class name represents an interface, subclasses of that interface will be searched for in
	 * the connector project.
	 * 
	 * @param aConnectorProject The Connector project to search in.
	 * @param aClassName The name of the type to search for.
	 * @param classLoader The class loader to use when creating the classes.
	 * 
	 * @return An array of Java Classes that are a subclass of the class name specified.  That is "aClassName".
	 *   Null if the Java model could not be read.
	 * @throws com.ibm.adapter.framework.api.ImportException if the type is not found in the project
	 */
	public static Class[] findClassesForType(
		IProject aConnectorProject,
		String aClassName,
		ClassLoader classLoader)
		throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		Class[] retValue = null;
		ArrayList classList = new ArrayList();
		try {
			IJavaProject javaProject = JavaCore.create(aConnectorProject);
			IType classType = javaProject.findType(aClassName);
			// A missing base type, for example when the project's classpath lacks the CCI
			// interfaces, is raised as an ImportException rather than returned as null.
			if (classType == null) {
				// Report the missing type to the caller instead of returning null.
				String msg = MessageResource.instance().getString("MSG_ERROR__RA_TYPE_NOT_FOUND", aClassName, aConnectorProject.getName()); //$NON-NLS-1$
				LogFacility.logErrorMessage(msg, null);		
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				throw new ImportException(msg, null);
			}
			ITypeHierarchy hierarchy = classType.newTypeHierarchy(javaProject, new NullProgressMonitor());
			IType[] subTypes = null;
			subTypes = hierarchy.getAllSubtypes(classType);
				  	   		   						
			//Get subtypes from the connector project only
			ConnectorNatureRuntime nature = ConnectorNatureRuntime.getRuntime(aConnectorProject);
			// Only subtypes whose path starts with every segment of the module root are kept. This
			// drops implementations that come from jars or other projects on the classpath.
			IPath rootPath = nature.getModuleRoot().getFullPath();
			int size = subTypes.length;
			// Subtypes are visited from last to first, so the returned order is the reverse of the
			// hierarchy order.
			while (--size >= 0) {
				// ignore abstract types and interfaces
				IType subType = subTypes[size];
				// Abstract classes cannot be instantiated, so they are skipped. JDT also reports
				// interfaces with the abstract flag, so they are skipped too.
				if ((Flags.isAbstract(subType.getFlags()) == false)) {
					try {
						IPath subTypePath = subTypes[size].getPath();
						if ((subTypePath != null) && (subTypePath.matchingFirstSegments(rootPath) == rootPath.segmentCount())) {
							// The class is loaded by its fully qualified name through the given
							// loader, so that loader must see the project's output folders. A type
							// it cannot load is logged and left out instead of failing the whole
							// search.
							Class aClass = classLoader.loadClass(subTypes[size].getFullyQualifiedName());
							classList.add(aClass);						
						}
					} catch (java.lang.ClassNotFoundException e) {
						String msg = MessageResource.instance().getString("MSG_ERROR__RA_TYPE_NOT_FOUND", subTypes[size].getFullyQualifiedName(), aConnectorProject.getName()); //$NON-NLS-1$
						LogFacility.logErrorMessage(msg, e);						
					}					
				}											
			}		
			
			// A project with no matching concrete subtypes gives an empty array, not null. Null is
			// returned only when the Java model cannot be read.
			retValue = new Class[classList.size()];
			classList.toArray(retValue);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}

		} catch (JavaModelException e) {
			String msg = MessageResource.instance().getString("MSG_ERROR__RA_TYPE_NOT_FOUND", aClassName, aConnectorProject.getName()); //$NON-NLS-1$
			LogFacility.logErrorMessage(msg, e);
			retValue = null;
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}

		return retValue;
	}

	/**
	 * Find the classes in the connector project that implement the CCI ConnectionSpec interface.
	 * 
	 * @param aConnectorProject The Connector project to search in.
	 * @param classLoader The class loader to use when creating the classes.
	 * 
	 * @return An array of Java Classes that implement the ConnectionSpec interface.
	 * @throws ImportException 
	 */
	public static Class[] findConnectionSpecs(IProject aConnectorProject, ClassLoader classLoader) throws ImportException{
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		// The ImportException from the search is passed to the caller when the ConnectionSpec type
		// is not on the project's classpath.
		Class[] retValue = findClassesForType(aConnectorProject, CONNECTION_SPEC_INTERFACE, classLoader);

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return retValue;
	}

	/**
	 * Find the classes in the connector project that implement the CCI InteractionSpec interface.
	 * 
	 * @param aConnectorProject The Connector project to search in.
	 * @param classLoader The class loader to use when creating the classes.
	 * @return An array of Java Classes that implement the InteractionSpec interface.
	 * @throws ImportException 
	 */
	public static Class[] findInteractionSpecs(IProject aConnectorProject, ClassLoader classLoader) throws ImportException{
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		// As with ConnectionSpec, an InteractionSpec type that is missing from the project's
		// classpath raises ImportException.
		Class[] retValue = findClassesForType(aConnectorProject, INTERACTION_SPEC_INTERFACE, classLoader);

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return retValue;
	}

	/**
	 * Get all Projects that have a com.ibm.etools.connectorproject.ConnectorNatureRuntime
	 * nature.
	 * 
	 * @return An array of connector projects or zero length array.
	 */
	public static IProject[] getAllConnectorProjects() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		ArrayList connProjects = new ArrayList(projects.length);
		int size = projects.length;
		// Projects are scanned from last to first, so the result lists connector projects in
		// reverse workspace order.
		while (--size >= 0) {
			if (ConnectorNatureRuntime.hasRuntime(projects[size])) {
				connProjects.add(projects[size]);
			}
		}
		IProject[] retValue = new IProject[connProjects.size()];
		connProjects.toArray(retValue);

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return retValue;
	}
	/**
	 * Get the connector instance for the given connector project.
	 * 
	 * @param aConnectorProject The connector project to use.
	 * 
	 * @return The J2C connector instance representation of the specified project.
	 */
	public static Connector getConnector(IProject aConnectorProject) {		
		Connector retValue = null;
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}		

		// A project without the connector runtime gives null instead of throwing.
		if (ConnectorNatureRuntime.hasRuntime(aConnectorProject)) {
			ConnectorNatureRuntime nature = ConnectorNatureRuntime.getRuntime(aConnectorProject);			
			retValue = nature.getConnector();
		}	
		
		
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}		
		return retValue;
	}

	/**
	 * Private utility method for recursively finding URLs from the classpath elements of a Java
	 * path.
	 * 
	 * @param entries The array of raw classpath entries.
	 * @param project The Java project corresponding to the entries (used for resolving classpath
	 *   containers).
	 * @param visitedProjects The list of projects that have already been visited, which is used to
	 *   stop further recursion.
	 * @return The array of URLs corresponding to the given classpath entries. Note that these will
	 *   be given as "file://" URLs.
	 */
	private static URL[] getURLsFromClasspathEntries(IClasspathEntry[] entries, IProject project, List visitedProjects) throws JavaModelException, MalformedURLException, CoreException {		
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		URL[] retValue = null;
		try {
			ArrayList classpathURLs = new ArrayList();
	
			URL url;
			/*
			 * Walk the entries, recursing into containers and referenced projects.
			 */
			int size = entries.length;
			// Entries are walked from last to first, so URLs from later classpath entries come
			// before those from earlier ones in the result.
			while (--size >= 0) {
				// Resolving first turns a variable entry into the library or project entry it
				// points at, so the switch below sees the resolved kind.
				IClasspathEntry entry = JavaCore.getResolvedClasspathEntry(entries[size]);
				IPath cpPath = entry.getPath();
				switch (entry.getEntryKind()) {
					// A container entry is expanded by recursing into its own entries with the
					// same project and visited list, so nested containers and project references
					// are handled the same way.
					case IClasspathEntry.CPE_CONTAINER :
						IClasspathContainer entryContainer =
							JavaCore.getClasspathContainer(entry.getPath(), JavaCore.create(project));
						URL[] classpathEntries = getURLsFromClasspathEntries(entryContainer.getClasspathEntries(),
							project,
							visitedProjects);
						List entryList = Arrays.asList(classpathEntries);
						classpathURLs.addAll(entryList);
						break;
				
					case IClasspathEntry.CPE_LIBRARY :
						// Use the on-disk location of libraries that live in the workspace
						IFile libFile = ResourcesPlugin.getWorkspace().getRoot().getFile(cpPath);
						// A library path that names an existing workspace file is replaced by that
						// file's raw file system location; otherwise the path is used as is, on
						// the assumption that it is already a file system path.
						if (libFile.exists()) {
							cpPath = libFile.getRawLocation();
						}
						// Passing -1 as the port and null as the host builds a plain "file" URL
						// from the OS path, for example "file:/libs/a.jar".
						url = new URL(FILE_URL_PROTOCOL, null, -1, cpPath.toOSString());
						classpathURLs.add(url);
						break;
					case IClasspathEntry.CPE_PROJECT :
						IProject cpProject = ResourcesPlugin.getWorkspace().getRoot().getProject(cpPath.segment(0));
						if (cpProject.exists()) {
							// This rejects a referenced project that is already in the visited
							// list, so two projects that name each other fail with a cycle error
							// rather than overflowing the stack.
							if (visitedProjects != null && visitedProjects.contains(cpProject.getProject())) {
								//project cycle										
								IStatus status =
										new Status(
											IStatus.ERROR,
											"com.ibm.adapter.j2ca", //$NON-NLS-1$
											IStatus.ERROR,
											MessageResource.instance().getString("MSG_ERROR_CYCLE_IN_CLASSPATH"), //$NON-NLS-1$
											null);
									throw new CoreException(status);							
							}				
							// A referenced project contributes its whole classpath, output folder
							// and project directory, gathered by the recursive project walk.
							classpathEntries = getProjectClasspath(cpProject, visitedProjects);
							entryList = Arrays.asList(classpathEntries);
							classpathURLs.addAll(entryList);
						}
						break;
					case IClasspathEntry.CPE_SOURCE :
						IContainer sourceFolder = null;
						// A source path with one segment names a project root, so the project
						// itself is used; with more segments, the rest of the path names a folder
						// inside that project.
						if (cpPath.segmentCount() > 0) {
							IProject cpRefProject = ResourcesPlugin.getWorkspace().getRoot().getProject(cpPath.segment(0));
							if ((cpRefProject != null) && (cpRefProject.exists()) && (cpPath.segmentCount() > 1)) {
								sourceFolder = cpRefProject.getFolder(cpPath.removeFirstSegments(1));
							} else {
								sourceFolder = cpRefProject;
							}
							if ((sourceFolder != null) && (sourceFolder.exists())) {
								// The trailing '/' marks the URL as a directory. A URL class
								// loader treats a URL without it as a jar file.
								url = new URL(FILE_URL_PROTOCOL, null, -1, sourceFolder.getLocation().toOSString() + '/');
								classpathURLs.add(url);
							}
						}
						// A source entry may have its own output folder. When it has none, only
						// the project's default output folder, added by the caller, holds its
						// classes.
						IPath outPath = entry.getOutputLocation();
						if (outPath != null) {
							IContainer outputFolder = null;
							if (outPath.segmentCount() > 0) {
								IProject outRefProject = ResourcesPlugin.getWorkspace().getRoot().getProject(outPath.segment(0));
								if ((outRefProject != null) && (outRefProject.exists()) && (outPath.segmentCount() > 1)) {
									outputFolder = outRefProject.getFolder(outPath.removeFirstSegments(1));
								} else {
									outputFolder = outRefProject;
								}
								if ((outputFolder != null) && (outputFolder.exists())) {
									url = new URL(FILE_URL_PROTOCOL, null, -1, outputFolder.getLocation().toOSString() + '/');
									classpathURLs.add(url);
								}
							}
						}
						break;		
					case IClasspathEntry.CPE_VARIABLE :
						// Variable entries should already be resolved above, so this case keeps
						// the raw path only if resolution left the entry kind unchanged.
						url = new URL(FILE_URL_PROTOCOL, null, -1, cpPath.toOSString());
						classpathURLs.add(url);
						break;				
					default:
						break;
				}
			}
			retValue = new URL[classpathURLs.size()];
			classpathURLs.toArray(retValue);

		} catch (MalformedURLException e) {
			String msg = MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", project.getName());  //$NON-NLS-1$
			LogFacility.logErrorMessage(msg, e);
			throw e;
		} catch (JavaModelException e) {
			String msg = MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", project.getName());  //$NON-NLS-1$
			LogFacility.logErrorMessage(msg, e);
			throw e;
		} catch (CoreException e) {
			String msg = MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", project.getName());  //$NON-NLS-1$
			LogFacility.logErrorMessage(msg, e);
			throw e;
		} catch (RuntimeException e) {
			String msg = MessageResource.instance().getString("MSG_ERROR__RA_CLASSPATH", project.getName()); //$NON-NLS-1$
			LogFacility.logErrorMessage(msg, e);
			throw e;
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}

		return retValue;
	}

	/**
	 * Get all the file URLs from a connector project.
	 * 
	 * @param connectorProject The connector project to use.
	 * @return Array of files URLs describing the project. Note that these point to physical
	 *   on-disk locations, not project relative locations. That is, they do not have a value
	 *   like "\myProject\src".
	 */
	public static URL[] getURLsFromProject(IProject connectorProject) throws JavaModelException, MalformedURLException, CoreException {
		// Each call starts with a new, empty visited list, so cycle detection covers only this one
		// walk.
		return getProjectClasspath(connectorProject, new ArrayList());
	}

	/**
	 * Private recursive utility method for accumulating the file system URLs that correspond to the
	 * given connector project.
	 * 
	 * @param connectorProject The project of interest.
	 * @param visitedProjects The list of projects that have already been visited, which is used to
	 *   stop further recursion.
	 * @return The array of URLs corresponding to the given project. Note that these will be given
	 *   as "file://" URLs.
	 */
	private static URL[] getProjectClasspath(IProject connectorProject, List visitedProjects) throws JavaModelException, MalformedURLException, CoreException {		
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		URL[] retValue = null;
		try {
			ArrayList classpathURLs = new ArrayList();

			/*
			 * Get the Java version of this project.
			 */
			IJavaProject connectorJavaProject = JavaCore.create(connectorProject);

			if (connectorJavaProject.exists()) {

				// A null visited list starts a fresh walk, so a caller may pass null at the top
				// level.
				if (visitedProjects == null) {
					visitedProjects = new ArrayList();
				}
				// A project already in the visited list means the classpath references lead back
				// to a project being walked, so the walk stops with a CoreException instead of
				// recursing forever.
				if (visitedProjects.contains(connectorProject)) {
					//project cycle										
					IStatus status =
							new Status(
								IStatus.ERROR,
								"com.ibm.adapter.j2ca", //$NON-NLS-1$
								IStatus.ERROR,
								MessageResource.instance().getString("MSG_ERROR_CYCLE_IN_CLASSPATH"), //$NON-NLS-1$
								null);
						throw new CoreException(status);							
				}				
				visitedProjects.add(connectorProject);
								
				/*
				 * Collect the URLs of the project's raw classpath entries.
				 */				
				IClasspathEntry[] entries = connectorJavaProject.getRawClasspath();				
				// Classpath entries are added before the output folder and the project directory,
				// so they come first in the returned URL order.
				URL[] classpathEntries = getURLsFromClasspathEntries(entries, connectorProject, visitedProjects);
				// Only a reference back to a project still being walked is a cycle; a project
				// reached again by another path (A to B and C, both to D) is walked again.
				visitedProjects.remove(connectorProject);
				List entryList = Arrays.asList(classpathEntries);
				classpathURLs.addAll(entryList);

				/*
				 * Add the project's output folder.
				 */
				URL url;
				IPath outPath = connectorJavaProject.getOutputLocation();
				IContainer outputFolder = null;
				// The output location is a workspace path whose first segment is the project name;
				// the same rule as for source folders picks either the project or a folder inside
				// it.
				if (outPath.segmentCount() > 0) {
					IProject outRefProject = ResourcesPlugin.getWorkspace().getRoot().getProject(outPath.segment(0));
					if ((outRefProject != null) && (outRefProject.exists()) && (outPath.segmentCount() > 1)) {
						outputFolder = outRefProject.getFolder(outPath.removeFirstSegments(1));
					} else {
						outputFolder = outRefProject;
					}
					if ((outputFolder != null) && (outputFolder.exists())) {
						url = new URL(FILE_URL_PROTOCOL, null, -1, outputFolder.getLocation().toOSString() + '/');
						classpathURLs.add(url);
					}
				}

				/*
				 * Add the connector project directory itself.
				 */
				url = new URL(FILE_URL_PROTOCOL, null, -1, connectorJavaProject.getProject().getLocation().toOSString() + '/');
				classpathURLs.add(url);
			}
			
			// A project that is not a Java project yields an empty array rather than null.
			retValue = new URL[classpathURLs.size()];
			classpathURLs.toArray(retValue);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}

		} catch (MalformedURLException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (JavaModelException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		} catch (CoreException e) {
			LogFacility.logErrorMessage(e.getStatus());
			throw e;
		} catch (RuntimeException e) {
			// Runtime failures are wrapped in a CoreException that keeps the original cause, so
			// callers only need to handle the declared checked types.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);			
			IStatus status =
				new Status(
					IStatus.ERROR,
					"com.ibm.adapter.j2ca", //$NON-NLS-1$
					IStatus.ERROR,
					e.getLocalizedMessage(),
					e);
			throw new CoreException(status);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}

		return retValue;
	}

}
