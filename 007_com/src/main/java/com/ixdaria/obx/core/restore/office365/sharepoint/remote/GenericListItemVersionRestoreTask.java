/*
 * Restores one named version of a generic list item whose current object is already cached in the
 * dependency info. The version label is the version file's name with both the file-type and the
 * metadata-type prefixes removed. If the item lacks that version, the version file is deserialized
 * and attached first. ListMetaUtil.restoreListItemVersion then applies it to the cached current
 * object, and h() is called on the item with the same label; failures are marked FAILED and
 * logged.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreErrorLog;
import com.renronor.share.ListItem;
import com.renronor.share.aq;

public class GenericListItemVersionRestoreTask extends ListItemRestoreTask
{
	private final BackupFile          versionFile;
	private final ListItemDepcyInfo depcyInfo;

	public GenericListItemVersionRestoreTask(RestoreTaskContext restoreContext, ListItemDepcyInfo depcyInfo)
	{
		super(restoreContext);
		// Only the first pending file is used, and it is taken at construction time.
		this.versionFile = pendingFileTracker.getFiles().get(0);
		this.depcyInfo = depcyInfo;
	}

	@Override
	protected String getName()
	{
		return "GenericListItemVersionRestoreTask";
	}

	@Override
	public void execute()
	{
		// Read before the try, so depcyInfo must be non-null when execute() runs.
		ListItem listItem = depcyInfo.getOriItem();
		try
		{
			RestoreOptions    options    = RemoteRestoreUtils.createRestoreStateFor(location, this.options, MetaDataType.LIST_FILE_ITEM, true, true, getName());
			ListItem entity     = (ListItem) this.depcyInfo.getCurrObj();
			boolean           listIsNew  = this.depcyInfo.isNewCreate();

			String versionLabel = MetaDataType.removePrefix(Constant.FileType.removePrefix(versionFile.getName()));
			// Deserializes and attaches the version only when g(versionLabel) returns null for
			// this item.
			if (listItem.g(versionLabel) == null)
			{
				aq itemVersion = (aq) utils.getDeserializeInfo(session, versionFile, aq.class, IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY).getEntity();
				if (itemVersion == null)
				{
					throw new Exception("itemVersion is null");
				}
				listItem.a(itemVersion);
			}

			ListMetaUtil.restoreListItemVersion(restoreContext.getSiteContext(), options, restoreContext.getOriList(), restoreContext.getCurrList(), restoreContext.getOriWebParts(), restoreContext.getCurrWebParts(), listItem, entity, listIsNew, versionLabel);
			// Called only after restoreListItemVersion has returned without throwing.
			listItem.h(versionLabel);
		}
		catch (Throwable t)
		{
			markAbnormal(AbnormalListItem.Status.FAILED);

			if (listItem == null)
			{
				// The placeholder path is the directory two levels above the version file.
				listItem = createListItem(false, FileUtil.getParent(FileUtil.getParent(versionFile.getFullPath())));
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
		return 1;
	}
}
