package adapter.host;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Starts the headless Eclipse host with the given arguments (-configuration, -data, -application,
 * the application's own arguments) and exits with the application's result. EclipseStarter.main
 * keeps the framework running (osgi.noShutdown) and always exits with 0, so this runs it instead.
 */
public class HeadlessMain {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("eclipse.startTime") == null)
			System.setProperty("eclipse.startTime", Long.toString(System.currentTimeMillis()));
		int code;
		try {
			BundleContext context = EclipseStarter.startup(args, null);
			lookUpProjectPreferencesFirst(context);
			Object result = EclipseStarter.run(null);
			// an application's own failure is logged by the application container, which then returns null
			code = result instanceof Integer ? ((Integer) result).intValue() : 0;
		} catch (Throwable failure) {
			failure.printStackTrace();
			code = 13; // the host or the application could not start
		} finally {
			EclipseStarter.shutdown();
		}
		System.exit(code);
	}

	/**
	 * The preferences bundle of jdt.core's release leaves the project scope out of its default
	 * lookup order and expects the resources bundle to put it first; the resources bundle of this
	 * host predates that, so the host does it.
	 */
	private static void lookUpProjectPreferencesFirst(BundleContext context) throws Exception {
		for (Bundle bundle : context.getBundles())
			if ("org.eclipse.equinox.preferences".equals(bundle.getSymbolicName())) {
				Class<?> service = bundle.loadClass("org.eclipse.core.internal.preferences.PreferencesService");
				service.getMethod("setDefaultDefaultLookupOrder", String[].class).invoke(service.getMethod("getDefault").invoke(null),
						(Object) new String[] { "project", "instance", "configuration", "default" });
			}
	}
}
