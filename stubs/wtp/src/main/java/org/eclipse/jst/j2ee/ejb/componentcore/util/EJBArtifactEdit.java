/*
 * Stand-in for the EJB module edit of the WTP plug-in org.eclipse.jst.j2ee.ejb (not served),
 * read-only: finds the EJB client jar module that the module's META-INF/ejb-jar.xml names
 * (<ejb-client-jar>Name.jar</ejb-client-jar> stands for the workspace project Name).
 */
package org.eclipse.jst.j2ee.ejb.componentcore.util;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.NodeList;

public class EJBArtifactEdit {

	private final IVirtualComponent component;

	private EJBArtifactEdit(IVirtualComponent component) {
		this.component = component;
	}

	public static EJBArtifactEdit getEJBArtifactEditForRead(IVirtualComponent component) {
		return new EJBArtifactEdit(component);
	}

	/** @return the client jar module, or null when the descriptor names none or its project is absent */
	public IVirtualComponent getEJBClientJarModule() {
		IFile descriptor = component.getRootFolder().getFile("META-INF/ejb-jar.xml").getUnderlyingFile(); //$NON-NLS-1$
		if (descriptor == null || !descriptor.exists())
			return null;
		try {
			InputStream in = descriptor.getContents();
			NodeList names;
			try {
				names = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("ejb-client-jar"); //$NON-NLS-1$
			} finally {
				in.close();
			}
			if (names.getLength() == 0)
				return null;
			String jar = names.item(0).getTextContent().trim();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(jar.endsWith(".jar") ? jar.substring(0, jar.length() - 4) : jar); //$NON-NLS-1$
			return project.exists() ? ComponentCore.createComponent(project) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Releases the edit; a read of the descriptor holds nothing open. */
	public void dispose() {
	}
}
