/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * The metadata of the model: the classes that callers look objects up by (EcoreUtil).
 */
public class SCDLPackage {

	public static final String eNS_URI = "urn:adapter-tools:scdl"; //$NON-NLS-1$

	public static final SCDLPackage eINSTANCE = new SCDLPackage();

	private final EClass joinTransaction;

	private SCDLPackage() {
		// Unlike a generated EMF package, this one is never registered under its nsURI.
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName("scdl"); //$NON-NLS-1$
		ePackage.setNsURI(eNS_URI);
		joinTransaction = EcoreFactory.eINSTANCE.createEClass();
		joinTransaction.setName("JoinTransaction"); //$NON-NLS-1$
		joinTransaction.setInstanceClass(JoinTransaction.class);
		ePackage.getEClassifiers().add(joinTransaction);
	}

	public EClass getJoinTransaction() {
		return joinTransaction;
	}
}
