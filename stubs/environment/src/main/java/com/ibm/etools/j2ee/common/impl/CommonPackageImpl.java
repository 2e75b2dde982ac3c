/*
 * Stand-in for the implementation of com.ibm.etools.j2ee.common.CommonPackage and its factory
 * (not served).
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.CommonFactory;
import com.ibm.etools.j2ee.common.CommonPackage;
import com.ibm.etools.j2ee.common.QName;

public class CommonPackageImpl implements CommonPackage, CommonFactory {

	public CommonFactory getCommonFactory() {
		return this;
	}

	public QName createQName() {
		return new QNameImpl();
	}
}
