package com.ibm.adapter.utils.jconsole;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This is the base class for the console command processor classes.
 *
 */
public abstract class Processor {
   static String Package = "com.ibm.adapter.utils.jconsole";
    static String OptionToken = "/";
  static String Help = "/HELP";
  static String SETPACKAGE = "SetPackage";
  static String DEBUG = "DEBUG";
  static String EXIT = "exit";
  static boolean toDEBUG = false;
  static boolean toOSCommand = false; // default is not OS command
  protected HashMap mOptionTable;
  protected ArrayList mArgumentList;

  protected int optionValueCount = 0;
  protected boolean exit = false;

  /**
   * load the argument values and convert them if necessary. This is done
   * before the execute method is called
   *
   * @throws CommandException
   */
  public abstract void init() throws CommandException;

  /**
   * the actual command processing
   *
   * @throws CommandException
   */
  public abstract void execute() throws CommandException;

  /**
   * set the options found during parsing
   *
   * @param option
   * @throws CommandException
   */
  public abstract void setOption(char option) throws CommandException;

  /**
   * return a string which contains the processing status code and message
   *
   * @return a string which contains the processing status code and message
   */
  public abstract String getProcessingStatus();

  /**
   * print out the usage and syntax to use this command
   */
  public abstract void usage();

  /**
   * check if it is time to exit
   */
  public abstract boolean toExit();

  /**
   * parse arguments into options and arguments
   */
  void parseArguments(String args[]) throws CommandException {
    mOptionTable = new HashMap();
    mArgumentList = new ArrayList();
    // Starts at 1 because args[0] is the command name itself.
    int i = 1;
    int iend = args.length;
    String argument = null;
    String currentOption = null;
    for (; i < iend; i++) {
      argument = args[i];
      // A one-character argument cannot be an option, so unless an option value is expected it
      // ends option parsing and it and everything after become plain arguments.
      if (argument.length() < 2 && optionValueCount == 0)
        break;
        
      // The help option is checked before option values, so "/HELP" given as an option value still
      // prints usage and ends the whole JVM.
      if (argument.compareToIgnoreCase(Help) == 0) {
          usage();
          System.exit(0);
      }
        
      // While optionValueCount is positive, each argument is stored under the current option
      // instead of being parsed as an option; setOption must first put an ArrayList under that key
      // or get() returns null and add() throws.
      if (optionValueCount > 0) {
        String oValue = argument;
        ArrayList oValueArray = (ArrayList) mOptionTable.get(currentOption);
        oValueArray.add(oValue);
        mOptionTable.put(currentOption,oValueArray);
        optionValueCount--;
      }
      else if (argument.startsWith(OptionToken)) {        
        // Only the first character after "/" is the option key, so "/abc" and "/a" both map to
        // "a".
        currentOption = argument.substring(1,2);
        setOption(argument.charAt(1));
      } 
      else
        break;
    }
    // the remaining entries are plain arguments
    for (; i < iend; i++)
      mArgumentList.add(args[i]);
  }

  /**
   * builds the fully qualified command class name from the package and the command
   */
  static String convertToCommandObjectName(String command) {
    // Null or empty yields a null class name, which makes Class.forName throw.
    if (command == null || command.equals(""))
      return null;
    String initialLetter = command.substring(0, 1);
    StringBuffer commandClassBuff = new StringBuffer(Package);
    commandClassBuff.append(".");
    commandClassBuff.append(initialLetter);
    // The initial letter is appended unchanged; the command's case must match the class name, e.g.
    // "Foo" becomes Package + ".Foo".
    commandClassBuff.append(command.substring(1));
    return commandClassBuff.toString();
  }

