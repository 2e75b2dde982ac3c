package com.ibm.adapter.framework;

import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

/**
 * A resource writer: it turns an import result into a publishing set and writes that set into the
 * workspace.
 */
public interface IResourceWriter {

	IResourceWriter newInstance() throws BaseException;

	QName getName();

	String getDisplayName();

	String getDescription();

	IPropertyGroup getInitializeProperties() throws BaseException;

	/**
	 * Called with the environment and the initialize properties; failures are reported as
	 * BaseException.
	 */
	void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException;

	void initializeContext(Object[] context) throws BaseException;

	/**
	 * Builds the set that performWrite is later given.
	 */
	IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException;

	/**
	 * @return the URI of what was written, may be null
	 */
	URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException;

	void close() throws BaseException;

	String[] getSupportedConfiguration();

	String[] getConfiguration();

	void setConfiguration(String[] configuration) throws BaseException;
}
