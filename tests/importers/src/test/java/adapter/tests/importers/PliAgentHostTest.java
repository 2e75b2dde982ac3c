package adapter.tests.importers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeIterator;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.spi.Environment;
import com.ibm.ccl.pli.PLIComposedType;
import com.ibm.ccl.pli.PLIElement;
import com.ibm.ccl.pli.PLISimpleType;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/**
 * The PL/I discovery agent, found in the framework registry by name and driven the way the
 * commands drive it.
 */
public class PliAgentHostTest {

	/**
	 * No progress reporting; log output goes to the "test" logger.
	 */
	private final IEnvironment environment = new Environment(new NullProgressMonitor(), Logger.getLogger("test"));

	private IDiscoveryAgent agent(File source) throws Exception {
		// The namespace and the local part are given apart as a QName, not as one string.
		IDiscoveryAgent agent = RegistryFactory.getFactory().getRegistry().getDiscoveryAgent(
				new QName("com/ibm/adapter", "PliDiscoveryAgent"));
		// PliFile takes a plain path, unlike the COBOL agent's "file:" URI.
		IPropertyGroup initialize = agent.getInitializeProperties();
		((ISingleValuedProperty) initialize.getProperty("PliFile")).setValueAsString(source.getPath());
		agent.initialize(environment, initialize);
		return agent;
	}

	/**
	 * Keeps query order; a repeated name keeps its first position but holds the last node.
	 */
	private static Map nodes(IResultNodeIterator iterator) {
		Map nodes = new LinkedHashMap();
		while (iterator.hasNext()) {
			IResultNode node = iterator.nextResultNode();
			nodes.put(node.getName(), node);
		}
		return nodes;
	}

	@Test
	public void theTreeListsTheStructuresAndTheChosenOneIsImported() throws Exception {
		IDiscoveryAgent agent = agent(SourceFiles.copy("customer.inc"));
		ISearchTree tree = agent.getSearchTree();
		Map structures = nodes(tree.performQuery(tree.getFilterProperties(), environment).getResultNodeIterator());

		// the scalar COUNTER is no structure; the array of structures PHONES is left out
		assertEquals("[CUSTOMER, ORDER_REC]", structures.keySet().toString());
		IResultNode customer = (IResultNode) structures.get("CUSTOMER");
		assertEquals("[ADDRESS]", nodes(customer.getChildren(null, environment).getResultNodeIterator()).keySet()
				.toString());

		IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add((IResultNode) structures.get("ORDER_REC"));
		// This framework's performImport takes no filter properties.
		IImportResult result = agent.performImport(environment, selection);
		PLIElement order = (PLIElement) result.getImportData();
		assertEquals("ORDER_REC", order.getName());
		// a factored declaration gives each of its names the attributes
		PLIElement price = (PLIElement) ((PLIComposedType) order.getSharedType()).getElements().get(2);
		assertEquals("PRICE", price.getName());
		assertEquals("FIXED DECIMAL", ((PLISimpleType) price.getSharedType()).getKind());
		// The scale of PRICE's own declaration reaches the factored name.
		assertEquals(2, ((PLISimpleType) price.getSharedType()).getScale());
	}

	@Test
	public void aSyntaxErrorFailsTheQueryWithTheNumberedCompilerErrors() throws Exception {
		IDiscoveryAgent agent = agent(SourceFiles.copy("broken.inc"));
		ISearchTree tree = agent.getSearchTree();
		try {
			tree.performQuery(tree.getFilterProperties(), environment);
			fail("CHRA is no attribute");
		} catch (BaseException e) {
			String message = e.getStatus().getMessage();
			// The message quotes the offending token after the line number. "> 0" requires text
			// before the list.
			assertTrue(message, message.indexOf("\n1. Line 3: \"CHRA\"") > 0);
		}
	}
}
