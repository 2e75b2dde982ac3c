/*
 * Stand-in for com.ibm.etools.connectorproject.ConnectorNatureRuntime of the older tooling (not
 * served): the connector nature of a workspace project (the older nature, or the connector facet
 * jst.connector that a resource adapter import gives a project), its connector module folder and
 * the connector model read from that folder's META-INF/ra.xml.
 */
package com.ibm.etools.connectorproject;

import com.ibm.etools.jca.Connector;
import com.ibm.etools.jca.RaXmlReader;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public class ConnectorNatureRuntime {

	/** The nature id a connector project carries. */
	public static final String NATURE_ID = "com.ibm.wtp.jca.ConnectorNature"; //$NON-NLS-1$

	/** The facet a connector project of the faceted project framework carries. */
	public static final String FACET_ID = "jst.connector"; //$NON-NLS-1$

	/** The folder of a connector project that holds META-INF/ra.xml, when it has one. */
	public static final String MODULE_FOLDER = "connectorModule"; //$NON-NLS-1$

	private final IProject project;

	private ConnectorNatureRuntime(IProject project) {
		this.project = project;
	}

	/**
	 * @return true when the project is open and carries the connector nature or facet
	 */
	public static boolean hasRuntime(IProject project) {
		try {
			return project != null && project.isAccessible() && (project.getDescription().hasNature(NATURE_ID)
					|| FacetedProjectFramework.hasProjectFacet(project, FACET_ID));
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * @return the runtime of a connector project, or null if the project is none
	 */
	public static ConnectorNatureRuntime getRuntime(IProject project) {
		return hasRuntime(project) ? new ConnectorNatureRuntime(project) : null;
	}

	/**
	 * @return the connector module folder, or the project itself when it has no such folder
	 */
	public IContainer getModuleRoot() {
		IFolder folder = project.getFolder(MODULE_FOLDER);
		return folder.exists() ? (IContainer) folder : project;
	}

	/**
	 * @return the connector described by META-INF/ra.xml of the module root, or null if there is
	 *         no readable descriptor
	 */
	public Connector getConnector() {
		IFile raXml = getModuleRoot().getFile(new org.eclipse.core.runtime.Path("META-INF/ra.xml")); //$NON-NLS-1$
		if (!raXml.exists())
			return null;
		try {
			InputStream in = raXml.getContents(true);
			try {
				return RaXmlReader.read(in);
			} finally {
				in.close();
			}
		} catch (CoreException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}
}
