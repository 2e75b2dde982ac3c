package com.ibm.adapter.wbiadapter.writer;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeIterator;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.wbiadapter.discoveryagent.WBIAdapterResultNode;
import com.ibm.adapter.wbiadapter.discoveryagent.WBIPublishingObject;
import com.ibm.adapter.wbiadapter.discoveryagent.WBIPublishingSet;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterLogFacility;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterBindingTypeProperty;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterFolderNameProperty;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterSchemaFormatProperty;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterTargetProjectProperty;
import com.ibm.adapter.wbiadapter.properties.WBIAdapterWritePropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;
import com.ibm.wbit.adapter.handler.util.HandlerUtil;
import com.ibm.wbit.project.nature.WBINatureUtils;
import com.ibm.wbit.ui.logicalview.model.ArtifactElement;
import com.ibm.wbit.ui.logicalview.model.LogicalCategory;
import com.ibm.wbit.wbiadapter.generator.BOConfiguration;
import com.ibm.wbit.wbiadapter.generator.GeneratorConfiguration;
import com.ibm.wbit.wbiadapter.generator.WBIAdapterGenerator;

import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaElement;

/**
 * WBIAdapterWorkspaceResourceWriter
 *
 * A workspace resource writer for the WBI Business Object adapter.
 *
 */
public class WBIAdapterWorkspaceResourceWriter extends BaseResourceWriter {

	public static final String copyright = "Licensed Material - Property of IBM"                   //$NON-NLS-1$
											+ "  5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved. "   //$NON-NLS-1$
											+ "Note to U.S. Government Users "                     //$NON-NLS-1$
											+ "Restricted Rights - Use, duplication or disclosure "             //$NON-NLS-1$
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$


	//The Project that is selected to write artifacts into
	IProject selectedProject = null;

	
    public WBIAdapterWorkspaceResourceWriter() {
		super();
	    setName(QNameHelper.createQName("com/ibm/adapter/wbiadapter", "WBIADAPTER_SERVICE"));
	    setDisplayName(WBIAdapterDiscoveryAgentPlugin.getStringFromPluginProperties("WRW_DISPLAYNAME"));
	    setDescription(WBIAdapterDiscoveryAgentPlugin.getStringFromPluginProperties("WRW_DESCRIPTION"));
	}

    public IResourceWriter newInstance() {
        return new WBIAdapterWorkspaceResourceWriter();
    }


