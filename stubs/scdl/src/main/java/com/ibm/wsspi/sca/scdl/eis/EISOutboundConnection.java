/*
 * Stand-in for the SCA component definition model (com.ibm.wsspi.sca.scdl.eis) of the integration
 * runtime, which no registry serves. Written from the callers in the EIS import/export writer
 * (026) and the writer base class stand-in: only the members they use.
 */
package com.ibm.wsspi.sca.scdl.eis;

/**
 * The outbound connection of an import: a managed connection factory.
 */
public class EISOutboundConnection extends EISConnection {
}
