package adapter.tests.j2ccommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import adapter.tests.Host;

/**
 * j2c:scriptMigration run by AntRunner on an older script whose target holds steps around the
 * elements it wraps: the migrated target runs its steps in the same order.
 */
public class ScriptMigrationOrderIT {

	private static final File RESOURCES = new File("target/test-classes/j2ccommands");

	@Test
	public void theMigratedScriptKeepsTheOrderOfItsSteps() throws Exception {
		File dir = Host.newFolder("migrate-order");
		Files.copy(new File(RESOURCES, "migrate.xml").toPath(), new File(dir, "migrate.xml").toPath());
		// The older script is written as old.xml and read back from the same path below, so the
		// migration is expected to rewrite that file in place.
		Files.copy(new File(RESOURCES, "steps.xml").toPath(), new File(dir, "old.xml").toPath());
		Host.Run run = Host.ant(new File(dir, "ws"), new File(dir, "migrate.xml"));
		assertTrue(run.output, run.output.contains("BUILD SUCCESSFUL"));

		Element target = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(dir, "old.xml")).getElementsByTagName("target").item(0);
		List<String> steps = new ArrayList<String>();
		// Only element children count; whitespace text and comments between the steps are skipped.
		for (Node n = target.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				steps.add(n.getNodeName() + (n.getNodeName().equals("echo") ? " " + ((Element) n).getAttribute("message") : ""));
		assertEquals("[echo step 1, adapter:discover, j2c:generateService, j2c:batchImport, echo step 9]", steps.toString());
	}
}
