/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.ComponentIdentification (not served):
 * identifies the component that reports an event.
 */
package org.eclipse.hyades.logging.events.cbe;

public class ComponentIdentification {

	private String application;
	private String component;
	private String componentIdType;
	private String componentType;
	private String executionEnvironment;
	private String location;
	private String locationType;
	private String subComponent;
	private String threadId;

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public String getComponentIdType() {
		return componentIdType;
	}

	public void setComponentIdType(String componentIdType) {
		this.componentIdType = componentIdType;
	}

	public String getComponentType() {
		return componentType;
	}

	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	public String getExecutionEnvironment() {
		return executionEnvironment;
	}

	public void setExecutionEnvironment(String executionEnvironment) {
		this.executionEnvironment = executionEnvironment;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public String getSubComponent() {
		return subComponent;
	}

	public void setSubComponent(String subComponent) {
		this.subComponent = subComponent;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}
}
