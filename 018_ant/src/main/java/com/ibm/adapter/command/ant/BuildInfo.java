package com.ibm.adapter.command.ant;

/**
 * Contains IBM copyright notice.
 */
public class BuildInfo {

    /**
     * Copyright Strings
     */
    public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
                    + "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
                    + "US Government Users Restricted Rights - " //$NON-NLS-1$
                    + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
                    + "with IBM Corp."; //$NON-NLS-1$
}
