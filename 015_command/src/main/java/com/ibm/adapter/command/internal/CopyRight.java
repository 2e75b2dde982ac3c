package com.ibm.adapter.command.internal;

public
class CopyRight 
{
    /**
     * Built only from literals, so this is a compile-time constant string.
     */
    public static final transient String IBMCopyRight =
    	"\uFFFD" + " Copyright" + ' ' + "Sample" + ' ' + "Co." + ' ' + "2004, 2017. All rights reserved."; //$NON-NLS-1$ //$NON-NLS-2$
}
