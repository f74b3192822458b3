/*
 * A SegmentResult with no segment and zero bytes advanced.
 */
package com.ixdaria.sharepoint;

public class EmptySegmentResult
extends SegmentResult
{
    public EmptySegmentResult()
    {
        super(null, 0);
    }
}
