package adapter.tests.importers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.etools.cobol.COBOLComposedType;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.COBOLSimpleType;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Test;

/**
 * The COBOL discovery agent and XMI writer, found in the import registry by name and driven the
 * way the import commands drive them.
 */
public class CobolAgentHostTest {

	private final IImportEnvironment environment = new ImportEnvironment();
	private final IImportRegistry registry;

	public CobolAgentHostTest() throws Exception {
		registry = RegistryFactory.getFactory().getImportRegistry();
	}

	/** The agent, initialized with the copybook as the commands set it: a file URI string. */
	private IDiscoveryAgent agent(File copybook) throws Exception {
		IDiscoveryAgent agent = registry.getDiscoveryAgentByName(
				QnameHelper.createQName("com/ibm/adapter:CobolDiscoveryAgent"));
		IPropertyGroup initialize = agent.getInitializeProperties();
		((ISingleValuedProperty) initialize.getProperty("CobolFile")).setValueAsString("file:" + copybook.getPath());
		agent.initialize(environment, initialize);
		return agent;
	}

	/** The nodes of the query, by name. */
	private static Map nodes(IResultNodeIterator iterator) {
		Map nodes = new LinkedHashMap();
		while (iterator.hasNext()) {
			IResultNode node = iterator.nextResultNode();
			nodes.put(node.getName(), node);
		}
		return nodes;
	}

	private IImportResult importRecord(IDiscoveryAgent agent, ISearchTree tree, String name) throws Exception {
		Map nodes = nodes(tree.performQuery(tree.getFilterProperties(), environment).getResultNodeIterator());
		IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add((IResultNode) nodes.get(name));
		return agent.performImport(environment, selection, tree.getFilterProperties());
	}

	private static COBOLElement child(COBOLElement group, String name) {
		for (Iterator i = ((COBOLComposedType) group.getSharedType()).getElement().iterator(); i.hasNext();) {
			COBOLElement e = (COBOLElement) i.next();
			if (e.getName().equals(name))
				return e;
		}
		throw new AssertionError(name + " is not in " + group.getName());
	}

	@Test
	public void theTreeListsTheRecordsAndTheirGroupsAndTheChosenRecordIsImported() throws Exception {
		IDiscoveryAgent agent = agent(SourceFiles.copy("customer.cpy"));
		ISearchTree tree = agent.getSearchTree();
		Map records = nodes(tree.performQuery(tree.getFilterProperties(), environment).getResultNodeIterator());

		assertEquals("[CUSTOMER-RECORD, ORDER-RECORD]", records.keySet().toString());
		IResultNode customer = (IResultNode) records.get("CUSTOMER-RECORD");
		// groups that repeat (PHONES, ORDERS) are left out of the tree
		assertEquals("[ADDRESS-INFO]", nodes(customer.getChildren(null, environment).getResultNodeIterator()).keySet()
				.toString());

		IResultNodeSelection selection = tree.createResultNodeSelection();
		selection.add((IResultNode) records.get("ORDER-RECORD"));
		IImportResult result = agent.performImport(environment, selection, tree.getFilterProperties());
		COBOLElement order = (COBOLElement) result.getImportData();
		assertEquals("ORDER-RECORD", order.getName());
		assertEquals(4, ((COBOLComposedType) order.getSharedType()).getElement().size());
		assertEquals("com/ibm/adapter:COBOL_CAM", result.getImportKind().getCombinedQName());
	}

	@Test
	public void theXmiWriterSavesTheChosenRecordInAWorkspaceProject() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Cobol");
		project.create(null);
		project.open(null);
		IDiscoveryAgent agent = agent(SourceFiles.copy("customer.cpy"));
		IImportResult result = importRecord(agent, agent.getSearchTree(), "CUSTOMER-RECORD");

		IWorkspaceResourceWriter writer = registry.getWorkspaceResourceWriterByName(
				QnameHelper.createQName("com/ibm/adapter/cobol/writer:XMI_WRITER"));
		assertTrue(writer.acceptsImportResult(result));
		IPropertyGroup properties = writer.initialize(environment, result);
		((ISingleValuedProperty) properties.getProperty("XMIFile")).setValueAsString("/Cobol/customer.xmi");
		writer.writeToWorkspace(properties, environment);

