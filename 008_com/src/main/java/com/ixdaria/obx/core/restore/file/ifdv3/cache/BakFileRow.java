/*
 * Maps a backup file path to its cache file path and size, with a lock counter, as a table row
 * sorted ascending by backup path. Locks nest: each lock() adds one, each unlock() removes one,
 * and the row reads as locked while the count is above zero. Equality and order ignore everything
 * but the backup path.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.Size;

@SortKeys(key="sBakFilePath", order=TemporaryTable$SortOrder.ASCEND)
public class BakFileRow implements TableRow
{
	private String sBakFilePath;
	private String sCacheFilePath;
	private int iLock;
	@Size
	private long lSize;

	public BakFileRow()
	{
		this("");
	}

	public BakFileRow(String sBakFilePath)
	{
		// Starts with an empty cache path and a size of 0.
		this(sBakFilePath, "", 0);
	}

	public BakFileRow(String sBakFilePath, String sCacheFilePath, long lSize)
	{
		this.sBakFilePath = sBakFilePath;
		this.sCacheFilePath = sCacheFilePath;
		this.lSize = lSize;
		iLock = 0;
	}

	public String getBakFilePath()
	{
		return sBakFilePath;
	}

	public String getCacheFilePath()
	{
		return sCacheFilePath;
	}

	/**
	 * After two lock() calls, two unlock() calls are needed before this returns false.
	 */
	public boolean isLocked()
	{
		return iLock > 0;
	}

	public void lock()
	{
		iLock ++;
	}

	public void unlock()
	{
		iLock --;
	}

	@Override
	public String toString()
	{
		return "[BakFileRow] sBakFilePath='" + sBakFilePath + "', sCacheFilePath='" + sCacheFilePath + "', lFileSize='" + lSize + "', iLock='" + iLock + "'";
	}

	public int compareByPath(BakFileRow row)
	{
		if (this == row)
			return 0;

		return sBakFilePath.compareTo(row.sBakFilePath);
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof BakFileRow))
			throw new RowTypeException("[BakFileRow.equals] other must be of BakFileRow");

		return compareByPath((BakFileRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// The lock count is copied too, so the clone reports the same locked state.
		BakFileRow row = new BakFileRow();
		row.sBakFilePath = sBakFilePath;
		row.sCacheFilePath = sCacheFilePath;
		row.lSize = lSize;
		row.iLock = iLock;

		return row;
	}

	@Override
	public int compareTo(Object other)
	{
		return compareByPath((BakFileRow)other);
	}
}
