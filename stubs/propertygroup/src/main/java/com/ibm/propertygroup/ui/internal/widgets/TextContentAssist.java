/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.ui.internal.widgets;

import org.eclipse.swt.widgets.Text;

/**
 * A text field with the proposals offered while typing.
 */
public class TextContentAssist {

	private final Text text;
	private final String[] proposals;

	public TextContentAssist(Text text, String[] proposals) {
		this.text = text;
		this.proposals = (proposals == null) ? new String[0] : proposals.clone();
	}

	public Text getTextField() {
		return text;
	}

	public String[] getProposals() {
		return proposals.clone();
	}
}
