package com.ibm.adapter.j2ca.spi.util;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.j2ca.internal.LogFacility;
import com.ibm.adapter.j2ca.internal.MessageResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jst.common.project.facet.JavaFacetUtils;
import org.eclipse.jst.j2ee.componentcore.util.EARVirtualComponent;
import org.eclipse.jst.j2ee.internal.project.facet.UtilityFacetInstallDataModelProvider;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.project.facet.ProductManager;

/**
 * The Project Utilies class help the external world to interact with 
 * different project and workspace entity. There are several helper 
 * function available help you in the retrieval of frequently used methods
 */
public class ProjectUtils {

  /**
   ** This method will add the project referenced by a particular Environment
   * to the given java project.  The project is added as not exported.
   *
   * @param javaProject The Java Project to be added to
   * @param aProject The project to add to the java project classpath
   * @param environment The environment
   * @throws BaseException 
   */
  public static void addProjectToClassPath(IJavaProject javaProject, IProject aProject, IEnvironment environment) throws BaseException {
    addProjectToClassPath(javaProject, aProject, environment, false);
  }

  /**
   ** This method will add the project referenced by a particular Environment
   * to the given java project.
   *
   * @param javaProject The Java Project to be added to
   * @param aProject The project to add to the java project classpath
   * @param environment The environment
   * @param isExported If the project is to be exported by default, set to true
   * @throws BaseException 
   */
  public static void addProjectToClassPath(IJavaProject javaProject, IProject aProject, IEnvironment environment, boolean isExported) throws BaseException {
    try {
      // Guard against self reference and duplicates; it also stops the recursion below from
      // looping when two projects reference each other, since a project already on the classpath
      // returns at once.
      if (javaProject.getProject().equals(aProject) || javaProject.isOnClasspath(aProject)) {
        return;
      }

      IClasspathEntry[] classPath = javaProject.getRawClasspath();
      IClasspathEntry entry = JavaCore.newProjectEntry(aProject.getFullPath(), isExported);
      IClasspathEntry[] newClasspath = new IClasspathEntry[classPath.length + 1];
      System.arraycopy(classPath, 0, newClasspath, 0, classPath.length);
      newClasspath[classPath.length] = entry;
      // The new project entry is always appended after the existing entries, so it resolves after
      // everything already on the classpath.
      javaProject.setRawClasspath(newClasspath, null);

      // Recurse thru the added project's classpath so that the projects it
      // references are also added to this project's classpath.

      IJavaProject tempJavaProject = JavaCore.create(aProject);
      // A project without a Java nature has no classpath to walk; it stays on the classpath as a
      // plain project entry.
      if (!tempJavaProject.exists()) {
        return;
      }

      classPath = tempJavaProject.getRawClasspath();
      for (int i = 0; i < classPath.length; i++) {
        if (classPath[i].getEntryKind() != IClasspathEntry.CPE_PROJECT)
          continue;

        // Resolve the classpath so that it references the reference absolute path
        IClasspathEntry resolvedEntry = JavaCore.getResolvedClasspathEntry(classPath[i]);
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        // Only the last path segment is used as the project name, so a resolved entry is matched
        // to a workspace project by name alone.
        IProject tempProject = workspaceRoot.getProject(resolvedEntry.getPath().lastSegment());
        if (!tempProject.exists())
          continue;

        // Recurses with the three-argument overload, so transitively reached projects are always
        // added as not exported, whatever isExported was for the top-level project.
        addProjectToClassPath(javaProject, tempProject, environment);
      }
    } catch (JavaModelException exc) {
      String message = NLS.bind(MessageResource.ERR_ADDING_PROJECT_TO_CP, aProject.getName(), javaProject.getProject().getName());
      IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", IStatus.ERROR, message, exc);
      LogFacility.logErrorMessage(status);
      throw new BaseException(status);
    }
  }

