package com.ibm.adapter.framework.util;

import com.ibm.adapter.framework.internal.ImportFrameworkPlugin;
import com.ibm.adapter.framework.internal.MessageResource;

import java.io.File;
import java.util.Calendar;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.XMLFormatter;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Contains writing functionalities to log files. Messages go to the plugin
 * log; when the plugin runs in debug mode, a trace log (<code>.log</code>)
 * is also written in XML format to the plugin state location.
 *
 */
public abstract class AbstractLogFacility
{

	/**
	 * Severity value of <code>Error</code> message
	 * 
	 */
	public static final short ERROR = 60;

	/**
	 * Severity value of <code>Warning</code> message
	 * 
	 */
	public static final short WARNING = 30;

	/**
	 * Severity value of <code>Info</code> message
	 * 
	 */
	public static final short INFO = 10;

	// Tells whether the plugin is set for debugging.
	public static final boolean debug = ImportFrameworkPlugin.getDefault().isDebugging();

	public static final ILog logger = ImportFrameworkPlugin.getDefault().getLog();
	public static Logger traceLogger;
	/**
	 * The property has a default of "\n", so this is never null.
	 */
	public static final String lineSeparator =  System.getProperty( "line.separator", "\n" );; //$NON-NLS-1$

	/**
	 * Filename for the logging file handler
	 * 
	 */
	private static final String logFileName = ".log"; //$NON-NLS-1$

	/**
	 * Log File directory name
	 * 
	 */
	private static String logFileDirectoryName = null;

	private static final String EMPTY_STRING = "";
	private static final String SPACED_STRING = " ";
	private static final String BEGIN_COMMENT="-->";
	private static final String END_COMMENT="<--";

	/**
	 * log file handler
	 * 
	 */
	private static FileHandler loggingFileHandler;

	/**
	 * Log File
	 * 
	 */
	private static String logFile;

