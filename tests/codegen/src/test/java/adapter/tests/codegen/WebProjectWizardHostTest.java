package adapter.tests.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.faceted.project.wizard.core.internal.management.extensionpts.WizardLevelExtensionPointManager;
import com.ibm.faceted.project.wizard.core.management.extensionpts.IProjectTemplate;

import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.INewWizard;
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
		assertEquals("true", wizard.getAttribute("project"));
		Class wizardClass = Platform.getBundle(wizard.getContributor().getName()).loadClass(wizard.getAttribute("class"));
		assertTrue(wizardClass.getName(), INewWizard.class.isAssignableFrom(wizardClass));

		WizardLevelExtensionPointManager manager = new WizardLevelExtensionPointManager(WIZARD);
		IStatus status = manager.validateWizardExtensionPoints();
		assertTrue(status.getMessage(), status.isOK());
		Set templates = manager.getProjectTemplates();
		assertEquals(1, templates.size());
		assertEquals("com.ibm.etools.webtools.basicTemplate", ((IProjectTemplate) templates.iterator().next()).getId());
	}
}
