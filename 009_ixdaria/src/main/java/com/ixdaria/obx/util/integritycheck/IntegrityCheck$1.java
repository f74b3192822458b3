/*
 * Orders chunk index entries by backup job, then file ID, sub-index key, block sequence and
 * finally destination index, returning -1, 0 or 1 at the first field that differs.
 */
package com.ixdaria.obx.util.integritycheck;

import java.util.Comparator;

class IntegrityCheck$1 implements Comparator<ChunkIndexEntry>
{
	public int compareEntries(ChunkIndexEntry b1, ChunkIndexEntry b2)
	{
		int result = b1.backupJob.compareTo(b2.backupJob); 
		if (result != 0)
			return result;
		
		if (b1.fileId < b2.fileId)
			return -1;
		else if (b1.fileId > b2.fileId)
			return 1;

		if (b1.subIndexKey < b2.subIndexKey)
			return -1;
		else if (b1.subIndexKey > b2.subIndexKey)
			return 1;

		if (b1.blockSeq < b2.blockSeq)
			return -1;
		else if (b1.blockSeq > b2.blockSeq)
			return 1;

		// destIdx is the last tie-breaker, so two entries that differ only in destination still
		// sort apart instead of comparing equal.
		if (b1.destIdx < b2.destIdx)
			return -1;
		else if (b1.destIdx > b2.destIdx)
			return 1;

		return 0;			
	}

	@Override
	public int compare(ChunkIndexEntry b1, ChunkIndexEntry b2)
	{
		return compareEntries(b1, b2);
	}
}
