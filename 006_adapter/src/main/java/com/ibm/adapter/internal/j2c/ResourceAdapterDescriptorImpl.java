/*
 * Gives a lazily built, cached view of a JCA resource adapter kept in an Eclipse connector
 * project. It reads the connector model from the project and, on first request for each category,
 * fills lists of names and maps of property groups for managed connection factories, connection
 * specs, interaction specs, admin objects, message listeners and the resource adapter bean. Each
 * initializer first makes sure a class loader built from the project's URLs exists, then sets a
 * one-shot flag so later calls reuse the cached data; refreshClassLoader rebuilds the loader and
 * clears those flags. Getters that hand out property groups first run a customization hook on this
 * descriptor and then return clones. Most failures are logged and turned into null results.
 * hasDiscoveryAgent makes threads that are not in the waiting list block while that list is
 * non-empty.
 */
package com.ibm.adapter.internal.j2c;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.IImportRegistry;
import com.ibm.adapter.framework.classloader.InMemoryClassLoader;
import com.ibm.adapter.framework.common.ConnectorProjectHelper;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.internal.ImportRegistry;
import com.ibm.adapter.internal.ResourceAdapterCustomization;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.etools.j2ee.common.QName;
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

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Which categories are served depends on the inbound and outbound flags set in the constructor:
 * outbound covers factories, connection specs and interaction specs, and inbound covers admin
 * objects and message listeners.
 */
public class ResourceAdapterDescriptorImpl implements IResourceAdapterDescriptor, ResourceAdapterDescriptorConstants {
	/**
	 * Inner, non-static class, so it can resolve its class names through the enclosing
	 * descriptor's class loader and Java project. It pairs an admin object interface name with its
	 * implementation class name and config property group.
	 */
	public class AdminObjectDescriptorImpl implements IAdminObjectDescriptor {
		private IPropertyGroup configProperties = null;
		private String implClassName = null;
		private String interfaceName = null;

		public AdminObjectDescriptorImpl() {
			super();
		}

		/**
		 * Returns a clone, so callers can edit the group without changing the stored one. Returns
		 * null when no group was set or when cloning fails, and logs the failure.
		 */
		public IPropertyGroup getConfigProperties() {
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

		/**
		 * Resolves through the enclosing descriptor's loader. The result is null while that loader
		 * is unbuilt, when the name is null, or when the class cannot be found.
		 */
		public Class getImplClass() {
			return ResourceAdapterDescriptorImpl.this.loadClass(getImplClassName());
		}

		public String getImplClassName() {
			return implClassName;
		}

		/**
		 * Looks the name up in the connector project's Java model rather than through the class
		 * loader, so it finds source types that have no loaded class.
		 */
		public IType getImplClassType() {
			return ResourceAdapterDescriptorImpl.this.getJavaType(getImplClassName());
		}

		public Class getInterfaceClass() {
			return ResourceAdapterDescriptorImpl.this.loadClass(getInterfaceName());
		}

		public String getInterfaceName() {
			return interfaceName;
		}

		public IType getInterfaceType() {
			return ResourceAdapterDescriptorImpl.this.getJavaType(getInterfaceName());
		}

		public void setConfigProperties(IPropertyGroup configProperties) {
			this.configProperties = configProperties;
		}

		protected void setImplClassName(String implClassName) {
			this.implClassName = implClassName;
		}

		protected void setInterfaceName(String interfaceName) {
			this.interfaceName = interfaceName;
		}

		/**
		 * Returns <code>true</code> if the <b>name of the interface </b> and<b> implementation class </b>match the
		 * specified admin object. If the specified admin object is null, <code>false</code> will be returned.
		 * 
		 */

		public boolean equals(Object obj) {
			// Two descriptors are equal when both the interface name and the implementation class
			// name match. The == test covers identical references, including both names being null
			// on both sides. The equals test covers equal strings held in different objects. If
			// this descriptor has a null name while the names are not identical references, the
			// NullPointerException is caught and false results.
			try {
				if (obj == null)
					return false;
				if (this == obj)
					return true;
				if (!(obj instanceof IAdminObjectDescriptor))
					return false;
				IAdminObjectDescriptor desc = (IAdminObjectDescriptor) obj;
				if (getInterfaceName() == desc.getInterfaceName()
						&& getImplClassName() == desc.getImplClassName()) {
					return true;
				}
				try {
					if (getInterfaceName().equals(desc.getInterfaceName())
							&& getImplClassName().equals(desc.getImplClassName())) {
						return true;
					} else {
						return false;
					}
				} catch (NullPointerException ex) {
					return false;
				}
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			}
			return false;
		}
	}

	/**
	 * Inner descriptor for one inbound message listener. It pairs the listener type with its
	 * activation spec class name and a property group describing that class. Because it is an
	 * inner class, its class and type lookups use the enclosing descriptor's loader and project.
	 */
	public class MessageListenerDescriptorImpl implements IMessageListenerDescriptor {

		private String activationSpecName = null;
		private IPropertyGroup activationSpecProperties = null;
		private String messageListenerType = null;

		public MessageListenerDescriptorImpl() {
			super();
		}

		/**
		 * Returns null if the enclosing loader is not built yet or the activation spec name is
		 * null.
		 */
		public Class getActivationSpecClass() {
			return ResourceAdapterDescriptorImpl.this.loadClass(getActivationSpecName());
		}

		public String getActivationSpecName() {
			return activationSpecName;
		}

