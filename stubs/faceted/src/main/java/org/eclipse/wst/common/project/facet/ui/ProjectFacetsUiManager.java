/*
 * Stand-in for the wizard page registry of the faceted project UI plug-in
 * (org.eclipse.wst.common.project.facet.ui), which is not served. Written from the project's
 * callers: only the members the project calls.
 */
package org.eclipse.wst.common.project.facet.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Creates the wizard pages contributed for a facet action, read from the extension point
 * org.eclipse.wst.common.project.facet.ui.wizardPages:
 * {@code <wizard-pages action="ACTION_ID"><page class="..."/></wizard-pages>}.
 * Nothing is contributed where that plug-in is not installed, so no page is returned.
 */
public final class ProjectFacetsUiManager {

	private static final String WIZARD_PAGES = "org.eclipse.wst.common.project.facet.ui.wizardPages"; //$NON-NLS-1$

	private ProjectFacetsUiManager() {
	}

	/** New page instances for the given action definition id, in contribution order. */
	public static List<IFacetWizardPage> getWizardPages(String actionId) {
		List<IFacetWizardPage> pages = new ArrayList<IFacetWizardPage>();
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(WIZARD_PAGES);
		for (IConfigurationElement element : elements) {
			if ("wizard-pages".equals(element.getName()) && actionId.equals(element.getAttribute("action"))) { //$NON-NLS-1$ //$NON-NLS-2$
				for (IConfigurationElement page : element.getChildren("page")) { //$NON-NLS-1$
					try {
						pages.add((IFacetWizardPage) page.createExecutableExtension("class")); //$NON-NLS-1$
					}
					catch (CoreException e) {
						Platform.getLog(Platform.getBundle(element.getNamespaceIdentifier())).log(
								new Status(IStatus.ERROR, element.getNamespaceIdentifier(), e.getMessage(), e));
					}
				}
			}
		}
		return pages;
	}
}
