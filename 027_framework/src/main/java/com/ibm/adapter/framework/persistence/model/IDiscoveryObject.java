package com.ibm.adapter.framework.persistence.model;

/**The interface definition for a persistable discovery object.  One
 * IDiscoveryObject can contain many IDiscoveryAgentObjects.  These discovery
 * agent objects will be the IDiscoveryAgentObjects from the QueryResultSelection
 * that are to be persisted.
 * 
 */
public interface IDiscoveryObject {
	
	/*METHODS DEFINITIONS FOR GETTING AND SETTING ATTRIBUTES
	 * NOTE:
	 * IDiscoveryAgentObjects can be nested - discovery agents will add a parent
	 * to be persisted and any discovery agents under it will be added as children.
	 * 
	 */
	
	/**Get the topmost IDiscoveryAgentObject.
	 * @return
	 */
	public IDiscoveryAgentObject getDiscoveryAgentObject();
	
	/**Set the topmost IDiscoveryAgentObject.
	 * @param originalDiscoveryAgentObject
	 */
	public void setDiscoveryAgentObject(IDiscoveryAgentObject originalDiscoveryAgentObject);
	
	/**Get the workspace resource writer object to be persisted in this
	 * discovery object.
	 * @return
	 */
	public IWorkspaceResourceWriterObject getWorkspaceResourceWriterObject();
	
	/**Set the workspace resource writer object to be persisted in this
	 * discovery object.
	 * @param generatedResourceWriterObject
	 */
	public void setWorkspaceResourceWriterObject(IWorkspaceResourceWriterObject generatedResourceWriterObject);
	
}
