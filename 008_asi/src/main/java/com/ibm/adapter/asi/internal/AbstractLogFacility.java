package com.ibm.adapter.asi.internal;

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
 * Static-only logging base: all state is set up once in the static initializer below, so the trace
 * logger is fixed for the life of the class.
 */
public abstract class AbstractLogFacility {

	
	//Indicates the message type
	public static final short ERROR = 60;
	public static final short WARNING = 30;
	public static final short INFO = 10;


	// buffer to separate log entries
	public static final	 String lineSeparator = System.getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	
	//Eclipse specific trace information directed to workspace log
	public static final ILog logger = ASIPlugin.getDefault().getLog();
	/**
	 * Read once at class load; turning debugging on later does not start trace logging.
	 */
	public static final boolean debug = ASIPlugin.getDefault().isDebugging();

	//Trace log file in the plug-in state location
	private static final String logFileName = ".log";//$NON-NLS-1$
	private static String logFileDirectoryName;
	
	private static final String EMPTY_STRING = "";
	private static final String SPACED_STRING = " ";
	private static final String BEGIN_COMMENT = "-->";
	private static final String END_COMMENT = "<--";

	//File handler writing the trace log file
	private static FileHandler loggingFileHandler;

	public static Logger traceLogger;
	private static String logFile;

	/**
	 * Holds an Integer per thread, so sequence numbers count up separately on each thread rather
	 * than across the whole log.
	 */
	private static final ThreadLocal sequenceNumber = new ThreadLocal();
	
	static {
		// Trace information directed to a file, only in debug mode
		if(debug){			
			IProduct product = Platform.getProduct();
			
			// Trace to the file only when running as a product.
			if (product != null) {
			
				// The trace file goes under this plug-in's state location, and the directory is
				// created when it is missing.
				IPath path = Platform.getStateLocation(ASIPlugin.getDefault().getBundle());
				logFileDirectoryName = path.toOSString();
				File logDirectory = new File(logFileDirectoryName);
				if (!logDirectory.exists()){
					logDirectory.mkdirs();
				}
				
				logFile =logFileDirectoryName+File.separator + logFileName;				
				//Get and set up handlers, for trace logger
				traceLogger = Logger.getLogger("com.ibm.adapter.asi");
				//Remove any and all existing Log Handlers from the logger              
				Handler[] handlers = traceLogger.getHandlers();
				// Walks the array from the end while removing, so earlier handlers are removed
				// from the same snapshot the loop reads.
				if (null != handlers) {
				      int i = handlers.length;
				      while (--i >= 0) {
				    	  traceLogger.removeHandler(handlers[i]);
				      }
				}

				// Keeps trace records out of parent and root handlers, so they only reach the XML
				// file.
				traceLogger.setUseParentHandlers(false);
				traceLogger.setLevel(Level.ALL);
				try
				{
					// Opened in append mode, so earlier traces survive a restart until
					// closeLogFiles renames the file.
					loggingFileHandler = new FileHandler(logFile, true);   // Create file handler to append to the log file
					loggingFileHandler.setFormatter(new XMLFormatter());
					loggingFileHandler.setLevel(Level.ALL);				                    
					traceLogger.addHandler(loggingFileHandler);     
				}
				catch(Throwable t)
				{
					// A failure to open the file is reported to the workspace log; traceLogger
					// stays set but has no handler, so later records go nowhere.
					logger.log(new Status(IStatus.ERROR,"com.ibm.adapter.asi",4, t.getLocalizedMessage() == null? EMPTY_STRING : t.getLocalizedMessage(), t));
				}
				
			}else{
				traceLogger = null;
			}
		}else{
			traceLogger = null;
		}
	}
	

	/**
	 * After closing, the file is renamed with the current millisecond time in front of the name,
	 * for example 1700000000000.log, so the next run starts a new file. Exceptions are swallowed
	 * so shutdown cannot fail here.
	 */
	public static final void closeLogFiles() {
		 
		try 
		  {
			if(loggingFileHandler != null) {
				loggingFileHandler.close();
				
				File logFile = new File(logFileDirectoryName+File.separator + logFileName);
		
				if (logFile.exists()){
					logFile.renameTo(new File(logFileDirectoryName+File.separator + Calendar.getInstance().getTime().getTime() + logFileName));
				}
			}
          }
		  catch (Throwable t) 
          {
			 //ignore all exceptions
          }
	}
	

	/** 
	 * Writes error and exception information to the workspace log and
	 * the application specific schema log file.
	 * 
	 * @param status		Status to log
	 */
	public static final void logErrorMessage(IStatus status) {
	
		if(logger != null) {
			logger.log(status);
		}
		
		if(traceLogger != null){
			// stack[0] is this method and stack[1] is its caller, so the record names the method
			// that logged, not this facility.
			Exception e = new Exception(); //get the stack trace for information on this method
			StackTraceElement[] stack = e.getStackTrace();
			LogRecord logRec = createLogRecord(stack[1],status.getMessage(), Level.SEVERE);	 
			if(status.getException()!=null) {
				logRec.setThrown(status.getException());
			}		
			traceLogger.log(logRec);
		}
	}
	
