/*
 * Variant of AbstractListItemTask whose addListItem step records the item in the session cache
 * instead of writing it anywhere directly. Both overloads key the cache entry by the normalized
 * full path of the backup file and the item context's item key. They store the original item, its
 * dependency elements, the output string, and the checkpoint and abnormal-safe flags. The two
 * overloads differ only in the fifth value stored: a sort value in one, a target folder item in
 * the other.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DepcyElement;
import com.ixdaria.vmwarerestore.ItemContext;
import com.ixdaria.vmwarerestore.SharePointPathUtils;
import com.ixdaria.vmwarerestore.SharePointSession;
import com.ixdaria.obx.core.restore.file.RestoreFile;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.renronor.share.H;
import com.renronor.share.ListItem;
import com.renronor.share.af;
import com.renronor.share.bl;

import java.util.List;

public class ListItemBasicRestoreTask extends AbstractListItemTask
{
	public ListItemBasicRestoreTask(IRestoreUtils utils, BackupFile bf, RestoreFile restoreFile, 
		SharePointSession session, ItemContext itemContext, af oriSite, af targetSite, List<H> depcies, List<H> itemFileDepcies, 
		ListItem oriItem, List<DepcyElement> depInfos, boolean ifAbnormalSafe)
	{
		super(utils, bf, restoreFile, session, itemContext, oriSite, targetSite, depcies, 
			itemFileDepcies, oriItem, depInfos, ifAbnormalSafe);
	}

	@Override
	protected boolean addListItem(RestoreFile restoreFile,
		SharePointSession session, ItemContext itemContext, af oriSite, af targetSite,
		List<H> depcies, List<H> itemFileDepcies,
		ListItem oriItem, List<DepcyElement> depInfos, bl oriSortNb,
		String output, boolean checkPoint, boolean ifAbnormalSafe)
	{
		// Always returns true; a failure can surface only as an exception from the cache call.
		session.cache.addListItem(SharePointPathUtils.normalizePath(backupFile.getFullPath()), itemContext.getItemKey(), 
			oriItem, depInfos, oriSortNb, output, checkPoint, ifAbnormalSafe);
		return true;
	}

	@Override
	protected boolean addListItem(RestoreFile restoreFile, SharePointSession session,
		ItemContext itemContext, af oriSite, af targetSite, List<H> depcies,
		List<H> itemFileDepcies, ListItem oriItem, List<DepcyElement> depInfos, ListItem targetFolder,
		String output, boolean checkPoint, boolean ifAbnormalSafe)
	{
		// Same as the overload above, except that the target folder item is stored in place of the
		// sort value.
		session.cache.addListItem(SharePointPathUtils.normalizePath(backupFile.getFullPath()), itemContext.getItemKey(), 
			oriItem, depInfos, targetFolder, output, checkPoint, ifAbnormalSafe);		
		return true;
	}
}
