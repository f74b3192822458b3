/*
 * Restores an item of a generic list in up to two phases. With no dependency info, it deserializes
 * the item from the metadata file, attaches an optional version, creates it through
 * ListMetaUtil.restoreListItem and may cache it. A forced create or an attached version stops
 * there; otherwise, and whenever dependency info was given, ListMetaUtil.updateListItem runs with
 * either the freshly created entity or the cached current object. Any throwable marks the item
 * FAILED and is logged.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ItemPathUtil;
import com.ixdaria.cbs.ListEntry;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreErrorLog;
import com.renronor.share.ListItem;
import com.renronor.share.aq;

import java.util.List;

public class GenericListItemRestoreTask extends ListItemRestoreTask
{
	private final ListItemDepcyInfo depcyInfo;
	private final boolean forceCreate;
	private final boolean forceUpdate;

	public GenericListItemRestoreTask(RestoreTaskContext restoreContext, ListItemDepcyInfo depcyInfo, boolean forceCreate, boolean forceUpdate)
	{
		super(restoreContext);
		this.depcyInfo  = depcyInfo;
		this.forceCreate = forceCreate;
		this.forceUpdate = forceUpdate;
	}

	@Override
	protected String getName()
	{
		return "GenericListItemRestoreTask";
	}

	@Override
	public void execute()
	{
		// Read before the try so the catch can log the original item. The create phase replaces it
		// with the deserialized item.
		ListItem listItem = depcyInfo != null ? depcyInfo.getOriItem() : null;
		try
		{
			BackupFile bfMeta;
			BackupFile bfVersion;
			List<BackupFile> bfs = pendingFileTracker.getFiles();
			// With one file, that file is the metadata file. With two, the file whose name, minus
			// its file-type prefix, equals LIST_FILE_ITEM_VERSION is the version file, and the
			// other is the metadata file.
			if (bfs.size() == 1)
			{
				bfMeta     = bfs.get(0);
				bfVersion = null;
			}
			else
			{
				BackupFile bf = bfs.get(0);
				if (MetaDataType.LIST_FILE_ITEM_VERSION.name().equals(Constant.FileType.removePrefix(bf.getName())))
				{
					bfMeta     = bfs.get(1);
					bfVersion = bf;
				}
				else
				{
					bfMeta = bf;
					bfVersion = bfs.get(1);
				}
			}

			boolean   listIsNew = RemoteRestoreUtils.isNewListRequired(restoreContext.getCurrList(), utils);
			ListEntry listEntry = null;
			if (depcyInfo == null)
			{
				DeserializeInfo deserializeInfo = utils.getDeserializeInfo(session, bfMeta, ListItem.class, IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY);
				if (deserializeInfo == null)
				{
					throw new Exception("deserializeInfo is null");
				}
				listItem = (ListItem) deserializeInfo.getEntity();
				if (listItem == null)
				{
					throw new Exception("oriItem is null");
				}

				if (bfVersion != null)
				{
					aq itemVersion = (aq) utils.getDeserializeInfo(session, bfVersion, aq.class, IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY).getEntity();
					if (itemVersion == null)
					{
						throw new Exception("itemVersion is null");
					}
					listItem.a(itemVersion);
				}

				BackupFile restoreBf = utils.getBackupFile(FileUtil.getParent(FileUtil.getParent(bfMeta.getFullPath())));
				RestoreOptions options = RemoteRestoreUtils.createRestoreState(location, this.options, MetaDataType.LIST_FILE_ITEM, restoreBf, getName());

				listEntry = ListMetaUtil.restoreListItem(restoreContext.getSiteContext(), options, restoreContext.getOriList(), restoreContext.getCurrList(), restoreContext.getOriWebParts(), restoreContext.getCurrWebParts(), listItem, listIsNew, forceUpdate);
				// A null entry means nothing was created, so the task ends as SKIPPED and neither
				// caches nor marks the file restored.
				if (listEntry == null)
				{
					markAbnormal(AbnormalListItem.Status.SKIPPED);
					return;
				}

				// The item is cached only when forceCreate is set, a version file was attached, or
				// y() is non-empty.
				if (forceCreate || bfVersion != null || !listItem.y().isEmpty())
				{
					restoreContext.getSiteContext().listItemCache.addListItem(ItemPathUtil.toItemPath(bfMeta.getFullPath()), options.getRestorePath(), listItem, null, listEntry.item, listEntry.name, listEntry.selected, listIsNew);
				}
				utils.markRestored(bfMeta);

				// These cases end after the create phase. Otherwise the same call goes on to the
				// update phase, using listEntry.
				if (forceCreate || bfVersion != null)
				{
					return;
				}
			}

			RestoreOptions options = RemoteRestoreUtils.createRestoreStateFor(location, this.options, MetaDataType.LIST_FILE_ITEM, true, true, getName());

			ListItem entity;
			boolean newCreateFlag;
			// After a create in this call, listEntry supplies the entity and its selected flag. On
			// the dependency path, the cached current object and isNewCreate() are used instead.
			if (listEntry != null)
			{
				entity = listEntry.item;
				newCreateFlag = listEntry.selected;
			}
			else
			{
				if (depcyInfo == null)
				{
					throw new Exception("oriItem is null");
				}
				entity = (ListItem) depcyInfo.getCurrObj();
				newCreateFlag = depcyInfo.isNewCreate();
			}

			// The last argument tells updateListItem whether this task was given dependency info.
			ListMetaUtil.updateListItem(restoreContext.getSiteContext(), options, restoreContext.getOriList(), restoreContext.getCurrList(), restoreContext.getOriWebParts(), restoreContext.getCurrWebParts(), listItem, entity, newCreateFlag,listIsNew, depcyInfo != null);
		}
		catch (Throwable t)
		{
			markAbnormal(AbnormalListItem.Status.FAILED);

			if (listItem == null)
			{
				listItem = createListItem(false, itemPath);
			}
			RestoreErrorLog errorLog = new RestoreErrorLog(restoreContext.getSiteContext().restoreUtils, listItem, restoreContext.getOriList());
			errorLog.setItem(listItem, restoreContext.getOriList());
			errorLog.log(LogType.FailCreate, t);
		}
	}

	@Override
	protected int getBasicFileCount()
	{
		// One basic file, the metadata file, only when the task creates the item itself.
		return depcyInfo == null ? 1 : 0;
	}

	@Override
	protected int getDepcyFileCount()
	{
		// For example, forceCreate with no depcyInfo gives 0. Every other combination gives 1.
		return (forceCreate && depcyInfo == null ? 0 : 1);
	}
}