	/** 
	 * Writes error and exception information to the workspace log and
	 * the application specific schema log file.
	 * 
	 * @param message		Error message
	 * @param exceptionObj	Exception
	 */
	public static final void logErrorMessage(String message, Throwable exceptionObj) {
	
		// e is always null here, so a fresh Exception is made only when tracing is active.
		Exception e = null;
	
		if(logger != null) {
			// With neither a message nor an exception, nothing goes to the workspace log, but a
			// trace record is still written.
			if(message != null) {
				logger.log(new Status(IStatus.ERROR,"com.ibm.adapter.asi",4,message, exceptionObj));				// Prints out the corresponding message.
			}else if(exceptionObj != null) {
				if(exceptionObj.getMessage() != null) {
					logger.log(new Status(IStatus.ERROR,"com.ibm.adapter.asi",4,exceptionObj.getMessage(), exceptionObj));					
				} else {
					logger.log(new Status(IStatus.ERROR,"com.ibm.adapter.asi",4,"",exceptionObj));
				}
			}
		}
		
		if(traceLogger != null){
			if(e == null) {
				e = new Exception();
			}
			StackTraceElement[] stack = e.getStackTrace();
			LogRecord logRec = createLogRecord(stack[1],message, Level.SEVERE);
			
			if(exceptionObj != null) {
				logRec.setThrown(exceptionObj);
			}
			
			traceLogger.log(logRec);
		}
	}


	/** 
	 * Writes informational messages to the workspace log and application specific
	 * schema log file. 
	 * 
	 * @param status		Status to log
	 */
	public static final void logInfoMessage(IStatus status) {
		Exception e = null;
	
		if(logger != null) {
			logger.log(status);
		}
		
		if(traceLogger != null){
			if(e == null) {
				e = new Exception();
			}
			StackTraceElement[] stack = e.getStackTrace();
			LogRecord logRec = createLogRecord(stack[1],status.getMessage(), Level.INFO);	 
			if(status.getException()!=null) {
				logRec.setThrown(status.getException());
			}		
			traceLogger.log(logRec);
		}
	}

	/** 
	 * Writes informational messages to the workspace log and application specific
	 * schema log file. 
	 * 
	 * @param message		Message to direct to the workspace log
	 */
	public static final void logInfoMessage(String message) {
		Exception e = null;
	
		// A null message skips the workspace log but still produces a trace record with a null
		// message.
		if(logger != null && message != null) {
			logger.log(new Status(IStatus.INFO, "com.ibm.adapter.asi", 0, message, null));  
		}

		if(traceLogger != null){
			if(e == null) {
				e = new Exception();
			}
			StackTraceElement[] stack = e.getStackTrace();
			LogRecord logRec = createLogRecord(stack[1],message, Level.INFO);
			traceLogger.log(logRec);
		}
	}

	//-------------------------------
	// Tracing helpers
	//-------------------------------
	public static final void Trace(String message, short severity){
		
		if(traceLogger != null){
			Throwable t= new Throwable(); //get a throwable for the stack trace
			StackTraceElement[] stack = t.getStackTrace();
			Level level = Level.FINEST;
	
			// The cases match the INFO, WARNING and ERROR constants.
			switch(severity) {
				case 10:
					level = Level.INFO;
					break;
				case 30:
					level = Level.WARNING;
					break;							
				case 60:
					level = Level.SEVERE;
					break;
				default:
					level = Level.FINEST;
					break;							
			}
			LogRecord logRec = createLogRecord(stack[1],message, level);	 
			traceLogger.log(logRec);
		}
	}

	public static final void TrcEntry(){
	
		if(traceLogger != null){
			Exception e = new Exception(); //get the stack trace for information on this method
			StackTraceElement[] stack = e.getStackTrace();
			// The marker plus the caller's method name, for example "-->METHOD ENTRY: run".
			String message = new StringBuffer(BEGIN_COMMENT).append("METHOD ENTRY: ").append(stack[1].getMethodName()).toString();
			LogRecord logRec = createLogRecord(stack[1],message, Level.INFO);
			traceLogger.log(logRec);
		}
	}

	public static final void TrcExit(){
	
		if(traceLogger != null){
			Throwable t= new Throwable(); //get a throwable for the stack trace
			StackTraceElement[] stack = t.getStackTrace();
			String message = new StringBuffer(END_COMMENT).append("METHOD EXIT: ").append(stack[1].getMethodName()).toString();
			LogRecord logRec = createLogRecord(stack[1],message, Level.INFO);
			traceLogger.log(logRec);
		}
	}	

	/**
	 * Escapes only < and ", which keeps messages from looking like markup inside the XML output;
	 * other characters are left unchanged.
	 */
	private static final LogRecord createLogRecord(StackTraceElement stackElement, String message, Level level) {
		
		// replace < and " chars in the message with "&lt;" and "&quot;"
		if(message != null) {
			message = message.replaceAll("<", "&lt;");
			message = message.replaceAll("\"", "&quot;");
		}
		
		LogRecord logRec =  new LogRecord(level,message);

		Integer sequence = (Integer) sequenceNumber.get();
		int i=0;
		// The first record on a thread gets 0, and each later one gets the previous value plus 1.
		if(sequence == null) {
			sequenceNumber.set(new Integer(i));
		} else {
			i = sequence.intValue();
			sequenceNumber.set(new Integer(++i));
		}
		logRec.setSequenceNumber(i);  //per-thread sequence number
		logRec.setMillis(System.currentTimeMillis());
		// The long thread id is cut to int, so very large ids wrap around.
		logRec.setThreadID((int) Thread.currentThread().getId());

		// The source method field holds a full location, for example com.x.Foo.run(Foo.java:42),
		// and not just the method name.
		String application = new StringBuffer().append(stackElement.getClassName()).append(".").append(stackElement.getMethodName()).append("(").append(stackElement.getFileName()).append(":").append(stackElement.getLineNumber()).append(")").toString();
		application = application.replaceAll("<", "&lt;");
		
		logRec.setSourceClassName(stackElement.getClassName());
		logRec.setSourceMethodName(application);
		
		return logRec;
	}
	
	/**
	 * Null unless debug mode was on and a product was running when the class loaded.
	 */
	public static String getLogFile() {
		return logFile;
	}
}
