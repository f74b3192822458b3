/*
 * A SegmentResult with no segment and an advance of -1.
 */
package com.ixdaria.sharepoint;

public class SkippedSegmentResult
extends SegmentResult
{
    public SkippedSegmentResult()
    {
        super(null, -1);
    }
}
