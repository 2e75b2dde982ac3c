package adapter.tests.typesimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.Test;

import com.ibm.adapter.typesimport.impl.TypesImportCommand;

public class TypesImportCommandHostTest {

	@Test
	public void aSchemaThatCannotBeSavedFailsUnderThePlugInsId() throws Exception {
		TypesImportCommand command = new TypesImportCommand() {
			public void importTypes(IProgressMonitor monitor) {
			}

			public Map getXSDTypesTdBasePair() {
				return null;
			}
		};
		// The schema path sits beneath a regular file, so its parent folder can never be created
		// and saving must throw.
		File notAFolder = File.createTempFile("not-a-folder", ".txt");
		command.setSchemaResource(new XSDResourceImpl(URI.createFileURI(new File(notAFolder, "t.xsd").getPath())));
		try {
			command.saveResource(null);
			fail("saving under a plain file must fail");
		} catch (CoreException e) {
			// The failure status must report the plug-in id string, whatever caused it.
			assertEquals("com.ibm.adapter.typesimport", e.getStatus().getPlugin());
		}
	}
}
