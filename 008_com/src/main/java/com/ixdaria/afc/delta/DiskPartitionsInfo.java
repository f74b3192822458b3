/*
 * Gathers partition records and keeps the smallest cluster size among them, in bytes; clusterSize
 * stays -1 when the list is empty.
 */
package com.ixdaria.afc.delta;

import java.util.LinkedList;
import java.util.List;

public class DiskPartitionsInfo
{
    private int clusterSize = -1;
    private List<PartitionRecord> partitions = new LinkedList<>();

    DiskPartitionsInfo(List<PartitionRecord> partitions)
    {
        int cS;
        for (PartitionRecord partition : partitions)
        {
            // A cluster bit size of 12 gives 4096 bytes; a partition with bit size 9 (512 bytes)
            // would then replace it as the minimum.
            cS = (1 << partition.getClusterBitSize());
            if (clusterSize < 0 || cS < clusterSize)
                clusterSize = cS;
        }

        this.partitions.addAll(partitions);
    }

    public List<PartitionRecord> getPartitions()
    {
        return partitions;
    }

    public int getClusterSize()
    {
        return clusterSize;
    }
}
