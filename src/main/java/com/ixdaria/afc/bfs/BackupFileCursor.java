// Written for this build (file-index layer): the 008 file cursor in no file. Members are those its subclasses
// (LatestBackupFileIterator, PathFilterIterator, db.sqlite.BackupFileIndexKeyIterator) and callers (CloudFileSystem,
// CloudFileSearcher) use on the iterator form; the database-row members some callers read (nextRow, nextResultSet, getJobName,
// getOffset, getLength) belong to a database cursor that no file shows, and stay out with their callers.
// It is also the 007 (v10) file iterator (007 afc.bfs.BackupFileIterator callers point here; the 008 class of that
// name is a chunk-record iterator and stays).
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.Refreshable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A cursor over backup file entries read from a source iterator (another cursor, or a list of entries), at a backup location.
 * Entries the filter refuses are passed over; with hideSkippedFile, entries not stored in the index (skipped by the backup) are
 * passed over too. A cursor is closed after use; closing it closes a source cursor.
 */
public class BackupFileCursor implements Refreshable, Iterator
{
	protected Iterator<BackupFile> source;

	protected BackupLocation backupLocation;

	protected BackupFileFilter filter;

	protected boolean hideSkippedFile;

	protected volatile boolean cancelled = false;

	protected boolean closed = false;

	/** When false the filter is not asked: every entry of the source is handed out (see setFiltered). */
	protected boolean filtered = true;

	/** null keeps the source order; true puts the oldest backup job first, false the newest. */
	private Boolean oldestFirst = null;

	private boolean ordered = false;

	/** Entry read ahead by hasNext() and not yet returned. */
	private BackupFile lookahead = null;

	public BackupFileCursor(Iterator<BackupFile> source, BackupLocation backupLocation)
	{
		this(source, backupLocation, null, false);
	}

	public BackupFileCursor(Iterator<BackupFile> source, BackupLocation backupLocation, BackupFileFilter filter)
	{
		this(source, backupLocation, filter, false);
	}

	public BackupFileCursor(Iterator<BackupFile> source, BackupLocation backupLocation, BackupFileFilter filter, boolean hideSkippedFile)
	{
		this.source = source;
		this.backupLocation = backupLocation;
		this.filter = filter;
		this.hideSkippedFile = hideSkippedFile;
	}

	public BackupLocation getBackupLocation()
	{
		return backupLocation;
	}

	/** Sets the version order before the first read: true returns the oldest backup job's entry first, false the newest. */
	public void setOldestFirst(boolean oldestFirst)
	{
		this.oldestFirst = Boolean.valueOf(oldestFirst);
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	/**
	 * Whether the cursor applies its filter; the IntegrityCheck turns it off to walk every entry of
	 * a job during migration.
	 */
	public void setFiltered(boolean filtered)
	{
		this.filtered = filtered;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	@Override
	public boolean hasNext()
	{
		if (lookahead != null)
			return true;
		if (closed || cancelled || source == null)
			return false;
		order();
		while (source.hasNext())
		{
			BackupFile bf = source.next();
			if (bf == null)
				continue;
			if (hideSkippedFile && !bf.isInIndex())
				continue;
			if (filtered && filter != null && !filter.accepts((FilterableFile) bf))
				continue;
			lookahead = bf;
			return true;
		}
		return false;
	}

	public BackupFile nextFile()
	{
		if (!hasNext())
			throw new NoSuchElementException("[BackupFileCursor.nextFile] There are no more elements to iterate");
		BackupFile bf = lookahead;
		lookahead = null;
		return bf;
	}

	public BackupFile nextBackupFile()
	{
		return nextFile();
	}

	@Override
	public Object next()
	{
		return nextFile();
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("[BackupFileCursor.remove] Not supported");
	}

	/** The 007 callers' release call (the v10 file iterator is Refreshable): releases the cursor as close() does. */
	@Override
	public void refresh()
	{
		close();
	}

	public void close()
	{
		closed = true;
		lookahead = null;
		if (source instanceof BackupFileCursor)
			((BackupFileCursor) source).close();
	}

	/** Reads the source once into a list ordered by backup job when an order was set, before the first entry is read. */
	private void order()
	{
		if (ordered || oldestFirst == null)
			return;
		ordered = true;
		List<BackupFile> list = new ArrayList<BackupFile>();
		while (source.hasNext())
		{
			BackupFile bf = source.next();
			if (bf != null)
				list.add(bf);
		}
		Comparator<BackupFile> byJob = new Comparator<BackupFile>()
		{
			@Override
			public int compare(BackupFile a, BackupFile b)
			{
				return Long.compare(a.getLongBackupJob(), b.getLongBackupJob());
			}
		};
		Collections.sort(list, oldestFirst.booleanValue() ? byJob : Collections.reverseOrder(byJob));
		source = list.iterator();
	}
}
