/*
 * Provides static logging on two channels. Error and info calls go to the plugin's Eclipse log.
 * Only when the plugin runs in debug mode, a product is defined and an event factory is found do
 * they, and the trace calls, also go as Common Base Events to an XML file in the plugin state
 * directory. The static initializer picks the channels by leaving traceLogger null or setting it,
 * and every method tests that field before tracing. Each trace record comes from createEvent,
 * which refills one shared event object and takes the caller's frame from a freshly created
 * exception's stack.
 */
package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.internal.ImportFrameworkPlugin;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventFilter;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;
import org.eclipse.hyades.logging.java.XmlFormatter;

public abstract class AbstractLogFacility {

    /**
     * Severity values that createEvent stores on the event: logErrorMessage uses ERROR, the info
     * methods and the entry/exit traces use INFO, and WARNING is not used by these methods but can
     * be passed to Trace.
     */
    public static final short ERROR = 60;
    public static final short WARNING = 30;
    public static final short INFO = 10;
    
    /**
     * Copied once from the plugin's debugging flag at class load; the trace channel is built only
     * when it is true.
     */
    public static final boolean debug;
    /**
     * Plugin's Eclipse log, written by logErrorMessage and logInfoMessage; Trace, TrcEntry and
     * TrcExit never write here.
     */
    public static final ILog logger;
    /**
     * Non-null only when the static initializer reached the event-factory branch; every trace path
     * tests it, so null turns the whole trace channel off.
     */
    public static Logger traceLogger;
    
    public static final String lineSeparator = System.getProperty("line.separator", "\n");

    /**
     * Bare file name, joined with the state directory to form logFile and used again by
     * closeLogFiles when it renames the file.
     */
    private static final String logFileName = ".log";

    private static String logFileDirectoryName;

    /**
     * Kept so closeLogFiles can close it before renaming; stays null when debug is off or the
     * handler could not be created.
     */
    private static FileHandler loggingFileHandler;

    private static EventFactory eventFactory;

    /**
     * Single event reused by every trace call: createEvent overwrites its per-call fields rather
     * than building a new event, while the situation and most of the component identity set at
     * class load stay fixed.
     */
    private static CommonBaseEvent commonBaseEvent;

    CommonBaseEventLogRecord commonBaseEventLogRecord;

    private static String logFile;

    private static final String EXECUTION_ENV = Platform.getOS();

    /**
     * Product name when a product is defined, otherwise the fixed headless label; stored as the
     * component on every event.
     */
    private static final String REPORTING_COMPONENT = Platform.getProduct() != null ? Platform
                    .getProduct().getName() : "Headless Eclipse";

    private static final String LOCATION_TYPE = "IPV4";

    private static final String COMPONENT_ID_TYPE = "ProductName";

    private static final String REASONING_SCOPE = "INTERNAL";

    private static final String REPORT_CATEGORY = "LOG";

    private static final String SITUATION_CATEGORY_NAME = "ReportSituation";

    /**
     * Per-thread counter for event sequence numbers, so each thread numbers its own records from 0
     * upward, independent of other threads.
     */
    private static final ThreadLocal sequenceNumber = new ThreadLocal();

