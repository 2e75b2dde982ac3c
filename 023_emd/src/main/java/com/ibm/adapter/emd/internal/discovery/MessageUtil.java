/*
 * Resolves a message key by reading the public static String field of that name, first from the
 * given bundle class, then from MessageResource, and formats it with NLS.bind when arguments are
 * given.
 */
package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.MessageResource;

import org.eclipse.osgi.util.NLS;

public class MessageUtil {
	
	private Class messageBundle;
	
	public MessageUtil(Class messageBundle) {
		this.messageBundle = messageBundle;
	}
	
	public Class getMessageBundleClass() {
		return messageBundle;
	}
	
	public String getMessage(String msg_constant) {
		String msg = null;
		if (getMessageBundleClass() != null) {
			try {
				// Any reflection failure leaves msg null, so lookup falls back to MessageResource;
				// null is returned when neither class has the field.
				msg = (String)(getMessageBundleClass().getField(msg_constant).get(null));
			} catch (Exception e) {
			}
		}
		if (msg == null) {
			try {
				msg = (String)(MessageResource.class.getField(msg_constant).get(null));
			} catch (Exception e1) {
			}
		}
		return msg;
	}

	public String getMessage(String key, Object[] args) {
		return NLS.bind(getMessage(key), args);
	}

}