		/**
		 * Returns a clone, so changes made by callers do not reach the stored group. Returns null
		 * when the group is unset or cloning fails.
		 */
		public IPropertyGroup getActivationSpecProperties() {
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

		public IType getActivationSpecType() {
			return ResourceAdapterDescriptorImpl.this.getJavaType(getActivationSpecName());
		}

		public String getMessageListenerType() {
			return messageListenerType;
		}

		protected void setActivationSpecName(String activationSpecName) {
			this.activationSpecName = activationSpecName;
		}

		public void setActivationSpecProperties(IPropertyGroup activationSpecProperties) {
			this.activationSpecProperties = activationSpecProperties;
		}

		protected void setMessageListenerType(String messageListenerType) {
			this.messageListenerType = messageListenerType;
		}

	}

	/**
	 * Admin object descriptors, first those read from the deployment descriptor and then any added
	 * through addAdminObject. refreshClassLoader clears this list because its initializer only
	 * appends.
	 */
	private List _adminObjects = Collections.synchronizedList(new ArrayList());

	/**
	 * Connection spec names in insertion order, with no duplicates. The add, remove and initialize
	 * methods keep this list and the map below in step, keyed by class name.
	 */
	private List _connectionSpecNames = Collections.synchronizedList(new ArrayList());
	private Map _connectionSpecProperties = Collections.synchronizedMap(new HashMap());

	private Connector _connector;
	private IProject _connectorProject;
	/**
	 * Only returned through getDiscoveryAgent, which goes through the blocking check in
	 * hasDiscoveryAgent.
	 */
	private IDiscoveryAgent _discoveryAgent;
	/**
	 * Set in the constructor and in setDiscoveryAgent to true exactly when a non-null agent is
	 * held.
	 */
	private boolean _hasDiscoveryAgent = false;

	private List _interactionSpecNames = Collections.synchronizedList(new ArrayList());
	private Map _interactionSpecProperties = Collections.synchronizedMap(new HashMap());

	/**
	 * One-shot flags, one per lazily loaded category plus the loader, together with the inbound
	 * flag. They all start false. Each initializer sets its own flag only after its load succeeds,
	 * so a failed load is tried again on the next call.
	 */
	private boolean _isAdminObjectInitialized, _isClassLoaderInitialized, _isConnectionSpecInitialized,
			_isInboundResourceAdapter, _isInteractionSpecInitialized, _isMCFInitialized, _isMessageListenerInitialized,
			_isRABeanInitialized = false;;

	/**
	 * True for connectors with version ID 10, and for version ID 15 when an outbound section
	 * exists.
	 */
	private boolean _isOutboundResourceAdapter = false;

	private List _managedConnectionFactoryNames = Collections.synchronizedList(new ArrayList());
	private Map _managedConnectionFactoryProperties = Collections.synchronizedMap(new HashMap());

	private List _messageListeners = Collections.synchronizedList(new ArrayList());
	private String _resourceAdapterBeanName;

	private IPropertyGroup _resourceAdapterBeanProperties;
	/**
	 * Stays null until initializeClassLoader succeeds, and loadClass returns null while it is
	 * null.
	 */
	private ClassLoader loader = null;
	/**
	 * Threads that may pass hasDiscoveryAgent without waiting. While this list is non-empty, any
	 * other caller waits on this object's monitor.
	 */
	private List waitingListeners = Collections.synchronizedList(new ArrayList());

