/*
 * Turns one /f filter argument into a type code and a criterion: null, empty or "*" means no
 * filtering, and otherwise the text after an FDate: or FMsgHexID: marker becomes the criterion.
 */
package com.ibm.adapter.utils.mq;

import com.ibm.adapter.utils.jconsole.CommandException;

public class MQUtilFilter {
    static String FilterDate = "FDate:";
    static String FilterHexID = "FMsgHexID:";
    
    static int FilterDateType = 1;
    static int FilterByIDType = 2;
    
    /**
     * 0 means no filtering; otherwise it holds FilterDateType or FilterByIDType.
     */
    int filterType = 0;       
    String criterion;
    
    public MQUtilFilter( String filterString) throws CommandException{
        // Kept as given when no filter applies, so in that case it may be null, empty or "*".
        criterion = filterString;
        if(filterString == null || filterString.equals("") || filterString.equals("*")){
            // no filter value specified
            filterType = 0;
        }else{
            int index;
            // The marker may sit anywhere in the string, and the date marker is checked first when
            // both appear; for example "xFMsgHexID:0A1B" gives type 2 with criterion "0A1B".
            if((index=filterString.indexOf(FilterDate)) != -1){
                // this is a filter by date
                criterion = filterString.substring(index + FilterDate.length());
                filterType = FilterDateType;
            }else if((index = filterString.indexOf(FilterHexID)) != -1){        
                // This is a filter by message ID
                criterion = filterString.substring(index + FilterHexID.length()); 
                // FIXME - should we validate the length?
                filterType = FilterByIDType;
            }else{
                throw new CommandException("Filter type can only be \"FDate\" or \"FMsgHexID\"");
            }
        }
    }
    
    String getCriterion(){
        return criterion;
    }
    
    boolean isFiltering(){
        return filterType != 0;
    }
    
    int getFilterType(){
        return filterType;
    }
}
