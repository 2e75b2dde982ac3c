/*
 * Stand-in for com.ibm.wtp.server.core.ServerCore of the older server tooling (not served). The
 * runtimes are those of the served server core (org.eclipse.wst.server.core); a project's runtime
 * target is kept as a persistent project property naming the runtime's id, and falls back to the
 * target the served server core knows for the project.
 */
package com.ibm.wtp.server.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;

public class ServerCore {

	static final QualifiedName RUNTIME_TARGET = new QualifiedName("com.ibm.wtp.server.core", "runtimeTarget"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final IResourceManager RESOURCE_MANAGER = new IResourceManager() {
		public List getRuntimes() {
			List list = new ArrayList();
			org.eclipse.wst.server.core.IRuntime[] runtimes = org.eclipse.wst.server.core.ServerCore.getRuntimes();
			for (int i = 0; i < runtimes.length; i++)
				list.add(new Runtime(runtimes[i]));
			return list;
		}
	};

	public static IResourceManager getResourceManager() {
		return RESOURCE_MANAGER;
	}

	public static IProjectProperties getProjectProperties(final IProject project) {
		return new IProjectProperties() {
			public IRuntime getRuntimeTarget() {
				try {
					String id = project.getPersistentProperty(RUNTIME_TARGET);
					if (id != null) {
						org.eclipse.wst.server.core.IRuntime runtime = org.eclipse.wst.server.core.ServerCore.findRuntime(id);
						return runtime == null ? null : new Runtime(runtime);
					}
				} catch (CoreException e) {
					return null;
				}
				org.eclipse.wst.server.core.IRuntime runtime = org.eclipse.wst.server.core.ServerCore
						.getProjectProperties(project).getRuntimeTarget();
				return runtime == null ? null : new Runtime(runtime);
			}

			public void setRuntimeTarget(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
				project.setPersistentProperty(RUNTIME_TARGET, runtime == null ? null : runtime.getId());
			}
		};
	}

	/** A runtime of the served server core. */
	static class Runtime implements IRuntime {

		private final org.eclipse.wst.server.core.IRuntime runtime;

		Runtime(org.eclipse.wst.server.core.IRuntime runtime) {
			this.runtime = runtime;
		}

		public String getId() {
			return runtime.getId();
		}

		public String getName() {
			return runtime.getName();
		}

		public IPath getLocation() {
			return runtime.getLocation();
		}

		public String getRuntimeTypeId() {
			return runtime.getRuntimeType() == null ? null : runtime.getRuntimeType().getId();
		}

		public boolean equals(Object o) {
			return o instanceof Runtime && ((Runtime) o).getId().equals(getId());
		}

		public int hashCode() {
			return getId().hashCode();
		}
	}
}
