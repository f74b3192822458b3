/*
 * Wraps a job-info row iterator so that one row can be handed back to it. pushBack stores a row
 * that the next hasNext and nextInfo report before reading more from the delegate. Only one row is
 * held, so a second pushBack before nextInfo replaces the first.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.db.tmp.RowIterator;

public class PushBackJobInfoIterator implements RowIterator
{
	private RowIterator<BackupJobInfoIterator.BackupJobInfo> delegate = null;
	private BackupJobInfoIterator.BackupJobInfo savedNext = null;

	public PushBackJobInfoIterator(JobFolderHandler handler, RowIterator itr)
	{
		this.delegate = itr;
	}

	@Override
	public boolean hasNext()
	{
		if (savedNext != null)
		{
			return true;
		}

		return delegate.hasNext();
	}

	public BackupJobInfoIterator.BackupJobInfo nextInfo()
	{
		if (savedNext != null)
		{
			BackupJobInfoIterator.BackupJobInfo ret = savedNext;
			savedNext = null;
			return ret;
		}

		return delegate.next();
	}

	@Override
	public void remove()
	{
	}

	@Override
	public void refresh()
	{
		delegate.refresh();
	}

	public void pushBack(BackupJobInfoIterator.BackupJobInfo bji)
	{
		savedNext = bji;
	}

	@Override
	public Object next()
	{
		return this.nextInfo();
	}
}
