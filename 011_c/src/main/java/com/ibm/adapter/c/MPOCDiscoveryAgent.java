/*
 * Wraps a C discovery agent so that one chosen file can be imported again and again, with each
 * import added to one shared multi-result object. getInitializeProperties must be called first. It
 * builds the file property group, hands it to the wrapped agent and sets the flag that initialize,
 * getSearchTree and performImport check before they delegate. The three-argument initialize reads
 * the chosen file. For a name ending in .java it records the file, so performImport builds a
 * whole-file result itself instead of asking the wrapped agent. performImport rejects a result
 * that duplicates an earlier one in the shared list, then appends it.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.spi.properties.CFileProperty;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.c.CStructured;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * This class is the discovery agent for
 * C files that have multiple possible outputs.
 */
public class MPOCDiscoveryAgent extends BaseDiscoveryAgent {

	/**
	 * Chosen file, read from the CFileName property in the three-argument initialize.
	 */
	private URI filePathURI;
	/**
	 * Local file for a .java choice; set only in that branch and used by performImport for the
	 * whole-file result.
	 */
	private java.io.File filePath;
	/**
	 * Shared result that collects every accepted import; taken from the previous result given to
	 * initialize, or created on the first performImport.
	 */
	private MPOCImportResult importResult;
	/**
	 * Wrapped agent that serves the search tree and non-Java imports; created lazily and dropped
	 * by close.
	 */
	private CDiscoveryAgent discoveryAgent;
	/**
	 * When true, performImport skips the wrapped agent.
	 */
	private boolean isJava = false;
	/**
	 * Set by getInitializeProperties and cleared by close; guards the other entry points.
	 */
	private boolean isInitialized = false;
	
	/**
	 * File extensions accepted by the file property.
	 */
	private static String[] cFileExt = { "c", "ccs", "h", "java" };

