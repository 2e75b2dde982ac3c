/*
 * Stand-in for the resource loading of org.eclipse.jst.javaee.jca of WTP 3.2 (not served): reads a
 * JCA 1.6 ra.xml into the connector model.
 */
package standin.wtp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.jca.ActivationSpec;
import org.eclipse.jst.javaee.jca.AdminObject;
import org.eclipse.jst.javaee.jca.AuthenticationMechanism;
import org.eclipse.jst.javaee.jca.ConfigProperty;
import org.eclipse.jst.javaee.jca.ConfigPropertyTypeType;
import org.eclipse.jst.javaee.jca.ConnectionDefinition;
import org.eclipse.jst.javaee.jca.Connector;
import org.eclipse.jst.javaee.jca.CredentialInterfaceType;
import org.eclipse.jst.javaee.jca.InboundResourceAdapter;
import org.eclipse.jst.javaee.jca.JcaFactory;
import org.eclipse.jst.javaee.jca.License;
import org.eclipse.jst.javaee.jca.MessageAdapter;
import org.eclipse.jst.javaee.jca.MessageListener;
import org.eclipse.jst.javaee.jca.OutboundResourceAdapter;
import org.eclipse.jst.javaee.jca.RequiredConfigProperty;
import org.eclipse.jst.javaee.jca.ResourceAdapter;
import org.eclipse.jst.javaee.jca.SecurityPermission;
import org.eclipse.jst.javaee.jca.TransactionSupportType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Jca16Reader {

	private static final JcaFactory JCA = JcaFactory.eINSTANCE;

	private Jca16Reader() {
	}

	/**
	 * Reads a connector descriptor. A descriptor without the metadata-complete attribute is not
	 * metadata complete (its annotations still count).
	 */
	public static Connector read(InputStream in) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Element root = dbf.newDocumentBuilder().parse(in).getDocumentElement();
		// Only the elements named below are read. Others, such as icons and id attributes, are
		// dropped here, whereas WTP's EMF resource loads the whole descriptor.
		Connector c = JCA.createConnector();
		c.setVersion(root.getAttribute("version")); //$NON-NLS-1$
		c.setMetadataComplete("true".equals(root.getAttribute("metadata-complete").trim())); //$NON-NLS-1$ //$NON-NLS-2$
		c.getDescriptions().addAll(descriptions(root));
		for (Element e : children(root, "display-name")) { //$NON-NLS-1$
			DisplayName d = JavaeeFactory.eINSTANCE.createDisplayName();
			d.setValue(text(e));
			d.setLang(lang(e));
			c.getDisplayNames().add(d);
		}
		c.setVendorName(text(root, "vendor-name")); //$NON-NLS-1$
		c.setEisType(text(root, "eis-type")); //$NON-NLS-1$
		c.setResourceadapterVersion(text(root, "resourceadapter-version")); //$NON-NLS-1$
		Element lic = child(root, "license"); //$NON-NLS-1$
		if (lic != null) {
			License l = JCA.createLicense();
			l.getDescription().addAll(descriptions(lic));
			l.setLicenseRequired("true".equals(text(lic, "license-required"))); //$NON-NLS-1$ //$NON-NLS-2$
			c.setLicense(l);
		}
		Element ra = child(root, "resourceadapter"); //$NON-NLS-1$
		if (ra != null)
			c.setResourceadapter(resourceAdapter(ra));
		for (Element e : children(root, "required-work-context")) //$NON-NLS-1$
			c.getRequiredWorkContext().add(text(e));
		return c;
	}

	private static ResourceAdapter resourceAdapter(Element e) {
		ResourceAdapter ra = JCA.createResourceAdapter();
		ra.setResourceadapterClass(text(e, "resourceadapter-class")); //$NON-NLS-1$
		ra.getConfigProperty().addAll(configProperties(e));
		Element out = child(e, "outbound-resourceadapter"); //$NON-NLS-1$
		if (out != null) {
			OutboundResourceAdapter o = JCA.createOutboundResourceAdapter();
			for (Element cd : children(out, "connection-definition")) { //$NON-NLS-1$
				ConnectionDefinition d = JCA.createConnectionDefinition();
				d.setManagedconnectionfactoryClass(text(cd, "managedconnectionfactory-class")); //$NON-NLS-1$
				d.getConfigProperty().addAll(configProperties(cd));
				d.setConnectionfactoryInterface(text(cd, "connectionfactory-interface")); //$NON-NLS-1$
				d.setConnectionfactoryImplClass(text(cd, "connectionfactory-impl-class")); //$NON-NLS-1$
				d.setConnectionInterface(text(cd, "connection-interface")); //$NON-NLS-1$
				d.setConnectionImplClass(text(cd, "connection-impl-class")); //$NON-NLS-1$
				o.getConnectionDefinition().add(d);
			}
			String tx = text(out, "transaction-support"); //$NON-NLS-1$
			if (tx != null)
				o.setTransactionSupport(TransactionSupportType.get(tx));
			for (Element am : children(out, "authentication-mechanism")) { //$NON-NLS-1$
				AuthenticationMechanism a = JCA.createAuthenticationMechanism();
				a.getDescription().addAll(descriptions(am));
				a.setAuthenticationMechanismType(text(am, "authentication-mechanism-type")); //$NON-NLS-1$
				a.setCredentialInterface(CredentialInterfaceType.get(text(am, "credential-interface"))); //$NON-NLS-1$
				o.getAuthenticationMechanism().add(a);
			}
			String reauth = text(out, "reauthentication-support"); //$NON-NLS-1$
			if (reauth != null)
				o.setReauthenticationSupport("true".equals(reauth)); //$NON-NLS-1$
			ra.setOutboundResourceadapter(o);
		}
		Element in = child(e, "inbound-resourceadapter"); //$NON-NLS-1$
		if (in != null) {
			InboundResourceAdapter i = JCA.createInboundResourceAdapter();
			Element ma = child(in, "messageadapter"); //$NON-NLS-1$
			if (ma != null) {
				MessageAdapter m = JCA.createMessageAdapter();
				for (Element ml : children(ma, "messagelistener")) { //$NON-NLS-1$
					MessageListener l = JCA.createMessageListener();
					l.setMessagelistenerType(text(ml, "messagelistener-type")); //$NON-NLS-1$
					Element as = child(ml, "activationspec"); //$NON-NLS-1$
					if (as != null) {
						ActivationSpec a = JCA.createActivationSpec();
						a.setActivationspecClass(text(as, "activationspec-class")); //$NON-NLS-1$
						for (Element rcp : children(as, "required-config-property")) { //$NON-NLS-1$
							RequiredConfigProperty r = JCA.createRequiredConfigProperty();
							r.getDescription().addAll(descriptions(rcp));
							r.setConfigPropertyName(text(rcp, "config-property-name")); //$NON-NLS-1$
							a.getRequiredConfigProperty().add(r);
						}
						a.getConfigProperty().addAll(configProperties(as));
						l.setActivationspec(a);
					}
					m.getMessagelistener().add(l);
				}
				i.setMessageadapter(m);
			}
			ra.setInboundResourceadapter(i);
		}
		for (Element ao : children(e, "adminobject")) { //$NON-NLS-1$
			AdminObject a = JCA.createAdminObject();
			a.setAdminobjectInterface(text(ao, "adminobject-interface")); //$NON-NLS-1$
			a.setAdminobjectClass(text(ao, "adminobject-class")); //$NON-NLS-1$
			a.getConfigProperty().addAll(configProperties(ao));
			ra.getAdminobject().add(a);
		}
		for (Element sp : children(e, "security-permission")) { //$NON-NLS-1$
			SecurityPermission s = JCA.createSecurityPermission();
			s.getDescription().addAll(descriptions(sp));
			s.setSecurityPermissionSpec(text(sp, "security-permission-spec")); //$NON-NLS-1$
			ra.getSecurityPermission().add(s);
		}
		return ra;
	}

	private static List<ConfigProperty> configProperties(Element parent) {
		List<ConfigProperty> list = new ArrayList<ConfigProperty>();
		for (Element e : children(parent, "config-property")) { //$NON-NLS-1$
			ConfigProperty p = JCA.createConfigProperty();
			p.getDescription().addAll(descriptions(e));
			p.setConfigPropertyName(text(e, "config-property-name")); //$NON-NLS-1$
			String type = text(e, "config-property-type"); //$NON-NLS-1$
			if (type != null)
				p.setConfigPropertyType(ConfigPropertyTypeType.get(type));
			p.setConfigPropertyValue(text(e, "config-property-value")); //$NON-NLS-1$
			String flag = text(e, "config-property-ignore"); //$NON-NLS-1$
			if (flag != null)
				p.setConfigPropertyIgnore("true".equals(flag)); //$NON-NLS-1$
			p.setConfigPropertySupportsDynamicUpdates("true".equals(text(e, "config-property-supports-dynamic-updates"))); //$NON-NLS-1$ //$NON-NLS-2$
			p.setConfigPropertyConfidential("true".equals(text(e, "config-property-confidential"))); //$NON-NLS-1$ //$NON-NLS-2$
			list.add(p);
		}
		return list;
	}

	private static List<Description> descriptions(Element parent) {
		List<Description> list = new ArrayList<Description>();
		for (Element e : children(parent, "description")) { //$NON-NLS-1$
			Description d = JavaeeFactory.eINSTANCE.createDescription();
			d.setValue(text(e));
			d.setLang(lang(e));
			list.add(d);
		}
		return list;
	}

	private static String lang(Element e) {
		String lang = e.getAttributeNS("http://www.w3.org/XML/1998/namespace", "lang"); //$NON-NLS-1$ //$NON-NLS-2$
		return lang.length() == 0 ? null : lang;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
				list.add((Element) n);
		return list;
	}

	private static Element child(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	private static String text(Element e) {
		return e.getTextContent().trim();
	}

	private static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? null : text(e);
	}
}
