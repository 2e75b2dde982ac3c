package com.ibm.etools.ctc.binding.eis.resourcelistener;

import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.EISConstants;
import com.ibm.etools.ctc.binding.eis.EISToolingCompositeRegistry;
import com.ibm.etools.ctc.binding.eis.toolplugin.ToolPluginHelper;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Listens for resource changes on connector projects and takes the appropriate action.
 */
public class ConnectorProjectListener implements IResourceChangeListener{
	
	private static final String copyright =
				( "Licensed Material - Property of Examplesoft "
				+ "<<PART NUMBER - 5724-D15>> "
				+ "(C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - Use, duplication or disclosure"
				+ " restricted by GSA ADP Schedule Contract with "
				+ "Examplesoft.").intern();

	/**
	* Constructor
	*/
	public ConnectorProjectListener(){
		super();
	}


	/**
	 * @see IResourceChangeListener#resourceChanged
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		
		// Visiting only after an auto-build means j2c_plugin.xml, .classpath and .class changes
		// are already on disk when projects are processed.
		if (event.getType() == IResourceChangeEvent.POST_AUTO_BUILD) {
			if(event.getDelta() != null) {
				try {
					// A fresh visitor per event, so the new and updated lists only hold projects
					// from this one delta.
					ConnectorResourceDeltaVisitor visitor= new ConnectorResourceDeltaVisitor();
					// A CoreException here skips both processing steps for the whole event, and
					// nothing is reported.
					event.getDelta().accept(visitor);
					//Process New Connector Projects
					processNewProjects(visitor);
					//Process Updated Connector Projects or Projects with Updated Classpaths
					processUpdatedProjects(visitor);
				}
				catch (CoreException e) {
				}
			}
		}
		else if (event.getType() == IResourceChangeEvent.PRE_DELETE) {
			// PRE_DELETE carries the project as the event resource and no delta, so it is the last
			// point where the project name and nature can still be read.
			if(event.getResource() != null && 
					event.getResource().getType() == IResource.PROJECT) {
				IProject connectorProject = (IProject)event.getResource();
				// Only projects with the connector runtime have an adapter in the registry, so
				// others are left alone.
				if(ConnectorNatureRuntime.hasRuntime(connectorProject)) {
					EISToolingCompositeRegistry.getInstance().removeResourceAdapter(
							connectorProject.getName());
				}
			}
		}
	}
	
	/**
	 * Fills in each newly detected connector project. Failures are collected and reported once in
	 * a single dialog rather than one per project.
	 */
	private void processNewProjects(ConnectorResourceDeltaVisitor visitor) {
		Iterator iterator = visitor.getNewConnectorProjects().iterator();
		boolean errorOccured = false;
		
		//if not already created, create import service project
		if(iterator.hasNext()) {
			// The import service project is created at most once, and only when at least one new
			// connector project is present.
			IProject project = ToolPluginHelper.getImportServiceProject();
			if (!project.exists()) {
				ToolPluginHelper.createImportServiceProject();	
			}
		}
			          	
		while(iterator.hasNext()) {
			IProject connectorProject = (IProject)iterator.next();
			try {
				// This property is set before processing, so processConnectorProject already sees
				// it.
				connectorProject.setPersistentProperty(
						EISConstants.WSICOMPLIANCE_PROPERTY,
						"2");
				
				ToolPluginHelper.processConnectorProject(connectorProject);
			} 
			catch (CoreException e) {
				// Keeps going with the remaining projects, so one failure does not block the
				// others.
				errorOccured = true;
			}
		}
		
		//if a connector project couldn't be processed
		//raise an error dialog to the user
		if(errorOccured) {
			showLoadingError();
		}
	}
		
	/**
	 * Refreshes the adapter classpath for each updated project, using the same
	 * collect-then-report-once handling as processNewProjects.
	 */
	private void processUpdatedProjects(ConnectorResourceDeltaVisitor visitor) {
		Iterator iterator = visitor.getUpdatedConnectorProjects().iterator();
		boolean errorOccured = false;
		
		while(iterator.hasNext()) {
			IProject connectorProject = (IProject)iterator.next();
			try {
				EISToolingCompositeRegistry.getInstance().refreshAdapterClasspath(connectorProject);
			} catch (CoreException e) {
				errorOccured = true;
			}
		}
		
		//if a connector project's classpath couldn't be refreshed
		//raise an error dialog to the user
		if(errorOccured) {
			showLoadingError();
		}
	}
				
	/**
	 * Shows the error dialog for a connector project that could not be processed or refreshed.
	 */
	private void showLoadingError() {
		try {
			// Display.getDefault() returns the display, creating it when none exists. The
			// shell lookup and the dialog run on its UI thread; asyncExec does not wait for
			// it, so a display whose thread runs no event loop cannot block this listener.
			final Display display = Display.getDefault();
			display.asyncExec(new Runnable() {
				public void run() {
					Shell errorDialogShell = null;
					Shell[] shells = display.getShells();
					int x = 0;
					// Picks the first enabled shell as the dialog parent. When none is enabled, no
					// dialog is shown.
					while(errorDialogShell == null && x < shells.length) {
						if(shells[x].isEnabled()) {
							errorDialogShell = shells[x];
						}
						x++;
					}
					if(errorDialogShell != null) {
						ErrorDialog.openError(errorDialogShell, EISBindingPlugin.getMessage("_ERROR_"), 
								EISBindingPlugin.getMessage("_ERROR_error_loading_adapter"), 
								new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis",
										IStatus.ERROR, EISBindingPlugin.getMessage(
										"_ERROR_LOADING_RAR_IN_BI"), null)); //$NON-NLS-1$
					}
				}
			});
		}
		catch(Exception e) {
		}
	}

}
