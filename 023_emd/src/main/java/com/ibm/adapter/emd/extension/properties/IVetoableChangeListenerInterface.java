package com.ibm.adapter.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.util.EventListener;

/**
 * A listener told of a change before it is made; it can refuse the change by throwing a
 * {@link PropertyVetoException} with error code 0, or let it pass with a warning (code 1).
 */
public interface IVetoableChangeListenerInterface extends EventListener {

	/**
	 * Called before the change is applied; returning normally accepts it.
	 */
	void vetoableChange(PropertyEvent evt) throws PropertyVetoException;
}
