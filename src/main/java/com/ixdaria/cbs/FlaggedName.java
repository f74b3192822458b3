/*
 * Immutable pair of a name and a boolean flag, both fixed when the object is constructed.
 */
package com.ixdaria.cbs;

public class FlaggedName
{
    private String name;
    private boolean flagged;

    public FlaggedName(LogFileSystem store, String name, boolean flagged)
    {
        this.name = name;
        this.flagged = flagged;
    }

    public String getName()
    {
        return name;
    }

    public boolean isFlagged()
    {
        return flagged;
    }
}
