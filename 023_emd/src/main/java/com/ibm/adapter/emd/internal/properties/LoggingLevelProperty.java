package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.logging.Level;

import org.eclipse.core.runtime.CoreException;

/**
 * How much the adapter logs during a build: the name of a java.util.logging level, SEVERE by
 * default.
 */
public class LoggingLevelProperty extends BaseSingleValuedProperty {

	public static final String LOGGING_LEVEL_PROPERTY_NAME = "loggingLevel"; //$NON-NLS-1$

	public LoggingLevelProperty(MessageUtil messageUtil) throws CoreException {
		super(LOGGING_LEVEL_PROPERTY_NAME, messageUtil.getMessage("LOG_LEVEL_DISPLAY_NAME"), //$NON-NLS-1$
				messageUtil.getMessage("LOG_LEVEL_DESCRIPTION"), String.class, null); //$NON-NLS-1$
		// Only these nine level names are valid.
		setValidValues(new String[] { Level.ALL.getName(), Level.OFF.getName(), Level.FINE.getName(),
				Level.FINER.getName(), Level.FINEST.getName(), Level.CONFIG.getName(), Level.INFO.getName(),
				Level.SEVERE.getName(), Level.WARNING.getName() });
		// Users pick from the list and cannot type other names.
		setValidValuesEditable(false);
		setDefaultValue(Level.SEVERE.getName());
		setExpert(true);
		setRequired(true);
	}
}
