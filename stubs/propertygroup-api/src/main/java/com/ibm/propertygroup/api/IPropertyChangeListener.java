// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

/**
 * Told after a property changed.
 */
public interface IPropertyChangeListener {

	void propertyChange(PropertyChangeEvent event);
}
