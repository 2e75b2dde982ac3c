package adapter.tests.importers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.adapter.c.spi.properties.CIncludePathProperty;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.CTypedef;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.Test;

/**
 * The C discovery agent, found in the import registry by name and driven the way the import
 * commands drive it, and the C preference page on the workbench's preference pages.
 */
public class CAgentHostTest {

	private final IImportEnvironment environment = new ImportEnvironment();

	private IDiscoveryAgent agent(File source) throws Exception {
		IDiscoveryAgent agent = RegistryFactory.getFactory().getImportRegistry().getDiscoveryAgentByName(
				QnameHelper.createQName("com/ibm/adapter/c:CDiscoveryAgent"));
		IPropertyGroup initialize = agent.getInitializeProperties();
		((ISingleValuedProperty) initialize.getProperty("CFileName")).setValueAsString("file:" + source.getPath());
		agent.initialize(environment, initialize);
		return agent;
	}

	private static Map nodes(IResultNodeIterator iterator) {
		Map nodes = new LinkedHashMap();
		while (iterator.hasNext()) {
			IResultNode node = iterator.nextResultNode();
			nodes.put(node.getName(), node);
		}
		return nodes;
	}

	/** The header includes common.h from a folder of the include path filter property. */
	@Test
	public void theTreeListsTheStructsAndTypedefsAndTheChosenOneIsImported() throws Exception {
		File header = SourceFiles.copy("order.h");
		File common = SourceFiles.copy("inc/common.h", header.getParentFile());
		IDiscoveryAgent agent = agent(header);
		ISearchTree tree = agent.getSearchTree();
		IPropertyGroup filter = tree.getFilterProperties();
		((CIncludePathProperty) filter.getProperty("IncludePath")).addValue(common.getParent());
		Map types = nodes(tree.performQuery(filter, environment).getResultNodeIterator());

		assertEquals("[UINT16, address, ORDER]", types.keySet().toString());
		IResultNode order = (IResultNode) types.get("ORDER");
		// members whose type is a named struct or typedef are listed under it, and cannot be chosen
		Map members = nodes(order.getChildren(null, environment).getResultNodeIterator());
		assertEquals("[address, UINT16]", members.keySet().toString());
		assertFalse(((IResultNode) members.get("address")).isSelectable());

		IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add(order);
		IImportResult result = agent.performImport(environment, selection, filter);
		CTypedef typedef = (CTypedef) result.getImportData();
		assertEquals("ORDER", typedef.getName());
		assertEquals(6, ((CStructured) typedef.getDerives()).getContains().size());
		assertEquals("com/ibm/adapter/c:C_CAM", result.getImportKind().getCombinedQName());
	}

	@Test
	public void aMissingIncludeOrASyntaxErrorFailsTheQueryWithItsLine() throws Exception {
		IDiscoveryAgent agent = agent(SourceFiles.copy("order.h"));
		ISearchTree tree = agent.getSearchTree();
		try {
			tree.performQuery(tree.getFilterProperties(), environment);
			fail("common.h is on no include path");
		} catch (ImportException e) {
			assertTrue(e.getStatus().getMessage(), e.getStatus().getMessage().indexOf("order.h, line 2: ") > 0);
		}

		agent = agent(SourceFiles.copy("broken.h"));
		tree = agent.getSearchTree();
		try {
			tree.performQuery(tree.getFilterProperties(), environment);
			fail("a member is not ended by ';'");
		} catch (ImportException e) {
			assertTrue(e.getStatus().getMessage(), e.getStatus().getMessage().indexOf("broken.h, line 3: ") > 0);
		}
	}

	/** The page needs a display, which the headless host has not; its contribution is checked. */
	@Test
	public void theCPreferencePageIsContributedToTheWorkbenchPreferences() throws Exception {
		IConfigurationElement[] pages = Platform.getExtensionRegistry().getConfigurationElementsFor(
				"org.eclipse.ui.preferencePages");
		for (int i = 0; i < pages.length; i++) {
			if ("com.ibm.adapter.c.ui.preferencepage.CPreferencePage".equals(pages[i].getAttribute("class"))) {
				assertEquals("com.ibm.adapter.c", pages[i].getContributor().getName());
				return;
			}
		}
		fail("the C preference page is not contributed");
	}
}
