package com.ibm.faceted.project.wizard.core.management;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

/**
 * Compares two runtimes based on their ranking in a runtime precursor list.
 * Items higher up in the list are better. Items not in the list are worst.
 * Given a key comparison like com.ibm.websphere.runtime.v90 and was.base,
 * com.ibm.websphere.runtime wins because it appears first in the list of preferred runtimes.
 */
public class RuntimeComparator implements Comparator<IRuntime> {

	/**
	 * The same property key is read from both the runtime and its components.
	 */
	private static final String ID = "id";

	private static final List<String> preferredRuntimeOrder = new ArrayList<String>();
	static {
		preferredRuntimeOrder.add("com.ibm.websphere.runtime");
		preferredRuntimeOrder.add("was.base");
		preferredRuntimeOrder.add("Web Preview Server Runtime");
		preferredRuntimeOrder.add("AJAX Test Server Runtime");
		preferredRuntimeOrder.add("wps.base");
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(IRuntime runtime1, IRuntime runtime2) 
	{
		Integer weight1 = this.getRuntimeWeight(runtime1);
		Integer weight2 = this.getRuntimeWeight(runtime2);
		// A lower weight sorts first, so runtimes earlier in preferredRuntimeOrder come before
		// later ones, and runtimes not listed come last.
		if (!weight1.equals(weight2)) {
			return weight1.compareTo(weight2);
		} else {
			
			//Within products, pick the highest version first
			IRuntimeComponentVersion runtime1Version = this.getRuntimeVersion(runtime1);
			IRuntimeComponentVersion runtime2Version = this.getRuntimeVersion(runtime2);
			if (runtime1Version != null && runtime2Version != null) {
				// The comparison is negated so that a higher version sorts first within the same
				// weight.
				return -runtime1Version.compareTo(runtime2Version);
			} else if (runtime1Version == null && runtime2Version == null) {
				return 0;
			} else {
				// A runtime without a matching component version sorts before one that has a
				// version.
				if (runtime1Version == null) {
					return -1;
				}
				else if (runtime2Version == null) {
					return 1;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Returns the runtime component version for the runtime
	 * @param runtime
	 * 		the runtime
	 * @return
	 * 		the runtime component version
	 */
	private IRuntimeComponentVersion getRuntimeVersion(IRuntime runtime) 
	{
		String runtimeId = runtime.getProperty(ID);
		IRuntimeComponentVersion result = null;
		if (runtimeId != null) {
			List<IRuntimeComponent> runtimeComponents = runtime.getRuntimeComponents();
			for (IRuntimeComponent tempComponent : runtimeComponents) {
				String tempId = tempComponent.getProperty(ID);
				// If several components match the ID, the last one wins.
				if (runtimeId.equals(tempId)) {
					result = tempComponent.getRuntimeComponentVersion();
				}
			}
		}
		return result;
	}

	/**
	 * Returns the weight for the runtime object based on how it compares to the order specified
	 * in preferredRuntimeOrder. Items which compute to low weight numbers are better than those
	 * returning high numbers.
	 * @param runtime
	 * 		the runtime object to weigh
	 * @return
	 * 		the weight of this item relative to others in this list
	 */
	private int getRuntimeWeight(IRuntime runtime) 
	{
		// Integer.MAX_VALUE marks a runtime that is unlisted or has no ID, which places it after
		// every listed one.
		int index = Integer.MAX_VALUE;
		String runtimeId = runtime.getProperty(ID);
		if (runtimeId != null) {
			for (int i=0;i < preferredRuntimeOrder.size();i++) {
				String tempRuntimeId = preferredRuntimeOrder.get(i);
				// Prefix matching lets versioned IDs match an entry; for example,
				// "com.ibm.websphere.runtime.v90" gets weight 0. The first matching entry wins, so
				// list order matters.
				if (runtimeId.startsWith(tempRuntimeId)) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

}
