/*
 * Walks backup files from an index iterator the way IndexFileIterator does, but answers each
 * question about the backup set from a CloudBackupFileIndex rather than from its own fields.
 * Resolving a file hands it to that index together with one statistics object the iterator keeps
 * for its whole life. The index also builds the placeholder entries.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.v6.IndexFileIterator;
import com.ixdaria.afc.event.GeneralEvent;

import java.util.Iterator;

/**
 Iterator over the file objects of an index, taking the backup set information from the given source.
*/
public class CloudFileIterator extends IndexFileIterator
{
	/**
	 * One statistics object is passed to every resolveFile call on this iterator, so the index's
	 * updates land in the same object across files.
	 */
	private CloudFileStatistics cache = new CloudFileStatistics();
	private CloudBackupFileIndex source;

	public CloudFileIterator(String prefix, boolean recursive, GeneralEvent notifier, CloudBackupFileIndex source,
							Iterator<BackupFile> idxItr, String addDots, boolean incDir)
	{
		// Home and label are read from source before delegating, so source must not be null here.
		this(source.getHome(), source.getLabel(), prefix, recursive, notifier, source, idxItr, addDots, incDir);
	}

	public CloudFileIterator(String home, String label, String prefix, boolean recursive, GeneralEvent notifier,
							CloudBackupFileIndex source, Iterator<BackupFile> idxItr, String addDots, boolean incDir)
	{
		// The sixth superclass argument is passed as null; the overrides below read from the
		// source field set next.
		super(home, label, prefix, recursive, notifier, null, idxItr, addDots, incDir);

		this.source = source;
	}

	/**
	 Lets the source object update the backup file.
	*/
	@Override
	public boolean resolveFile(String backupSetHome, final BackupFile file)
	{
		// The shared cache and a fixed true are passed; backupSetHome is not used, and the index's
		// answer is returned unchanged.
		return source.updateBackupFile(file, cache, true);
	}

	@Override
	public String getIndexLabel()
	{
		return source.getIndexLabel();
	}

	@Override
	public String getBackupSetHome()
	{
		return source.getBackupSetHome();
	}

	@Override
	public String getLabel()
	{
		return source.getLabel();
	}
	
	@Override
	public BackupFile createDummyFile()
	{
		// Builds the placeholder through the source with the fixed arguments "Current" and "T",
		// the iterator's current parent path and its backup time.
		return source.createBackupFile("Current", getParentPath(), "T", getBackupTime());
	}
}
