/*
 * Describes one JCA resource adapter that lives in a connector project. It reads the project's
 * deployment descriptor, uses the spec version to mark the adapter as outbound, inbound or both,
 * and fills caches on demand: managed connection factory, connection spec and interaction spec
 * names, admin object and message listener descriptors, and the resource adapter bean class. Each
 * cache has an initialize method guarded by its own flag, which first builds the shared class
 * loader and then sets it as the thread context loader during the read. The public getters and
 * add/remove methods run that fill first, then work on the cached lists and log failures instead
 * of throwing. The two refresh methods clear the flags they cover, so the next access scans again.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.ConnectorProjectDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.spi.util.BundleClassLoader;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;
import com.ibm.adapter.j2ca.util.InMemoryClassLoader;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeLocator;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.jca.ActivationSpec;
import org.eclipse.jst.j2ee.jca.AdminObject;
import org.eclipse.jst.j2ee.jca.ConnectionDefinition;
import org.eclipse.jst.j2ee.jca.InboundResourceAdapter;
import org.eclipse.jst.j2ee.jca.MessageListener;
import org.eclipse.jst.j2ee.jca.OutboundResourceAdapter;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.osgi.framework.Bundle;

/**
 * Compared by connector project and class-loader state, and hashed by project alone. Two
 * descriptors for the same project whose loaders are different objects are unequal but share a
 * hash code, which the equals/hashCode contract allows.
 */
public class ResourceAdapterDescriptorImpl implements IResourceAdapterDescriptor, ResourceAdapterDescriptorConstants {

	/**
	 * Holds one admin object's interface and implementation class names, plus the descriptor
	 * element it came from. That element is either the JCA 1.5 model object or the 1.6 one, and
	 * initializeAdminObjects sets only one of them. As a non-static inner class it resolves its
	 * names through the enclosing descriptor's loader and Java project, so loaded classes follow
	 * whatever loader the descriptor holds at call time.
	 */
	public class AdminObjectDescriptorImpl implements IAdminObjectDescriptor{
		private AdminObject adminObject;
		private String implClassName;
		private String interfaceName;
		private org.eclipse.jst.javaee.jca.AdminObject jca16AdminObject;
		
		/**
		 * Equality uses only the two names; the model element is ignored, and List.contains in
		 * addAdminObject relies on this to skip duplicates. The reference test matches when each
		 * pair is the same String object, or both are null. Otherwise String.equals decides, and a
		 * null name on this side throws NullPointerException, which is answered false. Example:
		 * ("a.I","a.C") against an equal but separate ("a.I","a.C") passes through equals and
		 * returns true.
		 */
		public boolean equals(Object obj) {
			
			try {
				if (obj == null)
					return false;
	
				if (this == obj)
					return true;
				
				if (!(obj instanceof IAdminObjectDescriptor))
					 return false;
				
				IAdminObjectDescriptor desc = (IAdminObjectDescriptor) obj;
				
				if ((getInterfaceName() == desc.getInterfaceName()) &&
				    (getImplClassName() == desc.getImplClassName()))
				    return true;
				
				// Value comparison. A null on the argument's side simply makes equals false; a
				// null on this side throws and is caught just below.
				try
				{
					if (getInterfaceName().equals(desc.getInterfaceName()) &&
					    getImplClassName().equals(desc.getImplClassName()))
					    return true;
					else return false;
				}
				catch (NullPointerException ex)
				{
					return false;
				}
			}	
		
			catch(RuntimeException x) {
				LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
			}
	
			return false;
		}
		
		public AdminObject getAdminObject() {
			return adminObject;
		}
		
		public org.eclipse.jst.javaee.jca.AdminObject getJca16AdminObject(){
			return jca16AdminObject;
		}
	
		/**
		 * Loads through the enclosing descriptor's current loader without building it. The result
		 * is null when that loader is still null, when the name is null, or when the class is not
		 * found (loadClass logs the miss).
		 */
		public Class<?> getImplClass() {
			return loadClass(getImplClassName());
		}
	
		public String getImplClassName() {
			return implClassName;
		}
	
		/**
		 * Resolves the name through the connector project's Java model (its build path) rather
		 * than through the class loader, so it answers even when the loader was never built. A
		 * null name or a model error gives null.
		 */
		public IType getImplClassType(){
			return getJavaType(getImplClassName());
		}
		
		public Class<?> getInterfaceClass() {
			return loadClass(getInterfaceName());
		}
	
		public String getInterfaceName() {
			return interfaceName;
		}
	
		public IType getInterfaceType() {
			return getJavaType(getInterfaceName());
		}
	
		public void setAdminObject(AdminObject adminObject) {
			this.adminObject = adminObject;
		}
		
		public void setJca16AdminObject(org.eclipse.jst.javaee.jca.AdminObject adminObject){
			this.jca16AdminObject = adminObject;
		}
	
		protected void setImplClassName(String implClassName) {
			this.implClassName = implClassName;
		}
	
		protected void setInterfaceName(String interfaceName) {
			this.interfaceName = interfaceName;
		}
	}

	/**
	 * Pairs a message listener type with its activation spec class name and the descriptor's
	 * activation spec element. The 1.5 or the 1.6 element field is set, depending on which model
	 * initializeMessageListeners read. A listener without an activation spec keeps a null name, so
	 * the class and type lookups below return null for it.
	 */
	public class MessageListenerDescriptorImpl implements IMessageListenerDescriptor{
		
		private ActivationSpec activationSpec;
		private String activationSpecName;
		private String messageListenerType;
		private org.eclipse.jst.javaee.jca.ActivationSpec jca16ActivationSpec;
		
		public ActivationSpec getActivationSpec() {
			return activationSpec;
		}
	
		/**
		 * The cast is unchecked because generics are erased. A name whose class does not implement
		 * ActivationSpec still comes back typed as ActivationSpec, and the mismatch shows up only
		 * when the class is used.
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public Class<javax.resource.spi.ActivationSpec> getActivationSpecClass() {
			return (Class<javax.resource.spi.ActivationSpec>) loadClass(getActivationSpecName());
		}
	
		public String getActivationSpecName() {
			return activationSpecName;
		}
	
		public IType getActivationSpecType() {
			return getJavaType(getActivationSpecName());
		}
	
		public String getMessageListenerType() {
			return messageListenerType;
		}
	
		public void setActivationSpec(ActivationSpec activationSpec) {
			this.activationSpec = activationSpec;
		}
	
		protected void setActivationSpecName(String activationSpecName) {
			this.activationSpecName = activationSpecName;
		}
	
		protected void setMessageListenerType(String messageListenerType) {
			this.messageListenerType = messageListenerType;
		}

		public org.eclipse.jst.javaee.jca.ActivationSpec getJca16ActivationSpec() {
			return jca16ActivationSpec;
		}

		public void setJca16ActivationSpec(
				org.eclipse.jst.javaee.jca.ActivationSpec activationSpec) {
			this.jca16ActivationSpec = activationSpec;
		}
		
		
	}
	
	/**
	 * Static cache shared by every descriptor. It maps a runtime stub type to the adapter jar URLs
	 * found for it. addExtraAdapterJars fills each entry once, under a lock on this map. Nothing
	 * here removes an entry, so jars added to a stub folder after the first lookup are not seen by
	 * later loaders while this class stays loaded.
	 */
	private static Map<Byte, ArrayList<URL>> _extraAdapterJarURITable = new HashMap<Byte, ArrayList<URL>>(3);
	/**
	 * Admin object descriptors. Each admin object scan clears and refills this list from the
	 * descriptor; addAdminObject appends manual entries.
	 */
	private List<IAdminObjectDescriptor> _adminObjects = Collections.synchronizedList(new ArrayList<IAdminObjectDescriptor>());
	/**
	 * Connection spec names, gathered both by class scans and by addConnectionSpec. Scans only add
	 * missing names and never clear, so a rescan after refreshClassLoader can bring back a scanned
	 * name that removeConnectionSpec took out.
	 */
	private List<String> _connectionSpecNames = Collections.synchronizedList(new ArrayList<String>());
	private Connector _connector;
	private IProject _connectorProject;
	private IDiscoveryAgent _discoveryAgent;
	/**
	 * True exactly when a non-null discovery agent was supplied by a constructor or
	 * setDiscoveryAgent; read through hasDiscoveryAgent.
	 */
	private boolean _hasDiscoveryAgent = false;
	private IBuildAgent _buildAgent;
	private boolean _hasBuildAgent = false;
	private List<String> _interactionSpecNames = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Each _is...Initialized flag records a finished fill of its cache. The initialize methods set
	 * a flag only after their read completes, so a failed read leaves it false and the next access
	 * tries again; the refresh methods clear the flags.
	 */
	private boolean _isAdminObjectInitialized = false;
	private boolean _isClassLoaderInitialized = false;
	private boolean _isConnectionSpecInitialized = false;
	/**
	 * Set once by the constructor from the spec version and descriptor elements. The inbound
	 * methods check _isInboundResourceAdapter and the outbound ones check
	 * _isOutboundResourceAdapter, so an adapter lacking that side gets null or a no-op.
	 */
	private boolean _isInboundResourceAdapter = false;
	private boolean _isInteractionSpecInitialized = false;
	private boolean _isMCFInitialized = false;
	private boolean _isMessageListenerInitialized = false;
	private boolean _isOutboundResourceAdapter = false;
	private boolean _isRABeanInitialized = false;
	/**
	 * Managed connection factory class names. They come from the descriptor and from
	 * addManagedConnectionFactory; fills merge into the list without clearing it.
	 */
	private List<String> _managedConnectionFactoryNames = Collections.synchronizedList(new ArrayList<String>());
	private List<IMessageListenerDescriptor> _messageListeners = Collections.synchronizedList(new ArrayList<IMessageListenerDescriptor>());
	private String _resourceAdapterBeanName;
	@SuppressWarnings({"rawtypes"})
	private Class<ResourceAdapter> _resourceAdapterBeanClass;
	/**
	 * Shared loader built by initializeClassLoader. It is null until the first build and is
	 * replaced by a new object on each rebuild, so Class objects handed out earlier stay tied to
	 * the loader that made them.
	 */
	private ClassLoader loader = null;

