/*
 * Orders chunk index entries by backup job and then file ID only, so all entries of one file
 * within one job compare equal.
 */
package com.ixdaria.obx.util.integritycheck;

import java.util.Comparator;

class IntegrityCheck$6 implements Comparator<ChunkIndexEntry>
{
	public int compareEntriesByName(ChunkIndexEntry b1, ChunkIndexEntry b2)
	{
		int result = b1.backupJob.compareTo(b2.backupJob);
		if (result != 0)
			return result;

		if (b1.fileId < b2.fileId)
			return -1;
		else if (b1.fileId > b2.fileId)
			return 1;

		return 0;
	}

	@Override
	public int compare(ChunkIndexEntry b1, ChunkIndexEntry b2)
	{
		return compareEntriesByName(b1, b2);
	}
}
