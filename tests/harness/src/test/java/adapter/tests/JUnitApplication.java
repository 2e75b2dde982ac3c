package adapter.tests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.Platform;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The application adapter.tests.junit: runs the JUnit classes named by "-test a.B,c.D" of the
 * test bundle named by "-bundle" inside the host and exits with 0 when all pass, 1 otherwise.
 */
public class JUnitApplication implements IPlatformRunnable {

	public Object run(Object args) throws Exception {
		String[] argv = (String[]) args;
		List classes = new ArrayList();
		String bundle = "adapter.tests";
		for (int i = 0; i < argv.length - 1; i++)
			if ("-bundle".equals(argv[i]))
				bundle = argv[i + 1];
			else if ("-test".equals(argv[i]))
				for (String name : argv[i + 1].split(","))
					classes.add(Platform.getBundle(bundle).loadClass(name.trim()));
		Result result = new JUnitCore().run((Class[]) classes.toArray(new Class[classes.size()]));
		for (Failure failure : result.getFailures()) {
			System.out.println("FAILED " + failure.getTestHeader());
			System.out.println(failure.getTrace());
		}
		System.out.println("Tests run: " + result.getRunCount() + ", failures: " + result.getFailureCount());
		ResourcesPlugin.getWorkspace().save(true, null);
		return new Integer(result.wasSuccessful() ? 0 : 1);
	}
}
