/*
 * One page of listing nodes together with a change cursor and a label. AllItemsListIterator copies
 * a non-empty label into its currentPath.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class ListPageResult extends ListingPage
{
    private ChangeLogSource cursor;
    private String label;

    protected ListPageResult(List nodes, ChangeLogSource cursor, String label, boolean reachedLimit, NextInfoByToken last)
    {
        super(nodes, reachedLimit, last);
        this.cursor = cursor;
        this.label = label;
    }

    protected ListPageResult(String detail)
    {
        // Builds a page with only a label; its cursor is null.
        super();
        cursor = null;
        this.label = detail;
    }

    public TokenInfo getCursor() {
        return cursor;
    }

    public String getLabel() {
        return label;
    }
}
