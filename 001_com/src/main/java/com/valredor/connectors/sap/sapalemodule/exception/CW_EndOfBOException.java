/*
 * Checked exception with only an optional detail message; code that throws it must list it in its
 * throws clause.
 */
package com.valredor.connectors.sap.sapalemodule.exception;

/**
 * Exception signalling the end of a business object.
 */
public class CW_EndOfBOException extends Exception
{
	public static final String copyrights =
	"Licensed Material - Property of IBM "+
	"IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. "+
	"(C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
	"by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates it without a message; getMessage returns null.
	 */
	public CW_EndOfBOException() {
		super();
	}

	/**
	 * Passes reason up as the detail message for getMessage.
	 */
	public CW_EndOfBOException(String reason) {
		super(reason);
	}
}
