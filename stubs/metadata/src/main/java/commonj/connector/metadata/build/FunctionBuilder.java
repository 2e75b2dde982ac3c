/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.build;

import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * Builds one function of a service being created with the build service.
 */
public interface FunctionBuilder {
	/**
	 * The operation kinds to choose from, or null if there is no choice.
	 */
	PropertyGroup getOperationKinds();

	void setOperationKind(PropertyGroup operationKind);

	FunctionType[] getFunctionTypes();

	void updateFunctionDescription(FunctionDescription functionDescription);

	void postUpdateFunctionDescription(FunctionDescription functionDescription);
}