	/**
	 * MPOCDiscoveryAgent constructor.
	 */
	public MPOCDiscoveryAgent() {
		super();
		// Metadata supplies the agent name, import kind and iteration support.
		setMetaData(new MPOCDiscoveryAgentMetaData());
	}

	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#newInstance()
	 */
	public IDiscoveryAgent newInstance() {
		// Each call gives a fresh agent with its own state and no wrapped agent yet.
		return new MPOCDiscoveryAgent();
	}

	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#getInitializeProperties()
	 */
	public IPropertyGroup getInitializeProperties() throws ImportException {
		// Recreated here after close, since close sets the wrapped agent to null.
		if (discoveryAgent == null) {
			discoveryAgent = new CDiscoveryAgent();
		}
		// The property group is built once per agent and reused; later calls only hand it on
		// again.
		if (initializeProperties == null) {
			BasePropertyGroup propertyGroup = null;
			CFileProperty cfile = null;
			try {
				propertyGroup =
					new BasePropertyGroup(
						"CFileGroupName",
						Messages.getString("C_FILE_PROP_GROUP_DISPLAY_NAME"),
						Messages.getString("C_FILE_PROP_GROUP_DESCRIPTION"));

				cfile =
					new CFileProperty(
						"CFileName",
						Messages.getString("MPO_FILE_DISPLAY_NAME"),
						Messages.getString("MPO_FILE_DESCRIPTION"),
						propertyGroup,
						cFileExt);

			} catch (CoreException ex) {
				// A failure building either the group or the property becomes an ImportException
				// carrying the same status.
				throw new ImportException(ex.getStatus());
			}
			cfile.setRequired(true);
			initializeProperties = propertyGroup;
		}
		// The wrapped agent gets the group before the flag is set, so guarded methods always find
		// it configured.
		discoveryAgent.setInitializeProperties(initializeProperties);
		this.isInitialized = true;
		return discoveryAgent.getInitializeProperties();
	}

	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#initialize(IImportEnvironment, IPropertyGroup) 
	 */
	public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties) throws ImportException {
		// Without a prior getInitializeProperties the wrapped agent can be null, so this fails
		// early with an initialization error.
		if (!isInitialized) {
			throwException();
		}
		discoveryAgent.initialize(environment, initializeProperties);
	}

	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#initialize(IImportEnvironment, IPropertyGroup, IImportResult)
	 */
	public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties, IImportResult previousResult) throws ImportException {

		if (!isInitialized) {
			throwException();
		}

		// A null previous result stays null and performImport then creates a new shared result;
		// any other type fails this cast.
		importResult = (MPOCImportResult) previousResult;
		CFileProperty fileProperty = (CFileProperty) initializeProperties.getProperty("CFileName");
		
		filePathURI = (URI) fileProperty.getValue();
		
		// Java files are imported as a whole file rather than through the C discovery agent
		if (filePathURI.toString().toLowerCase().endsWith(".java")) {
			if (filePathURI.toString().endsWith(".java")) {
				try {
					// Converting to a local file fails for URIs that do not map to one; that
					// becomes a file-not-found error naming the URI.
					filePath = ((URI) fileProperty.getValue()).asFile();
				} catch (URIException e) {
					String message = Messages.getString("FILE_NOT_FOUND", new String[] { filePathURI.toString()});
					SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), message, IStatus.ERROR);
					throw new ImportException(newStatus);
				}
				isJava = true;
			}
		} else {
			// Reset so that a non-Java choice after an earlier Java one goes back through the
			// wrapped agent.
			isJava = false;
		}
		// The wrapped agent is initialized in both branches, so its search tree is available
		// either way.
		discoveryAgent.initialize(environment, initializeProperties);
	} 

	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#getSearchTree()
	 */
	public ISearchTree getSearchTree() throws ImportException {
		if (!isInitialized) {
			throwException();
		}
		return discoveryAgent.getSearchTree();
	}

	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#performImport(IImportEnvironment, IResultNodeSelection, IPropertyGroup)
	 */
	public IImportResult performImport(
		IImportEnvironment environment,
		IResultNodeSelection selectedNodes, 
		IPropertyGroup importProperties) throws ImportException {

		if (!isInitialized) {
			throwException();
		}

		CImportResult newResult;

		if (isJava) {
			// A Java file needs no parsing; the result is built from the URI and the file alone.
			newResult = new CImportResult(filePathURI);
			newResult.setImportFile(filePath);
		} else {
			// The cast assumes the wrapped agent returns a CImportResult.
			newResult = (CImportResult) discoveryAgent.performImport(environment, selectedNodes, importProperties);
		}

		// A first import with no previous result starts a fresh shared list.
		if (importResult == null) {
			importResult = new MPOCImportResult();
		}

		// The check runs before adding, so a duplicate throws and leaves the shared list
		// unchanged.
		checkIfImported(newResult);
		importResult.setImportData(newResult);

		// The same shared object is returned on every call and holds all imports accepted so far.
		return importResult;
	}

	/**
	 * @see com.ibm.adapter.framework.api.IDiscoveryAgent#close()
	 */
	public void close() throws ImportException {
		// After close, getInitializeProperties must be called again before any guarded method, and
		// it recreates the wrapped agent.
		discoveryAgent = null;
		isInitialized = false;
	}

	/**
	 * Throw exception when getInitializeProperties has not been called
	 */
	private void throwException() throws ImportException {
		SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), Messages.getString("INITIALIZATION_REQUIRED"), IStatus.ERROR);
		throw new ImportException(newStatus);
	}


	/**
	 * Compares the new result with each earlier one and throws on the first clash. Two URI-data
	 * results clash when their files are equal. Two CStructured results clash only when both the
	 * file and the element name match. For example, importing struct a from f.h twice throws,
	 * while struct a and then struct b from f.h are both kept. Mixed kinds never clash.
	 */
	private void checkIfImported(CImportResult newResult) throws ImportException {

		boolean theSameImportFile; // Flag if the file has been imported
		boolean theSameSelectedElement; // Flag if the element has been imported

		Object newImportData = newResult.getImportData();
		ArrayList resultList = (ArrayList) importResult.getImportData();

		for (int i = 0; i < resultList.size(); i++) {

			theSameImportFile = false;
			theSameSelectedElement = false;

			CImportResult oldResult = (CImportResult) resultList.get(i);
			java.io.File oldFile = (java.io.File) oldResult.getImportFile();
			java.io.File newFile = (java.io.File) newResult.getImportFile();

			// File.compareTo compares abstract pathnames, not contents, so one file reached
			// through different path strings counts as different.
			if (oldFile.compareTo(newFile) == 0) {
				theSameImportFile = true;
			}

			Object oldImportData = oldResult.getImportData();
			if (newImportData instanceof URI && oldImportData instanceof URI) {
				if (theSameImportFile) {
					String message = Messages.getString("RESOURCE_ALREADY_IMPORTED", new String[] { oldFile.getName() });
					SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), message, IStatus.ERROR);
					throw new ImportException(newStatus);
				}
			} else if (newImportData instanceof CStructured && oldImportData instanceof CStructured) {

				String oldElementName = ((CStructured) oldImportData).getName();
				String newElementName = ((CStructured) newImportData).getName();

				if (oldElementName.equals(newElementName)) {
					theSameSelectedElement = true;
				}

				if (theSameImportFile && theSameSelectedElement) {
					String message = Messages.getString("TYPE_ALREADY_IMPORTED", new String[] { oldElementName});
					SimpleStatus newStatus = new SimpleStatus(this.getClass().getName(), message, IStatus.ERROR);
					throw new ImportException(newStatus);
				}
			} 
		}
	}
}
