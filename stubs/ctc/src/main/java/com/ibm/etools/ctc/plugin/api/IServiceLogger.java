/*
 * Stand-in for com.ibm.etools.ctc.plugin.api.IServiceLogger of the older service tooling (not
 * served): writes what a class's method reports, at a level (1 info, 2 warning, 4 error).
 */
package com.ibm.etools.ctc.plugin.api;

public interface IServiceLogger {

	void write(Object source, String method, int level, String message);

	void write(Object source, String method, int level, Throwable exception);

	void write(Object source, String method, int level, String message, Throwable exception);

	void write(Object source, String method, int level, String message, String detail);
}
