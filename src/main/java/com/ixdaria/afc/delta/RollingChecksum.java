/*
 * Checksum over a sliding window of bytes: feed bytes with updateByte or updateBytes, read
 * getChecksum, and start over with reset.
 */
package com.ixdaria.afc.delta;

public interface RollingChecksum
{
    public long getChecksum();

    public void reset();

    public void updateByte(byte newVal);

    public void updateBytes(byte[] newVals, int offset, int len);

    /** The 10.3 name of updateByte. */
    public default void update(byte newVal)
    {
        updateByte(newVal);
    }

    /** The 10.3 name of updateBytes. */
    public default void update(byte[] newVals, int offset, int len)
    {
        updateBytes(newVals, offset, len);
    }
}
