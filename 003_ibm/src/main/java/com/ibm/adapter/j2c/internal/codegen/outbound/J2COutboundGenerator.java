package com.ibm.adapter.j2c.internal.codegen.outbound;

import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.internal.CodegenPlugin;

import org.eclipse.jdt.core.JavaModelException;

/**
 * The outbound generator of the @j2c tag handler: the model comes from this package's content
 * handler, the connection of the class and each interaction are written by this package's
 * generators.
 */
public class J2COutboundGenerator extends com.ibm.adapter.j2c.codegen.outbound.J2COutboundGenerator {

	public String getModelTransformer() {
		// The handler is named as a string, so renaming or moving that class means changing this
		// value.
		return "com.ibm.adapter.j2c.internal.codegen.outbound.J2CModelContentHandler"; //$NON-NLS-1$
	}

	public Object caseJ2CInteraction(J2CInteraction object) {
		try {
			new BusinessMethodGenerator(workingCopy, object).generate();
		} catch (JavaModelException e) {
			// The failure is logged and not thrown, and this interaction is left ungenerated.
			CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
		return null;
	}

	public Object caseJ2CConnection(J2CConnection object) {
		try {
			new ClientTypeGenerator(workingCopy, object).generate();
		} catch (JavaModelException e) {
			// As for interactions, the failure is logged and not thrown, and the connection is
			// left ungenerated.
			CodegenPlugin.getDefault().getLog().log(e.getStatus());
		}
		return null;
	}
}
