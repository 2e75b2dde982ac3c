/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import javax.xml.namespace.QName;
import org.eclipse.core.runtime.CoreException;

/**
 * A data binding or function selector configuration, named by a {@link QName} (text form
 * "{namespace}local"). The tags tell which kind of binding may be chosen, such as
 * "BindingKind_DataBinding".
 */
public class BindingTypeProperty extends BaseSingleValuedProperty {

	protected String[] tags;

	public BindingTypeProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] tags) throws CoreException {
		super(name, displayName, description, QName.class, parent);
		this.tags = (tags == null) ? null : tags.clone();
	}

	public String[] getTags() {
		return (tags == null) ? null : tags.clone();
	}
}