	/**
	 * Threads registered through addWaitingListener. While this list is non-empty,
	 * hasDiscoveryAgent and hasBuildAgent make every thread that is not in it wait.
	 */
	private List<Thread> waitingListeners = Collections.synchronizedList(new ArrayList<Thread>());
	
	/**
	 * Free-form key/value store for callers; getExtendedData returns this live synchronized map,
	 * and this class never reads it.
	 */
	private Map<String, Object> extendedData = Collections
			.synchronizedMap(new HashMap<String, Object>());

	private org.eclipse.jst.javaee.jca.Connector _javaEE16Connector;

	
	/**
	 * Construction never throws. Runtime failures are logged, and the flags keep whatever values
	 * were set before the failure.
	 */
	public ResourceAdapterDescriptorImpl (IDiscoveryAgent discoveryAgent, IProject connectorProject) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();
        
		if (LogFacility.trace) {
			LogFacility.Trace(new StringBuffer("Creating Resource Adapter Descriptor for: ").append(connectorProject.getName()).toString(), 
					(short)10);
		}

		try {
			//Get the connector deployment descriptor.
			//Need the deployment descriptor so we can get the spec version.
			_connector = ConnectorProjectHelper.getConnector(connectorProject, true);
		
			// A project without a readable descriptor returns here, before _connectorProject and
			// the agent are stored. Both side flags stay false, getConnectorProject returns null
			// and hashCode gives -1.
			if (_connector == null)
				return;
			
			_connectorProject = connectorProject;
			
			// Worked cases: a "1.0" descriptor is outbound only. A "1.5" or "1.6" descriptor with
			// both outbound and inbound elements sets both flags. Any other version string leaves
			// both flags false, so the scan guards turn every spec and listener lookup into null.
			String specVer = _connector.getSpecVersion();
			
			if ("1.0".equals(specVer))
				_isOutboundResourceAdapter = true;
			
			// JCA 1.5
			if ("1.5".equals(specVer))
			{
				// if there is a outbound-resourceadapter element in the deployment descriptor file,
				// then this resource adapter has outbound resource adapter characteristics.
				// may need to check for cases where the outbound-resourceadapter element exists,
				// but there are no connectionDefinition or transactionSupport elements...
				if (_connector.getJca15Connector().getResourceAdapter().getOutboundResourceAdapter() != null)
					_isOutboundResourceAdapter = true;
				
				if (_connector.getJca15Connector().getResourceAdapter().getInboundResourceAdapter() != null)
					_isInboundResourceAdapter = true;			
			}
			
			// JCA 1.6
			else if ("1.6".equals(specVer))
			{
				if (_connector.getJca16Connector().getResourceadapter().getOutboundResourceadapter() != null)
					_isOutboundResourceAdapter = true;
				
				if (_connector.getJca16Connector().getResourceadapter().getInboundResourceadapter() != null)
					_isInboundResourceAdapter = true;	
			}
					
	        // A null agent is not stored and leaves _hasDiscoveryAgent false.
	        if (discoveryAgent != null) {
	        	_discoveryAgent = discoveryAgent;
	        	_hasDiscoveryAgent = true;
	        }
		}
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
	
	
	/**
	 * Same steps as the two-argument form, plus a build agent. Here the project is stored before
	 * the version is read, so a missing descriptor still leaves _connectorProject set. The
	 * NullPointerException from reading its version is caught and logged below, with both flags
	 * false.
	 */
	public ResourceAdapterDescriptorImpl (IDiscoveryAgent discoveryAgent, IBuildAgent buildAgent, IProject connectorProject) { 
        if(LogFacility.trace){
            LogFacility.TrcEntry();
        }
			
		if (LogFacility.trace) {
			LogFacility.Trace(new StringBuffer("Creating Resource Adapter Descriptor for: ").append(connectorProject.getName()).toString(), 
					(short)10);
		}

		try {
			//Get the connector deployment descriptor. 
			_connector = ConnectorProjectHelper.getConnector(connectorProject, true);

			_connectorProject = connectorProject;
			
			// set the inbound/outbound flags
			String specVer = _connector.getSpecVersion();
			
			// JCA 1.0
			if ("1.0".equals(specVer))
				_isOutboundResourceAdapter = true;
			
			// JCA 1.5
			if ("1.5".equals(specVer))
			{
				// if there is a outbound-resourceadapter element in the deployment descriptor file,
				// then this resource adapter has outbound resource adapter characteristics.
				// may need to check for cases where the outbound-resourceadapter element exists,
				// but there are no connectionDefinition or transactionSupport elements...
				if (_connector.getJca15Connector().getResourceAdapter().getOutboundResourceAdapter() != null)
					_isOutboundResourceAdapter = true;
				
				if (_connector.getJca15Connector().getResourceAdapter().getInboundResourceAdapter() != null)
					_isInboundResourceAdapter = true;
			}
			// JCA 1.6
			else if ("1.6".equals(specVer))
			{
				if (_connector.getJca16Connector().getResourceadapter().getOutboundResourceadapter() != null)
					_isOutboundResourceAdapter = true;
				
				if (_connector.getJca16Connector().getResourceadapter().getInboundResourceadapter() != null)
					_isInboundResourceAdapter = true;	
			}
			
	        if (discoveryAgent != null) {
	        	_discoveryAgent = discoveryAgent;
	        	_hasDiscoveryAgent = true;
	        }

	        // Same rule as the discovery agent: only a non-null build agent sets _hasBuildAgent.
	        if (buildAgent != null) {
	        	_buildAgent = buildAgent;
	        	_hasBuildAgent = true;
	        }
		}
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);        
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}

