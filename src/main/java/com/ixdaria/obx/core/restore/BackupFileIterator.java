package com.ixdaria.obx.core.restore;

/**
 * The 008 restore commands' cursor over the files of a restore (TmpStoreRestoreIterator,
 * RestoreJobCachedListIIterator): a RestoreCursor whose has-more test is named hasNext, so every
 * BackupFileIterator is taken wherever a RestoreCursor is (RestoreDestinationCmd.restoreFromIterator).
 * Callers check hasNext before each next and call close when finished.
 */
public interface BackupFileIterator<T> extends RestoreCursor<T>
{
	boolean hasNext() throws Exception;

	@Override
	default boolean hasMore() throws Exception
	{
		return hasNext();
	}

	/**
	 * The given cursor as a BackupFileIterator: itself when it is one, else a view whose hasNext,
	 * next and close are the cursor's hasMore, next and close.
	 */
	static <T> BackupFileIterator<T> of(final RestoreCursor<T> cursor)
	{
		if (cursor instanceof BackupFileIterator)
		{
			return (BackupFileIterator<T>) cursor;
		}

		return new BackupFileIterator<T>()
		{
			@Override
			public boolean hasNext() throws Exception
			{
				return cursor.hasMore();
			}

			@Override
			public T next() throws Exception
			{
				return cursor.next();
			}

			@Override
			public void close()
			{
				cursor.close();
			}
		};
	}
}
