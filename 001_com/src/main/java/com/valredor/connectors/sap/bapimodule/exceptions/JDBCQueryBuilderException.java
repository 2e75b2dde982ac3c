package com.valredor.connectors.sap.bapimodule.exceptions;

/**
 * Exceptions thrown from the JDBCQueryBuilder class.
 */
public class JDBCQueryBuilderException extends Exception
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
    public JDBCQueryBuilderException (String s)
    {
        // Exception keeps the message as given, so callers should describe the failed query build
        // in it.
        super(s);
    }

	/**
	 *<p>
     *         Class constructor.
	 *</p>
    */
    public JDBCQueryBuilderException ()
    {
        // With no argument the message is null, so handlers should not rely on getMessage
        // returning text.
        super();
    }
}
