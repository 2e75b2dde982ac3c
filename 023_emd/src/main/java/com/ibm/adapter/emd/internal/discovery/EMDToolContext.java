/*
 * Gives the discovery code a java.util.logging Logger and a progress monitor, both forwarding to
 * the IEnvironment last passed to setImportEnvironment. The constructor takes over a named logger
 * and removes its previous handlers. It then attaches an XML file handler or an Eclipse-log
 * handler, a handler writing to the import environment's log and, when tracing is on, wrappers
 * around the trace logger's handlers. Until an environment is set, the monitor only records values
 * and the environment log handler drops records. close() closes every handler on the logger;
 * finalize does so only while this context's own handler is still attached.
 */
package com.ibm.adapter.emd.internal.discovery;

import com.ibm.adapter.emd.internal.EmdPlugin;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.framework.IEnvironment;

import commonj.connector.tool.ToolContext;

import java.io.IOException;
import java.util.Arrays;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.XMLFormatter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class EMDToolContext implements ToolContext {

	private static final String copyright = "Licensed Material - Property of Example Corp.  5724-I66 (C) Copyright Example Corporation 2005 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.".intern();	//$NON-NLS-1$ const
	
	/**
	 * Forwards progress reports to the import environment's progress monitor.
	 */
	private class EMDProgressMonitor implements ToolContext.ProgressMonitor {
		
		private int min;
		private int max;
		private String note;

		/**
		 * Highest progress value already reported; setProgress sends only the difference from it,
		 * and setMaximum resets it to 0 when a new task begins.
		 */
		private int currentWorked = 0;

		public EMDProgressMonitor() {
			super();
		}

		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#close()
		 */
		public void close() {
			// This and the other forwarding methods log and swallow any failure from the
			// environment's monitor, so a monitor problem does not interrupt discovery.
			try {
				if(importEnvironment != null) {
					importEnvironment.getProgressMonitor().done();
				}
			}
			catch(RuntimeException exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
			}
			catch(Throwable exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
			}
		}

		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#getMaximum()
		 */
		public int getMaximum() {
			return max;
		}

		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#getMinimum()
		 */
		public int getMinimum() {
			return min;
		}
		
		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#getNote()
		 */
		public String getNote() {
			return note;
		}

		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#isCanceled()
		 */
		public boolean isCanceled() {
			try {
				// With no environment nothing can cancel, so the answer is false; a failure while
				// asking is also treated as not canceled.
				if(importEnvironment == null) {
					return false;
				}
				return importEnvironment.getProgressMonitor().isCanceled();
			}
			catch(RuntimeException exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
				return false;
			}
			catch(Throwable exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
				return false;
			}
		}

		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#setMaximum(int)
		 */
		public void setMaximum(int arg0) {
			if(arg0 == -1) { // if unknown, keep in indeterminate state
				return;
			}
			// A known maximum starts a new task on the environment's monitor with an empty name
			// and that many units, and restarts the worked count, so a later setProgress(n) means
			// n of arg0 units.
			max = arg0;
			currentWorked = 0;
			try {
				if(importEnvironment != null) {
					importEnvironment.getProgressMonitor().beginTask("", arg0);
				}
			}
			catch(RuntimeException exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
			}
			catch(Throwable exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
			}
		}

		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#setMinimum(int)
		 */
		public void setMinimum(int arg0) {
			min = arg0;
		}
		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#setNote(java.lang.String)
		 */
		public void setNote(String arg0) {
			// The note is also shown as the environment monitor's subtask text.
			note = arg0;
			try {
				if(importEnvironment != null) {
					importEnvironment.getProgressMonitor().subTask(arg0);
				}
			}
			catch(RuntimeException exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
			}
			catch(Throwable exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
			}
		}

		/**
		 * @see commonj.connector.tool.ToolContext.ProgressMonitor#setProgress(int)
		 */
		public void setProgress(int arg0) {
			if(arg0 <= currentWorked) { // only set progress when moving forward
				return;
			}
			// Converts the absolute position into the increment the environment's monitor expects:
			// with 3 already reported, setProgress(7) sends worked(4) and records 7, and a later
			// setProgress(5) is ignored.
			int numTicks = arg0 - currentWorked;
			currentWorked = arg0;
			try {
				if(importEnvironment != null) {
					importEnvironment.getProgressMonitor().worked(numTicks);
				}
			}
			catch(RuntimeException exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
			}
			catch(Throwable exc) {
				LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
			}
		}
	}

	/**
	 * Publishes log records to the import environment's log.
	 */
	private class ImportEnvironmentLogHandler extends Handler {

		/**
		 * @see java.util.logging.Handler#close()
		 */
		public void close() throws SecurityException {
			// Do nothing
		}

		/**
		 * @see java.util.logging.Handler#flush()
		 */
		public void flush() {
			// Do nothing
		}
		
		/**
		 * Maps SEVERE to ERROR, WARNING to WARNING and INFO to INFO; CONFIG, FINE and lower levels
		 * become OK.
		 */
		private int getSeverity(Level loggingLevel) {
			if(loggingLevel.equals(Level.SEVERE)) {
				return IStatus.ERROR;
			}
			if(loggingLevel.equals(Level.WARNING)) {
				return IStatus.WARNING;
			}
			if(loggingLevel.equals(Level.INFO)) {
				return IStatus.INFO;
			}
			return IStatus.OK;
		}

		public void publish(LogRecord record) {
			try {
				// isLoggable applies this handler's own level, which the constructor sets to the
				// context's logging level.
				if (this.isLoggable(record)) {
					if (importEnvironment != null) {
						// The status code is the level's integer value, for example 1000 for
						// SEVERE, and a null message becomes an empty string.
						importEnvironment.getLog().log(record.getLevel(), record.getSourceMethodName(), new Status(this.getSeverity(record.getLevel()), 
								"com.ibm.adapter.emd", //$NON-NLS-1$
								record.getLevel().intValue(), 
								record.getMessage() == null ? "" : record.getMessage(), 
										record.getThrown()));
					}
				}				
			}
			catch(RuntimeException ex) {
				LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			}catch(Throwable t) {
				LogFacility.logErrorMessage(t.getLocalizedMessage(), t);				
			}
		}

	}
	
	/**
	 * Writes log records to the EMD plug-in's Eclipse log.
	 */
	private class EclipseLogHandler extends Handler {

		public void publish(LogRecord record) {
			// Unlike ImportEnvironmentLogHandler, every level below WARNING, FINE included, is
			// logged as INFO, and the source class name is used as the status plug-in id.
			int severity = IStatus.INFO;	// default
			if (java.util.logging.Level.SEVERE.equals(record.getLevel())) {
				severity = IStatus.ERROR;
			} else if (java.util.logging.Level.WARNING.equals(record.getLevel())) {
				severity = IStatus.WARNING;
			}
			IStatus status = new Status(severity, record.getSourceClassName(), record.getLevel().intValue(), 
					record.getMessage() == null ? "" : record.getMessage(), record.getThrown());
			EmdPlugin.getDefault().getLog().log(status);
		}

		public void close() throws SecurityException {
			// Do nothing
		}

		public void flush() {
			// Do nothing
		}
	}
	
	/**
	 * Set only by setImportEnvironment; while it is null, the monitor and
	 * ImportEnvironmentLogHandler leave the environment alone.
	 */
	private IEnvironment importEnvironment;

	private Logger activeLog;
	
	private EMDProgressMonitor activeProgressMonitor;

	/**
	 * The ImportEnvironmentLogHandler this context added; finalize checks whether it is still on
	 * the logger to tell whether this context still owns the logger's handlers.
	 */
	private Handler ownLogHandler;

	public EMDToolContext(String logFile, String metadataDiscovery, Level loggingLevel) {
		// Grab logger
		if(LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			if(metadataDiscovery != null) {
				// Logger.getLogger returns the same logger for the same name, so contexts created
				// with the same metadataDiscovery share one logger, and each constructor replaces
				// the handlers the previous one installed.
				activeLog = Logger.getLogger("com.ibm.adapter.emd.discovery." + metadataDiscovery);//$NON-NLS-1$ const
			}
			else {
				activeLog = Logger.getLogger("com.ibm.adapter.emd.discovery");//$NON-NLS-1$ const
			}
			// Remove old handlers
			Handler[] currentHandlers = activeLog.getHandlers();
			if(currentHandlers != null) {
				// Handlers are closed before removal, so a log file held by a previous context's
				// FileHandler is released.
				for(int i = currentHandlers.length; --i >= 0;) {
					currentHandlers[i].close();
					activeLog.removeHandler(currentHandlers[i]);
				}
			}
			// Records no longer go to ancestor loggers' handlers, and the logger's level filters
			// records before any handler sees them.
			activeLog.setUseParentHandlers(false);
			activeLog.setLevel(loggingLevel);
			// Bind specified log file
			if (logFile != null) {
				Handler loggingFileHandler = null;
				try {
					// The file is opened in append mode; if it cannot be opened, the error is
					// logged and the Eclipse-log handler is used, as when no file is given.
					loggingFileHandler = new FileHandler(logFile, true);
				}
				catch(IOException exc) { // just write to Eclipse log instead
					LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
				}
				if (loggingFileHandler == null) {
					// Default handler - write to Eclipse log
					Handler eclipseHandler = new EclipseLogHandler();
					activeLog.addHandler(eclipseHandler);
				} else { // append to EMD file handler     	
					loggingFileHandler.setFormatter(new XMLFormatter());
					loggingFileHandler.setLevel(loggingLevel);
					activeLog.addHandler(loggingFileHandler);
				}
			}
			else {
				// Default handler - write to Eclipse log
				Handler eclipseHandler = new EclipseLogHandler();
				activeLog.addHandler(eclipseHandler);
			}	
			// Create progress monitor
			activeProgressMonitor = new EMDProgressMonitor();
			// Bind logger to the import environment
			Handler importEnvironmentLogHandler = new ImportEnvironmentLogHandler();
			importEnvironmentLogHandler.setLevel(loggingLevel);
			activeLog.addHandler(importEnvironmentLogHandler);
			ownLogHandler = importEnvironmentLogHandler;
			// When tracing is on, trace handlers are shared too; they are reached through
			// wrappers whose close() leaves the trace handlers open.
			if(LogFacility.trace) {
				Handler[] handlers = LogFacility.traceLogger.getHandlers();
				for(int i = handlers.length; --i >= 0;) {
					final Handler traceHandler = handlers[i];
					activeLog.addHandler(new Handler() {
						public void publish(LogRecord record) {
							traceHandler.publish(record);
						}
						public void flush() {
							traceHandler.flush();
						}
						public void close() throws SecurityException {
							// Do nothing
						}
					});
				}
			}
		}catch(RuntimeException exc) {
			LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
		}catch(Throwable exc) {
			LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
		}finally{
			if(LogFacility.trace)
				LogFacility.TrcExit();
		}
	}
	
	/**
	 * @see commonj.connector.tool.ToolContext#getLogger()
	 */
	public Logger getLogger() {
		return activeLog;
	}

	/**
	 * @see commonj.connector.tool.ToolContext#getProgressMonitor()
	 */
	public ProgressMonitor getProgressMonitor() {
		return activeProgressMonitor;
	}


	/**
	 * Callers such as EMDSearchTree set the environment before each request. Under setMaximum's
	 * own rule, -1 leaves the maximum and worked count as they were. The minimum becomes 0 and the
	 * note, also sent as subtask text, is emptied.
	 */
	public void setImportEnvironment(IEnvironment env) {
		importEnvironment = env;
		if(activeProgressMonitor != null) {
			activeProgressMonitor.setMaximum(-1);
			activeProgressMonitor.setMinimum(0);
			activeProgressMonitor.setNote("");
		}
	}

	public void close() {
		try {
			// Closing reaches the file handler, which releases the log file, and
			// ImportEnvironmentLogHandler. It also reaches the trace wrappers, whose close does
			// nothing. Handlers stay attached to the logger.
			Handler[] handlers = activeLog.getHandlers();
			for(int i = handlers.length; --i >= 0;) {
				handlers[i].close();// close all handlers
			}
		}catch(SecurityException exc) {
			LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
		}catch(Throwable exc) {
			LogFacility.logErrorMessage(exc.getLocalizedMessage(), exc);
		}
		
	}

	/**
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		// If another context using the same logger name has since replaced the handlers,
		// ownLogHandler is gone, and close() is skipped so that the other context's handlers stay
		// open.
		if(activeLog != null && ownLogHandler != null
				&& Arrays.asList(activeLog.getHandlers()).contains(ownLogHandler)) {
			close();
		}
	}
}
