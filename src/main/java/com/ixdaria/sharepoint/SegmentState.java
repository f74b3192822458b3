/*
 * Segment states: Clean reads the source, Dirty the dirty file, Zero reads zeros.
 */
package com.ixdaria.sharepoint;

enum SegmentState
{
    Clean, Dirty, Zero
}
