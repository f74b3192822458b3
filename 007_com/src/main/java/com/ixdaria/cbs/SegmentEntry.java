package com.ixdaria.cbs;

/**
 * Pairs a buffered segment with the file position of the record it was read from.
 */
class SegmentEntry
{
    /**
     * Set from the running record position in readSegments, one record size apart for each entry
     * in a batch.
     */
    private long startOffset;

    SourceSegment source;

    SegmentEntry( long startOffset, SourceSegment source )
    {
        this.startOffset = startOffset;
        this.source = source;
    }
}
