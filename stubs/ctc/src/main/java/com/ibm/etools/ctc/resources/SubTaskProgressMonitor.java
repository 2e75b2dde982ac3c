/*
 * Stand-in for com.ibm.etools.ctc.resources.SubTaskProgressMonitor of the older service tooling
 * (not served): a sub-monitor that takes a share of its parent's work and shows its own tasks as
 * sub-tasks.
 */
package com.ibm.etools.ctc.resources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class SubTaskProgressMonitor extends SubProgressMonitor {

	public SubTaskProgressMonitor(IProgressMonitor monitor, int ticks) {
		super(monitor, ticks, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
	}
}
