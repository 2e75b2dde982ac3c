package com.ibm.adapter.cobol;

public class CopyRight  {
	/**
	 * Marking this field transient changes nothing, since serialization never writes static
	 * fields.
	 */
	public final static transient String IBMCopyRight="\ufffd Copyright IBM Corp. 2004, 2017. All rights reserved.";
}
