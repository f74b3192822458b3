/*
 * A TableRow linking a backup-file path to a cache-file path and size, with a lock counter. Rows
 * sort and compare by backup path only. lock and unlock step the counter by one, and isLocked
 * reports whether it is above 0, so locks nest.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.db.tmp.TableRow;

public class BakFileRow implements TableRow
{
	private String bakFilePath;
	private String cacheFilePath;
	private int lockCount;
	private long fileSize;

	public BakFileRow()
	{
		this("");
	}

	public BakFileRow(String sBakFilePath)
	{
		// No cache path yet, and size 0.
		this(sBakFilePath, "", 0);
	}

	public BakFileRow(String sBakFilePath, String sCacheFilePath, long lFileSize)
	{
		this.bakFilePath = sBakFilePath;
		this.cacheFilePath = sCacheFilePath;
		this.fileSize = lFileSize;
		this.lockCount = 0;
	}

	public String getBakFilePath()
	{
		return bakFilePath;
	}

	public String getCacheFilePath()
	{
		return cacheFilePath;
	}

	public boolean isLocked()
	{
		// Example: lock, lock, unlock leaves the count at 1, so the row is still locked.
		return lockCount > 0;
	}

	public void lock()
	{
		lockCount++;
	}

	public void unlock()
	{
		// There is no floor: unlocking at 0 gives -1, and isLocked stays false until lock calls
		// outnumber unlocks.
		lockCount--;
	}

	@Override
	public String toString()
	{
		return "[BakFileRow]" + " sBakFilePath='" + bakFilePath + "', sCacheFilePath='" + cacheFilePath + "', lFileSize='" + fileSize + "', iLock='" + lockCount + "'";
	}

	public int comparePath(BakFileRow pRow)
	{
		if(this == pRow)
		{
			return 0;
		}
		return bakFilePath.compareTo(pRow.bakFilePath);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof BakFileRow))
		{
			throw new RestoreRuntimeException("[BakFileRow.equals] other must be of BakFileRow");
		}
		return comparePath((BakFileRow) obj) == 0;
	}

	@Override
	public Object clone()
	{
		BakFileRow rInfoRow = new BakFileRow();
		rInfoRow.bakFilePath = bakFilePath;
		rInfoRow.cacheFilePath = cacheFilePath;
		rInfoRow.fileSize = fileSize;
		// The lock count is copied, so a clone of a locked row starts locked.
		rInfoRow.lockCount = lockCount;
		return rInfoRow;
	}

	/**
	 * Implementing interface methods for TableRow *
	 */
	@Override
	public int compareTo(Object obj)
	{
		return comparePath((BakFileRow) obj);
	}
}
