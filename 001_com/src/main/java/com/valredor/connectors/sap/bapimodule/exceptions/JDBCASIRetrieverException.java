package com.valredor.connectors.sap.bapimodule.exceptions;

/**
 * Exceptions thrown from the JDBCASIRetriever class.
 */
public class JDBCASIRetrieverException extends Exception
{
	public static final String copyrights =  "Licensed Material - Property of IBM " +
                                             "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. " +
                                             "(C) Copyright IBM Corp. 1997, 2002 - All Rights Reserved. " +
                                             "US Government Users Restricted Rights - Use, duplication or " +
                                             "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 *<p>
     *         Class constructor with a String argument to handle exception
     *          condition.
	 *</p>
    */
	public JDBCASIRetrieverException(String s)
	{
		// The message passes to Exception unchanged and is returned by getMessage; null is
		// accepted and gives a null message.
		super(s);
	}

	/**
	 *<p>
     *         Class constructor.
	 *</p>
    */
	public JDBCASIRetrieverException()
	{
		super();
	}

}
