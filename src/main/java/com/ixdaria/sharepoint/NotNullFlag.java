/*
 * Used as an SQL column suffix: a blank for NO, or a space-padded NOT NULL for YES.
 */
package com.ixdaria.sharepoint;

public enum NotNullFlag
{
    NO
    ,
    YES;

    public String toString()
    {
        if ( ordinal() == NO.ordinal () )
        {
            return " ";
        } else
        {
            return " NOT NULL ";
        }
    }
}
