// Written for this build: in no file; the members its callers use (006 BackupSetSystem, BackupSetBFS,
// BfsManager, FileBSetValidator). Its totals are the built BackupStats (the figures
// User.updateBackupSetStatistics takes).
package com.ixdaria.afc.bfs;

import java.util.ArrayList;

/**
 * Collects what one backup file system operation did to a backup set's index: the entries added,
 * removed, updated and deleted, the new containers, and the errors met on the way (an operation
 * records an error and goes on, as BackupSetSystem.moveBackupFile does). The size and count
 * changes are kept in a BackupStats, split as the index splits them: entries in the "Current" job
 * are current files, entries in any other job are retention files. BackupSetBFS adds the totals
 * to a set's statistics (updateStorageStatistic).
 */
public class BackupFileCollector
{
	private static final String CURRENT_JOB = "Current";

	private final BackupStats totals = new BackupStats();

	private final ArrayList added = new ArrayList();
	private final ArrayList removed = new ArrayList();
	private final ArrayList updated = new ArrayList();
	private final ArrayList newContainers = new ArrayList();
	private final ArrayList deletedCurrent = new ArrayList();
	private final ArrayList deletedRetention = new ArrayList();
	private final ArrayList errors = new ArrayList();

	public BackupFileCollector()
	{
	}

	private static boolean isCurrent(BackupFile bf)
	{
		return CURRENT_JOB.equals(bf.getInBackupJob());
	}

	/** Adds (sign 1) or takes off (sign -1) one entry's count and sizes in the area it is in. */
	private void count(BackupFile bf, int sign)
	{
		if (bf.isDir())
			return; // containers hold no data and are not counted
		if (isCurrent(bf))
		{
			totals.currentFileCount += sign;
			totals.currentFileSize += sign * bf.getFileSize();
			totals.currentOriginalFileSize += sign * bf.getOriginalFileSize();
		}
		else
		{
			totals.retentionFileCount += sign;
			totals.retentionCompressedSize += sign * bf.getFileSize();
			totals.retentionUncompressedSize += sign * bf.getOriginalFileSize();
		}
	}

	/** An entry was added to the index (in the job its getInBackupJob names). */
	public synchronized void addBackupFile(BackupFile bf)
	{
		added.add(bf);
		count(bf, 1);
	}

	/** An entry was taken off the index (moved away or removed as the last copy). */
	public synchronized void addRemovedBackupFile(BackupFile bf)
	{
		removed.add(bf);
		count(bf, -1);
	}

	/** An entry was taken off the index and its data deleted. */
	public synchronized void addDeletedBackupFile(BackupFile bf)
	{
		if (isCurrent(bf))
			deletedCurrent.add(bf);
		else
			deletedRetention.add(bf);
		count(bf, -1);
	}

	/** An entry's header was rewritten in place (its data and area stay). */
	public synchronized void addUpdatedBackupFile(BackupFile bf)
	{
		updated.add(bf);
	}

	/** Same as addUpdatedBackupFile: the name BackupSetBFS uses. */
	public void addUpdatedFile(BackupFile bf)
	{
		addUpdatedBackupFile(bf);
	}

	/** A container (type T) that did not exist was created for a path. */
	public synchronized void addNewContainer(BackupFile bf)
	{
		newContainers.add(bf);
	}

	/** An error met while the operation went on. */
	public synchronized void addError(Exception e)
	{
		errors.add(e);
	}

	public ArrayList getErrors()
	{
		return errors;
	}

	public ArrayList getAddedFiles()
	{
		return added;
	}

	public ArrayList getRemovedFiles()
	{
		return removed;
	}

	public ArrayList getUpdatedFiles()
	{
		return updated;
	}

	public ArrayList getNewContainers()
	{
		return newContainers;
	}

	/** The deleted entries that were in the "Current" job. */
	public ArrayList getDeletedCurrentFiles()
	{
		return deletedCurrent;
	}

	/** The deleted entries that were in a retention (dated) job. */
	public ArrayList getDeletedRetentionFiles()
	{
		return deletedRetention;
	}

	/** The count and size changes of the collected entries. */
	public BackupStats getTotals()
	{
		return totals;
	}
}
