/*
 * Builds an option list that fetches at most pnTop rows whose ID lies in an inclusive range. The
 * Top option comes first, then the filter. For example, (100, 199, 50) returns up to 50 items with
 * IDs from 100 through 199.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class IdRangeQueryFactory
{
    public static List buildIdRangeQuery(long plStartId, long plEndId, int pnTop)
    {
        List loList = new LinkedList();
        
        TopOption loTop = new TopOption(pnTop);
        
        AndExpression loFilter = new AndExpression(
            new GreaterEqualExpression("ID", plStartId), 
            new LessEqualExpression("ID", plEndId)); 
        
        FilterOption loFilterOption = new FilterOption(loFilter);

        loList.add(loTop);
        loList.add(loFilterOption);
        
        return loList;
    }
}