  /* ******************************************************************************************
   *  M E T H O D   ( addContainerToClassPath )
   * _______________________________________________________________________________
   *   @param   IJavaProject javaProject - The Java Project the container will be added to
   *   @param   String containerPath - The container to be added to to the Java Project classpath
   *   @param   IEnvironment environment - The environment
   *   @return   none
   *   @throws   BaseException
   *   @desc   This method will add the Java Container refrenced by a particular Environment
   *        to the given java project.
   * ***************************************************************************************** */
  /**
   ** This method will add the Java Container refrenced by a particular Environment
   * to the given java project.
   *
   * @param javaProject The Java Project the container will be added to
   * @param containerPath The container to be added to to the Java Project classpath
   * @param environment The environment
   * @throws BaseException  
   */
  public static void addContainerToClassPath(IJavaProject javaProject, String containerPath, IEnvironment environment) throws BaseException {

    try {
      IClasspathEntry[] classPath = javaProject.getRawClasspath();
      IClasspathEntry entry = JavaCore.newContainerEntry(new Path(containerPath));

      boolean alreadyExists = false;
      for (int i = 0; i < classPath.length; i++) {
        // An entry counts as present when both its kind and its path match; access rules,
        // attributes and export flags are ignored, so an entry that differs only in those is never
        // added.
        if ((classPath[i].getEntryKind() == entry.getEntryKind()) && (classPath[i].getPath().equals(entry.getPath()))) {
          alreadyExists = true;
          break;
        }
      }

      if (!alreadyExists) {
        IClasspathEntry[] newClasspath = new IClasspathEntry[classPath.length + 1];
        System.arraycopy(classPath, 0, newClasspath, 0, classPath.length);
        newClasspath[classPath.length] = entry;
        javaProject.setRawClasspath(newClasspath, null);
      }
    } catch (JavaModelException exc) {
      String message = NLS.bind(MessageResource.ERR_ADDING_PROJECT_TO_CP, containerPath, javaProject.getProject().getName());
      IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", IStatus.ERROR, message, exc);
      LogFacility.logErrorMessage(status);
      throw new BaseException(status);
    }
  }

  /* ******************************************************************************************
   *  M E T H O D   ( addClasspathEntriesToClassPath )
   * _______________________________________________________________________________
   *   @param   IJavaProject javaProject - The Java Project the container will be added to
   *   @param   List<IClasspathEntry> entries - List of classpath entries
   *   @param   IEnvironment environment - The environment
   *   @return   boolean true if any entry was added, false otherwise
   *   @throws   BaseException
   *   @desc   This method will add the classpath entries to
   *        the given java project.
   * ***************************************************************************************** */
  /**
   ** This method will add the classpath entries to
   * the given java project.
   *
   * @param javaProject The Java Project the container will be added to
   * @param entries List of classpath entries
   * @param environment The environment
   * @return True if any classpath entry was added
   * @throws BaseException  
   */
  public static boolean addClasspathEntriesToClassPath(IJavaProject javaProject, List<IClasspathEntry> entries, IEnvironment environment) throws BaseException {
    try {
      IClasspathEntry[] classPath = javaProject.getRawClasspath();
      List<IClasspathEntry> entriesToAdd = new ArrayList<IClasspathEntry>();

      for (IClasspathEntry entry : entries) {
        boolean found = false;
        for (int i = 0; i < classPath.length; i++) {
          // Entries are compared with the raw classpath as it was read, not with entriesToAdd, so
          // a duplicate within the entries list itself is added twice.
          if ((classPath[i].getEntryKind() == entry.getEntryKind()) && (classPath[i].getPath().equals(entry.getPath()))) {
            found = true;
            break;
          }
        }

        if (!found) {
          entriesToAdd.add(entry);
        }
      }

      // An empty list, or one whose entries are all present, leaves the classpath untouched and
      // returns false.
      if (!entriesToAdd.isEmpty()) {
        int entrySize = entriesToAdd.size();
        IClasspathEntry[] newClasspath = new IClasspathEntry[classPath.length + entrySize];
        System.arraycopy(classPath, 0, newClasspath, 0, classPath.length);

        for (int i = 0; i < entrySize; i++) {
          newClasspath[i + classPath.length] = entriesToAdd.get(i);
        }

        javaProject.setRawClasspath(newClasspath, null);
      }
      return !entriesToAdd.isEmpty();
    } catch (JavaModelException exc) {
      String message = NLS.bind(MessageResource.ERR_ADDING_PROJECT_TO_CP, entries.toString(), javaProject.getProject().getName());
      IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", IStatus.ERROR, message, exc);
      LogFacility.logErrorMessage(status);
      throw new BaseException(status);
    }
  }

