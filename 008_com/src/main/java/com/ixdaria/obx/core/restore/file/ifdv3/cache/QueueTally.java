/*
 * Counts the queues tallied, how many of them are marked no-accelerate, and whether any queue was
 * not so marked. Both counts start from the value given to the constructor.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.backup.cmd.DataChunkQueue;

class QueueTally
{
	long count;
	long remaining;
	boolean accelerated;

	QueueTally(long count)
	{
		this.accelerated = false;
		this.count = count;
		this.remaining = count;
	}

	final void tally(DataChunkQueue bdb)
	{
		count ++;
		if (bdb.isNoAccelerate())
			remaining ++;
		else
			accelerated = true;
	}
}
