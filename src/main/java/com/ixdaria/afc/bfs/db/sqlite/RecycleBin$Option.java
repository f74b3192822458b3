package com.ixdaria.afc.bfs.db.sqlite;

/**
 * Tells a delete on a cloud destination whether the item goes to the recycle bin or is removed
 * for good, and under which recycle bin index key it is recorded.
 */
public class RecycleBin$Option
{
	private final RecycleBin$Option$Mode mode;
	private final String indexKey;
	private long recycleTime;

	/**
	 * @param mode     PERMANENT or RECYCLE; null is taken as PERMANENT
	 * @param indexKey key of the recycle bin index that records the item; null for the default
	 */
	public RecycleBin$Option(RecycleBin$Option$Mode mode, String indexKey)
	{
		this.mode = mode == null ? RecycleBin$Option$Mode.PERMANENT : mode;
		this.indexKey = indexKey;
	}

	public RecycleBin$Option$Mode getMode()
	{
		return mode;
	}

	public String getIndexKey()
	{
		return indexKey;
	}

	/**
	 * Whether the item is removed for good, skipping the recycle bin.
	 */
	public boolean isPermanent()
	{
		return mode == RecycleBin$Option$Mode.PERMANENT;
	}

	public boolean isPermanentDelete()
	{
		return isPermanent();
	}

	public boolean isSkip()
	{
		return isPermanent();
	}

	public boolean isSkipRecycle()
	{
		return isPermanent();
	}

	public boolean isSkipRecycleBin()
	{
		return isPermanent();
	}

	/** LocalDiskManager's name: true skips the move to the recycle bin and removes the item. */
	public boolean isRecycledOnly()
	{
		return isPermanent();
	}

	/** OneDriveManager's name: once the recycle bin's time is up the item is removed for good. */
	public boolean isTtlReached()
	{
		return isPermanent();
	}

	/**
	 * Whether the item is moved to the recycle bin.
	 */
	public boolean isEnabled()
	{
		return mode == RecycleBin$Option$Mode.RECYCLE;
	}

	public boolean isUseRecycleBin()
	{
		return isEnabled();
	}

	public boolean useRecycleBin()
	{
		return isEnabled();
	}

	public boolean isIncludeRecycled()
	{
		return isEnabled();
	}

	/**
	 * Fixes the time of the recycling when it is not yet set, so all the items of one delete
	 * are recorded with the same time.
	 */
	public synchronized void prepare()
	{
		if (recycleTime == 0)
		{
			recycleTime = System.currentTimeMillis();
		}
	}

	/**
	 * The time set by prepare(), or 0 before it is called.
	 */
	public synchronized long getRecycleTime()
	{
		return recycleTime;
	}
}
