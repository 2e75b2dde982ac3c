package com.ibm.adapter.utils.jconsole;

/**
 * The exception class for Processor classes
 *
 */
public class  CommandException extends Exception {
	/**
	 * Raised by Processor subclasses from init, execute and setOption; the interpreter prints its
	 * message and the command's usage.
	 */
	public CommandException(){
		super();
	}

	public CommandException(String msg){
		super(msg);
	}
}
