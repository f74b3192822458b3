/*
 * Holds the start offset and byte length of a run from getNextRange; it has no accessors.
 */
package com.ixdaria.afc.delta;

public class ClusterRange
{
    private long start;
    private int length;

    ClusterRange(long lStartOffset, int iLength)
    {
        start = lStartOffset;
        length = iLength;
    }
}
