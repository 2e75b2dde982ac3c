package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.IEnvironment;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An environment made of the progress monitor and the logger a caller hands in.
 */
public class Environment implements IEnvironment {

	private IProgressMonitor progressMonitor;
	private Logger log;

	/**
	 * Both values are kept as given and may be null; the getters hand back the same objects.
	 */
	public Environment(IProgressMonitor progressMonitor, Logger log) {
		this.progressMonitor = progressMonitor;
		this.log = log;
	}

	public IProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	public Logger getLog() {
		return log;
	}
}
