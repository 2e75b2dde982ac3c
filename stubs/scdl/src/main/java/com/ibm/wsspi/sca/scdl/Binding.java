/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * How a part reaches the service outside the module.
 */
public abstract class Binding extends EObjectImpl {
}
