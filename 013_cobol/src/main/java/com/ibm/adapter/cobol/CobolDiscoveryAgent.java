/*
 * Imports a single COBOL source file through the adapter framework's discovery agent contract. The
 * framework first asks getInitializeProperties for a property group carrying a required COBOL file
 * property, then passes the filled group to initialize, which validates the file and sets the
 * initialized flag. getSearchTree builds an EMF resource for that file and wraps it for browsing,
 * and performImport resolves the one selected node against that same resource into a
 * CobolImportResult. Both getSearchTree and performImport throw until initialize has succeeded,
 * and close clears that state again.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.spi.properties.CobolFileProperty;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

/**
 * Discovery Agent for creating an EMF object model based on a COBOL file.
 *  
 */
public class CobolDiscoveryAgent extends BaseDiscoveryAgent {

    /** Path of the COBOL file being imported. */
    private String cobolFilePath = null;

    /**
     * File URI taken from the COBOL file property in initialize; validation turns it into the
     * plain path kept in cobolFilePath.
     */
    private URI cobolFilePathURI = null;

    /**
     * Set only after initialize validates the file and cleared by close; getSearchTree and
     * performImport check it before touching the file.
     */
    private boolean isInitialized = false;

    /**
     * Created in getSearchTree and read in performImport, so node fragments are resolved against
     * the resource of the most recent getSearchTree call.
     */
    private Resource importerResource;

    /**
     * Accepted extensions, matched against the lower-cased file name; initialize replaces them
     * with the extensions reported by the file property.
     */
    private String[] cobolFileExt = {"ccp", "cob", "cbl", "cpy"};

    /**
     * Shared lookup for message and property texts; a key missing from the bundle comes back as
     * the key itself.
     */
    private static CobolMessageResource messageResource = CobolMessageResource
            .Instance();

    /**
     * Default Constructor
     */
    public CobolDiscoveryAgent() {
        super();
        // Every agent instance carries its own metadata object describing its name, import kind
        // and description.
        setMetaData(new CobolDiscoveryAgentMetaData());
    }

    /**
     * Creates a new instance of this agent.
     */
    public IDiscoveryAgent newInstance() {
        // Returns a fresh, uninitialized agent, so each import gets its own file path, resource
        // and initialized flag.
        return new CobolDiscoveryAgent();
    }

