/*
 * Writes timestamped trace lines to standard out by filling one shared static buffer that always
 * begins with HEADER, then appending the time, two spaces, the message and TRAILER, printing it
 * and cutting it back to HEADER. Every use of that buffer is synchronized on lock, so lines from
 * concurrent callers never mix. The debugTrace variants print only while Processor's debug flag is
 * on, which the console's "DEBUG true" command sets.
 */
package com.ibm.adapter.utils.jconsole;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Simple tracer that writes trace messages to standard out.
 *
 */
public class StdOutTracer {
	public static String HEADER = "[Trace ";
	public static String TRAILER = "] ";
	protected static String DateFormat = "yyyyMMdd:HH:mm:ss:SSSS";
	protected static Object lock = new Integer(0);
	/**
	 * Shared by all calls, it must hold only HEADER between calls, which clearBuffer restores.
	 */
	protected static StringBuffer buffer = new StringBuffer(HEADER);
	protected static int HEADERLEN = HEADER.length();
	protected static String SPACE = "  ";

	public static void trace(String msg) {
		synchronized (lock) {
			Date now = new Date();
			String time = getTimeString();
			buffer.append(time);
			buffer.append(SPACE);
			buffer.append(msg);
			buffer.append(TRAILER);
			System.out.println(buffer.toString());
			clearBuffer();
		}
	}
	
	public static void trace(String msg, Throwable t, boolean addStackTrace) {
		synchronized (lock) {
			Date now = new Date();
			String time = getTimeString();
			buffer.append(time);
			buffer.append(SPACE);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
	
			// This text follows the message, so the line reads: time, message, error message, then
			// the optional stack trace.
			ps.println("\r\nError Message:\r\n");
			ps.println( t.getMessage() );
			
			if( addStackTrace ){
				ps.println("\r\nStack Trace:\r\n");
				t.printStackTrace(ps);
			}
			
			buffer.append(msg);
			buffer.append(baos.toString());
			buffer.append(TRAILER);
			System.out.println(buffer.toString());
			clearBuffer();
		}
	}	

	public static void debugTrace(String msg) {
		if (Processor.debug())
			trace(msg);
	}
	
	public static void debugTrace(String msg, Throwable t, boolean addStackTrace){
		if (Processor.debug())
			trace(msg,t,addStackTrace);
	}

	protected static void clearBuffer() {
		int end = buffer.length();
		buffer.delete(HEADERLEN, end);

	}

	protected static String getTimeString() {
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat(DateFormat);
		return format.format(now);
	}
};
