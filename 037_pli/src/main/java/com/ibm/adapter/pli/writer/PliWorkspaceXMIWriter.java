/*
 * Writes a PL/I model element taken from an import result to an XMI file chosen through a
 * property. First, initialize(environment, importResult) or createPublishingSet stores the element
 * and builds a property group holding one XMIFileProperty limited to the xmi and XMI extensions.
 * Then performWrite passes the publishing properties to writeToWorkspace, which reads the file URI
 * from that property, points the element's resource at it and saves it. The QNames are static and
 * are rebuilt from plugin resource strings by each constructor, so all instances share them.
 */
package com.ibm.adapter.pli.writer;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.registry.Classification;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.pli.PliDiscoveryAgentPlugin;
import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.ccl.pli.PLIElement;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

/**
 * 
 * Workspace XMI Data writer.
 * 
 */
public class PliWorkspaceXMIWriter extends BaseResourceWriter {
	private static QName outputQname = null;
	private static QName acceptedImportQname = null;
	private static String[] xmiFileExt = { "xmi", "XMI" };
	/**
	 * Filled on the first call to getAcceptedImportKinds with whatever acceptedImportQname holds
	 * at that moment.
	 */
	private static QName[] accpetedKinds = null;
	private static QName writerQname = null;
	/**
	 * Set by initialize from the import result; writeToWorkspace will not write while it is null.
	 */
	private PLIElement element = null;
	private Classification[] classification = { Classification.UNCLASSIFIED };
	/** The URI representing a resource. */
	public static final String URI_RESOURCE_PREFIX = "platform:/resource";

	/** The URI representing a plain file. */
	public static final String URI_FILE_PREFIX = "file:";

