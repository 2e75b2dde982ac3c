package com.ibm.adapter.j2ca.spi;

public class BuildInfo {

    /**
     * The NON-NLS markers keep this fixed legal text out of translation.
     */
    public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
        + "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
