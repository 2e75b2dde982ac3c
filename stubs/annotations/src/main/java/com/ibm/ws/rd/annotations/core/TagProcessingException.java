/*
 * Stand-in for the annotation-builder host's tag processing failure (com.ibm.ws.rd.annotations.core,
 * not served).
 */
package com.ibm.ws.rd.annotations.core;

public class TagProcessingException extends Exception {

	private static final long serialVersionUID = 1L;

	public TagProcessingException(String message) {
		super(message);
	}
}
