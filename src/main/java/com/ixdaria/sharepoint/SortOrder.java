/*
 * Sort direction whose toString gives the space-padded SQL keyword ASC or DESC.
 */
package com.ixdaria.sharepoint;

public enum SortOrder
{
    ASCEND(" ASC "), DESCEND(" DESC ");

    private String sql;

    private SortOrder(String sql)
    {
        this.sql = sql;
    }

    public String toString()
    {
        return sql;
    }
}
