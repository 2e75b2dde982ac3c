package bapi.server;

import com.sap.mw.jco.JCO;

/** This class provides methods to intercept and handle
  * exceptions which are thrown by the generated server
  * functions.
*/
public class RfcServerExceptionHandler {

	// Copyright info
		public static final String copyrights =
			"Licensed Material - Property of IBM "
						+ "IBM(R) WebSphere(R) Business Integration Adapters, 5724-D17. (C) Copyright IBM Corp. 1997, 2002 - "
					+ "All Rights Reserved. US Government Users Restricted Rights - "
					+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
					+ "Contract with IBM Corp.";

/** No server function exists for the given function.
* @param function the function to be called which does not have an implementation.
* @return   always -1
*/
public int noServerFunctionException(JCO.Function function) {
	// Returns -1 for every function, whatever its name or contents; the function argument is never
	// read, so the result carries no detail about which function lacked an implementation.
	return -1;
	}
}