	static {
		// With debugging off, or with no product defined, traceLogger stays null and every trace
		// method below returns without doing anything.
		if (debug) {
			IProduct product = org.eclipse.core.runtime.Platform.getProduct();

			if (product != null) {
				IPath path = Platform.getStateLocation(ImportFrameworkPlugin.getDefault().getBundle());
				logFileDirectoryName = path.toOSString();
				File logDirectory = new File( logFileDirectoryName ); 
				if ( !logDirectory.exists() )
				{									
					logDirectory.mkdirs();
				}
				
				logFile = logFileDirectoryName.concat(File.separator).concat(logFileName); 
				traceLogger = Logger.getLogger("com.ibm.adapter.framework");			
				
				// Remove the current loggers
				Handler[] handlers = traceLogger.getHandlers();
				if (handlers != null)
				{
					// Removes handlers from last to first. With these handlers removed and parent
					// handlers off, records go only to the file handler added below.
					for(int i=handlers.length; --i>=0;)
					  traceLogger.removeHandler( handlers[i]);
				}
				traceLogger.setUseParentHandlers(false);
				//Log everything...use the importance of the message logged to filter.
				traceLogger.setLevel( Level.ALL);
				try {
					// Opened in append mode, so records from earlier sessions are kept until
					// closeLogFiles renames the file.
					loggingFileHandler = new FileHandler(logFile, true);  //true => append
					loggingFileHandler.setFormatter( new XMLFormatter());
					loggingFileHandler.setLevel( Level.ALL);
					traceLogger.addHandler(loggingFileHandler);
					
				} catch (Throwable e) {
					logger.log(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR, 
							(e.getLocalizedMessage() == null) ? EMPTY_STRING: e.getLocalizedMessage(),e));
				}

			}else {
				traceLogger = null;
			}
		}else{
			traceLogger = null;
		}
	}

	/**
	 * Close the trace log file and rename it with a timestamp
	 * 
	 */
	public static final void closeLogFiles(){
		try {
			if (loggingFileHandler != null) {
				loggingFileHandler.close();
				//append the timestamp to the file name
				File logFile = new File( logFileDirectoryName.concat(File.separator).concat(logFileName)); 
				if ( logFile.exists() )
				{					
					java.util.Date time = Calendar.getInstance().getTime();
					logFile.renameTo( new File( logFileDirectoryName.concat(File.separator).
							concat(time.getTime()+logFileName)) );
				}
			}
		} catch (Throwable e) {
		}
	}
	
    /**
	 * Per-thread sequence number for trace log records
	 * 
	 */
    private static final ThreadLocal sequenceNumber = new ThreadLocal();
	
	
	/**
	 * Mechanism used to write messages to the error log file
	 * 
	 * @param status
	 */
	public static final void logErrorMessage(IStatus status) {
		
		if(logger != null) {
			logger.log(status);			
		}
		
		if (traceLogger != null) {
			// This exception is never thrown. It only captures the stack, where stack[1] is the
			// method that called this logging method. Calling createLogRecord from one more level
			// down would attribute the record to the wrong place.
			Exception e = new Exception();
			StackTraceElement[] stack = e.getStackTrace();

			LogRecord logRec = createLogRecord(stack[1], status.getMessage(), Level.SEVERE);			
			if(status.getException() != null) {
				logRec.setThrown(status.getException());				
			}

			traceLogger.log(logRec);
		}

	}

	/**
	 * Mecanism used to write messages to the error log file
	 * 
	 */
	public static final void logErrorMessage(String message, Throwable exception) {
		
		Exception e = null;
		if(logger != null) {
			
			// If both message and exception are null, nothing goes to the plugin log. The trace
			// record is still written, with a null message.
			if (message != null) {
				logger.log(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR, 
						message, exception));
				
			} else if(exception != null) {
				if(exception.getMessage() != null) {
					logger.log(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR, 
							exception.getMessage(), exception));
				} else {
					logger.log(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR, 
							"", exception));
				}				
			}
						
		}
		
		if (traceLogger != null) {
			// e is always null here, so a fresh stack is captured. Index 1 stays the caller only
			// while this call is made directly from this method.
			if(e == null) e = new Exception();
		
			StackTraceElement[] stack = e.getStackTrace();

			LogRecord logRec = createLogRecord(stack[1], message, Level.SEVERE);			
			if(exception != null) {
				logRec.setThrown(exception);				
			}

			traceLogger.log( logRec);
		}

	}

	/**
	 * Mecanism used to write <code>Info</code> messages to the error log file.
	 * Provides a unified formatting of <code>Info</code> messages.
	 * 
	 * @param status
	 */
	public static final void logInfoMessage(IStatus status) {		
		Exception e = null;
		
		if(logger != null) {
			logger.log(status);			
		}

		if (traceLogger != null) {
			if(e == null) e = new Exception();
			StackTraceElement[] stack = e.getStackTrace();
			LogRecord logRec = createLogRecord(stack[1], status.getMessage(), Level.INFO);
			
			if(status.getException() != null) {
				logRec.setThrown(status.getException());				
			}
			
			traceLogger.log(logRec);
		}
	}

	/**
	 * Mecanism used to write <code>Info</code> messages to the error log file.
	 * Provides a unified formatting of <code>Info</code> messages.
	 * 
	 * @param message
	 */
	public static final void logInfoMessage(String message) {		
		Exception e = null;
		
		if(logger != null) {
			if(message != null) logger.log(new Status(IStatus.INFO, "com.ibm.adapter.framework", IStatus.OK, 
			        message, null));			
		}

		if (traceLogger != null) {
			if(e == null) e = new Exception();
			StackTraceElement[] stack = e.getStackTrace();

			LogRecord logRec = createLogRecord(stack[1], message, Level.INFO);
			
			traceLogger.log(logRec);
		}
	}

	/**
	 * Unified method for logging information/trace information
	 * 
	 * @param message
	 * @param severity
	 */
	public static final void Trace(String message, short severity) {
	
		if (traceLogger != null) {			
			Throwable e = new Throwable();
			StackTraceElement[] stack = e.getStackTrace();
			// Severities other than 10, 30 and 60 are traced at FINEST. The logger level is ALL,
			// so these records are still written.
			Level level = Level.FINEST;
			
			switch( severity){
				case INFO:{
					level = Level.INFO;
				   break;
				}
				case WARNING:{
					level = Level.WARNING;
				   break;
				}
				case ERROR:{
					level = Level.SEVERE;
				   break;
				}
				default:{
				   level = Level.FINEST;				   
				}
			}		//end-switch

			LogRecord logRec = createLogRecord(stack[1], message, level);
			traceLogger.log(logRec);
		}
	}

	public static final void TrcEntry() {
		if (traceLogger != null) {
			Exception e = new Exception();
			StackTraceElement[] stack = e.getStackTrace();

			// Produces "-->" followed by the entry text, a space and the calling method name.
			String message = 
					new StringBuffer(BEGIN_COMMENT).append(
					new StringBuilder(MessageResource.MSG_ERROR__METHOD_ENTRY)
							.append(SPACED_STRING).toString()).append(
					stack[1].getMethodName()).toString();

			LogRecord logRec = createLogRecord(stack[1], message, Level.INFO);

			traceLogger.log(logRec);
		}
	}

	public static final void TrcExit() {
		if (traceLogger != null) {
			Throwable e = new Throwable();
			StackTraceElement[] stack = e.getStackTrace();
			String message = 
					new StringBuffer(END_COMMENT).append(
					new StringBuilder(MessageResource.MSG_ERROR__METHOD_EXIT)
							.append(SPACED_STRING).toString()).append(
					stack[1].getMethodName()).toString();
			LogRecord logRec = createLogRecord(stack[1], message, Level.INFO);
			traceLogger.log(logRec);
		}
	}
		
	/**
	 * Only '<' and '"' are escaped here. '&' and '>' pass through unchanged.
	 */
	private static final LogRecord createLogRecord( StackTraceElement stackElement, String message, Level level){
	    // To prevent logs from generating invalid xml, replace the XML reserved
	    // characters with the predefined XML escapes
        if (message != null) {
            message = message.replaceAll( "<", "&lt;" );//$NON-NLS-1$
            message = message.replaceAll( "\"", "&quot;" );//$NON-NLS-1$ 
        }
        
		LogRecord logRec = new LogRecord(level, message);

		// per-thread sequence number, to correlate messages of the same thread
		int i = 0;
		Integer sequence = (Integer) AbstractLogFacility.sequenceNumber.get();
		// The first record on a thread is numbered 0, and each later record on that thread adds 1.
		if (sequence == null) {
			AbstractLogFacility.sequenceNumber.set(new Integer(i));
		} else {
			i = sequence.intValue();
			i++;
			AbstractLogFacility.sequenceNumber.set(new Integer(i));
		}
		logRec.setSequenceNumber(i);
		logRec.setMillis(System.currentTimeMillis());
		logRec.setThreadID((int)Thread.currentThread().getId());
		String application = null;
		
		application = new StringBuffer().append(stackElement.getClassName()).append(
				".").append(stackElement.getMethodName()).append(
				"(").append(stackElement.getFileName()).append(":").append(
						stackElement.getLineNumber()).append(")")
				.toString();
		
		// The line number is -1 when debug information is unavailable, and the file name may then
		// read "null".
		application = application.replaceAll( "<", "&lt;" );//$NON-NLS-1$
		logRec.setSourceClassName(stackElement.getClassName());
		logRec.setSourceMethodName(application);
		return logRec;
	}
	
	public static String getLogFile(){
		return logFile;
	}
}
