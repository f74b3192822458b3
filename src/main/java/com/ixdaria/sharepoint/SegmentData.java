/*
 * Holds either a private copy of a segment's bytes with its length, or an error with null data and
 * length 0; SegmentInfo.setData and setError create it.
 */
package com.ixdaria.sharepoint;

/**
 * Store a segment data stream
 */
public class SegmentData
{
    private byte []data;
    private int length;
    private Throwable error = null;

    public SegmentData(byte []data, int length)
    {
        if (data != null)
        {
            this.data = new byte[length];
            // length must not exceed data.length, or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(data, 0, this.data, 0, length);
        }
        this.length = length;
    }

    public SegmentData(Throwable error)
    {
        this (null, 0);
        this.error = error;
    }

    public byte[] getData()
    {
        return this.data;
    }

    public int getLength()
    {
        return this.length;
    }

    public Throwable getError()
    {
        return this.error;
    }
}
