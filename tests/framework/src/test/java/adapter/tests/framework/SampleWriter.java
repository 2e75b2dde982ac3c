package adapter.tests.framework;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.env.eclipse.EclipseURI;
import com.ibm.env.uri.URI;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Test writer of the older framework generation: writes the import data into the workspace file
 * its "File" write property names.
 */
public class SampleWriter extends BaseWorkspaceResourceWriter {

	private Object data;

	public SampleWriter() {
		super(QnameHelper.createQName("test/framework:SampleWriter"),
				new QName[] { QnameHelper.createQName(SampleAgent.KIND) },
				QnameHelper.createQName("test/framework:SampleOutput"), "Sample writer", "Writes the import data");
	}

	public IPropertyGroup initialize(IImportEnvironment environment, IImportResult result) throws ImportException {
		data = result.getImportData();
		try {
			BasePropertyGroup group = new BasePropertyGroup("Write", "Write", "Write properties");
			group.addProperty(new BaseSingleValuedProperty("File", "File", "Workspace file", String.class, group));
			return group;
		} catch (CoreException e) {
			throw new ImportException(e.getStatus());
		}
	}

	public URI writeToWorkspace(IPropertyGroup properties, IImportEnvironment environment) throws ImportException {
		String path = ((ISingleValuedProperty) properties.getProperty("File")).getValueAsString();
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
		try {
			file.create(new ByteArrayInputStream(String.valueOf(data).getBytes()), true, null);
		} catch (CoreException e) {
			throw new ImportException(e.getStatus());
		}
		return new EclipseURI("platform:/resource" + file.getFullPath());
	}

	public IWorkspaceResourceWriter newInstance() {
		return new SampleWriter();
	}
}
