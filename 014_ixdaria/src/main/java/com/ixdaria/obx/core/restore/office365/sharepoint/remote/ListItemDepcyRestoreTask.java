/*
 * Thread task that restores one list item previously recorded as having dependencies.
 * ListItemDepcyRunner creates one task per cached ListItemDepcyInfo and either hands it to an
 * executor or calls run directly. run delegates to restoreItemDepcy, which builds an item context
 * and calls AbstractListItemTask.restoreListItem with the stored item data. Any Throwable is
 * caught and logged as a FailCreate entry against the original item and site, so one failed item
 * does not stop the runner.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.ThreadTask;
import com.ixdaria.vmwarerestore.ItemContext;
import com.ixdaria.vmwarerestore.SharePointSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFile;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListItemLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.H;
import com.renronor.share.ListItem;
import com.renronor.share.af;
import com.renronor.share.bl;

import java.util.List;

public class ListItemDepcyRestoreTask implements Constant, ThreadTask
{
	private RestoreContext context;

	private RestoreFile restoreFile;

	private SharePointSession session;

	private af oriSite;

	private af targetSite;

	private List<H> depcies;

	private List<H> itemFileDepcies;

	/**
	 * Supplies everything about the single item: its path, stored data, dependency elements,
	 * output, and checkpoint and abnormal-safe flags.
	 */
	private ListItemDepcyInfo depcyInfo;

	public ListItemDepcyRestoreTask(RestoreContext context, RestoreFile restoreFile, SharePointSession session, af oriSite,
		af targetSite, List<H> depcies, List<H> itemFileDepcies,
		ListItemDepcyInfo depcyInfo)
	{
		this.context = context;
		this.restoreFile = restoreFile;
		this.session = session;
		this.oriSite = oriSite;
		this.targetSite = targetSite;
		this.depcies = depcies;
		this.itemFileDepcies = itemFileDepcies;
		this.depcyInfo = depcyInfo;
	}

	protected String taskName()
	{
		return "ListItemDepcyRestoreTask";
	}

	@Override
	public void run()
	{
		try
		{
			restoreItemDepcy();
		}
		catch (Throwable t)
		{
			// The log entry names the original site, not the target site.
			ListItem oriItem = depcyInfo.getItem();

			ListItemLog logBasicItem =
				new ListItemLog(session.monitor, oriItem, oriSite);

			logBasicItem.setItem(oriItem, oriSite);

			logBasicItem.log(LogType.FailCreate, t);
		}
	}

	private void restoreItemDepcy() throws Exception
	{
		ItemContext itemContext =
			RestoreTaskUtils.createItemContext(context, depcyInfo.getItemPath(), true, true, taskName());

		// The branch decides which shape the stored data must have: one path passes it on as bl,
		// the other requires a ListItem. A mismatch throws, and run logs the exception.
		if (targetSite.A())
		{
			bl oriAttr = depcyInfo.getItemData();

			if (oriAttr instanceof bl)
			{
				// Both branches pass true as the last argument; every other value comes from the
				// cached dependency info or this task's fields.
				AbstractListItemTask.restoreListItem(restoreFile, session, itemContext, oriSite, targetSite, depcies, itemFileDepcies,
					depcyInfo.getItem(), depcyInfo.getDepcyElements(), (bl) oriAttr, depcyInfo.getOutput(), depcyInfo.isCheckPoint(),
					depcyInfo.isAbnormalSafe(), true);
			}
			else
			{
				throw new Exception("Serializable xml entity is expected");
			}
		}
		else
		{
			bl oriAttr = depcyInfo.getItemData();

			if (oriAttr instanceof ListItem)
			{
				AbstractListItemTask.restoreListItem(restoreFile, session, itemContext, oriSite, targetSite, depcies, itemFileDepcies,
					depcyInfo.getItem(), depcyInfo.getDepcyElements(), (ListItem) oriAttr, depcyInfo.getOutput(), depcyInfo.isCheckPoint(),
					depcyInfo.isAbnormalSafe(), true);
			}
			else
			{
				throw new Exception("ListItem object is expected");
			}
		}
	}

	/**
	 * Empty, so calling abort has no effect on a task that is already running.
	 */
	@Override
	public void abort()
	{}
}
