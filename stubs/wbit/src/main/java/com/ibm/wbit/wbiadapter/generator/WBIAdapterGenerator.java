/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041).
 */
package com.ibm.wbit.wbiadapter.generator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Writes the module artifacts of the chosen business objects (those whose operation set is not
 * null) into outputDir/folderName:
 * <ul>
 * <li>X.xsd for each chosen object X and each object its attributes refer to (the SDO form: a
 * complex type X); with schemaFormat BG also XBG.xsd, the business graph (a verb and an X);</li>
 * <li>for the chosen send operations, AppOutbound.wsdl (one operation each; "...Request"
 * operations answer, the others are one-way) and AppOutbound.import; for the received
 * operations AppInbound.wsdl and AppInbound.export. Import and export name the messaging
 * engine (JMS or MQ) that carries the adapter's messages.</li>
 * </ul>
 */
public class WBIAdapterGenerator {

	private static final String XSD = GeneratorConfiguration.XSD_NS;
	private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

	private final GeneratorConfiguration configuration;

	public WBIAdapterGenerator(GeneratorConfiguration configuration) {
		this.configuration = configuration;
	}

	public void execute() throws Exception {
		String application = (String) configuration.getProperty("ApplicationName");
		Map bos = (Map) configuration.getProperty("SupportedBOs");
		String outputDir = (String) configuration.getProperty("outputDir");
		if (outputDir == null || bos == null)
			throw new IllegalStateException("The generator configuration has no outputDir or no SupportedBOs.");
		String folderName = (String) configuration.getProperty("folderName");
		boolean businessGraph = !"SDO".equalsIgnoreCase((String) configuration.getProperty("schemaFormat"));
		String engine = (String) configuration.getProperty("messagingEngine");
		File folder = folderName == null || folderName.length() == 0 ? new File(outputDir) : new File(outputDir, folderName);
		if (!folder.isDirectory() && !folder.mkdirs())
			throw new IOException("Cannot create the folder " + folder);

		Set chosen = new TreeSet();
		Map outbound = new LinkedHashMap(), inbound = new LinkedHashMap();
		for (Iterator it = new TreeSet(bos.keySet()).iterator(); it.hasNext();) {
			String name = (String) it.next();
			Set operations = (Set) ((BOConfiguration) bos.get(name)).getProperty(BOConfiguration.OPERATIONS);
			if (operations == null)
				continue;
			chosen.add(name);
			for (Iterator ops = new TreeSet(operations).iterator(); ops.hasNext();) {
				String op = (String) ops.next();
				(op.startsWith("received") ? inbound : outbound).put(op, name);
			}
		}
		if (chosen.isEmpty())
			throw new IllegalStateException("No business object is chosen.");

		// the chosen objects and the objects their attributes refer to
		List pending = new ArrayList(chosen);
		Set written = new TreeSet();
		while (!pending.isEmpty()) {
			String name = (String) pending.remove(0);
			if (!written.add(name))
				continue;
			BOConfiguration bo = (BOConfiguration) bos.get(name);
			writeBusinessObject(folder, bo);
			for (Iterator it = attributes(bo).iterator(); it.hasNext();) {
				BOConfiguration.Attribute a = (BOConfiguration.Attribute) it.next();
				if (!XSD.equals(a.typeNamespace) && bos.containsKey(a.typeName))
					pending.add(a.typeName);
			}
		}
		for (Iterator it = chosen.iterator(); businessGraph && it.hasNext();)
			writeBusinessGraph(folder, (BOConfiguration) bos.get(it.next()));

		if (!outbound.isEmpty())
			writeService(folder, application, "Outbound", "import", outbound, bos, businessGraph, engine);
		if (!inbound.isEmpty())
			writeService(folder, application, "Inbound", "export", inbound, bos, businessGraph, engine);
	}

	private static List attributes(BOConfiguration bo) {
		List list = (List) bo.getProperty(BOConfiguration.ATTRIBUTES);
		return list == null ? Collections.EMPTY_LIST : list;
	}

