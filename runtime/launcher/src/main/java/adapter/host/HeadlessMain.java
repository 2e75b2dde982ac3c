package adapter.host;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Starts the headless Eclipse host with the given arguments (-configuration, -data, -application,
 * the application's own arguments) and exits with the application's result. EclipseStarter.main
 * keeps the framework running (osgi.noShutdown) and always exits with 0, so this runs it instead.
 */
public class HeadlessMain {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("eclipse.startTime") == null)
			System.setProperty("eclipse.startTime", Long.toString(System.currentTimeMillis()));
		Object result = EclipseStarter.run(args, null);
		int code;
		if (result instanceof Integer)
			code = ((Integer) result).intValue();
		else
			code = result == null ? 13 : 0; // the application container logs an exception and returns null
		System.exit(code);
	}
}
