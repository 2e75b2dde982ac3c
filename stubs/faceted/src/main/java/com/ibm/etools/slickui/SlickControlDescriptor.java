/*
 * Stand-in for the outside slick UI toolkit (com.ibm.etools.slickui), written from the project's
 * callers: only the members the project calls or overrides.
 */
package com.ibm.etools.slickui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;

/**
 * One entry of a slick UI list: its title, description, icon and the provider of its controls.
 */
public abstract class SlickControlDescriptor {

	public abstract SlickControlProvider getControlProvider();

	public abstract String getTitle();

	public String getDescription() {
		return null;
	}

	/** The icon for the given validation state; null leaves the choice to the list. */
	public Image getImage(IStatus status) {
		return null;
	}

	public boolean isEnabled(Object model) {
		return true;
	}

	public void dispose() {
	}
}
