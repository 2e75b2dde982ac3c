/*
 * Abstract base that gives persistence agents a protected qualified-name field.
 */
package com.ibm.adapter.framework.spi.persistence;

import com.ibm.adapter.framework.persistence.IPersistenceAgent;

import javax.xml.namespace.QName;

public abstract class BasePersistenceAgent implements IPersistenceAgent {

	protected QName name;

}
