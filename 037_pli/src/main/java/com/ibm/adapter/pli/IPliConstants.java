package com.ibm.adapter.pli;

/**
 * This is the class that contains the constants used in the adapter
 * 
 *
 */
public interface IPliConstants {
	
	public static final String IBM_WS_PLATFORM_PREFIX = "platform:/resource"; //$NON-NLS-1$
	public static final String IBM_WS_FILE_PREFIX = "file:"; //$NON-NLS-1$
	
	/**
	 * DOT holds a period followed by a space, so it can be joined directly to the next sentence.
	 */
	final String DOT = ". "; //$NON-NLS-1$
	final String NL = "\n";  //$NON-NLS-1$
}
