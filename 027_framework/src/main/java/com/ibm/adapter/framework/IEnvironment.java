package com.ibm.adapter.framework;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The environment an agent or writer runs in: where it reports progress and what it logs to.
 */
public interface IEnvironment {

	IProgressMonitor getProgressMonitor();

	/**
	 * A java.util.logging Logger.
	 */
	Logger getLog();
}