		IFile file = project.getFile("customer.xmi");
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		assertTrue(file.exists());
		Resource saved = new ResourceSetImpl().getResource(URI.createFileURI(file.getLocation().toOSString()), true);
		EObject first = saved.getContents().get(0);
		assertEquals("COBOLElement", first.eClass().getName());
		assertEquals("CUSTOMER-RECORD", first.eGet(first.eClass().getEStructuralFeature("name")));
		assertEquals(2, saved.getContents().size());
	}

	@Test
	public void theXmiWriterTakesTheFileAsARelativePathOrAURI() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("CobolForms");
		project.create(null);
		project.open(null);
		File copybook = SourceFiles.copy("customer.cpy");
		IDiscoveryAgent agent = agent(copybook);
		IImportResult result = importRecord(agent, agent.getSearchTree(), "CUSTOMER-RECORD");
		File outside = new File(copybook.getParentFile(), "outside.xmi");
		String[] values = { "CobolForms/relative.xmi", "platform:/resource/CobolForms/platform.xmi", "file:" + outside.getPath() };

		IWorkspaceResourceWriter writer = registry.getWorkspaceResourceWriterByName(
				QnameHelper.createQName("com/ibm/adapter/cobol/writer:XMI_WRITER"));
		for (int i = 0; i < values.length; i++) {
			IPropertyGroup properties = writer.initialize(environment, result);
			((ISingleValuedProperty) properties.getProperty("XMIFile")).setValueAsString(values[i]);
			writer.writeToWorkspace(properties, environment);
		}
		assertTrue(project.getFile("relative.xmi").getLocation().toFile().isFile());
		assertTrue(project.getFile("platform.xmi").getLocation().toFile().isFile());
		assertTrue(outside.isFile());
	}

	@Test
	public void aSyntaxErrorFailsTheQueryWithTheNumberedMessagesOfTheCopybook() throws Exception {
		IDiscoveryAgent agent = agent(SourceFiles.copy("broken.cpy"));
		ISearchTree tree = agent.getSearchTree();
		try {
			tree.performQuery(tree.getFilterProperties(), environment);
			fail("the copybook has syntax errors");
		} catch (ImportException e) {
			String message = e.getStatus().getMessage();
			assertTrue(message, message.indexOf("\n1. Line 3: ") > 0);
			assertTrue(message, message.indexOf("PICX") > 0);
			assertTrue(message, message.indexOf("\n2. Line 4: ") > 0);
		}
	}

	/** The filter: its copies keep their wiring, and its NSYMBOL option reaches the importer. */
	@Test
	public void aCopiedFilterKeepsItsWiringAndTheFilterOptionsReachTheImport() throws Exception {
		IDiscoveryAgent agent = agent(SourceFiles.copy("customer.cpy"));
		ISearchTree tree = agent.getSearchTree();

		// a copy of the filter keeps its platform wired to the platform's dependent properties
		IPropertyGroup copy = (IPropertyGroup) tree.getFilterProperties().clone();
		find(copy, "Platform").setValueAsString("z/OS");
		assertEquals("IBM-037", find(copy, "Codepage").getValueAsString());
		assertEquals("ISO-8859-1", find(tree.getFilterProperties(), "Codepage").getValueAsString());

		// PIC N is national unless NSYMBOL(DBCS) is chosen
		find(tree.getFilterProperties(), "NSYMBOL").setValueAsString("DBCS");
		COBOLElement order = (COBOLElement) importRecord(agent, tree, "ORDER-RECORD").getImportData();
		COBOLSimpleType note = (COBOLSimpleType) child(order, "ORDER-NOTE").getSharedType();
		assertEquals(COBOLSimpleType.DBCS, note.getCategory());
	}

	private static ISingleValuedProperty find(IPropertyGroup group, String name) {
		List descriptors = new ArrayList(group.getProperties());
		for (int i = 0; i < descriptors.size(); i++) {
			IPropertyDescriptor d = (IPropertyDescriptor) descriptors.get(i);
			if (d instanceof IPropertyGroup)
				descriptors.addAll(((IPropertyGroup) d).getProperties());
			else if (d.getName().equals(name))
				return (ISingleValuedProperty) d;
		}
		assertNotNull(name, null);
		return null;
	}
}
