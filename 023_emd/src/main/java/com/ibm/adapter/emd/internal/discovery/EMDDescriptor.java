package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.EmdPlugin;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.build.EMDBuildAgent;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;
import com.ibm.adapter.j2ca.spi.util.BundleClassLoader;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;

import commonj.connector.metadata.build.BindingProvider;
import commonj.connector.metadata.build.MetadataBuild;
import commonj.connector.metadata.build.MetadataType;
import commonj.connector.metadata.discovery.AdapterConfiguration;
import commonj.connector.metadata.discovery.MetadataDiscovery;
import commonj.connector.metadata.discovery.MetadataEdit;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;

/**
 * EMD Descriptor class
 */
public class EMDDescriptor {
	static public String EMD_SPEC_VERSION_1_0 = "1.0"; //$NON-NLS-1$
	static public String EMD_SPEC_VERSION_1_1 = "1.1"; //$NON-NLS-1$
	static public String EMD_SPEC_VERSION_1_2 = "1.2"; //$NON-NLS-1$	
	static public String EMD_SPEC_VERSION_1_3 = "1.3"; //$NON-NLS-1$
	
	/**
	 * This variable contains the latest major/minor version number of EMD Spec defined
	 */
	static public String LATEST_EMD_SPEC_VERSION = EMD_SPEC_VERSION_1_3;	

	/**
	 * The singleton defaultContext provided to all EMD objects unless overridden using setToolContext.
	 */
	final static public EMDToolContext defaultContext = new EMDToolContext(null, null, LogFacility.trace ? Level.FINEST : Level.SEVERE);

	
    /**
     * Mapping of adapter tool vendor name + Adapter Tool Display Name.
     */
    static private Map<String, EMDDescriptor> descriptors = Collections.synchronizedMap(new HashMap<String, EMDDescriptor>());

    /**	An adapter tool vendor can specify any number of additional nodes (adapterConfiguration, discoveryService, 
	      metadataEdit, metadataType ..) in RA deployment descriptor.
		The attribute "name" of such node will be used as a key for this map.
	 */	
	static private Map<String, List<UIOverride>> UIOverrideMap_ = Collections.synchronizedMap(new HashMap<String, List<UIOverride>>());

	/**
	 * Flag which determines if this adapter toolkit has already been initialized. Initialization does not load the given classes
	 * until needed.
	 */
	private boolean inizialized = false;

	/**
	 * Class loader specific to this connector
	 */
	private ClassLoader classLoader = null;

	/**
	 * Either a system defined agent which uses generic JCA APIs, or the UI extension toolkit custom agent.
	 */
	private EMDDiscoveryAgent discoveryAgent = null;

	/**
	 * Either a system defined build agent which uses generic JCA APIs, or the UI extension toolkit custom agent.
	 */	
	private EMDBuildAgent buildAgent = null;
		
    /**
     * Non-static inner class, so an ASI can only be created through an EMDDescriptor instance.
     */
    public class ASI {
	    private String description;
	    private String displayName;
	    private String namespaceURI;
	    private String schemaLocation;
	    
	    /**
	     * @return Returns the description.
	     */
	    public String getDescription() {
	        return description;
	    }
	    /**
	     * @return Returns the displayName.
	     */
	    public String getDisplayName() {
	        return displayName;
	    }
	    /**
	     * @return Returns the namespaceURI.
	     */
	    public String getNamespaceURI() {
	        return namespaceURI;
	    }
	    /**
	     * @return Returns the schemaLocation.
	     */
	    public String getSchemaLocation() {
	        return schemaLocation;
	    }
	    /**
	     * @param description The description to set.
	     */
	    public void setDescription(String description) {
	        this.description = description;
	    }
	    /**
	     * @param displayName The displayName to set.
	     */
	    public void setDisplayName(String displayName) {
	        this.displayName = displayName;
	    }
	    /**
	     * @param namespaceURI The namespaceURI to set.
	     */
	    public void setNamespaceURI(String namespaceURI) {
	        this.namespaceURI = namespaceURI;
	    }
	    /**
	     * @param schemaLocation The schemaLocation to set.
	     */
	    public void setSchemaLocation(String schemaLocation) {
	        this.schemaLocation = schemaLocation;
	    }
	}
    
    /**
     * UIOverride class
     */
    public static class UIOverride {
    	public final static int GROUP_TYPE = 1;
    	public final static int PROPERTY_TYPE = 2;
    	
