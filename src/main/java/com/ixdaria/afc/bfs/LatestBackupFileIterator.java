/*
 * Collapses each run of entries sharing a full path, as read from the wrapped cursor, into one
 * chosen entry. Only adjacent entries are compared, so the source must deliver same-path entries
 * one after another. pending holds the first entry of the next run between calls, which is why
 * hasNext also reports it.
 */
package com.ixdaria.afc.bfs;

public class LatestBackupFileIterator extends BackupFileCursor 
{
	private BackupFile pending = null;
	private long mode;
	
	public LatestBackupFileIterator(BackupFileCursor source, long mode)
	{
		super(source, null);
		this.mode = mode;
	}
	
	@Override
	public boolean hasNext()
	{
		if (pending != null)
			return true;
		
		return super.hasNext();
	}
	
	@Override
	public BackupFile nextFile()
	{
		return selectLatest();
	}
	
	/**
	 * Returns null once the source is empty. A run ends either when a different path appears,
	 * which then becomes pending, or when the source runs out, which clears pending.
	 */
	private BackupFile selectLatest()
	{
		if (pending == null)
		{
			pending = super.hasNext() ? super.nextFile() : null;
		}
		
		if (pending == null)
		{
			return null;
		}
		
		long pendingInBackupJob;
		long currInBackupJob;
		
		while (super.hasNext())
		{
			BackupFile file = super.nextFile();
			
			if (file == null)
				break;
			
			// Case 1: not same path --> output the pending
			// Case 2: same path as pending --> keep whichever is selected below
			
			// check path, if paths differ output pending
			if (!samePath(pending, file))
			{
				BackupFile output = pending;
				pending = file;
				return output;
			}
			
			boolean isRegFileMode = false;
			// In mode -3 a regular file is emitted as is, even when the next entry shares its
			// path; only directories are merged, and the higher in-backup-job value is kept.
			if (mode == -3L)
			{
				if (!pending.isDir())
				{
					BackupFile output = pending;
					pending = file;
					return output;
				}
				
				isRegFileMode = true;
			}
			
			// a zero in-backup-job counts as the latest
			pendingInBackupJob = pending.getLongInBackupJob();
			// Mapping zero to Long.MAX_VALUE makes it lose in the default mode, where the smaller
			// value wins, and win in mode -3; for example, pending 0 against next 3 keeps 3 by
			// default.
			if (pendingInBackupJob == 0)
			{
				pendingInBackupJob = Long.MAX_VALUE;
			}
			
			currInBackupJob = file.getLongInBackupJob();
			if (currInBackupJob == 0)
			{
				currInBackupJob = Long.MAX_VALUE;
			}

			if (isRegFileMode)
			{
				if (currInBackupJob > pendingInBackupJob)
				{
					pending = file;
				}
				else if (currInBackupJob == pendingInBackupJob)
				{
					// bak job name timestamp comparison
					if (file.getLongBackupJob() > pending.getLongBackupJob())
					{
						pending = file;
					}
				}
			}
			else
			{
				// The default mode keeps the smaller in-backup-job value, and a tie keeps
				// whichever entry has the larger getLongBackupJob.
				if (currInBackupJob < pendingInBackupJob)
				{
					pending = file;
				}
				else if (currInBackupJob == pendingInBackupJob)
				{
					// bak job name timestamp comparison
					if (file.getLongBackupJob() > pending.getLongBackupJob())
					{
						pending = file;
					}
				}
			}
		}
		
		BackupFile output = pending;
		pending = null;
		return output;
	}
	
	private static boolean samePath(BackupFile current, BackupFile other)
	{
		if (current == null || other == null)
			return false;
		
		return current.getFullPath().equals(other.getFullPath());
	}
	
	@Override
	public Object next()
	{
		return nextFile();
	}
}