  /* ******************************************************************************************
   *  M E T H O D   ( removeClasspathEntriesFromClassPath )
   * _______________________________________________________________________________
   *   @param   IJavaProject javaProject - The Java Project the container will be removed from
   *   @param   List<IClasspathEntry> entries - List of classpath entries
   *   @return   boolean true if project was modified, false otherwise
   *   @throws   BaseException
   *   @desc   This method will remove the classpath entries
   *        from the given java project.
   * ***************************************************************************************** */
  public static boolean removeClasspathEntriesFromClassPath(IJavaProject javaProject, List<IClasspathEntry> entries) throws BaseException {
    try {
      IClasspathEntry[] classPath = javaProject.getRawClasspath();
      ArrayList<IClasspathEntry> entriesToRemain = new ArrayList<IClasspathEntry>(Arrays.asList(classPath));

      for (IClasspathEntry entry : entries) {
        for (int i = 0; i < classPath.length; i++) {
          if ((classPath[i].getEntryKind() == entry.getEntryKind()) && (classPath[i].getPath().equals(entry.getPath()))) {
            // Removal goes by the object taken from the raw classpath, and only the first match by
            // kind and path is removed for each requested entry.
            entriesToRemain.remove(classPath[i]);
            break;
          }
        }
      }

      // Only set the classpath if number of entries has changed
      // There isn't an easy way to tell if the classpath has been modified
      // otherwise (short of iterating over both arrays to compare each entry which
      // is not efficient anyway).
      boolean cpModified = false;
      // Removing changes the size only when something matched, so a size comparison is enough to
      // tell whether anything was removed.
      if (entriesToRemain.size() != classPath.length) {
        IClasspathEntry[] newClasspath = entriesToRemain.toArray(new IClasspathEntry[entriesToRemain.size()]);
        javaProject.setRawClasspath(newClasspath, null);
        cpModified = true;
      }
      return cpModified;
    } catch (JavaModelException exc) {
      String message = NLS.bind(MessageResource.ERR_ADDING_PROJECT_TO_CP, entries.toString(), javaProject.getProject().getName());
      IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", IStatus.ERROR, message, exc);
      LogFacility.logErrorMessage(status);
      throw new BaseException(status);
    }
  }

  /* ******************************************************************************************
   *  M E T H O D   ( addBuilderToProject )
   * _______________________________________________________________________________
   *   @param   IProject project - The project the builder will be added to
   *   @param   String builderID Builder to add (UID )
   *   @param   IEnvironment environment The Environment
   *   @return   none
   *   @throws   BaseException
   *   @desc   This method will add the builder id to the project, if it is not
   *        already present
   * ***************************************************************************************** */
  /**
   ** This method will add the builder id to the project, if it is not
   * already present
   *
   * @param project The project the builder will be added to
   * @param builderID Builder to add (UID )
   * @param environment The Environment
   * @throws BaseException  
   */
  public static void addBuilderToProject(IProject project, String builderID, IEnvironment environment) throws BaseException {
    try {
      IProjectDescription desc = project.getProject().getDescription();

      ICommand[] commands = desc.getBuildSpec();

      // Make sure we haven't already added this builder before
      // to the project
      boolean found = false;
      for (int i = 0; i < commands.length; i++) {
        // Builders are matched by name only; a builder already present keeps its position and
        // arguments.
        if (commands[i].getBuilderName().equals(builderID)) {
          found = true;
          break;
        }
      }

      if (!found) {
        // add builder to project
        ICommand command = desc.newCommand();
        command.setBuilderName(builderID);
        ICommand[] newCommands = new ICommand[commands.length + 1];

        // Add it before other builders.
        System.arraycopy(commands, 0, newCommands, 1, commands.length);
        // The new builder is placed at index 0 so it runs before every builder already in the
        // build spec.
        newCommands[0] = command;
        desc.setBuildSpec(newCommands);
        project.getProject().setDescription(desc, null);
      }

    } catch (CoreException exc) {
      String message = NLS.bind(MessageResource.ERR_ADDING_BUILDER_TO_PROJECT, builderID, project.getName());
      LogFacility.logErrorMessage(message, exc);
      throw new BaseException(exc.getStatus());
    }
  }

