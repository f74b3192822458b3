/*
 * Exposes SegmentInfo's package-private no-argument constructor publicly, with every field left at
 * its default.
 */
package com.ixdaria.sharepoint;

/**
 * Default Segment Info 
 *
 */
public class DefaultSegmentInfo extends SegmentInfo
{
    public DefaultSegmentInfo()
    {
        super();
    }
}
