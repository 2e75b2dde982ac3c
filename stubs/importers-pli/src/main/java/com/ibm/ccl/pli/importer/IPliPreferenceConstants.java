/*
 * Stand-in for the PL/I importer (com.ibm.ccl.pli.importer): parses include files into the PL/I
 * model and reports syntax errors the way the PL/I discovery agent reads them.
 */
package com.ibm.ccl.pli.importer;

/** Names of the platform and CICS choices of the PL/I import options. */
public interface IPliPreferenceConstants {

	String PLATFORM_NONE = "None";

	String CICSNONELABEL = "No CICS";

	String CICS31LABEL = "CICS 3.1";

	String CICS32LABEL = "CICS 3.2";
}
