package com.ibm.etools.ctc.binding.eis.ui.commands;

public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of ExampleSoft\n(c) Copyright ExampleSoft, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.";
}