    /**
     * Function that returns the write properties for this
     * workspace resource writer.
     * 
     * @return the write property group for the selected project
     * @throws BaseException
     */
    private IPropertyGroup getWriteProperties() throws BaseException {
		if (WBIAdapterLogFacility.trace) {
			WBIAdapterLogFacility.TrcEntry();
		}
		try {		
			// The write property group is built for the project saved by initializeContext, which
			// may be null if no valid module was selected.
			return new WBIAdapterWritePropertyGroup(this.selectedProject);
		} catch (CoreException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (RuntimeException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (WBIAdapterLogFacility.trace) {
				WBIAdapterLogFacility.TrcExit();
			}
		}
    }

	/**
	 * Override the default implementation in order to retrieve the
	 * module for the selected resource.
	 */
	@Override
	public void initializeContext(Object[] sources) throws BaseException {
		
		super.initializeContext(sources);
		
		// Shared artifact projects are not rejected here, so the selected project may be one; it
		// stays null when the selection does not resolve to a valid module.
		this.selectedProject = getModuleFromContext(sources, false);
	}
	
	
	/**
	 * A project is accepted only if it exists and is a WBI module project; shared artifact module
	 * projects are refused only when checkSharedArtifact is true.
	 */
	private static boolean isModuleValid(boolean checkSharedArtifact, IProject candidateProject) {
		if (candidateProject != null && candidateProject.exists()) {
			if (WBINatureUtils.isWBIModuleProject(candidateProject)) {
				if (checkSharedArtifact && WBINatureUtils.isSharedArtifactModuleProject(candidateProject)) {
					return false;
				}
				else {
					// this is a valid WBI Module Project
					return true;
				}
			}
			else {
				// not a WBI Module Project...
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns the WBI Module Project from context sources
	 * 
	 * @param sources the context sources (i.e Object[])
	 * @param checkSharedArtifact true to reject shared artifact projects
	 * @return the selected IProject object or null if one not found or does not exist
	 */
	public static IProject getModuleFromContext(Object[] sources, boolean checkSharedArtifact) {

		IProject moduleProject = null;
		
		// Only the first context source is looked at; a null or empty array gives a null module.
		if (sources != null && sources.length >= 1) {
			Object source = getObjectFromContext(sources[0]);
			IProject candidateProject = getProjectFromObject(source);
			if (isModuleValid(checkSharedArtifact, candidateProject)) {
				moduleProject = candidateProject;
			}
		}

		return moduleProject;
	}
	
	/**
	 * Returns an object associated with some sources.
	 * 
	 * @param candidateObject the sources object passed to us
	 * 
	 * @return the object associated with the sources
	 */
	private static Object getObjectFromContext(Object candidateObject) {
		Object returnObject = candidateObject;

		// Logical view and Java model selections are first mapped to a workspace project or
		// resource so that getProjectFromObject can find the project.
		if (candidateObject instanceof LogicalCategory) {
			returnObject = ((LogicalCategory) candidateObject).getParentProject();
		} else if (candidateObject instanceof ArtifactElement) {
			returnObject = ((ArtifactElement) candidateObject)
					.getPrimaryFile().getProject();
		}
		else if (candidateObject instanceof IJavaElement) {
			returnObject = ((IJavaElement) candidateObject).getResource();
		}
		
		return returnObject;
	}
	
	/**
	 * Returns the project that contains the specified Object.
	 * 
	 * @param candidateObject the Object that may contain a project
	 * 
	 * @return the IProject of the specified Object or null if the
	 *         Object is not part of a project
	 */
	private static IProject getProjectFromObject(Object candidateObject) {
		if (candidateObject instanceof IProject) {
			return (IProject) candidateObject;
		}
		else if (candidateObject instanceof IFolder) {
			return ((IFolder) candidateObject).getProject();
		}
		else if (candidateObject instanceof IResource) {
			// For a plain file, the project is found through its parent, which is either the
			// project itself or a folder.
			IContainer parent = ((IResource) candidateObject).getParent();
			if (parent instanceof IProject) {
				return (IProject) parent;
			}
			else if (parent instanceof IFolder) {
				return ((IFolder) parent).getProject();
			}
		}
		return null;
	}

    /**
	 * Function that actually does the work to write WBI Business Objects
	 * into the workspace.
	 * 
	 * @param env the current runtime environment data
	 * @param publishingSet the publishing set to write
	 * 
	 * @return always null
	 */
	public URI writeToWorkspace(IEnvironment env,
							  	 IPublishingSet publishingSet) throws BaseException {
		
		// Trace method entry
		if (WBIAdapterLogFacility.trace) {
			WBIAdapterLogFacility.TrcEntry();
		}

        /**
         * Get the properties that were initialized for the
         * publishingSet
         */
		IPropertyGroup publishingSetProperties = publishingSet.createPublishingProperties();

		// Only the first publishing object is read for import data; any later entries in the set
		// are ignored, and an empty array fails here before the try block, so it is not logged by
		// the RuntimeException handler below.
		IResultNode importData = ((WBIPublishingObject)publishingSet.getPublishingObjects()[0]).getImportData();

		
		try {
			
    		// Verify that the environment has been set
    		if (env == null) {
    			throw BaseException.createException(
    				WBIAdapterDiscoveryAgentPlugin.getString("ENVIRONMENT_NOT_INITIALIZED"), //$NON-NLS-1$
    				null);
    		}
    		
    		// Validate the import result
    		if (importData == null) {
    			throw BaseException.createException(
    				WBIAdapterDiscoveryAgentPlugin.getString("INVALID_IMPORT_RESULT"), //$NON-NLS-1$
    				null);
    		}
    				
    		// Verify that write properties are valid
    		if (publishingSetProperties == null) {
    			throw BaseException.createException(
    				WBIAdapterDiscoveryAgentPlugin.getString("WRITE_PROPERTIES_NOT_INITIALIZED"), //$NON-NLS-1$
    				null);
    		}
    
    		// Verify that the write properties are an instance of WBIAdapterWritePropertyGroup
    		if (!(publishingSetProperties instanceof WBIAdapterWritePropertyGroup)) {
    			throw BaseException.createException(
    				WBIAdapterDiscoveryAgentPlugin.getString("INVALID_WRITE_PROPERTIES"), //$NON-NLS-1$
    				null);
    		}
    			    			
    		// Retrieve the schema format 
            WBIAdapterSchemaFormatProperty schemaFormatProperty = (WBIAdapterSchemaFormatProperty) publishingSetProperties.getProperty("SCHEMA_FORMAT_NAME"); //$NON-NLS-1$
   			WBIAdapterBindingTypeProperty bindingTypeProperty = (WBIAdapterBindingTypeProperty) publishingSetProperties.getProperty("MESSAGING_ENGINE_NAME"); //$NON-NLS-1$

            // Retrieve target project 
            WBIAdapterTargetProjectProperty targetProjectProperty = (WBIAdapterTargetProjectProperty) publishingSetProperties.getProperty(WBIModuleProjectProperty.MODULE_PROPERTY_NAME);
            WBIAdapterFolderNameProperty folderName = (WBIAdapterFolderNameProperty) publishingSetProperties.getProperty(ProjectRelativeFolderProperty.FOLDER_PROP_NAME);

            // Convert value and get a handle to the selected project...
            String schemaFormat = schemaFormatProperty.getValueAsString();
			String messaging_engine_name = bindingTypeProperty.getValueAsString();
            IProject selectedProject = targetProjectProperty.getModule();

            // An empty folder name stands for the project root; it is replaced only when the
            // property is set and holds a non-null value.
            String selectedFolderName = ""; //$NON-NLS-1$
            if (folderName.isSet() && folderName.getValueAsString()!=null)
            	selectedFolderName = folderName.getValueAsString();

            // Determine the output directory from the project location
            String outputDir = null;
            // Any failure here, including a null project or a project with no local location, is
            // reported as CANNOT_FIND_PROJECT.
            try {
                outputDir = selectedProject.getLocation().toOSString();
            } catch(Exception e) {
                throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("CANNOT_FIND_PROJECT"), e); //$NON-NLS-1$
            }
            
            // Extract GeneratorConfiguration object and IResultNode[] nodes from importData
            GeneratorConfiguration gc = null;
            IResultNode[] nodes = null;

            IResultNodeResponse children = null;
            try {
   				// A failure to read the children is logged here and then rethrown unchanged,
   				// because BaseException is not caught by the outer RuntimeException handler.
   				children = importData.getChildren(null, env);
			} catch (BaseException e) {
				WBIAdapterLogFacility.logErrorMessage(WBIAdapterDiscoveryAgentPlugin.getString("ERROR_OBTAINING_SELECTED_NODES"), e); //$NON-NLS-1$
            	throw e;
			}

			// The import data must have a fixed shape: the first child carries the
			// GeneratorConfiguration and the second carries the IResultNode[] of selected business
			// objects. Any other order or type ends in a BaseException, so gc and nodes are never
			// null past this chain.
			IResultNodeIterator iter = children.getResultNodeIterator();
			if (iter.hasNext()) {
            	IResultNode node = iter.nextResultNode();            
            	Object data = ((WBIAdapterResultNode)node).getData();
            	if (data instanceof GeneratorConfiguration) {
            		gc = (GeneratorConfiguration)data;
            		if (iter.hasNext()) {
                	    node = iter.nextResultNode();
                	    data = ((WBIAdapterResultNode)node).getData();
                	    if (data instanceof IResultNode[]) {
                	    	nodes = (IResultNode[])data;
                	    }
                	    else {
                	    	throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_IMPORT_DATA_NOT_IRN"), null); //$NON-NLS-1$
                	    }
            		}
            		else {
            			throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_IMPORT_DATA_NO_DATA_2"), null); //$NON-NLS-1$
            		}
            	}
            	else {
            		throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_IMPORT_DATA_NOT_GC"), null); //$NON-NLS-1$
            	}
            }
            else {
            	throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("INVALID_IMPORT_DATA_NO_DATA_1"), null); //$NON-NLS-1$
            }
            
            boolean operationsSelected = false;
            
            // These settings must be on the configuration before the generator runs, since it is
            // built from gc just below.
            gc.setProperty("outputDir", outputDir); //$NON-NLS-1$
            gc.setProperty("schemaFormat", schemaFormat); //$NON-NLS-1$
            gc.setProperty("folderName", selectedFolderName); //$NON-NLS-1$
            gc.setProperty("messagingEngine", messaging_engine_name); //$NON-NLS-1$
            
            
            // Loop thru resultNodes[] nodes and update BOconfiguration with properties
            BOConfiguration bo_config;
            String bo_name;
            IPropertyGroup params;
            String paramName;
            ISingleValuedProperty prop;
            IResultNode resultNode;
            HashSet<String> bo_ops;

            // The SupportedBOs map is keyed by business object name, and every name in nodes is
            // expected to be present; a missing name gives a null bo_config and a
            // NullPointerException that the outer handler turns into a BaseException.
            HashMap<String, BOConfiguration> bos = (HashMap<String, BOConfiguration>) gc.getProperty("SupportedBOs"); //$NON-NLS-1$

            for (int i = 0; i < nodes.length; i++) {
            	resultNode = nodes[i];
            	WBIAdapterResultNode wbiAdapterRN = (WBIAdapterResultNode)resultNode;
            	bo_name = (String)wbiAdapterRN.getData();
            	bo_config = bos.get(bo_name); 
            	// The operation set is created on first use and stored back into the
            	// BOConfiguration, so the selections below are added to whatever set the generator
            	// configuration already holds.
            	bo_ops = (HashSet<String>)bo_config.get("BusinessObjectOperations"); //$NON-NLS-1$
            	if (bo_ops == null) {
            		bo_ops = new HashSet<String>();
            		bo_config.put("BusinessObjectOperations", bo_ops); //$NON-NLS-1$
            	}
            	params = wbiAdapterRN.getActiveConfigurationParameters();
            	// Select appropriate operations based on wizard UI choices...
            	paramName = "send" + bo_name + "Request"; //$NON-NLS-1$ //$NON-NLS-2$
                prop = (ISingleValuedProperty) params.getProperty(paramName);
                // An unset property is treated as not selected; only a set value of true adds the
                // operation and marks that at least one operation was chosen.
                if (prop.isSet()) {
                	if ((Boolean)prop.getValue()) {
                		bo_ops.add(paramName);
                		operationsSelected = true;
                	}
                }
            	paramName = "send" + bo_name + "OneWay"; //$NON-NLS-1$ //$NON-NLS-2$
                prop = (ISingleValuedProperty) params.getProperty(paramName);
                if (prop.isSet()) {
                	if ((Boolean)prop.getValue()) {
                		bo_ops.add(paramName);
                		operationsSelected = true;
                	}
                }
            	paramName = "received" + bo_name + "Request"; //$NON-NLS-1$ //$NON-NLS-2$
                prop = (ISingleValuedProperty) params.getProperty(paramName);
                if (prop.isSet()) {
                	if ((Boolean)prop.getValue()) {
                		bo_ops.add(paramName);
                		operationsSelected = true;
                	}
                }
            	paramName = "received" + bo_name + "Delivery"; //$NON-NLS-1$ //$NON-NLS-2$
                prop = (ISingleValuedProperty) params.getProperty(paramName);
                if (prop.isSet()) {
                	if ((Boolean)prop.getValue()) {
                		bo_ops.add(paramName);
                		operationsSelected = true;
                	}
                }
            }
            
            // Invoke the generator with the appropriately initialized GeneratorConfiguration...
            try {
	            // Generation must run after every BOConfiguration has its operation set filled,
	            // because the generator only receives gc.
	            WBIAdapterGenerator wbia_gen = new WBIAdapterGenerator(gc);
	            wbia_gen.execute();
            } catch(Exception e) {
                throw BaseException.createException(e.getLocalizedMessage(), e);
            }

			// Bind the default messaging provider to the module when operations were selected
            if ((selectedProject != null) && (operationsSelected)) {
				URI projectURI = URI.createURI(selectedProject.getFullPath().toString());
				try {
					HandlerUtil.bindWebSphereDefaultMessagingProviderToBusinessIntegrationModule(projectURI);
				} catch (Exception e) {
					WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("ERROR_BINDING_MESSAGING_PROVIDER_TO_PROJECT", selectedProject.getProject().getName()), e); //$NON-NLS-1$
				}
			}
            
            // refresh project to make sure correct contents displayed...
            try {
                // The generator writes through the file system under the project location, so the
                // workspace is refreshed to its full depth so that the new files become visible as
                // resources.
                selectedProject.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
            } catch (CoreException e) {
            	WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
            	throw BaseException.createException(WBIAdapterDiscoveryAgentPlugin.getString("ERROR_REFRESHING_PROJECT", selectedProject.getProject().getName()), e); //$NON-NLS-1$
            }

		}
		catch (RuntimeException e) {
			WBIAdapterLogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}
		finally {
			// Trace method exit
			if (WBIAdapterLogFacility.trace) {
				WBIAdapterLogFacility.TrcExit();
			}
		}
		// The generated output is reported through the workspace and not through a returned URI.
		return null;
    }

	/**
	 * @see IResourceWriter#createPublishingSet(IImportResult)
	 */
	public IPublishingSet createPublishingSet(IImportResult result) 
			throws BaseException {
		// The write properties are built when the set is created, so initializeContext must run
		// first for the selected project to be used.
		return new WBIPublishingSet(result, getWriteProperties());
	}

	/**
	 * @see IResourceWriter#performWrite(IEnvironment, IPublishingSet)
	 */
	public URI performWrite(IEnvironment env, IPublishingSet publishingSet) 
			throws BaseException {

		return writeToWorkspace(env, publishingSet);
	}

}
