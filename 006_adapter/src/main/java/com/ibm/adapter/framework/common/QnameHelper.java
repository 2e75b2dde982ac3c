package com.ibm.adapter.framework.common;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.etools.j2ee.common.CommonPackage;
import com.ibm.etools.j2ee.common.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * <p>
 * Contains functionality for creating and parsing QNames
 * </p>
 */
public class QnameHelper {
	
	/**
	 * Constructs a QName instance based on supplied 
	 * namespace URI and local name.
	 * 
	 * @param namespaceURI Namespace of the QName
	 * @param localPart Local name
	 * @return The QName
	 */
	public static QName createQName(String namespaceURI, String localPart) {
		QName name = CommonPackage.eINSTANCE.getCommonFactory().createQName();
		name.setNamespaceURI(namespaceURI);
		name.setLocalPart(localPart);
		return name;
	}

	/**
	 * Constructs a QName instance by parsing
	 * the supplied QName string.  The string 
	 * must be of the form 
	 * "namespace:localpart"; it is split at the first colon.
	 * <p>Returns null if qname is not a valid QName
	 *
	 * @param qname String formatted QName
	 * @return The QName instance
	 */
	public static QName createQName(String qname) {
		// Split at the last colon, so "a:b:c" gives namespace "a:b" and local part "c".
		int index = qname.lastIndexOf(':');
		// A colon first or last, or no colon at all, such as ":x", "x:" or "x", makes the string
		// invalid and returns null.
		if ( index > 0 && index < qname.length() - 1) {
		  String namespace = qname.substring(0,index);
		  String localPart = qname.substring(index+1);
		  return createQName(namespace, localPart);
		} else {
			LogFacility.Trace(new StringBuffer(qname).append(" is not a valid QName").toString(), (short) 30); //$NON-NLS-1$
			return null;
		}
	}
	
	/**
	 * Convenience method for getting, from a {@link com.ibm.etools.j2ee.common.QName},
	 * the package name where the generated implementation class should reside.
	 * The package name is derived from the namespace of the QName
	 * 
	 * @param qName The QName
	 * @return the name of the package where the generated implementation class should reside 
	 * @throws ImportException Thrown if unable to derive name from namespace
	 */
	public static String getPackageName(QName qName) throws ImportException {
		LogFacility.TrcEntry();
		// Every slash becomes a dot, so the namespace "com/acme/x" gives package "com.acme.x".
		String packageName = qName.getNamespaceURI().replaceAll("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
		IStatus status = JavaConventions.validatePackageName(packageName);
		// Warnings are accepted; only an error severity rejects the name.
		if (status.getSeverity() != IStatus.ERROR) {
			LogFacility.TrcExit();
			return packageName;
		}
		LogFacility.TrcExit();
		throw new ImportException(status.getMessage(), status.getException());
	}

	/**
	 * Convenience method for getting, from a {@link com.ibm.etools.j2ee.common.QName},
	 * the name that should be used for a generated implementation class.
	 * The Java type name is derived from the localPart of the QName
	 * 
	 * @param qName The QName
	 * @return the Java class name
	 * @throws ImportException Thrown if unable to derive name from localPart
	 */
	public static String getClassName(QName qName) throws ImportException {
		LogFacility.TrcEntry();
		String className = qName.getLocalPart();
		IStatus status = JavaConventions.validateJavaTypeName(className);
		// Warnings are accepted; only an error severity rejects the name.
		if (status.getSeverity() != IStatus.ERROR) {
			LogFacility.TrcExit();
			return className;
		}
		LogFacility.TrcExit();
		throw new ImportException(status.getMessage(), status.getException());
	}
	
	/**
	 * Convenience method for getting, from a {@link com.ibm.etools.j2ee.common.QName} a 
	 * fully qualified class name.
	 * The class name is derived from the namespace and localPart of the QName
	 * 
	 * @param qName The QName
	 * @return the Java class name
	 * @throws ImportException Thrown if unable to derive the qualified name
	 */
	public static String getQualifiedClassName(QName qName) throws ImportException {
		LogFacility.TrcEntry();
		StringBuffer buffer = new StringBuffer();
		// Both parts are validated before joining, so either can throw ImportException before a
		// name is returned.
		buffer.append(getPackageName(qName));
		buffer.append('.');
		buffer.append(getClassName(qName));
		LogFacility.TrcExit();
		return buffer.toString();
	}
}
