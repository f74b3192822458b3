/*
 * Builds the restore-time cache for one list. It loads the list settings file, collects the
 * original list's web parts, builds the list cache, then walks the list's backed-up items with a
 * ListItemShareInfoBuilder. The nested finally blocks make generator.finish() run whenever the
 * walk was started. context.finishListCache runs in every case, even when a step throws or the
 * thread is interrupted.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.cbs.ListCacheUtil;
import com.ixdaria.cbs.ListItemWalker;
import com.ixdaria.cbs.RestoreItemInfo;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.cbs.WebPartUtil;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.renronor.share.af;
import com.renronor.share.bp;

public class ListCacheBuilder extends RemoteRestoreBase
{
	public ListCacheBuilder(FileRestoreOption restoreOption, RestoreLocation.Office365SharePointOnline.UserOptions userOptions)
	{
		super(restoreOption, userOptions);
	}

	@Override
	protected String getTaskName()
	{
		return "ListCacheBuilder";
	}

	public void buildCache(FileRestoreSession session, RestoreSiteContext context, RestoreItemInfo restoreItemInfo, af currList, af oriList)
	throws BackupSetIndexException, bp, InterruptedException
	{
		try
		{
			var currSettingsBf = ListCacheUtil.getListSettingsFile(session, context.restoreUtils, restoreItemInfo);
			var oriWebParts = WebPartUtil.getWebParts(context, oriList.m());
			ListCacheUtil.buildListCache(context, currList, currSettingsBf, oriWebParts, true, false);

			ListItemShareInfoBuilder generator = new ListItemShareInfoBuilder(restoreFile, userOptions, context, currList, oriList);
			try
			{
				ListItemWalker.walk(context.restoreUtils, session, restoreItemInfo.getPath(), generator);
			}
			finally
			{
				// Runs even when the walk throws or is interrupted, so the generator always gets
				// its finish call.
				generator.finish();
			}
		}
		finally
		{
			// Runs even if building the settings or the cache fails, so the context is told the
			// list cache is finished on every exit path.
			context.finishListCache(currList.m(), oriList.m());
		}
	}
}