	private static String namespace(BOConfiguration bo) {
		String ns = (String) bo.getProperty(BOConfiguration.TARGET_NAMESPACE);
		return ns == null ? "" : ns;
	}

	/** The schema header with the target namespace bound to prefix "bo" (none when empty). */
	private static StringBuffer schemaStart(String ns) {
		StringBuffer out = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xsd:schema xmlns:xsd=\"" + XSD + "\"");
		if (ns.length() > 0)
			out.append(" targetNamespace=\"" + esc(ns) + "\" xmlns:bo=\"" + esc(ns) + "\"");
		return out;
	}

	private static String ref(String ns, String typeNamespace, String typeName, Map others) {
		if (XSD.equals(typeNamespace))
			return "xsd:" + typeName;
		if (typeNamespace.equals(ns))
			return ns.length() == 0 ? typeName : "bo:" + typeName;
		if (!others.containsKey(typeNamespace))
			others.put(typeNamespace, "t" + others.size());
		return others.get(typeNamespace) + ":" + typeName;
	}

	private void writeBusinessObject(File folder, BOConfiguration bo) throws IOException {
		String name = (String) bo.getProperty(BOConfiguration.NAME);
		String ns = namespace(bo);
		Map others = new HashMap();
		Set includes = new TreeSet();
		StringBuffer body = new StringBuffer("  <xsd:complexType name=\"" + esc(name) + "\">\n    <xsd:sequence>\n");
		for (Iterator it = attributes(bo).iterator(); it.hasNext();) {
			BOConfiguration.Attribute a = (BOConfiguration.Attribute) it.next();
			if (a.typeNamespace.equals(ns) && !a.typeName.equals(name))
				includes.add(a.typeName);
			body.append("      <xsd:element name=\"" + esc(a.name) + "\" type=\"" + esc(ref(ns, a.typeNamespace, a.typeName, others))
					+ "\" minOccurs=\"0\"" + (a.many ? " maxOccurs=\"unbounded\"" : "") + "/>\n");
		}
		body.append("    </xsd:sequence>\n  </xsd:complexType>\n</xsd:schema>\n");
		StringBuffer out = schemaStart(ns);
		for (Iterator it = others.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			out.append(" xmlns:" + e.getValue() + "=\"" + esc((String) e.getKey()) + "\"");
		}
		out.append(">\n");
		for (Iterator it = includes.iterator(); it.hasNext();)
			out.append("  <xsd:include schemaLocation=\"" + esc(it.next() + ".xsd") + "\"/>\n");
		write(new File(folder, name + ".xsd"), out.append(body).toString());
	}

	private void writeBusinessGraph(File folder, BOConfiguration bo) throws IOException {
		String name = (String) bo.getProperty(BOConfiguration.NAME);
		String ns = namespace(bo);
		StringBuffer out = schemaStart(ns).append(">\n");
		out.append("  <xsd:include schemaLocation=\"" + esc(name + ".xsd") + "\"/>\n");
		out.append("  <xsd:complexType name=\"" + esc(name + "BG") + "\">\n    <xsd:sequence>\n");
		out.append("      <xsd:element name=\"verb\" minOccurs=\"0\">\n        <xsd:simpleType>\n"
				+ "          <xsd:restriction base=\"xsd:string\">\n");
		String[] verbs = { "Create", "Retrieve", "Update", "Delete" };
		for (int i = 0; i < verbs.length; i++)
			out.append("            <xsd:enumeration value=\"" + verbs[i] + "\"/>\n");
		out.append("          </xsd:restriction>\n        </xsd:simpleType>\n      </xsd:element>\n");
		out.append("      <xsd:element name=\"" + esc(name) + "\" type=\"" + esc(ref(ns, ns, name, null)) + "\"/>\n");
		out.append("    </xsd:sequence>\n  </xsd:complexType>\n</xsd:schema>\n");
		write(new File(folder, name + "BG.xsd"), out.toString());
	}

	/** The interface (WSDL) of the operations, by operation name, and its import or export file. */
	private void writeService(File folder, String application, String direction, String kind, Map operations,
			Map bos, boolean businessGraph, String engine) throws IOException {
		String name = application + direction;
		String tns = "http://" + application + "/" + name;
		Map prefixes = new LinkedHashMap();
		StringBuffer types = new StringBuffer(), messages = new StringBuffer(), portType = new StringBuffer();
		for (Iterator it = operations.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String op = (String) e.getKey();
			BOConfiguration bo = (BOConfiguration) bos.get(e.getValue());
			String type = e.getValue() + (businessGraph ? "BG" : "");
			String ns = namespace(bo);
			if (!prefixes.containsKey(ns)) {
				prefixes.put(ns, "bo" + prefixes.size());
			}
			if (types.indexOf("\"" + esc(type + ".xsd") + "\"") < 0)
				types.append("      <xsd:import" + (ns.length() > 0 ? " namespace=\"" + esc(ns) + "\"" : "")
						+ " schemaLocation=\"" + esc(type + ".xsd") + "\"/>\n");
			String qtype = ns.length() == 0 ? type : prefixes.get(ns) + ":" + type;
			boolean answers = op.endsWith("Request");
			messages.append("  <wsdl:message name=\"" + esc(op) + "Request\">\n    <wsdl:part name=\"input\" type=\""
					+ esc(qtype) + "\"/>\n  </wsdl:message>\n");
			if (answers)
				messages.append("  <wsdl:message name=\"" + esc(op) + "Response\">\n    <wsdl:part name=\"output\" type=\""
						+ esc(qtype) + "\"/>\n  </wsdl:message>\n");
			portType.append("    <wsdl:operation name=\"" + esc(op) + "\">\n      <wsdl:input message=\"tns:" + esc(op)
					+ "Request\"/>\n" + (answers ? "      <wsdl:output message=\"tns:" + esc(op) + "Response\"/>\n" : "")
					+ "    </wsdl:operation>\n");
		}
		StringBuffer out = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<wsdl:definitions name=\""
				+ esc(name) + "\" targetNamespace=\"" + esc(tns) + "\" xmlns:tns=\"" + esc(tns) + "\" xmlns:wsdl=\""
				+ WSDL + "\" xmlns:xsd=\"" + XSD + "\"");
		for (Iterator it = prefixes.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((String) e.getKey()).length() > 0)
				out.append(" xmlns:" + e.getValue() + "=\"" + esc((String) e.getKey()) + "\"");
		}
		out.append(">\n  <wsdl:types>\n    <xsd:schema targetNamespace=\"" + esc(tns) + "\">\n").append(types)
				.append("    </xsd:schema>\n  </wsdl:types>\n").append(messages)
				.append("  <wsdl:portType name=\"" + esc(name) + "\">\n").append(portType)
				.append("  </wsdl:portType>\n</wsdl:definitions>\n");
		write(new File(folder, name + ".wsdl"), out.toString());

		write(new File(folder, name + "." + kind), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + kind
				+ " name=\"" + esc(name) + "\" application=\"" + esc(application) + "\">\n  <interface wsdl=\""
				+ esc(name + ".wsdl") + "\" portType=\"" + esc(name) + "\" namespace=\"" + esc(tns)
				+ "\"/>\n  <binding messagingEngine=\"" + esc(engine == null ? "JMS" : engine) + "\"/>\n</" + kind + ">\n");
	}

	private static String esc(String s) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&')
				out.append("&amp;");
			else if (c == '<')
				out.append("&lt;");
			else if (c == '"')
				out.append("&quot;");
			else
				out.append(c);
		}
		return out.toString();
	}

	private static void write(File file, String content) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writer.write(content);
		} finally {
			writer.close();
		}
	}
}
