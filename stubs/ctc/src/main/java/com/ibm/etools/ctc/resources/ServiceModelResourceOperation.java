/*
 * Stand-in for com.ibm.etools.ctc.resources.ServiceModelResourceOperation of the older service
 * tooling (not served): a workspace operation that changes service model resources; it runs in
 * one workspace batch.
 */
package com.ibm.etools.ctc.resources;

import org.eclipse.ui.actions.WorkspaceModifyOperation;

public abstract class ServiceModelResourceOperation extends WorkspaceModifyOperation {
}
