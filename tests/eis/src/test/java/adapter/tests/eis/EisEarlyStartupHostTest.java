package adapter.tests.eis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.junit.Test;

/**
 * The early startup of the EIS binding plug-in (its org.eclipse.ui.startup extension) as a
 * workbench start runs it, through the workbench's own runnable: the workbench logs no error of
 * it.
 */
public class EisEarlyStartupHostTest {

	@Test
	public void theWorkbenchRunsThePluginsEarlyStartup() throws Exception {
		IExtension startup = null;
		IExtension[] extensions = Platform.getExtensionRegistry().getExtensionPoint("org.eclipse.ui.startup").getExtensions();
		// If the plug-in contributed more than one startup extension, the last one is used.
		for (int i = 0; i < extensions.length; i++)
			if ("com.ibm.etools.ctc.binding.eis".equals(extensions[i].getNamespaceIdentifier()))
				startup = extensions[i];
		assertNotNull(startup);
		final List errors = new ArrayList();
		ILogListener listener = new ILogListener() {
			public void logging(IStatus status, String plugin) {
				// Only ERROR statuses logged for org.eclipse.ui are collected, not those of other
				// plug-ins.
				if (status.getSeverity() == IStatus.ERROR && "org.eclipse.ui".equals(status.getPlugin()))
					errors.add(status.getMessage() + " " + status.getException());
			}
		};
		Platform.addLogListener(listener);
		// the runnable a workbench start runs each startup extension through
		Class runnable = Platform.getBundle("org.eclipse.ui.workbench").loadClass("org.eclipse.ui.internal.EarlyStartupRunnable");
		SafeRunner.run((ISafeRunnable) runnable.getConstructor(new Class[] { IExtension.class }).newInstance(new Object[] { startup }));
		Platform.removeLogListener(listener);
		assertEquals(errors.toString(), 0, errors.size());
	}
}
