/*
 * Pairs the SegmentInfo a CloudManager load returns with the bytes it advanced.
 */
package com.ixdaria.sharepoint;

public class SegmentResult {
    public SegmentInfo segment;
    public int advance;

    public SegmentResult(SegmentInfo segment, int advance)
    {
        this.segment = segment;
        this.advance = advance;
    }
}
