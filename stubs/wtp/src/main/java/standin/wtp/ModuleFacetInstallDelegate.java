/*
 * Stand-in for the install delegates of the EJB facet (jst.ejb, plug-in org.eclipse.jst.j2ee.ejb)
 * and the web facet (jst.web, plug-in org.eclipse.jst.j2ee.web), neither served: makes the
 * project a module (module core nature, component rooted at the module folder, the Java source
 * folders mapped into it: at its root for EJB modules, under WEB-INF/classes for web modules),
 * writes the deployment descriptor of the facet's version unless one exists (ejbModule/META-INF/
 * ejb-jar.xml, WebContent/WEB-INF/web.xml) and adds the module to an enterprise application when
 * asked to.
 */
package standin.wtp;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.WtpUtils;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.jst.j2ee.project.facet.IJ2EEModuleFacetInstallDataModelProperties;
import org.eclipse.jst.j2ee.project.facet.J2EEFacetInstallDelegate;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class ModuleFacetInstallDelegate extends J2EEFacetInstallDelegate implements IDelegate, IJ2EEModuleFacetInstallDataModelProperties {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		IDataModel model = (IDataModel) config;
		boolean web = WebFacetInstallDataModelProvider.FACET.equals(fv.getProjectFacet().getId());
		String version = fv.getVersionString();
		WtpUtils.addNatures(project);
		IVirtualComponent component = ComponentCore.createComponent(project);
		component.create(0, null);
		setOutputFolder(model, component);
		String moduleFolder = model.getStringProperty(CONFIG_FOLDER);
		IVirtualFolder root = component.getRootFolder();
		root.createLink(new Path("/" + moduleFolder), 0, null); //$NON-NLS-1$
		IFolder folder = project.getFolder(moduleFolder);
		IFile descriptor = folder.getFile(web ? "WEB-INF/web.xml" : "META-INF/ejb-jar.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!descriptor.exists() && model.getBooleanProperty(GENERATE_DD)) {
			create(folder);
			create((IFolder) descriptor.getParent());
			descriptor.create(new ByteArrayInputStream(descriptor(web, version, project.getName())), true, null);
		}
		IPath classes = new Path(web ? "/WEB-INF/classes" : "/"); //$NON-NLS-1$ //$NON-NLS-2$
		IClasspathEntry[] entries = JavaCore.create(project).getRawClasspath();
		for (int i = 0; i < entries.length; i++)
			if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE && entries[i].getPath().segmentCount() > 1
					&& !entries[i].getPath().lastSegment().equals(moduleFolder))
				component.getRootFolder().getFolder(classes).createLink(entries[i].getPath().removeFirstSegments(1), 0, null);
		ClasspathHelper.removeClasspathEntries(project, fv);
		ClasspathHelper.addClasspathEntries(project, fv);
		String earName = model.getStringProperty(EAR_PROJECT_NAME);
		if (model.getBooleanProperty(ADD_TO_EAR) && earName != null && earName.length() > 0) {
			// Facet versions not listed map to J2EE 1.4 here, so web 2.5 gives 1.4, whereas WTP
			// gives Java EE 5 for it.
			String j2eeVersion = "2.0".equals(version) || "2.3".equals(version) ? "1.3" : "2.2".equals(version) ? "1.2" : "1.4"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			IRuntime runtime = (IRuntime) model.getProperty(FACET_RUNTIME);
			installEARFacet(j2eeVersion, earName, runtime, monitor);
			installAndAddModuletoEAR(j2eeVersion, earName, runtime, project, model.getStringProperty(MODULE_URI), monitor);
		}
	}

	private static void create(IFolder folder) throws CoreException {
		if (!folder.exists()) {
			if (folder.getParent() instanceof IFolder)
				create((IFolder) folder.getParent());
			folder.create(true, true, null);
		}
	}

	/** @return a deployment descriptor of the given module kind and version naming only the display name */
	static byte[] descriptor(boolean web, String version, String displayName) throws CoreException {
		// Web versions other than 2.2 and 2.3, and EJB versions other than 2.0, all get the 2.4
		// web-app or 2.1 ejb-jar schema here, even for web 2.5 or EJB 3.0.
		String name = "<display-name>" + displayName + "</display-name>\n"; //$NON-NLS-1$ //$NON-NLS-2$
		String text;
		if (web && ("2.2".equals(version) || "2.3".equals(version))) //$NON-NLS-1$ //$NON-NLS-2$
			text = "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application " + version + "//EN\" \"http://java.sun.com/" //$NON-NLS-1$ //$NON-NLS-2$
					+ ("2.2".equals(version) ? "j2ee/dtds/web-app_2_2.dtd" : "dtd/web-app_2_3.dtd") + "\">\n<web-app>\n\t" + name + "</web-app>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		else if (web)
			text = "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
					+ " xsi:schemaLocation=\"http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd\" version=\"2.4\">\n\t" //$NON-NLS-1$
					+ name + "</web-app>\n"; //$NON-NLS-1$
		else if ("2.0".equals(version)) //$NON-NLS-1$
			text = "<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN\" \"http://java.sun.com/dtd/ejb-jar_2_0.dtd\">\n" //$NON-NLS-1$
					+ "<ejb-jar>\n\t" + name + "\t<enterprise-beans></enterprise-beans>\n</ejb-jar>\n"; //$NON-NLS-1$ //$NON-NLS-2$
		else
			text = "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/j2ee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
					+ " xsi:schemaLocation=\"http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/ejb-jar_2_1.xsd\" version=\"2.1\">\n\t" //$NON-NLS-1$
					+ name + "</ejb-jar>\n"; //$NON-NLS-1$
		try {
			return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + text).getBytes("UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (UnsupportedEncodingException e) {
			throw new CoreException(new Status(IStatus.ERROR, "adapter.stubs.wtp", 0, e.getMessage(), e)); //$NON-NLS-1$
		}
	}
}
