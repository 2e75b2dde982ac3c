package com.ibm.adapter.framework.api;

import com.ibm.env.command.CommandManager;
import com.ibm.env.common.Choice;
import com.ibm.env.common.JavaCompiler;
import com.ibm.env.common.Log;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.Status;
import com.ibm.env.common.StatusException;
import com.ibm.env.common.StatusHandler;
import com.ibm.env.context.ResourceContext;
import com.ibm.env.eclipse.ConsoleEclipseEnvironment;
import com.ibm.env.uri.URIFactory;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Name: ImportEnvironment
 * Description: The purpose of the import environment is to provide an object which
 * can be passed through the Java Call Stack of all the elements being used
 * during the course of a JCA or import session object lifetime. This way, any
 * of the frameworks classes - config instances, discovery agents, workspace
 * resource writers, etc. - have execution context and helper services when
 * needed.
 * 
 */
public class ImportEnvironment implements IImportEnvironment {
	/**
	 * All accessors except getImportSession delegate to this wrapped environment.
	 */
	private ConsoleEclipseEnvironment eclipseEnvironment;

	/**
	 * Placeholder command manager with undo always disabled, used by the no-argument constructor.
	 */
	private static class NullCommandManager implements CommandManager {
		NullCommandManager() {
			super();
		}

		public boolean isUndoEnabled() {
			return false;
		}
	}

	/**
	 * Placeholder session that stores nothing: every lookup, add and remove returns null and
	 * streaming is a no-op.
	 */
	private static class NullImportSession implements IImportSession {
		NullImportSession() {
			super();
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.adapter.framework.api.IImportSession#addProperty(java.lang.String)
		 */
		public Object addProperty(String propName) {
			return null;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.adapter.framework.api.IImportSession#getProperty(java.lang.String)
		 */
		public Object getProperty(String propName) {
			return null;
		}

		public void read(InputStream is) throws IOException {
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.adapter.framework.api.IImportSession#removeProperty(java.lang.String)
		 */
		public Object removeProperty(String propName) {
			return null;
		}

		public void write(OutputStream os) throws IOException {
		}
	}

	/**
	 * Placeholder monitor that never reports cancellation and discards messages.
	 */
	private static class NullProgressMonitor implements ProgressMonitor {
		NullProgressMonitor() {
			super();
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.env.common.ProgressMonitor#getChildProgressMonitor()
		 */
		public ProgressMonitor getChildProgressMonitor() {
			// Returns itself so nested work keeps getting a usable monitor instead of null.
			return this;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.env.common.ProgressMonitor#isCancelRequested()
		 */
		public boolean isCancelRequested() {
			return false;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.env.common.ProgressMonitor#report(java.lang.String)
		 */
		public void report(String msg) {
		}
	}

	/**
	 * Placeholder resource context with checkout, folder creation and overwrite all disabled;
	 * setters are ignored.
	 */
	private static class NullResourceContext implements ResourceContext {
		NullResourceContext() {
			super();
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.env.context.ResourceContext#copy()
		 */
		public ResourceContext copy() {
			// Copying yields null, so callers that copy this context must handle a null result.
			return null;
		}

		public boolean isCheckoutFilesEnabled() {
			return false;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.env.context.ResourceContext#isCreateFoldersEnabled()
		 */
		public boolean isCreateFoldersEnabled() {
			return false;
		}

		public boolean isOverwriteFilesEnabled() {
			return false;
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.env.context.ResourceContext#setCheckoutFilesEnabled(boolean)
		 */
		public void setCheckoutFilesEnabled(boolean enable) {
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.env.context.ResourceContext#setCreateFoldersEnabled(boolean)
		 */
		public void setCreateFoldersEnabled(boolean enable) {
		}

		public void setOverwriteFilesEnabled(boolean enable) {
		}
	}

	/**
	 * Placeholder handler implementing both handler types so getStatusHandler can cast it; all
	 * reports are dropped and choice requests return null.
	 */
	private static class NullStatusHandler implements StatusHandler,
			IImportStatusHandler {
		NullStatusHandler() {
			super();
		}

		public IPropertyGroup report(Status status,
				IPropertyGroup properties) {
			return null;
		}

		public Choice report(Status status, Choice[] choices) {
			return null;
		}

		public void report(Status status) throws StatusException {
		}

		public void reportError(Status status) {
		}

		public void reportInfo(Status status) {
		}
	}

	private IImportSession importSession = null;

	/**
	 * Builds an environment with inert collaborators, for use where no user interaction or real
	 * session exists.
	 */
	public ImportEnvironment() {
		this.eclipseEnvironment = new ConsoleEclipseEnvironment(
				new NullCommandManager(), new NullResourceContext(),
				new NullProgressMonitor(), new NullStatusHandler());
		this.importSession = new NullImportSession();
	}

	/**
	 * Whatever is passed is used unchanged, including null; the status handler must be an
	 * IImportStatusHandler so getStatusHandler can cast it back.
	 */
	public ImportEnvironment(CommandManager commandManager,
			ResourceContext resourceContext, ProgressMonitor monitor,
			IImportStatusHandler statusHandler, IImportSession importSession) {
		this.eclipseEnvironment = new ConsoleEclipseEnvironment(commandManager,
				resourceContext, monitor, statusHandler);
		this.importSession = importSession;
	}

	public CommandManager getCommandManager() {
		return eclipseEnvironment.getCommandManager();
	}

	public IImportSession getImportSession() {
		return this.importSession;
	}

	public JavaCompiler getJavaCompiler() {
		return eclipseEnvironment.getJavaCompiler();
	}

	public Log getLog() {
		return eclipseEnvironment.getLog();
	}

	public ProgressMonitor getProgressMonitor() {
		return eclipseEnvironment.getProgressMonitor();
	}

	/**
	 * Gets the specialized IImportStatusHandler for this framework
	 * 
	 * @return the specialized IImportStatusHandler for this framework
	 * @see com.ibm.adapter.framework.api.IImportEnvironment#getStatusHandler()
	 */
	public IImportStatusHandler getStatusHandler() {
		// The cast holds because both constructors only ever store an IImportStatusHandler.
		return (IImportStatusHandler) eclipseEnvironment.getStatusHandler();
	}

	/**
	 * Gets the default URIFactory.
	 */
	public URIFactory getURIFactory() {
		return eclipseEnvironment.getURIFactory();
	}
}
