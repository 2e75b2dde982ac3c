/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.IPropertyDescriptor;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * Maps property IDs to help context IDs and attaches the help to widgets, so F1 on a property
 * control opens its help. Without a running workbench nothing is attached.
 */
public class PropertyUIHelpRegistry {

	private static PropertyUIHelpRegistry instance;

	private final Map helpContexts = new HashMap();

	public static synchronized PropertyUIHelpRegistry instance() {
		if (instance == null)
			instance = new PropertyUIHelpRegistry();
		return instance;
	}

	public synchronized void registerHelpContext(String propertyID, String helpContextID) {
		helpContexts.put(propertyID, helpContextID);
	}

	public synchronized String getHelpContext(String propertyID) {
		return (String) helpContexts.get(propertyID);
	}

	public void addF1HelpToWidget(PropertyUIWidget widget, IPropertyDescriptor property, PropertyUIFactory factory) {
		if (widget == null || property == null)
			return;
		String context = getHelpContext(property.getID());
		if (context == null || !PlatformUI.isWorkbenchRunning())
			return;
		Control[] controls = widget.getUIControls();
		for (int i = 0; controls != null && i < controls.length; i++)
			if (controls[i] != null && !controls[i].isDisposed())
				PlatformUI.getWorkbench().getHelpSystem().setHelp(controls[i], context);
	}
}
