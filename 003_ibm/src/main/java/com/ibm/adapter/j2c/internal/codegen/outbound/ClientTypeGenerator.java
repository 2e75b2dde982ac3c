package com.ibm.adapter.j2c.internal.codegen.outbound;

import com.ibm.adapter.j2c.J2CModel.J2CConnection;

import org.eclipse.jdt.core.ICompilationUnit;

/**
 * Generates the connection of a J2C implementation class as
 * com.ibm.adapter.j2c.codegen.outbound.ClientTypeGenerator does, except that invoke returns the
 * output record: the interaction's result when the adapter does not fill a given output record.
 */
public class ClientTypeGenerator extends com.ibm.adapter.j2c.codegen.outbound.ClientTypeGenerator {

	public ClientTypeGenerator(ICompilationUnit value, J2CConnection modelValue) {
		super(value, modelValue);
	}

	public String getBody() {
		String body = super.getBody().replaceFirst("protected void invoke\\(", "protected Record invoke("); //$NON-NLS-1$ //$NON-NLS-2$
		int end = body.lastIndexOf("return;"); //$NON-NLS-1$
		return body.substring(0, end) + "return output;" + body.substring(end + "return;".length()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
