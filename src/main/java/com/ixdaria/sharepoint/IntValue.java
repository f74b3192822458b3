/*
 * Sort key holding a single int, ordered numerically; the no-argument constructor leaves it at 0.
 */
package com.ixdaria.sharepoint;

public class IntValue implements SortKey
{
    private int value;

    public IntValue() {}

    public IntValue(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    public int compareValue(IntValue that)
    {
        return Integer.compare(this.value, that.value);
    }

    /**
     * Casts without a check, so comparing with any other SortKey type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o)
    {
        return compareValue((IntValue) o);
    }
}
