/*
 * Row key wrapping a string; equals and hashCode follow that string, and equals throws for
 * non-RowID arguments.
 */
package com.ixdaria.backup.cmd;

public class RowID
{
private String value;

public RowID()
{
}

public String getValue()
{
    return value;
}

@Override
public boolean equals(Object other)
{
    if(!(other instanceof RowID))
    {
        throw new RuntimeException("[IRow.RowID] other is not of RowID type!");
    }

    return this.value == null ? other == null : this.value.equals(((RowID) other).value);
}

@Override
public int hashCode()
{
    return value.hashCode();
}

} // RowID
