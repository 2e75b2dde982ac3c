package com.ibm.adapter.c.spi.properties;

import com.ibm.env.uri.RelativeURI;
import com.ibm.env.uri.file.FileURI;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Multi-valued folder property that stores every accepted value as a RelativeURI built from a
 * canonical path, and vetoes new values that resolve to something other than a directory.
 */
public class FolderMultiValuedProperty extends CFolderMultiValuedProperty {

    public static final String copyright = "Licensed Material - Property of IBM\n com.ibm.adapter.c\n(C) Copyright IBM Corp. 2004 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructs a new instance of FolderMultiValuedProperty.
     * @param name - The name of the property.
     * @param displayName - The display name of the property.
     * @param description - The description of the property.
     * @param parent - The parent property group.
     */

    public FolderMultiValuedProperty(String name, String displayName, String description, BasePropertyGroup parent)
            throws CoreException {
        super(name, displayName, description, parent);
    }

    /**
     * Adds the value to the current List of values.
     * @param value - The value to be added.
     * @throws CoreException - Thrown if the property is not initialized with a repository.
     */

    public void addValue(Object value) throws CoreException {
        // A value that cannot be turned into a URI (unsupported type, null, unresolvable path) is
        // dropped without an error.
        RelativeURI uri = convertToRelativeUri(value);
        if (uri != null) {
            super.addValue(uri);
        }
    }

    /**
     * Removes a value from the current list of values.
     * 
     * @param value
     *            - The value to be removed.
     * @return boolean - True if the value was successfully removed.
     * @throws CoreException -
     *             Thrown if the property is not initialized with a repository.
     */

    public boolean removeValue(Object value) throws CoreException {

        boolean result = false;

        // The argument goes through the same canonical conversion as addValue, so a differently
        // spelled path to the same folder still matches the stored entry.
        RelativeURI uri = convertToRelativeUri(value);
        if (uri != null) {
            // Iterates over the list returned by getValues while removing through super, so every
            // entry with the same string form is removed, not only the first.
            List listCopy = getValues();
            for (Iterator iter = listCopy.iterator(); iter.hasNext();) {
                Object obj = iter.next();
                if (obj instanceof RelativeURI) {
                    // Values are matched by their string form.
                    if (((RelativeURI) obj).asString().equals(uri.asString()))
                        result = super.removeValue(obj);
                }

            }

        }

        // Reports the outcome of the last matching removal; false when nothing matched or the
        // value could not be converted.
        return result;

    }

    /**
     * Accepts String, File or FileURI; any other type, including a RelativeURI, yields null.
     */
    private RelativeURI convertToRelativeUri(Object value) throws CoreException {
        File file = null;
        RelativeURI relativeURI = null;

        if (value instanceof String) {
            FileURI uri;
            try {
                uri = new FileURI((String) value);
                file = uri.asFile();
                // A string that FileURI cannot map to a file is still treated as a plain
                // file-system path.
                if (file == null) {
                    file = new File((String) value);
                }
            } catch (IllegalArgumentException e) {
                // A malformed string is reported as a CoreException instead of being dropped like
                // other unconvertible values.
                IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, e.getMessage(),
                        new Exception(e.getMessage()));
                throw new CoreException(status);

            }
        }

        else if (value instanceof File) {
            file = (File) value;
        } else if (value instanceof FileURI) {
            FileURI uri = (FileURI) value;
            file = uri.asFile();
        }

        if (file != null) {
            String realPath;
            try {
                // Canonical form resolves "." and ".." and links, so "a/./b" and "a/b" are stored
                // as one value.
                realPath = file.getCanonicalPath();
                relativeURI = new RelativeURI(realPath);
            } catch (IOException e) {
                // do nothing
            }
        }

