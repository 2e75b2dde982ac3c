package com.ibm.adapter.framework.util;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.internal.LogFacility;
import com.ibm.adapter.framework.internal.MessageResource;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * QName related operations
 * 
 * 
 */
public class QNameHelper {

	/**
	 * Creates a QName from a string containing the namespace and the local part
	 * separated by ':'; braces around the namespace are removed.
	 * returns null if no QName is contained in the string.
	 * 
	 * @param qname
	 */
	public static QName createQName(String qname){
		int index = qname.lastIndexOf(':');
		if (index > 0 && index < qname.length() - 1) {
			String namespace = qname.substring(0, index);
			namespace = namespace.replace('{', ' ');
			namespace = namespace.replace('}', ' ');
			namespace = namespace.trim();
			String localPart = qname.substring(index + 1);
			return createQName(namespace, localPart);
		} else {
			
			LogFacility.Trace(MessageResource.bind(MessageResource.MSG_ERROR__INVALID_QNAME,qname),AbstractLogFacility.WARNING);
			return null;
			
		}			
	}
	
	/**
	 * Create a QName from a namespace and a localPart.
	 * @param namespaceURI  The namespace part of the QName
	 * @param localPart     The local part of the QName
	 * @return The QName.
	 */
	public static QName createQName(String namespaceURI, String localPart){
		QName t = new QName(namespaceURI, localPart);
		return t;
	}

	/**
	 * Computes java class name for QName
	 * 
	 */
	public static String getClassName(QName qName) throws BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		String className = qName.getLocalPart();

		IStatus status = JavaConventions.validateJavaTypeName(className);

		// Warnings from the validator are accepted; only ERROR severity is rejected.
		if (status.getSeverity() != IStatus.ERROR) {
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return className;
		} else {
			if (LogFacility.trace)
				LogFacility.TrcExit();
			throw BaseException.createException(status.getMessage(), status
					.getException());
		}
	}

	/**
	 * Computes java package name for QName.
	 * 
	 */
	public static String getPackageName(QName qName) throws BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// Only '/' is turned into '.', so a namespace such as "a/b" becomes "a.b". A URI with a
		// scheme or ':' will usually fail validation.
		String packageName = qName.getNamespaceURI().replaceAll("/", "."); //$NON-NLS-1$ $NON-NLS-2$

		IStatus status = JavaConventions.validatePackageName(packageName);

		if (status.getSeverity() != IStatus.ERROR) {
			if (LogFacility.trace)
				LogFacility.TrcExit();
			return packageName;
		} else {
			if (LogFacility.trace)
				LogFacility.TrcExit();
			throw BaseException.createException(status.getMessage(), status
					.getException());
		}
	}

	/**
	 * Computes the fully qualified java class name for QName.
	 * 
	 * @param qName
	 * @return the package name and class name joined by '.'
	 * @throws BaseException
	 */
	public static String getQualifiedClassName(QName qName)
			throws BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		StringBuffer buffer = new StringBuffer();
		// The package is computed first, so an invalid namespace is reported before an invalid
		// local part. Each helper also writes its own entry and exit trace.
		buffer.append(getPackageName(qName));
		buffer.append('.');
		buffer.append(getClassName(qName));

		if (LogFacility.trace)
			LogFacility.TrcExit();
		return buffer.toString();
	}

	/**
	 * Checks that the QName is not null and has a non-empty namespace and local part.
	 * 
	 * @param qname
	 * @throws BaseException
	 */
	public static void validateQName(QName qname) throws BaseException {
		if (qname == null) {
			String message = MessageResource.MSG_ERROR__INVALID_INPUT__QNAME__NULL;
			throw BaseException.createException(message, null);
		}

		String namespaceURI = qname.getNamespaceURI();
		// A namespace or local part made only of whitespace is rejected, just like an empty one.
		if ((namespaceURI == null) || (namespaceURI.trim().length() == 0)) {
			String message = MessageResource.MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY;
			throw BaseException.createException(message, null);
		}
		String localPart = qname.getLocalPart();
		if ((localPart == null) || (localPart.trim().length() == 0)) {
			String message = MessageResource.MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY;
			throw BaseException.createException(message, null);
		}
	}

}
