/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

import java.util.EventListener;

public interface IPropertyChangeListener extends EventListener {

	void propertyChange(PropertyChangeEvent event);
}
