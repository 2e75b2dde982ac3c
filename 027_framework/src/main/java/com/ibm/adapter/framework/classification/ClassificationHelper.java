package com.ibm.adapter.framework.classification;

import com.ibm.adapter.framework.internal.LogFacility;

import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;

/**
 * Static filtering and construction helpers over classifications; every method logs failures and
 * returns null instead of throwing.
 */
public class ClassificationHelper {

	/**
	 * Filter provided list of objects by searching for the concept path within
	 * the provided objects.
	 * 
	 * @param objectsToFilter
	 *            List of objects to filter. Each object must implement the
	 *            IClassifiedObject interface.
	 * @param filter
	 *            Contains path to look for within the objects.
	 * @return list of entries from objects array that contains the filter path
	 */
	public static final IClassifiedObject[] filterObjects(
			IClassifiedObject[] objectsToFilter, IPath filter) {
		// A null input array returns null, not an empty array, because retObjects is only set
		// inside the null check.
		ArrayList filteredObjects = null;
		IClassifiedObject[] retObjects = null;

		try {
			filteredObjects = new ArrayList();

			if (null != objectsToFilter) {
				// Iterate over the objects array
				for (int i = objectsToFilter.length; --i >= 0;) {
					Classification[] classifications = objectsToFilter[i]
							.getClassification();

					if (null != classifications) {
						// Iterate over the classification array
						for (int j = classifications.length; --j >= 0;) {
							if (classifications[j].containsConcept(filter)) {
								filteredObjects.add(objectsToFilter[i]);
								// Stop after the first matching classification so an object is
								// added at most once.
								break;
							}
						}
					}
				}
				retObjects = (IClassifiedObject[]) filteredObjects
						.toArray(new IClassifiedObject[0]);
			}
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			retObjects = null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			retObjects = null;
		}

		return retObjects;
	}

	/**
	 * Filter provided list of objects by searching for the concept path within
	 * the provided objects.
	 * 
	 * @param objectsToFilter
	 *            List of objects to filter. Each object must implement the
	 *            IClassifiedObject interface.
	 * @param filter
	 *            Contains classification to look for within the objects.
	 * @return list of entries from objects array that contains the filter path
	 */
	public static final IClassifiedObject[] filterObjects(
			IClassifiedObject[] objectsToFilter, Classification filter) {
		IClassifiedObject[] retObjects = null;

		try {
			// A null filter throws here and is logged, giving null; a null path from
			// filter.getPath() instead matches nothing and gives an empty array.
			retObjects = filterObjects(objectsToFilter, filter.getPath());
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			retObjects = null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			retObjects = null;
		}

		return retObjects;
	}

	/**
	 * Create a Classification object containing a Concept tree that matches the
	 * provided concept path.
	 * 
	 * @param path
	 *            Concept path used to build the Concept tree for the new
	 *            Classification.
	 * @return Classification containing a Concept tree that matches the
	 *         provided concept path.
	 */
	public static final Classification createClassification(IPath path) {
		// Builds the tree from the last segment upwards: for a/b/c it makes c, then b holding c,
		// then a holding b.
		Classification retClassification = null;
		Concept topLevelConcept = null;
		Concept currentConcept = null;

		try {
			IPath currentPath = path;

			// Stops at one segment so the first segment becomes the top concept created after the
			// loop.
			while (currentPath.segmentCount() > 1) {
				String identifier = currentPath.lastSegment();

				if (null == currentConcept) {
					currentConcept = new Concept(identifier);
				} else {
					Concept childConcept = currentConcept;
					currentConcept = new Concept(identifier);
					currentConcept.addChildConcept(childConcept);
				}
				currentPath = currentPath.removeLastSegments(1);
			}

			// A null path, or one whose segments produce a null identifier, fails inside the try
			// and yields a null classification.
			topLevelConcept = new Concept(currentPath.lastSegment());

			if (null != currentConcept) {
				topLevelConcept.addChildConcept(currentConcept);
			}

			retClassification = new Classification(topLevelConcept);
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			retClassification = null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			retClassification = null;
		}

		return retClassification;
	}
}
