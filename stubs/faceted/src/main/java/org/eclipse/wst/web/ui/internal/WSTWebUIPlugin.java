/*
 * Stand-in for the plug-in class of the WTP web UI plug-in (org.eclipse.wst.web.ui), which is not
 * served. Written from the project's callers: only the members the project calls.
 */
package org.eclipse.wst.web.ui.internal;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Gives access to the running workbench.
 */
public final class WSTWebUIPlugin {

	private static final WSTWebUIPlugin INSTANCE = new WSTWebUIPlugin();

	private WSTWebUIPlugin() {
	}

	public static WSTWebUIPlugin getDefault() {
		return INSTANCE;
	}

	public IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}
}
