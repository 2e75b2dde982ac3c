/*
 * Sends status and error messages to the plug-in's Eclipse log and, when debug tracing is on, also
 * to a Common Base Event trace written as XML to a file in the plug-in state location. The static
 * initializer decides once, at class load, whether tracing is live. Tracing needs all of these:
 * the plug-in in debug mode, a defined product whose application is the IDE workbench, and the
 * trace or class-loader debug option set. Otherwise traceLogger and eventFactory stay null, and
 * each method only writes to the Eclipse log or does nothing. Each tracing method takes its caller
 * from a stack trace and passes it, with the message and severity, to createEvent. It then wraps
 * the event in a log record and hands it to traceLogger. closeLogFiles closes the file handler and
 * renames the trace file, so a later run starts a fresh one.
 */
package com.ibm.adapter.plugin;

import com.ibm.adapter.framework.internal.ImportFrameworkPlugin;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventFilter;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;
import org.eclipse.hyades.logging.java.XmlFormatter;

public final class LogFacility {

	final static public String lineSeparator = System.getProperty( "line.separator","\n" );
	/**
	 * Name of the trace file inside the plug-in state directory; closeLogFiles renames it by
	 * putting the current time in milliseconds in front.
	 */
	private final static String logFileName = ".log";
	/**
	 * Set only when tracing is live; closeLogFiles rebuilds the trace file path from it.
	 */
	private static String logFileDirectoryName;
	/**
	 * Non-null only if the trace file opened; closeLogFiles does nothing while it is null.
	 */
	private static FileHandler loggingFileHandler;
	public final static String TRACE_CLASSLOADER = "/debug/ClassLoader"; //$NON-NLS-1$
	public final static String TRACE = "/debug/trace"; //$NON-NLS-1$
	/**
	 * Builds every event part. It is null whenever traceLogger is null, because traceLogger is
	 * only set after a non-null factory is obtained, so the traceLogger checks also guard every
	 * use of this field.
	 */
	private static EventFactory eventFactory;
	/**
	 * Operating system string from the platform, recorded as the execution environment of each
	 * event.
	 */
	private  static final String EXECUTION_ENV = Platform.getOS();
	/**
	 * This is read when the class loads; it is null when no product is defined (headless runs).
	 */
	private  static final String REPORTING_COMPONENT = Platform.getProduct() == null ? null : Platform.getProduct().getName();
	/**
	 * Fixed values that createEvent copies into every event's component identification and
	 * situation.
	 */
	private  static final String LOCATION_TYPE = "IPV4";  //$NON-NLS-1$
	private  static final String COMPONENT_ID_TYPE = "ProductName"; //$NON-NLS-1$
	private  static final String STACK_TRACE = "Java Stack Trace"; //$NON-NLS-1$
	private  static final String REASONING_SCOPE = "INTERNAL"; //$NON-NLS-1$
	private  static final String REPORT_CATEGORY = "LOG";  //$NON-NLS-1$
	private  static final String SITUATION_CATEGORY_NAME = "ReportSituation";  //$NON-NLS-1$
	/**
	 * Stamped on events by createEvent and incremented before use, so the first event is numbered
	 * 1.
	 */
	private  static long sequenceNumber = 0;
	/**
	 * Read once from the plug-in's debugging flag; when false, no trace setup is attempted.
	 */
	final public static boolean debug;

	/**
	 * True only when the class-loader debug option reads as "true"; Boolean.valueOf gives false
	 * for a missing option.
	 */
	public static boolean traceClassLoder;
	public static boolean trace;

	/**
	 * Severity values put on events: errors 60, warnings 30, info 10; Trace passes any short it is
	 * given.
	 */
	final static public short ERROR = 60;
	final static public short WARNING = 30;
	final static public short INFO =  10;

	/**
	 * Eclipse log of the plug-in, resolved once at class load through the plug-in's default
	 * instance.
	 */
	public static final ILog logger = ImportFrameworkPlugin.getDefault().getLog();

	/**
	 * Non-null only when tracing is live; each logging method tests it before building an event.
	 */
	public static Logger traceLogger;

