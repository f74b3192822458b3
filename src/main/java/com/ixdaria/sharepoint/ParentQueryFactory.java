/*
 * Builds a fixed query that expands Parent, Fields and WorkflowAssociations, selecting all
 * top-level fields plus four named subfields each of Parent and Fields. nameFilter and
 * hiddenGroupFilter build equality filters and the same complementary hidden-group pair as
 * InternalNameQueryFactory.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ParentQueryFactory
{
    public static List buildParentQuery()
    {
        List loList = new LinkedList();
        
        ExpandOption loExpandOption = new ExpandOption(new String[] { "Parent", "Fields", "WorkflowAssociations" });
        
        // WorkflowAssociations is expanded but none of its subfields are named in this select.
        SelectOption loSelectOption = new SelectOption(new String[] { 
                "*", "Parent/Id", "Parent/Name", "Parent/Group", "Parent/Hidden", 
                "Fields/Id", "Fields/InternalName", "Fields/Group", "Fields/Hidden" });
        
        // The expand goes first, so QueryUtil.removeSelectFields can act on it at index 0.
        loList.add(loExpandOption);
        loList.add(loSelectOption);
        
        return loList;
    }
    
    public static FilterExpression nameFilter(String pcName)
    {
        return new EqExpression("Name", pcName); 
    }
    
    /**
     * With true, a match on either Hidden or the _Hidden group is enough. With false, both
     * conditions must fail, so each item falls on exactly one side.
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
