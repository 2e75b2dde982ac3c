/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.tool;

import java.util.logging.Logger;

/**
 * What the tool hands to the adapter's discovery code: a logger and a progress monitor.
 */
public interface ToolContext {

	/**
	 * Progress reporting from the adapter back to the tool.
	 */
	public interface ProgressMonitor {
		void close();

		int getMaximum();

		int getMinimum();

		String getNote();

		boolean isCanceled();

		void setMaximum(int max);

		void setMinimum(int min);

		void setNote(String note);

		void setProgress(int progress);
	}

	Logger getLogger();

	ProgressMonitor getProgressMonitor();
}
