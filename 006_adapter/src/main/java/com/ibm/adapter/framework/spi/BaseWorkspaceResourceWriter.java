package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.env.uri.URI;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base implementation of a <b>Workspace Resource Writer</b>.
 * 
 * <p>
 * It holds the writer's name, display name, description, output kind and
 * the import kinds it accepts. Two writers are considered equal when their
 * names match.
 * </p>
 */
public abstract class BaseWorkspaceResourceWriter implements
        IWorkspaceResourceWriter {

    /**
     * Kept as a list, so a kind passed twice is stored twice. Lookups in acceptsImportResult use
     * QName equals.
     */
    protected ArrayList acceptedImportKinds = new ArrayList();
    protected String description;
    protected String displayName;
    protected QName name;
    protected QName outputKind;
    protected IPropertyGroup writeProperties;

    /**
     * Class constructor that leaves all values unset.
     */
    public BaseWorkspaceResourceWriter() {

    }

    /**
     * 
     * Class constructor that sets the name, accepted import kinds, output
     * kind, display name and description.
     * 
     * @param name
     * @param acceptedImportKinds
     * @param outputKind
     * @param displayName
     * @param description
     */
    public BaseWorkspaceResourceWriter(
            com.ibm.etools.j2ee.common.QName name,
            com.ibm.etools.j2ee.common.QName[] acceptedImportKinds,
            com.ibm.etools.j2ee.common.QName outputKind, String displayName,
            String description) {

        // setAcceptedImportKinds must run inside the constructor because it replaces the list
        // contents instead of appending to them.
        setName(name);
        setAcceptedImportKinds(acceptedImportKinds);
        setOutputKind(outputKind);
        setDisplayName(displayName);
        setDescription(description);
    }

    /**
     * This method test if the results import kind this Workspace Resource
     * Writer can write.
     * 
     * @param importResult
     *            The import result.
     * @return boolean - Returns If 'true' the results import kind this
     *         Workspace Resource Writer can write.
     */
    public boolean acceptsImportResult(IImportResult importResult) {
        try {
            // A null import result raises NullPointerException, which the catch turns into false.
            // A null import kind matches only if null was passed as an accepted kind.
            return acceptedImportKinds.contains(importResult.getImportKind());
        } catch (RuntimeException e) {
            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
            return false;
        }
    }

    /**
     * This method test, if a certain Object is equal to the implementation of
     * this class, or not. This method relies on the writer names. If two
     * <code>IWorkspaceResourceWriter</code> implementations have the same name,
     * then the instances of the writers are equal.
     * 
     * @param obj
     *            An Object.
     * @return boolean - Returns 'true' if the passed instance represents the
     *         same value as an instance of this structure.
     */
    public boolean equals(Object obj) {
        LogFacility.TrcEntry();

        try {
            if (obj == null) {
                LogFacility.TrcExit();
                return false;

            }
            if (this == obj) {
                LogFacility.TrcExit();
                return true;

            }
            if (!(obj instanceof IWorkspaceResourceWriter)) {
                LogFacility.TrcExit();
                return false;

            }

            IWorkspaceResourceWriter writer = (IWorkspaceResourceWriter) obj;
            // Identity of the names also covers the case where both writers have null names, which
            // counts as equal.
            if (this.name == writer.getName()) {
                LogFacility.TrcExit();
                return true;
            }

            if (this.name != null) {
                try {
                    // Only the namespace URI and local part are compared. A writer whose name is
                    // null ends in the inner catch and is not equal.
                    if (this.name.getNamespaceURI().equals(
                            writer.getName().getNamespaceURI())
                            && this.name.getLocalPart().equals(
                                    writer.getName().getLocalPart())) {

                        LogFacility.TrcExit();

                        return true;

                    }
                } catch (NullPointerException e1) {
                    LogFacility.logErrorMessage(e1.getLocalizedMessage(), e1);
                    LogFacility.TrcExit();
                    return false;
                }
                LogFacility.TrcExit();
                return false;

            }

            // Reached when this writer has no name but the other does. Unlike the other exits,
            // this one does not call TrcExit.
            return false;
        } catch (RuntimeException e) {
            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
            LogFacility.TrcExit();
            return false;
        }
    }

    /**
     * This method returns a list of {@link com.ibm.etools.j2ee.common.QName}
     * values, for the meta data structures this Workspace Resource Writer can
     * write.
     * 
     * @return QName[] - the accepted import kinds
     */
    public com.ibm.etools.j2ee.common.QName[] getAcceptedImportKinds() {
        LogFacility.TrcEntry();

        try {
            // Returns a fresh array each time, so changes to it do not reach the accepted list;
            // with no kinds it is empty, not null.
            QName[] kinds = (QName[]) acceptedImportKinds
                    .toArray(new QName[acceptedImportKinds.size()]);

            LogFacility.TrcExit();
            return kinds;
        } catch (RuntimeException e) {
            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

            LogFacility.TrcExit();

            return null;
        }
    }

    /**
     * This method provides the description of the Workspace Resource Writer.
     * 
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * This method provides the display name of the Workspace Resource Writer.
     * 
     * @return displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * This method provides the <code>QName</code> name of the Workspace
     * Resource Writer.
     * 
     * @return name
     */
    public com.ibm.etools.j2ee.common.QName getName() {
        return name;
    }

    /**
     * This method provides the {@link com.ibm.etools.j2ee.common.QName}
     * value, for the structure generated by a Workspace Resource Writer.
     * The output kind may be null.
     * 
     * @return QName
     */
    public com.ibm.etools.j2ee.common.QName getOutputKind() {
        return outputKind;
    }

    /**
     * This method provides a numeric reference value for this object, that is
     * generated from the writer name.
     * 
     * @return int
     */
    public int hashCode() {
        LogFacility.TrcEntry();

        try {
            if (this.name != null) {
                // Uses the same name parts as equals, so equal writers hash alike. Example: 7 + 3
                // gives 10; writers without a name give -1.
                int ret = this.name.getNamespaceURI().hashCode()
                        + this.name.getLocalPart().hashCode();

                LogFacility.TrcExit();
                return ret;
            } else {
                LogFacility.TrcExit();
                return -1;
            }

        } catch (RuntimeException e) {
            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

            LogFacility.TrcExit();
            return -1;
        }
    }

    /**
     * given an import result, return properties to be used in the steps that
     * writes data to a workspace. All derived
     * IWorkspaceResourceWriter Implementation classes need to supply this
     * implementation.
     * 
     * @return A <code>IPropertyGroup</code> property group
     */
    abstract public IPropertyGroup initialize(IImportEnvironment environment,
            IImportResult importResult) throws ImportException;

    /**
     * @return A new IWorkspaceResourceWriter instance
     */
    abstract public IWorkspaceResourceWriter newInstance();

    /**
     * This method sets the value for all the meta data structures this
     * Workspace Resource Writer can write.
     * 
     * @param acceptedImportKinds
     *            - the accepted import kinds
     */
    protected void setAcceptedImportKinds(
            com.ibm.etools.j2ee.common.QName[] acceptedImportKinds) {
        LogFacility.TrcEntry();

        try {
            // Arrays.asList throws NullPointerException on a null array before clear runs, so a
            // null argument is logged and leaves the earlier kinds in place.
            List importKinds = Arrays.asList(acceptedImportKinds);
            // Clearing first makes this a replacement; any kinds set earlier are dropped.
            this.acceptedImportKinds.clear();
            this.acceptedImportKinds.addAll(importKinds);

            LogFacility.TrcExit();
        } catch (RuntimeException e) {
            LogFacility.logErrorMessage(e.getLocalizedMessage(), e);

            LogFacility.TrcExit();

        }
    }

    /**
     * This method sets the description of the Workspace Resource Writer.
     * 
     * @param description
     *            the writers description
     */
    protected void setDescription(String description) {
        this.description = description;
    }

    /**
     * This method sets the display name of the Workspace Resource Writer.
     * 
     * @param displayName
     *            - the Workspace Resource Writer display name
     */
    protected void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * This method sets the name of the workspace resource writer to a unique
     * value that identifies the implementation.
     * 
     * @param name
     *            the writer name
     */
    protected void setName(QName name) {
        this.name = name;
    }

    /**
     * This method sets the <code>QName</code> value, for the resource
     * structure generated by a Workspace Resource Writer.
     * 
     * @param outputKind
     *            the writers output kind
     */
    protected void setOutputKind(QName outputKind) {
        this.outputKind = outputKind;
    }

    /**
     * This method sets the properties necessary to configure and execute the
     * write process.
     * 
     * @param writeProperties -
     *            The configuration parameters.
     */
    protected void setWriteProperties(IPropertyGroup writeProperties) {
        this.writeProperties = writeProperties;
    }

    /**
     * This methods writes the object to the workspace for a single import
     * result.
     * 
     * @param writerProperties
     * @param environment
     * @throws ImportException
     */
    abstract public URI writeToWorkspace(IPropertyGroup writerProperties,
            IImportEnvironment environment) throws ImportException;
}
