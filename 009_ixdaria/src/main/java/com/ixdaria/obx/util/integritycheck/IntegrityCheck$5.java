/*
 * Orders chunk index entries by backup job, file ID, sub-index key and block sequence, like
 * IntegrityCheck$1 but without its destination tie-breaker, so entries differing only in destIdx
 * compare equal.
 */
package com.ixdaria.obx.util.integritycheck;

import java.util.Comparator;

class IntegrityCheck$5 implements Comparator<ChunkIndexEntry>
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

		return 0;			
	}

	@Override
	public int compare(ChunkIndexEntry b1, ChunkIndexEntry b2)
	{
		return compareEntries(b1, b2);
	}
}
