/*
 * Stand-in for the annotation-builder host's tag processing failure under its later package name
 * (com.ibm.zcc.ws.rd.annotations.core, not served).
 */
package com.ibm.zcc.ws.rd.annotations.core;

public class TagProcessingException extends com.ibm.ws.rd.annotations.core.TagProcessingException {

	private static final long serialVersionUID = 1L;

	public TagProcessingException(String message) {
		super(message);
	}
}
