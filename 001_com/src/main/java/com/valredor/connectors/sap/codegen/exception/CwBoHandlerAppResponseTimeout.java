/*
 * Checked exception that carries only a message, so callers must catch or declare it. The
 * constructor hands the text unchanged to Exception, so getMessage returns exactly what was passed
 * in.
 */
package com.valredor.connectors.sap.codegen.exception;

/**
 *  Exception used for generating a Timeout message
 */
public class CwBoHandlerAppResponseTimeout extends Exception
{
    public static final String copyrights =
     "Licensed Material - Property of Example Vendor Business Integration "+
     "Adapters, 5724-D17. "+
     "(C) Copyright Example Vendor Corp. 1997, 2002 "+
     "- All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or "+
     "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";


    public CwBoHandlerAppResponseTimeout(String s)
    {
        super(s);
    }
}
