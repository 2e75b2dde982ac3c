package com.ibm.adapter.emd.internal;

public class CopyRight {

	/**
	 * Static fields are never serialized, so transient changes nothing here.
	 */
	public static final transient String IBMCopyRight = "\ufffd Copyright Example Software Inc. 2005, 2017. All rights reserved.";
}