	static {
		// Each branch that turns tracing off clears the two flags, or leaves them false, and nulls
		// traceLogger and eventFactory explicitly.
		debug = ImportFrameworkPlugin.getDefault().isDebugging();
		if(debug) {		
			IProduct product = Platform.getProduct();
			if(product != null) {
				String applicationId = product.getApplication();
				// Tracing is only set up inside the IDE workbench application; any other
				// application falls to the else branch.
				if("org.eclipse.ui.ide.workbench".equals(applicationId)) {   //$NON-NLS-1$
					traceClassLoder = Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.framework" + TRACE_CLASSLOADER)).booleanValue(); //$NON-NLS-1$
					trace = Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.framework" + TRACE)).booleanValue(); //$NON-NLS-1$

					if(trace || traceClassLoder) {
						// Factory from a named event factory home; a null result leaves
						// traceLogger null, so tracing stays off.
						eventFactory = 
							EventFactoryContext.getInstance().getEventFactoryHome("org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl").getEventFactory("com.ibm.adapter.framework"); //$NON-NLS-1$ //$NON-NLS-2$
						if(eventFactory != null) {
							IPath path = Platform.getPluginStateLocation(ImportFrameworkPlugin.getDefault());
							logFileDirectoryName = path.toOSString();
							File logDirectory = new File(logFileDirectoryName);
							// Creates the state directory if it is missing, so the FileHandler can
							// open its file there.
							if(!logDirectory.exists()) logDirectory.mkdirs();
							String logFile = logFileDirectoryName + File.separator + logFileName;
							// Logger.getLogger returns the same logger for this name on each call,
							// so the file handler is attached to the logger that any code using
							// this name sees.
							traceLogger = Logger.getLogger("com.ibm.adapter.framework"); //$NON-NLS-1$
							traceLogger.setLevel (Level.ALL);				
							try {				
								loggingFileHandler = new FileHandler(logFile);			
								loggingFileHandler.setFormatter(new XmlFormatter());			
								loggingFileHandler.setFilter( new CommonBaseEventFilter ());
								loggingFileHandler.setLevel (Level.ALL);
								traceLogger.addHandler (loggingFileHandler);
							}
							catch (Exception e) {
								// A failure to open the file is reported to the Eclipse log.
								// traceLogger stays set without the file handler, so events are
								// still logged but the trace file is not written and closeLogFiles
								// skips the rename.
								logger.log(new Status(Status.ERROR, "com.ibm.adapter.framework",Status.ERROR,e.getLocalizedMessage(),e)); //$NON-NLS-1$
							}
						}
						else {
							traceLogger = null;
						}
					}
					else {
						traceLogger = null;			
						eventFactory = null;
					}
				}
				else {
					traceClassLoder = false;
					trace = false;
					traceLogger = null;			
					eventFactory = null;
				}
			}
			else {
				traceClassLoder = false;
				trace = false;
				traceLogger = null;			
				eventFactory = null;
			}
		}
		else {
			traceClassLoder = false;
			trace = false;
			traceLogger = null;			
			eventFactory = null;

		}
	}

