/*
 * Stand-in for the install delegate of the connector facet (jst.connector) of the WTP plug-in
 * org.eclipse.jst.j2ee.jca (not served): makes the project a connector module (module core
 * nature, component rooted at the connectorModule folder, which is also its Java source folder),
 * writes a META-INF/ra.xml of the facet's version there unless one exists, and adds the module to
 * an enterprise application when asked to.
 */
package standin.wtp;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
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

public class ConnectorFacetInstallDelegate extends J2EEFacetInstallDelegate implements IDelegate, IJ2EEModuleFacetInstallDataModelProperties {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		IDataModel model = (IDataModel) config;
		WtpUtils.addNatures(project);
		IVirtualComponent component = ComponentCore.createComponent(project);
		component.create(0, null);
		setOutputFolder(model, component);
		String moduleFolder = model.getStringProperty(CONFIG_FOLDER);
		IVirtualFolder root = component.getRootFolder();
		root.createLink(new Path("/" + moduleFolder), 0, null); //$NON-NLS-1$
		IFolder folder = project.getFolder(moduleFolder);
		IFile raXml = folder.getFile("META-INF/ra.xml"); //$NON-NLS-1$
		if (!raXml.exists() && model.getBooleanProperty(GENERATE_DD)) {
			create(folder);
			create(raXml.getParent());
			raXml.create(new ByteArrayInputStream(descriptor(fv.getVersionString(), project.getName())), true, null);
		}
		// the other source folders join the module root too
		for (IClasspathEntry entry : JavaCore.create(project).getRawClasspath())
			if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getPath().segmentCount() > 1
					&& !entry.getPath().lastSegment().equals(moduleFolder))
				root.createLink(entry.getPath().removeFirstSegments(1), 0, null);
		ClasspathHelper.removeClasspathEntries(project, fv);
		ClasspathHelper.addClasspathEntries(project, fv);
		String earName = model.getStringProperty(EAR_PROJECT_NAME);
		if (model.getBooleanProperty(ADD_TO_EAR) && earName != null && earName.length() > 0) {
			String j2eeVersion = "1.0".equals(fv.getVersionString()) ? "1.3" : "1.4"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			IRuntime runtime = (IRuntime) model.getProperty(FACET_RUNTIME);
			installEARFacet(j2eeVersion, earName, runtime, monitor);
			installAndAddModuletoEAR(j2eeVersion, earName, runtime, project, model.getStringProperty(MODULE_URI), monitor);
		}
	}

	private static void create(IContainer container) throws CoreException {
		if (!container.exists())
			((IFolder) container).create(true, true, null);
	}

	/** @return a connector descriptor of the given JCA version naming only the display name */
	static byte[] descriptor(String version, String displayName) throws CoreException {
		String text;
		if ("1.0".equals(version)) //$NON-NLS-1$
			text = "<!DOCTYPE connector PUBLIC \"-//Sun Microsystems, Inc.//DTD Connector 1.0//EN\" \"http://java.sun.com/dtd/connector_1_0.dtd\">\n" //$NON-NLS-1$
					+ "<connector>\n\t<display-name>" + displayName + "</display-name>\n\t<vendor-name></vendor-name>\n\t<spec-version>1.0</spec-version>\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ "\t<eis-type></eis-type>\n\t<version>1.0</version>\n\t<resourceadapter></resourceadapter>\n</connector>\n"; //$NON-NLS-1$
		else if ("1.5".equals(version)) //$NON-NLS-1$
			text = "<connector xmlns=\"http://java.sun.com/xml/ns/j2ee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
					+ " xsi:schemaLocation=\"http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/connector_1_5.xsd\" version=\"1.5\">\n" //$NON-NLS-1$
					+ "\t<display-name>" + displayName + "</display-name>\n\t<vendor-name></vendor-name>\n\t<eis-type></eis-type>\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ "\t<resourceadapter-version>1.0</resourceadapter-version>\n\t<resourceadapter></resourceadapter>\n</connector>\n"; //$NON-NLS-1$
		else
			text = "<connector xmlns=\"http://java.sun.com/xml/ns/javaee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
					+ " xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/connector_1_6.xsd\" version=\"1.6\" metadata-complete=\"false\">\n" //$NON-NLS-1$
					+ "\t<display-name>" + displayName + "</display-name>\n\t<vendor-name></vendor-name>\n\t<eis-type></eis-type>\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ "\t<resourceadapter-version>1.0</resourceadapter-version>\n\t<resourceadapter></resourceadapter>\n</connector>\n"; //$NON-NLS-1$
		try {
			return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + text).getBytes("UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (UnsupportedEncodingException e) {
			throw new CoreException(new Status(IStatus.ERROR, "adapter.stubs.wtp", 0, e.getMessage(), e)); //$NON-NLS-1$
		}
	}
}
