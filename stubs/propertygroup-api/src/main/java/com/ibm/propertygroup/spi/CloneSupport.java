// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * After a group, tree, node or table is cloned, pairs each original member with its copy (the
 * structures are walked side by side) and gives every copy the copies of the listeners its
 * original had among the cloned members. So a clone is wired like the original and is
 * independent of it.
 */
final class CloneSupport {

	private CloneSupport() {
	}

	static void relinkListeners(Object original, Object copy) {
		Map copies = new IdentityHashMap();
		pair(original, copy, copies);
		for (Iterator it = copies.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getKey() instanceof AbstractBaseProperty && entry.getValue() instanceof AbstractBaseProperty) {
				((AbstractBaseProperty) entry.getValue()).relink((AbstractBaseProperty) entry.getKey(), copies);
			}
		}
	}

	private static void pair(Object original, Object copy, Map copies) {
		if (original == null || copy == null || copies.containsKey(original)) {
			return;
		}
		copies.put(original, copy);
		if (original instanceof BasePropertyGroup && copy instanceof BasePropertyGroup) {
			pairLists(((BasePropertyGroup) original).properties, ((BasePropertyGroup) copy).properties, copies);
		} else if (original instanceof BaseTreeProperty && copy instanceof BaseTreeProperty) {
			pair(((BaseTreeProperty) original).getRoot(), ((BaseTreeProperty) copy).getRoot(), copies);
		} else if (original instanceof BaseNodeProperty && copy instanceof BaseNodeProperty) {
			BaseNodeProperty node = (BaseNodeProperty) original;
			BaseNodeProperty nodeCopy = (BaseNodeProperty) copy;
			pairLists(node.children, nodeCopy.children, copies);
			pair(node.currrentConfigurationParameters, nodeCopy.currrentConfigurationParameters, copies);
		} else if (original instanceof TableProperty && copy instanceof TableProperty) {
			TableProperty table = (TableProperty) original;
			TableProperty tableCopy = (TableProperty) copy;
			pairLists(table.columnDescriptors, tableCopy.columnDescriptors, copies);
			if (table.rows.size() == tableCopy.rows.size()) {
				for (int i = 0; i < table.rows.size(); i++) {
					Object[] row = (Object[]) table.rows.get(i);
					Object[] rowCopy = (Object[]) tableCopy.rows.get(i);
					for (int j = 0; j < row.length && j < rowCopy.length; j++) {
						pair(row[j], rowCopy[j], copies);
					}
				}
			}
		}
	}

	private static void pairLists(List originals, List copies, Map pairs) {
		if (originals.size() == copies.size()) {
			for (int i = 0; i < originals.size(); i++) {
				pair(originals.get(i), copies.get(i), pairs);
			}
		}
	}
}
