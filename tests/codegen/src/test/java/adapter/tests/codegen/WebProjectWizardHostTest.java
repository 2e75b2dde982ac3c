package adapter.tests.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.faceted.project.wizard.core.internal.management.extensionpts.WizardLevelExtensionPointManager;
import com.ibm.faceted.project.wizard.core.management.ProjectConfiguration;
import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.INewWizard;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.Test;

/**
 * The faceted web-project wizard is a new-project wizard of the workbench, and the wizard framework
 * finds the project template it offers (without one the wizard does not open). Creating the wizard
 * needs a display, which the headless host has not.
 */
public class WebProjectWizardHostTest {

	private static final String WIZARD = "com.ibm.etools.webtools.webproject.wizard";

	@Test
	public void theWizardIsANewProjectWizardWithItsProjectTemplate() throws Exception {
		IConfigurationElement wizard = null;
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards");
		for (int i = 0; i < elements.length; i++)
			if ("wizard".equals(elements[i].getName()) && WIZARD.equals(elements[i].getAttribute("id")))
				wizard = elements[i];
		assertNotNull("the web project wizard is not registered", wizard);
		// Marks it as a project wizard in the newWizards extension point.
		assertEquals("true", wizard.getAttribute("project"));
		// Loaded, not instantiated: creating the wizard would need a display.
		Class wizardClass = Platform.getBundle(wizard.getContributor().getName()).loadClass(wizard.getAttribute("class"));
		assertTrue(wizardClass.getName(), INewWizard.class.isAssignableFrom(wizardClass));

		WizardLevelExtensionPointManager manager = new WizardLevelExtensionPointManager(WIZARD);
		// The wizard's extension points must be valid before its templates can be queried.
		IStatus status = manager.validateWizardExtensionPoints();
		assertTrue(status.getMessage(), status.isOK());
		Set templates = manager.getProjectTemplates();
		// Exactly one template. The second test relies on this when it takes the first template.
		assertEquals(1, templates.size());
		assertEquals("com.ibm.etools.webtools.basicTemplate", ((IProjectTemplate) templates.iterator().next()).getId());
	}

	/**
	 * A facet the user fixed is free again once the wizard sets the fixed facets without it, also
	 * after the configuration has rebuilt its fixed facets (here on a change of the facet's version).
	 */
	@Test
	public void aFacetLeftOutOfTheFixedFacetsIsNoLongerFixed() throws Exception {
		WizardLevelExtensionPointManager manager = new WizardLevelExtensionPointManager(WIZARD);
		IStatus status = manager.validateWizardExtensionPoints();
		assertTrue(status.getMessage(), status.isOK());
		IProjectTemplate template = (IProjectTemplate) manager.getProjectTemplates().iterator().next();
		ICoreFacetSet staticWeb = manager.getCoreFacetSetById("com.ibm.etools.webtools.webproject.wizard.programmingModel.client");
		IProjectFacetVersion web = ProjectFacetsManager.getProjectFacet("wst.web").getVersion("1.0");
		IProjectFacetVersion java = ProjectFacetsManager.getProjectFacet("jst.java").getVersion("5.0");
		ProjectConfiguration configuration = new ProjectConfiguration();
		// Both facets join the same template and core facet set, so a change to one rebuilds the
		// fixed facets of that set.
		configuration.addFacetVersion(web, template, staticWeb);
		configuration.addFacetVersion(java, template, staticWeb);

		configuration.setFixedFacets(Collections.singleton(java.getProjectFacet()));
		// The second call replaces the first: java is no longer among the fixed facets.
		configuration.setFixedFacets(Collections.singleton(web.getProjectFacet()));
		// A version change rebuilds the fixed facets; java must not come back as fixed.
		configuration.changeFacetVersion(java, template, staticWeb);

		assertEquals(Collections.singleton(web.getProjectFacet()), configuration.getFixedProjectFacets());
	}
}
