/*
 * Stand-in for org.eclipse.jst.javaee.jca of WTP 3.2 (the Java EE 6 connector model, not served):
 * the part of ra.xml (JCA 1.6) that the plug-ins read and build; filled by standin.wtp.Jca16Reader.
 */
package org.eclipse.jst.javaee.jca;

import standin.wtp.JcaModel;

public interface JcaFactory {
	JcaFactory eINSTANCE = new JcaModel.Factory();

	Connector createConnector();
	ResourceAdapter createResourceAdapter();
	OutboundResourceAdapter createOutboundResourceAdapter();
	ConnectionDefinition createConnectionDefinition();
	InboundResourceAdapter createInboundResourceAdapter();
	MessageAdapter createMessageAdapter();
	MessageListener createMessageListener();
	ActivationSpec createActivationSpec();
	AdminObject createAdminObject();
	ConfigProperty createConfigProperty();
	RequiredConfigProperty createRequiredConfigProperty();
	AuthenticationMechanism createAuthenticationMechanism();
	SecurityPermission createSecurityPermission();
	License createLicense();
}
