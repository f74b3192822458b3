/*
 * Builds a fixed two-option query that expands Users and Owner and selects all fields plus the
 * owner's login name. Each call returns a new list.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class UserQueryFactory
{
    public static List buildUserQuery()
    {
        List loQueryList = new LinkedList();
        
        ExpandOption loExpand = new ExpandOption("Users", "Owner");
        SelectOption loSelect = new SelectOption("*", "Owner/LoginName");
        
        loQueryList.add(loExpand);
        loQueryList.add(loSelect);
        
        return loQueryList;
    }
}