    static {
    		// Both final fields come from the plugin's default instance and are set first, so the
    		// file-handler failure branch below can already write to logger.
    		logger = ImportFrameworkPlugin.getDefault().getLog();
    		debug = ImportFrameworkPlugin.getDefault().isDebugging();
            // Tracing needs three things: debugging on, a product defined and the event factory
            // found. Each branch that fails leaves traceLogger null, so the log methods skip trace
            // output.
            if (AbstractLogFacility.debug){
              IProduct product = Platform.getProduct();
              if (product != null) {
                //Obtain an EventFactory from the EventFactoryHome.
                eventFactory = EventFactoryContext.getInstance()
                    .getEventFactoryHome("org.eclipse.hyades.logging.events.cbe.impl.SimpleEventFactoryHomeImpl")
                    .getEventFactory("com.ibm.adapter.framework");
                if (eventFactory != null) {
                  // Puts the trace file in the plugin's state location, creating the directory if
                  // it is missing, so logFile becomes the state directory plus "/.log".
                  IPath path = Platform.getStateLocation(ImportFrameworkPlugin.getDefault().getBundle());
                  logFileDirectoryName = path.toOSString();
                  File logDirectory = new File(logFileDirectoryName);
                  if (!logDirectory.exists()) {
                    //Ensure the directory gets created. 
                    logDirectory.mkdirs();
                  }
                  AbstractLogFacility.logFile = logFileDirectoryName + File.separator + logFileName;

                  //Use the java.util.logging.Logger object to perform the logging.
                  AbstractLogFacility.traceLogger = Logger.getLogger("com.ibm.adapter.framework");
                  // The named logger is shared across the JVM, so handlers already attached to it
                  // are removed before the file handler is added; otherwise records could be
                  // written more than once.
                  Handler[] handlers = AbstractLogFacility.traceLogger.getHandlers();
                  if(handlers != null){
                      for (int i = handlers.length; --i >= 0;) {
                          AbstractLogFacility.traceLogger.removeHandler(handlers[i]);
                      }
                  }
                  //Disable trace logging to the default handlers.
                  AbstractLogFacility.traceLogger.setUseParentHandlers(false);
                  // Level ALL on both the logger and the handler lets every record through, and
                  // turning off parent handlers keeps trace records away from the root handlers.
                  AbstractLogFacility.traceLogger.setLevel(Level.ALL);
                  // Opens the file in append mode, so records build up in .log until closeLogFiles
                  // renames it. If this fails, the error goes to the Eclipse log, but traceLogger
                  // stays set with no handler, so later trace records reach no output.
                  try {
                      //Setup FileHandler to write to the plugin state directory.
                      loggingFileHandler = new FileHandler(logFile,true);
                      //Set the XML formatter
                      loggingFileHandler.setFormatter(new XmlFormatter());
                      loggingFileHandler.setFilter(new CommonBaseEventFilter());
                      loggingFileHandler.setLevel(Level.ALL);
                      AbstractLogFacility.traceLogger.addHandler(loggingFileHandler);
                  }
                  catch (Throwable t) {
                    logger.log(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR,
                                    t.getLocalizedMessage(), t));
                  }
                  //Create a ReportSituation and fill in the required values for the situation.
                  ReportSituation reportSituation = eventFactory.createReportSituation();
                  // The situation, component identity and priority filled from here on are set
                  // once and shared by all later events; createEvent rewrites only the thread,
                  // application and subcomponent of the component identity.
                  reportSituation.setReasoningScope(REASONING_SCOPE);
                  reportSituation.setReportCategory(REPORT_CATEGORY);

                  Situation situation = eventFactory.createSituation();
                  situation.setCategoryName(SITUATION_CATEGORY_NAME);
                  situation.setSituationType(reportSituation);

                  //Create the ComponentIdentification and fill in the required values for the component.
                  ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
                  sourceComponentId.setExecutionEnvironment(EXECUTION_ENV);
                  sourceComponentId.setComponent(REPORTING_COMPONENT);
                  // If the host name cannot be resolved, the location is left unset and the event
                  // is still built.
                  try {
                    sourceComponentId.setLocation(InetAddress.getLocalHost().getHostName());
                  }
                  catch (UnknownHostException ex) {
                    //Do nothing.
                  }
                  sourceComponentId.setLocationType(LOCATION_TYPE);
                  sourceComponentId.setComponentIdType(COMPONENT_ID_TYPE);
                  sourceComponentId.setComponentType("com.ibm.adapter.framework");

                  //Create the CommonBaseEvent and set the ComponentIdentification and Situation.
                  commonBaseEvent = eventFactory.createCommonBaseEvent();
                  commonBaseEvent.setSourceComponentId(sourceComponentId);
                  commonBaseEvent.setSituation(situation);
                  commonBaseEvent.setPriority((short) 50);
                  
                }
                else {
                  // No event factory was found, so the trace channel stays off.
                  AbstractLogFacility.traceLogger = null;
                  commonBaseEvent = null;
                }
              }
              else {
                AbstractLogFacility.traceLogger = null;
                eventFactory = null;
                commonBaseEvent = null;
              }
            }
            else {
              AbstractLogFacility.traceLogger = null;
              eventFactory = null;
              commonBaseEvent = null;
            }
          }
    
    /**
     * 
     *  Closes and renames the file logger log...
     */
    public static final void closeLogFiles(){
        
        // Closes the handler to release the file, then renames .log to the current millisecond
        // count followed by .log in the same directory, so a later FileHandler on logFile starts
        // an empty file. Nothing happens if tracing was never set up, and any failure is ignored.
        try{
            if(AbstractLogFacility.loggingFileHandler != null){
                AbstractLogFacility.loggingFileHandler.close();
                File logFile = new File(AbstractLogFacility.logFileDirectoryName + 
                                        File.separator + AbstractLogFacility.logFileName);
                if(logFile.exists()){
                    logFile.renameTo(new File(AbstractLogFacility.logFileDirectoryName + 
                                                 File.separator                           + 
                                                 Calendar.getInstance().getTime().getTime() + 
                                                 AbstractLogFacility.logFileName));
                }
            }
        }
        catch(Throwable t){
        }
    }

    /**
     * Log an error message to Eclipse log
     * 
     * @param status
     *            Contains error information to store in log
     */
    public static final void logErrorMessage(IStatus status) {
        // Writes the status unchanged to the Eclipse log. When tracing, it also records the status
        // message at ERROR severity with the status's exception attached.
        if (logger != null) {
            logger.log(status);
        }

        if (traceLogger != null) {
            // The new exception's stack has this method at index 0, so stack[1] is the caller,
            // which createEvent records as the event's source location.
            Exception exception = new Exception();
            StackTraceElement[] stack = exception.getStackTrace();
            CommonBaseEvent commonBaseEvent = createEvent(stack[1], status
                            .getMessage(), ERROR);
            CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(
                            commonBaseEvent);

            if (status.getException() != null) {
                commonBaseEventLogRecord.setThrown(status.getException());
            }
            traceLogger.log(commonBaseEventLogRecord);
        }
    }

    /**
     * Log an error message to Eclipse log
     * 
     * @param msg
     *            Message to store in log
     * @param t
     *            Associated exception
     */
    public static final void logErrorMessage(String msg, Throwable t) {
        // One stack-capturing exception serves both channels: it is created here only when there
        // is neither a message nor a throwable message, and otherwise in the trace branch.
        Exception exception = null;
        if (logger != null) {
            // The Eclipse entry takes the given msg if there is one, else the throwable's own
            // message, else an empty message with a new exception so the caller's stack still
            // shows. With both msg and t null, nothing reaches the Eclipse log.
            if (msg != null) {
				logger.log(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR, msg, t));
            } else {
                if (t != null) {
                    if (t.getMessage() != null)
						logger.log(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR, t
										.getMessage(), t));
                    else {
                        exception = new Exception();
						logger.log(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR, "", exception));
                    }
                }
            }
        }

        if (traceLogger != null) {
            if (exception == null)
                exception = new Exception();

            StackTraceElement[] stack = exception.getStackTrace();
            // The trace record uses msg unchanged, so a null msg gives a null trace message even
            // when the Eclipse entry used the throwable's message.
            CommonBaseEvent commonBaseEvent = createEvent(stack[1], msg, ERROR);
            CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(
                            commonBaseEvent);

            if (t != null) {
                commonBaseEventLogRecord.setThrown(t);
            }
            traceLogger.log(commonBaseEventLogRecord);
        }
    }

    /**
     * Log an information message to Eclipse log
     * 
     * @param status
     *            Contains information to store in log
     */
    public static final void logInfoMessage(IStatus status) {
        Exception exception = null;
        // A status with no exception is rebuilt with the same severity, plugin, code and message,
        // plus the children for a MultiStatus, and gets a new exception so the Eclipse entry shows
        // the calling stack. A status that already has an exception is logged as it is.
        if (logger != null) {
            if (status.getException() == null) {
                exception = new Exception();

                if (status.isMultiStatus()) {
                    MultiStatus newStatus = new MultiStatus(
                                    status.getPlugin(), status.getCode(),
                                    status.getChildren(), status.getMessage(),
                                    exception);
                    logger.log(newStatus);
                } else {
                    Status newStatus = new Status(status.getSeverity(), status
                                    .getPlugin(), status.getCode(), status
                                    .getMessage(), exception);
                    logger.log(newStatus);
                }
            } else {
                logger.log(status);
            }
        }

        if (traceLogger != null) {
            // Reuses the exception created above when there is one; in both cases stack[1] is this
            // method's caller.
            if (exception == null) {
                exception = new Exception();
            }

            StackTraceElement[] stack = exception.getStackTrace();
            CommonBaseEvent commonBaseEvent = createEvent(stack[1], status
                            .getMessage(), INFO);
            CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(
                            commonBaseEvent);
            
            // Only the original status's exception is attached to the trace record, never the one
            // created for the stack.
            if(status.getException() != null) {
                commonBaseEventLogRecord.setThrown(status.getException());
            }
            traceLogger.log(commonBaseEventLogRecord);
        }
    }

    /**
     * Log an information message to Eclipse log
     * 
     * @param msg
     *            Contains information to store in log
     * 
     */
    public static final void logInfoMessage(String msg) {
        Exception exception = null;
        if (logger != null) {
            // A null message is left out of the Eclipse log but is still traced.
            if (msg != null) {
				logger.log(new Status(IStatus.INFO, "com.ibm.adapter.framework", IStatus.OK, msg, null));
            }
        }

        if (traceLogger != null) {
            if (exception == null)
                exception = new Exception();

            StackTraceElement[] stack = exception.getStackTrace();
            CommonBaseEvent commonBaseEvent = createEvent(stack[1], msg, INFO);
            CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(
                            commonBaseEvent);
            traceLogger.log(commonBaseEventLogRecord);
        }
    }

    /**
     * @param msg
     *            Message
     * @param severity
     *            Severity of the message
     */
    public static final void Trace(String msg, short severity) {
        // Records msg at a severity the caller chooses, located at the caller's frame; nothing
        // goes to the Eclipse log.
        if (traceLogger != null) {
            Throwable t = new Throwable();
            StackTraceElement[] stack = t.getStackTrace();
            CommonBaseEvent commonBaseEvent = createEvent(stack[1], msg,
                            severity);
            CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(
                            commonBaseEvent);
            traceLogger.log(commonBaseEventLogRecord);
        }
    }

    /**
     * Must be called at start of methods that are traced.
     */
    public static final void TrcEntry() {
        // The message is "-->METHOD ENTRY: " plus the calling method's name, for example
        // "-->METHOD ENTRY: getPath" when called from Concept.getPath; pair it with TrcExit to
        // bracket a method in the trace file.
        if (traceLogger != null) {
            Exception exception = new Exception();
            StackTraceElement[] stack = exception.getStackTrace();
            CommonBaseEvent commonBaseEvent = createEvent(
                            stack[1], "-->METHOD ENTRY: "//$NON-NLS-1$
                            			+ stack[1].getMethodName(), INFO);
            CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(
                            commonBaseEvent);
            traceLogger.log(commonBaseEventLogRecord);
        }
    }

    /**
     * Must be called at end of methods that are traced.
     */
    public static final void TrcExit() {
        // Same as TrcEntry but with the "<--METHOD EXIT: " prefix, for the end of a traced method.
        if (traceLogger != null) {
            Throwable t = new Throwable();
            StackTraceElement[] stack = t.getStackTrace();
            CommonBaseEvent commonBaseEvent = createEvent(
                            stack[1], "<--METHOD EXIT: "//$NON-NLS-1$
                            			+ stack[1].getMethodName(), INFO);
            CommonBaseEventLogRecord commonBaseEventLogRecord = new CommonBaseEventLogRecord(
                            commonBaseEvent);
            traceLogger.log(commonBaseEventLogRecord);
        }
    }

    /**
     * Refills the shared commonBaseEvent for one record and returns it, and each caller wraps it
     * in a log record at once. It is reached only when traceLogger is non-null, which after a
     * completed static initializer means commonBaseEvent was created too.
     */
    private static final CommonBaseEvent createEvent(
                    StackTraceElement stackElement, String message,
                    short severity) {

        //Clear the message data element left over from the previous log call.
        commonBaseEvent.setMsgDataElement(null);
        
        //Generate a unique global instance ID, every time a new CommonBaseEvent 
        //object is used for a new log call.
        commonBaseEvent.setGlobalInstanceId(Guid.generate());
        
        //Set the creation datetime to now, every time a new RAS log event is 
        //used for a new log call.
        commonBaseEvent.setCreationTimeAsLong (System.currentTimeMillis());
        
        // Clears the lists filled by earlier calls so that no element from a previous record
        // carries over into this one.
        commonBaseEvent.clearAssociatedEvents();
        commonBaseEvent.clearContextDataElements();
        commonBaseEvent.clearExtendedDataElements();
        commonBaseEvent.setSeverity(severity);
        commonBaseEvent.setMsg(message);
        
        // Per-thread sequence: a thread's first event stores and uses 0, the next reads 0 and
        // stores and uses 1, then 2, and so on.
        Integer sequence = (Integer) sequenceNumber.get();
        int number = 0;
        if (sequence == null) {
            sequenceNumber.set(new Integer(number));
        } else {
            number = sequence.intValue();
            sequenceNumber.set(new Integer(++number));
        }
        commonBaseEvent.setSequenceNumber(number);

        // Builds the source location as class.method(file:line), for example
        // com.ibm.adapter.framework.classification.Concept.getPath(Concept.java:42), and stores it
        // as the application together with the current thread's name.
        StringBuffer buf = new StringBuffer();
        buf.append(stackElement.getClassName());
        buf.append(".");//$NON-NLS-1$
        buf.append(stackElement.getMethodName());
        buf.append("(");//$NON-NLS-1$
        buf.append(stackElement.getFileName());
        buf.append(":");//$NON-NLS-1$
        buf.append(stackElement.getLineNumber());
        buf.append(")");//$NON-NLS-1$

        String application = buf.toString();
        commonBaseEvent.getSourceComponentId().setThreadId(
                        Thread.currentThread().getName());
        commonBaseEvent.getSourceComponentId().setApplication(application);

        // The subcomponent is the package part of the caller's class name: for
        // com.ibm.adapter.framework.classification.Concept it is
        // com.ibm.adapter.framework.classification.
        String classname = stackElement.getClassName();
        commonBaseEvent.getSourceComponentId().setSubComponent(
                        classname.substring(0, classname.lastIndexOf('.')));

        return commonBaseEvent;
    }

    /**
     * @return The full log file (Directory and file name)
     */
    public static String getLogFile() {
        // Null unless the trace channel was set up, because logFile is assigned only in that
        // branch.
        return AbstractLogFacility.logFile;
    }
}
