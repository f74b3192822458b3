/*
 * Base class for list item restore tasks run on a thread executor. The final run() skips the item
 * if the session cache marks its name as abnormal; otherwise it calls the subclass's restoreItem.
 * In every case it then reports the subclass's basic and dependency file counts to the dependency
 * tracker and unblocks the task's pending files. Subclasses supply the name, the restore step and
 * the two counts, and they can record an item as abnormal or build a placeholder item for logging.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.ThreadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFile;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem;
import com.renronor.share.FileSystemObjectType;
import com.renronor.share.ListItem;

import java.sql.SQLException;

public abstract class ListItemRestoreTask implements Constant, ThreadTask
{
	protected final RestoreContext context;

	protected final IRestoreUtils utils;

	protected final RestoreFile restoreFile;

	protected final DependencyTracker dependencyContext;

	protected final ListRestoreContext listContext;

	protected final TaskFiles fileHolder;

	protected final String itemName;

	protected ListItemRestoreTask(TaskCreateInfo taskCreateInfo)
	{
		this.context = taskCreateInfo.context;
		this.utils = taskCreateInfo.utils;
		this.restoreFile = taskCreateInfo.restoreFile;
		this.dependencyContext = taskCreateInfo.dependencyTracker;
		this.listContext = taskCreateInfo.listContext;
		this.fileHolder = taskCreateInfo.files;
		this.itemName = taskCreateInfo.itemName;
	}

	protected abstract String taskName();

	@Override
	public final void run()
	{
		try
		{
			// If the abnormal check throws SQLException, the flag stays false, so the item is
			// restored anyway after a warning.
			boolean ifAbnormalItem = false;

			try
			{
				ifAbnormalItem = listContext.session.cache.isAbnormalListItem(itemName);

			}
			catch (SQLException se)
			{
				utils.logWarning("[" + taskName() + ".run]" +
					" Fail to check if list item is failed '" + itemName + "'. Reason=" + se, se);
			}

			if (!ifAbnormalItem)
			{
				restoreItem();
			}
		}
		finally
		{
			// Each bookkeeping step has its own try, so a failure in one still lets the others
			// run. All three also run for items skipped as abnormal and after restoreItem throws.
			try
			{
				dependencyContext.updateRemainingBasicFileCount(listContext.session.getRestoreId(), basicFileCount());
			}
			catch (Throwable t)
			{
				utils.logError("[" + taskName() + ".run]" +
					" Fail to update remaining basic file count. Reason=" + t, t);
			}

			try
			{
				dependencyContext.updateRemainingDepcyFileCount(listContext.session.getRestoreId(), depcyFileCount());
			}
			catch (Throwable t)
			{
				utils.logError("[" + taskName() + ".run]" +
					" Fail to update remaining depcy file count. Reason=" + t, t);
			}

			try
			{
				// Only CloudException is caught here; any other exception from unblocking
				// propagates out of run().
				dependencyContext.unblockPendingFiles(fileHolder.getPendingFiles());
			}
			catch (CloudException ce)
			{
				utils.logError("[" + taskName() + ".run] Fail to unblock pending files. Reason=" + ce, ce);
			}
		}
	}

	@Override
	public void abort()
	{}

	protected abstract void restoreItem();

	protected abstract int basicFileCount();

	protected abstract int depcyFileCount();

	/**
	 * A cache failure is logged at error level and not rethrown to the caller.
	 */
	protected void logAbnormalItem(AbnormalListItem.Status status)
	{
		try
		{
			listContext.session.cache.addAbnormalListItem(new AbnormalListItem(itemName, status));
		}
		catch (SQLException e1)
		{
			utils.logError("[" + taskName() + ".run] Fail to add abnormal (" + status + ") list item: "
				+ itemName + ". Reason=" + e1, e1);
		}
	}

	/**
	 * Builds a new ListItem from a FileSystemObjectType chosen by ifFolder and from the given
	 * name. ListItemAttachmentRestoreTask calls it with ifFolder false to obtain an item for
	 * failure logging.
	 */
	protected ListItem createListItem(boolean ifFolder, String name)
	{
		ListItem item = new ListItem();
		item.a(FileSystemObjectType.b(ifFolder ? FileSystemObjectType.Defines.FOLDER
			: FileSystemObjectType.Defines.FILE));
		item.c(name);
		return item;
	}
}