	/**
	 * Logs the status to the Eclipse log, then, if tracing is live, records an INFO event naming
	 * the caller.
	 */
	final static public void logInfoMessage(final IStatus aStatus) {
		if(logger != null) logger.log(aStatus);
		if(traceLogger != null) {
			// stack[0] is this method and stack[1] its caller; the caller's class, method, file
			// and line form the application name, e.g. com.x.Y.run(Y.java:42).
			final Exception exception = new Exception();
			final StackTraceElement[] stack = exception.getStackTrace();
			final String application = stack[1].getClassName() +
			"." + stack[1].getMethodName() + //$NON-NLS-1$
			"(" +stack[1].getFileName() + //$NON-NLS-1$
			":" +stack[1].getLineNumber() + //$NON-NLS-1$
			")"; //$NON-NLS-1$		
			final CommonBaseEvent commonBaseEvent = createEvent(application,aStatus.getMessage(),INFO);
			final CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);
			traceLogger.log(commonBaseEventLogRecord);
		}
	}


	/**
	 * Works like the IStatus form, but first wraps the string in an INFO status with code OK and
	 * no exception for the Eclipse log.
	 */
	final static public void logInfoMessage(final String aMessage) {
		if(logger != null) logger.log(new Status(IStatus.INFO,"com.ibm.adapter.framework", IStatus.OK,aMessage,null)); //$NON-NLS-1$
		if(traceLogger != null) {
			final Exception exception = new Exception();
			final StackTraceElement[] stack = exception.getStackTrace();
			final String application = stack[1].getClassName() +
			"." + stack[1].getMethodName() + //$NON-NLS-1$
			"(" +stack[1].getFileName() + //$NON-NLS-1$
			":" +stack[1].getLineNumber() + //$NON-NLS-1$
			")"; //$NON-NLS-1$
			final CommonBaseEvent commonBaseEvent = createEvent(application,aMessage,INFO);
			final CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);
			traceLogger.log(commonBaseEventLogRecord);			
		}
	}


	/**
	 * Besides the ERROR event, attaches the status exception's stack under the message id "Java
	 * Stack Trace", one catalog token per frame, in frame order.
	 */
	final static public void logErrorMessage(final IStatus aStatus) {
		if(logger != null) logger.log(aStatus);
		if(traceLogger != null) {			
			final Exception exception = new Exception();
			final StackTraceElement[] stack = exception.getStackTrace();
			final String application = stack[1].getClassName() +
			"." + stack[1].getMethodName() + //$NON-NLS-1$
			"(" +stack[1].getFileName() + //$NON-NLS-1$
			":" +stack[1].getLineNumber() + //$NON-NLS-1$
			")"; //$NON-NLS-1$		
			final CommonBaseEvent commonBaseEvent = createEvent(application,aStatus.getMessage(),ERROR);
			if(aStatus.getException() != null) {
				final MsgDataElement messageData = eventFactory.createMsgDataElement();
				messageData.setMsgId(STACK_TRACE);
				StackTraceElement[] exceptionStack = aStatus.getException().getStackTrace();
				final MsgCatalogToken[] msgTokens = new MsgCatalogToken[exceptionStack.length];
				// Counts i from length-1 down to 0; an empty stack gives an empty token array.
				for(int i = exceptionStack.length; 0 <= --i;) {
					msgTokens[i] = eventFactory.createMsgCatalogToken();
					msgTokens[i].setValue(exceptionStack[i].getClassName() +
							"." + exceptionStack[i].getMethodName() + //$NON-NLS-1$
							"(" +exceptionStack[i].getFileName() + //$NON-NLS-1$
							":" +exceptionStack[i].getLineNumber() + //$NON-NLS-1$
							")"); //$NON-NLS-1$
				}
				messageData.setMsgCatalogTokens(msgTokens);
				commonBaseEvent.setMsgDataElement(messageData);
			}
			final CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);
			traceLogger.log(commonBaseEventLogRecord);			
		}
	}

	/**
	 * Here the caller frame comes from the throwable's own stack, not the current one, so the
	 * application name is the method that called the one where the throwable was created.
	 */
	final static public void logErrorMessage(final String aMessage,final Throwable aThrowable) {
		if(logger != null) logger.log(new Status(IStatus.ERROR,"com.ibm.adapter.framework",IStatus.ERROR,aMessage,aThrowable)); //$NON-NLS-1$
		// Without a throwable, only the Eclipse log entry is written and no trace event is made.
		if(traceLogger == null || aThrowable == null) return;
		StackTraceElement[] stack = aThrowable.getStackTrace();
		final String application = stack[1].getClassName() +
		"." + stack[1].getMethodName() + //$NON-NLS-1$
		"(" +stack[1].getFileName() + //$NON-NLS-1$
		":" +stack[1].getLineNumber() + //$NON-NLS-1$
		")"; //$NON-NLS-1$
		final CommonBaseEvent commonBaseEvent = createEvent(application,aMessage,ERROR);
		final MsgDataElement messageData = eventFactory.createMsgDataElement();
		messageData.setMsgId(STACK_TRACE);
		// Every frame of the throwable becomes one catalog token, in the same order, with the same
		// format as the application name.
		final MsgCatalogToken[] msgTokens = new MsgCatalogToken[stack.length];
		for(int i = stack.length; 0 <= --i;) {
			msgTokens[i] = eventFactory.createMsgCatalogToken();
			msgTokens[i].setValue(stack[i].getClassName() +
					"." + stack[i].getMethodName() + //$NON-NLS-1$
					"(" +stack[i].getFileName() + //$NON-NLS-1$
					":" +stack[i].getLineNumber() + //$NON-NLS-1$
					")"); //$NON-NLS-1$
		}
		messageData.setMsgCatalogTokens(msgTokens);
		commonBaseEvent.setMsgDataElement(messageData);
		final CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);
		traceLogger.log(commonBaseEventLogRecord);
	}

	/**
	 * Builds a report situation, a component identification and the event from eventFactory, so it
	 * may only run while tracing is live. Priority is fixed at 50, the creation time is now, and
	 * each event gets a new GUID and the next sequence number.
	 */
	private static final CommonBaseEvent createEvent(final String anApplication,final String aMessage,final short aSeverity) {
		final ReportSituation reportSituation = eventFactory.createReportSituation();
		reportSituation.setReasoningScope(REASONING_SCOPE);
		reportSituation.setReportCategory(REPORT_CATEGORY);
		final Situation situation = eventFactory.createSituation();
		situation.setCategoryName(SITUATION_CATEGORY_NAME);
		situation.setSituationType(reportSituation);
		final ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.setExecutionEnvironment(EXECUTION_ENV);
		sourceComponentId.setComponent(REPORTING_COMPONENT);
		sourceComponentId.setSubComponent("com.ibm.adapter.framework"); //$NON-NLS-1$
		final Exception exception = new Exception();
		StackTraceElement[] stackTraceElement = exception.getStackTrace();
		sourceComponentId.setApplication(anApplication);
		try {
			// The host name is looked up for every event; an UnknownHostException is swallowed and
			// the location is left unset.
			sourceComponentId.setLocation(InetAddress.getLocalHost().getHostName());
		} catch (UnknownHostException e) {
		}
		//Is this always IPV4?
		sourceComponentId.setLocationType(LOCATION_TYPE); 
		sourceComponentId.setComponentIdType(COMPONENT_ID_TYPE); 
		sourceComponentId.setComponentType("com.ibm.adapter.framework");  //$NON-NLS-1$
		// The thread name, not a numeric id, is recorded as the thread id.
		sourceComponentId.setThreadId(Thread.currentThread().getName());
		final CommonBaseEvent commonBaseEvent = eventFactory.createCommonBaseEvent();
		commonBaseEvent.setGlobalInstanceId(Guid.generate());
		commonBaseEvent.setSourceComponentId(sourceComponentId);
		commonBaseEvent.setSituation(situation);
		commonBaseEvent.setCreationTimeAsLong(System.currentTimeMillis());
		commonBaseEvent.setSeverity(aSeverity);
		commonBaseEvent.setPriority((short) 50);
		commonBaseEvent.setSequenceNumber(++sequenceNumber);
		commonBaseEvent.setMsg(aMessage);
		return commonBaseEvent;
	}

	/**
	 * Records a method-entry event for the caller only when the trace option is on; the
	 * class-loader option alone does not enable it.
	 */
	final static public void TrcEntry() {
		if(trace) {
			if(traceLogger != null) {
				final Exception exception = new Exception();
				final StackTraceElement[] stack = exception.getStackTrace();
				final String application = stack[1].getClassName() +
				"." + stack[1].getMethodName() + //$NON-NLS-1$
				"(" +stack[1].getFileName() + //$NON-NLS-1$
				":" +stack[1].getLineNumber() + //$NON-NLS-1$
				")"; //$NON-NLS-1$
				// The message names only the method, e.g. "-->METHOD ENTRY: run", while the
				// application string carries the class and line.
				final CommonBaseEvent commonBaseEvent = createEvent(application,"-->METHOD ENTRY: " + stack[1].getMethodName(),INFO);
				final CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);
				traceLogger.log(commonBaseEventLogRecord);
			}
		}
	}

	/**
	 * Mirror of TrcEntry for method exit; a Throwable is created only to read the stack, and
	 * stack[1] is still the caller.
	 */
	static final public void TrcExit() {
		if(trace) {
			if(traceLogger != null) {
				final Throwable exception = new Throwable();
				final StackTraceElement[] stack = exception.getStackTrace();
				final String application = stack[1].getClassName() +
				"." + stack[1].getMethodName() + //$NON-NLS-1$
				"(" +stack[1].getFileName() + //$NON-NLS-1$
				":" +stack[1].getLineNumber() + //$NON-NLS-1$
				")"; //$NON-NLS-1$
				final CommonBaseEvent commonBaseEvent = createEvent(application,"<--METHOD EXIT: " + stack[1].getMethodName(),INFO);
				final CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);
				traceLogger.log(commonBaseEventLogRecord);
			}
		}
	}

	/**
	 * Logs a free-form message at the given severity for the caller, only when the trace option is
	 * on.
	 */
	static final public void Trace(String aMessage,short severity) {
		if(trace) {
			if(traceLogger != null) {
				final Throwable exception = new Throwable();
				final StackTraceElement[] stack = exception.getStackTrace();
				final String application = stack[1].getClassName() +
				"." + stack[1].getMethodName() + //$NON-NLS-1$
				"(" +stack[1].getFileName() + //$NON-NLS-1$
				":" +stack[1].getLineNumber() + //$NON-NLS-1$
				")"; //$NON-NLS-1$
				final CommonBaseEvent commonBaseEvent = createEvent(application,aMessage,severity);
				final CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(commonBaseEvent);
				traceLogger.log(commonBaseEventLogRecord);
			}
		}
	}

	/**
	 * Closes the trace handler and renames ".log" to the current time in milliseconds followed by
	 * ".log", e.g. "1234.log", so the next FileHandler starts an empty file. Any exception is
	 * ignored, and the rename result is not checked.
	 */
	public static void closeLogFiles() {
		try {
			if (loggingFileHandler != null) {
				loggingFileHandler.close();
				File logFile = new File(logFileDirectoryName + File.separator + logFileName);
				if(logFile.exists())
					logFile.renameTo(new File(logFileDirectoryName + File.separator + Calendar.getInstance().getTime().getTime() + logFileName));
			}			 
		}
		catch (Exception e) {
		}
	}
}
