/*
 * Groups the external decimal sign property with its host code page property and links them, so
 * sign changes reach the code page property. As a listener, the group reacts to platform property
 * events by forcing the sign property's value and default. The PLATFORM_ZOS constant selects
 * "EBCDIC", and PLATFORM_WIN or PLATFORM_AIX select "ASCII". envStatus starts OK and takes the
 * first non-OK child status, sign property before code page. It is later overwritten by any
 * failure while handling platform events.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.cobol.ICobolConstants;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class CobolExtDecimalSignPropertyGroup extends BasePropertyGroup implements IPropertyChangeListener{

	/**
	 * getEnvStatus returns this field; it holds the initial OK status, a child's error, or an
	 * event-handling failure.
	 */
	private Status envStatus = null;

	public CobolExtDecimalSignPropertyGroup() throws CoreException {
		super(CobolMessageResource.Instance().getString("EXTERNAL_DECIMAL_SIGN_PROP_NAME"), 
				CobolMessageResource.Instance().getString("EXTERNAL_DECIMAL_SIGN_PROP_DISPLAY_NAME"), 
				CobolMessageResource.Instance().getString("EXTERNAL_DECIMAL_SIGN_PROP_DESC"));
		initializePropertyGroup();
	}

	private void initializePropertyGroup() throws CoreException {
		
		try {
			// Starts as OK and is overwritten below only when a child property recorded an error.
			envStatus = new SimpleStatus(this.getClass().getName(), CobolMessageResource.Instance().getString("PROPERTY_INITIALIZED"), IStatus.OK);
			CobolExtDecimalSignProperty external_decimal_sign = new CobolExtDecimalSignProperty();
			CobolExtDecimalSignHostCodePageProperty host_code_page = new CobolExtDecimalSignHostCodePageProperty();
			// Without this link the code page property would stay disabled, because its
			// propertyChange reacts only to events from the sign property.
			external_decimal_sign.addPropertyChangeListener(host_code_page);
			
			addProperty(external_decimal_sign);
			addProperty(host_code_page);
			
			// Only one child status is kept; if both children failed, the sign property's error
			// wins.
			if(external_decimal_sign.getEnvStatus().getSeverity() != IStatus.OK){
				envStatus = external_decimal_sign.getEnvStatus();
			}else if(host_code_page.getEnvStatus().getSeverity() != IStatus.OK){
				envStatus = host_code_page.getEnvStatus();
			}
		} catch (CoreException e) {			
			// Rethrown unchanged, so the constructor's caller sees the original CoreException.
			throw e;
		} catch (ClassNotFoundException e) {
			// Passed on unchanged although the method only declares CoreException
			throw sneakyThrow(e);
		}				
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		/* If the source of the property change is from the platform property objectClass then check for 
	     * following values:
	     * 1. ZOS - Set the default ext_decimal_sign to EBCDIC.
	     * 2. Windows/AIX - Set the default ext_decimal_sign to ASCII.
	     */
		if(evt.getSource() instanceof com.ibm.adapter.cobol.spi.properties.CobolPlatformProperty){
			// The match ignores case; a platform value other than the three constants leaves the
			// sign property unchanged.
			if(((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_ZOS)) {
				// Scans the group's properties for the sign property rather than keeping a field
				// for it, and updates each CobolExtDecimalSignProperty it finds.
				List props = this.getProperties();
				for(Iterator it = props.iterator(); it.hasNext();){
					Object obj = it.next();
					if(obj instanceof com.ibm.adapter.cobol.spi.properties.CobolExtDecimalSignProperty){
						CobolExtDecimalSignProperty property = (CobolExtDecimalSignProperty)obj;
						try {
							// The value is set before the default. If setValue throws, the default
							// is left as it was and the error goes to envStatus.
							property.setValue("EBCDIC");
							property.setDefaultValue("EBCDIC");
						} catch (CoreException e) {
							envStatus = new SimpleStatus(this.getClass().getName(), e
									.getMessage(), IStatus.ERROR, e);
						}
					}
				}
			}else if((((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_WIN)) ||
					(((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_AIX))){
				List props = this.getProperties();
				for(Iterator it = props.iterator(); it.hasNext();){
					Object obj = it.next();
					if(obj instanceof com.ibm.adapter.cobol.spi.properties.CobolExtDecimalSignProperty){
						CobolExtDecimalSignProperty property = (CobolExtDecimalSignProperty)obj;
						try {
							property.setValue("ASCII");
							property.setDefaultValue("ASCII");
						} catch (CoreException e) {
							envStatus = new SimpleStatus(this.getClass().getName(), e
									.getMessage(), IStatus.ERROR, e);
						}
					}
				}
			}
		}
	}
	
	public Status getEnvStatus() {
		return envStatus;
	}

	/**
	 * The generic cast lets a checked exception leave a method that does not declare it, thrown as
	 * the same object. The RuntimeException return type only lets callers write "throw
	 * sneakyThrow(e)".
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
