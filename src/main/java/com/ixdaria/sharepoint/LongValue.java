/*
 * Sort key holding a single long, ordered numerically; comparing with a non-LongValue throws
 * ClassCastException.
 */
package com.ixdaria.sharepoint;

public class LongValue implements SortKey
{
    private long value;

    public LongValue() {}

    public LongValue(long theValue)
    {
        this.value = theValue;
    }

    public int compareValue(LongValue that)
    {
        return Long.compare(this.value, that.value);
    }

    @Override
    public int compareTo(Object o)
    {
        return compareValue((LongValue) o);
    }
}
