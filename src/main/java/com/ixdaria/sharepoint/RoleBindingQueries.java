/*
 * Returns a new one-element list holding an ExpandOption built from Member and
 * RoleDefinitionBindings.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class RoleBindingQueries {
    public static List getRoleBindingFields() {
        List list = new LinkedList();
        list.add(new ExpandOption("Member", "RoleDefinitionBindings"));
        return list;
    }
}
