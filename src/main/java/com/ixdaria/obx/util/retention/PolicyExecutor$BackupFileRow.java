package com.ixdaria.obx.util.retention;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.UnsignedInts;
import com.ixdaria.ani.db.tmp.Column;

/**
 * Temporary table row holding a backup file, ordered by its sequence number
 */
@TableSpec(columns = "iSeq", orders = TemporaryTable$SortOrder.ASCEND)
public class PolicyExecutor$BackupFileRow implements Row2
{
	/**
	 * Sequence number used to order the rows
	 */
	@Column
	private int iSeq;

	/**
	 * The backup file object
	 */
	@Column
	BackupFile bf;

	/**
	 * Leaves iSeq at 0 and bf null.
	 */
	public PolicyExecutor$BackupFileRow()
	{
		super();
	}

	public PolicyExecutor$BackupFileRow(int iSeq, BackupFile bf)
	{
		super();
		this.iSeq = iSeq;
		this.bf = bf;
	}

	/**
	 * Orders by iSeq as an unsigned value, so a negative sequence sorts after every non-negative
	 * one, e.g. -1 compares as 4294967295. A null other throws instead of ordering nulls.
	 */
	public int compareSeq(PolicyExecutor$BackupFileRow other)
	{
		if (this == other)
		{
			return 0;
		}
		else if (other == null)
		{
			throw new RuntimeException("[BackupFileRow.compareTo] other is null!");
		}
		else
		{
			return UnsignedInts.compare(iSeq, other.iSeq);
		}
	}

	/**
	 * Any argument that is not a BackupFileRow fails with ClassCastException.
	 */
	@Override
	public int compareTo(Object other)
	{
		return compareSeq((PolicyExecutor$BackupFileRow) other);
	}
}
