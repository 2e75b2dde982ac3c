package com.ibm.adapter.j2ca.internal;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WAS61StubLocator {

	private static final String spath = "base_v61_stub";

	private static boolean getIsRuntimeExists(IPath path) {
		if (path != null && path.toFile().exists())
			return true;
		else
			return false;
	}

	public static IPath get61RuntimeStubLocation() {
		return getRuntimeLocation();
	}

	/**
	 * Finds the base_v61_stub dir for the current runtime.
	 * <p>
	 * Locate the runtime stub location based on the plugin's installation location. We traverse up the tree as follows: If
	 * installLoc = x/y/z/plugins/my/plugin Then, runtime location should be in x/y/z/runtimes/base_v61_stub. If the
	 * directory is not found, we will also try location as follows: x/y/runtimes/base_v61_stub. As a last resort, the
	 * "was.runtime" system property is used.
	 * 
	 * @return the base_v61_stub directory. this location will be the root for the stub dir that contains all the
	 *         admin code, etc. Or null if not found.
	 */
	public static IPath getRuntimeLocation() {
		try {
			URL installURL = J2caPlugin.getDefault().getBundle().getEntry("/");
			URL realURL = FileLocator.resolve(installURL);

			IPath path = new Path(new File(realURL.getFile()).getAbsolutePath());
			// Drops the last three segments of the resolved install dir, so
			// x/y/z/plugins/my/plugin becomes x/y/z, the directory expected to hold "runtimes".
			IPath rootPath = path.removeLastSegments(3);

			if (rootPath != null) {
				path = rootPath.append("runtimes").append(spath);
				if (getIsRuntimeExists(path))
					return path;

				// The one-level-up fallback to x/y/runtimes is tried only when at least two
				// segments remain, so the walk never goes above the root.
				if (rootPath.segmentCount() > 1) {
					IPath rootPath1 = rootPath.removeLastSegments(1);
					path = rootPath1.append("runtimes").append(spath);
					if (getIsRuntimeExists(path))
						return path;
				}
			}
			
			// Couldnt find the runtime.  As a last resort, we will query the
			// system property.
			String runtimeLoc = System.getProperty("was.runtime");
			if (runtimeLoc == null)
				return null;

			// The stub folder name is appended to the property value, so "was.runtime" must name
			// the parent of base_v61_stub, not the stub itself.
			path = new Path(runtimeLoc).append(spath);
			if (!getIsRuntimeExists(path))
				return null;

			return path;
		} catch (Exception e) {
			return null;
		}
	}
}
