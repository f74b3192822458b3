package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds equality filters on InternalName and a pair of complementary hidden-group filters, and
 * newQueryList gives an empty LinkedList for callers to fill.
 */
public class InternalNameQueryFactory
{
    public static List newQueryList()
    {
        return new LinkedList();
    }
    
    public static FilterExpression internalNameFilter(String pcName)
    {
        return new EqExpression("InternalName", pcName); 
    }
    
    /**
     * The true case matches Hidden true or Group _Hidden. The false case is its exact negation:
     * Hidden false and Group not _Hidden. Together the two cases split every item into one side or
     * the other.
     */
    public static FilterExpression hiddenGroupFilter(boolean pbIsHidden)
    {
        if (pbIsHidden)
        {
            return new OrExpression(
                new EqExpression("Hidden", pbIsHidden), 
                new EqExpression("Group", "_Hidden"));            
        }
        else
        {
            return new AndExpression(
                new EqExpression("Hidden", pbIsHidden), 
                new NotEqualExpression("Group", "_Hidden")); 
        }
    }    
}