        // Null when the value is unsupported or the canonical path could not be resolved.
        return relativeURI;

    }

    /*
     * (non-Javadoc)
     * @see com.ibm.propertygroup.api.IVetoablePropertyChangeListener#vetoableChange(com.ibm.propertygroup.api.PropertyChangeEvent)
     */
    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
        // Only events raised by this property are checked; clone registers each copy as its own
        // listener.
        if (event.getSource() == this) {
            validateValue(event);
        }
    }

    /**
     * Validates the change event to determine whether the change is accepted or
     * vetoed based on the value of the property.
     * 
     * @param event -
     *            The change event associated with modifying a property.
     * @throws PropertyVetoException -
     *             In the event the new value is not valid.
     */
    private void validateValue(PropertyChangeEvent event) throws PropertyVetoException {

        // A null event or a null new value is accepted without checking.
        if (event != null) {
            if (event.getNewValue() != null) {

                // If the new value is a String -
                if (event.getNewValue() instanceof String) {
                    validateStringValue(event);
                }

                // If the new value is a File -
                else if (event.getNewValue() instanceof File) {
                    validateFileValue(event);
                }

                else if (event.getNewValue() instanceof FileURI) {
                    validateURIValue(event);
                }

                else if (event.getNewValue() instanceof RelativeURI) {
                    validateRelativeURIValue(event);
                }

                // Otherwise, the new value is invalid.
                else {
                    // Types other than String, File, FileURI and RelativeURI are always vetoed.
                    String msg = "Value to be set is not a folder";

                    throw new PropertyVetoException(msg, event);
                }
            }
        }
    }

    /**
     * Validates the folder name for a String value.
     *  
     */
    private void validateStringValue(PropertyChangeEvent event) throws PropertyVetoException {

        File resource = null;
        String uri = null;
        if (event != null && event.getNewValue() != null && event.getNewValue() instanceof String) {
            uri = (String) event.getNewValue();
            try {
                resource = new File(uri);
            } catch (IllegalArgumentException e) {
                String msg = "Value to be set is not a folder";

                throw new PropertyVetoException(msg, event);

            }

            // A string naming a path that does not exist fails the directory check and is vetoed.
            validateFile(event, resource);

        }
    }

    /**
     * Validates the folder name for a File value.
     *  
     */
    private void validateFileValue(PropertyChangeEvent event) throws PropertyVetoException {

        File folder = null;
        if (event != null && event.getNewValue() != null && event.getNewValue() instanceof File) {
            folder = (File) event.getNewValue();
            validateFile(event, folder);
        }
    }

    private void validateURIValue(PropertyChangeEvent event) throws PropertyVetoException {

        FileURI uri;
        if (event != null && event.getNewValue() != null && event.getNewValue() instanceof FileURI) {
            uri = (FileURI) event.getNewValue();

            File resource = null;
            try {
                resource = uri.asFile();
            } catch (IllegalArgumentException e) {
                String msg = "Value to be set is not a folder";

                throw new PropertyVetoException(msg, event);

            }

            // If asFile returns null the value is accepted, because validateFile skips a null
            // file.
            validateFile(event, resource);
        }

    }

    private void validateRelativeURIValue(PropertyChangeEvent event) throws PropertyVetoException {

        RelativeURI uri;
        if (event != null && event.getNewValue() != null && event.getNewValue() instanceof RelativeURI) {
            uri = (RelativeURI) event.getNewValue();

            File resource = null;
            try {
                resource = uri.asFile();

                // Falls back to the URI's string form as a plain path when it has no file mapping.
                if (resource == null) {
                    resource = new File(uri.asString());
                }

            } catch (IllegalArgumentException e) {
                String msg = "Value to be set is not a folder";
                throw new PropertyVetoException(msg, event);

            }

            validateFile(event, resource);

        }

    }

    /**
     * Validates the file object to see if it is an existing folder.
     *  
     */
    private void validateFile(PropertyChangeEvent event, File folder) throws PropertyVetoException {

        // A null file is accepted; only an existing non-directory or a missing path is vetoed.
        if (folder != null) {
            if (!folder.isDirectory()) {
                String msg = "Value to be set is not a folder";
                throw new PropertyVetoException(msg, event);
            }
        }
    }

    /**
     * Returns a copy of this FolderMultiValuedProperty that is registered as
     * its own vetoable change listener.
     * 
     * @return A clone of this property.
     */
    public Object clone() throws CloneNotSupportedException {
        FolderMultiValuedProperty copy = (FolderMultiValuedProperty) super.clone();
        // Without this line the copy would not validate its own changes, since the listener list
        // is taken from the original.
        copy.addVetoablePropertyChangeListener(copy);
        return copy;
    }

}
