package adapter.tests.eisimport.ra;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/** The WSDL extensibility elements of the sample resource adapter's binding: Java beans. */
public abstract class SampleElement implements ExtensibilityElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the deserializer from the element's QName.
	 */
	private QName elementType;

	/**
	 * Not a String, so the bean serializer neither reads nor writes it.
	 */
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
