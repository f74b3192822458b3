package com.ixdaria.sharepoint;

/**
 * A DeltaUnit may in encoded format. It's necessary to provide an API for that
 * encoded format.
 */
public interface Sizeable
{
    /**
     * Number of bytes the unit takes in its encoded form, header included.
     */
    public long getSize();
}
