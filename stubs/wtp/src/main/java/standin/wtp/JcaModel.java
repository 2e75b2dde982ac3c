/*
 * Stand-in for the implementation of org.eclipse.jst.javaee.jca of WTP 3.2 (not served): plain
 * objects holding the values of a JCA 1.6 connector descriptor.
 */
package standin.wtp;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.TransactionSupport;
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

/**
 * These are plain objects with plain lists. They send no change notifications and track no
 * containment, unlike WTP's EMF implementations of the same interfaces.
 */
public final class JcaModel {

	private JcaModel() {
	}

	public static final class Factory implements JcaFactory {
		public Connector createConnector() { return new ConnectorImpl(); }
		public ResourceAdapter createResourceAdapter() { return new ResourceAdapterImpl(); }
		public OutboundResourceAdapter createOutboundResourceAdapter() { return new OutboundResourceAdapterImpl(); }
		public ConnectionDefinition createConnectionDefinition() { return new ConnectionDefinitionImpl(); }
		public InboundResourceAdapter createInboundResourceAdapter() { return new InboundResourceAdapterImpl(); }
		public MessageAdapter createMessageAdapter() { return new MessageAdapterImpl(); }
		public MessageListener createMessageListener() { return new MessageListenerImpl(); }
		public ActivationSpec createActivationSpec() { return new ActivationSpecImpl(); }
		public AdminObject createAdminObject() { return new AdminObjectImpl(); }
		public ConfigProperty createConfigProperty() { return new ConfigPropertyImpl(); }
		public RequiredConfigProperty createRequiredConfigProperty() { return new RequiredConfigPropertyImpl(); }
		public AuthenticationMechanism createAuthenticationMechanism() { return new AuthenticationMechanismImpl(); }
		public SecurityPermission createSecurityPermission() { return new SecurityPermissionImpl(); }
		public License createLicense() { return new LicenseImpl(); }
	}

	static final class ConnectorImpl implements Connector {
		private final List<Description> descriptions = new ArrayList<Description>();
		private final List<DisplayName> displayNames = new ArrayList<DisplayName>();
		private final List<String> requiredWorkContext = new ArrayList<String>();
		private String vendorName, eisType, resourceadapterVersion, version;
		private License license;
		private ResourceAdapter resourceadapter;
		private boolean metadataComplete;

		public List<Description> getDescriptions() { return descriptions; }
		public List<DisplayName> getDisplayNames() { return displayNames; }
		public String getVendorName() { return vendorName; }
		public void setVendorName(String value) { vendorName = value; }
		public String getEisType() { return eisType; }
		public void setEisType(String value) { eisType = value; }
		public String getResourceadapterVersion() { return resourceadapterVersion; }
		public void setResourceadapterVersion(String value) { resourceadapterVersion = value; }
		public License getLicense() { return license; }
		public void setLicense(License value) { license = value; }
		public ResourceAdapter getResourceadapter() { return resourceadapter; }
		public void setResourceadapter(ResourceAdapter value) { resourceadapter = value; }
		public List<String> getRequiredWorkContext() { return requiredWorkContext; }
		public String getVersion() { return version; }
		public void setVersion(String value) { version = value; }
		public boolean isMetadataComplete() { return metadataComplete; }
		public void setMetadataComplete(boolean value) { metadataComplete = value; }
	}

	static final class ResourceAdapterImpl implements ResourceAdapter {
		private final List<ConfigProperty> configProperty = new ArrayList<ConfigProperty>();
		private final List<AdminObject> adminobject = new ArrayList<AdminObject>();
		private final List<SecurityPermission> securityPermission = new ArrayList<SecurityPermission>();
		private String resourceadapterClass;
		private OutboundResourceAdapter outbound;
		private InboundResourceAdapter inbound;

		public String getResourceadapterClass() { return resourceadapterClass; }
		public void setResourceadapterClass(String value) { resourceadapterClass = value; }
		public List<ConfigProperty> getConfigProperty() { return configProperty; }
		public OutboundResourceAdapter getOutboundResourceadapter() { return outbound; }
		public void setOutboundResourceadapter(OutboundResourceAdapter value) { outbound = value; }
		public InboundResourceAdapter getInboundResourceadapter() { return inbound; }
		public void setInboundResourceadapter(InboundResourceAdapter value) { inbound = value; }
		public List<AdminObject> getAdminobject() { return adminobject; }
		public List<SecurityPermission> getSecurityPermission() { return securityPermission; }
	}