    	protected String propertyID_ = null;
    	protected String className_ = null;
    	protected int propertyType_ = GROUP_TYPE;
    	
    	protected Object instanceObject_ = null;
    	protected IResourceAdapterDescriptor raDesc_ = null;
        
    	private UIOverride(){}
    	/**
    	 * @param propertyID
    	 * @param propertyType
    	 * @param className
    	 * @param raDesc
    	 */
    	public UIOverride(String propertyID, int propertyType, String className, IResourceAdapterDescriptor raDesc){
    		this();
    		this.propertyID_ = propertyID;
    		this.propertyType_ = propertyType;
    		this.className_ = className;
    		this.raDesc_ = raDesc;
    	}
    	
    	/**
    	 * @param propertyID
    	 * @param propertyType
    	 * @param className
    	 * @param raProject
    	 */
    	public UIOverride(String propertyID, int propertyType, String className, IProject raProject){
    		this();
    		this.propertyID_ = propertyID;
    		this.propertyType_ = propertyType;
    		this.className_ = className;
    		// Looks up the descriptor in the registry; the result can be null when no resource
    		// adapter is registered for the project.
    		this.raDesc_ = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(raProject);
    	}
    	
        /**
     	 * @return Returns the propertyID_.
         */
        public String getPropertyID() {
            return this.propertyID_;
        }
        
        /**
         * @return Returns the propertyType_.
         */
        public int getPropertyType() {
            return this.propertyType_;
        }    	
        
        /**
         * @return Returns the className_.
         */
        public String getClassName() {
            return this.className_;
        }     
        
        /**
         * @return Returns the instanceObject_.
         */
        public Object getInstanceObject() {
            return this.instanceObject_;
        } 
        
        /**
         * @param instanceObject The instanceObject to set.
         */
        public void setInstanceObject(Object instanceObject) {
            this.instanceObject_ = instanceObject;
        }
        
