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
		// Set only when absent, so a value the caller passes with -D is kept.
		if (System.getProperty("eclipse.startTime") == null)
			System.setProperty("eclipse.startTime", Long.toString(System.currentTimeMillis()));
		int code;
		try {
			BundleContext context = EclipseStarter.startup(args, null);
			// Both changes come after startup, when the bundles are resolved, and before run, so
			// the application already sees them.
			lookUpProjectPreferencesFirst(context);
			Object workspace = saveJavaBuildStates(context);
			Object result = EclipseStarter.run(null);
			// IWorkspace.save(full = true, no monitor) writes the workspace, and with it the Java
			// builders' states. IProgressMonitor is loaded from the resources bundle so the
			// parameter type matches the one the method was declared with.
			workspace.getClass().getMethod("save", boolean.class, bundle(context, "org.eclipse.core.resources")
					.loadClass("org.eclipse.core.runtime.IProgressMonitor")).invoke(workspace, Boolean.TRUE, null);
			// an application's own failure is logged by the application container, which then returns null
			code = result instanceof Integer ? ((Integer) result).intValue() : 0;
		} catch (Throwable failure) {
			failure.printStackTrace();
			code = 13; // the host or the application could not start
		} finally {
			// Runs on success and on failure. System.exit comes only after it, because exiting
			// inside try would skip this block.
			EclipseStarter.shutdown();
		}
		System.exit(code);
	}

	/**
	 * jdt.core of this host registers its save participant through an API of later resources
	 * bundles, so the states of the Java builders were lost with each run and a later run could
	 * not build a project that needs another; the host registers it through the API of this
	 * host's resources bundle, and saves the workspace when the application has ended.
	 */
	private static Object saveJavaBuildStates(BundleContext context) throws Exception {
		// Workspace and Java core classes are reached by reflection through the bundles' own class
		// loaders, since this class runs outside the framework it starts.
		Bundle resources = bundle(context, "org.eclipse.core.resources");
		Bundle jdt = bundle(context, "org.eclipse.jdt.core");
		Object workspace = resources.loadClass("org.eclipse.core.resources.ResourcesPlugin").getMethod("getWorkspace").invoke(null);
		workspace.getClass().getMethod("addSaveParticipant", resources.loadClass("org.eclipse.core.runtime.Plugin"),
				resources.loadClass("org.eclipse.core.resources.ISaveParticipant")).invoke(workspace,
				jdt.loadClass("org.eclipse.jdt.core.JavaCore").getMethod("getPlugin").invoke(null),
				jdt.loadClass("org.eclipse.jdt.internal.core.JavaModelManager").getMethod("getJavaModelManager").invoke(null));
		return workspace;
	}

	/**
	 * Null when no bundle has the name. A caller then throws NullPointerException, which main
	 * reports with code 13.
	 */
	private static Bundle bundle(BundleContext context, String symbolicName) {
		for (Bundle bundle : context.getBundles())
			if (symbolicName.equals(bundle.getSymbolicName()))
				return bundle;
		return null;
	}

	/**
	 * The preferences bundle of jdt.core's release leaves the project scope out of its default
	 * lookup order and expects the resources bundle to put it first; the resources bundle of this
	 * host predates that, so the host does it.
	 */
	private static void lookUpProjectPreferencesFirst(BundleContext context) throws Exception {
		Class<?> service = bundle(context, "org.eclipse.equinox.preferences").loadClass("org.eclipse.core.internal.preferences.PreferencesService");
		// Project first, then instance, configuration and default. The cast passes the array as
		// the single argument rather than as the varargs list.
		service.getMethod("setDefaultDefaultLookupOrder", String[].class).invoke(service.getMethod("getDefault").invoke(null),
				(Object) new String[] { "project", "instance", "configuration", "default" });
	}
}
