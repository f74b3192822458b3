/*
 * Serves reads from an in-memory array: hasOffset checks that an offset lies inside it (its second
 * argument is ignored), clampLength trims a request, and copyTo copies.
 */
package com.ixdaria.afc.microsoft;

/**
 * Block type presenting a byte array.
 */
public class ByteArrayBlock
{
    private byte[] data;
    
    public long getLength()
    {
        return data.length;
    }

    public int copyTo(long pOffset, int pLength, byte[] pBuffer, int pStart)
    {
        System.arraycopy(data, (int) pOffset, pBuffer, pStart, pLength);

        return pLength;
    }

    public boolean hasOffset(long pOffset, long pOldValue)
    {
        return (pOffset < data.length);
    }

    public int clampLength(long pOffset, int pLength)
    {
        // For example, with 100 bytes, offset 90 and length 20, the length becomes 10.
        if (pOffset + pLength > data.length)
            pLength = (int) (data.length - pOffset);

        return pLength;
    }
}
