/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.utils.helpers;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.wbit.adapter.common.properties.JoinTxProperty;
import com.ibm.wsspi.sca.scdl.Interface;
import com.ibm.wsspi.sca.scdl.JoinTransaction;
import com.ibm.wsspi.sca.scdl.Part;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.jca.TransactionSupportKind;
import org.eclipse.jst.javaee.jca.TransactionSupportType;

/**
 * Helpers of the adapter tooling for the transaction qualifier of imports.
 */
public class GeneralUtil {

	/**
	 * Adds to the group the choice whether an import of an adapter with transaction support joins
	 * the caller's transaction (JCA 1.5 model).
	 */
	public static JoinTxProperty createJoinTxProperties(TransactionSupportKind transactionSupport,
			IResourceAdapterDescriptor adapter, BasePropertyGroup group) throws CoreException {
		return new JoinTxProperty(group);
	}

	/**
	 * Adds to the group the choice whether an import of an adapter with transaction support joins
	 * the caller's transaction (JCA 1.6 model).
	 */
	public static JoinTxProperty createJoinTxProperties(TransactionSupportType transactionSupport,
			IResourceAdapterDescriptor adapter, BasePropertyGroup group) throws CoreException {
		return new JoinTxProperty(group);
	}

	/**
	 * Gives the interface of the part a JoinTransaction qualifier with that value, in place of any
	 * it had.
	 */
	public static void generatePolicyFor(Interface anInterface, Part part, Boolean joinTransaction) {
		for (Iterator it = anInterface.getInterfaceQualifiers().iterator(); it.hasNext();) {
			if (it.next() instanceof JoinTransaction)
				it.remove();
		}
		JoinTransaction qualifier = new JoinTransaction();
		qualifier.setValue(joinTransaction);
		anInterface.getInterfaceQualifiers().add(qualifier);
	}
}
