package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A resource writer that holds its name, display name and description, the initialize properties
 * and the environment it was initialized with, and the context it was given.
 */
public abstract class BaseResourceWriter implements IResourceWriter {

	protected QName name;
	protected String displayName;
	protected String description;
	protected IPropertyGroup initializeProperties;
	protected IEnvironment environment;
	protected Object[] context;

	/**
	 * Name, display name and description stay null until the setters or the other constructor set
	 * them.
	 */
	public BaseResourceWriter() {
		super();
	}

	public BaseResourceWriter(QName name, String displayName, String description) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
	}

	public QName getName() {
		return name;
	}

	protected void setName(QName name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	protected void setDescription(String description) {
		this.description = description;
	}

	public IPropertyGroup getInitializeProperties() throws BaseException {
		return initializeProperties;
	}

	/**
	 * Stores both values as given; getInitializeProperties returns this same group, not a copy.
	 */
	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
		this.environment = environment;
		this.initializeProperties = initializeProperties;
	}

	/**
	 * Keeps the array itself, so later changes to its elements show through.
	 */
	public void initializeContext(Object[] context) throws BaseException {
		this.context = context;
	}

	/**
	 * The writer holds nothing of its own, so closing it does nothing; a subclass that opens
	 * resources overrides this.
	 */
	public void close() throws BaseException {
	}

	/**
	 * null stands for no supported configurations, and getConfiguration returns null for none set.
	 */
	public String[] getSupportedConfiguration() {
		return null;
	}

	public String[] getConfiguration() {
		return null;
	}

	/**
	 * A writer takes no configuration unless it overrides this method.
	 */
	public void setConfiguration(String[] configuration) throws BaseException {
		// The status has INFO severity, so the refusal is reported as information rather than as
		// an error.
		throw new BaseException(new Status(IStatus.INFO, "com.ibm.adapter.framework", IStatus.INFO, //$NON-NLS-1$
				MessageResource.bind(MessageResource.MSG_ERROR__CONFIGURATION_NOT_SUPPORTED, getName()), null));
	}
}
