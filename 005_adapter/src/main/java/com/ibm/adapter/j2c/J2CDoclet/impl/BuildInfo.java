package com.ibm.adapter.j2c.J2CDoclet.impl;

public class BuildInfo {

    /**
     * A compile-time constant built from concatenated literals, with newlines separating the first
     * lines.
     */
    public static final String copyright =
            "Licensed Materials -- Property of Acme Ltd\n" +
            "(c) Copyright Acme Ltd, 2001,2005\n" +
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
}
