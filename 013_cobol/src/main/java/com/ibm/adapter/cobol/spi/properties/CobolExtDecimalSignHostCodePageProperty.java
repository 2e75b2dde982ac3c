/*
 * Supplies the host code page that goes with the external decimal sign property. Its valid values
 * are every charset name and alias the running JVM reports, plus an empty entry. It starts empty,
 * expert and disabled, and reacts only to change events from CobolExtDecimalSignProperty, which
 * the group registers it for. Choosing "EBCDIC Custom" enables it and selects osCodePage; any
 * other sign value resets and disables it. Failures during set-up or event handling are kept in
 * envStatus rather than thrown.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class CobolExtDecimalSignHostCodePageProperty extends
		CobolBaseProperty {
	
	/**
	 * These fields are static, so all instances share them, and each constructor call reassigns
	 * them through initializeProperty.
	 */
	private static String[] validValuesArray = null;
	private static String osCodePage = null;
	/**
	 * This empty string is the "no code page" value. findCodePages adds an empty entry so that it
	 * counts among the valid values.
	 */
	private static String noCodePage = new String();

	public CobolExtDecimalSignHostCodePageProperty() throws CoreException, ClassNotFoundException {
		super(CobolMessageResource.Instance().getString("HOST_CODE_PAGE_PROP_NAME"), 
		CobolMessageResource.Instance().getString("HOST_CODE_PAGE_PROP_DISPLAY_NAME"), 
		CobolMessageResource.Instance().getString("HOST_CODE_PAGE_PROP_DESC"));
		initializeProperty();
	}
	
	private void initializeProperty() {
		try {
			cobolKey = "com.ibm.etools.cobol.COBOL_HOST_CODEPAGE_EC";
			validValuesArray = (String[])findCodePages();
			osCodePage = "IBM-037";
			super.setValidValues(validValuesArray);
			// Default and current value both start empty, so no code page is selected until the
			// sign property asks for one.
			setDefaultValue(noCodePage);
			setValue(noCodePage);
			setExpert(true);
			// The property stays disabled until the sign property reports "EBCDIC Custom".
			setEnabled(false);
		} catch (CoreException ex) {
			envStatus = new SimpleStatus(this.getClass().getName(), ex
					.getMessage(), IStatus.ERROR, ex);
		}

	}
	public void propertyChange(PropertyChangeEvent evt) {
		// If a property change comes from the external_decimal_sign property and we are using the EBCDIC
		// custom value then enable this property (host_code_page) and select the default host codepage
		// Otherwise this property is disabled
		if(evt.getSource() instanceof com.ibm.adapter.cobol.spi.properties.CobolExtDecimalSignProperty){
			// The match ignores case, so "ebcdic custom" also enables the property and selects
			// osCodePage.
			if(((String) evt.getNewValue()).equalsIgnoreCase("EBCDIC Custom")) {
				try {
					setEnabled(true);
					setValue(osCodePage);					
				} catch (CoreException e) {
					envStatus = new SimpleStatus(this.getClass().getName(), e
							.getMessage(), IStatus.ERROR, e);
				}
			} else {
				try {
					// Any other sign value, such as "ASCII" or "EBCDIC", resets the property and
					// then disables it.
					reset();
					setEnabled(false);
				} catch (CoreException e) {
					envStatus = new SimpleStatus(this.getClass().getName(), e
							.getMessage(), IStatus.ERROR, e);
				}
			}
		}
	}
	
	/**
	 * Builds the sorted valid-value list. The TreeSet starts with every canonical charset name,
	 * each charset's aliases are added, and names already present collapse. An empty string is
	 * then appended so noCodePage is accepted, and it sorts first in natural String order.
	 */
	private Object[] findCodePages() {
		SortedMap csMap = Charset.availableCharsets();
		Set keySet = csMap.keySet();
		Set allCodepages = new TreeSet();
		allCodepages.addAll(keySet);
		
		Iterator iter = keySet.iterator();
		while(iter.hasNext()){
			String canonicalCP = (String) iter.next();
			Charset aCs = Charset.forName(canonicalCP);
			Set aliasSet = aCs.aliases();
			if(aliasSet.isEmpty()){
				continue;
			} else {
				Iterator iterator = aliasSet.iterator();
				while(iterator.hasNext()){
					String aliasCP = (String) iterator.next();
					allCodepages.add(aliasCP);
				}
			}
		}
		allCodepages.add(new String());
		return allCodepages.toArray(new String[allCodepages.size()]);
	}
}