	static final class OutboundResourceAdapterImpl implements OutboundResourceAdapter {
		private final List<ConnectionDefinition> connectionDefinition = new ArrayList<ConnectionDefinition>();
		private final List<AuthenticationMechanism> authenticationMechanism = new ArrayList<AuthenticationMechanism>();
		private TransactionSupportType transactionSupport = TransactionSupportType.NO_TRANSACTION;
		private boolean transactionSupportSet, reauthenticationSupport, reauthenticationSupportSet;

		public List<ConnectionDefinition> getConnectionDefinition() { return connectionDefinition; }
		public TransactionSupportType getTransactionSupport() { return transactionSupport; }
		public void setTransactionSupport(TransactionSupportType value) {
			transactionSupport = value == null ? TransactionSupportType.NO_TRANSACTION : value;
			transactionSupportSet = true;
		}
		public void setTransactionSupport(TransactionSupport value) {
			setTransactionSupport(value == null ? null : TransactionSupportType.get(value.getLiteral()));
		}
		public boolean isSetTransactionSupport() { return transactionSupportSet; }
		public List<AuthenticationMechanism> getAuthenticationMechanism() { return authenticationMechanism; }
		public boolean isReauthenticationSupport() { return reauthenticationSupport; }
		public void setReauthenticationSupport(boolean value) {
			reauthenticationSupport = value;
			reauthenticationSupportSet = true;
		}
		public boolean isSetReauthenticationSupport() { return reauthenticationSupportSet; }
	}

	static final class ConnectionDefinitionImpl implements ConnectionDefinition {
		private final List<ConfigProperty> configProperty = new ArrayList<ConfigProperty>();
		private String mcfClass, cfInterface, cfImplClass, connectionInterface, connectionImplClass;

		public String getManagedconnectionfactoryClass() { return mcfClass; }
		public void setManagedconnectionfactoryClass(String value) { mcfClass = value; }
		public List<ConfigProperty> getConfigProperty() { return configProperty; }
		public String getConnectionfactoryInterface() { return cfInterface; }
		public void setConnectionfactoryInterface(String value) { cfInterface = value; }
		public String getConnectionfactoryImplClass() { return cfImplClass; }
		public void setConnectionfactoryImplClass(String value) { cfImplClass = value; }
		public String getConnectionInterface() { return connectionInterface; }
		public void setConnectionInterface(String value) { connectionInterface = value; }
		public String getConnectionImplClass() { return connectionImplClass; }
		public void setConnectionImplClass(String value) { connectionImplClass = value; }
	}

	static final class InboundResourceAdapterImpl implements InboundResourceAdapter {
		private MessageAdapter messageadapter;

		public MessageAdapter getMessageadapter() { return messageadapter; }
		public void setMessageadapter(MessageAdapter value) { messageadapter = value; }
	}

	static final class MessageAdapterImpl implements MessageAdapter {
		private final List<MessageListener> messagelistener = new ArrayList<MessageListener>();

		public List<MessageListener> getMessagelistener() { return messagelistener; }
	}

	static final class MessageListenerImpl implements MessageListener {
		private String messagelistenerType;
		private ActivationSpec activationspec;

		public String getMessagelistenerType() { return messagelistenerType; }
		public void setMessagelistenerType(String value) { messagelistenerType = value; }
		public ActivationSpec getActivationspec() { return activationspec; }
		public void setActivationspec(ActivationSpec value) { activationspec = value; }
	}

	static final class ActivationSpecImpl implements ActivationSpec {
		private final List<RequiredConfigProperty> requiredConfigProperty = new ArrayList<RequiredConfigProperty>();
		private final List<ConfigProperty> configProperty = new ArrayList<ConfigProperty>();
		private String activationspecClass;

