/*
 * Part of the connector-framework stand-in: the business-object definitions (the framework's
 * repository), read from XML files of this form:
 * <pre>
 * &lt;businessObjects&gt;
 *   &lt;businessObject name="SAP_Customer" appText="KNA1"&gt;
 *     &lt;attribute name="CustomerId" type="String" appText="KUNNR" key="true" maxLength="10"/&gt;
 *     &lt;attribute name="Name" type="String" appText="NAME1" required="true" default="?"/&gt;
 *     &lt;attribute name="Addresses" type="SAP_Address" cardinality="n" foreignKey="false"/&gt;
 *     &lt;verb name="Retrieve" appText="sap.bapimodule.vDynRetBOH"/&gt;
 *   &lt;/businessObject&gt;
 * &lt;/businessObjects&gt;
 * </pre>
 * A type other than String, Integer, Long, Float, Double, Boolean, Date or LongText names a child
 * business object; cardinality is "1" (default) or "n".
 */
package CxCommon;

import CxCommon.Exceptions.BusObjSpecNameNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class BusObjSpec {
    private static final Map<String, BusObjSpec> specs = new LinkedHashMap<String, BusObjSpec>();

    final String name;
    final String appText;
    final List<CxObjectAttr> attributes = new ArrayList<CxObjectAttr>();
    final Map<String, String> verbs = new LinkedHashMap<String, String>();

    private BusObjSpec(String name, String appText) {
        this.name = name;
        this.appText = appText;
    }

    /** Reads the definitions in the file and returns their names in file order. */
    public static synchronized List<String> load(File file) throws Exception {
        List<String> names = new ArrayList<String>();
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        NodeList bos = root.getElementsByTagName("businessObject");
        for (int i = 0; i < bos.getLength(); i++) {
            Element bo = (Element) bos.item(i);
            BusObjSpec spec = new BusObjSpec(bo.getAttribute("name"), bo.getAttribute("appText"));
            NodeList attrs = bo.getElementsByTagName("attribute");
            for (int j = 0; j < attrs.getLength(); j++) {
                Element a = (Element) attrs.item(j);
                String maxLength = a.getAttribute("maxLength");
                spec.attributes.add(new CxObjectAttr(a.getAttribute("name"), a.getAttribute("type"), a.getAttribute("appText"),
                        "true".equals(a.getAttribute("key")), "true".equals(a.getAttribute("foreignKey")),
                        "true".equals(a.getAttribute("required")), "n".equalsIgnoreCase(a.getAttribute("cardinality")),
                        maxLength.length() == 0 ? 255 : Integer.parseInt(maxLength),
                        a.hasAttribute("default") ? a.getAttribute("default") : null));
            }
            NodeList verbs = bo.getElementsByTagName("verb");
            for (int j = 0; j < verbs.getLength(); j++) {
                Element v = (Element) verbs.item(j);
                spec.verbs.put(v.getAttribute("name"), v.getAttribute("appText").length() == 0 ? null : v.getAttribute("appText"));
            }
            specs.put(spec.name, spec);
            names.add(spec.name);
        }
        return names;
    }

    public static synchronized BusObjSpec get(String name) throws BusObjSpecNameNotFoundException {
        BusObjSpec s = specs.get(name);
        if (s == null)
            throw new BusObjSpecNameNotFoundException("No business object definition " + name);
        return s;
    }

    public boolean hasVerb(String verb) {
        return verbs.containsKey(verb);
    }
}
