package com.ibm.adapter.framework.query;

import java.util.Iterator;

/**
 * Typed view over a raw Iterator; nextResultNode spares callers the cast from Object that next()
 * would need.
 */
public interface IResultNodeIterator extends Iterator {
	
	/**
	 * Returns the next element in the iteration.
	 *
	 * @return the next element in the iteration.
	 * @exception NoSuchElementException iteration has no more elements.
	 */
	public IResultNode nextResultNode();
}
