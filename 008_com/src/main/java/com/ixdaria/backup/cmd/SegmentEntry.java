/*
 * Plain holder pairing a long offset with an Extent.
 */
package com.ixdaria.backup.cmd;

class SegmentEntry
{
    long offset;
    Extent chunk;

    SegmentEntry(long offset, Extent chunk)
    {
        this.offset = offset;
        this.chunk = chunk;
    }
}
