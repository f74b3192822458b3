/*
 * Applies cached folder properties to an item in a document library as a dependency step. After
 * the precondition checks, it passes the original item, the cached current object, the
 * restore-relative URL and the new-create flag to ListMetaUtil.updateDocumentFolder. The task owns
 * no basic files and one dependency file. Any throwable is caught and logged as FailCreate, with a
 * placeholder item built from itemPath when no original item is at hand.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreErrorLog;
import com.renronor.share.ListItem;
import com.renronor.share.bl;

public class DocumentFolderUpdateTask extends ListItemRestoreTask
{
	private final ListItemDepcyInfo depcyInfo;

	public DocumentFolderUpdateTask(RestoreTaskContext restoreContext, ListItemDepcyInfo depcyInfo)
	{
		super(restoreContext);
		this.depcyInfo  = depcyInfo;
	}

	@Override
	protected String getName()
	{
		return "DocumentFolderItemUpdateRestoreTask";
	}

	@Override
	public void execute()
	{
		try
		{
			if (!restoreContext.getCurrList().A())
			{
				throw new Exception("currList is not document library");
			}

			if (depcyInfo == null)
			{
				throw new Exception("depcyInfo is null");
			}

			// The item must pass g(), otherwise the task stops here and logs an error.
			if (!depcyInfo.getOriItem().g())
			{
				throw new Exception("oriItem is not folder");
			}

			RestoreOptions    options    = RemoteRestoreUtils.createRestoreStateFor(location, this.options, depcyInfo.getType(), true, true, getName());
			bl xmlEntity = depcyInfo.getCurrObj();
			// xmlEntity is already typed bl, so only a null current object is rejected here.
			if (!(xmlEntity instanceof bl))
			{
				throw new Exception("Serializable xml entity is expected");
			}

			ListMetaUtil.updateDocumentFolder(restoreContext.getSiteContext(), options, restoreContext.getOriList(), restoreContext.getCurrList(), restoreContext.getOriWebParts(), restoreContext.getCurrWebParts(), depcyInfo.getOriItem(), depcyInfo.getRestoreRelativeUrl(),depcyInfo.isNewCreate(),
										 (bl) xmlEntity);
		}
		catch (Throwable t)
		{
			ListItem listItem = depcyInfo != null ? depcyInfo.getOriItem() : null;
			if (listItem == null)
			{
				// Built only so the error log has an item to name when depcyInfo or its item is
				// null.
				listItem = createListItem(true, itemPath);
			}
			RestoreErrorLog errorLog = new RestoreErrorLog(restoreContext.getSiteContext().restoreUtils, listItem, restoreContext.getOriList());
			errorLog.setItem(listItem, restoreContext.getOriList());
			errorLog.log(LogType.FailCreate, t);
		}
	}

	@Override
	protected int getBasicFileCount()
	{
		return 0;
	}

	@Override
	protected int getDepcyFileCount()
	{
		// Exactly one dependency file, since getBasicFileCount() reports none.
		return 1;
	}
}
