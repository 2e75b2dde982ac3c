package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Group of quote, trunc and nsymbol compiler-option properties; envStatus reports the first child
 * whose status is not OK.
 */
public class CobolCompilerOptionsPropertyGroup extends BasePropertyGroup {
    /** PropertyGroup state in factory construction to maintain internal state of opertation  */
    private Status envStatus = null; // Set to IStatus.OK for default by constructor
    /**
     * Constructor
     */
    public CobolCompilerOptionsPropertyGroup() throws CoreException {
        super(
            CobolMessageResource.Instance().getString("COMPILE_OPTIONS_PROP_GROUP_NAME"), // id
            CobolMessageResource.Instance().getString("COMPILE_OPTIONS_PROP_GROUP_DISPLAY_NAME"), // display
            CobolMessageResource.Instance().getString("COMPILE_OPTIONS_PROP_GROUP_DESC")//description
        );
        initializePropertyGroup();
    }

    /**
     * Initializes property group and adds properties to it.<br> 
     * Errors of the properties are placed in envStatus.
     */
    private void initializePropertyGroup() throws  CoreException {
        try {
            // Reset to OK here; it is replaced below only if a child reports a problem.
            envStatus = new SimpleStatus(this.getClass().getName(), 
            							CobolMessageResource.Instance().getString("PROPERTY_INITIALIZED"), 
            							IStatus.OK);
            CobolQuoteProperty quote  							= new CobolQuoteProperty();
            CobolTruncProperty trunc    						= new CobolTruncProperty();
            CobolNsymbolProperty nsymbol						= new CobolNsymbolProperty(); 

            // Children are added before their status is checked, so the group is fully populated
            // even when envStatus reports an error.
            addProperty(quote);
            addProperty(trunc);
            addProperty(nsymbol);

            // Checked in the order nsymbol, quote, trunc, so only the first non-OK status is kept.
            if(nsymbol.getEnvStatus().getSeverity() !=IStatus.OK){
            	envStatus = nsymbol.getEnvStatus(); 
            }else if(quote.getEnvStatus().getSeverity() != IStatus.OK){
            	envStatus = quote.getEnvStatus();
            }else if(trunc.getEnvStatus().getSeverity() != IStatus.OK){
            	envStatus = trunc.getEnvStatus();
            }
        } catch (Throwable t) {
            // Passes any exception through unchanged, including checked exceptions not declared
            // here.
            throw rethrow(t);
        }
    }

    /**
     * An event has been fired from another property; no action is required.
     */
    public void propertyChange(PropertyChangeEvent evt) {
    }


    /**
     * No validation is done here.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {

    }	
	/**
	 * @return Returns the status.
	 */
	public Status getEnvStatus() {
		return envStatus;
	}

	/**
	 * @param envStatus The status to set.
	 */
	public void setEnvStatus(Status envStatus) {
		this.envStatus = envStatus;
	}

	/**
	 * Rethrows the given throwable unchanged, even when it is a checked exception
	 * not declared by the caller.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception escape; the RuntimeException return type
		// only lets callers write throw rethrow(t).
		throw (T) thrown;
	}
}
