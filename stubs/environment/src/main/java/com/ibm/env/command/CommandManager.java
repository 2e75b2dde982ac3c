/*
 * Stand-in for com.ibm.env.command.CommandManager (not served): runs the environment's commands.
 */
package com.ibm.env.command;

public interface CommandManager {

	boolean isUndoEnabled();
}
