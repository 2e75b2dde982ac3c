package com.ibm.adapter.j2c.internal.codegen.util;

import java.util.Iterator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Reads the CICS channel of a data binding class from its doclet
 * <code>@cics.channel name="..." containerType="BIT|CHAR"</code>: the channel the interaction passes
 * the record in, and the type of the channel's containers. Both stay null when the class has no
 * such doclet.
 */
public class CICSChannelDocletVisitor extends ASTVisitor {

	static final String CHANNEL_TAG = "@cics.channel"; //$NON-NLS-1$

	private String channelName;
	private String channelContainerType;

	public CICSChannelDocletVisitor() {
		super(true);
	}

	public boolean visit(TypeDeclaration node) {
		// only the class itself, the first type of the unit, is read
		if (node.getParent().getNodeType() != ASTNode.COMPILATION_UNIT || channelName != null)
			return false;
		Javadoc javadoc = node.getJavadoc();
		if (javadoc == null)
			return false;
		for (Iterator tags = javadoc.tags().iterator(); tags.hasNext();) {
			TagElement tag = (TagElement) tags.next();
			// Only the first @cics.channel tag is read, because the loop breaks after it.
			if (!CHANNEL_TAG.equals(tag.getTagName()))
				continue;
			// Text fragments are joined with spaces, so attributes spread over several Javadoc
			// lines are still found. Other kinds of fragments are skipped.
			StringBuffer text = new StringBuffer();
			for (Iterator f = tag.fragments().iterator(); f.hasNext();) {
				Object fragment = f.next();
				if (fragment instanceof TextElement)
					text.append(((TextElement) fragment).getText()).append(' ');
			}
			channelName = attribute(text.toString(), "name"); //$NON-NLS-1$
			channelContainerType = attribute(text.toString(), "containerType"); //$NON-NLS-1$
			break;
		}
		return false;
	}

	private static String attribute(String text, String name) {
		String key = " " + name + "=\""; //$NON-NLS-1$ //$NON-NLS-2$
		// The leading space lets a key at the very start of the text match. A key must follow a
		// space, so "xname=" never matches "name". Example: for name="CH1", the key ` name="` is 7
		// characters long and is found at 0.
		int at = (" " + text).indexOf(key); //$NON-NLS-1$
		if (at < 0)
			return null;
		// The padding shifts positions by one, hence the -1. In the example, start is 6, the
		// character after the opening quote, and the next quote at 9 gives CH1.
		int start = at + key.length() - 1;
		int end = text.indexOf('"', start);
		// An unclosed value gives null, and an empty value gives an empty string.
		return end < 0 ? null : text.substring(start, end);
	}

	public String getChannelName() {
		return channelName;
	}

	public String getChannelContainerType() {
		return channelContainerType;
	}
}