        /**
         * @return Returns the raDesc_.
         */
        public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
            return this.raDesc_;
        }             
   	
    }
    
	private ArrayList<ASI> asiSchemas = new ArrayList<ASI>();
	private ArrayList<UIOverride> uiOverrides_ = new ArrayList<UIOverride>();
	private IProject connectorProject;
	private String description;
	private MetadataDiscovery discoveryService;    
    private String discoveryServiceClass;
    
    private String displayName;
	private MetadataEdit metadataEdit;
	private String metadataEditClass;

    private AdapterConfiguration adapterConfiguration;    
    private String adapterConfigurationClass;
    
	private String specVersion;
	private String vendorName;
	private String version;
	
	private MetadataBuild metadataBuild;
	private String metadataBuildClass;
	
	private MetadataType metadataType;
	private String metadataTypeClass;
	
	
	private BindingProvider bindingProvider;
	private String bindingProviderClass;
	
	public void addASI(ASI anASI) {
		asiSchemas.add(anASI);
	}

	public void addUIOverride(UIOverride aUIOverride) {
		uiOverrides_.add(aUIOverride);
	}
    /**
     * @return Returns the connectorProject.
     */
    public IProject getConnectorProject() {
        return connectorProject;
    }
    
    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }
    
	/**
     * @return Returns the discovery service instance.
     */
    public MetadataDiscovery getDiscoveryService() {
    	// The first call of any lazy getter loads and instantiates every configured class, not
    	// only the one returned.
    	if(!this.inizialized)
    		this.initialize();
        return discoveryService;
    }
    
    /**
     * @return Returns the discoveryServiceClass.
     */
    public String getDiscoveryServiceClass() {
        return discoveryServiceClass;
    }
    
    /**
     * @return Returns the displayName.
     */
    public String getDisplayName() {
        return displayName;
    }
    
    /**
     * @return Returns the metadata edit instance.
     */
    public MetadataEdit getMetadataEdit() {
    	if(!this.inizialized)
    		this.initialize();    	
		return metadataEdit;
	}
    
    /**
     * @return Returns the metadataEditClass.
     */
    public String getMetadataEditClass() {
        return metadataEditClass;
    }

    /**
     * @return Returns the ASI schemas.
     */
    public ASI[] getSchemas() {
        // Returns a copy as an array, so changes to it do not affect the stored schemas.
        return asiSchemas.toArray(new ASI[0]);
    }
    
    /**
     * @return Returns the UI overrides.
     */
    public List<UIOverride> getUIOverrides() {
        // Returns the live list; callers that change it change this descriptor's overrides.
        return uiOverrides_;
    }    
        
    /**
     * @return Returns the specVersion.
     */
    public String getSpecVersion() {
        return specVersion;
    }
    
    /**
     * @return Returns the vendorName.
     */
    public String getVendorName() {
        return vendorName;
    }
    
    /**
     * @return Returns the version.
     */
    public String getVersion() {
        return version;
    }
    
    /**
     * @param anASI
     */
    public void removeASI(ASI anASI) {
        this.asiSchemas.remove(anASI);
    }
    
    /**
     * @param aUIOverride
     */
    public void removeUIOverride(UIOverride aUIOverride) {
        this.uiOverrides_.remove(aUIOverride);
    }
	
    /**
     * @param connectorProject The connectorProject to set.
     */
    public void setConnectorProject(IProject connectorProject) {
        this.connectorProject = connectorProject;
    }
    
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * @param discoveryService The discovery service to set.
     */
    private void setDiscoveryService(MetadataDiscovery discoveryService) {
        this.discoveryService = discoveryService;
    }
    
    /**
     * @param discoveryServiceClass The discoveryServiceClass to set.
     */
    public void setDiscoveryServiceClass(String discoveryServiceClass) {
        this.discoveryServiceClass = discoveryServiceClass;
    }
    
	/**
     * @param displayName The displayName to set.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    /**
     * @param metadataEdit The metadataEdit to set.
     */
    private void setMetadataEdit(MetadataEdit metadataEdit) {
        this.metadataEdit = metadataEdit;
    }
    
    /**
     * @param metadataEditClass The metadataEditClass to set.
     */
    public void setMetadataEditClass(String metadataEditClass) {
        this.metadataEditClass = metadataEditClass;
    }
    
	/**
     * @param specVersion The specVersion to set.
     */
    public void setSpecVersion(String specVersion) {
        this.specVersion = specVersion;
    }
	
    /**
     * @param vendorName The vendorName to set.
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
    
    /**
     * @param version The version to set.
     */
    public void setVersion(String version) {
        this.version = version;
    }
	
	public static Map<String, EMDDescriptor> getDescriptors() {
		return descriptors;
	}

	public static Map<String, List<UIOverride>> getAllUIOverrides() {
		return UIOverrideMap_;
	}	

	/**
	 * Initialize this descriptor. First collects the class loader, and then instantiates the configured
	 * discovery, edit, build, type, adapter configuration and binding provider classes.
	 */
	private void initialize() {
		
		
		if(LogFacility.trace)
			LogFacility.TrcEntry();		
		// The class loader is resolved before any class is loaded; every load below depends on it,
		// and a null connector project ends the whole initialization through the catch-all
		// handlers.
		try {
			// Keep the classloader of this connector.
			IResourceAdapterRegistry raRegistry = 
				RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
			IResourceAdapterDescriptor raDesc = 
				raRegistry.getResourceAdapterForProject(this.getConnectorProject());
			if(raDesc != null){
				this.classLoader = raDesc.getClassLoader();
			}
			else {
				// Build a class loader from the classpath of the project
				URL[]  classpathURLs = ConnectorProjectHelper.getURLsFromProject(this.getConnectorProject());
				this.classLoader = new BundleClassLoader(EmdPlugin.getDefault().getBundle(), classpathURLs);
			}//end if-else
			
			if(this.getDiscoveryServiceClass() != null)
				{
				Class metadataDiscoveryClass = null;
				try {
					metadataDiscoveryClass = this.classLoader.loadClass(this.getDiscoveryServiceClass());
					
				} catch (Throwable e) {
					LogFacility.logErrorMessage(       
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_METADATADISC_CLASS,
							                            this.getDiscoveryServiceClass(),this.getConnectorProject().getName()),
							                            e);                
				}
				
				// A class that fails to load is only logged in the catch above; the null check
				// turns that into a BaseException, which skips every later class in this method.
				if (metadataDiscoveryClass == null) {
					throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_NO_METADATAIMPL,this.getConnectorProject().getName()), null);
				}
				try {
					// Instantiation failures are logged and not rethrown, so the discovery service
					// stays null but loading continues with the edit class.
					this.discoveryService = ((MetadataDiscovery)metadataDiscoveryClass.newInstance());
					this.discoveryService.setToolContext(EMDDescriptor.defaultContext);
					// This reassigns the field already set two lines above; the setter has no
					// further effect here.
					setDiscoveryService(this.discoveryService);
					
				} catch (Throwable e) {
					LogFacility.logErrorMessage(
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_METADATADISC_CLASS,
									this.getDiscoveryServiceClass(),this.getConnectorProject().getName()),
									                    e);             
				}
			}			
			
			// Unlike the other classes, the edit class is loaded without a null check on its name,
			// so every descriptor is expected to name one.
			Class metadataEditClass = null;
			try {
				metadataEditClass = this.classLoader.loadClass(this.getMetadataEditClass());
				
			} catch (Throwable e) {
				LogFacility.logErrorMessage(       
						NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_METADATAEDIT_CLASS,
						                            this.getMetadataEditClass(),this.getConnectorProject().getName()),
						                            e);                
			}
			
			// Throwing here aborts the build, type, adapter configuration and binding provider
			// loading that follows, leaving those instances null.
			if (metadataEditClass == null) {
				throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_NO_METADATA_EDIT_IMPL,this.getConnectorProject().getName()), null);
			}
			try {
				setMetadataEdit((MetadataEdit) metadataEditClass.newInstance());				
			} catch (Throwable e) {
				LogFacility.logErrorMessage(
						NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_METADATAEDIT_CLASS,
								this.getMetadataEditClass(),this.getConnectorProject().getName()),
								                    e);             
			}
			
			if(this.getMetadataBuildClass() != null)
			{
				Class metadataBuildClassTemp = null;
				try {
					metadataBuildClassTemp = this.classLoader.loadClass(this.getMetadataBuildClass());
				} catch (Throwable e) {
					LogFacility.logErrorMessage(       
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_METADATABUILD_CLASS,
							                            this.getMetadataBuildClass(),this.getConnectorProject().getName()),
							                            e);                
				}
				
				if (metadataBuildClassTemp == null) {
					throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_NO_METADATA_BUILD_IMPL,this.getConnectorProject().getName()), null);
				}
				try {
					this.metadataBuild = ((MetadataBuild)metadataBuildClassTemp.newInstance());
					// Only the discovery service and the build instance receive the shared
					// defaultContext here; the type, adapter configuration and binding provider do
					// not.
					this.metadataBuild.setToolContext(EMDDescriptor.defaultContext);
				} catch (Throwable e) {
					LogFacility.logErrorMessage(
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_METADATABUILD_CLASS,
									this.getMetadataBuildClass(),this.getConnectorProject().getName()),
									                    e);             
				}
			}
			
			if(this.getMetadataTypeClass() != null)
			{
				Class metadataTypeClassTemp = null;
				try {
					metadataTypeClassTemp = this.classLoader.loadClass(this.getMetadataTypeClass());
				} catch (Throwable e) {
					LogFacility.logErrorMessage(       
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_METADATATYPE_CLASS,
							                            this.getMetadataTypeClass(),this.getConnectorProject().getName()),
							                            e);                
				}
				
				if (metadataTypeClassTemp == null) {
					throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_NO_METADATA_TYPE_IMPL,this.getConnectorProject().getName()), null);
				}
				try {
					setMetadataType((MetadataType) metadataTypeClassTemp.newInstance());				
				} catch (Throwable e) {
					LogFacility.logErrorMessage(
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_METADATATYPE_CLASS,
									this.getMetadataTypeClass(),this.getConnectorProject().getName()),
									                    e);             
				}
			}
			

			if(this.getAdapterConfigurationClass() != null)
			{
				Class adapterConfigClassTemp = null;
				try {
					adapterConfigClassTemp = this.classLoader.loadClass(this.getAdapterConfigurationClass());
				} catch (Throwable e) {
					LogFacility.logErrorMessage(       
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_ADAPTERCONFIG_CLASS,
							                            this.getAdapterConfigurationClass(),this.getConnectorProject().getName()),
							                            e);                
				}
				
				if (adapterConfigClassTemp == null) {
					throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_NO_ADAPTER_CONFIG_IMPL,this.getConnectorProject().getName()), null);
				}
				try {
					setAdapterConfiguration((AdapterConfiguration) adapterConfigClassTemp.newInstance());				
				} catch (Throwable e) {
					LogFacility.logErrorMessage(
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_ADAPTERCONFIG_CLASS,
									this.getAdapterConfigurationClass(),this.getConnectorProject().getName()),
									                    e);             
				}
			}

			if(this.getBindingProviderClass() != null)
			{
				Class bindingProviderClass = null;
				try {
					bindingProviderClass = this.classLoader.loadClass(this.getBindingProviderClass());
					
				} catch (Throwable e) {
					LogFacility.logErrorMessage(       
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_BINDINGPROVIDER_CLASS,
							                            this.getBindingProviderClass(),this.getConnectorProject().getName()),
							                            e);                
				}
				
				if (bindingProviderClass == null) {
					throw BaseException.createException(NLS.bind(MessageResource.MSG_ERROR_NO_BINDING_PROVIDER_IMPL,this.getConnectorProject().getName()), null);
				}
				try {
					setBindingProvider((BindingProvider) bindingProviderClass.newInstance());				
				} catch (Throwable e) {
					LogFacility.logErrorMessage(
							NLS.bind(MessageResource.MSG_ERROR_UNABLE_TO_LOAD_BINDINGPROVIDER_CLASS,
									this.getBindingProviderClass(),this.getConnectorProject().getName()),
									                    e);             
				}
			}	
		    
		}catch (BaseException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		catch(RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		catch(Throwable e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
		finally{
			// The flag is set in finally, so a failed or partial initialization is not retried on
			// the next getter call; only reset() makes the descriptor load its classes again.
			this.inizialized = true;
			if(LogFacility.trace)
				LogFacility.TrcExit();			
		}
	}
	
	/**
	 * Disposes the objects tied to this descriptor so that they are loaded again on next use.
	 */
	public void reset(){
		// Clearing the flag makes the next lazy getter call initialize() again and build a fresh
		// class loader and new instances.
		this.inizialized = false;
		this.classLoader = null;
		this.metadataEdit = null;
		this.discoveryService = null;
		this.adapterConfiguration = null;
		this.metadataType = null;
		this.metadataBuild = null;
		this.bindingProvider = null;
	}

	/**
	 * @return the classLoader
	 */
	public ClassLoader getClassLoader() {
		if(!this.inizialized)
    		this.initialize();
		return classLoader;
	}

	/**
	 * @return the discoveryAgent
	 */
	public EMDDiscoveryAgent getDiscoveryAgent() {
		return discoveryAgent;
	}

	/**
	 * @param discoveryAgent the discoveryAgent to set
	 */
	public void setDiscoveryAgent(EMDDiscoveryAgent discoveryAgent) {
		this.discoveryAgent = discoveryAgent;
	}

	/**
	 * @return the buildAgent
	 */
	public EMDBuildAgent getBuildAgent() {
		return buildAgent;
	}

	/**
	 * @param buildAgent the buildAgent to set
	 */
	public void setBuildAgent(EMDBuildAgent buildAgent) {
		this.buildAgent = buildAgent;
	}
	

	
    /**
     * @return Returns the MetadataBuild.
     */
    public MetadataBuild getMetadataBuild() {
    	if(!this.inizialized)
    		this.initialize();    	
        return metadataBuild;
    }
    
    /**
     * @param buildService The MetadataBuild to set.
     */
    public void setMetadataBuild(MetadataBuild buildService) {
        this.metadataBuild = buildService;
    }
    
    /**
     * @return Returns the MetadataType.
     */
    public MetadataType getMetadataType() {
    	if(!this.inizialized)
    		this.initialize();    	
        return metadataType;
    }
    
    /**
     * @param buildType The MetadataType to set.
     */
    public void setMetadataType(MetadataType buildType) {
        this.metadataType = buildType;
    }
    
    /**
     * @return the adapter config class name.
     */
    public String getAdapterConfigurationClass() {
		return adapterConfigurationClass;
	}

    /**
     * @param adapterConfigClass The adapter config's class name.
     */    
	public void setAdapterConfigurationClass(String adapterConfigClass) {
		this.adapterConfigurationClass = adapterConfigClass;
	}
	
    /**
     * @return Returns the AdapterConfiguration Instance
     */
    public AdapterConfiguration getAdapterConfiguration() {
    	if(!this.inizialized)
    		this.initialize();
        return adapterConfiguration;
    }
    
    /**
     * @param adapterConfig The AdapterConfiguration to set.
     */
    public void setAdapterConfiguration(AdapterConfiguration adapterConfig) {
        this.adapterConfiguration = adapterConfig;
    }
    
    /**
     * @return Returns the MetadataBuild class name.
     */
    public String getMetadataBuildClass() {
        return metadataBuildClass;
    }
    
    /**
     * @param buildServiceClass The MetadataBuild class name to set.
     */
    public void setMetadataBuildClass(String buildServiceClass) {
        this.metadataBuildClass = buildServiceClass;
    }
	
    /**
     * @return Returns the MetadataType class name.
     */
    public String getMetadataTypeClass() {
        return metadataTypeClass;
    }
    
    /**
     * @param buildTypeClass The MetadataType class name to set.
     */
    public void setMetadataTypeClass(String buildTypeClass) {
        this.metadataTypeClass = buildTypeClass;
    }    
    
    /**
     * @param bindingProviderClass The bindingProviderClass to set.
     */
    public void setBindingProviderClass(String bindingProviderClass) {
        this.bindingProviderClass = bindingProviderClass;
    }
    
    /**
     * @return Returns the bindingProviderClass.
     */
    public String getBindingProviderClass() {
        return bindingProviderClass;
    } 
    
    /**
     * @return Returns the bindingProvider Instance
     */
    public BindingProvider getBindingProvider() {
    	if(!this.inizialized)
    		this.initialize();        	
        return bindingProvider;
    }
    
    /**
     * @param bindingProvider The bindingProvider to set.
     */
    public void setBindingProvider(BindingProvider bindingProvider) {
        this.bindingProvider = bindingProvider;
    }    
    
    /**
	 * This method is to check if the given version number of an EMD Deployment descriptor corresponds to 
	 * EMD Spec 1.0.
	 * @param emdVersion
	 * @return The result of checking
	 */
	public static boolean isEMDSpecVersion10(String emdVersion){
		// Uses the constant as receiver, so a null argument returns false rather than throwing.
		return EMD_SPEC_VERSION_1_0.equals(emdVersion);
	}
	
	/**
	 * This method is to check if the given version number of an EMD Deployment descriptor corresponds to 
	 * EMD Spec 1.1.
	 * @param emdVersion
	 * @return The result of checking
	 */
	public static boolean isEMDSpecVersion11(String emdVersion){
		return EMD_SPEC_VERSION_1_1.equals(emdVersion);
	}
	
	/**
	 * This method is to check if the given version number of an EMD Deployment descriptor corresponds to 
	 * EMD Spec 1.2.
	 * @param emdVersion
	 * @return The result of checking
	 */
	public static boolean isEMDSpecVersion12(String emdVersion){
		return EMD_SPEC_VERSION_1_2.equals(emdVersion);
	}	
	
	/**
	 * This method is to check if the given version number of an EMD Deployment descriptor corresponds to 
	 * EMD Spec 1.3.
	 * @param emdVersion
	 * @return The result of checking
	 */
	public static boolean isEMDSpecVersion13(String emdVersion){
		return EMD_SPEC_VERSION_1_3.equals(emdVersion);
	}	
	
	/**
	 * This method is to check if the given version number of an EMD Deployment descriptor corresponds to 
	 * EMD Spec 1.1 or later.
	 * @param emdVersion
	 * @return The result of checking
	 */
	public static boolean isEMDSpecVersion11OrLater(String emdVersion){
		// Chains down to the 1.3 check: "1.1", "1.2" or "1.3" give true; null, "1.0" or any other
		// string give false.
		if(isEMDSpecVersion11(emdVersion)||isEMDSpecVersion12OrLater(emdVersion))
			return true;
		else 
			return false;
	}
	
	
	/**
	 * This method is to check if the given version number of an EMD Deployment descriptor corresponds to 
	 * EMD Spec 1.2 or later.
	 * @param emdVersion
	 * @return The result of checking
	 */
	public static boolean isEMDSpecVersion12OrLater(String emdVersion){
		// True only for "1.2" or "1.3"; a newer version string would need another check added to
		// isEMDSpecVersion13OrLater.
		if(isEMDSpecVersion12(emdVersion)||isEMDSpecVersion13OrLater(emdVersion))
			return true;
		else 
			return false;
	}	
	
	/**
	 * This method is to check if the given version number of an EMD Deployment descriptor corresponds to 
	 * EMD Spec 1.3 or later.
	 * @param emdVersion
	 * @return The result of checking
	 */
	public static boolean isEMDSpecVersion13OrLater(String emdVersion){
		// Exact string match, so "1.30" or " 1.3" do not count as 1.3 or later.
		if(isEMDSpecVersion13(emdVersion))
			return true;
		else 
			return false;
	}	
}
