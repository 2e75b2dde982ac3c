/*
 * Writes a COBOL model produced by an import into the workspace as an XMI file. The framework
 * calls initialize with the import result; it keeps that result's COBOLElement and returns a
 * property group holding one XMI file property. Once that property is filled in, writeToWorkspace
 * reads its URI and turns a plain path into a platform resource URI. It then points the element's
 * EMF resource at that URI and saves it. The qualified names for the writer, its output kind and
 * its accepted import kind are built from plugin resource strings in the constructor and held in
 * static fields.
 */
package com.ibm.adapter.cobol.writer;

import com.ibm.adapter.cobol.CobolDiscoveryAgentPlugin;
import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.j2ee.common.CommonPackage;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class CobolWorkspaceXMIWriter implements IWorkspaceResourceWriter {

	/**
	 * This name and the two below are static yet reset by every constructor call, so all instances
	 * hold the names from the latest construction.
	 */
	private static QName outputQname = null;

	private static QName acceptedImportQname = null;

	private static String[] xmiFileExt = { "xmi", "XMI" };

	/**
	 * Built once by getAcceptedImportKinds and then kept, even when a later constructor replaces
	 * acceptedImportQname.
	 */
	private static QName[] accpetedKinds = null;

	private static QName writerQname = null;

	/**
	 * Assigned in getWriteProperties; writeToWorkspace reads the file from the group it is given,
	 * looked up by the property's localized name.
	 */
	private FileProperty xmiOutputFile = null; // The file that the XMI should be written to

	private IPropertyDescriptor[] returnArray = null;

	/**
	 * The model to save, set by initialize; writeToWorkspace refuses to run while it is still
	 * null.
	 */
	private COBOLElement element = null;
	
    public static final String URI_RESOURCE_PREFIX = "platform:/resource";
    public static final String URI_FILE_PREFIX = "file:";

	private static CobolMessageResource messageResource = CobolMessageResource.Instance(); 
	
	public CobolWorkspaceXMIWriter() {

		// Each QName is filled from a combined-name resource string, then given the namespace URI
		// taken from its own internal prefix-or-namespace value.
		acceptedImportQname = CommonPackage.eINSTANCE.getCommonFactory()
				.createQName();
		acceptedImportQname.setCombinedQName(CobolDiscoveryAgentPlugin
				.getResourceString("COBOL_DA_IMPORT_KIND"));
		acceptedImportQname.setNamespaceURI(acceptedImportQname
				.getInternalPrefixOrNsURI());

		outputQname = CommonPackage.eINSTANCE.getCommonFactory().createQName();
		outputQname.setCombinedQName(CobolDiscoveryAgentPlugin
				.getResourceString("XMI_WRW_OUTPUT_KIND"));
		outputQname.setNamespaceURI(outputQname.getInternalPrefixOrNsURI());

		writerQname = CommonPackage.eINSTANCE.getCommonFactory().createQName();
		writerQname
				.setCombinedQName(CobolDiscoveryAgentPlugin
						.getResourceString("XMI_WRW_QNAME"));
		writerQname.setNamespaceURI(writerQname.getInternalPrefixOrNsURI());

	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#acceptsImportResult(com.ibm.adapter.framework.api.IImportResult)
	 */
	public boolean acceptsImportResult(IImportResult result) {
		boolean ret = false;
		try {
			// Kind names are compared as strings, ignoring case.
			for (int i = 0; i < getAcceptedImportKinds().length; i++) {
				if (result.getImportKind().toString().equalsIgnoreCase(
						getAcceptedImportKinds()[i].toString())) {
					ret = true;
					break;
				}
			}
		} catch (Exception e) {
			// Any exception, for example from a null result or import kind, ends the search and
			// the method returns false.
			Status envStatus = new SimpleStatus(this.getClass().getName(), e
					.getMessage(), IStatus.ERROR, e);
		}
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getName()
	 */
	public QName getName() {
		return writerQname;
	}

	/**
	 * Generate the property group holding the XMI output file property
	 * 
	 * @return IPropertyGroup, or null if the property could not be created
	 */
	private IPropertyGroup getWriteProperties() {
		try {
			// set the property group
			BasePropertyGroup propertyGroup = new BasePropertyGroup("", null,
					"");

			// setup the xmi output file property
			xmiOutputFile = new XMIFileProperty(
					messageResource.getString("XMI_FILE_PROP_NAME"),
							messageResource.getString("XMI_FILE_PROP_DISPLAY_NAME"),
							messageResource.getString("XMI_FILE_PROP_DESC"),
					propertyGroup, xmiFileExt);

			// The file property was created with this group as its parent group; writeToWorkspace
			// later looks it up in the group by name.
			return propertyGroup;

		} catch (CoreException e) {
			e.printStackTrace();
		}
		// Reached only after a CoreException, whose stack trace has been printed, so callers of
		// initialize can receive null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#writeToWorkspace(com.ibm.propertygroup.api.IPropertyGroup, com.ibm.adapter.framework.api.IImportEnvironment)
	 */
	public URI writeToWorkspace(IPropertyGroup writeProperties,
			IImportEnvironment environment) throws ImportException {
		URI retURI = null;
		try {
			// do error handling and properties check
			if (element == null) {
				Status envStatus = new SimpleStatus(this.getClass().getName(),
						"Import Result was not passed in", IStatus.ERROR);
				throw new ImportException(envStatus);
			}

			Map options = new HashMap();

			// fetch the name of the file to deploy to
			XMIFileProperty outputFileProperty = (XMIFileProperty) writeProperties
					.getProperty(messageResource.getString("XMI_FILE_PROP_NAME"));
			// The property holds a URI; if no value was set, retURI is null, and the call below
			// fails and ends in the generic error at the end.
			retURI = (URI)outputFileProperty.getValue();
			String outputFileValue = retURI.asString();
			if (outputFileValue == null || outputFileValue.length() == 0) {
				Status envStatus = new SimpleStatus(this.getClass().getName(),
						messageResource.getString("ERROR_EMPTY_XMI_FILE"),
						IStatus.ERROR);
				throw new ImportException(envStatus);
			}
			org.eclipse.emf.common.util.URI outputFileURI = null;
			// A plain path is made into a platform resource URI: "proj/a.xmi" becomes
			// "platform:/resource/proj/a.xmi"; a file URI is kept.
			if (!outputFileValue.startsWith(URI_RESOURCE_PREFIX) && !outputFileValue.startsWith(URI_FILE_PREFIX)) {
				// prepend a '/' if not alredy present
				if (!outputFileValue.startsWith("/")) {
					outputFileValue = new StringBuffer("/").append(outputFileValue).toString();
				}
				// A value that already starts with either prefix skips this adjustment and is used
				// as it is.
				outputFileValue = new StringBuffer(URI_RESOURCE_PREFIX).append(outputFileValue).toString();
			}		
			outputFileURI= org.eclipse.emf.common.util.URI.createURI(outputFileValue);
				// Resetting the resource URI first makes the save go to the chosen file; the empty
				// options map leaves EMF's default save options.
				element.eResource().setURI(outputFileURI);
			element.eResource().save(options);

			// The caller receives the URI held by the property, not the adjusted string used for
			// saving.
			return retURI;
		} catch (Exception e1) {
			// Every exception, including the ImportExceptions thrown above, is rethrown as an
			// ImportException with the one serialization message.
			Status envStatus = new SimpleStatus(this.getClass().getName(),
					messageResource.getString("ERROR_SERIALIZING_MODEL"),
					IStatus.ERROR, e1);
			throw new ImportException(envStatus);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getOutputKind()
	 */
	public QName getOutputKind() {
		return outputQname;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getAcceptedImportKinds()
	 */
	public QName[] getAcceptedImportKinds() {
		if (accpetedKinds == null) {
			// Holds just the accepted import kind built in the constructor.
			accpetedKinds = new QName[] { acceptedImportQname };
		}
		return accpetedKinds;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#initialize(com.ibm.adapter.framework.api.IImportEnvironment, com.ibm.adapter.framework.api.IImportResult)
	 */
	public IPropertyGroup initialize(IImportEnvironment environment,
			IImportResult importResult) throws ImportException {
		try {
			// A result whose data is not a COBOLElement fails the cast and is reported as a
			// missing import result; null data is accepted here and only rejected by
			// writeToWorkspace.
			element = (COBOLElement) importResult.getImportData();
			// May return null if the file property could not be created.
			return getWriteProperties();
		} catch (Exception e) {
			Status envStatus = new SimpleStatus(this.getClass().getName(),
					"Import Result was not passed in", IStatus.ERROR);
			throw new ImportException(envStatus);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getDescription()
	 */
	public String getDescription() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#getDisplayName()
	 */
	public String getDisplayName() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#newInstance()
	 */
	public IWorkspaceResourceWriter newInstance() {
		// The new instance starts with no element, so initialize must be called on it before
		// writeToWorkspace.
		return new CobolWorkspaceXMIWriter();
	}

}
