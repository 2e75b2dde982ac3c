/*
 * Describes the resource adapter of one connector project by lazily reading the project's
 * connector model and the classes the project builds. The constructor loads the connector model
 * and uses its version ID to decide whether the adapter is outbound, inbound or both. Each
 * category has a private initializer guarded by its own flag. The initializer builds the project
 * class loader, swaps it in as the thread's context class loader while reading, and fills
 * synchronized lists and maps. Getters run the matching initializer first, and several let
 * ResourceAdapterCustomization adjust this descriptor before returning fresh arrays or clones of
 * stored property groups. The refresh methods clear flags so that the next access reads again, and
 * the discovery-agent methods share this object's monitor with a list of waiting threads.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.util.ConnectorProjectHelper;
import com.ibm.adapter.j2ca.util.InMemoryClassLoader;
import com.ibm.etools.jca.ActivationSpec;
import com.ibm.etools.jca.AdminObject;
import com.ibm.etools.jca.ConnectionDefinition;
import com.ibm.etools.jca.Connector;
import com.ibm.etools.jca.InboundResourceAdapter;
import com.ibm.etools.jca.MessageListener;
import com.ibm.etools.jca.OutboundResourceAdapter;
import com.ibm.etools.jca.RequiredConfigPropertyType;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Implements the descriptor interface together with its constants. Most public methods catch and
 * log runtime failures and return null, false or nothing rather than throw. The two refresh
 * methods are the exception: they rethrow failures as ImportException.
 */
public class ResourceAdapterDescriptorImpl implements IResourceAdapterDescriptor, ResourceAdapterDescriptorConstants {

	/**
	 * Admin object descriptors read from the connector model, plus any added through
	 * addAdminObject. initializeAdminObjects clears the list each time it reads, which drops added
	 * entries as well.
	 */
	private List _adminObjects = Collections.synchronizedList(new ArrayList());
	
	/**
	 * Connection spec class names in first-seen order with no repeats; each name is also a key of
	 * _connectionSpecProperties, and the remove methods drop both together.
	 */
	private List _connectionSpecNames = Collections.synchronizedList(new ArrayList());
	
	/**
	 * Maps a connection spec class name to its property group; a later put for the same name
	 * replaces the earlier group.
	 */
	private Map _connectionSpecProperties = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Connector model of the project; stays null if loading it failed in the constructor, in which
	 * case both direction flags stay false.
	 */
	private Connector _connector;
	
	/**
	 * Project whose build output feeds the class loader and whose Java model answers type lookups;
	 * it is also the only input to hashCode.
	 */
	private IProject _connectorProject;
	
	/**
	 * Current discovery agent; getDiscoveryAgent hands it out only while _hasDiscoveryAgent is
	 * true.
	 */
	private IDiscoveryAgent _discoveryAgent;
	
	/**
	 * True exactly when the constructor or the last setDiscoveryAgent call supplied a non-null
	 * agent.
	 */
	private boolean _hasDiscoveryAgent = false;
	
	/**
	 * Interaction spec class names, first-seen order, no repeats, each a key of
	 * _interactionSpecProperties.
	 */
	private List _interactionSpecNames = Collections.synchronizedList(new ArrayList());
	
	private Map _interactionSpecProperties = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Each of these initialized flags marks one category as read; the refresh methods reset them,
	 * so the next access reads that category again.
	 */
	private boolean _isAdminObjectInitialized = false;
	
	private boolean _isClassLoaderInitialized = false;
	
	private boolean _isConnectionSpecInitialized = false;
	
	/**
	 * Set only for version ID 15 with an inbound adapter element; it gates admin objects and
	 * message listeners.
	 */
	private boolean _isInboundResourceAdapter = false;
	
	private boolean _isInteractionSpecInitialized = false;
	
	private boolean _isMCFInitialized = false;
	
	private boolean _isMessageListenerInitialized = false;
	
	/**
	 * Set for version ID 10, or for 15 with an outbound adapter element; it gates connection
	 * specs, interaction specs and managed connection factories. Both direction flags may be true
	 * at once.
	 */
	private boolean _isOutboundResourceAdapter = false;
	
	private boolean _isRABeanInitialized = false;
	
	/**
	 * Managed connection factory class names, first-seen order, no repeats, each a key of
	 * _managedConnectionFactoryProperties.
	 */
	private List _managedConnectionFactoryNames = Collections.synchronizedList(new ArrayList());
	
	/**
	 * Maps a factory class name to the property group built from its config elements.
	 */
	private Map _managedConnectionFactoryProperties = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Message listener descriptors; initializeMessageListeners clears and rebuilds the list on
	 * each read.
	 */
	private List _messageListeners = Collections.synchronizedList(new ArrayList());
	
	/**
	 * Resource adapter class name taken from the model; filled only for version ID 15, otherwise
	 * null.
	 */
	private String _resourceAdapterBeanName;
	
	/**
	 * Bean property group; replaced by setResourceAdapterBeanProperties or by the next
	 * initialization for version ID 15.
	 */
	private IPropertyGroup _resourceAdapterBeanProperties;
	
	// A refrence to the class loader to be used for the import
	private ClassLoader loader = null;
	
	/**
	 * This a list of threads waiting for a discovery agent to be set.
	 * It is a synchronized list to ensure that multiple threads attempting
	 * to access it at the same time do not create any errors.
	 */
	private List waitingListeners = Collections.synchronizedList(new ArrayList());

	/**
	 * getExtendedData hands out this same map, so every caller reads and writes one shared set of
	 * entries.
	 */
	private Map extendedData = Collections.synchronizedMap(new HashMap());
	
	/*
	 * INNER CLASS
	 */
	public class AdminObjectDescriptorImpl implements IAdminObjectDescriptor {

		/**
		 * Config property group of the admin object, stored as given; callers only ever receive
		 * clones of it.
		 */
		private IPropertyGroup configProperties;
		
		/**
		 * Implementation class name; together with interfaceName it is the only state that equals
		 * compares.
		 */
		private String implClassName;
		
