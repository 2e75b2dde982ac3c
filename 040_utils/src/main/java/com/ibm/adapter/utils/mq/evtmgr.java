/*
 * Runs an MQ message command: options and positional arguments held by Processor become settings
 * in the shared MQUtil.property, and then MQUtil.main runs. setOption records each option letter
 * and how many values follow it. init clears the shared properties and fills them from the options
 * and then the arguments, and execute starts the run. A help or unknown option sets exit, which
 * makes init and execute do nothing. An optional /f filter adds an expiry date to an archive or a
 * message ID to a move.
 */
package com.ibm.adapter.utils.mq;

import com.ibm.adapter.utils.jconsole.CommandException;
import com.ibm.adapter.utils.jconsole.Processor;

import java.util.ArrayList;
import java.util.Iterator;

public class evtmgr extends Processor {
    /**
     * Set only when /f was given; initByOption reads its type to decide which extra property to
     * store.
     */
    MQUtilFilter filter;
	public evtmgr() {
		exit = false;
	}
    
	/**
	 * Each option letter may appear once, and a repeat throws. optionValueCount is set to the
	 * number of values the option takes: two for /a, /d and /m, and one for /f. These match the
	 * list sizes initByOption later checks.
	 */
	public void setOption(char opt) throws CommandException {
		String o = "" + opt;
        switch(opt){
        case 'a':
        case 'd':
        case 'm':
            if(mOptionTable.containsKey(o)){
                throw new CommandException("filter can only be set once");
            }else{
                mOptionTable.put(o, new ArrayList<String>());
                optionValueCount = 2;                
            }           
            break;
        case 'f':
            if(mOptionTable.containsKey(o)){
                throw new CommandException("filter can only be set once");
            }else{
                mOptionTable.put(o, new ArrayList<String>());
                optionValueCount = 1;                
            } 
            break;            
        // Help and unknown options both set exit, so init and execute return at once and toExit
        // reports true.
        case '?':
            usage();                     
            exit = true;
            break;            
        default:
            System.out.println("Option [" + opt + "] is not valid.  ");
            usage();
            exit = true;
            break;            
        }
    }
    
    /**
     * The filter is parsed first so the action branches can consult it. Only one action is
     * applied, checked in the order /a, /d, /m; the first whose list holds exactly two values wins
     * and any others are ignored.
     */
    void initByOption() throws CommandException{        
        Object o = null;
        
        // handle the filter 
        ArrayList list = (ArrayList) mOptionTable.get("f");
        // An /f with no value sets exit before any action is stored, so execute later does
        // nothing.
        if ((list != null) && (list.size() == 0)) {
            System.out.println("Error Message:/f option requires filter criterion");
            exit = true;
            usage();
            return;
        }
        if(list != null){
            String filter1 = (String) list.get(0);
            // A string without a known marker makes MQUtilFilter throw, and the exception
            // propagates out of init.
            filter = new MQUtilFilter(filter1);
        }   
        
        // handle the actions
        list = (ArrayList) mOptionTable.get("a");
        if ((list != null) && (list.size() == 2)) {
            MQUtil.property.setProperty(MQUtil.MODE, MQUtil.ARCHIVE);
            MQUtil.property.setProperty(MQUtil.InputQueue, (String) list.get(0));
            MQUtil.property.setProperty(MQUtil.OutputFile, (String) list.get(1));
            // A date filter is used only for archive; an ID filter given with /a is parsed but not
            // stored.
            if(filter != null && filter.getFilterType() == MQUtilFilter.FilterDateType){
                MQUtil.property.setProperty(MQUtil.ExpiryDate, filter.getCriterion()); 
            }
            return;
        }
        
        list = (ArrayList) mOptionTable.get("d");
        if ((list != null) && (list.size() == 2)) {
            MQUtil.property.setProperty(MQUtil.MODE, MQUtil.DUMP);
            MQUtil.property.setProperty(MQUtil.InputQueue, (String) list.get(0));
            MQUtil.property.setProperty(MQUtil.OutputFile, (String) list.get(1));
            return;
        }
        
        list = (ArrayList) mOptionTable.get("m");
        if ((list != null) && (list.size() == 2)) {
            MQUtil.property.setProperty(MQUtil.MODE, MQUtil.MOVE);
            MQUtil.property.setProperty(MQUtil.InputQueue, (String) list.get(0));
            MQUtil.property.setProperty(MQUtil.OutputQueue, (String) list.get(1));
            // An ID filter is used only for move and is stored under the literal key "MessageID";
            // a date filter given with /m is not stored.
            if(filter != null && filter.getFilterType() == MQUtilFilter.FilterByIDType){
                MQUtil.property.setProperty("MessageID", filter.getCriterion()); 
            } 
            return;
        }
        // When no action has exactly two values, this only prints a message: exit stays false,
        // init goes on to the arguments, and execute still runs.
        System.out.println("missing arguments in the options");
        
    }
	   	
    
    
