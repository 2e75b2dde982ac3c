/*
 * Lists every charset name the running JVM knows, canonical names and their aliases together, as
 * one sorted array without duplicates. Callers reach it through a lazily created shared instance.
 */
package com.ibm.adapter.c.common;

import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeSet;

public class CCodepageHelper {
    public static final String copyright = "Licensed Material - Property of Example Vendor\n com.ibm.adapter.c\n(C) Copyright Example Vendor Corp. 2004 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	private static CCodepageHelper instance = null;

	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public static synchronized CCodepageHelper getInstance() {
		if (instance == null) {
			instance = new CCodepageHelper();
		}
		return instance;
	}

	/**
	 * Collects the names of all available charsets and their aliases, sorted.
	 * @return String[]
	 */
	public String[] findCCodePages() {
		SortedMap csMap = Charset.availableCharsets();
		Set keySet = csMap.keySet();
  
		// Plain String order is case-sensitive, so uppercase names sort before lowercase ones, and
		// names differing only in case are both kept.
		Comparator c = new Comparator() {
			public int compare(Object o1, Object o2) {
        return ((Comparable)((String)o1)).compareTo(o2);
      }

      public boolean equals(Object obj) {
        return super.equals(obj);
      }
		};

    Set allCodepages = (Set)new TreeSet(c);
    // The tree set drops names already present, so an alias equal to a canonical name appears
    // once.
    allCodepages.addAll(keySet);

		Iterator iter = keySet.iterator();
		while (iter.hasNext()) {
			String canonicalCP = (String)iter.next();
      // Each name comes from availableCharsets, so forName can resolve it.
      Charset aCs = Charset.forName(canonicalCP);
      Set aliasSet = aCs.aliases();
      if (!aliasSet.isEmpty()) {
        Iterator iterator = aliasSet.iterator();
        while (iterator.hasNext()) {
          String aliasCP = (String)iterator.next();
          allCodepages.add(aliasCP);         
        }
      }
    }

    /* Move to an array of strings. */
    String[] strArray = new String[allCodepages.size()];
    int i = 0;
    Iterator it = allCodepages.iterator();
    while (it.hasNext()) {
      strArray[i++] = (String)it.next();
    }
    
    // The array follows the set's sorted order and has one slot per distinct name.
    return strArray;
  }
}
