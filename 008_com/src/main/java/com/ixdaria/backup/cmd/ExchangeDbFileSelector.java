package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.DefaultRestoreFileFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

/**
 * File filter for the database restore that accepts no file by itself and reports the job's
 * pre-restored config files as already handled.
 */
public class ExchangeDbFileSelector extends DefaultRestoreFileFilter
{
	final ExchangeDbRestoreJob job;

	protected ExchangeDbFileSelector(ExchangeDbRestoreJob job, RestoreContext context)
	{
		super(job, context);
		this.job = job;
	}

	@Override
	public boolean accept(RestoreFile aFile)
	{
		// Always false, so no file is selected through this filter directly.
		return false;
	}

	@Override
	public boolean isHandled(RestoreSelection aReceiver)
	{
		if (job.restoredFileIds.contains(aReceiver.getFileId()))
		{
			// the config files of the databases are restored separately by the job
			return true;
		}

		// fall back to check in super
		return super.isHandled(aReceiver);
	}
}
