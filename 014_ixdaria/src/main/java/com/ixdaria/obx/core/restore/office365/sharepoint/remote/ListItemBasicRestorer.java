/*
 * Plugs ListItemBasicRestoreTask into ListItemTaskRestorer. The base class drives the restore and
 * calls createTask for each item, and this subclass supplies a task type whose addListItem only
 * caches the item. All constructor arguments pass straight to the base class.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DepcyElement;
import com.ixdaria.afc.util.TaskExecutor;
import com.ixdaria.vmwarerestore.ItemContext;
import com.ixdaria.vmwarerestore.SharePointSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFile;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.renronor.share.H;
import com.renronor.share.ListItem;
import com.renronor.share.af;

import java.util.List;

public class ListItemBasicRestorer extends ListItemTaskRestorer
{
	public ListItemBasicRestorer(RestoreContext context, RestoreFile restoreFile,
		TaskExecutor taskExecutor, SharePointSession session, af oriSite,
		af targetSite, List<H> oriDepcies, List<H> itemFileDepcies, boolean ifAbnormalSafe)
	{
		super(context, restoreFile, taskExecutor, session, oriSite,
			targetSite, oriDepcies, itemFileDepcies, ifAbnormalSafe);
	}

	@Override
	protected String getRestorerName()
	{
		return "ListItemBasicRestorer";
	}

	@Override
	protected AbstractListItemTask
		createTask(IRestoreUtils utils, BackupFile bf, RestoreFile restoreFile, SharePointSession session, ItemContext itemContext,
		af oriSite, af targetSite, List<H> depcies, List<H> itemFileDepcies,
		ListItem oriItem, List<DepcyElement> depInfos, boolean ifAbnormalSafe)
	{
		// Every argument is forwarded unchanged; ifAbnormalSafe ends up in the cache entry that
		// the task writes.
		return new ListItemBasicRestoreTask(utils, bf, restoreFile, session, itemContext,
			oriSite, targetSite, depcies, itemFileDepcies, oriItem, depInfos, ifAbnormalSafe);
	}
}
