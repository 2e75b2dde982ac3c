/*
 * Stand-in for a target server runtime's tooling (none is served): the classpath of the stub runtime
 * "J2EE Connector 1.5 stub" (the runtime type of plugin.xml) is the host's JCA and EJB API bundles, and the
 * runtime exists in every workspace, made when the served server core starts, as a product's stub
 * runtimes are.
 */
package standin.server;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.server.core.RuntimeClasspathProviderDelegate;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.IStartup;

public class ConnectorStubRuntime extends RuntimeClasspathProviderDelegate implements IStartup {

	static final String ID = "adapter.stubs.server.runtime.connector"; //$NON-NLS-1$

	public IClasspathEntry[] resolveClasspathContainer(IRuntime runtime) {
		try {
			// jar:file:/…/plugins/<bundle>.jar!/
			URL root = FileLocator.resolve(Platform.getBundle("org.apache.geronimo.specs.geronimo-j2ee-connector_1.5_spec").getEntry("/")); //$NON-NLS-1$ //$NON-NLS-2$
			String jar = new URL(root.getPath()).getPath();
			URL ejb = FileLocator.toFileURL(Platform.getBundle("javax.ejb").getEntry("lib/ejb.jar")); //$NON-NLS-1$ //$NON-NLS-2$
			return new IClasspathEntry[] { JavaCore.newLibraryEntry(new Path(jar.substring(0, jar.indexOf("!/"))), null, null), //$NON-NLS-1$
					JavaCore.newLibraryEntry(new Path(ejb.getPath()), null, null) };
		} catch (IOException e) {
			return null;
		}
	}

	public void startup() {
		if (ServerCore.findRuntime(ID) != null)
			return;
		try {
			IRuntimeWorkingCopy runtime = ServerCore.findRuntimeType(ID).createRuntime(ID, null);
			runtime.setName(ServerCore.findRuntimeType(ID).getName());
			runtime.setStub(true);
			runtime.save(true, null);
		} catch (CoreException e) {
			Platform.getLog(Platform.getBundle("adapter.stubs.server.runtime")).log(e.getStatus()); //$NON-NLS-1$
		}
	}
}
