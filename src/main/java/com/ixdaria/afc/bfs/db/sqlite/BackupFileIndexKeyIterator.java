package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupLocation;

import java.util.Iterator;

/**
 * An iterator for {@link BackupFile} that is capable of identifying the index key.
 */
public class BackupFileIndexKeyIterator extends BackupFileCursor
{
	/**
	 * Index key linked by this cursor, or null.
	 */
	protected String indexKey;

	/**
	 * Creates a cursor with an index key.
	 * 
	 * @param indexKey index key for this cursor, or null
	 */
	public BackupFileIndexKeyIterator(Iterator<BackupFile> iterator,
			BackupLocation backupLocation, String indexKey, BackupFileFilter filter)
	{
		this(iterator, backupLocation, indexKey, filter, true);
	}

	/**
	 * Creates a cursor with an index key.
	 * 
	 * @param indexKey index key for this cursor, or null
	 * @param hideSkippedFile if true, hide skipped file
	 */
	public BackupFileIndexKeyIterator(Iterator<BackupFile> iterator,
			BackupLocation backupLocation, String indexKey, BackupFileFilter filter, boolean hideSkippedFile)
	{
		super(iterator, backupLocation, filter, hideSkippedFile);
		this.indexKey = indexKey;
	}

	/**
	 * Gets index key linked by this iterator.
	 * 
	 * @return index key, or null
	 */
	public String getIndexKey()
	{
		return indexKey;
	}

	/**
	 * Iterates file with index key information.
	 */
	@Override
	public BackupFile nextFile()
	{
		// Every file returned is tagged with this cursor's index key, even when that key is null.
		BackupFile 
			rs = super.nextFile();
		// A null result means the iteration has ended and is passed through unchanged.
		if (rs != null)
			rs.setIndexKey(getIndexKey());
		return rs;
	}

	/**
	 * Returns the next element in the iteration.
	 */
	@Override
	public Object next()
	{
		// Routed through nextFile so that plain Iterator use also gets the index key.
		return nextFile();
	}
}
