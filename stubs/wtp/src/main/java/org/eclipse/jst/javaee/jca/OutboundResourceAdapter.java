/*
 * Stand-in for org.eclipse.jst.javaee.jca of WTP 3.2 (the Java EE 6 connector model, not served):
 * the part of ra.xml (JCA 1.6) that the plug-ins read and build; filled by standin.wtp.Jca16Reader.
 */
package org.eclipse.jst.javaee.jca;

import java.util.List;

import org.eclipse.jst.javaee.core.TransactionSupport;

public interface OutboundResourceAdapter {
	List<ConnectionDefinition> getConnectionDefinition();
	TransactionSupportType getTransactionSupport();
	void setTransactionSupport(TransactionSupportType value);
	/** The same value given as the annotation-side literal (NoTransaction, LocalTransaction, XATransaction). */
	void setTransactionSupport(TransactionSupport value);
	boolean isSetTransactionSupport();
	List<AuthenticationMechanism> getAuthenticationMechanism();
	boolean isReauthenticationSupport();
	void setReauthenticationSupport(boolean value);
	boolean isSetReauthenticationSupport();
}
