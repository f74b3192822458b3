/*
 * Keeps a list of partition records and finds the smallest cluster size among them; if the list is
 * empty, that size stays -1.
 */
package com.ixdaria.afc.delta;

import java.util.LinkedList;
import java.util.List;

public class DiskPartitionsInfo2
{
	private int minClusterSize = -1;
	
	private List<PartitionRecordInfo> partitions = new LinkedList<PartitionRecordInfo>();

	DiskPartitionsInfo2(List<PartitionRecordInfo> records)
	{
		for (PartitionRecordInfo partition : records)
		{
			// A cluster bit size of 12 gives a cluster size of 4096.
			int clusterSize = (1 << partition.getClusterBitSize());
			if (minClusterSize < 0 || clusterSize < minClusterSize)
			{
				// Keep the smallest cluster size
				minClusterSize = clusterSize;
			}
		}
		
		partitions.addAll(records);
	}
}