  /* ******************************************************************************************
   *  M E T H O D   ( addWebsphereContainerToClasspath )
   * _______________________________________________________________________________
   *   @param   IJavaProject project - The Java Project the container will be added to
   *   @param   IEnvironment environment The environment
   *   @return   none
   *   @throws   BaseException
   *   @desc   This method will add the SJWAS Container refrenced by a particular Environment
   *        to the given java project. It will also call removeJREContainerFromClasspath(javaProject )
   * ***************************************************************************************** */  
  /**
   ** This method will add the SJWAS Container referenced 
   * by a particular Environment to the given java project. It will 
   * also call removeJREContainerFromClasspath(javaProject ).
   *
   * @param project The Java Project the container will be added to
   * @param environment The environment
   * @throws BaseException  
   */
  public static void addWebsphereContainerToClasspath(IJavaProject project, IEnvironment environment) throws BaseException {
    ProjectUtils.addWebsphereContainerToClasspath(project, null, environment);
  }

  /**
   ** This method will add the SJWAS Container referenced by a particular Environment
   * to the given java project. It will also call
   * removeJREContainerFromClasspath(javaProject ).
   *
   * @param project The Java Project the container will be added to
   * @param runtimeToSet The runtime for the Environment to set
   * @param environment The environment
   * @throws BaseException  
   */
  public static void addWebsphereContainerToClasspath(IJavaProject project, IRuntime runtimeToSet, IEnvironment environment) throws BaseException {
    try {

      IProgressMonitor monitor = environment.getProgressMonitor();
      IFacetedProject facetedProject = ProjectFacetsManager.create(project.getProject(), true, monitor);

      // If there are no targeted runtimes, will add the specified one or set ot an AutoDetected one...
      boolean runtimeSet = false;
      IRuntime currentRuntime = null;

      // Check whether the project already has a primary runtime.
      if (facetedProject != null) {
        currentRuntime = facetedProject.getPrimaryRuntime();
        if (currentRuntime != null) {
          runtimeSet = true;
        }
      }

      // If we are modifying and runtime and we are a SERVER_UTILITY project,
      // then only change the runtime if it's WITHIN an EAR.
      if (runtimeSet && runtimeToSet != null && !runtimeToSet.getName().equals(currentRuntime.getName())) {
        IProjectFacet utilityFacet = ProjectFacetsManager.getProjectFacet("jst.utility");
        if (utilityFacet != null && facetedProject.hasProjectFacet(utilityFacet)) {
          IVirtualComponent component = ComponentCore.createComponent(project.getProject());

          IVirtualComponent[] referencingComponents = component.getReferencingComponents();
          if ((referencingComponents == null) || (referencingComponents.length == 0)) {
            //no referencing components, don't allow the runtime to change
            runtimeSet = true;
          }
          else {
            boolean earFound = false;
            for (int i = 0; i < referencingComponents.length; i++) {
              if (referencingComponents[i] instanceof EARVirtualComponent) {
                earFound = true;
                break;
              }
            }

            //within an EAR, allow it to change
            if (earFound) {
              runtimeSet = false;
            }
          }
        }
      }

      if (!runtimeSet) {
        // Try to get the default runtime from Product Manager
        // If none found attempt to find one attached to the system
        IRuntime runtime = runtimeToSet != null ? runtimeToSet : null;

        if (runtime == null) {
          List<IRuntime> defaultRuntimes = ProductManager.getDefaultRuntimes();
          // Without a default runtime the first runtime that supports the connector facet and is a
          // WAS runtime is taken; the iteration order of the set decides between several
          // candidates.
          if (defaultRuntimes == null || defaultRuntimes.isEmpty()) {

            // There is no default runtime
            // Need to iterate and find one.
            Set<IRuntime> runtimeMgrSet = RuntimeManager.getRuntimes();
            IProjectFacet connectorFacet = ProjectFacetsManager.getProjectFacet("jst.connector");
            Iterator<IRuntime> itr = runtimeMgrSet.iterator();
            while (itr.hasNext()) {
              IRuntime aRuntime = itr.next();
              if (aRuntime.supports(connectorFacet)) {
                org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil.getRuntime(aRuntime);
                if (WASRuntimeUtil.isWASRuntime(serverRuntime)) {
                  runtime = aRuntime;
                  break;
                }
              }
            }
          }
          else {
            // With several default runtimes, only the first in the list is used.
            runtime = defaultRuntimes.get(0);
          }
        }

        if (runtime != null) {

          // Not sure if JRE Container should be removed here
          removeJREContainerFromClasspath(project, environment);

          List<IProjectFacetVersion> versionList = JavaFacetUtils.JAVA_FACET.getSortedVersions(true);
          IProjectFacetVersion versionToInstall = null;
          // Sorted versions are walked from the end, so the highest Java facet version the runtime
          // supports is picked; when none is supported no facet change or retargeting happens.
          for (int i = versionList.size() - 1; i >= 0; i--) {
            IProjectFacetVersion element = versionList.get(i);
            if (runtime.supports(element)) {
              versionToInstall = element;
              break;
            }
          }

          if (versionToInstall != null) {
            HashSet<IFacetedProject.Action> actionSet = new HashSet<IFacetedProject.Action>();

            // VERSION_CHANGE is needed when the Java facet is already installed; requesting
            // INSTALL then would conflict with the existing facet.
            IFacetedProject.Action.Type type = facetedProject.hasProjectFacet(JavaFacetUtils.JAVA_FACET) ? IFacetedProject.Action.Type.VERSION_CHANGE : IFacetedProject.Action.Type.INSTALL;

            IFacetedProject.Action action = new IFacetedProject.Action(type, versionToInstall, null);
            actionSet.add(action);

            // If the project does not have EJB, Web, Connector, Application Client or Utility,
            // then we will assume we can set the project to be a SERVER_UTILITY project.
            // Make sure to set the property to not add to EAR when/if facet gets installed.
            boolean hasJ2EEFacet = false;

            IProjectFacet ejbFacet = ProjectFacetsManager.getProjectFacet("jst.ejb");
            IProjectFacet webFacet = ProjectFacetsManager.getProjectFacet("jst.web");
            IProjectFacet connectorFacet = ProjectFacetsManager.getProjectFacet("jst.connector");
            IProjectFacet appClientFacet = ProjectFacetsManager.getProjectFacet("jst.appclient");
            IProjectFacet utilityFacet = ProjectFacetsManager.getProjectFacet("jst.utility");

            if (facetedProject.hasProjectFacet(ejbFacet) || facetedProject.hasProjectFacet(webFacet) || facetedProject.hasProjectFacet(connectorFacet)
                || facetedProject.hasProjectFacet(appClientFacet) || facetedProject.hasProjectFacet(utilityFacet)) {
              hasJ2EEFacet = true;
            }

            // Only a project with none of the EJB, Web, Connector, Application Client or Utility
            // facets receives the utility facet, at the highest version the runtime supports.
            if (!hasJ2EEFacet && utilityFacet != null) {
              List<IProjectFacetVersion> utilityVersionList = utilityFacet.getSortedVersions(true);
              IProjectFacetVersion utilityVersionToInstall = null;
              for (int i = utilityVersionList.size() - 1; i >= 0; i--) {
                IProjectFacetVersion element = utilityVersionList.get(i);
                if (runtime.supports(element)) {
                  utilityVersionToInstall = element;
                  break;
                }
              }

              if (utilityVersionToInstall != null) {
                type = facetedProject.hasProjectFacet(utilityFacet) ? IFacetedProject.Action.Type.VERSION_CHANGE : IFacetedProject.Action.Type.INSTALL;

                IDataModel utilityConfig = DataModelFactory.createDataModel(new UtilityFacetInstallDataModelProvider());
                // The utility facet is installed without adding the project to an EAR.
                utilityConfig.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", false);

                action = new IFacetedProject.Action(type, utilityVersionToInstall, utilityConfig);
                actionSet.add(action);
              }
            }

            // Commit all of the collected facet actions now...
            if (!actionSet.isEmpty()) {
              // Facet changes are committed in one modify call before the runtime is targeted, so
              // the runtime is set on a project that already has the facet versions it supports.
              facetedProject.modify(actionSet, monitor);
            }

            // This replaces any runtimes targeted before with the single chosen runtime.
            facetedProject.setTargetedRuntimes(Collections.singleton(runtime), monitor);
          }
        }
      }
    } catch (CoreException exc) {
      String message = NLS.bind(MessageResource.ERR_ADDING_WAS_CONTAINER_TO_CP, project.getProject().getName());
      Object status = exc.getStatus();
      if (!((IStatus) status).isMultiStatus()) {
        // A CoreException status that is not already a MultiStatus is rewrapped so the error entry
        // built below can be appended to it; plugin id, code, children, message and exception are
        // carried over unchanged.
        MultiStatus ms = new MultiStatus(((IStatus) status).getPlugin(), ((IStatus) status).getCode(), ((IStatus) status).getChildren(), ((IStatus) status).getMessage(), ((IStatus) status).getException());

        status = ms;
      }

      IStatus status1 = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", IStatus.ERROR, message, exc);

      ((MultiStatus) status).add(status1);
      environment.getLog().log(Level.SEVERE, message);
      throw new BaseException((IStatus) status);
    } catch (Exception exc) {
      String message = NLS.bind(MessageResource.ERR_ADDING_WAS_CONTAINER_TO_CP, project.getProject().getName());
      IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", IStatus.ERROR, message, exc);
      environment.getLog().log(Level.SEVERE, message);
      throw new BaseException(status);
    }
  }

