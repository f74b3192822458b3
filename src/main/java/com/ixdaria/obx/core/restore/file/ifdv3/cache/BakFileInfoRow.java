/*
 * Per-backup-file access tally: CacheStats fills these rows only when a debug flag is set. A row
 * is keyed by path and holds request, download, lock and swap counts. Every count starts at zero
 * and is raised by reading it through its getter and writing it back through its setter. Rows
 * compare, match and sort by path alone, so two rows with the same path but different counts are
 * equal.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;

@TableSpec(a = "sBakFilePath", b = TemporaryTable$SortOrder.ASCEND)
public class BakFileInfoRow implements Row2
{
	private String sBakFilePath;
	private long   lRequestCount;
	private long   lDownloadCount;
	private long   lLockCount;
	private long   lSwapCount;

	public BakFileInfoRow()
	{
		// An empty path keeps sBakFilePath non-null, which comparePath relies on when it calls
		// compareTo on it.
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

	public void setRequestCount(long lValue)
	{
		lRequestCount = lValue;
	}

	public long getDownloadCount()
	{
		return lDownloadCount;
	}

	public void setDownloadCount(long lValue)
	{
		lDownloadCount = lValue;
	}

	public long getLockCount()
	{
		return lLockCount;
	}

	public void setLockCount(long lValue)
	{
		lLockCount = lValue;
	}

	public long getSwapCount()
	{
		return lSwapCount;
	}

	public void setSwapCount(long lValue)
	{
		lSwapCount = lValue;
	}

	@Override
	public String toString()
	{
		return "[BakFileInfoRow] sBakFilePath='" + sBakFilePath + "', request='" + lRequestCount + "', download='" + lDownloadCount + "', lock='" + lLockCount + "', swap='" + lSwapCount + "'";
	}

	public int comparePath(BakFileInfoRow other)
	{
		if (this == other) return 0;

		return sBakFilePath.compareTo(other.sBakFilePath);
	}


	//--- Row2 Implementation Start ---
	@Override
	public boolean equals(Object other)
	{
		// Any argument that is not a BakFileInfoRow, null included, makes equals throw
		// CacheRuntimeException instead of returning false.
		if (!(other instanceof BakFileInfoRow)) throw new CacheRuntimeException("[BakFileInfoRow.equals] other must be of BakFileInfoRow");
		return comparePath((BakFileInfoRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// The no-arg constructor's empty path and zero counts are all overwritten by the copies
		// below.
		BakFileInfoRow clone = new BakFileInfoRow();

		clone.sBakFilePath = sBakFilePath;
		clone.lRequestCount = lRequestCount;
		clone.lDownloadCount = lDownloadCount;
		clone.lLockCount = lLockCount;
		clone.lSwapCount = lSwapCount;

		return clone;
	}

	@Override
	public int compareTo(Object obj)
	{
		// The raw Row2 type gives this method an Object parameter, so the cast throws
		// ClassCastException for any other type.
		return comparePath((BakFileInfoRow)obj);
	}
	//--- Row2 Implementation End ---
}
