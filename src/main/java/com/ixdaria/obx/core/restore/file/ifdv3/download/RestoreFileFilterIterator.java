/*
 * Hands out source records one at a time until accept rejects one, holding the fetched record in
 * nextItem between hasNext and nextRecord. acceptInitial and accept both return true here, for
 * subclasses to override.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockRecord;

import java.util.Iterator;

public abstract class RestoreFileFilterIterator extends BlockChunkIterator
{
	private Iterator<BlockRecord> source;

	public RestoreFileFilterIterator(Iterator<BlockRecord> parent)
	{
		source = parent;

		// When the source is a BlockChunkIterator, the constructor drops records until
		// acceptInitial takes one, then pushes that record back so it is read first.
		if (source instanceof BlockChunkIterator)
		while (parent.hasNext())
		{
			BlockRecord next;
			if (acceptInitial(next=parent.next())) {
				pushBack(next); break;
			}
		}
	}

	public boolean acceptInitial(BlockRecord r)
	{
		return true;
	}

	public boolean accept(BlockRecord r)
	{
		return true;
	}

	@Override
	public void pushBack(BlockRecord item)
	{
		if (source instanceof BlockChunkIterator)
		{
			((BlockChunkIterator) source).pushBack(item);
		}
	}

	@Override
	public boolean hasNext()
	{
		if (nextItem != null)
		{
			return true;
		}

		BlockRecord next = source.hasNext() ? source.next() : null;
		if (next == null)
		{
			return false;
		}
		// A rejected record goes back to the source and iteration ends there, even if later
		// records would pass.
		if (!accept(next))
		{
			// reset to beginning of pending item.
			pushBack(next);
			return false;
		}

		nextItem = next;
		return true;
	}

	@Override
	public BlockRecord nextRecord()
	{
		if (nextItem == null)
		{
			return null;
		}
		BlockRecord result = nextItem;
		nextItem = null;
		return result;
	}

	@Override
	public void close()
	{
	}

	/**
	 * Same as nextRecord, so next also returns null when hasNext was not called first.
	 */
	@Override
	public Object next()
	{
		return nextRecord();
	}
}