    /**
     * Records the path of the COBOL file and checks that it exists, is
     * readable, not empty and has one of the accepted extensions.
     * 
     * @param cobolFilePathURI
     *            Input COBOL file.
     * @throws ImportException
     *            if the file is not a valid COBOL file
     */
    private void validateCobolFile(URI cobolFilePathURI) throws ImportException {

        // Stays false unless every check passes; any path out of the checks without setting it,
        // including a caught URIException, ends in the ImportException below.
        boolean valid = false;

        if (cobolFilePathURI.isPresent()) {
            try {
                // asFile may throw URIException when the URI cannot be turned into a local file;
                // the catch leaves valid false.
                File cobolFile = cobolFilePathURI.asFile();

                if (cobolFile.exists()) {
                    // The path is stored as soon as the file exists, before the extension,
                    // readability and size tests, so a rejected file can still change
                    // cobolFilePath.
                    cobolFilePath = cobolFile.getPath();
                    String fileName = cobolFile.getName().toLowerCase();

                    // Example: "PAY.CBL" lower-cases to "pay.cbl", ends with "cbl", and passes
                    // when the file is readable and its length is not zero; a zero-length file
                    // fails every extension.
                    for (int i = 0; i < cobolFileExt.length; i++) {
                        if (fileName.endsWith(cobolFileExt[i])
                                && cobolFile.canRead() && cobolFile.length()!=0) {
                            valid = true;
                            break;
                        }
                    }
                }
            } catch (URIException e) {
            }
        }

        // One error status covers all failure cases: no URI, missing file, wrong extension,
        // unreadable or empty file.
        if (valid == false) {
            SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
                    messageResource.getString("INVALID_COBOL_FILE"),
                    IStatus.ERROR);
            throw new ImportException(newStatus);
        }
    }

    /**
     * Returns the property group holding the COBOL file property, creating
     * it on first use.
     */
    public IPropertyGroup getInitializeProperties() throws ImportException {
        // The group is built once and cached in initializeProperties, so later calls return the
        // same object the caller may already have filled in.
        if (initializeProperties == null) {
            try {
                BasePropertyGroup propertyGroup = new BasePropertyGroup(
                        messageResource
                                .getString(CobolMessageResource.COBOL_FILE_PROP_GROUP_NAME),
                        messageResource
                                .getString(CobolMessageResource.COBOL_FILE_PROP_GROUP_DISPLAY_NAME),
                        messageResource
                                .getString(CobolMessageResource.COBOL_FILE_PROP_GROUP_DESC));

                CobolFileProperty cobolfile = new CobolFileProperty(
                        messageResource
                                .getString(CobolMessageResource.COBOL_FILE_PROP_NAME),
                        messageResource
                                .getString(CobolMessageResource.COBOL_FILE_PROP_DISPLAY_NAME),
                        messageResource
                                .getString(CobolMessageResource.COBOL_FILE_PROP_DESC),
                        propertyGroup, cobolFileExt);

                // Marking the file property required lets the framework insist on a value before
                // initialize is called.
                cobolfile.setRequired(true);

                initializeProperties = propertyGroup;
            } catch (CoreException e) {
                // Property construction failures are rethrown with their original status rather
                // than wrapped in a new message.
                throw new ImportException(e.getStatus());
            }
        }
        return initializeProperties;
    }

    /*
     * Reads and validates the COBOL file from the initialize properties.
     */
    public void initialize(IImportEnvironment environment,
            IPropertyGroup initializeProperties) throws ImportException {
        // The lookup key is the same bundle key used to name the property in
        // getInitializeProperties, so the resolved names match even when the bundle is absent and
        // keys stand for themselves.
        CobolFileProperty cobolFileProperty = (CobolFileProperty) initializeProperties
                .getProperty(messageResource.getString("COBOL_FILE_PROP_NAME"));

        cobolFilePathURI = (URI) cobolFileProperty.getValue();
        // From here on the extension check uses the property's list, not the default list in the
        // field initializer.
        cobolFileExt = cobolFileProperty.getFileExtensions();

        // Validation throws before the flag is set, so a bad file leaves the agent uninitialized.
        validateCobolFile(cobolFilePathURI);

        isInitialized = true;
    }

    /*
     * Initializing from a previous import result is not supported.
     */
    public void initialize(IImportEnvironment environment,
            IPropertyGroup initializeProperties, IImportResult importResult)
            throws ImportException {
        // Always rejects this form of initialization with a FUNCTION_NOT_SUPPORTED error.
        SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
                messageResource.getString("FUNCTION_NOT_SUPPORTED"),
                IStatus.ERROR);
        throw new ImportException(newStatus);
    }

    public void close() throws ImportException {
        // Only the flag is reset; the stored path and resource stay in the fields until the next
        // initialize or getSearchTree replaces them.
        isInitialized = false;
    }

    /*
     * Loads the COBOL file into an EMF resource and wraps it in a search tree.
     */
    public ISearchTree getSearchTree() throws ImportException {

        // Guards against use before initialize or after close.
        if (isInitialized == false) {
            SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
                    messageResource.getString("INITIALIZATION_REQUIRED"),
                    IStatus.ERROR);
            throw new ImportException(newStatus);
        }

        // cobolFilePath was stored by validateCobolFile during initialize, so it is known to point
        // at an existing file here.
        org.eclipse.emf.common.util.URI cobolFileURI = org.eclipse.emf.common.util.URI
                .createFileURI(cobolFilePath);

        // The global EMF factory registry chooses the resource factory that matches this file URI.
        Resource.Factory factory = ResourceFactoryRegistryImpl.INSTANCE
                .getFactory(cobolFileURI);

        // A new resource replaces any earlier one on every call, so node fragments from an older
        // search tree may no longer resolve.
        importerResource = factory.createResource(cobolFileURI);

        // The search tree presents the resource's contents as selectable result nodes.
        return new CobolSearchTree(importerResource);
    }

    /*
     * Imports the single selected COBOL element; returns null unless exactly
     * one node is selected.
     */
    public IImportResult performImport(IImportEnvironment environment,
            IResultNodeSelection selection, IPropertyGroup importProperties)
            throws ImportException {

        if (isInitialized == false) {
            SimpleStatus newStatus = new SimpleStatus(getClass().getName(),
                    messageResource.getString("INITIALIZATION_REQUIRED"),
                    IStatus.ERROR);
            throw new ImportException(newStatus);
        }

        // The selection carries the nodes the user picked from the search tree.
        IResultNode[] selectedNodes = selection.getSelection();

        // Only a selection of exactly one node produces a result; zero or several nodes fall
        // through to the null return.
        if (selectedNodes.length == 1) {

            // The node's data is taken as a URI fragment and resolved inside importerResource to
            // the matching COBOL element.
            String uriFragment = (String) selectedNodes[0].getData();
            COBOLElement cobolElement = (COBOLElement) importerResource
                    .getEObject(uriFragment);
            CobolImportResult importResult = new CobolImportResult(cobolElement);
            // The result also records the source file so later writers can tell which COBOL file
            // the element came from.
            importResult.setImportFile(new File(cobolFilePath));

            return importResult;
        }

        // Null signals that nothing was imported because the selection was not a single node.
        return null;
    }

}
