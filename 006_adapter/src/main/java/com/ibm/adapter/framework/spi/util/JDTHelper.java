package com.ibm.adapter.framework.spi.util;

import com.ibm.adapter.plugin.LogFacility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class JDTHelper 
{
	//Typename String constants
	public static final String BOOLEAN_STRING = "boolean"; //$NON-NLS-1$
	public static final String BYTE_STRING = "byte"; //$NON-NLS-1$
	public static final String CHAR_STRING = "char"; //$NON-NLS-1$
	public static final String DOUBLE_STRING = "double"; //$NON-NLS-1$
	public static final String FLOAT_STRING = "float"; //$NON-NLS-1$
	public static final String INT_STRING = "int"; //$NON-NLS-1$
	public static final String LONG_STRING = "long"; //$NON-NLS-1$
	public static final String SHORT_STRING = "short"; //$NON-NLS-1$
	public static final String STRING_STRING = "string"; //$NON-NLS-1$
	public static final String VOID_STRING = "void"; //$NON-NLS-1$
	//Useful Strings for dealing with the creation of JDT related method and field body contents.
	public static final String RETURN_BOOLEAN_STRING = "return false;"; //$NON-NLS-1$
	public static final String RETURN_DOUBLE_STRING = "return 0.0d;"; //$NON-NLS-1$
	public static final String RETURN_FLOAT_STRING = "return 0.0f;"; //$NON-NLS-1$
	public static final String RETURN_NULL_STRING = "return null;"; //$NON-NLS-1$
	public static final String RETURN_VOID_STRING = ""; //$NON-NLS-1$
	public static final String RETURN_ZERO_STRING = "return 0;"; //$NON-NLS-1$
	public static final String GENERATED_DOCLET_TAG = "generated"; //$NON-NLS-1$
	private static final IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	/**
	 * 
	 * Used to add the passed in project to the passed in
	 * module project's class path.
	 *
	 * @param javaProject Writeable module project.
	 * @param aProject Project to add to the module project's class path
	 */
	
    public static void addProjectToClassPath(IJavaProject javaProject, IProject aProject) 
    {
        LogFacility.TrcEntry() ;
		try 
		{
            //	don't try to add a project to itself or to
			//	a project that is already on the classpath.
			if(!javaProject.getProject().equals(aProject))
			{
			    // The guard against the project itself, together with the isOnClasspath test, is
			    // what ends the recursion below: once aProject has been added, a cycle that leads
			    // back to it finds it already on the classpath and stops.
			    if(!javaProject.isOnClasspath(aProject))
			    {
					IClasspathEntry[] classPath = javaProject.getRawClasspath();
					IClasspathEntry entry = JavaCore.newProjectEntry(aProject.getFullPath());
					// The new project entry goes at index 0 and the existing entries move up one
					// place, so the added project comes first in lookup order.
					IClasspathEntry[] newClasspath = new IClasspathEntry[classPath.length + 1];
					System.arraycopy(classPath, 0, newClasspath, 1, classPath.length);
					newClasspath[0] = entry;
					javaProject.setRawClasspath(newClasspath, null);
					// The projects that aProject itself depends on are added too, so javaProject
					// can see the whole chain; for example, if A needs B and B needs C, adding B
					// to A also adds C.
					IJavaProject tempJavaProject = JavaCore.create(aProject);
					if (tempJavaProject.exists())
					{
						classPath = tempJavaProject.getRawClasspath();
						for (int i=0; i < classPath.length;i++)
						{
							if (classPath[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) 
							{
								IClasspathEntry resolvedEntry = JavaCore.getResolvedClasspathEntry(classPath[i]);
								// The project is looked up by the last path segment of the
								// resolved entry, which for a project entry such as /C is its
								// name.
								IProject tempProject = workspaceRoot.getProject(resolvedEntry.getPath().lastSegment());
								if (tempProject.exists())
								{
									addProjectToClassPath(javaProject,tempProject);
								}
							}
						}
					}
			    }
			}	
		}
		catch (JavaModelException e)
		{
            // Failures are logged and never thrown, so callers cannot tell whether the classpath
            // changed; an error midway may leave some dependent projects added and others not.
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
        catch (RuntimeException e) 
        {
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
        }
        
        LogFacility.TrcExit() ;
    }
	
    /**
     * Adds the specified builder to the project, if it is not
     * already included.
     * 
     * @param project The project
     * @param builderID The builder
     */
    public static void addBuilderToProject(IProject project,String builderID) 
    {
        LogFacility.TrcEntry() ;
        
        try 
        {
            IProjectDescription desc = project.getProject().getDescription();
            ICommand[] commands = desc.getBuildSpec();
            boolean found = false;
            
            // Builder ids are compared with equals, so the same builder is never added twice.
            for (int i = 0; i < commands.length; i++) 
                if (commands[i].getBuilderName().equals(builderID)) 
                {
                    found = true;
                    break;
                }
            
            if (!found) 
            {
                ICommand command = desc.newCommand();
                command.setBuilderName(builderID);                
                ICommand[] newCommands = new ICommand[commands.length + 1];
                
                
                // Add it to the front of the command array.
                System.arraycopy(commands, 0, newCommands, 1, commands.length);
                newCommands[0] = command;                
                desc.setBuildSpec(newCommands);
                project.getProject().setDescription(desc, null);
            }
        } 
    	catch (CoreException e) 
		{
    		// As in the other helpers, a failure is only logged and the project description is
    		// left unchanged.
    		LogFacility.logErrorMessage(e.getStatus());
		}
        catch (RuntimeException e) 
        {
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
        }
        
        LogFacility.TrcExit() ;
    }

    private static boolean containsMethod(List methods, IMethod method) 
    {
        LogFacility.TrcEntry() ;
        
        boolean methodFound = false;
        int foundMethodFlags = 0;
        int methodFlags = 0;
        
        try 
        {
            for (int i=0;i<methods.size();i++) 
            {
                IMethod aMethod = (IMethod)methods.get(i);
                
                // Only a method similar to one in the list is examined; the flags then decide
                // whether it counts as already present.
                if (aMethod.isSimilar(method)) 
                {
                    try 
                    {
                        foundMethodFlags = aMethod.getFlags();
                        methodFlags = method.getFlags();
                    } 
                    catch (JavaModelException e) 
                    {
                        LogFacility.logErrorMessage(e.getLocalizedMessage(),e);                        
                    }
                    
                    if (foundMethodFlags == methodFlags) 
                    {
                        methodFound = true;
                        break;
                    } 
                    else if ((!Flags.isAbstract(foundMethodFlags)) &&
                            Flags.isAbstract(methodFlags)) 
                    {
                        //favor non-abstract methods over abstract methods.
                        if ((Flags.isPublic(foundMethodFlags)) || (Flags.isProtected(foundMethodFlags))
                                && !Flags.isPublic(methodFlags)) 
                        {
                            methodFound = true;
                            break;
                        }
                    }
                }
            }
        }
        catch (RuntimeException e) 
        {
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
        }
        
        LogFacility.TrcExit() ;
        return methodFound;
    }
    
    /**
     * Creates a comment for a method or field based on the docletTags passed in.
     * @param docletTags a <code>Map</code> containing doclet tags and corresponding
     * tag value.
     * @return a <code>String</code> containing the doclet comment.
     */    
    public static String createComment(Map docletTags) 
    {
        LogFacility.TrcEntry() ;
        
        try 
        {
            StringBuffer comment = new StringBuffer();
            
            comment.append("/**\n"); //$NON-NLS-1$
            comment.append(createCommentString(docletTags));
            comment.append(" */\n"); //$NON-NLS-1$
            
            LogFacility.TrcExit() ;
            return comment.toString();
        } 
        catch(RuntimeException e) 
        {
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
        }
        
        LogFacility.TrcExit() ;
        // Null is returned only when building the comment fails.
        return null;
    }
    
    private static String createCommentString(Map docletTags) 
    {
        LogFacility.TrcEntry() ;
        
        try {
            StringBuffer comment = new StringBuffer();
            
            comment.append("\n"); //$NON-NLS-1$            
            // Entries are written in the map's iteration order. A nested Map becomes a recursive
            // block of tags, placed after "@tag " on the same line, and a null value produces a
            // bare "@tag" line.
            for (Iterator i = docletTags.keySet().iterator(); i.hasNext();) 
            {
                String doclet = (String)i.next();
                Object data = docletTags.get(doclet);
                String value = null;
                
                if (data instanceof Map) 
                {
                    
                    value = createCommentString((Map)data);
                } 
                else 
                {
                    
                    // Any value that is neither a Map nor a String throws ClassCastException here;
                    // that is caught below, and the method then returns null.
                    value = (String)data;
                }
                
                comment.append("\t * @"); //$NON-NLS-1$
                comment.append(doclet);
                
                if (value != null) 
                {
                    
                    comment.append(" "); //$NON-NLS-1$
                    comment.append(value);
                    comment.append("\n"); //$NON-NLS-1$
                } 
                else 
                {
                    
                    comment.append("\n"); //$NON-NLS-1$
                }
            }
            
            LogFacility.TrcExit() ;
            
            return comment.toString();
        } 
        catch (RuntimeException e) 
        {
            
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
        }
        
        LogFacility.TrcExit() ;
        
        return null;
    }
    
    /**
     * Strips out the package name portion of the qualified name passed in.
     * @param qualifiedName a <code>String</code> containing a qualified name: 
     * packageName.qualifiedName
     *
     * @return the simple name of the qualified name passed in.
     */    
    public static String getClassNameFrom(String qualifiedName) 
    {
        LogFacility.TrcEntry() ;
        
    	try 
        {
            // With no dot in the name, lastIndexOf gives -1 and the whole string comes back; for
            // example, "a.b.Foo" gives "Foo" and "Foo" gives "Foo".
            String ret = qualifiedName != null ? qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1) : null;
            
            LogFacility.TrcExit() ;
            return ret;
    	} 
        catch (RuntimeException e) 
        {
    		LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
    	}
        
        LogFacility.TrcExit() ;
        return null;
    }    
    
    /**
     * Create the package fragment with name packageName in the source package root
     * of the passed in javaProject.
     * @param project a <code>IJavaProject</code> to create the package under
     * @param packageName a <code>String</code> containing the name of the 
     * package to create.
     *
     * @return the <code>IPackageFragment</code> created.
     */    
    public static IPackageFragment getJavaPackage(IJavaProject project, String packageName) 
    {
        LogFacility.TrcEntry() ;
        
        IPackageFragment packageFragment = null;
        
        try 
        {
            // A null root, which happens when the project is null or the lookup fails, leaves the
            // result null.
            IPackageFragmentRoot fragmentRoot = getSourcePackage(project);
            
            if (fragmentRoot != null) 
            {
                packageFragment = fragmentRoot.getPackageFragment(packageName);
                
                // The fragment is created only if it does not exist yet; force is set to true. If
                // creation fails, the handle that does not exist is still returned.
                if ((packageFragment == null) || (!packageFragment.exists())) 
                {
                    try 
                    {
                        packageFragment = fragmentRoot.createPackageFragment(packageName, true, null);
                    } 
                    catch (JavaModelException e) 
                    {
                        LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
                    }
                }
            }
        } 
        catch (RuntimeException e) 
        {
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
        }
        
        LogFacility.TrcExit() ;
        return packageFragment;
    }    
    
    /**
     * Strips out the class name portion of the qualified name passed in.
     * @param qualifiedName a <code>String</code> containing a qualified name: 
     * packageName.qualifiedName
     *
     * @return the package name portion of the qualified name passed in.
     */    
    public static String getPackageNameFrom(String qualifiedName) 
    {
    	LogFacility.TrcEntry() ;
        
    	try 
        {
            // With no dot in the name, substring(0, -1) throws, the error is logged, and null is
            // returned; for example, "a.b.Foo" gives "a.b".
            String ret = qualifiedName != null ? qualifiedName.substring(0, qualifiedName.lastIndexOf('.')) : null;
            
            LogFacility.TrcExit() ;
    		return ret;
    	} 
        catch (RuntimeException e) 
{
        	LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
    	}
        
        LogFacility.TrcExit() ;
        return null;
    }
    
    /**
     * Get the skeletal method body contents.
     * @param returnType a <code>String</code> containing the return type.
     *
     * @return A <code>String</code> containing the skeletal method body contents.
     */    
    public static String getSkeletalMethodBody(String returnType) 
    {
        if (returnType == null) 
        {
            return null;
        }
        
        StringBuffer buffer = new StringBuffer();
        String returnString = null;
        
        buffer.append("{\n"); //$NON-NLS-1$
        
        // Comparison is exact and case-sensitive, so "Void" or "INT" fall through to the null
        // return.
        if (returnType.equals(VOID_STRING)) 
        {
            returnString = RETURN_VOID_STRING;
        } 
        else if (returnType.equals(INT_STRING) || 
                returnType.equals(LONG_STRING) || 
                returnType.equals(SHORT_STRING) || 
                returnType.equals(CHAR_STRING) || 
                returnType.equals(BYTE_STRING)) 
        {
            returnString = RETURN_ZERO_STRING;
        } 
        else if (returnType.equals(BOOLEAN_STRING)) 
        {
            returnString = RETURN_BOOLEAN_STRING;
        } 
        else if (returnType.equals(FLOAT_STRING)) 
        {
            returnString = RETURN_FLOAT_STRING;
        } 
        else if (returnType.equals(DOUBLE_STRING)) 
        {
            returnString = RETURN_DOUBLE_STRING;
        } 
        else 
        {
            returnString = RETURN_NULL_STRING;
        }
        
        buffer.append("\t"); //$NON-NLS-1$
        buffer.append(returnString);
        buffer.append("\n"); //$NON-NLS-1$
        buffer.append("}\n"); //$NON-NLS-1$
        
        return buffer.toString();
    }
    
    /**
     * Get the first source package root of the project, or the root
     * corresponding to the project itself if there is none.
     * @param javaProject a <code>IJavaProject</code> containing the
     * source folder
     * @return an <code>IPackageFragmentRoot</code> reference to the 
     * source package root
     */    
    public static IPackageFragmentRoot getSourcePackage(IJavaProject javaProject) 
    {
        LogFacility.TrcEntry() ;
        
        if (javaProject != null) 
        {
            try 
            {
                IPackageFragmentRoot[] fragmentRoots = javaProject.getPackageFragmentRoots();
                
                for (int i=0;i<fragmentRoots.length;i++) 
                {
                    // The first source root in the order of getPackageFragmentRoots wins.
                    if (fragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) 
                    {
                        return fragmentRoots[i];
                    }
                }
                
                // With no source root, the root for the project's own resource is returned
                // instead.
                return javaProject.getPackageFragmentRoot(javaProject.getCorrespondingResource());
            } 
            catch (JavaModelException e) 
            {
                LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
            }
            catch (RuntimeException e) 
            {
                LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
            }
        }
        
        LogFacility.TrcExit() ;
        return null;
    }
	
	/**
	 * Creates a <code>IFile</code> (and all required intermediate folders) given 
	 * its relative path to the given project and file name
	 *
	 * @param filePath <code>IPath</code> containing relative path to 
	 * the file (must include the actual file name).
	 * @param project project to create the <code>IFile</code> in
	 */	
    public static IFile loadOrCreateFileHierarchy(IPath filePath, IProject project)
    {
		LogFacility.TrcEntry() ;
        
		try 
        {
			IFile file = project.getFile(filePath);
			if (!file.exists()) 
			{
				try 
				{
					String newFolderPath = null;
					IFolder newFolder = null;
					// Minus one, because we are only looking at folders.
					// So don't iterate through the last part, which is the
					// file name.
					for (int i = 0; i < file.getProjectRelativePath().segmentCount() - 1; i++) 
					{
						if (newFolderPath != null)
						{
							newFolderPath = newFolderPath + '/' + file.getProjectRelativePath().segment(i); 
						}
						else
						{
							newFolderPath = file.getProjectRelativePath().segment(i);
						}
						newFolder = project.getFolder(newFolderPath); 
						if (!newFolder.exists()) 
						{
							// Parent folders are always created before their children, because
							// create fails when the parent is missing.
							newFolder.create(false, true, null);
						}
					}					
				}
				catch (CoreException e) 
				{
                    LogFacility.logErrorMessage(e.getStatus());
				}				
			}
            
            LogFacility.TrcExit() ;
            // The file is returned as a handle and is not created here; only its folders are. It
            // is returned even if creating a folder failed.
            return file;
		} 
        catch (RuntimeException e) 
        {
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
        
        LogFacility.TrcExit() ;
        return null;
	}
	
    /**
     * Loads the java project having the name indicated by the projectName
     * if the java project exists in the workspace AND create a new one 
     * if it doesn't
     *
     * @param projectName a <code>String</code> containing the name of the java 
     * project to search for or create 
     *
     * @return <code>IProject</code> the java project corresponding to the projectName
     */
    public static IProject loadOrCreateJavaProject(String projectName) 
    {
        LogFacility.TrcEntry() ;
        
    	try 
        {
    		IProject project = workspaceRoot.getProject(projectName);
    		// A project that already exists is returned as is; its nature and classpath are not
    		// checked.
    		if(!project.exists()) 
            {
    			try 
                {
    				project.create(null);
    				project.open(null);
    				
    				// Add Java nature
    				IProjectDescription projectDescription = project.getDescription();
    				// This replaces any natures set on the new project with the Java nature alone.
    				projectDescription.setNatureIds(new String[] {JavaCore.NATURE_ID});
    				project.setDescription(projectDescription, null);
    				project.refreshLocal(IResource.DEPTH_INFINITE, null);
    				IJavaProject javaProject = JavaCore.create(project); 
    				
    				// Set up classpath
    				IPath defaultJRE = JavaCore.getClasspathVariable("JRE_LIB"); //$NON-NLS-1$
    				IClasspathEntry jreEntry = JavaCore.newVariableEntry(defaultJRE, null, null);
    				//the project directory must be part of the source folder classpath
    				IClasspathEntry sourceEntry = JavaCore.newSourceEntry(project.getFullPath());
    				
    				// The raw classpath is set to exactly the JRE variable entry followed by the
    				// project source entry.
    				javaProject.setRawClasspath(new IClasspathEntry[] {jreEntry, sourceEntry}, null);
    			} 
    			catch (CoreException e) 
    			{
    				// Error creating or configuring the project
    				LogFacility.logErrorMessage(e.getStatus());
    				
                    LogFacility.TrcExit() ;
     				// A project that failed while being set up may still exist in the workspace,
     				// half configured, even though null is returned.
     				return null;
    			}
    		}

            LogFacility.TrcExit() ;
    		return project;
		} 
        catch (RuntimeException e) 
        {
            LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
        
        LogFacility.TrcExit() ;
        return null;
     }

    /**
     * 
     * @return all of the open java projects in the workspace, an empty array if none exist.
     */
    public static IJavaProject[] getAllJavaProjects() 
    {
    	LogFacility.TrcEntry() ;
        
    	try 
        {
    		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    		IJavaProject[] returnedProjects;
            
    		ArrayList javaProjects = new ArrayList(projects.length);
            
    		for (int i=0; i < projects.length; i++)
            {
    			try 
                {
    				// exists() and isOpen() are checked first because hasNature throws on a
    				// project that is closed or missing.
    				if (projects[i].exists() && projects[i].isOpen() && 
    						projects[i].hasNature(JavaCore.NATURE_ID)) 
    				{
    					javaProjects.add(JavaCore.create(projects[i]));
    				}
    			} 
    			catch (CoreException e) 
    			{
    				// Error calling hasNature()
    				LogFacility.logErrorMessage(e.getStatus());
    			}
    		}
    		
    		returnedProjects = new IJavaProject[javaProjects.size()];
    		javaProjects.toArray(returnedProjects);

            LogFacility.TrcExit() ;
    		return returnedProjects;
    	}

    	catch (RuntimeException e) 
        {
    		LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
    	}
        
    	LogFacility.TrcExit() ;
    	// Null is returned only on a runtime failure; otherwise the result is an array that may be
    	// empty.
    	return null;
     }
    
}