  /* ******************************************************************************************
   *  M E T H O D   ( removeJREContainerFromClasspath )
   * _______________________________________________________________________________
   *   @param   IJavaProject javaProject - The Java Project the JRE Container will be removed from
   *   @param   IEnvironment environment The Environment
   *   @return   none
   *   @throws   BaseException
   *   @desc   This method will remove the JRE Java Container
   *        from the given java project.
   * ***************************************************************************************** */  
  /**
   ** This method will remove the JRE Java Container 
   * from the given java project.
   *
   * @param javaProject The Java Project the JRE Container will be removed from
   * @param environment The Environment
   * @throws BaseException  
   */
  public static void removeJREContainerFromClasspath(IJavaProject javaProject, IEnvironment environment) throws BaseException {

    try {
      IClasspathEntry[] classPath = javaProject.getRawClasspath();

      // Where is the JRE ?
      int jreIndex = -1;
      for (int i = 0; i < classPath.length; i++) {
        // Only the first container entry whose first segment is the JRE container id is removed;
        // any later JRE container entries remain.
        if (classPath[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER && classPath[i].getPath().segment(0).equals(JavaRuntime.JRE_CONTAINER)) {
          jreIndex = i;
          break;
        }
      }

      // If JRE doesn't exist, then return
      if (jreIndex == -1)
        return;

      // Drop JRE out of entries...
      ArrayList<IClasspathEntry> classPathEntries = new ArrayList<IClasspathEntry>(Arrays.asList(classPath));
      // Removal is by index, which drops exactly the entry found above.
      classPathEntries.remove(jreIndex);

      IClasspathEntry[] newClasspath = new IClasspathEntry[classPathEntries.size()];
      newClasspath = classPathEntries.toArray(newClasspath);
      javaProject.setRawClasspath(newClasspath, environment.getProgressMonitor());

    } catch (JavaModelException exc) {
      String message = NLS.bind(MessageResource.ERR_ADDING_PROJECT_TO_CP, javaProject.getProject().getName(), javaProject.getProject().getName());
      IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", IStatus.ERROR, message, exc);
      LogFacility.logErrorMessage(status);
      throw new BaseException(status);
    }
  }

  /* ******************************************************************************************
   *  M E T H O D   ( getSourcePackage )
   * _____________________________________________________________________________
   *   @param   IJavaProject javaProject - The Java Project to get the source folder from
   *   @return   IPackageFragmentRoot - The source path root
   *   @throws   JavaModelException
   *   @desc   This method will return a IPackageFragmentRoot pointning to
   *           the path for the "src" folder of the given Java Project
   * ***************************************************************************************** */
  /**
   ** This method will return a IPackageFragmentRoot pointing to
   * the path for the "src" folder of the given Java Project.
   *
   * @param javaProject The Java Project to get the source folder from
   * @return IPackageFragmentRoot representing the source path root
   * @throws JavaModelException 
   */
  public static IPackageFragmentRoot getSourcePackage(IJavaProject javaProject) throws JavaModelException {
    if (javaProject == null)
      return null;

    IPackageFragmentRoot[] fragmentRoots = javaProject.getPackageFragmentRoots();
    for (int i = 0; i < fragmentRoots.length; i++) {
      // The first source root in package fragment root order is returned; a project with several
      // source folders yields only the first.
      if (fragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
        return fragmentRoots[i];
      }
    }

    // Must be old behavior
    return javaProject.getPackageFragmentRoot(javaProject.getCorrespondingResource());
  }

  /**
   ** This method will return a IPackageFragmentRoot pointing to
   * the path for the "src" folder of the given Java Project.
   * 
   * @param javaProject The Java Project to get the source folder from
   * @param environment The environment
   * @return IPackageFragmentRoot representing the source path root
   * @throws BaseException  
   */
  public static IPackageFragmentRoot getSourcePackage(IJavaProject javaProject, IEnvironment environment) throws BaseException {
    try {
      IPackageFragmentRoot fragmentRoot = getSourcePackage(javaProject);

      return fragmentRoot;
    } catch (JavaModelException exc) {
      String message = NLS.bind(MessageResource.ERR_GETTING_SOURCE_DIR, javaProject.getProject().getName());
      IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.j2ca", IStatus.ERROR, message, exc);
      LogFacility.logErrorMessage(status);
      throw new BaseException(status);
    }
  }

  /**
   ** This method will return the JAXB classpath to use
   * 
   * @param project The project to get the JAXB classpath from
   * @return IClasspathEntry[] representing the JAXB classpath to use
   */
  public static IClasspathEntry[] getJAXBLocation(IProject project) {

    try {
      IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, null);
      IRuntime runtime = facetedProject.getPrimaryRuntime();
      // A project without a primary runtime passes null on, which yields null.
      return getJAXBLocation(runtime);
    } catch (CoreException exc) {
      LogFacility.logErrorMessage(exc.getStatus());
    }

    // Null is returned both on failure and when the runtime is not WAS 7.0 or later.
    return null;
  }

