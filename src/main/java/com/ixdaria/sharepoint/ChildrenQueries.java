/*
 * Expands Children and selects every property plus each child's Id, returned in a new two-entry
 * list.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ChildrenQueries {
    public static List getChildrenFields() {
        List list = new LinkedList();
        list.add(new ExpandOption(new String[] {"Children"}));
        list.add(new SelectOption(new String[] {"*", "Children/Id"}));
        return list;
    }
}
