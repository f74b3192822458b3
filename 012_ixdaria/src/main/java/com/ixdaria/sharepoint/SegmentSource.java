/*
 * Supplies CloudManagers by index and picks an index for a segment's end position.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

public interface SegmentSource
{
    public int indexFor(long key);

    public CloudManager managerAt(int index);

    public int size();

    public boolean isParallel();
}
