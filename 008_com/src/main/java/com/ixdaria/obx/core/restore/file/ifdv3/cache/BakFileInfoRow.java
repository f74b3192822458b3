/*
 * Keeps per-backup-file counters of requests, downloads, locks and swaps as a table row, keyed and
 * sorted ascending by file path. CacheStatistics.recordFile creates one row per path and raises
 * its counters through the getters and setters. Order, equality and cloning all go by the path
 * alone, so two rows with the same path but different counts compare equal.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;

@SortKeys(key="sBakFilePath", order=TemporaryTable$SortOrder.ASCEND)
public class BakFileInfoRow implements TableRow
{
	private String sBakFilePath;
	private long lRequestCount;
	private long lDownloadCount;
	private long lLockCount;
	private long lSwapCount;

	public BakFileInfoRow()
	{
		// The no-argument form uses an empty path, which sorts before any non-empty path.
		this("");
	}

	public BakFileInfoRow(String sBakFilePath)
	{
		this.sBakFilePath = sBakFilePath;
		setRequestCount(0);
		setDownloadCount(0);
		setLockCount(0);
		setSwapCount(0);
	}

	public long getRequestCount()
	{
		return lRequestCount;
	}

	public void setRequestCount(long lRequestCount)
	{
		this.lRequestCount = lRequestCount;
	}

	public long getDownloadCount()
	{
		return lDownloadCount;
	}

	public void setDownloadCount(long lDownloadCount)
	{
		this.lDownloadCount = lDownloadCount;
	}

	public long getLockCount()
	{
		return lLockCount;
	}

	public void setLockCount(long lLockCount)
	{
		this.lLockCount = lLockCount;
	}

	public long getSwapCount()
	{
		return lSwapCount;
	}

	public void setSwapCount(long lSwapCount)
	{
		this.lSwapCount = lSwapCount;
	}

	@Override
	public String toString()
	{
		return "[BakFileInfoRow] sBakFilePath='" + sBakFilePath + "', request='" + lRequestCount + "', download='" + lDownloadCount + "', lock='" + lLockCount + "', swap='" + lSwapCount + "'";
	}

	/**
	 * The same instance gives 0 at once; otherwise the paths are compared with String.compareTo,
	 * so "a/x" against "a/y" gives a negative value.
	 */
	public int compareByPath(BakFileInfoRow row)
	{
		if (this == row)
			return 0;

		return sBakFilePath.compareTo(row.sBakFilePath);
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof BakFileInfoRow))
			throw new RowTypeException("[BakFileInfoRow.equals] other must be of BakFileInfoRow");

		return compareByPath((BakFileInfoRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// Fields are copied directly so the counts carry over instead of the zeros the constructor
		// sets.
		BakFileInfoRow row = new BakFileInfoRow();
		row.sBakFilePath = sBakFilePath;
		row.lRequestCount = lRequestCount;
		row.lDownloadCount = lDownloadCount;
		row.lLockCount = lLockCount;
		row.lSwapCount = lSwapCount;

		return row;
	}

	@Override
	public int compareTo(Object other)
	{
		// Any argument that is not a BakFileInfoRow fails the cast with ClassCastException.
		return compareByPath((BakFileInfoRow)other);
	}
}
