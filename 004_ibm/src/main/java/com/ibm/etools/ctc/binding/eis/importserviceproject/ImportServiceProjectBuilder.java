package com.ibm.etools.ctc.binding.eis.importserviceproject;

import com.ibm.etools.ctc.binding.eis.EISConstants;
import com.ibm.etools.ctc.binding.eis.toolplugin.ToolPluginHelper;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builder that regenerates the import service definition when its input files change.
 */
public class ImportServiceProjectBuilder extends IncrementalProjectBuilder
{

	private static final String copyright =
		"Licensed Material - Property of Northwind Systems <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Systems 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.".intern();	
	
	private String resourceAdapterName;
	
/**
 * Processes the resource delta of the import service project.
 * Errors are ignored.
 */
protected IProject[] build(int kind, Map args, IProgressMonitor monitor ) throws CoreException {
	// Any exception from the delta walk is swallowed, so a failed regeneration never fails the
	// build.
	try{
		IProject p = this.getProject();
		// Only the designated import service project is processed; other projects using this
		// builder are ignored.
		if (p.equals(ToolPluginHelper.getImportServiceProject())){
			// getDelta can return null (for example on a full build), which throws here and is
			// swallowed by the catch.
			processResourceDelta(getDelta(p));
		}
	}catch(Exception e){
	}	
	// Returning null means the builder asks for deltas of no other projects.
	return null;
}
/**
 * Walks the delta and regenerates the import service definition when
 * import.wsdl or import.xsd in the source location was affected.
 * @param delta the resource delta to examine
 */	

private void processResourceDelta(IResourceDelta delta) throws CoreException {
	// Recurses into any child that has affected children, so only leaf deltas are tested by name.
	IResourceDelta[] mylevel = delta.getAffectedChildren();
	for(int i = 0; i < mylevel.length; i++){
		IResourceDelta[] children = mylevel[i].getAffectedChildren();
		if(children.length > 0){
			processResourceDelta(mylevel[i]);
		}else{
			// check the delta
			String name = mylevel[i].getResource().getName();
			// Names are compared ignoring case, so Import.WSDL also triggers regeneration.
			if(name.equalsIgnoreCase("import.wsdl") || name.equalsIgnoreCase("import.xsd")){  //$NON-NLS-1$ //$NON-NLS-2$
				boolean action = false;
				// Every listed kind sets action; only kinds outside this list leave it false.
				switch(mylevel[i].getKind()){
					case IResourceDelta.CHANGED:
						action = true;			
						break;
					case IResourceDelta.MOVED_FROM:
						action = true;
						break;
					case IResourceDelta.ADDED:
						action = true;
						break;
					case IResourceDelta.MOVED_TO:
						action = true;
						break;
					case IResourceDelta.REMOVED:
						action = true;
						break;
					case IResourceDelta.REPLACED:
						action = true;
						break;
					default:
						break;
				}
				// If anything happened to the input files, then regenerate
				if(action){
					try{
						// Segment 0 is the top-level folder under the project, so only files under
						// the source location count.
						String rootFolder = mylevel[i].getResource().getProjectRelativePath().segment(0);
						if(rootFolder.equalsIgnoreCase(EISConstants.IMPORT_SERVICE_SRC_LOCATION)){
							IProject project = ToolPluginHelper.getImportServiceProject();
							if(project != null){
								if(project.exists()){
									IFolder folder = project.getFolder(rootFolder);
									// The whole source folder is deleted (forced, no history)
									// before the definition is extracted again.
									folder.delete(true, false, null);
									ToolPluginHelper.extractImportServiceDefinition(project);
								}								
							}
							
						}
						
					}catch(IOException ioE){
						// a failed regeneration is ignored
					}
					// At most one regeneration happens per build: the first matching leaf stops
					// the whole walk, including outer recursion levels.
					return;				
				}
			}
		}
	}//end-for loop
}


}
