package com.ibm.etools.ctc.xsdbean.codegen;

public class BuildInfo {

    /**
     * A compile-time constant whose three notice lines are joined by newlines, with none after the
     * last.
     */
    public final static String copyright = 
        "Licensed Materials -- Property of Acme Widgets\n" +
        "(c) Copyright Acme Widgets, 2001,2005\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
        
}
