package com.ibm.adapter.eis.importservice.writer;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;

import org.eclipse.jdt.core.IJavaProject;

/**
 * Answers which J2C (connector architecture) version the code written into a project follows.
 */
public class ConnectorUtil {

	private ConnectorUtil() {
	}

	/**
	 * The connector version of the resource adapter the project's code is written for, as its
	 * ra.xml gives it: 10 for 1.0, 15 for 1.5; 0 when there is no project or adapter.
	 */
	public static int getConnectorVersion(IJavaProject project, IResourceAdapterDescriptor descriptor) {
		if (project == null || descriptor == null) {
			return 0;
		}
		// The project is only checked for null; the version comes from the descriptor alone.
		return descriptor.getSpecVersion();
	}
}
