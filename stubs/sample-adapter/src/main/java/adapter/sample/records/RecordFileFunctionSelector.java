/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.runtime.FunctionSelector;
import commonj.connector.runtime.SelectorException;

/**
 * The function selector of the sample adapter's inbound side: the function of an event delivered
 * to RecordListener.onRecord is its first argument.
 */
public class RecordFileFunctionSelector implements FunctionSelector {

	public String generateEISFunctionName(Object[] arguments) throws SelectorException {
		if (arguments == null || arguments.length == 0 || !(arguments[0] instanceof String))
			throw new SelectorException("An event names its function first."); //$NON-NLS-1$
		return (String) arguments[0];
	}
}
