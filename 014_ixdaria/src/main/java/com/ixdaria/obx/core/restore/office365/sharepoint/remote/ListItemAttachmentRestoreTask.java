/*
 * Restores a single list item attachment as a task driven by the ListItemRestoreTask framework.
 * restoreItem gathers three inputs: the original item from the dependency info, the first backup
 * file in the task's file holder, and the dependency element cached for that file's ID. It passes
 * them to SharePointUtils.restoreAttachment along with the list context's site and owner. Any
 * failure, including a missing input, is caught and logged as a FailCreate entry rather than
 * rethrown.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DepcyElement;
import com.ixdaria.vmwarerestore.ItemContext;
import com.ixdaria.vmwarerestore.SharePointUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.FileDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListItemLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.ListItem;

public class ListItemAttachmentRestoreTask extends ListItemRestoreTask
{
	/**
	 * May be null; restoreItem treats a null value as a failure and logs it.
	 */
	private final ListItemDepcyInfo depcyInfo;

	public ListItemAttachmentRestoreTask(TaskCreateInfo taskCreateInfo, ListItemDepcyInfo depcyInfo)
	{
		super(taskCreateInfo);
		this.depcyInfo = depcyInfo;
	}

	@Override
	protected String taskName()
	{
		return "ListItemAttachmentRestoreTask";
	}

	@Override
	public void restoreItem()
	{
		ListItem oriItem = depcyInfo != null ? depcyInfo.getItem() : null;

		try
		{
			if (oriItem == null)
			{
				throw new Exception("oriItem is null");
			}

			// Only the first backup file in the holder is used for the attachment.
			BackupFile bfDep = (BackupFile) fileHolder.getBackupFiles().get(0);

			if (bfDep == null)
			{
				throw new Exception("bfDep is null");
			}

			ItemContext itemContext =
				RestoreTaskUtils.createItemContext(context, depcyInfo.getItemPath(), true, true, taskName());

			FileDepcyInfo fileDepcyInfo = listContext.getSession().cache.getFileDepcyInfo(bfDep.getFileID());

			DepcyElement depInfo = fileDepcyInfo != null ? fileDepcyInfo.getDepcyElement() : null;

			if (depInfo == null)
			{
				throw new Exception("depInfo is null");
			}

			SharePointUtils.restoreAttachment(restoreFile, listContext.getSession(), itemContext, listContext.getSite(),
				listContext.getOwner(), oriItem, bfDep, depInfo, (ListItem) depcyInfo.getItemData(), depcyInfo.isCheckPoint());
		}
		catch (Throwable t)
		{
			// With no original item available, a placeholder non-folder item carrying the task's
			// item name is built, so the failure can still be logged against a named item.
			if (oriItem == null)
			{
				oriItem = createListItem(false, itemName);
			}

			ListItemLog logItem =
				new ListItemLog(listContext.getSession().monitor, oriItem, listContext.getSite());

			logItem.setItem(oriItem, listContext.getSite());

			logItem.log(LogType.FailCreate, t);
		}
	}

	@Override
	protected int basicFileCount()
	{
		// run() reports these counts to the dependency tracker after every attempt. This task
		// accounts for no basic files and exactly one dependency file, the attachment.
		return 0;
	}

	@Override
	protected int depcyFileCount()
	{
		return 1;
	}
}
