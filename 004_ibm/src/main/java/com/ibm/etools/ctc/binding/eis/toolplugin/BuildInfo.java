package com.ibm.etools.ctc.binding.eis.toolplugin;

/**
 * Holds only the licence text as a public constant; the class has no behaviour.
 */
public class BuildInfo {
public static final String copyright = 
"Licensed Materials -- Property of Northwind Tooling\n" +
"(c) Copyright Northwind Tooling Ltd, 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tooling Ltd";
}
