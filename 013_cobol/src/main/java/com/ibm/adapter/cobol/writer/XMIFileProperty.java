package com.ibm.adapter.cobol.writer;

import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Property implementation that accepts a single file name in URI or regular
 * form, and returns a URI
 *  
 */
public class XMIFileProperty extends FileProperty {
	
	public static final String URI_RESOURCE_PREFIX = "platform:/resource";   //$NON-NLS-1$
	public static final String URI_FILE_PREFIX = "file:"; //$NON-NLS-1$
    
    /**
     * Constructor
     * 
     * @param propertyName
     * @param displayName
     * @param propertyDescription
     * @param parentGroup
     * @param validFileExtensions
     * @throws CoreException
     */
    public XMIFileProperty(String propertyName, String displayName,
            String propertyDescription, BasePropertyGroup parentGroup,
            String[] validFileExtensions) throws CoreException {
        // validFileExtensions is passed on to FileProperty, which holds the allowed file types.
        super(propertyName, displayName, propertyDescription, parentGroup,
                validFileExtensions);
    }


    /**
     * Sets the value from a workspace path or a URI, stored as a URI.
     */
    public void setValueAsString(String newValue) throws CoreException {
    	
    	try {
    		// accepts the value in the form of a URI String
			super.setValue(getURI(newValue));
		} catch (URIException e) {
			IStatus status = new Status(IStatus.ERROR,this.getClass().getName(),IStatus.ERROR, e.getMessage(), e);

			throw new CoreException(status);
		}
	}
    
    /**
     * Will only return File form strings
     */
    public String getValueAsString() {
    	
    	String path = null;
    	
    	try {
    		// value must hold a URI; a null value gives null.
    		URI uri = (URI)value;
    		if (uri == null)
    			return null;
    		File file = uri.asFile();
    		path = file.getAbsolutePath();
		} catch (URIException e) {
			// do nothing and return null
		}
    	
		return path;
	}

    
    /**
     * Creates the workspace file for a path starting with '/' and returns its
     * platform resource URI; other paths and URIs are made into URIs as they are.
     * 
     * @param path
     * @return the platform resource URI, or the URI of the path
     * @throws CoreException
     * @throws URIException
     */ 
    protected URI getURI(String path) throws CoreException, URIException {
    	
    	// Absolute workspace paths get their file created; a null path throws NullPointerException.
    	if (path.startsWith("/"))  //$NON-NLS-1$
    	{
    		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
    		IFile ifile = workspace.getFile(new Path(path));    		
    		// Creates an empty file with force set to true, only if the file does not already
    		// exist.
    		if (!ifile.exists()) {
    			ifile.create(null, true, new NullProgressMonitor());
    		}
    		
    		// For example, "/proj/a.xmi" becomes "platform:/resource/proj/a.xmi".
    		return new ImportEnvironment().getURIFactory().newURI(new StringBuffer(URI_RESOURCE_PREFIX).append(ifile.getFullPath()).toString());
    	}  
    	return new ImportEnvironment().getURIFactory().newURI(path);
    }
    
    
}
