/*
 * Lets several PL/I imports, or Java source files, build up in one MPOPliImportResult over
 * repeated runs, using an inner PliDiscoveryAgent for the PL/I work. getInitializeProperties must
 * be called first: it creates the inner agent, builds the file property group once, shares that
 * group with the inner agent and sets isInitialized, which the later methods check. initialize
 * records the chosen file URI and whether it names a .java file, then passes the same properties
 * to the inner agent. performImport either wraps the Java file directly or hands the selection to
 * the inner agent, rejects an entry already in the list, and appends the new result. close clears
 * the gate, so the next round starts again at getInitializeProperties.
 */
package com.ibm.adapter.pli;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgent;
import com.ibm.adapter.pli.spi.properties.PliFileProperty;
import com.ibm.ccl.pli.PLIElement;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * The Discovery Agent that is used to import PL/I import files
 * 
 * 
 */
public class MPOPliDiscoveryAgent extends BaseDiscoveryAgent {
	/**
	 * URI read from the file property in initialize; performImport wraps it directly when the file
	 * is Java.
	 */
	private URI filePathURI;
	/**
	 * Set only for a URI ending in ".java" whose file exists; it becomes the import file of a Java
	 * result, which checkIfImported compares against earlier entries.
	 */
	private File filePath;
	/**
	 * Accumulating result: it comes from the first element of initializeContext, from previousRun,
	 * or is created in performImport, and each successful import appends one entry to it.
	 */
	private MPOPliImportResult importResult;
	/**
	 * Inner agent that parses PL/I and builds the search tree; it is created in
	 * getInitializeProperties and set to null by close.
	 */
	private PliDiscoveryAgent discoveryAgent; 
	/**
	 * Decides in performImport whether the inner agent is skipped; it is recomputed on every
	 * initialize call.
	 */
	private boolean isJava = false;
	/**
	 * Set only by getInitializeProperties and cleared by close; initialize, getSearchTree and
	 * performImport throw INITIALIZATION_REQUIRED while it is false.
	 */
	private boolean isInitialized = false;
	/**
	 * Extensions handed to the PliFileProperty built in getInitializeProperties; the array is
	 * static, so every instance shares it.
	 */
	private static String fileExt[] = {"pli", "inc", "mac"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	/**
	 * The new agent starts with no inner agent and a closed gate, so it also needs
	 * getInitializeProperties before use.
	 */
	public IDiscoveryAgent newInstance(){
		return new MPOPliDiscoveryAgent();
	}
	/**
	 * Constructs instance by setting an additional meta data object
	 * to this BaseDiscoveryAgent
	 */
	
	public MPOPliDiscoveryAgent() {
		super();
		// The MPO metadata reads its name and description from the plug-in resource strings under
		// the PLI_MPO_DA keys.
		this.setMetaData(new MPOPliDiscoveryAgentMetaData());
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#getConfiguration()
	 */
	public String[] getConfiguration() {
		// Declares SUPPORTS_ITERATION; the three-argument initialize below is the path that
		// accepts a previous run's result.
		return new String[] { "SUPPORTS_ITERATION" }; //$NON-NLS-1$
	}	
	
	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#initializeContext(java.lang.Object[])
	 */
	public void initializeContext(Object[] context) throws BaseException {
		// The first context element must be an MPOPliImportResult: another type throws
		// ClassCastException, and an empty array throws ArrayIndexOutOfBoundsException.
		importResult = (MPOPliImportResult)(context[0]);
	}	
	
	
	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#getInitializeProperties
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		// Creating the inner agent here rather than in the constructor means an agent reopened
		// after close gets a fresh inner agent on this call.
		if(discoveryAgent==null)
			discoveryAgent = new PliDiscoveryAgent();
		
		// The group is built once per instance, and later calls reuse it, so values set on it
		// carry over between calls.
		if(initializeProperties == null){
			try {
				BasePropertyGroup basePropertyGroup = 
					new BasePropertyGroup(PliMessageResource.PLI_FILE_PROP_GROUP_NAME, PliMessageResource.PLI_FILE_PROP_GROUP_DISPLAY_NAME, PliMessageResource.PLI_FILE_PROP_GROUP_DESC);
				
				// The parent group goes in as a constructor argument and no separate add follows.
				// The property uses the MPO display texts but the name PLI_FILE_PROP_NAME, so both
				// agents find it under the same key.
				PliFileProperty mpoFileProp = 
					new PliFileProperty(PliMessageResource.PLI_FILE_PROP_NAME,PliMessageResource.MPO_FILE_PROP_DISPLAY_NAME,PliMessageResource.MPO_FILE_PROP_DESC, basePropertyGroup, fileExt);
				mpoFileProp.setRequired(true);

				
				initializeProperties = basePropertyGroup;
			} catch (CoreException exception) {
				// Turns the Eclipse CoreException into the framework exception and keeps its
				// status.
				throw new BaseException(exception.getStatus());
			}
		}
		
		// Both agents now hold the same group, so a file chosen by the user is visible to each;
		// the caller receives the inner agent's view of it.
		discoveryAgent.setInitializeProperties(initializeProperties);
		// Only this call opens the gate, so properties must be fetched before initialize.
		isInitialized = true;
		return discoveryAgent.getInitializeProperties();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment,com.ibm.propertygroup.IPropertyGroup)
	 */
	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties)
			throws BaseException {
		//Status messages
		if(!isInitialized)
			throwException();
		
		PliFileProperty pliFileProperty = (PliFileProperty) initializeProperties.getProperty(PliMessageResource.PLI_FILE_PROP_NAME);
		filePathURI = ((URI) pliFileProperty.getValue());
		
		// The first test ignores case and the second does not. For example, "Prog.JAVA" passes the
		// first test only, so isJava becomes true while no existence check runs and filePath is
		// not set.
		if(filePathURI.toString().toLowerCase().endsWith(".java")){//$NON-NLS-1$
			if(filePathURI.toString().endsWith(".java")){//$NON-NLS-1$
				filePath = new File(filePathURI.toFileString());
				if(!filePath.exists()){
					// FILE_NOT_FOUND takes the URI text as its single argument.
					String errMsg = NLS.bind(PliMessageResource.FILE_NOT_FOUND, new String[]{filePathURI.toString()});
					Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, errMsg, null);
					throw new BaseException(status);
				}
			}
			isJava = true;
				
		}else{
			isJava = false;
		}
		// This is the inner agent's two-argument form, which validates the file and opens the
		// inner agent's own gate.
		discoveryAgent.initialize(environment,initializeProperties);
	}

	/**
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#initialize(com.ibm.adapter.framework.IEnvironment,com.ibm.propertygroup.IPropertyGroup,com.ibm.adapter.framework.IImportResult)
	 */
	public void initialize(IEnvironment environment,
			IPropertyGroup initializeProperties, IImportResult previousRun)
			throws BaseException {
		//Status messages
		if(!isInitialized)
			throwException();
		
		// Adopts the previous run's result so that this run appends to it. A null value leaves
		// importResult null, and performImport then creates a new one.
		importResult = (MPOPliImportResult) previousRun;
		PliFileProperty pliFileProperty = (PliFileProperty) initializeProperties.getProperty(PliMessageResource.PLI_FILE_PROP_NAME);
		filePathURI = ((URI) pliFileProperty.getValue());
		
		if(filePathURI.toString().toLowerCase().endsWith(".java")){//$NON-NLS-1$
			if(filePathURI.toString().endsWith(".java")){//$NON-NLS-1$
				filePath = new File(filePathURI.toFileString());
				if(!filePath.exists()){
					String errMsg = NLS.bind(PliMessageResource.FILE_NOT_FOUND, new String[]{filePathURI.toString()});
					Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, errMsg, null);
					throw new BaseException(status);
				}
			}
			isJava = true;
				
		}else{
			isJava = false;
		}
		// Uses the inner agent's two-argument initialize, because its three-argument form always
		// throws FUNCTION_NOT_SUPPORTED.
		discoveryAgent.initialize(environment,initializeProperties);
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#getSearchTree()
	 */
	public ISearchTree getSearchTree() throws BaseException {
		if(!isInitialized)
			throwException();
		return discoveryAgent.getSearchTree();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#performImport(com.ibm.adapter.framework.IEnvironment,com.ibm.adapter.framework.IResultNodeSelection)
	 */
	public IImportResult performImport(IEnvironment environment,
			IResultNodeSelection selectedNodes) throws BaseException {
		//Status messages
		if(!isInitialized)
			throwException();
		// The Java branch uses the URI itself as the import data and ignores selectedNodes.
		PliImportResult newResult = null;
		
		if(isJava){
			newResult = new PliImportResult(filePathURI);
			((PliImportResult)newResult).setImportFile(filePath);
		}else
			newResult = (PliImportResult)discoveryAgent.performImport(environment, selectedNodes);
		
		// Created here when neither initializeContext nor a previous run supplied a result.
		if(importResult == null)
			importResult = new MPOPliImportResult();
		
		//Checking whether the same PLI file has been imported
		checkIfImported(newResult);
		
		// Appends to the list and returns the same object every time, so the caller sees all
		// imports so far.
		importResult.setImportData(newResult);

		return importResult;
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#close()
	 */
	public void close() throws BaseException {
		// The property group is kept, but dropping the inner agent makes the next
		// getInitializeProperties build a new one.
		discoveryAgent = null;
		isInitialized = false;
	}
	
	private void throwException() throws BaseException{
		Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, PliMessageResource.INITIALIZATION_REQUIRED, null);
		throw new BaseException(status);		
	}
	
	/**
	 * Walks every earlier entry and throws on the first clash. Two URI entries clash when they
	 * come from the same file, and two PLIElement entries clash only when both the file and the
	 * element name match. A URI entry never clashes with a PLIElement entry. Example: importing
	 * "REC" from a.pli twice throws TYPE_ALREADY_IMPORTED, while importing "REC2" from the same
	 * file passes.
	 */
	private void checkIfImported(PliImportResult newResult) throws BaseException{
		
		Object newImportData = newResult.getImportData();
		File oldFile;
		File newFile;
		
		// Depends on MPOPliImportResult returning its internal list rather than a copy.
		ArrayList resultList = (ArrayList)importResult.getImportData();
		
		for(int i=0; i<resultList.size(); i++){
			boolean sameFile = false;
			boolean sameType = false;
			
			PliImportResult oldResult = (PliImportResult)resultList.get(i);
			oldFile = oldResult.getImportFile();
			newFile = newResult.getImportFile();
			// File.compareTo compares path strings, not file identity, so two spellings of one
			// file do not count as the same.
			if(oldFile.compareTo(newFile) == 0)
				sameFile = true;
			
			Object oldImportData = oldResult.getImportData();
			if(newImportData instanceof URI && oldImportData instanceof URI){
				if(sameFile){
					String errMsg = NLS.bind(PliMessageResource.RESOURCE_ALREADY_IMPORTED, new String[]{oldFile.getName()});
					Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, errMsg, null);
					throw new BaseException(status);
				}
			}else if(newImportData instanceof PLIElement && oldImportData instanceof PLIElement){
				String oldSelectedName = ((PLIElement)oldImportData).getName();
				String newSelectedName = ((PLIElement)newImportData).getName();
				if(oldSelectedName.equals(newSelectedName))
					sameType = true;
				if(sameFile && sameType){
					String errMsg = NLS.bind(PliMessageResource.TYPE_ALREADY_IMPORTED, new String[]{oldSelectedName});
					Status status = new Status(Status.ERROR, PliDiscoveryAgentPlugin.PLUGIN_ID, Status.ERROR, errMsg, null);
					throw new BaseException(status);
				}
			}
			
		}

	}
}
