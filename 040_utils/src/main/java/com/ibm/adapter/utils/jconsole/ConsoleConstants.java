/*
 * Holds package-visible command and option names as strings; Processor.setMode compares the first
 * console token, ignoring case, with NATIVE_OS.
 */
package com.ibm.adapter.utils.jconsole;

/**
 * A list of common constants for the console
 *
 */
public class ConsoleConstants {
   static String OPTION_TOKEN = "OPTION_TOKEN";
   static String HELP = "HELP";
   static String SET_PACKAGE = "SET_PACKAGE";
   static String DEBUG = "DEBUG";
   static String EXIT = "EXIT";
   static String RUNTIME = "RUNTIME";
   /**
    * Entering "OS true" turns on Processor's OS-command flag.
    */
   static String NATIVE_OS = "OS";
   static String CREATE = "NEW";
   static String RELEASE = "FREE";
   static String WORK_SPACE = "WORK_SPACE";
   static String SHOW = "SHOW";
}
