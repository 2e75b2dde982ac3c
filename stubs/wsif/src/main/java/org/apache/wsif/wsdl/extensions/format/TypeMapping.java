/*
 * Stand-in for org.apache.wsif.wsdl.extensions.format.TypeMapping (not served): the
 * <format:typeMapping encoding style> element of a binding and the type maps it holds.
 */
package org.apache.wsif.wsdl.extensions.format;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

public class TypeMapping implements ExtensibilityElement {

	private static final long serialVersionUID = 1L;

	private QName elementType = FormatExtensionRegistry.TYPE_MAPPING;

	private Boolean required;

	private String encoding;

	private String style;

	private final List maps = new ArrayList();

	public QName getElementType() {
		return elementType;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/** @return the live list of TypeMap */
	public List getMaps() {
		return maps;
	}

	public void addMap(TypeMap map) {
		maps.add(map);
	}
}