  /**
   ** This method will return the JAXB classpath for the 
   * specified Runtime object, values will only be returned for WAS 7.0 or > runtimes.
   * 
   * @param runtime The project runtime to get the JAXB classpath from
   * @return IClasspathEntry[] representing the JAXB classpath to use
   */
  public static IClasspathEntry[] getJAXBLocation(IRuntime runtime) {
    // Only for WAS V7 or later runtimes
    IClasspathEntry[] cpEntry2 = null;

    org.eclipse.wst.server.core.IRuntime rt = FacetUtil.getRuntime(runtime);
    // The runtime is converted before the null check, and the check is on the facet runtime, not
    // the converted server runtime.
    if (runtime != null && WASRuntimeUtil.isWASv70OrLaterRuntime(rt)) {

      byte runtimeType = WASRuntimeLocator.convertGenericToLocatorRuntimeType(rt);
      IPath newPath2 = WASRuntimeLocator.getRuntimeLocation(runtimeType, true);

      if (newPath2 == null) {
        return null;
      }

      // jaxb tools jar under the runtime's plugins folder
      cpEntry2 = new IClasspathEntry[1];
      // The result is a single library entry for the JAXB tools jar under the runtime location's
      // plugins folder, with no source attachment and not exported.
      cpEntry2[0] = JavaCore.newLibraryEntry(new Path(newPath2.toString() + "/plugins/com.ibm.jaxb.tools.jar"), null, null, false);
    }

    return cpEntry2;
  }

