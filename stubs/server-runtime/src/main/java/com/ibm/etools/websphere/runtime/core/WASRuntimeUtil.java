/*
 * Stand-in for com.ibm.etools.websphere.runtime.core.WASRuntimeUtil of the application server
 * tooling (not served): tells an application server runtime and its version from the id of its
 * runtime type, "com.ibm.etools.websphere.runtime" followed by ".v" and the version digits
 * (".v51" for 5.1, ".v60" for 6.0).
 */
package com.ibm.etools.websphere.runtime.core;

import com.ibm.wtp.server.core.IRuntime;

public class WASRuntimeUtil {

	public static final String RUNTIME_TYPE_ID = "com.ibm.etools.websphere.runtime"; //$NON-NLS-1$

	/** @return the version as a number (51 for 5.1), or -1 for another kind of runtime */
	static int getVersion(IRuntime runtime) {
		String id = runtime == null ? null : runtime.getRuntimeTypeId();
		if (id == null || !id.startsWith(RUNTIME_TYPE_ID))
			return -1;
		int v = id.indexOf(".v", RUNTIME_TYPE_ID.length()); //$NON-NLS-1$
		if (v < 0)
			return -1;
		StringBuffer digits = new StringBuffer();
		for (int i = v + 2; i < id.length() && Character.isDigit(id.charAt(i)); i++)
			digits.append(id.charAt(i));
		return digits.length() == 0 ? -1 : Integer.parseInt(digits.toString());
	}

	public static boolean isWASv50Runtime(IRuntime runtime) {
		return getVersion(runtime) == 50;
	}

	public static boolean isWASv51Runtime(IRuntime runtime) {
		return getVersion(runtime) == 51;
	}

	public static boolean isWASv51OrLaterRuntime(IRuntime runtime) {
		return getVersion(runtime) >= 51;
	}

	public static boolean isWASv60OrLaterRuntime(IRuntime runtime) {
		return getVersion(runtime) >= 60;
	}
}
