package adapter.tests.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.j2c.codegen.commands.DataBindingPropertyGroup;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.junit.Test;

/**
 * A record of a copybook, imported by the COBOL discovery agent, written as a Java data binding
 * by the COBOL data-binding writer the import registry names; the annotation builder writes the
 * accessors of a type-described data binding.
 */
public class CobolDataBindingHostTest {

	/**
	 * The last builder of the first test's build spec must be this one; the other tests make it
	 * the project's only builder.
	 */
	private static final String BUILDER = "com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder";

	/**
	 * Both strings lose all whitespace first, so line breaks and indentation in generated code
	 * never affect a match. The search restarts one character after each hit, so overlapping hits
	 * count: "a a a" holds "aa" twice.
	 */
	private static int count(String text, String part) {
		text = text.replaceAll("\\s", "");
		part = part.replaceAll("\\s", "");
		int n = 0;
		for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1))
			n++;
		return n;
	}

	/**
	 * The agent's CobolFile property takes a file: URL, so the bundled copybook is copied to a
	 * temp file, which is deleted when the JVM exits.
	 */
	private static File copybook() throws Exception {
		File file = File.createTempFile("customer", ".cpy");
		file.deleteOnExit();
		InputStream in = CobolDataBindingHostTest.class.getResourceAsStream("/codegen/customer.cpy");
		FileOutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		out.close();
		return file;
	}

	@Test
	public void theCopybookRecordIsWrittenAsADataBindingWithItsSchema() throws Exception {
		J2CProjects.stopAutoBuild();
		IProject project = J2CProjects.javaProject("Records");
		IImportEnvironment environment = new ImportEnvironment();
		IImportRegistry registry = RegistryFactory.getFactory().getImportRegistry();

		IDiscoveryAgent agent = registry.getDiscoveryAgentByName(QnameHelper.createQName("com/ibm/adapter:CobolDiscoveryAgent"));
		IPropertyGroup initialize = agent.getInitializeProperties();
		((ISingleValuedProperty) initialize.getProperty("CobolFile")).setValueAsString("file:" + copybook().getPath());
		agent.initialize(environment, initialize);
		ISearchTree tree = agent.getSearchTree();
		IResultNodeIterator nodes = tree.performQuery(tree.getFilterProperties(), environment).getResultNodeIterator();
		IResultNodeSelection selection = tree.createResultNodeSelection();
		// Only the first node of the query result is imported, so the copybook's record must come
		// first.
		selection.add(nodes.nextResultNode());
		IImportResult result = agent.performImport(environment, selection, tree.getFilterProperties());

		IWorkspaceResourceWriter writer = registry.getWorkspaceResourceWriterByName(
				QnameHelper.createQName("com/ibm/adapter/cobol/writer:JAVA_WRITER"));
		assertTrue(writer.acceptsImportResult(result));
		IPropertyGroup properties = writer.initialize(environment, result);
		// Project and package are set in the nested data binding group, and together they decide
		// the path read below: src/sample/records/CUSTOMERRECORD.java.
		IPropertyGroup binding = (IPropertyGroup) properties.getProperty(DataBindingPropertyGroup.DEFAULT_GROUP_NAME);
		((ISingleValuedProperty) binding.getProperty(DataBindingPropertyGroup.PROJECT_NAME)).setValueAsString("Records");
		((ISingleValuedProperty) binding.getProperty(DataBindingPropertyGroup.PACKAGE_NAME)).setValueAsString("sample.records");
		writer.writeToWorkspace(properties, environment);

		IFile file = project.getFile("src/sample/records/CUSTOMERRECORD.java");
		String text = J2CProjects.read(file);
		// Each assertion passes the whole generated file as its message, so a failure shows what
		// was written.
		assertTrue(text, count(text, "public class CUSTOMERRECORD implements javax.resource.cci.Record") > 0);

		// the skeleton's properties carry the type descriptors of their COBOL items
		assertTrue(text, count(text, "@type-descriptor.aggregate-instance-td accessor=\"readWrite\" contentSize=\"32\" offset=\"0\" size=\"32\"") > 0);
		assertTrue(text, count(text, "@type-descriptor.simple-instance-td accessor=\"readWrite\" contentSize=\"20\" offset=\"6\" size=\"20\"") > 0);
		assertTrue(text, count(text, "@type-descriptor.level88 name=\"ACTIVE\" value=\"A\"") > 0);
		assertTrue(text, count(text, "@type-descriptor.packed-decimal-td signed=\"true\" virtualDecimalPoint=\"2\"") > 0);
		assertTrue(text, count(text, "public BigDecimal getCUSTBALANCE()") > 0);
		// the annotation builder that writes the implementation is on the project
		ICommand[] commands = project.getDescription().getBuildSpec();
		// The annotation builder must come after every other builder in the spec.
		assertEquals(BUILDER, commands[commands.length - 1].getBuilderName());
	}

	@Test
	public void aBuildWritesTheAccessorsOfATypeDescribedDataBinding() throws Exception {
		J2CProjects.stopAutoBuild();
		IProject project = J2CProjects.javaProject("Accounts");
		// Parents are created first because a folder cannot be created under a missing one.
		project.getFolder("src/sample").create(true, true, null);
		project.getFolder("src/sample/records").create(true, true, null);
		IFile file = project.getFile("src/sample/records/Account.java");
		file.create(CobolDataBindingHostTest.class.getResourceAsStream("/codegen/Account.java"), true, null);
		IProjectDescription description = project.getDescription();
		ICommand builder = description.newCommand();
		builder.setBuilderName(BUILDER);
		// The annotation builder replaces the whole build spec, so the full build runs only that
		// builder.
		description.setBuildSpec(new ICommand[] { builder });
		project.setDescription(description, null);

		project.build(IncrementalProjectBuilder.FULL_BUILD, null);

		String text = J2CProjects.read(file);
		// The balance keeps two decimal places: the unscaled long 12345 is read back as
		// valueOf(12345, 2) = 123.45, and 123.45 is written as movePointRight(2) = 12345. A null
		// owner is written as "" and a null balance as 0.
		assertTrue(text, count(text, "buffer_ = new byte[13];") > 0);
		assertTrue(text, count(text, "return (new String(buffer_, 0, 10, \"ISO-8859-1\").trim());") > 0);
		assertTrue(text, count(text, "b = (owner == null ? \"\" : owner).getBytes(\"ISO-8859-1\");") > 0);
		assertTrue(text, count(text, "return (java.math.BigDecimal.valueOf(v, 2));") > 0);
		assertTrue(text, count(text, "long v = balance == null ? 0 : balance.movePointRight(2).longValue();") > 0);
	}

	/**
	 * A 10-byte record in javadoc tag lines. Ledger and Message below carry these tags, so a
	 * written record allocates buffer_ = new byte[10].
	 */
	private static final String RECORD_TAGS = " * @type-descriptor.aggregate-instance-td accessor=\"readWrite\" contentSize=\"10\" offset=\"0\" size=\"10\"\n"
			+ " * @type-descriptor.platform-compiler-info language=\"COBOL\" defaultBigEndian=\"true\" defaultCodepage=\"ISO-8859-1\" defaultExternalDecimalSign=\"ASCII\" defaultFloatType=\"IEEENonExtended\"\n";

	/**
	 * Names and sources are parallel arrays. Each source is written as UTF-8 to
	 * src/sample/records/<name>.java, and the first name's file is returned.
	 */
	private static IFile buildRecords(String projectName, String[] names, String[] sources) throws Exception {
		J2CProjects.stopAutoBuild();
		IProject project = J2CProjects.javaProject(projectName);
		project.getFolder("src/sample").create(true, true, null);
		project.getFolder("src/sample/records").create(true, true, null);
		for (int i = 0; i < names.length; i++)
			project.getFile("src/sample/records/" + names[i] + ".java").create(new ByteArrayInputStream(sources[i].getBytes("UTF-8")), true, null);
		IProjectDescription description = project.getDescription();
		ICommand builder = description.newCommand();
		builder.setBuilderName(BUILDER);
		description.setBuildSpec(new ICommand[] { builder });
		project.setDescription(description, null);
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		return project.getFile("src/sample/records/" + names[0] + ".java");
	}

	@Test
	public void aRecordIsWrittenWhenItsChildClassesHaveNoTagsBeforeTheirText() throws Exception {
		// Entry has no javadoc at all, and Note's javadoc has no tags. The builder must still
		// write the ledger that names both as child classes.
		String ledger = "package sample.records;\n\n/**\n" + RECORD_TAGS
				+ " * @type-descriptor.child-class class-name=\"sample.records.Entry\"\n"
				+ " * @type-descriptor.child-class class-name=\"sample.records.Note\"\n */\n"
				+ "public class Ledger {\n\n\tprivate byte[] buffer_ = null;\n\n\tpublic void initialize() {\n\t}\n\n\tpublic int getSize() {\n\t\treturn 0;\n\t}\n}\n";
		String entry = "package sample.records;\n\npublic class Entry {\n}\n";
		String note = "package sample.records;\n\n/**\n * A note of the ledger.\n */\npublic class Note {\n}\n";
		IFile file = buildRecords("Ledgers", new String[] { "Ledger", "Entry", "Note" }, new String[] { ledger, entry, note });

		String text = J2CProjects.read(file);
		assertTrue(text, count(text, "buffer_ = new byte[10];") > 0);
	}

	@Test
	public void aMessageBufferImplementingTheImportedRecordInterfaceListsItOnce() throws Exception {
		String message = "package sample.records;\n\nimport javax.resource.cci.Record;\n\n/**\n" + RECORD_TAGS
				+ " * @type-descriptor.message-buffer\n */\n"
				+ "public class Message implements Record {\n\n\tprivate byte[] buffer_ = null;\n\n\tpublic void initialize() {\n\t}\n\n\tpublic int getSize() {\n\t\treturn 0;\n\t}\n}\n";
		IFile file = buildRecords("Messages", new String[] { "Message" }, new String[] { message });

		String text = J2CProjects.read(file);
		// Record is imported under its simple name. The builder must add only Streamable and
		// RecordBytes and must not list Record again, so the clause appears exactly once.
		assertEquals(text, 1, count(text, "implements Record, javax.resource.cci.Streamable, com.ibm.etools.marshall.RecordBytes"));
	}
}
