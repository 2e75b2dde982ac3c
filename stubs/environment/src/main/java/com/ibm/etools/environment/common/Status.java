/*
 * Stand-in for com.ibm.etools.environment.common.Status (not served), the earlier name of the
 * environment status com.ibm.env.common.Status, whose members it has.
 */
package com.ibm.etools.environment.common;

public interface Status extends com.ibm.env.common.Status {
}
