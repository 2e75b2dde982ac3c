// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.PropertyChangeEvent;

/**
 * Asked before a property changes; throwing PropertyVetoException refuses the change.
 */
public interface IVetoableChangeListener {

	void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException;
}
