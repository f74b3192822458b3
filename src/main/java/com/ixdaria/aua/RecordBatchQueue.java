/*
 * Keeps pending batches in a concurrent set ordered by absolute path, so a path has at most one
 * queued batch. Writers append through add, flush cycles drain the set through nextBatch, and
 * failed batches return through addBatch.
 */
package com.ixdaria.aua;

import java.io.File;
import java.util.concurrent.ConcurrentSkipListSet;

class RecordBatchQueue
{
	final RecordFileManager owner;
	private final ConcurrentSkipListSet batches;

	public RecordBatchQueue(RecordFileManager owner, int capacity)
	{
		this.owner = owner;
		batches = new ConcurrentSkipListSet();
	}

	public void addBatch(RecordBatch group) throws InterruptedException
	{
		while (!batches.add(group))
		{
			// If a batch with the same path is already queued, the re-queued records are merged
			// into it; if none is found, the add is tried again.
			RecordBatch existing = (RecordBatch)batches.floor(group);
			if (existing != null && existing.compareByPath(group) == 0)
			{
				existing.merge(group);
				return;
			}
		}
	}

	public void add(Record record) throws InterruptedException
	{
		File file = record.getFile();
		RecordBatch batch = new RecordBatch(owner, file);
		while (true)
		{
			RecordBatch existing = (RecordBatch)batches.floor(batch);
			if (existing != null && existing.compareByPath(batch) == 0)
			{
				try
				{
					existing.add(record);
					return;
				}
				catch (WriteClosedException e)
				{
					continue;
				}
			}

			// There is no open batch for this path, so a new one is made; if another thread
			// inserted one first, the loop retries.
			batch = new RecordBatch(owner, record);
			if (batches.add(batch))
			{
				return;
			}
		}
	}

	public RecordBatch nextBatch(RecordBatch group)
	{
		if (group == null)
		{
			// The first call of a cycle takes the lowest path; later calls continue above the
			// previous batch's path.
			return (RecordBatch)batches.pollFirst();
		}
		else
		{
			RecordBatch next = (RecordBatch)batches.higher(group);
			// A batch another flush removed first is skipped, so each batch is handed out once.
			while (next != null && !batches.remove(next))
			{
				next = (RecordBatch)batches.higher(next);
			}
			return next;
		}
	}
}
