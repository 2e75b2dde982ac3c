/*
 * Stand-in for the J2EE common model package com.ibm.etools.j2ee.common.CommonPackage (not
 * served), as far as callers use it: the way to its factory.
 */
package com.ibm.etools.j2ee.common;

import com.ibm.etools.j2ee.common.impl.CommonPackageImpl;

public interface CommonPackage {

	CommonPackage eINSTANCE = new CommonPackageImpl();

	CommonFactory getCommonFactory();
}
