/*
 * Stand-in for com.ibm.etools.ctc.plugin.api.IServiceLoggerConstants of the older service tooling
 * (not served): the levels a service logger writes at (they are the IStatus severities).
 */
package com.ibm.etools.ctc.plugin.api;

public interface IServiceLoggerConstants {

	int INFO = 1;

	int WARNING = 2;

	int ERROR = 4;
}
