/*
 * Stand-in for org.apache.wsif.wsdl.extensions.format.TypeMap (not served): one <format:typeMap>
 * of a format binding, naming an XSD type or element and its native format type.
 */
package org.apache.wsif.wsdl.extensions.format;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class TypeMap implements Serializable {

	private static final long serialVersionUID = 1L;

	private QName typeName;

	private QName elementName;

	private String formatType;

	public QName getTypeName() {
		return typeName;
	}

	public void setTypeName(QName typeName) {
		this.typeName = typeName;
	}

	public QName getElementName() {
		return elementName;
	}

	public void setElementName(QName elementName) {
		this.elementName = elementName;
	}

	public String getFormatType() {
		return formatType;
	}

	public void setFormatType(String formatType) {
		this.formatType = formatType;
	}
}
