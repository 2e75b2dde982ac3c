/*
 * Groups one saved session: the configuration name, a discovery session and a writer session built
 * from the given agent and writer names, a summary, and modified and read-only flags. The class
 * exposes only getters, so the configuration and both sub-sessions are fixed at construction.
 * Their own setters stay reachable through the returned objects.
 */
package com.ibm.adapter.framework.spi.persistence;

import com.ibm.adapter.framework.persistence.IDiscoverySession;
import com.ibm.adapter.framework.persistence.ISession;
import com.ibm.adapter.framework.persistence.ISessionSummary;
import com.ibm.adapter.framework.persistence.IWriterSession;

import javax.xml.namespace.QName;

public class Session implements ISession {

	private IDiscoverySession discoverySession;
	private IWriterSession writerSession;
	private QName configurationName;
	private ISessionSummary sessionSummary;
	/**
	 * Defaults to false. This class has no method that assigns it.
	 */
	private boolean modified;
	private boolean readOnly;

	/**
	 * @param configurationName
	 * @param discoveryAgentName
	 * @param resourceWriterName
	 */
	public Session(QName configurationName, QName discoveryAgentName,
			QName resourceWriterName) {
		super();
		this.configurationName = configurationName;
		// Both sub-sessions are created here, so their getters never return null. Each one starts
		// with only its name set.
		this.discoverySession = new DiscoverySession(discoveryAgentName);
		this.writerSession = new WriterSession(resourceWriterName);
	}

	/**
	 *
	 * @see com.ibm.adapter.framework.persistence.ISession#getDiscoverySession
	 */
	public IDiscoverySession getDiscoverySession() {
		return discoverySession;
	}

	/**
	 *
	 * @see com.ibm.adapter.framework.persistence.ISession#getWriterSession()
	 */
	public IWriterSession getWriterSession() {
		return writerSession;
	}

	/**
	 *
	 * @see com.ibm.adapter.framework.persistence.ISession#getConfigurationName()
	 */
	public QName getConfigurationName() {

		return configurationName;
	}

	/**
	 * @see com.ibm.adapter.framework.persistence.ISession#isModified()
	 */
	public boolean isModified() {

		return modified;
	}

	/**
	 * @see com.ibm.adapter.framework.persistence.ISession#getSessionSummary()
	 */
	public ISessionSummary getSessionSummary() {

		return sessionSummary;
	}

	/**
	 * @see com.ibm.adapter.framework.persistence.ISession#isReadOnly()
	 */

	public boolean isReadOnly() {

		return readOnly;
	}
}
