/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.PropertyChangeEvent;
import java.util.EventListener;

/**
 * Asked before a value changes; throwing {@link PropertyVetoException} rejects the change.
 */
public interface IVetoableChangeListener extends EventListener {

	void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException;
}
