package com.ibm.adapter.command.ant.tasks;

import java.io.IOException;
import java.net.URL;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;

/**
 * Creates a Java project with classpath entries for the project's
 * source folder and marshall.jar
 */
public class CreateJavaProject extends Task {
	
	private String project;
	
	/**
	 * Sets the name of the Java project which will be
	 * created
	 * @param projectName name of the project
	 */
	public void setName(String projectName) {
		project = projectName;
	}

	/**
	 * Creates the project
	 * @throws BuildException
	 */
	public void execute() throws BuildException {
		// The returned project, or null on failure, is ignored, so a failed creation does not fail
		// the build.
		loadOrCreateJavaProject(project);
	}
	
	/**
	 * Creates the Java project.
	 * @param projectName java project name
	 * @return java project
	 */
    public static IProject loadOrCreateJavaProject(String projectName) {
    	// Returns an existing project unchanged, even if it lacks the Java nature or the classpath
    	// entries.
    	IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IProject newProject = root.getProject(projectName);
        
        if (newProject.exists()){
            return newProject;
        }
        try {
            // The project has to be created and opened before its description can be read and
            // changed.
            newProject.create(null);
            newProject.open(null);
            IProjectDescription description = newProject.getDescription();
            String[] natures = new String [1];
            natures[0] = JavaCore.NATURE_ID;
            // Replaces all natures with just the Java nature.
            description.setNatureIds(natures);
            newProject.setDescription(description,null);
            newProject.refreshLocal(IProject.DEPTH_INFINITE, null);
            // The Java model view is created only after the nature is set, so the classpath calls
            // below apply to a Java project.
            IJavaProject javaProject = JavaCore.create(newProject);
            
            /*
             * Create a classpath entry for the project's source folder
             */
            IClasspathEntry sourceEntry = JavaCore.newSourceEntry(javaProject.getPath());
            // Stays null until the jar is located; if locating it fails with an IOException, the
            // method returns null.
            IClasspathEntry runtimeEntry = null;
           
            try {
            	/*
            	 * Create a classpath entry for marshall.jar
            	 */
				Bundle bundle = Platform.getBundle("com.ibm.etools.marshall.runtime");
				// Converts the bundle entry to a local file URL so its path can be used as a
				// filesystem library path.
				URL runtimeEntryURL = Platform.asLocalURL(bundle.getEntry("runtime/marshall.jar"));
				runtimeEntry = JavaCore.newLibraryEntry(new Path(runtimeEntryURL.getPath()), null, null);				
			} catch (IOException x) {
				x.printStackTrace();
				return null;
			}
            
            /*
             * Add the classpath entries to the project
             */
            javaProject.setRawClasspath(new IClasspathEntry[] { sourceEntry, runtimeEntry }, null);

        } catch (CoreException e) {
        	e.printStackTrace();
            // Any workspace failure yields null after a stack trace rather than a BuildException.
            return null;
        }
        return newProject;
    }
}
