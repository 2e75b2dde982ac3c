/*
 * Stand-in for the resource adapter archive import operation of the WTP plug-in
 * org.eclipse.jst.j2ee.jca (not served): the served archive import, saving a .rar's entries into
 * the connector module with the served connector save strategy; the jars of the archive's root
 * then join the project's build path, exported to the projects that use it.
 */
package standin.wtp;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.SaveStrategy;
import org.eclipse.jst.j2ee.internal.archive.ComponentArchiveSaveAdapter;
import org.eclipse.jst.j2ee.internal.archive.ConnectorComponentArchiveSaveAdapter;
import org.eclipse.jst.j2ee.internal.archive.operations.ConnectorComponentSaveStrategyImpl;
import org.eclipse.jst.j2ee.internal.archive.operations.J2EEArtifactImportOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ConnectorComponentImportOperation extends J2EEArtifactImportOperation {

	public ConnectorComponentImportOperation(IDataModel model) {
		super(model);
	}

	protected SaveStrategy createSaveStrategy(IVirtualComponent component) {
		return new ConnectorComponentSaveStrategyImpl(component);
	}

	protected ComponentArchiveSaveAdapter getArchiveSaveAdapter(IVirtualComponent component) {
		return new ConnectorComponentArchiveSaveAdapter(component);
	}

	protected void importModuleFile(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		super.importModuleFile(monitor);
		try {
			IJavaProject javaProject = JavaCore.create(virtualComponent.getProject());
			IContainer root = virtualComponent.getRootFolder().getUnderlyingFolder();
			List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>(Arrays.asList(javaProject.getRawClasspath()));
			for (IResource member : root.members())
				if (member.getType() == IResource.FILE && "jar".equalsIgnoreCase(member.getFileExtension())) //$NON-NLS-1$
					entries.add(JavaCore.newLibraryEntry(member.getFullPath(), null, null, true));
			javaProject.setRawClasspath(entries.toArray(new IClasspathEntry[entries.size()]), monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}
}