		public String getActivationspecClass() { return activationspecClass; }
		public void setActivationspecClass(String value) { activationspecClass = value; }
		public List<RequiredConfigProperty> getRequiredConfigProperty() { return requiredConfigProperty; }
		public List<ConfigProperty> getConfigProperty() { return configProperty; }
	}

	static final class AdminObjectImpl implements AdminObject {
		private final List<ConfigProperty> configProperty = new ArrayList<ConfigProperty>();
		private String adminobjectInterface, adminobjectClass;

		public String getAdminobjectInterface() { return adminobjectInterface; }
		public void setAdminobjectInterface(String value) { adminobjectInterface = value; }
		public String getAdminobjectClass() { return adminobjectClass; }
		public void setAdminobjectClass(String value) { adminobjectClass = value; }
		public List<ConfigProperty> getConfigProperty() { return configProperty; }
	}

	static final class ConfigPropertyImpl implements ConfigProperty {
		private final List<Description> description = new ArrayList<Description>();
		private String name, value;
		private ConfigPropertyTypeType type = ConfigPropertyTypeType.JAVA_LANG_BOOLEAN;
		private boolean typeSet, ignore, ignoreSet, supportsDynamicUpdates, confidential;

		public List<Description> getDescription() { return description; }
		public String getConfigPropertyName() { return name; }
		public void setConfigPropertyName(String v) { name = v; }
		public ConfigPropertyTypeType getConfigPropertyType() { return type; }
		public void setConfigPropertyType(ConfigPropertyTypeType v) {
			type = v == null ? ConfigPropertyTypeType.JAVA_LANG_BOOLEAN : v;
			typeSet = true;
		}
		public boolean isSetConfigPropertyType() { return typeSet; }
		public String getConfigPropertyValue() { return value; }
		public void setConfigPropertyValue(String v) { value = v; }
		public boolean isConfigPropertyIgnore() { return ignore; }
		public void setConfigPropertyIgnore(boolean v) {
			ignore = v;
			ignoreSet = true;
		}
		public boolean isSetConfigPropertyIgnore() { return ignoreSet; }
		public boolean isConfigPropertySupportsDynamicUpdates() { return supportsDynamicUpdates; }
		public void setConfigPropertySupportsDynamicUpdates(boolean v) { supportsDynamicUpdates = v; }
		public boolean isConfigPropertyConfidential() { return confidential; }
		public void setConfigPropertyConfidential(boolean v) { confidential = v; }
	}

	static final class RequiredConfigPropertyImpl implements RequiredConfigProperty {
		private final List<Description> description = new ArrayList<Description>();
		private String name;

		public List<Description> getDescription() { return description; }
		public String getConfigPropertyName() { return name; }
		public void setConfigPropertyName(String v) { name = v; }
	}

	static final class AuthenticationMechanismImpl implements AuthenticationMechanism {
		private final List<Description> description = new ArrayList<Description>();
		private String type;
		private CredentialInterfaceType credentialInterface = CredentialInterfaceType.JAVAX_RESOURCE_SPI_SECURITY_PASSWORD_CREDENTIAL;

		public List<Description> getDescription() { return description; }
		public String getAuthenticationMechanismType() { return type; }
		public void setAuthenticationMechanismType(String v) { type = v; }
		public CredentialInterfaceType getCredentialInterface() { return credentialInterface; }
		/**
		 * A null argument is stored as null here. This happens when the reader finds no
		 * credential-interface element. An EMF-generated enum setter would put back the default
		 * literal instead.
		 */
		public void setCredentialInterface(CredentialInterfaceType v) { credentialInterface = v; }
	}

	static final class SecurityPermissionImpl implements SecurityPermission {
		private final List<Description> description = new ArrayList<Description>();
		private String spec;

		public List<Description> getDescription() { return description; }
		public String getSecurityPermissionSpec() { return spec; }
		public void setSecurityPermissionSpec(String v) { spec = v; }
	}

	static final class LicenseImpl implements License {
		private final List<Description> description = new ArrayList<Description>();
		private boolean required;

		public List<Description> getDescription() { return description; }
		public boolean isLicenseRequired() { return required; }
		public void setLicenseRequired(boolean v) { required = v; }
	}
}
