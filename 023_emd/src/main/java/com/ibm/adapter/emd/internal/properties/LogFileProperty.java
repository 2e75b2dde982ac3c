package com.ibm.adapter.emd.internal.properties;

import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.propertygroup.spi.common.FileProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

/**
 * The file the adapter logs to during a build: by default a file named after the adapter's class
 * beside the platform log.
 */
public class LogFileProperty extends FileProperty {

	public static final String LOG_FILE_PROPERTY_NAME = "logFileLocation"; //$NON-NLS-1$

	private static final String LOG_FILE_EXTENSION = "log"; //$NON-NLS-1$

	/**
	 * @param className the adapter class whose simple name names the default log file
	 */
	public LogFileProperty(String className, MessageUtil messageUtil) throws CoreException {
		super(LOG_FILE_PROPERTY_NAME, messageUtil.getMessage("LOG_FILE_DISPLAY_NAME"), //$NON-NLS-1$
				messageUtil.getMessage("LOG_FILE_DESCRIPTION"), null, new String[] { LOG_FILE_EXTENSION }, false); //$NON-NLS-1$
		// "a.b.MyAdapter" gives "MyAdapter". A name without a dot gives index -1 + 1 = 0, which
		// keeps the whole name.
		String simpleName = className.substring(className.lastIndexOf('.') + 1);
		// Drops the platform log file's own name and keeps its folder. With log
		// ".../.metadata/.log" the default is ".../.metadata/MyAdapter.log".
		setDefaultValue(URI.createFileURI(Platform.getLogFileLocation().removeLastSegments(1)
				.append(simpleName + '.' + LOG_FILE_EXTENSION).toOSString()));
		setExpert(true);
		setRequired(true);
	}
}
