package com.ibm.adapter.framework.registry;

/**
 * A handler contributed through the extension point com.ibm.adapter.framework.ContextHandler; the
 * registry keeps the handlers in the order they were added.
 */
public interface IContextHandler {
}