	/**
	 * Reads the connector model once and decides which sides the adapter has. Example: version ID
	 * 15 with only an inbound section gives inbound true and outbound false, so factory and spec
	 * getters return null. Any version ID other than 10 or 15 leaves both flags false. A runtime
	 * failure here, such as a project with no connector, is logged and leaves both flags false.
	 */
	public ResourceAdapterDescriptorImpl(IDiscoveryAgent discoveryAgent, IProject connectorProject) {
		super();
		LogFacility.TrcEntry();
		try {
			_connector = ConnectorProjectHelper.getConnector(connectorProject);
			_connectorProject = connectorProject;
			int specVer = _connector.getVersionID();
			if (10 == specVer) {
				_isOutboundResourceAdapter = true;
			}
			if (15 == specVer) {
				if (_connector.getResourceAdapter().getOutboundResourceAdapter() != null) {
					_isOutboundResourceAdapter = true;
				}
				if (_connector.getResourceAdapter().getInboundResourceAdapter() != null) {
					_isInboundResourceAdapter = true;
				}
			}
			// A null agent leaves _hasDiscoveryAgent false, so getDiscoveryAgent returns null.
			if (discoveryAgent != null) {
				_discoveryAgent = discoveryAgent;
				_hasDiscoveryAgent = true;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * Has an effect only for inbound adapters. The descriptor's own admin objects are loaded
	 * first, so they come before the added one and the one-shot load cannot run later and append
	 * them after it. No duplicate check is done here, unlike in the spec and factory adders.
	 */
	public void addAdminObject(String adminObjectInterface, String adminObjectImplClass,
			IPropertyGroup adminObjectProperties) {
		LogFacility.TrcEntry();
		try {
			if (_isInboundResourceAdapter) {
				try {
					initializeAdminObjects();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					LogFacility.TrcExit();
					return;
				}
				AdminObjectDescriptorImpl adminObject = new AdminObjectDescriptorImpl();
				adminObject.setInterfaceName(adminObjectInterface);
				adminObject.setImplClassName(adminObjectImplClass);
				adminObject.setConfigProperties(adminObjectProperties);
				_adminObjects.add(adminObject);
			}
			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
		}
	}

	/**
	 * Has an effect only for outbound adapters. The scan runs first so that its own put cannot
	 * later overwrite the caller's group. Adding the same name twice keeps one name entry and the
	 * last group given. After refreshClassLoader, a rescan that finds the same class replaces this
	 * group again.
	 */
	public void addConnectionSpec(String connectionSpecName, IPropertyGroup connectionSpecProperties) {
		LogFacility.TrcEntry();
		try {
			if (_isOutboundResourceAdapter) {
				try {
					initializeConnectionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					LogFacility.TrcExit();
					return;
				}
				_connectionSpecProperties.put(connectionSpecName, connectionSpecProperties);
				if (!_connectionSpecNames.contains(connectionSpecName)) {
					_connectionSpecNames.add(connectionSpecName);
				}
			}
			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
		}
	}

	/**
	 * Same pattern as addConnectionSpec, applied to interaction specs. The scan runs before the
	 * put, so the caller's group wins for a name the scan also finds.
	 */
	public void addInteractionSpec(String interactionSpecName, IPropertyGroup interactionSpecProperties) {
		LogFacility.TrcEntry();
		try {
			if (_isOutboundResourceAdapter) {
				try {
					this.initializeInteractionSpecs();
				} catch (ImportException e) {
					LogFacility.TrcExit();
					LogFacility.logErrorMessage(e.getEclipseStatus());
					LogFacility.TrcExit();
					return;
				}
				_interactionSpecProperties.put(interactionSpecName, interactionSpecProperties);
				if (!_interactionSpecNames.contains(interactionSpecName)) {
					_interactionSpecNames.add(interactionSpecName);
				}
			}
			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
		}
	}

	/**
	 * Same pattern for managed connection factories. A factory already read from the deployment
	 * descriptor under this name gets its property group replaced, and keeps its single name
	 * entry.
	 */
	public void addManagedConnectionFactory(String managedConnectionFactory,
			IPropertyGroup managedConnectionFactoryProperties) {
		LogFacility.TrcEntry();
		try {
			if (_isOutboundResourceAdapter) {
				try {
					initializeManagedConnectionFactories();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					LogFacility.TrcExit();
					return;
				}
				_managedConnectionFactoryProperties.put(managedConnectionFactory, managedConnectionFactoryProperties);
				if (!_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
					_managedConnectionFactoryNames.add(managedConnectionFactory);
				}
			}
			LogFacility.TrcExit();
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
		}
	}

	/**
	 * Registers a thread that may read the discovery agent while others are held in
	 * hasDiscoveryAgent. The list is synchronized, so this method does not take the object
	 * monitor.
	 */
	public void addWaitingListener(Thread listener) {
		waitingListeners.add(listener);
	}

	/**
	 * Returns null for adapters that are not inbound. If loading the descriptor fails, the error
	 * is logged and whatever is in the list is still returned. The customization hook runs on
	 * every call before the snapshot, so entries it adds through addAdminObject are included. The
	 * array is new, but the descriptors in it are shared.
	 */
	public IAdminObjectDescriptor[] getAdminObjects() {
		LogFacility.TrcEntry();

		try {
			if (_isInboundResourceAdapter) {
				if (_adminObjects != null) {
					try {
						initializeAdminObjects();
					} catch (ImportException e) {
						LogFacility.TrcExit();
						LogFacility.logErrorMessage(e.getEclipseStatus());
					}
					ResourceAdapterCustomization customization = ResourceAdapterCustomization
							.getResourceAdapterCustomization();
					customization.customizeResourceAdapterDescriptor(this);
					LogFacility.TrcExit();
					return (IAdminObjectDescriptor[]) _adminObjects
							.toArray(new IAdminObjectDescriptor[0]);
				}
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * @return ClassLoader for this resource adapter descriptor.
	 */
	public ClassLoader getClassLoader() {
		LogFacility.TrcEntry();
		try {
			initializeClassLoader();
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
		return loader;
	}

	/**
	 * Only names already known to the spec list are loaded, so an arbitrary class name gives null.
	 * For adapters that are not outbound, the list stays empty and the result is null.
	 */
	public Class getConnectionSpecClass(String connectionSpec) {
		LogFacility.TrcEntry();
		try {
			initializeConnectionSpecs();
		} catch (ImportException e1) {
			LogFacility.logErrorMessage(e1.getEclipseStatus());
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
		if (_connectionSpecNames.contains(connectionSpec)) {
			LogFacility.TrcExit();
			return loadClass(connectionSpec);
		}
		LogFacility.TrcExit();
		return null;
	}

	/**
	 * Returns a copy of the names, so callers cannot change the list. The result is null for
	 * adapters that are not outbound or when the scan fails.
	 */
	public String[] getConnectionSpecNames() {
		LogFacility.TrcEntry();
		if (_isOutboundResourceAdapter) {
			if (_connectionSpecNames != null) {
				try {
					initializeConnectionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
					LogFacility.TrcExit();
					return null;
				} catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					LogFacility.TrcExit();
					return null;
				}
				LogFacility.TrcExit();
				return (String[]) _connectionSpecNames.toArray(new String[0]);
			}
		}
		LogFacility.TrcExit();
		return null;
	}

	/**
	 * The scan runs before the customization hook, so the hook sees the scanned specs and can
	 * change them before the lookup. The result is a clone, or null for an unknown name.
	 */
	public IPropertyGroup getConnectionSpecProperties(String connectionSpec) {
		LogFacility.TrcEntry();
		try {
			initializeConnectionSpecs();
		} catch (ImportException e1) {
			LogFacility.logErrorMessage(e1.getEclipseStatus());
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
		try {
			ResourceAdapterCustomization customization = ResourceAdapterCustomization
					.getResourceAdapterCustomization();
			customization.customizeResourceAdapterDescriptor(this);
			IPropertyGroup propertyGroup = (IPropertyGroup) _connectionSpecProperties
					.get(connectionSpec);
			if (propertyGroup != null) {
				try {
					LogFacility.TrcExit();
					return (IPropertyGroup) propertyGroup.clone();
				} catch (CloneNotSupportedException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					LogFacility.TrcExit();
					return null;
				}
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Same guard as getConnectionSpecClass, but the name is resolved in the project's Java model
	 * instead of being loaded.
	 */
	public IType getConnectionSpecType(String connectionSpec) {
		LogFacility.TrcEntry();
		try {
			try {
				initializeConnectionSpecs();
			} catch (ImportException e1) {
				LogFacility.logErrorMessage(e1.getEclipseStatus());
				LogFacility.TrcExit();
				return null;
			}
			if (_connectionSpecNames.contains(connectionSpec)) {
				LogFacility.TrcExit();
				return getJavaType(connectionSpec);
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * @return Connector
	 */
	public Connector getConnector() {
		return _connector;
	}

	/**
	 * @return IProject for the resource adapter.
	 */
	public IProject getConnectorProject() {
		return _connectorProject;
	}

	/**
	 * hasDiscoveryAgent may block, and because the monitor is reentrant, calling it while holding
	 * this object's lock here is allowed.
	 */
	public synchronized IDiscoveryAgent getDiscoveryAgent() {
		if (hasDiscoveryAgent()) {
			return _discoveryAgent;
		} else {
			return null;
		}
	}

	/**
	 * Loads only names that the interaction spec scan or addInteractionSpec recorded. Any other
	 * name gives null.
	 */
	public Class getInteractionSpecClass(String interactionSpec) {
		LogFacility.TrcEntry();
		try {
			try {
				initializeInteractionSpecs();
			} catch (ImportException e1) {
				LogFacility.logErrorMessage(e1.getEclipseStatus());
				LogFacility.TrcExit();
				return null;
			}
			if (_interactionSpecNames.contains(interactionSpec)) {
				LogFacility.TrcExit();
				return loadClass(interactionSpec);
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Returns a copy of the names, or null for adapters that are not outbound or when the scan
	 * fails.
	 */
	public String[] getInteractionSpecNames() {
		LogFacility.TrcEntry();
		try {
			if (_isOutboundResourceAdapter) {
				if (_interactionSpecNames != null) {
					try {
						initializeInteractionSpecs();
					} catch (ImportException e) {
						LogFacility.logErrorMessage(e.getEclipseStatus());
						LogFacility.TrcExit();
						return null;
					}
					LogFacility.TrcExit();
					return (String[]) _interactionSpecNames.toArray(new String[0]);
				}
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Runs the scan, then the customization hook, then returns a clone of the stored group, or
	 * null when the name is unknown.
	 */
	public IPropertyGroup getInteractionSpecProperties(String interactionSpec) {
		LogFacility.TrcEntry();
		try {
			try {
				initializeInteractionSpecs();
			} catch (ImportException e1) {
				LogFacility.logErrorMessage(e1.getEclipseStatus());
				LogFacility.TrcExit();
				return null;
			}
			ResourceAdapterCustomization customization = ResourceAdapterCustomization
					.getResourceAdapterCustomization();
			customization.customizeResourceAdapterDescriptor(this);
			IPropertyGroup propertyGroup = (IPropertyGroup) _interactionSpecProperties
					.get(interactionSpec);
			if (propertyGroup != null) {
				try {
					return (IPropertyGroup) propertyGroup.clone();
				} catch (CloneNotSupportedException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					LogFacility.TrcExit();
					return null;
				}
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	public IType getInteractionSpecType(String interactionSpec) {
		LogFacility.TrcEntry();
		try {
			try {
				initializeInteractionSpecs();
			} catch (ImportException e) {
				LogFacility.logErrorMessage(e.getEclipseStatus());
				LogFacility.TrcExit();
				return null;
			}
			if (_interactionSpecNames.contains(interactionSpec)) {
				LogFacility.TrcExit();
				return getJavaType(interactionSpec);
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Wraps the connector project as a Java project and searches its build path for the fully
	 * qualified name. findType gives null when nothing matches. A null name, or a Java model
	 * failure, also gives null.
	 */
	private IType getJavaType(String typeName) {
		LogFacility.TrcEntry();
		try {
			if (typeName != null) {
				try {
					IJavaProject javaProject = JavaCore.create(_connectorProject);
					LogFacility.TrcExit();
					return javaProject.findType(typeName);
				} catch (JavaModelException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					LogFacility.TrcExit();
					return null;
				}
			} else {
				LogFacility.TrcExit();
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * The name must be listed among the factories read from the descriptor or added later.
	 * Otherwise the result is null.
	 */
	public Class getManagedConnectionFactoryClass(String managedConnectionFactory) {
		LogFacility.TrcEntry();
		try {
			try {
				initializeManagedConnectionFactories();
			} catch (ImportException e1) {
				LogFacility.logErrorMessage(e1.getEclipseStatus());
				LogFacility.TrcExit();
				return null;
			}
			if (_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
				LogFacility.TrcExit();
				return loadClass(managedConnectionFactory);
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * @return All the managed connection factories for the resource adapter.
	 */

	public String[] getManagedConnectionFactoryNames() {
		LogFacility.TrcEntry();
		try {
			if (_isOutboundResourceAdapter) {
				if (_managedConnectionFactoryNames != null) {
					try {
						initializeManagedConnectionFactories();
					} catch (ImportException e) {
						LogFacility.logErrorMessage(e.getEclipseStatus());
						LogFacility.TrcExit();
						return null;
					}
					LogFacility.TrcExit();
					return (String[]) _managedConnectionFactoryNames.toArray(new String[0]);
				}
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * @param managedConnectionFactory
	 * 
	 * @return The properties for the given managed connection factory name
	 */

	public IPropertyGroup getManagedConnectionFactoryProperties(String managedConnectionFactory) {
		LogFacility.TrcEntry();
		try {
			try {
				initializeManagedConnectionFactories();
			} catch (ImportException e1) {
				LogFacility.logErrorMessage(e1.getEclipseStatus());
				LogFacility.TrcExit();
				return null;
			}
			ResourceAdapterCustomization customization = ResourceAdapterCustomization
					.getResourceAdapterCustomization();
			customization.customizeResourceAdapterDescriptor(this);
			IPropertyGroup propertyGroup = (IPropertyGroup) _managedConnectionFactoryProperties
					.get(managedConnectionFactory);
			if (propertyGroup != null) {
				try {
					return (IPropertyGroup) propertyGroup.clone();
				} catch (CloneNotSupportedException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					LogFacility.TrcExit();
					return null;
				}
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * @param managedConnectionFactory
	 * 
	 * @return The managed connection factory type for the given fully qualified managed connection factory name
	 */
	public IType getManagedConnectionFactoryType(String managedConnectionFactory) {
		LogFacility.TrcEntry();
		try {
			try {
				initializeManagedConnectionFactories();
			} catch (ImportException e1) {
				LogFacility.logErrorMessage(e1.getEclipseStatus());
				LogFacility.TrcExit();
				return null;
			}
			if (_managedConnectionFactoryNames.contains(managedConnectionFactory)) {
				LogFacility.TrcExit();
				return getJavaType(managedConnectionFactory);
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Returns null for adapters that are not inbound. Unlike getAdminObjects, it also returns null
	 * when loading fails. Otherwise the customization hook runs and a new array of the shared
	 * descriptors is returned.
	 */
	public IMessageListenerDescriptor[] getMessageListeners() {
		LogFacility.TrcEntry();
		try {
			if (_isInboundResourceAdapter) {
				if (_messageListeners != null) {
					try {
						initializeMessageListeners();
					} catch (ImportException e) {
						LogFacility.logErrorMessage(e.getEclipseStatus());
						LogFacility.TrcExit();
						return null;
					}
					ResourceAdapterCustomization customization = ResourceAdapterCustomization
							.getResourceAdapterCustomization();
					customization.customizeResourceAdapterDescriptor(this);
					LogFacility.TrcExit();
					return (IMessageListenerDescriptor[]) _messageListeners
							.toArray(new IMessageListenerDescriptor[0]);
				}
			}
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Only version ID 15 connectors set the bean name, so for any other version this stays null. A
	 * load failure is logged and the current value, possibly null, is returned.
	 */
	public String getResouceAdapterBeanName() {
		LogFacility.TrcEntry();
		try {
			initializeResourceAdapterBean();
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
		return _resourceAdapterBeanName;
	}

	/**
	 * Loads the bean on first use, runs the customization hook, and returns a clone, so callers
	 * cannot change the stored group. It returns null when the bean has no properties, for example
	 * on version ID 10, or when any step fails.
	 */
	public IPropertyGroup getResourceAdapterBeanProperties() {
		LogFacility.TrcEntry();
		try {
			initializeResourceAdapterBean();
			if (_resourceAdapterBeanProperties != null) {
				ResourceAdapterCustomization customization = ResourceAdapterCustomization
						.getResourceAdapterCustomization();
				customization.customizeResourceAdapterDescriptor(this);
				IPropertyGroup beanProperties = (IPropertyGroup) _resourceAdapterBeanProperties
						.clone();
				if (beanProperties != null) {
					LogFacility.TrcExit();
					return (IPropertyGroup) beanProperties.clone();
				}
				LogFacility.TrcExit();
				return null;
			}
			LogFacility.TrcExit();
			return null;
		} catch (CloneNotSupportedException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * Returns the specification version of the resource adapter
	 * 
	 * 
	 */
	public int getSpecVersion() {
		// Read from the connector model on every call, not cached.
		return _connector.getVersionID();
	}

	/**
	 * Collects the import configurations that apply to this adapter. The customization supplies
	 * configuration elements for this descriptor, and each element's ImportConfiguration children
	 * name an importKind and an outputKind. Each distinct trimmed pair is looked up once in the
	 * import registry, and the matches are gathered. A child with a missing attribute fails on
	 * trim, is logged, and is skipped without stopping the others. The result is null, not an
	 * empty array, when nothing matches.
	 */
	public IImportConfiguration[] getSupportedDataImportConfigurations() {
		LogFacility.TrcEntry();
		try {
			ResourceAdapterCustomization customization = ResourceAdapterCustomization
					.getResourceAdapterCustomization();
			customization.customizeResourceAdapterDescriptor(this);
			List resourceAdapterDescriptors = customization.getResourceAdapterCustomization(this);
			ArrayList				list = new ArrayList();
			IImportConfiguration[]	allDataImportConfigurations = null;
			IImportRegistry			importRegistry = ImportRegistry.getRegistry();
			ArrayList				duplicatesFilter = new ArrayList();

			 Iterator it = resourceAdapterDescriptors.iterator();
        	 while (it.hasNext()) {
				try {
					IConfigurationElement			resourceAdapterDescriptor = (IConfigurationElement)it.next();
					IConfigurationElement[]			importConfigurationElements = resourceAdapterDescriptor.getChildren("ImportConfiguration");
					for (int i = 0; i < importConfigurationElements.length; ++i) {
						try {
							IConfigurationElement	importConfiguration = importConfigurationElements[i];
							String					importKind = importConfiguration.getAttribute("importKind").trim();
							QName					importKindQName = QnameHelper.createQName(importKind);
							String					outputKind = importConfiguration.getAttribute("outputKind").trim();
							QName					outputKindQName = QnameHelper.createQName(outputKind);
							// The key is the two trimmed strings joined together. Example: two
							// children both with importKind "a" and outputKind "b" give key "ab"
							// twice, so only the first is looked up.
							if (duplicatesFilter.contains(new StringBuffer(importKind).append(outputKind).toString())) {
								continue;
							}
							duplicatesFilter.add(new StringBuffer(importKind).append(outputKind).toString());
							try {
								IImportConfiguration[] dataImportConfigurations = importRegistry.getImportConfigurationsByKind(importKindQName, outputKindQName);
							
								if (dataImportConfigurations != null) {
									list.addAll(Arrays.asList(dataImportConfigurations));
								}
							} catch (ImportException ie) {
								LogFacility.logErrorMessage(ie.getEclipseStatus());
							}							
						} catch (RuntimeException e) {
							LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
						}
					}
				} catch (RuntimeException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
			}
			// The array is created at exactly the list size, so toArray fills it in place.
			if (list.size() > 0) {
				allDataImportConfigurations = new IImportConfiguration[list.size()];
				LogFacility.TrcExit();
				return (IImportConfiguration[]) list.toArray(allDataImportConfigurations);
			}
		}		
		catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	
		LogFacility.TrcExit();
		return null;
	}

	/**
	 * While any thread is registered as waiting, an unregistered caller waits on this object with
	 * no timeout, and checks again each time it wakes. A registered caller leaves the loop at
	 * once. When the list is empty, no one waits. An interrupt is logged and the loop continues,
	 * so only an empty list or being registered ends the wait.
	 */
	public synchronized boolean hasDiscoveryAgent() {
		LogFacility.TrcEntry();
		try {
			//1. IF WE ARE NOT WAITING FOR ANYBODY, return our discovery agent
			while (!waitingListeners.isEmpty()) {
				//   IF WE ARE NOT ONE OF THE WAITING THREADS, WAIT AND SEE WHAT HAPPENS
				//   IF WE ARE ONE OF THE WAITING THREADS, RETURN OUR DISCOVERY AGENT
				if (!waitingListeners.contains(Thread.currentThread())) {
					try {
						this.wait(0);
					} catch (InterruptedException e) {
						LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					}
				} else {
					break;
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
		return _hasDiscoveryAgent;
	}

	/**
	 * @throws ImportException
	 */
	private void initializeAdminObjects() throws ImportException {
		LogFacility.TrcEntry();
		try {
			if ((_isAdminObjectInitialized == false) && (_isInboundResourceAdapter)) {
				initializeClassLoader();
				List adminObjects = _connector.getResourceAdapter().getAdminObjects();
				if (adminObjects != null) {
					Iterator iter = adminObjects.iterator();
					while (iter.hasNext()) {
						try {
							AdminObject adminObj = (AdminObject) iter.next();
							String adminObjInterface = adminObj.getAdminObjectInterface();
							String adminObjClass = adminObj.getAdminObjectClass();
							IPropertyGroup adminObjectProperties = ConnectorProjectHelper
									.createPropertyGroupFromConfigElements(adminObjClass, adminObj
											.getConfigProperties(), loader);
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
				_isAdminObjectInitialized = true;
			}
			LogFacility.TrcExit();
			return;
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @throws ImportException
	 */
	private void initializeClassLoader() throws ImportException {
		LogFacility.TrcEntry();
		if (!_isClassLoaderInitialized) {
			try {
				URL[] projectURLs = ConnectorProjectHelper.getURLsFromProject(_connectorProject);
				loader = new InMemoryClassLoader(projectURLs);
				_isClassLoaderInitialized = true;
			} catch (CoreException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				LogFacility.TrcExit();
				throw new ImportException(e.getLocalizedMessage(), e);
			} catch (MalformedURLException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				LogFacility.TrcExit();
				throw new ImportException(e.getLocalizedMessage(), e);
			} catch (RuntimeException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				LogFacility.TrcExit();
				throw new ImportException(e.getLocalizedMessage(), e);
			}
		}
		LogFacility.TrcExit();
	}

	/**
	 * @throws ImportException
	 */
	private void initializeConnectionSpecs() throws ImportException {
		LogFacility.TrcEntry();
		try {
			if (!_isConnectionSpecInitialized && _isOutboundResourceAdapter) {
				initializeClassLoader();
				Class[] connectionSpecs = ConnectorProjectHelper.findConnectionSpecs(
						_connectorProject, loader);
				if (connectionSpecs != null) {
					for (int i = 0; i < connectionSpecs.length; i++) {
						try {
							String connectionSpecName = connectionSpecs[i].getName();
							JavaBeanPropertyGroup connectionSpecPropertyGroup = new JavaBeanPropertyGroup(
									connectionSpecs[i], connectionSpecs[i].getName());
							_connectionSpecProperties.put(connectionSpecName,
									connectionSpecPropertyGroup);
							if (!_connectionSpecNames.contains(connectionSpecName)) {
								_connectionSpecNames.add(connectionSpecName);
							}
						} catch (CoreException e) {
							throw new ImportException(e.getStatus());
						}
					}
				}
				_isConnectionSpecInitialized = true;
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * @throws ImportException
	 */
	private void initializeInteractionSpecs() throws ImportException {
		LogFacility.TrcEntry();
		try {
			if (!_isInteractionSpecInitialized && _isOutboundResourceAdapter) {
				initializeClassLoader();
				Class[] interactionSpecs = ConnectorProjectHelper.findInteractionSpecs(
						_connectorProject, loader);
				if (interactionSpecs != null) {
					for (int i = 0; i < interactionSpecs.length; i++) {
						try {
							String interactionSpecName = interactionSpecs[i].getName();
							JavaBeanPropertyGroup interactionSpecPropertyGroup = new JavaBeanPropertyGroup(
									interactionSpecs[i], interactionSpecs[i].getName());
							_interactionSpecProperties.put(interactionSpecName,
									interactionSpecPropertyGroup);
							if (!_interactionSpecNames.contains(interactionSpecName)) {
								_interactionSpecNames.add(interactionSpecName);
							}
						} catch (CoreException e) {
							throw new ImportException(e.getStatus());
						}
					}
				}
				_isInteractionSpecInitialized = true;
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * @throws ImportException
	 */
	private void initializeManagedConnectionFactories() throws ImportException {
		LogFacility.TrcEntry();
		try {
			if ((_isMCFInitialized == false) && (_isOutboundResourceAdapter)) {
				initializeClassLoader();
				if (10 == getSpecVersion()) {
					String mcf = _connector.getResourceAdapter()
							.getManagedConnectionFactoryClass();
					IPropertyGroup mcfProperties = ConnectorProjectHelper
							.createPropertyGroupFromConfigElements(mcf, _connector
									.getResourceAdapter().getConfigProperties(), loader);
					_managedConnectionFactoryProperties.put(mcf, mcfProperties);
					if (!_managedConnectionFactoryNames.contains(mcf)) {
						_managedConnectionFactoryNames.add(mcf);
					}
				} else if (15 == getSpecVersion()) {
					OutboundResourceAdapter outboundAdapter = _connector.getResourceAdapter()
							.getOutboundResourceAdapter();
					if (outboundAdapter != null) {
						List connectionDefinitions = outboundAdapter.getConnectionDefinitions();
						if (connectionDefinitions != null) {
							Iterator iter = connectionDefinitions.iterator();
							while (iter.hasNext()) {
								ConnectionDefinition def = (ConnectionDefinition) iter.next();
								String mcf = def.getManagedConnectionFactoryClass();
								IPropertyGroup mcfProperties = ConnectorProjectHelper
										.createPropertyGroupFromConfigElements(mcf, def
												.getConfigProperties(), loader);
								_managedConnectionFactoryProperties.put(mcf, mcfProperties);
								if (!_managedConnectionFactoryNames.contains(mcf)) {
									_managedConnectionFactoryNames.add(mcf);
								}
							}
						}
					}
				}
				_isMCFInitialized = true;
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * @throws ImportException
	 */
	private void initializeMessageListeners() throws ImportException {
		LogFacility.TrcEntry();
		try {
			if ((_isMessageListenerInitialized == false) && (_isInboundResourceAdapter)) {
				initializeClassLoader();
				InboundResourceAdapter inboundAdapter = _connector.getResourceAdapter()
						.getInboundResourceAdapter();
				if (inboundAdapter != null) {
					List messageListeners = inboundAdapter.getMessageAdapter()
							.getMessageListeners();
					if (messageListeners != null) {
						Iterator iter = messageListeners.iterator();
						while (iter.hasNext()) {
							MessageListenerDescriptorImpl messageListenerDescriptor = new MessageListenerDescriptorImpl();
							MessageListener listener = (MessageListener) iter.next();
							//add message listener type
							String listenerType = listener.getMessageListenerType();
							messageListenerDescriptor.setMessageListenerType(listenerType);
							//add activation spec properties
							ActivationSpec activationSpec = listener.getActivationSpec();
							if (activationSpec != null) {
								String activationSpecName = activationSpec.getActivationSpecClass();
								messageListenerDescriptor.setActivationSpecName(activationSpecName);
								Class activationSpecClass = null;
								try {
									activationSpecClass = loader.loadClass(activationSpecName);
									JavaBeanPropertyGroup activationSpecProperties = new JavaBeanPropertyGroup(
											activationSpecClass, activationSpecName);
									//set required flag...
									List requiredProperties = activationSpec
											.getRequiredConfigProperties();
									Iterator rpIter = requiredProperties.iterator();
									while (rpIter.hasNext()) {
										RequiredConfigPropertyType requiredProperty = (RequiredConfigPropertyType) rpIter
												.next();
										// Required properties are matched by name. Names with no
										// matching bean property, and descriptors of other kinds,
										// are left unmarked.
										IPropertyDescriptor property = activationSpecProperties
												.getProperty(requiredProperty.getName());
										if (property != null
												&& property instanceof JavaBeanPropertyDescriptor) {
											((JavaBeanPropertyDescriptor) property).setRequired(true);
										}
									}
									messageListenerDescriptor
											.setActivationSpecProperties(activationSpecProperties);
								} catch (ClassNotFoundException x) {
									// A missing activation spec class aborts the whole load as an
									// ImportException, so the flag stays false.
									throw new ImportException(x.getLocalizedMessage(), x);
								} catch (CoreException e) {
									throw new ImportException(e.getStatus());
								}
							}
							_messageListeners.add(messageListenerDescriptor);
						}
					}
					_isMessageListenerInitialized = true;
				}
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * Applies only to version ID 15 connectors. It takes the resource adapter class name and
	 * builds its property group from the adapter-level config properties through the project
	 * loader. Before the flag is set, the name is assigned even if building the properties then
	 * fails.
	 */
	private void initializeResourceAdapterBean() throws ImportException {
		LogFacility.TrcEntry();
		try {
			if ((_isRABeanInitialized == false) && (15 == getSpecVersion())) {
				initializeClassLoader();
				_resourceAdapterBeanName = _connector.getResourceAdapter().getResourceAdapterClass();

				IPropertyGroup raBeanProperties = ConnectorProjectHelper
						.createPropertyGroupFromConfigElements(_resourceAdapterBeanName, _connector
								.getResourceAdapter().getConfigProperties(), loader);
				this.setResourceAdapterBeanProperties(raBeanProperties);
				_isRABeanInitialized = true;
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * Returns null for a null name, for a loader that is not built yet, or for a class the loader
	 * cannot find. A missing class is also logged.
	 */
	private Class loadClass(String className) {
		LogFacility.TrcEntry();
		try {
			try {
				if (loader != null) {
					if (className != null) {
						Class clazz = loader.loadClass(className);
						LogFacility.TrcExit();
						return clazz;
					} else {
						LogFacility.TrcExit();
						return null;
					}
				} else {
					LogFacility.TrcExit();
					return null;
				}
			} catch (ClassNotFoundException e) {
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				LogFacility.TrcExit();
				return null;
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			return null;
		}
	}

	/**
	 * @throws ImportException
	 */
	public void refreshClassLoader() throws ImportException {
		LogFacility.TrcEntry();
		try {
			_isClassLoaderInitialized = false;
			initializeClassLoader();
			if (_isInteractionSpecInitialized == true) {
				_isInteractionSpecInitialized = false;
			}
			if (_isConnectionSpecInitialized == true) {
				_isConnectionSpecInitialized = false;
			}
			if (_isMCFInitialized == true) {
				_isMCFInitialized = false;
			}
			if (_isRABeanInitialized == true) {
				_isRABeanInitialized = false;
			}
			if (_isAdminObjectInitialized == true) {
				_isAdminObjectInitialized = false;
				_adminObjects.clear();
			}
			if (_isMessageListenerInitialized == true) {
				_isMessageListenerInitialized = false;
				_messageListeners.clear();
			}
		} catch (ImportException e) {
			LogFacility.logErrorMessage(e.getEclipseStatus());
			LogFacility.TrcExit();
			throw e;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			LogFacility.TrcExit();
			throw new ImportException(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * The scan runs first so that a later lazy scan cannot bring the removed name back. If the
	 * scan fails, the failure is logged and the removal still happens. Removing an unknown name
	 * changes nothing.
	 */
	public void removeConnectionSpec(String specName) {
		LogFacility.TrcEntry();
		try {
			if (_isOutboundResourceAdapter) {
				try {
					this.initializeConnectionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
				}
				_connectionSpecNames.remove(specName);
				_connectionSpecProperties.remove(specName);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * Same as removeConnectionSpec, applied to interaction specs. A refreshClassLoader and rescan
	 * brings the name back if the class is still found.
	 */
	public void removeInteractionSpec(String specName) {
		LogFacility.TrcEntry();
		try {
			if (_isOutboundResourceAdapter) {
				try {
					this.initializeInteractionSpecs();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
				}
				_interactionSpecProperties.remove(specName);
				_interactionSpecNames.remove(specName);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * Handles a resource removed from this connector project. Example: a deleted file MySpec.java
	 * in package com.x of a source folder maps to the type com.x.MySpec. An interaction spec with
	 * that name is removed first, otherwise a connection spec with that name. Resources outside
	 * the build path give no compilation unit and are ignored.
	 */
	public void removeJavaElement(IResource removedResource) {
		LogFacility.TrcEntry();
		try {
			if (removedResource != null && removedResource.getProject().equals(_connectorProject)) {
				IJavaProject javaProject = JavaCore.create(_connectorProject);
				// The file is gone, so its type is named from handles: the compilation unit that its
				// place on the build path gives, and the type named after the file.
				IJavaElement element = JavaCore.create(removedResource, javaProject);
				if (element != null && element.getElementType() == IJavaElement.COMPILATION_UNIT) {
					String typeName = ((ICompilationUnit) element).getType(
							removedResource.getFullPath().removeFileExtension().lastSegment()).getFullyQualifiedName();
					if (_interactionSpecNames.contains(typeName)) {
						this.removeInteractionSpec(typeName);
					} else if (_connectionSpecNames.contains(typeName)) {
						this.removeConnectionSpec(typeName);
					}
				}
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * @param factoryName
	 */
	public void removeManagedConnectionFactory(String factoryName) {
		LogFacility.TrcEntry();
		try {
			if (_isOutboundResourceAdapter) {
				try {
					this.initializeManagedConnectionFactories();
				} catch (ImportException e) {
					LogFacility.logErrorMessage(e.getEclipseStatus());
				}
				_managedConnectionFactoryNames.remove(factoryName);
				_managedConnectionFactoryProperties.remove(factoryName);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		LogFacility.TrcExit();
	}

	/**
	 * @param listener
	 */
	public void removeWaitingListener(Thread listener) {
		waitingListeners.remove(listener);
	}

	/**
	 * @param con
	 */
	private void setConnector(Connector con) {
		_connector = con;
	}

	/**
	 * @param project
	 */
	private void setConnectorProject(IProject project) {
		_connectorProject = project;
	}

	/**
	 * Synchronized with hasDiscoveryAgent, so the agent and its flag change together. Passing null
	 * clears both.
	 */
	public synchronized void setDiscoveryAgent(IDiscoveryAgent newAgent) {
		_discoveryAgent = newAgent;
		if (newAgent != null) {
			_hasDiscoveryAgent = true;
		} else {
			_hasDiscoveryAgent = false;
		}
	}

	/**
	 * @param resourceAdapterBeanProperties
	 */
	public void setResourceAdapterBeanProperties(IPropertyGroup resourceAdapterBeanProperties) {
		_resourceAdapterBeanProperties = resourceAdapterBeanProperties;
	}

}
