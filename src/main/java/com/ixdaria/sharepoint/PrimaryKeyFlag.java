/*
 * Used as an SQL column suffix: a blank for NO, or a space-padded PRIMARY KEY for YES.
 */
package com.ixdaria.sharepoint;

public enum PrimaryKeyFlag
{
    NO,
    YES;

    public String toString()
    {
        if ( ordinal() == NO.ordinal() )
        {
            return " ";
        } else
        {
            return " PRIMARY KEY ";
        }
    }
}