	void initByArgument() throws CommandException {

		// Argument 0 is the queue manager and is required; each later argument is stored when given.
		int size = mArgumentList.size();
		// This throws after initByOption has already stored the action, so the properties are
		// partly filled when it propagates. For example, arguments QM1 CH 1414 set manager,
		// channel and port, while host, user and password stay unset because init cleared the
		// properties.
		if(size < 1){
            throw new CommandException("Missing options");
		}
        MQUtil.property.setProperty(MQUtil.MQQueueManager, (String) mArgumentList
                .get(0));
		if (size > 1){
            MQUtil.property.setProperty(MQUtil.MQChannel, (String) mArgumentList.get(1));
		}
		
		if (size > 2){
		    MQUtil.property.setProperty(MQUtil.MQPort, (String) mArgumentList.get(2));
		}
		
		if (size > 3){
		    MQUtil.property.setProperty(MQUtil.MQHost, (String) mArgumentList.get(3));
		}
		if (size > 4){
            MQUtil.property.setProperty(MQUtil.MQUser, (String) mArgumentList.get(4));
		}
		if (size > 5){
		    MQUtil.property.setProperty(MQUtil.MQPassword, (String) mArgumentList.get(5));
		}
	}

	/**
	 * The debug flag is set after clearing so that it survives, and options are handled before
	 * arguments.
	 */
	public void init() throws CommandException {
        if(exit){
            return;
        }
        // The shared property object still holds the previous command's settings at the prompt.
        MQUtil.property.clear();
        
        if(Processor.debug()){
            MQUtil.property.setProperty(MQUtil.DEBUG, "true");
        }

		initByOption();

		initByArgument();
        
	}

	public boolean toExit() {
		return exit;
	}

	/**
	 * In debug mode it prints each option key with its values, then the arguments, before the run.
	 */
	public void execute() throws CommandException {
	    if(exit){
	        return;
	    }
		String keyStr;
		String valueStr;
		ArrayList    array;
		int j;
        if(Processor.debug()){
            for(Iterator it = mOptionTable.keySet().iterator();it.hasNext(); ){
                keyStr = (String)it.next();
                System.out.print(keyStr);
                array = (ArrayList) mOptionTable.get(keyStr);
                if(array != null){
                    j = array.size();
                    for (int i = 0; i < j; i++) {
                        valueStr = (String) array.get(i);
                        System.out.print("; " + valueStr);
                    }
                    System.out.println("");
                }
            }
        	
        
            System.out.println("arguments: ");
            j = mArgumentList.size();
            for (int i = 0; i < j; i++) {
                valueStr = (String) mArgumentList.get(i);
                if(i > 0)
                    System.out.print("; " + valueStr);
            }
            System.out.println("\r\n-------------------------------------------------");
        }
		
		// MQUtil.main gets an empty array, so every setting for the run reaches it through the
		// MQUtil.property that init filled.
		MQUtil.main(new String[0]);
	}
    
    /**
     * Always the empty string.
     */
    public String getProcessingStatus(){
        return "";
    }

	public void usage() {
	    
	    System.out.println("Usage:");
	    // The filter prefixes come from the MQUtilFilter constants, so the syntax line shows the
	    // same markers the parser searches for.
	    System.out.println("    " + 
	    "evtmgr [/a Queue ArchFile]  [/d Queue DumpFile] [/m FromQ ToQ]  [/f " +
        MQUtilFilter.FilterDate  + "|" + 
        MQUtilFilter.FilterHexID +
        " criterion] MQQueueManager [MQChannel] [MQPort] [MQHost] [UserName] [Password]");
	    

	    System.out.println("");
	    System.out.println("Options Description                                                ");
	    System.out.println("    /a Queue ArchFile    Arhive messages from the given Queue to   " );
	    System.out.println("                         the ArchFile.  Messages are removed at    " );
	    System.out.println("                         the end of the operaton.                  " );
	    System.out.println("    /d Queue DumpFile    Dump messages from the given Queue to the ");
	    System.out.println("                         DumpFile.  Messages remains in the queue  ");
	    System.out.println("                         at the end of the operaton.               ");
	    System.out.println("    /m FromQ ToQ         Move messages from the FromQ to the ToQ.  ");
	    System.out.println("                         Messages are removed from the FromQ.      ");
        System.out.println("    /f FDate:date        filter by date.  Archive operation with   ");
        System.out.println("                         date filter will outputs messages older   ");
        System.out.println("                         the given date in the filter.  This option");
        System.out.println("                         only works with archive. Dateformat must  ");
        System.out.println("                         be in the form for \"yyyyMMdd\" to the    ");
        System.out.println("                         degree of required precision.  The default");
        System.out.println("                         is the current system date.               ");
        System.out.println("    /f FMsgHexId:id      filter by message id.  Move operation     ");
        System.out.println("                         with id filter will move only one message ");
        System.out.println("                         the given id in the filter.  This option  ");
        System.out.println("                         only works with Move.  The id has to be in");
        System.out.println("                         the form of hexadecimal form.             ");
	    
	}

}
