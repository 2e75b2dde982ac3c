/*
 * Stand-in for the J2EE common model factory com.ibm.etools.j2ee.common.CommonFactory (not
 * served), as far as callers use it: it makes QNames.
 */
package com.ibm.etools.j2ee.common;

public interface CommonFactory {

	QName createQName();
}
