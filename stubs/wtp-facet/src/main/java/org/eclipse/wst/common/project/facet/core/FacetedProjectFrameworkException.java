/*
 * Stand-in for org.eclipse.wst.common.project.facet.core.FacetedProjectFrameworkException of WTP 3
 * (not in the served WTP 2.0 facet framework, which this fragment extends): a facet framework
 * failure that may be an expected one (a refusal the user is told of, not an internal error).
 */
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class FacetedProjectFrameworkException extends CoreException {

	private static final long serialVersionUID = 1L;

	private boolean expected;

	public FacetedProjectFrameworkException(IStatus status) {
		super(status);
	}

	public FacetedProjectFrameworkException(String pluginId, String message) {
		super(new Status(IStatus.ERROR, pluginId, message));
	}

	public boolean isExpected() {
		return expected;
	}

	public void setExpected(boolean expected) {
		this.expected = expected;
	}
}
