/*
 * Drives the restore of every cached list item dependency. runAll walks the session cache's
 * iterator and builds a ListItemDepcyRestoreTask for each entry. Depending on a check on the
 * entry's item, it submits the task to a two-thread executor or runs it inline on the calling
 * thread. The iterator is closed once the loop ends, and the method then waits for submitted tasks
 * before returning.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.db.tmp.TmpIterator;
import com.ixdaria.afc.util.TaskExecutor;
import com.ixdaria.vmwarerestore.SharePointSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFile;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.renronor.share.H;
import com.renronor.share.af;

import java.util.List;

public class ListItemDepcyRunner
{
	/**
	 * Created together with each runner, so every runner has its own executor.
	 */
	private final TaskExecutor executor =
		new TaskExecutor(2);

	private RestoreContext context;

	private RestoreFile restoreFile;

	private SharePointSession session;

	private af oriSite;

	private af targetSite;

	private List<H> depcies;

	private List<H> itemFileDepcies;

	public ListItemDepcyRunner(RestoreContext context, RestoreFile restoreFile, SharePointSession session, af oriSite,
		af targetSite, List<H> depcies, List<H> itemFileDepcies)
	{
		this.context = context;
		this.restoreFile = restoreFile;
		this.session = session;
		this.oriSite = oriSite;
		this.targetSite = targetSite;
		this.depcies = depcies;
		this.itemFileDepcies = itemFileDepcies;
	}

	public void runAll()
	{
		TmpIterator depcyIter = session.cache.getListItemDepcyIterator();

		// A null iterator ends the call before any task is created or awaited.
		if (depcyIter == null)
		{
			return;
		}

		try
		{
			// Cancellation is checked before each entry, so no new task starts once the monitor
			// reports it.
			while (depcyIter.hasNext() && !session.monitor.isCancelled())
			{
				ListItemDepcyInfo info = (ListItemDepcyInfo) depcyIter.next();

				ListItemDepcyRestoreTask task =
					new ListItemDepcyRestoreTask(context, restoreFile, session, oriSite, targetSite,
						depcies, itemFileDepcies, info);

				if (executor != null && info.getItem().h())
				{
					executor.execute(task, "RestoreItemDepcyTask - " + info.getItem().o());
				}
				else
				{
					task.run();
				}
			}
		}
		finally
		{
			// Closes the iterator even when next() or a task run inline throws.
			depcyIter.close();
		}

		// Placed after the finally block, so it is not reached if the loop throws.
		RestoreTaskUtils.waitForCompletion(executor, session.monitor);
	}
}
