/*
 * Sorts slick UI descriptors by title with String.compareTo, which is case-sensitive and compares
 * character codes, so "Zeta" sorts before "alpha".
 */
package com.ibm.faceted.project.wizard.contributions.configurations.ui.slickui;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Default comparator; orders descriptors by title.
 */
public class DefaultSlickUiDescriptorComparator implements Comparator<WizardPageSlickControlDescriptor>, Serializable {
	private static final long serialVersionUID = -2950122379006579822L;

	public int compare (WizardPageSlickControlDescriptor d1, WizardPageSlickControlDescriptor d2) {
		return d1.getTitle().compareTo(d2.getTitle());
	}
	
}