	/**
	 * Only inbound adapters accept a manual admin object; for others the call does nothing. The
	 * new descriptor carries no model element, so getAdminObject and getJca16AdminObject on it
	 * return null.
	 */
	public void addAdminObject(String adminObjectInterface, String adminObjectImplClass) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {

            if (_isInboundResourceAdapter) {    	
            	
            	try {  	            
            		// The list is filled from the descriptor before the manual entry is added. A
            		// later lazy fill, after a refresh, reads the list anew from the descriptor.
            		initializeAdminObjects();
            		
            	} catch (BaseException x) {
            		// A failed scan drops the manual entry, so the list never gains an entry the
            		// scan would have cleared half-way.
            		LogFacility.logErrorMessage(x.getStatus());
                    if(LogFacility.trace)
                        LogFacility.TrcExit();
            		return;
            	}
            	
            	AdminObjectDescriptorImpl adminObject = new AdminObjectDescriptorImpl();
            	adminObject.setInterfaceName(adminObjectInterface);
            	adminObject.setImplClassName(adminObjectImplClass);
            	
        		// Duplicate check through AdminObjectDescriptorImpl.equals, which compares both
        		// the interface and the implementation name.
        		if (!_adminObjects.contains(adminObject)) {
        			_adminObjects.add(adminObject);        			
        		}
            }
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        finally
        {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
	
	/**
	 * Only outbound adapters accept a manual connection spec. The scan runs first so a name it
	 * would also find is stored once: if the scan finds "a.CS", then addConnectionSpec("a.CS")
	 * still leaves one entry. When the scan fails, the name is dropped.
	 */
	public void addConnectionSpec(String connectionSpecName) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {

            if (_isOutboundResourceAdapter) { 
            
            	try {
            		initializeConnectionSpecs();

            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
            		return;
            	}            	

        		if (!_connectionSpecNames.contains(connectionSpecName)) {
        			_connectionSpecNames.add(connectionSpecName);        			
        		}
            }
            
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
	
	/**
	 * Same pattern as addConnectionSpec: the scan runs first, the name is added only if missing,
	 * and it is dropped when the scan fails.
	 */
	public void addInteractionSpec(String interactionSpecName) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        
            if (_isOutboundResourceAdapter) {   
            	            	
            	try {
            		initializeInteractionSpecs();

            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
            		return;
            	}
        		
        		if (!_interactionSpecNames.contains(interactionSpecName)) {
        			_interactionSpecNames.add(interactionSpecName);
        		}
            }
        }

        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
	
	/**
	 * Same pattern for factory names. The fill reads the descriptor first, so a factory already
	 * declared there is not added twice.
	 */
	public void addManagedConnectionFactory(String managedConnectionFactory) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        
            if (_isOutboundResourceAdapter) {   
            	            	
            	try {
            		initializeManagedConnectionFactories();

            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
            		return;
            	}
        		
            	if (!_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
            		_managedConnectionFactoryNames.add(managedConnectionFactory);       			
            	}
            }
        }

        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
	
	/**
	 * Once any thread is registered, hasDiscoveryAgent and hasBuildAgent hold back all other
	 * callers until the list is empty again. This call itself takes no lock on this object.
	 */
	public void addWaitingListener(Thread listener) {
        waitingListeners.add(listener);
	}

	/**
	 * Returns a snapshot array for inbound adapters and null for the rest. Unlike
	 * getMessageListeners, a failed scan is only logged and the current list is still returned.
	 * That list may be empty or partial, because the scan clears it before reading.
	 */
	public IAdminObjectDescriptor[] getAdminObjects() {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        
            // _adminObjects is assigned only at its declaration, so in practice only the inbound
            // flag decides here.
            if (_isInboundResourceAdapter && _adminObjects != null) {           	                    
            	try {
                    initializeAdminObjects();

            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
            	}        			
                // toArray on the synchronized list copies under its lock, so later changes to the
                // cache do not show in the returned array.
                return _adminObjects.toArray(new IAdminObjectDescriptor[0]);
            }
            
            return null;
            
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            return null;
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
     }
	
	/**
	 * Builds the loader on first use. If the build fails, the failure is logged and the current
	 * field value is returned, which is null when no earlier build succeeded.
	 */
	public ClassLoader getClassLoader() {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        	initializeClassLoader();
        }

        catch(BaseException x) {
            LogFacility.logErrorMessage(x.getStatus());
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        
        if(LogFacility.trace)
            LogFacility.TrcExit();

        return loader;
	}
	
	/**
	 * This method does not test the outbound flag itself. For an adapter without outbound support
	 * the scan is skipped and the list stays empty, so the answer is null. Only names already
	 * cached are loaded: asking for "x.Other" when the cache holds just "a.CS" returns null
	 * without touching the loader.
	 */
	@SuppressWarnings("unchecked")
	public Class<ConnectionSpec> getConnectionSpecClass(String connectionSpec) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {

        	try {  	            
        		initializeConnectionSpecs();
        		
        	} catch (BaseException x) {
        		LogFacility.logErrorMessage(x.getStatus());
        		return null;
        	}
            
            // Exact match on the fully qualified name. A cached name whose class cannot be loaded
            // still yields null, with the miss logged by loadClass.
            if (!_connectionSpecNames.contains(connectionSpec))
            	return null;
            else
            	return (Class<ConnectionSpec>) loadClass(connectionSpec);
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            return null;
        }
        finally
        {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
	
	/**
	 * This one catches runtime failures inside the outbound branch and returns null. Its finally
	 * block writes the trace exit for every path.
	 */
	public String[] getConnectionSpecNames() {
	    if(LogFacility.trace)
	          LogFacility.TrcEntry();

	    try {
	    
	        if (_isOutboundResourceAdapter && _connectionSpecNames != null) {   
	        	
	        	try {
	        		initializeConnectionSpecs();

	        	} catch (BaseException x) {
	        		LogFacility.logErrorMessage(x.getStatus());
	        		return null;
	        	}
	        	catch(RuntimeException x) {
	                LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
	                return null;
	            }
	        	
	        	return _connectionSpecNames.toArray(new String[0]);
	        }
	        else
	        	return null;
	    }
	    finally {
	        if(LogFacility.trace)
	            LogFacility.TrcExit();
	    }
	}

	
	/**
	 * Same cache test as getConnectionSpecClass, but the result comes from the project's Java
	 * model, so it can be found even when the loader cannot load the class.
	 */
	public IType getConnectionSpecType(String connectionSpec) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        
        try {
        	
        	try {  	            
        		initializeConnectionSpecs();
        		
        	} catch (BaseException x) {
        		LogFacility.logErrorMessage(x.getStatus());
                if(LogFacility.trace)
                    LogFacility.TrcExit();
        		return null;
        	}
        
			if (_connectionSpecNames.contains(connectionSpec)) {
	            if(LogFacility.trace)
	                LogFacility.TrcExit();
	            
				return getJavaType(connectionSpec);
			}
			else {
	            if(LogFacility.trace)
	                LogFacility.TrcExit();
	            
				return null;			
			}
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            if(LogFacility.trace)
                LogFacility.TrcExit();
            
            return null;
        }
	}

	/**
	 * The model as last read by a constructor or by refreshDeploymentDescriptor; null when none
	 * was found.
	 */
	public Connector getConnector() {
		return _connector;
	}

	public IProject getConnectorProject() {
		return _connectorProject;
	}

    /**
     * Goes through hasDiscoveryAgent, so this getter can block while other threads are registered
     * as waiting listeners.
     */
    public IDiscoveryAgent getDiscoveryAgent()
    {
        if(hasDiscoveryAgent())
        	return _discoveryAgent;
        else
        	return null;
    }
    
    /**
     * Goes through hasBuildAgent and can block the same way as getDiscoveryAgent.
     */
    public IBuildAgent getBuildAgent() {
        if(hasBuildAgent())
        	return _buildAgent;
        else
        	return null;
    }

	/**
	 * Loads only names already in the interaction spec cache. A scan failure or an unknown name
	 * gives null, and the class comes from the shared loader.
	 */
	@SuppressWarnings("unchecked")
	public Class<InteractionSpec> getInteractionSpecClass(String interactionSpec) {
        if(LogFacility.trace)
        	LogFacility.TrcEntry();

        try {

        	try {  	     		        	            
        		initializeInteractionSpecs();
        		
        	} catch (BaseException x) {
        		LogFacility.logErrorMessage(x.getStatus());
        		
                if(LogFacility.trace)
                	LogFacility.TrcExit();

        		return null;
        	}
            
            if (_interactionSpecNames.contains(interactionSpec)) {
            	if(LogFacility.trace)
            		LogFacility.TrcExit();
            	
                return (Class<InteractionSpec>) loadClass(interactionSpec);
            }
            
            else {
                if(LogFacility.trace)
                	LogFacility.TrcExit();

                return null;
            }

        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);        
            if(LogFacility.trace)
            	LogFacility.TrcExit();

            return null;
        }
	}

   /**
    * Returns a copy of the cached names for outbound adapters and null for others or when the scan
    * fails.
    */
   public String[] getInteractionSpecNames() {
        if(LogFacility.trace)
         	LogFacility.TrcEntry();

        try {

            if (_isOutboundResourceAdapter && _interactionSpecNames != null) {   
            	
            	try {  	     		        	            
            		initializeInteractionSpecs();
            		
            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
                    if(LogFacility.trace)
                    	LogFacility.TrcExit();
            		return null;
            	}
            		
                if(LogFacility.trace)
                	LogFacility.TrcExit();

            	return _interactionSpecNames.toArray(new String[0]);
            }
            else {
                if(LogFacility.trace)
                	LogFacility.TrcExit();

               	return null;
            }
            
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            if(LogFacility.trace)
            	LogFacility.TrcExit();

            return null;
        }
	}

