package com.ibm.adapter.framework.internal.build.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.LogFacility;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base for build agents; equality and hashing rest on the qualified name, so a subclass must call
 * setName before the agent is compared or put in a hashed collection.
 */
public abstract class BaseBuildAgent implements IBuildAgent {

	protected IPropertyGroup initializeProperties;
	protected String description;
	protected QName name;
	protected String displayName;

	public BaseBuildAgent() {
		super();
	}
	
	public String getDescription() {
		return description;
	}

	public QName getName() {
		return name;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	protected void setDescription(String agentDescription){
		this.description = agentDescription;
	}
	protected void setName(QName agentName){
		this.name = agentName;
	}
	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Two agents are equal when their names share namespace URI and local part, whatever their
	 * class or other fields, so any IBuildAgent implementation can match this one.
	 */
	public boolean equals(Object obj) {
		if (LogFacility.trace) LogFacility.TrcEntry();
		try {			
			if(obj == null)
			{
				if (LogFacility.trace) LogFacility.TrcExit();
				return false;
			}
			else if(this == obj)
			{
				if (LogFacility.trace) LogFacility.TrcExit();
				return true;
			}
			else if(!(obj instanceof IBuildAgent))
			{
				if (LogFacility.trace) LogFacility.TrcExit();
				return false;
			}
			else
			{
				IBuildAgent agent = (IBuildAgent)obj;
				// A null name on either side throws NullPointerException, which the catch below
				// turns into false after logging.
				if (getName().getNamespaceURI().equals(agent.getName().getNamespaceURI()) && 
					getName().getLocalPart().equals(agent.getName().getLocalPart()) ) {
					if (LogFacility.trace) LogFacility.TrcExit();
					return true;
				}
				else
				{
					if (LogFacility.trace) LogFacility.TrcExit();
					return false;
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			if (LogFacility.trace) LogFacility.TrcExit();
			return false;
		}
	}
	
	/**
	 * Kept consistent with equals by hashing only the namespace URI and local part; for example
	 * namespace "a" and local part "b" give 97 + 98 = 195.
	 */
	public int hashCode() 
	{
		if (LogFacility.trace) LogFacility.TrcEntry();
		try {			
			int ret = getName().getNamespaceURI().hashCode() + getName().getLocalPart().hashCode();
			if (LogFacility.trace) LogFacility.TrcExit();
			return ret;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			if (LogFacility.trace) LogFacility.TrcExit();
			// A missing name yields -1 rather than an exception, so every nameless agent lands in
			// the same hash bucket.
			return(-1);
		}
	}
	
	/**
	 * Set property group containing initialization properties for the agent 
	 * 
	 * @param _initializeProperties The {@link IPropertyGroup} containing initialization values for the agent
	 */
	
	public void setInitializeProperties(IPropertyGroup _initializeProperties) {
	
		initializeProperties = _initializeProperties;
	}
	
	/**
	 * Get configuration for the IAgent
	 * 
	 * @return IPropertyGroup containing agent configuration 
	 * @throws BaseException
     *
     */
	 
	public IPropertyGroup getInitializeProperties() throws BaseException {
		if (LogFacility.trace) LogFacility.TrcEntry();    

		try {			
			if (null == initializeProperties ) { 
				// This early return still runs the finally block, so the trace exit is written on
				// this path too.
				return null;
			}
	// We always return a copy
			IPropertyGroup props  = (IPropertyGroup) initializeProperties.clone();
			return props;
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
		finally
		{
			if (LogFacility.trace) LogFacility.TrcExit();
		}
	}

/**
 * Configurations are not supported by default; always throws.
 * 
 * @param capabilities
 * @see #isSupportedConfiguration(String)
 * @throws BaseException
 */
	public void setConfiguration(String[] capabilities) throws BaseException{

		IStatus status =new Status(IStatus.INFO,
							"com.ibm.adapter.framework",
							IStatus.INFO,
							MessageResource.bind(MessageResource.MSG_ERROR__CONFIGURATION_NOT_SUPPORTED, getName()),
							null);
			throw new BaseException(status);
	}

	/**
	* Does nothing.
	* 
	* @param context an object representing the context of a discovery session. 
	* @throws BaseException
	*/
	public void initializeContext(Object[] context) throws BaseException {}

	/**
	 * Return the array of configurations that the connector supports, default method returns null.
	 * 
	 * @return returns null always, if needed the extender must override to return the string 
	 * @see #setConfiguration(String[])
 	*/
	public String[] getSupportedConfiguration() {
		
		return null;
	}

	/**
	 * Return current configuration, default method returns null.
	 * 
	 * @return returns null always
	 * @see #getSupportedConfiguration()
 	 */
	public String[] getConfiguration(){
			
		return null;
	}
	
	/**
	 *  Returns true if the specified configuration is supported 
	 *  
	 * @param configurationName
	 * @return true if supported
	 */
	public boolean isSupportedConfiguration(String configurationName) {
		String[]  configurations = getConfiguration();

		if (null != configurationName  && null != configurations ) {
			for (int i=0; i < configurations.length; i++) {
				if (configurationName.equals(configurations[i])) {
					return true; // match found
				} 
			} 
			return false; //no match found
		}
			return false; //no match found
	}
	
	public void close() throws BaseException {
		return;
	}

}