		private String interfaceName;
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#equals(Object)
		 */
		public boolean equals(Object obj) {
			// Two descriptors are equal when both their interface and their implementation names
			// match; config properties are ignored. This is what lets addAdminObject skip an entry
			// whose names are already listed.
			try {
				if (obj == null) {
					return false;
				}
				if (this == obj) {
					return true;
				}
				if (obj instanceof IAdminObjectDescriptor) {
					IAdminObjectDescriptor desc = (IAdminObjectDescriptor) obj;
					// Reference comparison comes first and covers names that are null on both
					// sides. For example, a null interface and a null implementation on each side
					// return true here.
					if (getInterfaceName() == desc.getInterfaceName() && getImplClassName() == desc.getImplClassName()) {
						return true;
					}
					// When a name on this side is null but the other side's is not, equals throws
					// NullPointerException; the catch below swallows it, so the result falls
					// through to false.
					try {
						if (getInterfaceName().equals(desc.getInterfaceName()) && getImplClassName().equals(desc.getImplClassName())) {
							return true;
						}
					} catch (NullPointerException e) {
						// do nothing
					}
				}
			} catch (RuntimeException e) {
				// Other runtime failures, such as failures in the other object's getters, are
				// logged and treated as not equal.
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
			return false;
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#getConfigProperties()
		 */
		public IPropertyGroup getConfigProperties() {
			// Returns a clone, so a caller's edits never reach the stored group; null when nothing
			// is set or cloning fails.
			try {
				if (configProperties != null) {
					return (IPropertyGroup) configProperties.clone();
				}
			} catch (CloneNotSupportedException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
			return null;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#getImplClass()
		 */
		public Class getImplClass() {
			// Resolves the class through the outer descriptor's project loader, which this getter
			// does not build. It gives null while that loader field is still null or when the
			// class cannot be loaded.
			return loadClass(getImplClassName());
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#getImplClassName()
		 */
		public String getImplClassName() {
			return implClassName;
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#getImplClassType()
		 */
		public IType getImplClassType() {
			// Looks the name up in the project's Java model rather than the class loader, so it
			// can succeed even where loading the class fails.
			return getJavaType(getImplClassName());
		}

		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#getInterfaceClass()
		 */
		public Class getInterfaceClass() {
			return loadClass(getInterfaceName());
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#getInterfaceName()
		 */
		public String getInterfaceName() {
			return interfaceName;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#getInterfaceType()
		 */
		public IType getInterfaceType() {
			return getJavaType(getInterfaceName());
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IAdminObjectDescriptor#setConfigProperties(com.ibm.propertygroup.api.IPropertyGroup)
		 */
		public void setConfigProperties(IPropertyGroup configProperties) {
			// Stored as given, without a copy.
			this.configProperties = configProperties;
		}
		
		/**
		 * @param implClassName the implClassName to set
		 */
		protected void setImplClassName(String implClassName) {
			// Called by the outer class while it builds descriptors; together with
			// setInterfaceName it decides equality.
			this.implClassName = implClassName;
		}

		/**
		 * @param interfaceName the interfaceName to set
		 */
		protected void setInterfaceName(String interfaceName) {
			this.interfaceName = interfaceName;
		}

	}
	
	/*
	 * INNER CLASS
	 */
	public class MessageListenerDescriptorImpl implements IMessageListenerDescriptor {

		/**
		 * Activation spec class name; stays null when the listener declares no activation spec.
		 */
		private String activationSpecName;
		
		/**
		 * JavaBean property group of the activation spec class; properties the model lists as
		 * required are marked required.
		 */
		private IPropertyGroup activationSpecProperties;
		
		private String messageListenerType;

		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IMessageListenerDescriptor#getActivationSpecClass()
		 */
		public Class getActivationSpecClass() {
			// Loaded through the outer project loader; null if the name is null, no loader exists
			// yet, or loading fails.
			return loadClass(getActivationSpecName());
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IMessageListenerDescriptor#getActivationSpecName()
		 */
		public String getActivationSpecName() {
			return activationSpecName;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IMessageListenerDescriptor#getActivationSpecProperties()
		 */
		public IPropertyGroup getActivationSpecProperties() {
			// A new clone on each call, so callers can edit the result freely; null when unset or
			// when cloning fails.
			try {
				if (activationSpecProperties != null) {
					return (IPropertyGroup) activationSpecProperties.clone();
				}
			} catch (CloneNotSupportedException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
			return null;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IMessageListenerDescriptor#getActivationSpecType()
		 */
		public IType getActivationSpecType() {
			// Java model lookup by the activation spec name; null when the listener has no
			// activation spec.
			return getJavaType(getActivationSpecName());
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor.IMessageListenerDescriptor#getMessageListenerType()
		 */
		public String getMessageListenerType() {
			return messageListenerType;
		}
		
		/**
		 * @param activationSpecProperties the activationSpecProperties to set
		 */
		public void setActivationSpecProperties(IPropertyGroup activationSpecProperties) {
			// Public, unlike the other setters, so callers can replace the group; it is stored
			// without copying.
			this.activationSpecProperties = activationSpecProperties;
		}

		/**
		 * @param activationSpecName the activationSpecName to set
		 */
		protected void setActivationSpecName(String activationSpecName) {
			this.activationSpecName = activationSpecName;
		}

		/**
		 * @param messageListenerType the messageListenerType to set
		 */
		protected void setMessageListenerType(String messageListenerType) {
			this.messageListenerType = messageListenerType;
		}

	}
	
	/**
	 * Constructor for the ResourceAdapterDescriptorImpl
	 * @param discoveryAgent
	 * @param connectorProject
	 */
	public ResourceAdapterDescriptorImpl(IDiscoveryAgent discoveryAgent, IProject connectorProject) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		if (LogFacility.trace) {
			LogFacility.Trace("Creating Resource Adapter Descriptor for: " + connectorProject.getName(), (short) 10);
		}
		try {
			// From here on, any runtime failure is logged and leaves the descriptor only partly
			// set up. With no connector, both direction flags stay false, the spec, factory, admin
			// object and listener getters return null, and the add and remove methods do nothing.
			_connector = ConnectorProjectHelper.getConnector(connectorProject);
			_connectorProject = connectorProject;
			// Version ID 10 is treated as outbound only. Version ID 15 inspects the adapter
			// elements, and any other ID leaves both flags false.
			int specVer = _connector.getVersionID();
			if (10 == specVer) {
				_isOutboundResourceAdapter = true;
			}
			if (15 == specVer) {
				if (_connector.getResourceAdapter().getOutboundResourceAdapter() != null) {
					_isOutboundResourceAdapter = true;
				}
				// An adapter that has both elements sets both flags, so it serves connection specs
				// and message listeners alike.
				if (_connector.getResourceAdapter().getInboundResourceAdapter() != null) {
					_isInboundResourceAdapter = true;
				}
			}
			// A null agent leaves _hasDiscoveryAgent false until setDiscoveryAgent supplies one.
			if (discoveryAgent != null) {
				_discoveryAgent = discoveryAgent;
				_hasDiscoveryAgent = true;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#addAdminObject(String, String, IPropertyGroup)
	 */
	public void addAdminObject(String adminObjectInterface, String adminObjectImplClass, IPropertyGroup adminObjectProperties) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Ignored for adapters that are not inbound, so an outbound-only adapter never gains
			// admin objects.
			if (_isInboundResourceAdapter) {
				try {
					// The model is read first because initializeAdminObjects clears the list
					// whenever it runs; an entry added before that read would be lost.
					initializeAdminObjects();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					// If reading the model fails, nothing is added.
					return;
				}
				AdminObjectDescriptorImpl adminObject = new AdminObjectDescriptorImpl();
				adminObject.setInterfaceName(adminObjectInterface);
				adminObject.setImplClassName(adminObjectImplClass);
				adminObject.setConfigProperties(adminObjectProperties);
				// Duplicates are judged by interface and implementation names only. Adding the
				// same pair again with new properties keeps the old entry and its old properties.
				if (!_adminObjects.contains(adminObject)) {
					_adminObjects.add(adminObject);
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#addConnectionSpec(String, IPropertyGroup)
	 */
	public void addConnectionSpec(String connectionSpecName, IPropertyGroup connectionSpecProperties) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isOutboundResourceAdapter) {
				try {
					// Running the scan first means a later scan cannot overwrite the caller's
					// group for the same name until the next refresh.
					initializeConnectionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					// This early return still passes through the finally block, so the trace exit
					// is written.
					return;
				}
				// Unlike admin objects, a repeated name replaces its property group, while the
				// name list keeps a single entry.
				_connectionSpecProperties.put(connectionSpecName, connectionSpecProperties);
				if (!_connectionSpecNames.contains(connectionSpecName)) {
					_connectionSpecNames.add(connectionSpecName);
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#addInteractionSpec(String, IPropertyGroup)
	 */
	public void addInteractionSpec(String interactionSpecName, IPropertyGroup interactionSpecProperties) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isOutboundResourceAdapter) {
				try {
					// Same order as for connection specs: scan first, then the caller's group
					// replaces any scanned group with that name.
					initializeInteractionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					return;
				}
				_interactionSpecProperties.put(interactionSpecName, interactionSpecProperties);
				if (!_interactionSpecNames.contains(interactionSpecName)) {
					_interactionSpecNames.add(interactionSpecName);
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#addManagedConnectionFactory(String, IPropertyGroup)
	 */
	public void addManagedConnectionFactory(String managedConnectionFactory, IPropertyGroup managedConnectionFactoryProperties) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isOutboundResourceAdapter) {
				try {
					// Model entries are read first, so the caller's group for a factory class wins
					// until a refresh.
					initializeManagedConnectionFactories();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					return;
				}
				_managedConnectionFactoryProperties.put(managedConnectionFactory, managedConnectionFactoryProperties);
				if (!_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
					_managedConnectionFactoryNames.add(managedConnectionFactory);
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#addWaitingListener(Thread)
	 */
	public void addWaitingListener(Thread listener) {
		// While any thread is listed, hasDiscoveryAgent and getDiscoveryAgent make every unlisted
		// thread wait; listed threads pass straight through.
		waitingListeners.add(listener);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getAdminObjects()
	 */
	public IAdminObjectDescriptor[] getAdminObjects() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isInboundResourceAdapter && _adminObjects != null) {
				try {
					// A read failure is logged, but the current list is still returned and may be
					// empty.
					initializeAdminObjects();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
				}
				// The customization receives this descriptor and runs on every call, before the
				// snapshot is taken.
				ResourceAdapterCustomization customization = ResourceAdapterCustomization.getResourceAdapterCustomization();
				customization.customizeResourceAdapterDescriptor(this);
				// Builds a new array on each call; the descriptor objects inside it are the stored
				// ones, not copies.
				return (IAdminObjectDescriptor[]) _adminObjects.toArray(new IAdminObjectDescriptor[0]);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		// Outbound-only adapters and runtime failures give null rather than an empty array.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getClassLoader()
	 */
	public ClassLoader getClassLoader() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Builds the project loader on first use; afterwards the flag makes this a plain
			// lookup. On failure the error is logged and the previous loader is returned, which is
			// null before any success.
			initializeClassLoader();
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return loader;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getConnectionSpecClass(String)
	 */
	public Class getConnectionSpecClass(String connectionSpec) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// There is no direction check here. For inbound-only adapters the initializer does
			// nothing, the name list stays empty, and the result is null.
			initializeConnectionSpecs();
			// Only names already known are loaded, so an arbitrary class name yields null without
			// consulting the loader.
			if (_connectionSpecNames.contains(connectionSpec)) {
				return loadClass(connectionSpec);
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getConnectionSpecNames()
	 */
	public String[] getConnectionSpecNames() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isOutboundResourceAdapter && _connectionSpecNames != null) {
				try {
					initializeConnectionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					// A failed scan yields null instead of the names collected so far.
					return null;
				} catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					return null;
				}
				// Returns a fresh array in first-seen order, so later adds and removes do not show
				// up in it.
				return (String[]) _connectionSpecNames.toArray(new String[0]);
			}
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getConnectionSpecProperties(String)
	 */
	public IPropertyGroup getConnectionSpecProperties(String connectionSpec) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			initializeConnectionSpecs();
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
		try {
			// The customization runs after the scan, so it can adjust scanned groups before one is
			// copied out.
			ResourceAdapterCustomization customization = ResourceAdapterCustomization.getResourceAdapterCustomization();
			customization.customizeResourceAdapterDescriptor(this);
			IPropertyGroup propertyGroup = (IPropertyGroup) _connectionSpecProperties.get(connectionSpec);
			if (propertyGroup != null) {
				try {
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					// The clone keeps caller edits away from the stored group; an unknown name
					// returns null by way of the else branch.
					return (IPropertyGroup) propertyGroup.clone();
				} catch (CloneNotSupportedException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return null;
				}
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
		// Can't get here...
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getConnectionSpecType(String)
	 */
	public IType getConnectionSpecType(String connectionSpec) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			try {
				initializeConnectionSpecs();
			} catch (ImportException e) {
				LogFacility.logErrorMessage(e.getEclipseStatus());
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			// Uses the same membership guard as getConnectionSpecClass, but the lookup goes
			// through the Java model instead of the loader.
			if (_connectionSpecNames.contains(connectionSpec)) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return getJavaType(connectionSpec);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getConnector()
	 */
	public Connector getConnector() {
		return _connector;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getConnectorProject()
	 */
	public IProject getConnectorProject() {
		return _connectorProject;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getDiscoveryAgent()
	 */
	public synchronized IDiscoveryAgent getDiscoveryAgent() {
		// Waits under the same rule as hasDiscoveryAgent, then returns the agent only while the
		// flag is set.
		if (hasDiscoveryAgent()) {
			return _discoveryAgent;
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getInteractionSpecClass(String)
	 */
	public Class getInteractionSpecClass(String interactionSpec) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			try {
				initializeInteractionSpecs();
			} catch (ImportException e) {
				LogFacility.logErrorMessage(e.getEclipseStatus());
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			// Unknown names return null; known names are loaded through the project loader, which
			// gives null if loading fails.
			if (_interactionSpecNames.contains(interactionSpec)) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return loadClass(interactionSpec);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getInteractionSpecNames()
	 */
	public String[] getInteractionSpecNames() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Returns null for inbound-only adapters, on scan failure and on runtime failure;
			// otherwise a fresh array.
			if (_isOutboundResourceAdapter && _interactionSpecNames != null) {
				try {
					initializeInteractionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return null;
				}
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return (String[]) _interactionSpecNames.toArray(new String[0]);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getInteractionSpecProperties(String)
	 */
	public IPropertyGroup getInteractionSpecProperties(String interactionSpec) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			try {
				initializeInteractionSpecs();
			} catch (ImportException e) {
				LogFacility.logErrorMessage(e.getEclipseStatus());
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			ResourceAdapterCustomization customization = ResourceAdapterCustomization.getResourceAdapterCustomization();
			customization.customizeResourceAdapterDescriptor(this);
			IPropertyGroup propertyGroup = (IPropertyGroup) _interactionSpecProperties.get(interactionSpec);
			if (propertyGroup != null) {
				try {
					// Returns a copy of the stored group, taken after the customization has run.
					return (IPropertyGroup) propertyGroup.clone();
				} catch (CloneNotSupportedException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return null;
				}
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getInteractionSpecType(String)
	 */
	public IType getInteractionSpecType(String interactionSpec) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			try {
				initializeInteractionSpecs();
			} catch (ImportException e) {
				LogFacility.logErrorMessage(e.getEclipseStatus());
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			// Java model lookup, attempted only for names the scan or a caller registered.
			if (_interactionSpecNames.contains(interactionSpec)) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return getJavaType(interactionSpec);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getManagedConnectionFactoryClass(String)
	 */
	public Class getManagedConnectionFactoryClass(String managedConnectionFactory) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			try {
				initializeManagedConnectionFactories();
			} catch (ImportException e) {
				LogFacility.logErrorMessage(e.getEclipseStatus());
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			// Guarded by the factory name list: names from the model, plus added names, minus
			// removed ones.
			if (_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return loadClass(managedConnectionFactory);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getManagedConnectionFactoryNames()
	 */
	public String[] getManagedConnectionFactoryNames() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isOutboundResourceAdapter && _managedConnectionFactoryNames != null) {
				try {
					initializeManagedConnectionFactories();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return null;
				}
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				// For example, version ID 10 gives a single name, the adapter's own factory class,
				// while version ID 15 gives one name per distinct class across its connection
				// definitions.
				return (String[]) _managedConnectionFactoryNames.toArray(new String[0]);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getManagedConnectionFactoryProperties(String)
	 */
	public IPropertyGroup getManagedConnectionFactoryProperties(String managedConnectionFactory) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			try {
				initializeManagedConnectionFactories();
			} catch (ImportException e) {
				LogFacility.logErrorMessage(e.getEclipseStatus());
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			ResourceAdapterCustomization customization = ResourceAdapterCustomization.getResourceAdapterCustomization();
			customization.customizeResourceAdapterDescriptor(this);
			IPropertyGroup propertyGroup = (IPropertyGroup) _managedConnectionFactoryProperties.get(managedConnectionFactory);
			if (propertyGroup != null) {
				try {
					// A clone, so each caller gets its own group to edit.
					return (IPropertyGroup) propertyGroup.clone();
				} catch (CloneNotSupportedException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return null;
				}
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getManagedConnectionFactoryType(String)
	 */
	public IType getManagedConnectionFactoryType(String managedConnectionFactory) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			try {
				initializeManagedConnectionFactories();
			} catch (ImportException e) {
				LogFacility.logErrorMessage(e.getEclipseStatus());
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
			// Java model lookup of a known factory class; unknown names give null.
			if (_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return getJavaType(managedConnectionFactory);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getMessageListeners()
	 */
	public IMessageListenerDescriptor[] getMessageListeners() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isInboundResourceAdapter && _messageListeners != null) {
				try {
					initializeMessageListeners();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					// Unlike getAdminObjects, a read failure returns null instead of a partial
					// list.
					return null;
				}
				// apply our customizations first
				ResourceAdapterCustomization customization = ResourceAdapterCustomization.getResourceAdapterCustomization();
				customization.customizeResourceAdapterDescriptor(this);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				// A fresh array holding the stored listener descriptors themselves.
				return (IMessageListenerDescriptor[]) _messageListeners.toArray(new IMessageListenerDescriptor[0]);
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getResouceAdapterBeanName()
	 */
	public String getResouceAdapterBeanName() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Only version ID 15 reads a name. Other versions and failed reads leave the previous
			// value, which is null at first.
			initializeResourceAdapterBean();
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return _resourceAdapterBeanName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getResourceAdapterBeanProperties()
	 */
	public IPropertyGroup getResourceAdapterBeanProperties() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			initializeResourceAdapterBean();
			// A group passed to setResourceAdapterBeanProperties before the first read is
			// overwritten by that read for version ID 15, but kept for other versions.
			if (_resourceAdapterBeanProperties != null) {
				// execute any customizations first
				ResourceAdapterCustomization customization = ResourceAdapterCustomization.getResourceAdapterCustomization();
				customization.customizeResourceAdapterDescriptor(this);
				// The caller receives a copy, never the stored group itself.
				IPropertyGroup beanProperties = (IPropertyGroup) _resourceAdapterBeanProperties.clone();
				if (beanProperties != null) {
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return (IPropertyGroup) beanProperties.clone();
				} else {
					if (LogFacility.trace) {
						LogFacility.TrcExit();
					}
					return null;
				}
			} else {
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return null;
			}
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getSpecVersion()
	 */
	public int getSpecVersion() {
		// Read from the connector model on each call; the initializers compare the result with 10
		// and 15.
		return _connector.getVersionID();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getSupportedDataImportConfigurations()
	 */
	public IImportConfiguration[] getSupportedDataImportConfigurations() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			ResourceAdapterCustomization customization = ResourceAdapterCustomization.getResourceAdapterCustomization();
			customization.customizeResourceAdapterDescriptor(this);
			// The customization supplies the configuration elements that describe this adapter;
			// the ImportConfiguration children of each element name an import kind and an output
			// kind.
			List resourceAdapterDescriptors = customization.getResourceAdapterCustomization(this);

			// List to hold the IImportConfiguration
			List list = new ArrayList();
			IImportConfiguration[] allDataImportConfigurations = (IImportConfiguration[]) null;

			IImportRegistry importRegistry = RegistryFactory.getFactory().getAPIImportRegistry();
			IConfigurationElement[] importConfigurationElements;
			
			// Holds the importKind and outputKind strings joined together, so each pair is looked
			// up in the registry only once across all descriptors.
			ArrayList duplicatesFilter = new ArrayList();

			for (Iterator it = resourceAdapterDescriptors.iterator(); it.hasNext();) {
				try {
					IConfigurationElement resourceAdapterDescriptor = (IConfigurationElement) it.next();
					importConfigurationElements = resourceAdapterDescriptor
							.getChildren("ImportConfiguration");
					for (int i = 0; i < importConfigurationElements.length; i++) {
						try {
							// getAttribute returns null for a missing attribute, so trim then
							// throws; the inner catch logs it and skips only that element.
							IConfigurationElement importConfiguration = importConfigurationElements[i];
							// Retrieve the information about this import
							String importKind = importConfiguration.getAttribute(
									"importKind").trim();
							QName importKindQName = QnameHelper.createQName(importKind);
							
							String outputKind = importConfiguration.getAttribute(
								"outputKind").trim();
							QName outputKindQName = QnameHelper.createQName(outputKind);
							// check if we've seen these already. adding to the
							// list doesn't take them out
							if (!duplicatesFilter.contains(
									new StringBuffer(importKind)
									.append(outputKind).toString())) {
								duplicatesFilter.add(
										new StringBuffer(importKind)
										.append(outputKind).toString());
								// A registry failure for one pair is logged, and the loop goes on
								// with the remaining pairs.
								try {
									IImportConfiguration[] dataImportConfigurations = importRegistry
											.getImportConfigurationsByKind(importKindQName, 
													outputKindQName);
									if (dataImportConfigurations != null) {
										// A null answer from the registry adds nothing; a non-null
										// one adds every configuration it returned.
										list.addAll(Arrays.asList(dataImportConfigurations));
									}
								} catch (ImportException ie) {
									LogFacility.logErrorMessage(ie
											.getEclipseStatus());
								}
							}
						} catch (RuntimeException e) {
							LogFacility.logErrorMessage(e
									.getLocalizedMessage(), e);
						}
					}
				} catch (RuntimeException e) {
					LogFacility.logErrorMessage(e
							.getLocalizedMessage(), e);
				}
			}
			// Returned Array
			if (list.size() > 0) {
				// The presized array is filled in place by toArray.
				allDataImportConfigurations = new IImportConfiguration[list
						.size()];
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				return (IImportConfiguration[]) list
						.toArray(allDataImportConfigurations);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			return null;
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#hasDiscoveryAgent()
	 */
	public synchronized boolean hasDiscoveryAgent() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// block while other threads are registered as waiting listeners
			while (!waitingListeners.isEmpty() && !waitingListeners.contains(Thread.currentThread())) {
				try {
					// wait(0) has no timeout and releases this monitor, so setDiscoveryAgent and
					// other synchronized calls can proceed meanwhile; this thread checks the list
					// again only after it is woken.
					wait(0);
				} catch (InterruptedException e) {
					// InterruptedException clears the interrupt status; after logging, the loop
					// checks again and may wait again.
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		// For example, with thread A listed, thread B waits above, while A passes at once and
		// reads this flag.
		return _hasDiscoveryAgent;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#refreshClassLoader()
	 */
	public void refreshClassLoader() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Forcing the flag false makes the next line build a new loader from the project's
			// current URLs.
			_isClassLoaderInitialized = false;
			// If the rebuild throws, the category flags stay set and the cached data remains in
			// use.
			initializeClassLoader();
			// All six category flags are cleared, so each category reads again with the new loader
			// on its next access. The lists are not emptied here: rereads of specs and factories
			// merge into them, while admin objects and message listeners are cleared by their own
			// initializers.
			if (_isInteractionSpecInitialized) {
				_isInteractionSpecInitialized = false;
			}
			if (_isConnectionSpecInitialized) {
				_isConnectionSpecInitialized = false;
			}
			if (_isMCFInitialized) {
				_isMCFInitialized = false;
			}
			if (_isRABeanInitialized) {
				_isRABeanInitialized = false;
			}
			if (_isAdminObjectInitialized) {
				_isAdminObjectInitialized = false;
			}
			if (_isMessageListenerInitialized) {
				_isMessageListenerInitialized = false;
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			// Runtime failures are rethrown wrapped, unlike in most methods here, so callers must
			// handle ImportException.
			throw new ImportException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#refreshDeploymentDescriptor()
	 */
	public void refreshDeploymentDescriptor() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Only the categories read from the connector model are marked stale; the loader and
			// the connection and interaction spec caches are kept.
			if (_isMCFInitialized) {
				_isMCFInitialized = false;
			}
			if (_isRABeanInitialized) {
				_isRABeanInitialized = false;
			}
			if (_isAdminObjectInitialized) {
				_isAdminObjectInitialized = false;
			}
			if (_isMessageListenerInitialized) {
				_isMessageListenerInitialized = false;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new ImportException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#removeConnectionSpec(String)
	 */
	public void removeConnectionSpec(String specName) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isOutboundResourceAdapter) {
				try {
					// Reading first sets the flag, so a later scan does not bring the removed name
					// back until a refresh.
					initializeConnectionSpecs();
				} catch (ImportException e) {
					// The removal still goes ahead even when the scan failed.
					LogFacility.logErrorMessage(e.getEclipseStatus());
				}
				// The name and its property group are removed together, keeping the list and the
				// map keys in step.
				_connectionSpecNames.remove(specName);
				_connectionSpecProperties.remove(specName);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#removeInteractionSpec(String)
	 */
	public void removeInteractionSpec(String specName) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isOutboundResourceAdapter) {
				try {
					// Same ordering as removeConnectionSpec: the scan runs first, so the removal
					// holds until a refresh.
					initializeInteractionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
				}
				_interactionSpecProperties.remove(specName);
				_interactionSpecNames.remove(specName);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#removeManagedConnectionFactory(String)
	 */
	public void removeManagedConnectionFactory(String factoryName) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (_isOutboundResourceAdapter) {
				try {
					// Model entries are read first, so the removed factory stays gone until a
					// refresh rereads the model.
					initializeManagedConnectionFactories();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
				}
				_managedConnectionFactoryNames.remove(factoryName);
				_managedConnectionFactoryProperties.remove(factoryName);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#removeWaitingListener(Thread)
	 */
	public void removeWaitingListener(Thread listener) {
		waitingListeners.remove(listener);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#setDiscoveryAgent(com.ibm.adapter.framework.api.IDiscoveryAgent)
	 */
	public synchronized void setDiscoveryAgent(IDiscoveryAgent newAgent) {
		// Does not consult the waiting listeners, so any thread can replace the agent while others
		// wait; the flag then follows whether newAgent is null.
		_discoveryAgent = newAgent;
		if (newAgent != null) {
			_hasDiscoveryAgent = true;
		} else {
			_hasDiscoveryAgent = false;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#setResourceAdapterBeanProperties(IPropertyGroup)
	 */
	public void setResourceAdapterBeanProperties(IPropertyGroup resourceAdapterBeanProperties) {
		// Stored as given, without a copy; for version ID 15, the next bean initialization
		// replaces it, whether that is the first read or the first read after a refresh.
		_resourceAdapterBeanProperties = resourceAdapterBeanProperties;
	}
	
	/*
	 * Retrieves a Java Type object for a class by its name
	 */
	private IType getJavaType(final String typeName) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// A null name gives null without touching the Java model.
			if (typeName != null) {
				try {
					IJavaProject javaProject = JavaCore.create(_connectorProject);
					// findType returns null when the project cannot see the type.
					IType type = javaProject.findType(typeName);
					return type;
				} catch (JavaModelException e) {
					// Java model failures are logged and give null.
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	/*
	 * Initializes the admin objects
	 */
	private void initializeAdminObjects() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// The list is cleared and read anew, at most once per refresh, guarded by the flag.
			if (!_isAdminObjectInitialized && _isInboundResourceAdapter) {
				// The loader must exist before property groups are built with it.
				initializeClassLoader();
				// Swapping the context class loader lets the code called from here see the
				// project's classes; the finally below restores the caller's loader even if
				// reading throws.
				ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(getClassLoader());
				// Clearing before reading keeps a reread after a refresh from duplicating entries.
				_adminObjects.clear();
				try {
					List adminObjects = _connector.getResourceAdapter().getAdminObjects();
					if (adminObjects != null) {
						Iterator iter = adminObjects.iterator();
						while (iter.hasNext()) {
							try {
								AdminObject adminObj = (AdminObject) iter.next();
								String adminObjInterface = adminObj.getAdminObjectInterface();
								String adminObjClass = adminObj.getAdminObjectClass();
								// Builds the config property group against the implementation
								// class through the project loader.
								IPropertyGroup adminObjectProperties = ConnectorProjectHelper.createPropertyGroupFromConfigElements(adminObjClass, adminObj.getConfigProperties(), loader);
								
								AdminObjectDescriptorImpl adminObject = new AdminObjectDescriptorImpl();
								adminObject.setInterfaceName(adminObjInterface);
								adminObject.setImplClassName(adminObjClass);
								adminObject.setConfigProperties(adminObjectProperties);
								
								_adminObjects.add(adminObject);
							} catch (RuntimeException e) {
								LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
							}
						}
					}
					// Set even when some entries were skipped; a failure before this point leaves
					// it false, so the next call tries again.
					_isAdminObjectInitialized = true;
				} finally {
					Thread.currentThread().setContextClassLoader(oldLoader);
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
			throw new ImportException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/*
	 * Initializes the class loader
	 */
	private void initializeClassLoader() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		// Runs at most once between refreshes.
		if (!_isClassLoaderInitialized) {
			try {
				URL[] projectURLs = ConnectorProjectHelper.getURLsFromProject(_connectorProject);
				// A loader over the URLs that the project exposes.
				loader = new InMemoryClassLoader(projectURLs);
				// Set only after success. On failure the flag stays false, so the next call tries
				// again, and the cause is rethrown as ImportException.
				_isClassLoaderInitialized = true;
			} catch (CoreException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				throw new ImportException(e.getLocalizedMessage(), e);
			} catch (MalformedURLException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				throw new ImportException(e.getLocalizedMessage(), e);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				if (LogFacility.trace) {
					LogFacility.TrcExit();
				}
				throw new ImportException(e.getLocalizedMessage(), e);
			}
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
	}

	/*
	 * Initializes the connection specs
	 */
	private void initializeConnectionSpecs() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (!_isConnectionSpecInitialized && _isOutboundResourceAdapter) {
				initializeClassLoader();
				ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(getClassLoader());

				try {
					// Finds the project's connection spec classes through the project loader; a
					// null result is treated as none found.
					Class[] connectionSpecs = ConnectorProjectHelper.findConnectionSpecs(
							_connectorProject, loader);

					if (connectionSpecs != null)
						for (int i = 0; i < connectionSpecs.length; i++)
							try {
								String connectionSpecName = connectionSpecs[i].getName();
								// The property group is built from the class's JavaBean properties
								// and named after the class.
								IPropertyGroup connectionSpecPropertyGroup = new JavaBeanPropertyGroup(
										connectionSpecs[i], connectionSpecs[i]
												.getName());
								// Replaces any group already stored under that name, including one
								// a caller added before the scan ran.
								_connectionSpecProperties.put(connectionSpecName,
										connectionSpecPropertyGroup);

								if (!_connectionSpecNames
										.contains(connectionSpecName))
									_connectionSpecNames
											.add(connectionSpecName);
							} catch (CoreException e) {
								// A failure while building any single group aborts the scan.
								// Groups stored before it remain, the flag stays false, and the
								// next call scans again.
								throw new ImportException(e.getStatus());
							}
					_isConnectionSpecInitialized = true;
				} finally {
					Thread.currentThread().setContextClassLoader(oldLoader);
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new ImportException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/*
	 * Initializes the interaction specs
	 */
	private void initializeInteractionSpecs() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (!_isInteractionSpecInitialized && _isOutboundResourceAdapter) {
				initializeClassLoader();
				ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(getClassLoader());
				try {
					// Interaction specs follow the same scan-and-merge rules as connection specs.
					Class[] interactionSpecs = ConnectorProjectHelper.findInteractionSpecs(
							_connectorProject, loader);

					if (interactionSpecs != null)
						for (int i = 0; i < interactionSpecs.length; i++)
							try {
								String interactionSpecName = interactionSpecs[i].getName();
								IPropertyGroup interactionSpecPropertyGroup = new JavaBeanPropertyGroup(
										interactionSpecs[i], interactionSpecs[i]
												.getName());
								_interactionSpecProperties.put(interactionSpecName,
										interactionSpecPropertyGroup);

								if (!_interactionSpecNames
										.contains(interactionSpecName))
									_interactionSpecNames
											.add(interactionSpecName);
							} catch (CoreException e) {
								// One failing group aborts the scan, leaving the flag false so the
								// next call rescans.
								throw new ImportException(e.getStatus());
							}
					_isInteractionSpecInitialized = true;
				} finally {
					Thread.currentThread().setContextClassLoader(oldLoader);
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new ImportException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/*
	 * Initializes the managed connection factories
	 */
	private void initializeManagedConnectionFactories() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (!_isMCFInitialized && _isOutboundResourceAdapter) {
				initializeClassLoader();
				ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(getClassLoader());
				try {
					// Version ID 10 declares a single factory class, whose properties come from
					// the resource adapter's own config elements.
					if (10 == getSpecVersion()) {
						String mcf = _connector.getResourceAdapter().getManagedConnectionFactoryClass();
						IPropertyGroup mcfProperties = ConnectorProjectHelper.createPropertyGroupFromConfigElements(
								mcf, _connector.getResourceAdapter().getConfigProperties(), loader);
						_managedConnectionFactoryProperties.put(mcf, mcfProperties);
						if (!_managedConnectionFactoryNames.contains(mcf)) {
							_managedConnectionFactoryNames.add(mcf);
						}
					} else if (15 == getSpecVersion()) {
						// Version ID 15 yields one factory per connection definition of the
						// outbound adapter.
						OutboundResourceAdapter outboundAdapter = _connector.getResourceAdapter().getOutboundResourceAdapter();
						if (outboundAdapter != null) {
							List connectionDefinitions = outboundAdapter.getConnectionDefinitions();
							if (connectionDefinitions != null) {
								Iterator iter = connectionDefinitions.iterator();
								while (iter.hasNext()) {
									ConnectionDefinition def = (ConnectionDefinition) iter.next();
									String mcf = def.getManagedConnectionFactoryClass();
									IPropertyGroup mcfProperties = 
										ConnectorProjectHelper.createPropertyGroupFromConfigElements(mcf, def.getConfigProperties(), loader);
									// If two definitions share a factory class, the later
									// definition's group replaces the earlier one, and the name is
									// listed once.
									_managedConnectionFactoryProperties.put(mcf, mcfProperties);
									if (!_managedConnectionFactoryNames.contains(mcf)) {
										_managedConnectionFactoryNames.add(mcf);
									}
								}
							}
						}
					}
					// For other version IDs nothing is read, but the flag is still set.
					_isMCFInitialized = true;
				} finally {
					Thread.currentThread().setContextClassLoader(oldLoader);
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new ImportException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/*
	 * Initializes the message listeners
	 */
	private void initializeMessageListeners() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (!_isMessageListenerInitialized && _isInboundResourceAdapter)  {
				initializeClassLoader();
				ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(getClassLoader());
				// Cleared before reading, so a failed read leaves only the listeners read before
				// the failure.
				_messageListeners.clear();
				
				try {
					InboundResourceAdapter inboundAdapter = _connector.getResourceAdapter().getInboundResourceAdapter();
					if (inboundAdapter != null) {
						List messageListeners = inboundAdapter.getMessageAdapter().getMessageListeners();
						if (messageListeners != null) {
							Iterator iter = messageListeners.iterator();
							while (iter.hasNext()) {
								MessageListenerDescriptorImpl messageListenerDescriptor = 
									new MessageListenerDescriptorImpl();
								MessageListener listener = (MessageListener) iter.next();
								String listenerType = listener.getMessageListenerType();
								messageListenerDescriptor.setMessageListenerType(listenerType);
								ActivationSpec activationSpec = listener.getActivationSpec();
								// A listener without an activation spec is still listed, with a
								// null name and null properties.
								if (activationSpec != null) {
									String activationSpecName = activationSpec.getActivationSpecClass();
									messageListenerDescriptor.setActivationSpecName(activationSpecName);
									Class activationSpecClass = null;
									try {
										// Loaded directly through the project loader, so a missing
										// class aborts the whole read instead of skipping one
										// listener.
										activationSpecClass = loader.loadClass(activationSpecName);
										JavaBeanPropertyGroup activationSpecProperties = 
											new JavaBeanPropertyGroup(activationSpecClass, activationSpecName);
										
										// Each property the model marks as required is flagged on
										// the matching bean property; names with no matching
										// JavaBean property are ignored.
										List requiredProperties = activationSpec.getRequiredConfigProperties();
										Iterator rpIter = requiredProperties.iterator();
										
										while (rpIter.hasNext()) {
											RequiredConfigPropertyType requiredProperty = (RequiredConfigPropertyType) rpIter.next();
											IPropertyDescriptor property = activationSpecProperties.getProperty(requiredProperty.getName());
											
											if ((property != null) && (property instanceof JavaBeanPropertyDescriptor)) {
												((JavaBeanPropertyDescriptor) property).setRequired(true);
											}
										}
										
										messageListenerDescriptor.setActivationSpecProperties(activationSpecProperties);
									} catch (ClassNotFoundException x) {
										// Either failure aborts the read, leaving the flag false
										// so the next call clears the list and reads again.
										throw new ImportException(x.getLocalizedMessage(), x);
									} catch (CoreException e) {
										throw new ImportException(e.getStatus());
									}
								}
								_messageListeners.add(messageListenerDescriptor);
							}
						}
						// Set only when an inbound adapter element exists; otherwise every call
						// repeats the empty read.
						_isMessageListenerInitialized = true;
					}
				} finally {
					Thread.currentThread().setContextClassLoader(oldLoader);
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new ImportException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	/*
	 * Initializes the resource adapter bean and properties
	 */
	private void initializeResourceAdapterBean() throws ImportException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Only version ID 15 declares a resource adapter class; for other versions the flag is
			// never set, and the name and properties are left as they are.
			if (!_isRABeanInitialized && 15 == getSpecVersion()) {
				ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
				// getClassLoader already tries to build the loader and logs any failure; the
				// initializeClassLoader call below then throws if the loader still cannot be
				// built.
				Thread.currentThread().setContextClassLoader(getClassLoader());
				try {
					initializeClassLoader();
					_resourceAdapterBeanName = _connector.getResourceAdapter().getResourceAdapterClass();
					IPropertyGroup raBeanProperties = ConnectorProjectHelper.createPropertyGroupFromConfigElements(
							_resourceAdapterBeanName, _connector.getResourceAdapter().getConfigProperties(), loader);
					// Replaces any group supplied earlier through
					// setResourceAdapterBeanProperties.
					setResourceAdapterBeanProperties(raBeanProperties);
					_isRABeanInitialized = true;
				} finally {
					Thread.currentThread().setContextClassLoader(oldLoader);
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw new ImportException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}
	
	/*
	 * Loads a class by name through the project class loader; returns null
	 * if there is no loader, no name, or the class cannot be loaded
	 */
	private Class loadClass(String className)
	{
		if (LogFacility.trace)
		{
			LogFacility.TrcEntry();
		}
		try
		{
			if ((loader != null) && (className != null))
			{
				// Nothing here builds the loader, so this answers only after some initializer or
				// getClassLoader has run.
				return loader.loadClass(className);
			}
		}
		catch(ClassNotFoundException e)
		{
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
		catch(RuntimeException e)
		{
			LogFacility.logErrorMessage(e.getLocalizedMessage(),e);
		}
		finally
		{
			if (LogFacility.trace)
			{
				LogFacility.TrcExit();
			}
		}
		
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#getExtendedData()
	 */
	public Map getExtendedData() {
		// Returns the live synchronized map, not a copy; under the Collections.synchronizedMap
		// rules, callers that iterate it must hold the map's own lock.
		return extendedData;
	}

	/* (non-Javadoc)
	* @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#equals(Object)
	*/
	public boolean equals(Object obj) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			if (obj == null) {
				// null is not the same as this
				return false;
			}
			if (this == obj) {
				// this is this
				return true;
			}
			if (obj instanceof IResourceAdapterDescriptor) {
				IResourceAdapterDescriptor descriptor = (IResourceAdapterDescriptor) obj;
				// Project equality is checked first; the class loaders are then compared by
				// identity.
				if (this.getConnectorProject() != null) {
					if (this.getConnectorProject().equals(descriptor.getConnectorProject())) {
						// Asking the other descriptor for its loader may build that loader as a
						// side effect, while this side reads its field without building one. For
						// example, two descriptors of one project that each built their own loader
						// are unequal.
						if (this.loader == descriptor.getClassLoader()) {
							// project is equal
							// loader is equal
							return true;
						} else {
							// project is equal
							// loader is not equal
							return false;
						}
					} else {
						// project is not equal
						return false;
					}
				} else if (descriptor.getConnectorProject() == null) {
					// this project is null
					// other project is null
					return true;
				} else {
					// This project is null but the other is not.
					return false;
				}
			} else {
				// this object isn't a descriptor
				return false;
			}

		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			// Runtime failures count as not equal.
			return false;
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}
	
	/* (non-Javadoc)
	* @see com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor#hashCode()
	*/
	public int hashCode() {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		try {
			// Uses only the project, so two descriptors of this class that equals accepts, whether
			// with equal projects or both with none, get the same hash.
			if (_connectorProject != null) {
				return _connectorProject.hashCode();
			} else {
				// -1 stands in for a missing project, both here and when hashing fails.
				return -1;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return -1;
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}
}
