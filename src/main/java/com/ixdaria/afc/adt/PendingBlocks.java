package com.ixdaria.afc.adt;

import com.ixdaria.afc.db.bdb2.ABlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The blocks of a block file saved to its journal and not yet committed to the data files
 * (BlockFile, JournalFile): the latest version of each block by its offset, which reads take
 * before the data file, and the blocks of each journal sequence in the order they were saved,
 * which the journal writes as one entry.
 */
public class PendingBlocks
{
	private final HashMap<Long, ABlock> blocks = new HashMap<Long, ABlock>();

	private final HashMap<Long, Long> sequences = new HashMap<Long, Long>();

	private final TreeMap<Long, ArrayList<ABlock>> blocksBySequence = new TreeMap<Long, ArrayList<ABlock>>();

	/**
	 * Records a block saved at the given offset in the given sequence. The chain offsets and unit
	 * lengths are the block's own (its chain lists), which the journal writes with it.
	 */
	public synchronized void add(long lSeq, long lOffset, ABlock block, List chainOffsets, List chainUnitLengths)
	{
		blocks.put(lOffset, block);
		sequences.put(lOffset, lSeq);

		ArrayList<ABlock> list = blocksBySequence.get(lSeq);
		if (list == null)
		{
			list = new ArrayList<ABlock>();
			blocksBySequence.put(lSeq, list);
		}
		list.add(block);
	}

	/** The latest pending block at the offset, or null when none is pending there. */
	public synchronized ABlock get(long lOffset)
	{
		return blocks.get(lOffset);
	}

	/** The blocks saved in the sequence, in the order they were saved; null for none. */
	public synchronized ArrayList getBlocks(long lSeq)
	{
		return blocksBySequence.get(lSeq);
	}

	/**
	 * Drops the block at the offset once the journal has committed it in the given sequence. A
	 * block saved again in a later sequence stays pending. With bDropFromSequence the block also
	 * leaves the block list of the sequence it was saved in.
	 */
	public synchronized void remove(long lOffset, long lSeq, boolean bDropFromSequence)
	{
		Long lPendingSeq = sequences.get(lOffset);
		if (lPendingSeq == null || lPendingSeq > lSeq)
		{
			return;
		}

		ABlock block = blocks.remove(lOffset);
		sequences.remove(lOffset);

		if (bDropFromSequence)
		{
			ArrayList<ABlock> list = blocksBySequence.get(lPendingSeq);
			if (list != null)
			{
				list.remove(block);
				if (list.isEmpty())
				{
					blocksBySequence.remove(lPendingSeq);
				}
			}
		}
	}
}
