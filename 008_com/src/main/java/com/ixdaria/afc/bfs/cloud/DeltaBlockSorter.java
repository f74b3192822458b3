/*
 * Sorts arrays of DeltaBlock through the generic ArraySorter, passing it a prototype block and the
 * value 10.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.ArraySorter;
import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.delta.DeltaBlock;

import java.util.Comparator;

/**
 A sorter for arrays of delta blocks.
*/
public class DeltaBlockSorter extends ArraySorter<DeltaBlock>
{
	public DeltaBlockSorter()
	{
		super(new DeltaBlock(), 10);
	}

	@Override
	public int locate(DeltaBlock ele, int begin, int end, Comparator<DeltaBlock> cmp)
	{
		// The insertion-point search over begin..end is delegated to BackupFileBatch with this
		// sorter and comparator.
		return BackupFileBatch.findPosition(ele, this, begin, end, cmp);
	}
}
