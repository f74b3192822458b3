/*
 * Pairs an SQL statement with an ordered list of values for it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.util.LinkedList;
import java.util.List;

public class ValueList extends PreparedStatementPool
{
    private final List values;

    /**
     * Copies the values into its own list, so later changes to the caller's list do not show; null
     * gives an empty list, and getValues returns that internal list itself.
     */
    public ValueList(String sql, List values)
    {
        super(sql);
        this.values = new LinkedList<Object>();
        if(values != null)
        {
            this.values.addAll(values);
        }
    }

    public List getValues()
    {
        return values;
    }
}