  /**
   * Returns the raw classpath, or an empty array when the model cannot be read, so callers can
   * iterate without a null check.
   */
  public static IClasspathEntry[] getJavaClasspath(IProject project) {
    try {
      IJavaProject javaProject = JavaCore.create(project);
      if (javaProject != null) {
        IClasspathEntry[] classpathEntries = javaProject.getRawClasspath();
        return classpathEntries;
      }

    } catch (JavaModelException e) {
      // fall through to an empty classpath
    }

    return new IClasspathEntry[0];
  }

  public static IWorkspace getWorkspace() {
    IWorkspace workspace = null;
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    if (root != null) {
      workspace = root.getWorkspace();
    }
    return workspace;
  }

  /**
   * Collects the projects referenced by project entries on the raw classpath that exist and are
   * JCA projects, in classpath order.
   */
  public static Vector<IProject> getConnectorProjectsOnClassPath(IProject project) {
    IClasspathEntry[] classPathEntries = getJavaClasspath(project);

    Vector<IProject> dependentProjects = new Vector<IProject>();
    for (int i = 0; classPathEntries.length > i; i++) {
      if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) {
        String sPath = classPathEntries[i].getPath().toString();

        // The project name is the text after the last slash of the entry path, or the whole path
        // when it has none; for example "/MyConnector" gives "MyConnector".
        int indx = sPath.lastIndexOf("/");

        String projectName = sPath;
        if (indx != -1) {
          projectName = projectName.substring(indx + 1);
        }

        IProject depProj = getWorkspace().getRoot().getProject(projectName);
        if (depProj.exists() && JavaEEProjectUtilities.isJCAProject(depProj)) {
          dependentProjects.add(depProj);
        }
      }
    }
    return dependentProjects;
  }
}
