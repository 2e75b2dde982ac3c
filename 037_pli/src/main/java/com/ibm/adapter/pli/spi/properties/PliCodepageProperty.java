/*
 * Offers every charset name the running JVM knows, canonical names and aliases alike, as the valid
 * values of the PLI codepage option, defaulting to ISO-8859-1. A change event from the platform
 * property moves both value and default to IBM-1047 for z/OS and back to ISO-8859-1 for Win32.
 * Setup errors are stored in envStatus rather than thrown. The public setValidValues always
 * throws, so the list can be set only through the super call during initialization.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PliCodepageProperty extends PliBaseProperty {

	public PliCodepageProperty() throws CoreException {
		super(PliMessageResource.CODEPAGE_PROP_NAME,
			  PliMessageResource.CODEPAGE_PROP_DISPLAY_NAME,
			  PliMessageResource.CODEPAGE_PROP_DESC);				
		initializeProperty();
	}
 	
	/**
	 * Canonical names and all aliases go into a TreeSet, which sorts them and drops duplicates, so
	 * the array holds one entry per distinct name.
	 */
	private Object[] findCodePages() {
		SortedMap csMap = Charset.availableCharsets();
		Set keySet = csMap.keySet();
		Set allCodepages = new TreeSet();
		allCodepages.addAll(keySet);				
		Iterator iter = keySet.iterator();
		while ( iter.hasNext() ) {			
			String canonicalCP = (String) iter.next();
			Charset aCs = Charset.forName(canonicalCP);			
			Set aliasSet = aCs.aliases();			
			if( !aliasSet.isEmpty() ) {
			  Iterator iterator = aliasSet.iterator();
			  while ( iterator.hasNext() ) {
			      String aliasCP = (String) iterator.next();
			      allCodepages.add(aliasCP);
				}
			}
		}
	
		return allCodepages.toArray(new String[allCodepages.size()]);
	}
	private void initializeProperty() throws CoreException {
		try {			
			// Casting back to String[] holds because toArray is given a String[] of the exact
			// size.
			String[] validValuesArray = (String[]) findCodePages();	
			// define the PLI compiler property key.
			pliKey = "com.ibm.ccl.pli.PLI_CODEPAGE"; //$NON-NLS-1$
			
			if (validValuesArray != null) {
				super.setValidValues(validValuesArray);
			}
			setDefaultValue("ISO-8859-1"); //$NON-NLS-1$
			setValue("ISO-8859-1"); //$NON-NLS-1$
		} catch (CoreException ex) {
			envStatus = new Status(Status.ERROR,"com.ibm.adapter.pli",Status.ERROR,ex.getMessage(),ex);
		}	
	}
	
	/**
	 * Only events from a PliPlatformProperty are acted on, compared ignoring case; any other
	 * platform value leaves value and default unchanged.
	 */
	public void propertyChange(com.ibm.propertygroup.PropertyChangeEvent evt) {
		if (evt.getSource() instanceof PliPlatformProperty) {
			if(((String)evt.getNewValue()).equalsIgnoreCase("z/OS")) { //$NON-NLS-1$
				// change the default codepage
				try {
					setValue("IBM-1047"); //$NON-NLS-1$
					setDefaultValue("IBM-1047"); //$NON-NLS-1$
				} catch ( CoreException e ) {
					envStatus = new Status(Status.ERROR,"com.ibm.adapter.pli",Status.ERROR,e.getMessage(),e);
				}
			}
			else if( ((String)evt.getNewValue()).equalsIgnoreCase("Win32") ) { //$NON-NLS-1$
				// change the default codepage 
                try {
                    setValue("ISO-8859-1"); //$NON-NLS-1$
                    setDefaultValue("ISO-8859-1"); //$NON-NLS-1$
                } catch (CoreException e) {
                    envStatus = new Status(Status.ERROR,"com.ibm.adapter.pli",Status.ERROR,e.getMessage(),e);
                } 
			}			
		}

	}
	
	/**
	 * This listener vetoes nothing, so the codepage is not checked against the list here.
	 */
	public void vetoableChange(PropertyChangeEvent evt)throws PropertyVetoException {
	    
	}
	
	public void setValidValues(Object[] values) throws CoreException {
		IStatus status = new Status(Status.ERROR,this.getClass().getName(),Status.ERROR,PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED,new java.lang.Exception(PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED));
		throw new CoreException(status);
	}
}
