package com.ibm.adapter.pli;

public class CopyRight {
	
	/**
	 * Static and final, so it is shared and never reassigned.
	 */
	public static final transient String IBMCopyRight= ("\ufffd Copyright Example Corp. 2004, 2017. All rights reserved.");

}
