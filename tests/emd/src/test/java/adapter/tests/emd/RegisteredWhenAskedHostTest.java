package adapter.tests.emd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/**
 * Asked right after a connector project is made, before any build has told it of the project,
 * the resource adapter registry takes the project in: its adapter is registered and the
 * listeners have given it its EMD agent.
 */
public class RegisteredWhenAskedHostTest {

	@Test
	public void aNewConnectorProjectHasItsAgentWhenTheRegistryIsAsked() throws Exception {
		File rar = File.createTempFile("record", ".rar");
		rar.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(rar));
		for (String entry : new String[] { "META-INF/ra.xml", "META-INF/discovery-service.xml", "records.jar" }) {
			out.putNextEntry(new ZipEntry(entry));
			InputStream in = getClass().getResourceAsStream("/emd/record-ra/" + entry);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
		}
		out.close();
		final IDataModel model = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());
		model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", rar.getAbsolutePath());
		model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", "AskedRA");
		final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("AskedRA");
		final IResourceAdapterRegistry registry = com.ibm.adapter.j2ca.RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		final IResourceAdapterDescriptor[] descriptor = new IResourceAdapterDescriptor[1];
		// within one workspace operation no build runs to tell the registry of the new project
		ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				try {
					IStatus status = model.getDefaultOperation().execute(monitor, null);
					assertTrue(status.toString(), status.isOK());
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				registry.waitForRegistryProcessing();
				descriptor[0] = registry.getResourceAdapterForProject(project);
			}
		}, null);
		assertNotNull(descriptor[0]);
		assertTrue(descriptor[0].hasDiscoveryAgent());
		QName agent = new QName("AskedRA/Record_File_Adapter/1.0/Sample_Vendor", "Record File Adapter 1.0 (AskedRA)");
		assertEquals(agent, RegistryFactory.getFactory().getRegistry().getDiscoveryAgent(agent).getMetaData().getAgentName());
	}
}
