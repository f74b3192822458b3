/*
 * Returns a new one-element list holding an ExpandOption built from Owner and usage.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class OwnerQueries {
    public static List getOwnerUsageFields() {
        List list = new LinkedList();
        list.add(new ExpandOption("Owner", "usage"));
        return list;
    }
}
