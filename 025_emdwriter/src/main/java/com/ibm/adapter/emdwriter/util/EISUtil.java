package com.ibm.adapter.emdwriter.util;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

/**
 * Path utilities.
 */
public class EISUtil {

	/**
	 * Default constructor
	 */
	public EISUtil() {
		super();
	}

	/**
	 * This method provides the relative path from the baseURI to the targetURI.
	 * If the baseURI or targetURI is non-hierarchical, null will be returned.
	 * <p>
	 * Examples:
	 * 
	 * <pre>
	 * getRelativePath(&quot;/TestProject&quot;, &quot;/TestProject&quot;)
	 * returns:
	 * ./TestProject
	 * getRelativePath(&quot;/TestProject&quot;, &quot;/TestProject/Model.wid&quot;)
	 * returns:
	 * ./Model.wid
	 * </pre>
	 * 
	 * </p>
	 * 
	 * @param baseURI
	 *            Base path to be used.
	 * @param targetURI
	 *            Target path to be used.
	 * @return The relative path from the baseURI to the targetURI, or null if
	 *         it cannot be determined
	 */
	public static String getRelativePath(URI baseURI, URI targetURI) {

		// Only hierarchical URIs have a path() that can be split into segments.
		if (!baseURI.isHierarchical() || !targetURI.isHierarchical()) {
			// baseURI or targetURI is not hierarchical
			return null;
		}

		IPath baseIPath = new Path(baseURI.path());
		IPath targetIPath = new Path(targetURI.path());

		if (baseIPath == null || targetIPath == null) {
			// baseURI or targetURI can't be parsed into a path
			return null;
		} else if (targetIPath.equals(baseIPath)) {
			// both baseURI and targetURI are the same; path is current
			// directory: ./lastsegment of targetURI
			// e.g. /TestProject -> /TestProject
			// &> ./TestProject
			return new StringBuffer("./").append( //$NON-NLS-1$
					targetIPath.lastSegment()).toString();
		} else {
			// Segment matching is exact and starts from the first segment, so /A/Bx and /A/B share
			// only 1 segment.
			int sameSegments = 0;
			// returns the number of segments that both baseURI and targetURI
			// have in common
			sameSegments = targetIPath.matchingFirstSegments(baseIPath);

			// get the relative path by removing the common ancestor segments
			IPath relativePath = targetIPath.removeFirstSegments(sameSegments);

			// determine number of parent directories and add them to return
			// string

			// create reference with respect to the current directory location
			if (baseIPath.segmentCount() > sameSegments) {
				// number of base segments beyond the common ancestor; the last
				// one is the base itself, so one fewer ".." is needed
				int deltaSegments = baseIPath.segmentCount() - sameSegments;
				// The loop starts at 1 because the base's last segment is treated as a file inside
				// its parent. For example, base /A/B/C and target /A/D/e share 1 segment, so
				// deltaSegments is 2 and one ".." is added, giving ../D/e.
				for (int i = 1; i < deltaSegments; i++) {
					relativePath = new Path("..").append(relativePath); //$NON-NLS-1$
				}
			} else {
				// Here every base segment is shared, so the target sits at or below the base. For
				// example, base /P and target /P/M give ./M.
				relativePath = new Path("./").append(relativePath); //$NON-NLS-1$
			}
			return relativePath.toString();
		}

	}

}
