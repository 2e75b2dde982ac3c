/*
 * Imports one element from a PL/I file through an EMF resource. initialize reads the file URI and
 * the accepted extensions from the file property, validates the file and opens the isInitialized
 * gate. getSearchTree creates an EMF resource for the file and wraps it in a PliSearchTree.
 * performImport treats the single selected node's data as an object id in that resource and
 * returns the element as a PliImportResult tied to the file. getSearchTree must run before
 * performImport, since only it sets importerResource. Iterative initialization is refused.
 */
package com.ibm.adapter.pli;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgent;
import com.ibm.adapter.pli.spi.properties.PliFileProperty;
import com.ibm.ccl.pli.PLIElement;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

/**
 * The Discovery Agent that is used to import PL/I import files
 * 
 * 
 */
public class PliDiscoveryAgent extends BaseDiscoveryAgent {
	/**
	 * Set by validatePliFile as soon as the file exists, even if a later check fails. It builds
	 * the resource URI and the result's import file.
	 */
	private String pliFilePath = null;
	private URI pliFilePathURI = null;
	private boolean isInitialized = false;
	/**
	 * Replaced on each getSearchTree call; performImport looks up the selected element in
	 * whichever resource was created last.
	 */
	private Resource importerResource;
	/**
	 * Defaults only; initialize replaces them with the extensions carried by the file property.
	 */
	private String pliFileExt[] = {"pli", "inc", "mac"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	public PliDiscoveryAgent() {
		super();
		this.setMetaData(new PliDiscoveryAgentMetaData());
	}
	
	
	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#newInstance()
	 */
	public IDiscoveryAgent newInstance() {
		return new PliDiscoveryAgent();
	}
	
	/**
	 * Test the PLi file to make sure it exists and can be opened
	 * 
	 * @param pliFilePathURI
	 * The plifilepath to check
	 * @throws BaseException
	 * If the plifilepath is considered invalid 
	 */
	private void validatePliFile(URI pliFilePathURI) throws BaseException {
		// The file is valid only when all of these hold: the URI is a file URI, the file exists,
		// its lowercased name ends with one of the extensions, and it is readable and non-empty.
		// For example, "Data.PLI" of 120 bytes passes, while an empty "a.inc" fails.
		boolean valid = false;
		
		if(pliFilePathURI.isFile()){			
			File pliFile = new File(pliFilePathURI.toFileString());
			if(pliFile.exists()){
				pliFilePath = pliFile.getPath();
				String lower = pliFile.getName().toLowerCase();
				for(int i=0; i<pliFileExt.length; i++){
					if(lower.endsWith(pliFileExt[i])){
						if(pliFile.canRead() && pliFile.length()!=0){
							valid = true;
							break;
						}
					}
				}
			}
		}
		
		if(valid == false){
			Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, PliMessageResource.INVALID_PLI_FILE, null);
			throw new BaseException(status);			
		}
	}
	

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#getInitializeProperties
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		// Built once; later calls return the same group.
		if (initializeProperties == null) {
			try {
				BasePropertyGroup basePropertyGroup = new BasePropertyGroup(PliMessageResource.PLI_FILE_PROP_GROUP_NAME, PliMessageResource.PLI_FILE_PROP_GROUP_DISPLAY_NAME, PliMessageResource.PLI_FILE_PROP_GROUP_DESC);
				// The parent group is passed in and no separate add follows.
				PliFileProperty plifile  = new PliFileProperty(PliMessageResource.PLI_FILE_PROP_NAME,PliMessageResource.PLI_FILE_PROP_DISPLAY_NAME,PliMessageResource.PLI_FILE_PROP_DESC, basePropertyGroup, pliFileExt);
				plifile.setRequired(true);
				initializeProperties = basePropertyGroup ;
			} catch (CoreException exception) {
				throw new BaseException(exception.getStatus());
			}
		}
		return initializeProperties;
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment,com.ibm.propertygroup.IPropertyGroup)
	 */
	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties)
			throws BaseException {
		PliFileProperty pliFileProperty = (PliFileProperty) initializeProperties.getProperty(PliMessageResource.PLI_FILE_PROP_NAME);		
		pliFilePathURI = (URI) pliFileProperty.getValue();
		// Validation follows the extensions the property allows rather than the defaults above.
		pliFileExt = pliFileProperty.getFileExtensions();
		validatePliFile(pliFilePathURI);		
		// Reached only if validation did not throw, so a rejected file leaves the gate closed.
		isInitialized = true;
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment,com.ibm.propertygroup.IPropertyGroup,com.ibm.adapter.framework.IImportResult)
	 */
	public void initialize(IEnvironment environment,
			IPropertyGroup initializeProperties, IImportResult importResult)
			throws BaseException {
		//Iterative import not supported
		Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, PliMessageResource.FUNCTION_NOT_SUPPORTED, null);
		// Iteration is refused here; MPOPliDiscoveryAgent calls the two-argument form instead.
		throw new BaseException(status);			
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#close()
	 */
	public void close() throws BaseException {
		// Only the gate is cleared; pliFilePath and importerResource keep their values.
		isInitialized = false;		
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#getSearchTree()
	 */
	public ISearchTree getSearchTree() throws BaseException {
		if(!isInitialized){
			Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, PliMessageResource.INITIALIZATION_REQUIRED, null);
			throw new BaseException(status);			
		}

		// Rebuilds a file URI from the validated path, and the global EMF registry chooses the
		// resource factory for that URI.
		URI uri = URI.createFileURI(pliFilePath);
		Resource.Factory factory = ResourceFactoryRegistryImpl.INSTANCE.getFactory(uri);

		// Creates a new resource on each call, which replaces the one used by performImport.
		importerResource = factory.createResource(uri);
		return new PliSearchTree(importerResource);
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#performImport(com.ibm.adapter.framework.IEnvironment,com.ibm.adapter.framework.IResultNodeSelection)
	 */
	public IImportResult performImport(IEnvironment environment,
			IResultNodeSelection selectedNodes) throws BaseException {
		if(!isInitialized){
			Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, PliMessageResource.INITIALIZATION_REQUIRED, null);
			throw new BaseException(status);			
		}			
		
		// Exactly one selected node yields a result; zero or several return null.
		IResultNode[] result = selectedNodes.getSelection();
		//only one node is allowed to be selected
		if(result.length==1){
			// The node's data is a String that serves as the object id passed to getEObject on the
			// current resource.
			String selectedNode = (String)(result[0].getData());
			PLIElement pliElement = (PLIElement)importerResource.getEObject(selectedNode);
			PliImportResult pliImportResult = new PliImportResult(pliElement);
			pliImportResult.setImportFile(new File(pliFilePath));
			return pliImportResult;
		}else
			return null;
	}
}