  /**
   * reads the properties from the command line and passes them into the
   * command objects
   */
  public static void main(String[] args) {
    // Overwrites the default package; if the property is unset the default package is kept.
    Package = System.getProperty("home.package", Package);
    if (args.length == 0) {
      System.out.println("no command is given.  Exit");
      System.exit(0);  
    } // end if command line is empty
    // More than one argument runs a single command and returns; zero or one argument starts the
    // interactive loop, so a lone command-line argument is ignored.
    if (args.length > 1) { // process each arg from command line
      Processor.commandInterpreter(args);
    } 
    else { // args.lenght <= 1 
      BufferedReader cRreader = new BufferedReader(new InputStreamReader(System.in));
      String argLine = null;
      String[] argArray = null;
      int mode;
      System.out.println("Java Console. Version 1.0.0");
      System.out.println("(C) Copyright IBM Corp. 2003 - All Rights Reserved.");
      System.out.println("");


      while (true) {
        try {
          System.out.print("JC>"); // defines the prompt;
          argLine = cRreader.readLine();
        } 
        catch (IOException e) {
          System.out.println("Can't read command");
          System.exit(1);
        }
        if (argLine == null) // end of input
          break;
        argArray = parseArgs(argLine);
        // an empty line yields no arguments
        if (argArray == null)
          continue;

        // Internal commands are handled here; only Integer.MAX_VALUE means the line names a
        // command class. A malformed internal command (mode 1) is silently skipped.
        mode = setMode(argArray);

        if (mode == 2) // exit requested
          break;
        else if (mode != Integer.MAX_VALUE) // internal command handled
          continue;

        commandInterpreter(argArray);
      }
    }
  }

  static String[] parseArgs(String argLine) {
    // Splits on whitespace only; quoted arguments containing spaces are not kept together. A null
    // line from end of input makes the tokenizer throw.
    StringTokenizer token = new StringTokenizer(argLine);
    int n = token.countTokens();
   
    if (n == 0) return null;
    
    String str = null;
    String[] argArray = new String[n];
    int i = 0;
    while (token.hasMoreElements()) {
      str = token.nextToken();
      argArray[i++] = str;
    }
    return argArray;
  }

  static int commandInterpreter(String[] argArray) {
    String commandClassName = null;
    int mode;
    mode = setMode(argArray);
    // Lets the single-command path also apply exit, SetPackage, DEBUG and OS without loading a
    // class.
    if (mode != Integer.MAX_VALUE)
      return mode; // terminate execution and return; 

    commandClassName = convertToCommandObjectName(argArray[0]);
    Processor command = null;    
    try {
      command = (Processor) Class.forName(commandClassName).newInstance();
      command.parseArguments(argArray);

      // Checked after parsing and before init, so a command can ask to stop without executing.
      if (command.toExit())
      {
        return 0;
      }

     command.init();
     command.execute();
     String statusText = command.getProcessingStatus();
     System.out.println(statusText);
    }
    catch (ClassNotFoundException e) {
      System.out.println("This command is not supported");
      return 1;
    }
    catch (Exception e) {
      System.out.println("processing failure: "+e.getMessage());
      // Null when loading or instantiating failed, so there is no usage to print.
      if (command != null)
        command.usage();
      if (toDEBUG)
        e.printStackTrace();
      return 1;
    }
    return 0;
  }

  static boolean debugMode() {
    return toDEBUG;
  }
  /**
   * for internal commands like exit and setPackage which are applied to the
   * runtime environment oneself
   * <br>All numbers are less than integer.MAX
   */
  static int setMode(String args[]) {
    if (args[0].equalsIgnoreCase(EXIT)) {
      return 2; 
    }
    else if (args[0].equalsIgnoreCase(SETPACKAGE)) {
      if (args.length == 2) {
        Package = args[1];
        return 0; 
      }
      else
        return 1; 
    }
    else if (args[0].equalsIgnoreCase(DEBUG)) {
      if (args.length == 2) {
        // Any value other than "true", case-insensitive, turns debug off.
        toDEBUG = args[1].equalsIgnoreCase("true");
        return 0; 
      }
      else
        return 1; 
    }
    else if (args[0].equalsIgnoreCase(ConsoleConstants.NATIVE_OS)) {
    	if (args.length == 2) {
    		toOSCommand = args[1].equalsIgnoreCase("true");
    		return 0;
    	}
    	else
    		return 1;
    	}
    else
      return Integer.MAX_VALUE; 
  }
  
  public static boolean debug()
  {
  	return toDEBUG;
  }
}
