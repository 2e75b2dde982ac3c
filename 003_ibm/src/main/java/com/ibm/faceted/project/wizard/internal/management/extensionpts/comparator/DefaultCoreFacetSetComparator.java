package com.ibm.faceted.project.wizard.internal.management.extensionpts.comparator;

import com.ibm.faceted.project.wizard.core.management.extensionpts.ICoreFacetSet;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Default implementation of sort order for core facet sets (programming models).
 * 
 *
 */
public class DefaultCoreFacetSetComparator implements Comparator<ICoreFacetSet> , Serializable {

	/**
	 * Fixed so serialized comparators stay compatible across builds.
	 */
	private static final long serialVersionUID = -4701296788770941451L;

	/**
	 * Compare two {@link ICoreFacetSet coreFacetSet} for sort order.  Programming model are sorted by their description strings.
	 * 
	 * 
	 * @param pm1 First programming model to compare.
	 * @param pm2 Second programming model to compare.
	 * 
	 * @return a negative integer, zero, or a positive integer to indicate the sort order of the first programming model to the second.
	 * 
	 */
	public int compare(ICoreFacetSet pm1, ICoreFacetSet pm2) {
		// Sorts by description using case-sensitive String order; a null description throws
		// NullPointerException, and equal descriptions compare as 0.
		int result=pm1.getDescription().compareTo(pm2.getDescription());
		
		return result;
	}	
}