    /**
     * Looks the name up in the project's Java model, but only when the interaction spec cache
     * contains it.
     */
    public IType getInteractionSpecType(String interactionSpec) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        	
        	try {  	            
        		initializeInteractionSpecs();
        		
        	} catch (BaseException x) {
        		LogFacility.logErrorMessage(x.getStatus());
                if(LogFacility.trace)
                    LogFacility.TrcExit();
        		
        		return null;
        	}
            
			if (_interactionSpecNames.contains(interactionSpec)) {
	            if(LogFacility.trace)
	                LogFacility.TrcExit();

				return getJavaType(interactionSpec);
			}
			else {
	            if(LogFacility.trace)
	                LogFacility.TrcExit();

				return null;			
			}
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            if(LogFacility.trace)
                LogFacility.TrcExit();

            return null;
        }
	}

	/**
	 * Factory names come from the descriptor, so this loads a class only if the descriptor, or
	 * addManagedConnectionFactory, named it. Otherwise it returns null.
	 */
	@SuppressWarnings("unchecked")
	public Class<ManagedConnectionFactory> getManagedConnectionFactoryClass(String managedConnectionFactory) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {

        	try {  	            
        		initializeManagedConnectionFactories();
        		
        	} catch (BaseException x) {
        		LogFacility.logErrorMessage(x.getStatus());
        		
                if(LogFacility.trace)
                    LogFacility.TrcExit();

        		return null;
        	}
            
            if (_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
            	if(LogFacility.trace)
                    LogFacility.TrcExit();

                return (Class<ManagedConnectionFactory>) loadClass(managedConnectionFactory);
            }
            
            else {
                if(LogFacility.trace)
                	LogFacility.TrcExit();
                
                return null;
            }
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);  
            if(LogFacility.trace)
                LogFacility.TrcExit();

            return null;
        }
	}

    /**
     * Snapshot of the factory names for outbound adapters; null for inbound-only adapters or when
     * the descriptor read fails.
     */
    public String[] getManagedConnectionFactoryNames() {
        if(LogFacility.trace)
         	LogFacility.TrcEntry();

        try {

            if (_isOutboundResourceAdapter && _managedConnectionFactoryNames != null) {   
            	
            	try {  	     		        	            
            		initializeManagedConnectionFactories();
            		
            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
                    if(LogFacility.trace)
                    	LogFacility.TrcExit();

            		return null;
            	}
            
                if(LogFacility.trace)
                	LogFacility.TrcExit();

            	return _managedConnectionFactoryNames.toArray(new String[0]);
            }
            else {
                if(LogFacility.trace)
                	LogFacility.TrcExit();
               	return null;
            }
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            if(LogFacility.trace)
            	LogFacility.TrcExit();
            return null;
        }
	}

	/**
	 * Resolves a cached factory name through the project's Java model; unknown names give null.
	 */
	public IType getManagedConnectionFactoryType(String managedConnectionFactory) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        	
        	try {  	            
        		initializeManagedConnectionFactories();
        		
        	} catch (BaseException x) {
        		LogFacility.logErrorMessage(x.getStatus());
                if(LogFacility.trace)
                    LogFacility.TrcExit();

        		return null;
        	}
            
			if (_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
	            if(LogFacility.trace)
	                LogFacility.TrcExit();

				return getJavaType(managedConnectionFactory);
			}
			else {
	            if(LogFacility.trace)
	                LogFacility.TrcExit();

				return null;			
			}
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            if(LogFacility.trace)
                LogFacility.TrcExit();

            return null;
        }
	}
	
	/**
	 * Unlike getAdminObjects, a failed scan returns null rather than a partial list. One
	 * activation spec class that cannot be loaded is enough to make the scan fail.
	 */
	public IMessageListenerDescriptor[] getMessageListeners() {
        if(LogFacility.trace)
         	LogFacility.TrcEntry();

        try {

            if (_isInboundResourceAdapter && _messageListeners != null) {   
            	
            	try {  	     		        	            
            		initializeMessageListeners();
            		
            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
                    if(LogFacility.trace)
                    	LogFacility.TrcExit();

            		return null;
            	}

                if(LogFacility.trace)
                	LogFacility.TrcExit();
                
            	return _messageListeners.toArray(new IMessageListenerDescriptor[0]);
            }
            else {
                if(LogFacility.trace)
                	LogFacility.TrcExit();
                
               	return null;
            }
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            if(LogFacility.trace)
            	LogFacility.TrcExit();
            
            return null;
        }
	}
	
	/**
	 * Triggers the bean read, which only 1.5 and 1.6 descriptors support. For other versions, or
	 * when the class cannot be loaded, the result is null.
	 */
	public Class<ResourceAdapter> getResouceAdapterBeanClass() {
		if(LogFacility.trace)
	       	LogFacility.TrcEntry();
		
	    try {
	    	initializeResourceAdapterBean();
	    }
	
	    catch(BaseException x) {
	        LogFacility.logErrorMessage(x.getStatus());
	    }
	    catch(RuntimeException x) {
	        LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
	    }  
	
	    if(LogFacility.trace)
	         LogFacility.TrcExit();
	    
		return _resourceAdapterBeanClass;
	}
	
	/**
	 * Same read as the class getter, but returns the name from the descriptor, which stays
	 * available even when the class itself cannot be loaded.
	 */
	public String getResouceAdapterBeanName() {
		if(LogFacility.trace)
	       	LogFacility.TrcEntry();
		
	    try {
	    	initializeResourceAdapterBean();
	    }
	
	    catch(BaseException x) {
	        LogFacility.logErrorMessage(x.getStatus());
	    }
	    catch(RuntimeException x) {
	        LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
	    }  
	
	    if(LogFacility.trace)
	         LogFacility.TrcExit();
	    
		return _resourceAdapterBeanName;
	}

	/**
	 * Throws NullPointerException when no descriptor was found. The callers in this class catch it
	 * as a RuntimeException and log it.
	 */
	public String getSpecVersion() {
		return _connector.getSpecVersion();
	}	
	
	/**
	 * Synchronized on this object. A caller waits while the waiting-listener list is non-empty and
	 * does not contain it; registered threads pass straight through, and so does everyone when the
	 * list is empty. wait(0) has no timeout and releases the monitor while waiting, so
	 * setDiscoveryAgent can still run. An interrupt is logged and the loop checks again.
	 */
	public synchronized boolean hasDiscoveryAgent() {
		if(LogFacility.trace)
            LogFacility.TrcEntry();
		
		try {
			while(!waitingListeners.isEmpty() && !waitingListeners.contains(Thread.currentThread())) {
				try {
					wait(0);
				}
				catch(InterruptedException x) {
		    		LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
				}
			}
		}
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        
        if(LogFacility.trace)
            LogFacility.TrcExit();
        
        return _hasDiscoveryAgent;
	}

	/**
	 * Errors are rethrown as BaseException. On a failed rebuild, _isClassLoaderInitialized stays
	 * false and the other cache flags keep their old values, so the caches stay as they were.
	 */
	public void refreshClassLoader() throws BaseException {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {       
        	// close/delete current jars before we refresh the classloader
        	if(loader != null && loader instanceof InMemoryClassLoader)
        	    ((InMemoryClassLoader) loader).closeOpenJars();
        	
        	// The class loader flag is cleared and the loader rebuilt first. After that every
        	// derived cache flag is reset, so the next access rescans with the new loader. The
        	// name lists themselves are not cleared, and rescans only add names that are not
        	// already there; the admin object and message listener lists are read anew.
        	_isClassLoaderInitialized = false;
        	// This also runs the close step inside initializeClassLoader on the loader being
        	// replaced.
        	initializeClassLoader();

        	// reset flags for all other completed initializations
        	if (_isInteractionSpecInitialized)
        		_isInteractionSpecInitialized = false;
        	if (_isConnectionSpecInitialized)
        		_isConnectionSpecInitialized = false;
        	if (_isMCFInitialized)
        		_isMCFInitialized = false;
        	if (_isRABeanInitialized)
        		_isRABeanInitialized = false;
        	if (_isAdminObjectInitialized)
        		_isAdminObjectInitialized = false;
        	if (_isMessageListenerInitialized)
        		_isMessageListenerInitialized = false;
        	
        }

        catch(BaseException x) {
            LogFacility.logErrorMessage(x.getStatus());
            throw x;
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            throw BaseException.createException(x.getLocalizedMessage(), x);
        }
        finally
        {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
    }
	
	 /**
	  * Rereads the descriptor and resets only the caches read from it: factories, the bean, admin
	  * objects and message listeners. The side flags set by the constructor are not recomputed.
	  * The connection and interaction spec caches, which come from class scans, are kept.
	  */
	 public void refreshDeploymentDescriptor() throws BaseException {
	        if(LogFacility.trace)
	            LogFacility.TrcEntry();
	
	        try {          	

	        	// A failure here leaves the old model and all flags unchanged, and the wrapped
	        	// exception reaches the caller.
	        	_connector = ConnectorProjectHelper.getConnector(_connectorProject, true);

	        	// reset flags for all other completed initializations
	        	if (_isMCFInitialized)
	        		_isMCFInitialized = false;
	        	if (_isRABeanInitialized)
	        		_isRABeanInitialized = false;
	        	if (_isAdminObjectInitialized)
	        		_isAdminObjectInitialized = false;
	        	if (_isMessageListenerInitialized)
	        		_isMessageListenerInitialized = false;
	        	
	        }
	
	        catch(RuntimeException x) {
	            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
	            throw BaseException.createException(x.getLocalizedMessage(), x);
	        }
	        finally
	        {
	            if(LogFacility.trace)
	                LogFacility.TrcExit();
	        }
	    }

	
	/**
	 * The scan runs first so a later first scan cannot re-add the name removed here. A failed scan
	 * is logged and the removal still happens. A rescan after refreshClassLoader can still add a
	 * scanned name back.
	 */
	public void removeConnectionSpec(String specName) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        
            if (_isOutboundResourceAdapter) { 
            	
            	try {
            		initializeConnectionSpecs();
            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
            	}

            	_connectionSpecNames.remove(specName);
            }
        }

        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}

	/**
	 * Same order as removeConnectionSpec: scan first, then remove from the cache even when the
	 * scan failed.
	 */
	public void removeInteractionSpec(String specName) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        
            if (_isOutboundResourceAdapter) { 
            	
            	try {
            		initializeInteractionSpecs();
            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
            	}

            	_interactionSpecNames.remove(specName);
            }
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
    
	/**
	 * Reads the descriptor first so the removal sticks until refreshDeploymentDescriptor allows a
	 * new read, which can add the name back.
	 */
	public void removeManagedConnectionFactory(String factoryName) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        
            if (_isOutboundResourceAdapter) { 
            	
            	try {
            		initializeManagedConnectionFactories();
            	} catch (BaseException x) {
            		LogFacility.logErrorMessage(x.getStatus());
            	}

            	_managedConnectionFactoryNames.remove(factoryName);
            }
        }

        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
	
	
    /**
     * Once the list is empty, callers of hasDiscoveryAgent and hasBuildAgent are no longer held
     * back when they next check.
     */
    public void removeWaitingListener(Thread listener) {
        waitingListeners.remove(listener);
    }
	
    /**
     * Shares the monitor with hasDiscoveryAgent, so the agent and its flag change together as one
     * step. A null agent clears the flag.
     */
    public synchronized void setDiscoveryAgent(IDiscoveryAgent newAgent) {
    	_discoveryAgent = newAgent;
    	if (newAgent != null)
    		_hasDiscoveryAgent = true;
    	else
    		_hasDiscoveryAgent = false;
    }
	
    /**
     * JavaCore.create gives a Java project handle for the connector project. findType returns null
     * when the name is not on its build path, and model errors are logged and also give null.
     */
    private IType getJavaType(String typeName) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();
        
        try {
        	if (typeName == null)
        		return null;
        	
        	try {
				IJavaProject javaProject = JavaCore.create(_connectorProject);
				
				return javaProject.findType(typeName);				
			}
			catch (JavaModelException x) {
	            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
	            return null;
			}     	
        }
        
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            return null;
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }        
    }
    
    /**
     * Reads admin objects from the inbound adapter's descriptor, once per flag reset. Building the
     * loader comes first and a failure there leaves the list untouched. One bad entry is logged
     * and skipped, yet the flag is still set afterwards, so the skipped entry is not retried until
     * a refresh.
     */
    private void initializeAdminObjects() throws BaseException {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {

            if (!_isAdminObjectInitialized && _isInboundResourceAdapter) {    	
            	     	            
            		initializeClassLoader();
            		
            	    // The saved context loader is put back by the finally block of whichever model
            	    // branch runs below.
            	    ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
            	    Thread.currentThread().setContextClassLoader(getClassLoader());
            	    _adminObjects.clear();
            	          	            		
            	    // is15Connector selects the JCA 1.5 model; any descriptor for which it is
            	    // false is read through the JCA 1.6 model.
            	    if(_connector.is15Connector()){
            	    
						try {
							List<AdminObject> adminObjects = _connector.getJca15Connector().getResourceAdapter().getAdminObjects();
							
							if (adminObjects != null) {
								Iterator<AdminObject> iter = adminObjects.iterator();
								while (iter.hasNext()) {
									// The per-entry try keeps one broken element from stopping the
									// remaining entries.
									try {
										AdminObject adminObj = iter.next();
										String adminObjInterface = adminObj.getAdminObjectInterface();
										String adminObjClass = adminObj.getAdminObjectClass();
										
										AdminObjectDescriptorImpl adminObjectDescriptor = new AdminObjectDescriptorImpl();
										adminObjectDescriptor.setAdminObject(adminObj);
										adminObjectDescriptor.setInterfaceName(adminObjInterface);
										adminObjectDescriptor.setImplClassName(adminObjClass);	
										
										_adminObjects.add(adminObjectDescriptor);							
									} catch (RuntimeException x) {
										LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
										
									}
								}		
							}
							
							_isAdminObjectInitialized = true;
						}       			
						finally {
							Thread.currentThread().setContextClassLoader(oldLoader);
						}
            	    }else{
            	    	try {
                        	List<org.eclipse.jst.javaee.jca.AdminObject> adminObjects = _connector.getJca16Connector().getResourceadapter().getAdminobject();
                        	
                        	if (adminObjects != null) {
                        		Iterator<org.eclipse.jst.javaee.jca.AdminObject> iter = adminObjects.iterator();
                        		while (iter.hasNext()) {
                        			try {
                        				org.eclipse.jst.javaee.jca.AdminObject adminObj = iter.next();
                        				String adminObjInterface = adminObj.getAdminobjectInterface();
                        				String adminObjClass = adminObj.getAdminobjectClass();
                        				
                        				AdminObjectDescriptorImpl adminObjectDescriptor = new AdminObjectDescriptorImpl();
                        				adminObjectDescriptor.setJca16AdminObject(adminObj);
                        				adminObjectDescriptor.setInterfaceName(adminObjInterface);
                        				adminObjectDescriptor.setImplClassName(adminObjClass);	
                        				
                        				_adminObjects.add(adminObjectDescriptor);							
                        			} catch (RuntimeException x) {
                        				LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
                        				
                        			}
                        		}		
                        	}
                        	
                        	_isAdminObjectInitialized = true;
                        }       			
                        finally {
                        	Thread.currentThread().setContextClassLoader(oldLoader);
                        }
            	    }
            	
            }
        }
        catch(BaseException x) {
            LogFacility.logErrorMessage(x.getStatus());    	
            
            if(LogFacility.trace)
                LogFacility.TrcExit();
            
    		throw x;
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            
            if(LogFacility.trace)
                LogFacility.TrcExit();
            
            throw BaseException.createException(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }        
    }
	
    /**
     * Double-checked build of the shared loader, locked on the connector project object, so
     * descriptors holding the same project object build one at a time. The URL list is built in
     * this order: project URLs, then the runtime stub's adapter jars, then the folders of copied
     * classpath entries. Any failure is logged and rethrown as BaseException with the flag still
     * false.
     */
    private void initializeClassLoader() throws BaseException {
        if(LogFacility.trace)
            LogFacility.TrcEntry();
    	          
        if(!_isClassLoaderInitialized) {
        synchronized(_connectorProject) {
        	// Second check under the lock. A thread that waited while another finished the build
        	// returns without building a second loader.
        	if(!_isClassLoaderInitialized) {
		    	try {
		    		// The previous loader's open jars are closed before it is replaced.
		    		if(loader != null && loader instanceof InMemoryClassLoader)
		    			((InMemoryClassLoader) loader).closeOpenJars();
		        	
			        URL[] projectURLs = ConnectorProjectHelper.getURLsFromProject(_connectorProject, true);

			        projectURLs = addExtraAdapterJars(projectURLs);
			        
			        projectURLs = addExtraFolders(projectURLs);
			        
			        // The loader is given a bundle: the one with the symbolic name given here when
			        // it is installed, otherwise this plug-in's own bundle.
			        Bundle bundle = Platform.getBundle("com.ibm.adapter.emd");
			        if(bundle == null)
			             bundle = J2caPlugin.getDefault().getBundle();
			    	loader = new BundleClassLoader(bundle, projectURLs);
			    	((BundleClassLoader)loader).setCacheJarsMode(true);
			    	// Set last, so an exception at any earlier step leaves the flag false and the
			    	// next caller starts the build again.
			    	_isClassLoaderInitialized = true;
		    	}
                catch(CoreException x) {
                    LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
                    
                    if(LogFacility.trace)
                        LogFacility.TrcExit();
                    
                    throw BaseException.createException(x.getLocalizedMessage(), x);
                }
                catch(MalformedURLException x) {
                    LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
                    
                    if(LogFacility.trace)
                        LogFacility.TrcExit();
                    
                    throw BaseException.createException(x.getLocalizedMessage(), x);
                }
                catch(RuntimeException x) {
                    LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
                    
                    if(LogFacility.trace)
                        LogFacility.TrcExit();

                    throw BaseException.createException(x.getLocalizedMessage(), x);
                }
        	}
        	else
        		return;
		}
        }

        if(LogFacility.trace)
            LogFacility.TrcExit();
    }
    
    /**
     * Reads the jars in the adapterJars folder of a WAS v7.0 or later runtime stub
     * and adds them to the array of URLs that should be added to the class loader
     * when generating interaction specs and such. The jars found are cached per stub type.
     * @param projectURLs - current URLs for the project
     * @return projectURLs - either the unchanged original array passed in if the project has no
     * WAS v7.0 or later runtime, otherwise the original URLs plus all extra adapter jar URLs.
     * @throws CoreException
     */
    protected URL[] addExtraAdapterJars(URL[] projectURLs) throws CoreException {     
    	// A project that targets no runtime gets its URLs back unchanged. So does one whose
    	// runtime fails isWASv70OrLaterRuntime.
    	IFacetedProject facetProj = ProjectFacetsManager.create(_connectorProject);
    	IRuntime facetRuntime = facetProj.getPrimaryRuntime();
    
    	if(facetRuntime != null)
    	{
	    	org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil.getRuntime(facetRuntime);
	    
	    	if(WASRuntimeUtil.isWASv70OrLaterRuntime(serverRuntime))
	    	{
	    		ArrayList<URL> extraAdapterJarURLs = null;
	    		byte locatorStubType;
	    		
	    		// A stub runtime converts directly to its stub type. A real runtime converts to
	    		// its server type, which getStubServerType then maps to a stub type, so a server
	    		// and its stub share one cache entry.
	    		if(serverRuntime.isStub())
		    		locatorStubType = WASRuntimeLocator.convertGenericToLocatorRuntimeType(serverRuntime);
		    	else
		    	{
		    		byte locatorServerType = WASRuntimeLocator.convertGenericToLocatorRuntimeType(serverRuntime);
		    		locatorStubType = WASRuntimeLocator.getStubServerType(locatorServerType);
		    	}

	    		// The lock on the static map makes the first lookup for a stub type read the file
	    		// system once across all descriptors; later builds reuse the list.
	    		synchronized(_extraAdapterJarURITable)
	    		{
	    			extraAdapterJarURLs = _extraAdapterJarURITable.get(locatorStubType);
	    			
	    			if(extraAdapterJarURLs == null)
		    		{
		    			IPath runtimeStubPath = null;
		    			
			        	if(serverRuntime.isStub())
			        		runtimeStubPath = serverRuntime.getLocation();
			        	else
			    			runtimeStubPath = WASRuntimeLocator.getRuntimeStubLocation(locatorStubType);
			        	
			        	// With no stub location, the method returns before anything is cached, so
			        	// the lookup runs again on the next build.
			        	if(runtimeStubPath == null)
			        		return projectURLs;
			        	
			        	extraAdapterJarURLs = new ArrayList<URL>();
			        	
			        	IPath jarPath = runtimeStubPath.append("adapterJars");
	
		    			File jarDir = new File(jarPath.toOSString());
		    		    
		    		    // A missing adapterJars folder still caches an empty list, so later builds
		    		    // skip the file system for this stub type.
		    		    if(jarDir.exists())
		    		    {
		    		        // Every entry of the folder is taken, with no check on extension or
		    		        // file type.
		    		        File[] jarsToAdd = jarDir.listFiles();
		    
		    		        if(jarsToAdd.length != 0) 
		    		        {
		    		            for(int i=0; i<jarsToAdd.length; i++)
		    		            {
		    		                try
		    		                {
										// A file that cannot become a URL is skipped; the other
										// files are still added.
										extraAdapterJarURLs.add(jarsToAdd[i].toURI().toURL());
		    		                } catch(MalformedURLException ex) 
		    		                {
		    							// Do nothing.
		    						}
		    		            }
		    		        }
		    		    }
	    		        
	    		        _extraAdapterJarURITable.put(locatorStubType, extraAdapterJarURLs);
		    		}
	    		}
	    		
		    	// The jars go after the project URLs. Example: 3 project URLs and 2 jars give an
		    	// array of 5, with the jars at indexes 3 and 4.
		    	if(extraAdapterJarURLs != null && !extraAdapterJarURLs.isEmpty())
		        {
		    		ArrayList<URL> urlList = new ArrayList<URL>(Arrays.asList(projectURLs));
		        	urlList.addAll(extraAdapterJarURLs);
		        	projectURLs = urlList.toArray(new URL[urlList.size()]);
		        }
		}
	}
    	return projectURLs;
    }

	
    /**
     * Scans the loader's classes through findConnectionSpecs and merges the found names into the
     * list without clearing it, so manual additions survive. The flag is set only when the scan
     * completes, so a failed scan is retried on the next access.
     */
    private void initializeConnectionSpecs() throws BaseException {
        if(LogFacility.trace)
            LogFacility.TrcEntry();
	    	          
        try {

        	if (!_isConnectionSpecInitialized && _isOutboundResourceAdapter) {
            		
            	initializeClassLoader();
            		
            	// getClassLoader only returns the loader here, since the build above has already
            	// succeeded or thrown.
            	ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
            	Thread.currentThread().setContextClassLoader(getClassLoader());
            	       			
				try {
					Class[] connectionSpecs = ConnectorProjectHelper.findConnectionSpecs(_connectorProject, loader);
	    			
	    			if (connectionSpecs != null) {
	    				for (int i = 0; i < connectionSpecs.length; i++) {
	    					String connectionSpecName = connectionSpecs[i].getName();		
	    			
	    					// Deduplicates by name. A class found again after a rebuild adds no
	    					// second entry.
	    					if (!_connectionSpecNames.contains(connectionSpecName))
	    						_connectionSpecNames.add(connectionSpecName);
	    				}		
	    			}
	    			
	    			_isConnectionSpecInitialized = true;
				}       			
				finally {
					Thread.currentThread().setContextClassLoader(oldLoader);
				}            	       			
            }
        }
        catch(BaseException x) {
            LogFacility.logErrorMessage(x.getStatus());  
            throw x;
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            throw BaseException.createException(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
        	
        
    /**
     * Same scan and merge pattern as initializeConnectionSpecs, with findInteractionSpecs as the
     * source.
     */
    private void initializeInteractionSpecs() throws BaseException {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        
        	if (!_isInteractionSpecInitialized && _isOutboundResourceAdapter) {
        		
        		initializeClassLoader();
        		
        		ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
            	Thread.currentThread().setContextClassLoader(getClassLoader());
            		
            	try {
        			Class[] interactionSpecs = ConnectorProjectHelper.findInteractionSpecs(_connectorProject, loader);
        			
        			if (interactionSpecs != null) {
        				for (int i = 0; i < interactionSpecs.length; i++) {
        					String interactionSpecName = interactionSpecs[i].getName();
        					
        					if (!_interactionSpecNames.contains(interactionSpecName))
        						_interactionSpecNames.add(interactionSpecName);
        				}	
        			}
        			
        			_isInteractionSpecInitialized = true;
            	}       			
            	finally {
            		Thread.currentThread().setContextClassLoader(oldLoader);
            	}
        	}    
        }
        catch(BaseException x) {
            LogFacility.logErrorMessage(x.getStatus());
            throw x;
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            throw BaseException.createException(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}
	
    /**
     * Factory names come from the descriptor, not from a class scan. For 1.0 it is the single
     * factory class of the resource adapter element, read through the 1.5 model accessor. For 1.5
     * and 1.6 there is one name per connection definition in the outbound element. Names are
     * merged, so entries read before a refresh remain in the list.
     */
    private void initializeManagedConnectionFactories() throws BaseException {
        if(LogFacility.trace)
            LogFacility.TrcEntry();
	
        try {
            
        	if (!_isMCFInitialized && _isOutboundResourceAdapter) {
        		
        		initializeClassLoader();
		    		
        		ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
            	Thread.currentThread().setContextClassLoader(getClassLoader());
            	    			
            	try {
            		// JCA 1.0
        			if ("1.0".equals(getSpecVersion())) {
        				String mcf = _connector.getJca15Connector().getResourceAdapter().getManagedConnectionFactoryClass();
			
						if (!_managedConnectionFactoryNames.contains(mcf))
							_managedConnectionFactoryNames.add(mcf);
			   		}
        			
        			// JCA 1.5
					else if ("1.5".equals(getSpecVersion())) {
						OutboundResourceAdapter outboundAdapter =_connector.getJca15Connector().getResourceAdapter().getOutboundResourceAdapter();
						
						if (outboundAdapter != null) {
							List<ConnectionDefinition> connectionDefinitions = outboundAdapter.getConnectionDefinitions();
							
							if (connectionDefinitions != null) {
								Iterator<ConnectionDefinition> iter = connectionDefinitions.iterator();
								while (iter.hasNext()) {
									ConnectionDefinition def = iter.next();
									String mcf = def.getManagedConnectionFactoryClass();
									
									if (!_managedConnectionFactoryNames.contains(mcf))
										_managedConnectionFactoryNames.add(mcf);
								}
							}
						}
					}
        			
        			// JCA 1.6
        			else if ("1.6".equals(getSpecVersion())) {
				    	org.eclipse.jst.javaee.jca.OutboundResourceAdapter outboundAdapter =_connector.getJca16Connector().getResourceadapter().getOutboundResourceadapter();
					
				    	if (outboundAdapter != null) {
				    		List<org.eclipse.jst.javaee.jca.ConnectionDefinition> connectionDefinitions = outboundAdapter.getConnectionDefinition();
						
				    		if (connectionDefinitions != null) {
				    			Iterator<org.eclipse.jst.javaee.jca.ConnectionDefinition> iter = connectionDefinitions.iterator();
				    			while (iter.hasNext()) {
				    				org.eclipse.jst.javaee.jca.ConnectionDefinition def = iter.next();
				    				String mcf = def.getManagedconnectionfactoryClass();
							
				    				if (!_managedConnectionFactoryNames.contains(mcf))
				    					_managedConnectionFactoryNames.add(mcf);
						}
					}
				}
			}
        			
        			// Reached for any version. An unknown version or a missing outbound element
        			// still marks the fill done, with nothing added.
        			_isMCFInitialized = true;
            	}       			
            	finally {
            		Thread.currentThread().setContextClassLoader(oldLoader);
            	}
            }
        }
        catch(BaseException x) {
            LogFacility.logErrorMessage(x.getStatus());    
            throw x;
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            throw BaseException.createException(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}

    /**
     * Rebuilds the listener list from the inbound adapter element, clearing it first. A listener
     * without an activation spec is added with a null activation spec name. The flag is set only
     * when the inbound element exists, so without one the read repeats on every access and always
     * yields an empty list.
     */
    private void initializeMessageListeners() throws BaseException {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
        	
        	if (!_isMessageListenerInitialized && _isInboundResourceAdapter) { 
        		
        		initializeClassLoader();
        		
        		ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
            	Thread.currentThread().setContextClassLoader(getClassLoader());
            	_messageListeners.clear();
            		
            	// Same model choice as in initializeAdminObjects: is15Connector true means the 1.5
            	// model, anything else the 1.6 model.
            	if(_connector.is15Connector()){
            		
				    try {			    	
						InboundResourceAdapter inboundAdapter = _connector.getJca15Connector().getResourceAdapter().getInboundResourceAdapter();
						
						if (inboundAdapter != null) {
							List<MessageListener> messageListeners = inboundAdapter.getMessageAdapter().getMessageListeners();
							
							if (messageListeners != null) {
								Iterator<MessageListener> iter = messageListeners.iterator();
								while (iter.hasNext()) {
									
									MessageListenerDescriptorImpl messageListenerDescriptor = new MessageListenerDescriptorImpl();
									
									MessageListener listener = iter.next();
									String listenerType = listener.getMessageListenerType();
									messageListenerDescriptor.setMessageListenerType(listenerType);
									
									ActivationSpec activationSpec = listener.getActivationSpec();
									if (activationSpec != null) {
										messageListenerDescriptor.setActivationSpec(activationSpec);
										String activationSpecName = activationSpec.getActivationSpecClass();
										messageListenerDescriptor.setActivationSpecName(activationSpecName);
			                            
			                            // this will throw a ClassNotFoundException if the specified activation spec class is not found
			                            // need to throw an exception so we don't add the message listener to the list because if 
			                            // the activation spec could not be found there is no point in adding the message listener anyway...
			                            try {
											// This load is only a presence check. If the class is
											// missing, the whole scan fails with a BaseException,
											// the flag stays unset, and the next scan starts the
											// list anew.
											loader.loadClass(activationSpecName);
										} catch (ClassNotFoundException x) {
				                            throw BaseException.createException(x.getLocalizedMessage(), x);
										}  								
									}												
									
									// Reached only after the activation spec class loaded, or when
									// there is no activation spec at all.
									_messageListeners.add(messageListenerDescriptor);
								}
							}	
							
							_isMessageListenerInitialized = true;
						}
				    }       			
				    finally {
				    	Thread.currentThread().setContextClassLoader(oldLoader);
				    }
            	}else{
            		try {			    	
            			org.eclipse.jst.javaee.jca.InboundResourceAdapter inboundAdapter = _connector.getJca16Connector().getResourceadapter().getInboundResourceadapter();
    					
    					if (inboundAdapter != null) {
    						List<org.eclipse.jst.javaee.jca.MessageListener> messageListeners = inboundAdapter.getMessageadapter().getMessagelistener();
    						
    						if (messageListeners != null) {
    							Iterator<org.eclipse.jst.javaee.jca.MessageListener> iter = messageListeners.iterator();
    							while (iter.hasNext()) {
    								
    								MessageListenerDescriptorImpl messageListenerDescriptor = new MessageListenerDescriptorImpl();
    								
    								org.eclipse.jst.javaee.jca.MessageListener listener = iter.next();
    								String listenerType = listener.getMessagelistenerType();
    								messageListenerDescriptor.setMessageListenerType(listenerType);
    								
    								org.eclipse.jst.javaee.jca.ActivationSpec activationSpec = listener.getActivationspec();
    								if (activationSpec != null) {
    									messageListenerDescriptor.setJca16ActivationSpec(activationSpec);
    									String activationSpecName = activationSpec.getActivationspecClass();
    									messageListenerDescriptor.setActivationSpecName(activationSpecName);
    		                            
    		                            // this will throw a ClassNotFoundException if the specified activation spec class is not found
    		                            // need to throw an exception so we don't add the message listener to the list because if 
    		                            // the activation spec could not be found there is no point in adding the message listener anyway...
    		                            try {
    										// Same presence check as in the 1.5 branch: a missing
    										// class turns into a BaseException and ends the whole
    										// scan.
    										loader.loadClass(activationSpecName);
    									} catch (ClassNotFoundException x) {
    			                            throw BaseException.createException(x.getLocalizedMessage(), x);
    									}  								
    								}												
    								
    								_messageListeners.add(messageListenerDescriptor);
    							}
    						}	
    						
    						_isMessageListenerInitialized = true;
    					}
    			    }       			
    			    finally {
    			    	Thread.currentThread().setContextClassLoader(oldLoader);
    			    }
            	}
			}
		}
        catch(BaseException  x) {
            LogFacility.logErrorMessage(x.getStatus());     		
            throw x;
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            throw BaseException.createException(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
            	LogFacility.TrcExit();
        }
    }
        
	/**
	 * No inbound or outbound guard here, and only 1.5 and 1.6 are handled. For other versions the
	 * flag stays false, so the read repeats on each call and leaves both fields null. loadClass
	 * returns null for a missing class while the flag is still set, so that miss is not retried
	 * until a refresh.
	 */
	private void initializeResourceAdapterBean() throws BaseException {
	    if(LogFacility.trace)
	       LogFacility.TrcEntry();
	
	    try {
	    
	    	if (!_isRABeanInitialized) {
	    			    			    		
	    		if ("1.5".equals(getSpecVersion())) {
	    			
	    	    	ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
	    	    	// getClassLoader already tries the build. If that build failed, the
	    	    	// initializeClassLoader call inside the try retries it, and its exception
	    	    	// propagates after the finally restores the context loader.
	    	    	Thread.currentThread().setContextClassLoader(getClassLoader());
	    	    	
	    	    	try {
	    	    		initializeClassLoader();
	    	    	
	    		        _resourceAdapterBeanName = _connector.getJca15Connector().getResourceAdapter().getResourceAdapterClass();
	    		        _resourceAdapterBeanClass = (Class<ResourceAdapter>) loadClass(_resourceAdapterBeanName);
	        			
	        			_isRABeanInitialized = true;
	    			}       			
	    			finally {
	    				Thread.currentThread().setContextClassLoader(oldLoader);
	    			}
	    		}
	    		
	    		else if ("1.6".equals(getSpecVersion())) {
	    			
	    	    	ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
	    	    	Thread.currentThread().setContextClassLoader(getClassLoader());
	    	    	
	    	    	try {
	    	    		initializeClassLoader();
	    	    	
	    		        _resourceAdapterBeanName = _connector.getJca16Connector().getResourceadapter().getResourceadapterClass();
	    		        _resourceAdapterBeanClass = (Class<ResourceAdapter>) loadClass(_resourceAdapterBeanName);
	        			
	        			_isRABeanInitialized = true;
	    			}       			
	    			finally {
	    				Thread.currentThread().setContextClassLoader(oldLoader);
	    			}
	    		}
	    	}
	    }

        catch(BaseException x) {
            LogFacility.logErrorMessage(x.getStatus());   	 
            throw x;
        }
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            throw BaseException.createException(x.getLocalizedMessage(), x);
        }
        finally {
            if(LogFacility.trace)
            	LogFacility.TrcExit();
        }
	}

	/**
	 * A null loader or a null name gives null without an attempt. A ClassNotFoundException or
	 * runtime error is logged and also gives null, so callers cannot tell a missing class from a
	 * loader that was never built.
	 */
	private Class<?> loadClass(String className) {
	    if(LogFacility.trace)
	       LogFacility.TrcEntry();
	
	    try {
	    
	    	if (loader == null || className == null)
	    		return null;
	    	
	        Class<?> clazz = loader.loadClass(className);
	
	        return clazz;
	    }
        catch(ClassNotFoundException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);        
            return null;
        }
	    
	    catch(RuntimeException x) {
	        LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
	        return null;
	    }
	    finally
	    {
	        if(LogFacility.trace)
	            LogFacility.TrcExit();
	    }
	}

	/**
	 * Returns the live map, not a copy, so callers' writes are visible to every holder of this
	 * descriptor.
	 */
	@Override
	public Map<String, Object> getExtendedData() {

		return extendedData;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
        if(LogFacility.trace)
            LogFacility.TrcEntry();

		// Projects must both be null or be equal. If neither loader was built, the project alone
		// decides. If both were built, the loaders must both be null or be the same object;
		// different loader instances fall through to the final false. Example: same project, one
		// descriptor built and the other not, gives false.
		try {
			
			if (obj == null)
				return false;
			
			if (this == obj)
				return true;
			
			if (!(obj instanceof ResourceAdapterDescriptorImpl))
				return false;
	
			ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) obj;
	
			// The XOR is true when exactly one side has a project, which cannot match.
			if ((_connectorProject == null) ^ (descriptor._connectorProject == null))
				return false;
	
			if (_connectorProject != null && ! _connectorProject.equals(descriptor._connectorProject))
				return false;
			
            // Mixed loader state is unequal. Two unbuilt descriptors for equal projects are equal
            // with nothing else compared.
            if (_isClassLoaderInitialized ^ descriptor._isClassLoaderInitialized)
                return false;
            else if (!_isClassLoaderInitialized)
                return true;

            if ((loader == null ^ descriptor.loader == null))
                return false;
            else if (loader == null || loader == descriptor.loader)
                return true;
		}
		
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            return false;
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }

		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
        // Hashes the project only. This is consistent with equals, since equal descriptors always
        // have equal or both-null projects; -1 stands for no project.
        if(LogFacility.trace)
            LogFacility.TrcEntry();

        try {
  	
            if (_connectorProject == null)
            	return -1;
    
            int ret = _connectorProject.hashCode();
            
            return ret;
		}
		
        catch(RuntimeException x) {
            LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
            return -1;
        }
        finally {
            if(LogFacility.trace)
                LogFacility.TrcExit();
        }
	}

  /**
   * Builds a new wrapper on each call; addExtraFolders uses it to read the copied classpath
   * entries.
   */
  @Override
  public ConnectorProjectDescriptor getConnectorProjectDescriptor()
  {
      return new ConnectorProjectDescriptor(_connectorProject);
  }

  /**
   * Uses the same gate and the same monitor as hasDiscoveryAgent, so one registered listener holds
   * back both checks.
   */
  public synchronized boolean hasBuildAgent() {
      if(LogFacility.trace)
          LogFacility.TrcEntry();  
      
      try {
			while(!waitingListeners.isEmpty() && !waitingListeners.contains(Thread.currentThread())) {
				try {
					wait(0);
				}
				catch(InterruptedException x) {
		    		LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
				}
			}
      }
    
      catch(RuntimeException x) {
          LogFacility.logErrorMessage(x.getLocalizedMessage(), x);
      }
      
      if(LogFacility.trace)
          LogFacility.TrcExit();  
      
    return _hasBuildAgent;
  }

  /**
   * Shares the monitor with hasBuildAgent. A null agent clears _hasBuildAgent.
   */
  public synchronized void setBuildAgent(IBuildAgent buildAgent) {
      _buildAgent = buildAgent;
      if (buildAgent != null)
          _hasBuildAgent = true;
      else
          _hasBuildAgent = false;
  }
  
    /**
	 * Gets list of extra directories under the project that should be added to
	 * the class loader and adds the corresponding URLs to the list of
	 * URLs that should be added to the class loader when generating
	 * interaction specs and such.
	 * 
	 * @param origUrls
	 *            A list of the URLs for all relevant jars of the project
	 * @return The original URL array if extra directories are not detected,
	 *         otherwise a URL array that includes the original URL array
	 *         contents plus the URLs for any extra directories.
	 */
	private URL[] addExtraFolders(URL[] origUrls){

		// Entries ending in .jar or .zip are skipped. For every other entry, the folder that
		// contains it is added once, with duplicates removed through directoriesToAdd. Example:
		// copied entries /w/x/classes and /w/x/bin share the parent /w/x, which is added one time.
		URI[] copiedEntries = getConnectorProjectDescriptor().getCopiedClasspathEntries();
		ArrayList<URL> extraFolderURLs = new ArrayList<URL>();
		HashSet<IPath> directoriesToAdd = new HashSet<IPath>();

		for (int i = 0; i < copiedEntries.length; i++) {
			URI entry = copiedEntries[i];

			String sourcePath = entry.getPath();
			// The suffix test is case-sensitive, so an entry ending in ".JAR" is treated like a
			// folder entry and its parent is added.
			if (sourcePath.endsWith(".jar") || sourcePath.endsWith(".zip")) {
				continue;
			}
			try {
				// new File(URI) rejects anything that is not an absolute hierarchical file URI
				// with IllegalArgumentException. That exception, and a NullPointerException from a
				// missing parent, reach the outer catch, which skips the entry.
				File entryFile = new File(entry);
				IPath libraryPath = Path.fromOSString(entryFile.getParent());
				if (!directoriesToAdd.contains(libraryPath)) {
					// The path is recorded before the URL is built, so a path whose conversion
					// fails is not tried again for later entries.
					directoriesToAdd.add(libraryPath);
					try {
						String osPath = libraryPath.toOSString();
						// EMF builds a file URI string from the OS path, which is then parsed as a
						// java.net.URI and turned into a URL.
						String uriString = org.eclipse.emf.common.util.URI.createFileURI(osPath).toString();
						URI uri = new URI(uriString);
						URL url = uri.toURL();
						extraFolderURLs.add(url);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				// Do nothing.
			}
		}

		// The folders are appended after the original URLs. When none are found, the original
		// array itself is returned, not a copy.
		if (extraFolderURLs.size()>0){
			ArrayList<URL> urlList = new ArrayList<URL>(Arrays.asList(origUrls));
			urlList.addAll(extraFolderURLs);
			URL[] result = urlList
					.toArray(new URL[urlList.size()]);
			return result;
		} else {
			return origUrls;
		}

	}
	  
}
