/*
 * Defines a checked exception that callers must declare or catch, built either with or without a
 * message. It keeps no state of its own beyond what Exception already holds.
 */
package com.valredor.connectors.sap.bapimodule.exceptions;

/**
 * Exceptions thrown from the SAPDynamicRetrieve class.
 */
public class SAPDynamicRetrieveException extends Exception
{
	/**
	 * A licensing notice shared by the class as a static constant; no code here uses it.
	 */
	public static final String copyrights =  "Licensed Material - Property of IBM " +
                                             "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. " +
                                             "(C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. " +
                                             "US Government Users Restricted Rights - Use, duplication or " +
                                             "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// constructor without message
	public SAPDynamicRetrieveException(){
		// With no message given, getMessage() returns null.
		super();
	}

	// constructor with message
	public SAPDynamicRetrieveException(String s){
		// A null argument is accepted and stored as the message without any check.
		super( s );
	}
}
