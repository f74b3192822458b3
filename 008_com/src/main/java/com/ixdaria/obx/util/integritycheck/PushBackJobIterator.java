/*
 * Wraps a row iterator of backup job entries so that one job can be handed back with pushBack and
 * returned again before the delegate advances. The helper argument to the constructor is not
 * stored.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.db.tmp.RowIterator;

public class PushBackJobIterator implements RowIterator
{
	private RowIterator<BackupJobInfoIterator.BackupJobInfo> delegate = null;
	private BackupJobInfoIterator.BackupJobInfo pendingJob = null;

	public PushBackJobIterator(IndexFolderHandler helper, RowIterator iterator)
	{
		delegate = iterator;
	}

	@Override
	public boolean hasNext()
	{
		// A pushed-back job counts as a remaining element even when the delegate is exhausted.
		if (pendingJob != null)
			return true;

		return delegate.hasNext();
	}

	public BackupJobInfoIterator.BackupJobInfo nextBackupJob()
	{
		if (pendingJob != null)
		{
			BackupJobInfoIterator.BackupJobInfo job = pendingJob;
			pendingJob = null;

			return job;
		}

		return delegate.next();
	}

	@Override
	public void remove()
	{
	}

	@Override
	public void close()
	{
		delegate.close();
	}

	/**
	 * There is a single slot: a second pushBack before the next read replaces the first job.
	 */
	public void pushBack(BackupJobInfoIterator.BackupJobInfo job)
	{
		pendingJob = job;
	}

	@Override
	public Object next()
	{
		return nextBackupJob();
	}
}
