/*
 * Defines a checked exception that can be built bare or with a message. Because it extends
 * Exception directly, any method that throws it must declare it or catch it.
 */
package com.valredor.connectors.sap.bapimodule.exceptions;

public class SAPDynRetRFCException extends Exception
{
	/**
	 * A static constant holding a licensing notice; neither constructor reads it.
	 */
	public static final String copyrights =  "Licensed Material - Property of IBM " +
                                             "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. " +
                                             "(C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. " +
                                             "US Government Users Restricted Rights - Use, duplication or " +
                                             "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public SAPDynRetRFCException(){
       super();
    }

    /**
     * The text is passed unchanged to Exception, so getMessage() returns it.
     */
    public SAPDynRetRFCException(String s){
      super( s );
    }
}