	/**
	 * Constructor for PliWorkspaceXMIWriter.
	 */
	public PliWorkspaceXMIWriter() {
		acceptedImportQname = QNameHelper.createQName(PliDiscoveryAgentPlugin
				.getResourceString("PLI_KIND_NAMESPACE"),
				PliDiscoveryAgentPlugin.getResourceString("PLI_DA_IMPORT_KIND"));
		outputQname = QNameHelper.createQName(PliDiscoveryAgentPlugin
				.getResourceString("PLI_KIND_NAMESPACE"),
				PliDiscoveryAgentPlugin.getResourceString("XMI_WRW_OUTPUT_KIND"));
		writerQname = QNameHelper.createQName(PliDiscoveryAgentPlugin
				.getResourceString("PLI_KIND_NAMESPACE"),
				PliDiscoveryAgentPlugin.getResourceString("XMI_WRW_QNAME"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#acceptsImportResult(com.ibm.adapter.framework.IImportResult)
	 */
	public boolean acceptsImportResult(IImportResult result) {
		boolean ret = false;
		return ret;
	}

 

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.IResourceWriter#getName()
	 */
	public QName getName() {
		return writerQname;

	}

	/**
	 * Create and return the property group.
	 * 
	 * @return the property group, or null if it could not be created
	 */
	private IPropertyGroup getWriteProperties() {
		try {
			// An unnamed group whose only content is the XMI file property created next.
			BasePropertyGroup propertyGroup = new BasePropertyGroup("", null,
					"");
			// The new instance is not kept here; writeToWorkspace later fetches it from this group
			// by PliMessageResource.XMI_FILE_PROP_NAME.
			new XMIFileProperty(
					PliMessageResource.XMI_FILE_PROP_NAME,
					PliMessageResource.XMI_FILE_PROP_DISPLAY_NAME,
					PliMessageResource.XMI_FILE_PROP_DESC, propertyGroup,
					xmiFileExt);
			return propertyGroup;

		} catch (CoreException e) {
			// After the trace is printed, null is returned, so initialize and createPublishingSet
			// pass on a null group.
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Performs the write and returns the URI for the resource.
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#writeToWorkspace(com.ibm.propertygroup.IPropertyGroup,
	 *      com.ibm.adapter.framework.IEnvironment)
	 */
	public URI writeToWorkspace(IPropertyGroup writeProperties,
			IEnvironment environment) throws BaseException {
		URI retURI = null;
		try {
			if (element != null) {
				// An empty map makes the save use the resource's default options.
				Map options = (Map) new HashMap();

				// If the group lacks this property, the value is null and the next call throws,
				// which the catch below reports as ERROR_SERIALIZING_MODEL.
				XMIFileProperty outputFileProperty = (XMIFileProperty) writeProperties
						.getProperty(PliMessageResource.XMI_FILE_PROP_NAME);

				// XMIFileProperty stores the URI built by its getURI. A workspace path such as
				// /proj/out.xmi becomes a file URI for that file's location on disk, while a path
				// without a leading slash leaves the value null.
				retURI = (URI) outputFileProperty.getValue();

				if (retURI != null) {
					// Re-pointing the element's existing resource changes where the save goes,
					// without building a new resource.
					element.eResource().setURI(retURI);
					element.eResource().save(options);

				} else {
					Status envStatus = new Status(IStatus.ERROR,
							"com.ibm.adapter.pli", IStatus.ERROR,
							PliMessageResource.ERROR_EMPTY_XMI_FILE, null);
					throw new BaseException(envStatus);

				}

			} else {
				Status envStatus = new Status(IStatus.ERROR,
						"com.ibm.adapter.pli", IStatus.ERROR,
						"Import Result was not passed in", null);
				throw new BaseException(envStatus);
			}

		} catch (Exception e1) {
			// Any exception raised above, including one from the save, is wrapped with
			// ERROR_SERIALIZING_MODEL, with the original exception as the cause.
			Status envStatus = new Status(IStatus.ERROR,
					"com.ibm.adapter.pli", IStatus.ERROR,
					PliMessageResource.ERROR_SERIALIZING_MODEL, e1);
			throw new BaseException(envStatus);
		}
		return retURI;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.IResourceWriter#getOutputKind()
	 */
	public QName getOutputKind() {

		return outputQname;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.IResourceWriter#getAcceptedImportKinds()
	 */
	public QName[] getAcceptedImportKinds() {
		// The array is built once and then returned on every later call, so later changes to
		// acceptedImportQname are not reflected.
		if (accpetedKinds == null) {
			accpetedKinds = new QName[1];
			accpetedKinds[0] = acceptedImportQname;
		}
		return accpetedKinds;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.IResourceWriter#initialize(com.ibm.adapter.framework.IEnvironment,
	 *      com.ibm.adapter.framework.IImportResult)
	 */
	public IPropertyGroup initialize(IEnvironment environment,
			IImportResult importResult) throws BaseException {

		try {
			// A null or non-PLIElement import result makes this line throw, and the error is
			// reported as a missing import result. If the import data is null, element is simply
			// left null.
			element = (PLIElement) importResult.getImportData();
			return this.getWriteProperties();
		} catch (Exception e) {
			Status envStatus = new Status(IStatus.ERROR,
					"com.ibm.adapter.pli", IStatus.ERROR,
					"Import Result was not passed in", null);
			throw new BaseException(envStatus);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.IResourceWriter#getDescription()
	 */
	public String getDescription() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.IResourceWriter#getDisplayName()
	 */
	public String getDisplayName() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.IResourceWriter#newInstance()
	 */
	public IResourceWriter newInstance() throws BaseException {
		// Constructing the new writer rebuilds the shared static QNames.
		return new PliWorkspaceXMIWriter();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#getClassification()
	 */
	public Classification[] getClassification() {
		return classification;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#setClassification(com.ibm.adapter.framework.internal.registry.Classification[])
	 */
	public void setClassification(Classification[] classification) {
		this.classification = classification;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#close()
	 */
	public void close() throws BaseException {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#createPublishingSet(com.ibm.adapter.framework.IImportResult)
	 */
	public IPublishingSet createPublishingSet(IImportResult result)
			throws BaseException {
		// Here environment is the inherited field, not a parameter; this call also stores the
		// element, so a later performWrite has data to write.
		final IPropertyGroup writeProperties = initialize(environment, result);
		// The anonymous set carries the write properties in publishingProperties, lists no
		// publishing objects and always passes publishCheck.
		return new BasePublishingSet() {
			{
				publishingProperties = writeProperties;
			}

			public IPublishingObject[] getPublishingObjects() {
				return new IPublishingObject[0];
			}

			public boolean publishCheck() {
				return true;
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#getInitializeProperties()
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#initialize(com.ibm.adapter.framework.IEnvironment,
	 *      com.ibm.propertygroup.IPropertyGroup)
	 */
	public void initialize(IEnvironment environment,
			IPropertyGroup initializeProperties) throws BaseException {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#performWrite(com.ibm.adapter.framework.IEnvironment,
	 *      com.ibm.adapter.framework.IPublishingSet)
	 */
	public URI performWrite(IEnvironment environment,
			IPublishingSet publishingSet) throws BaseException {
		// The write uses whatever properties the publishing set produces, and the XMI file
		// property is looked up in them.
		return writeToWorkspace(publishingSet.createPublishingProperties(), environment);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
