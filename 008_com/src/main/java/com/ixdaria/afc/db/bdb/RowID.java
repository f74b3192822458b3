package com.ixdaria.afc.db.bdb;

/**
 * <p>
 * Wrapper class for the row identifier of a value in a database table.
 * </p>
 */
public class RowID
{
    private long value;

    /**
     * A null RowID becomes -1, the same value that marks a null offset.
     */
    public RowID(RowID rowID)
    {
        this(rowID == null ? -1 : rowID.value);
    }

    public RowID(long value)
    {
        this.value = value;
    }

    public long getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object other)
    {
        // Comparing against a non-RowID throws an exception rather than returning false.
        if (!(other instanceof RowID))
            throw new RuntimeException("[IBptree.RowID] other is not of RowID type!");
        return this.value == ((RowID) other).value;
    }

    @Override
    public int hashCode()
    {
        // Uses the low 32 bits of the value.
        return (int) value;
    }

    @Override
    public String toString()
    {
        return "Ox" + Long.toHexString(value);
    }
}
