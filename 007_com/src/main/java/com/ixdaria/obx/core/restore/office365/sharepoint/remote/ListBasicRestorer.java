/*
 * A ListRestorer whose item, folder-item and settings hooks leave the current state as it is: they
 * return the current web parts or contents unchanged, or do nothing. The work that remains goes
 * through createListRestoreWorker, which supplies a ListItemBasicRestorer, and through
 * logListRestore. After the superclass logging, logListRestore also registers the list in the site
 * registry.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListContentRestoreLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListRestoreLog;
import com.renronor.share.H;
import com.renronor.share.ListSettings;
import com.renronor.share.af;
import com.renronor.share.z;

import java.util.List;

public class ListBasicRestorer extends ListRestorer
{
	public ListBasicRestorer(FileRestoreOption restoreOption, RestoreLocation.Office365SharePointOnline.UserOptions userOptions)
	{
		super(restoreOption, userOptions);
	}

	@Override
	protected String getTaskName()
	{
		return "ListBasicRestorer";
	}

	@Override
	protected List<H> restoreListItems(RestoreSiteContext context, String listName, af oriList, af currList, List<H> oriWebParts, List<H> currWebParts, List<String> oriFieldNames, boolean enableVersioning, ListRestoreLog listRegistry)
	{
		// Returns the current web parts exactly as given, so no list items are restored by this
		// hook.
		return currWebParts;
	}

	@Override
	protected List<z> restoreFolderItems(RestoreSiteContext context, af currList, List<H> oriWebParts, List<z> oriWebPartsContents, List<z> currWebPartsContents, ListContentRestoreLog listRegistry)
	{
		// Returns the current contents exactly as given, leaving folder items untouched.
		return currWebPartsContents;
	}

	@Override
	protected void applyListSettings(RestoreSiteContext context, af currList, ListSettings oriSettings, ListSettings currSettings)
	{
		// list settings are not applied by this restorer
	}

	@Override
	protected FileDependencyBuilder createListRestoreWorker(FileRestoreOption restoreOption, RestoreLocation.Office365SharePointOnline.UserOptions userOptions, FileRestoreSession restoreSession,ReplicateScheduler restoreScheduler,
																													RestoreSiteContext context, af oriList, af currList, final List<H> oriWebParts, final List<H> currWebParts, boolean setPermission)
	{
		// A new ListItemBasicRestorer is built from the same session, scheduler, context, lists,
		// web parts and permission flag.
		return new ListItemBasicRestorer(restoreOption, userOptions, restoreSession, restoreScheduler, context, oriList, currList, oriWebParts, currWebParts, setPermission);
	}

	@Override
	protected void logListRestore(RestoreSiteContext context, String lastListName, af origList, af currList, ListSettings listSettings, List<z> webPartItems,
																List<String> fieldInternalNamesWithDiffs, final List<H> list, boolean enableAttachment, boolean enableVersioning, boolean enableContentTypes, boolean enableFolders)
	{
		super.logListRestore(context, lastListName, origList, currList, listSettings, webPartItems,fieldInternalNamesWithDiffs,list, enableAttachment, enableVersioning, enableContentTypes, enableFolders);

		// Runs after the superclass logging. The registry gets the current list's m() value and
		// the versioning, content-type and folder flags, but not enableAttachment.
		context.siteRegistry.registerList(lastListName, origList, listSettings, webPartItems, fieldInternalNamesWithDiffs, list, currList.m(),
													 enableVersioning, enableContentTypes, enableFolders);
	}

	@Override
	protected void finishListRestore(RestoreSiteContext context, af origList, af currList)
	{
		// nothing to finish for this restorer
	}
}
