/*
 * Table row linking a backup file path to the path and size of its cached copy, with a nesting
 * lock count that marks the row as in use. Ordering and equality use only the backup path, the
 * same field the table spec names with ascending order.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.cache.CacheSize;

@TableSpec(a = "sBakFilePath", b = TemporaryTable$SortOrder.ASCEND)
public class BakFileRow implements Row2<BakFileRow>
{
	private String       sBakFilePath;
	private String       sCacheFilePath;
	private int          iLock;
	@CacheSize           private long lSize;

	public BakFileRow()
	{
		this("");
	}

	public BakFileRow(String sBakFilePath)
	{
		// Defaults to an empty cache path and a size of zero.
		this(sBakFilePath, "", 0);
	}

	public BakFileRow(String sBakFilePath, String sCacheFilePath, long lFileSize)
	{
		this.sBakFilePath = sBakFilePath;
		this.sCacheFilePath = sCacheFilePath;
		this.lSize = lFileSize;
		this.iLock = 0;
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
	 * Locks nest: after lock(), lock(), unlock() the count is 1, so the row still reports locked
	 * until a second unlock().
	 */
	public boolean isLocked()
	{
		return iLock > 0;
	}

	public void lock()
	{
		iLock += 1;
	}

	public void unlock()
	{
		iLock -= 1;
	}

	@Override
	public String toString()
	{
		return "[BakFileRow] sBakFilePath='" + sBakFilePath + "', sCacheFilePath='" + sCacheFilePath + "', lFileSize='" + lSize + "', iLock='" + iLock + "'";
	}

	public int comparePath(BakFileRow other)
	{
		if (this == other) return 0;

		return sBakFilePath.compareTo(other.sBakFilePath);
	}


	//--- Row2 Implementation Start ---
	@Override
	public boolean equals(Object other)
	{
		// Throws CacheRuntimeException for null or any non-BakFileRow argument rather than
		// returning false.
		if (!(other instanceof BakFileRow)) throw new CacheRuntimeException("[BakFileRow.equals] other must be of BakFileRow");
		return comparePath((BakFileRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// The clone keeps the current lock count, so a copy of a locked row also reports locked.
		BakFileRow clone = new BakFileRow();

		clone.sBakFilePath = sBakFilePath;
		clone.sCacheFilePath = sCacheFilePath;
		clone.lSize = lSize;
		clone.iLock = iLock;

		return clone;
	}

	@Override
	public int compareTo(BakFileRow obj)
	{
		return comparePath(obj);
	}
	//--- Row2 Implementation End ---
}
