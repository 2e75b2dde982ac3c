/*
 * Stand-in: a sample resource adapter with an EIS import service (j2c_plugin.xml), for running and
 * testing the EIS WSIF agent and its writers. Its enterprise system is a WSDL catalog file the
 * connection names; no enterprise system stands behind it.
 */
package adapter.sample.eis;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/** The WSDL extensibility elements of the sample adapter's binding: Java beans. */
public abstract class CatalogElement implements ExtensibilityElement {

	private static final long serialVersionUID = 1L;

	private QName elementType;

	private Boolean required;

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
}
