/*
 * Restores or updates a generic (non-document) list item. The path depends on whether a cached
 * dependency record was supplied. Without one, restoreItem deserializes the item from its metadata
 * file, attaches a version when one is present and restores it with restoreGenericItem. It may
 * then cache the mapping and either return or fall through to an update. With a cached record, the
 * restore step is skipped and the method goes straight to updateGenericItem using the cached new
 * item and populate flag. A null restore result is recorded as SKIPPED, and any throwable is
 * recorded as FAILED and logged.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.vmwarerestore.GenericItemResult;
import com.ixdaria.vmwarerestore.ListItemKeys;
import com.ixdaria.vmwarerestore.ListItemRestoreUtils;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem.Status;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListItemLogger;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.ListItem;
import com.renronor.share.aq;

import java.util.List;

/**
 * the generic list item restore task
 * 
 *
 */
public class GenericListItemRestoreTask extends ListItemRestoreTask
{
	/**
	 * When null, the item is restored from backup files first; when set, only the update step
	 * runs.
	 */
	private final ListItemDepcyInfo depcyInfo;
	/**
	 * Forces a cache entry after the first restore and ends the task there instead of falling
	 * through to the update.
	 */
	private final boolean forceSave;
	/**
	 * Passed through unchanged to restoreGenericItem.
	 */
	private final boolean updateMeta;
	
	/**
	 * the constructor of {@link GenericListItemRestoreTask}
	 * 
	 * @param context {@link ListRestoreContext} the list restore context configuration
	 * @param depcyInfo {@link ListItemDepcyInfo} the cached dependency information for the list item that had been previosly restored
	 * @param forceSave the flag to indicate whether to save the new dependency mapping even if there is no version file and the item's list is empty
	 * @param updateMeta the flag passed on to the generic list item restore
	 */
	public GenericListItemRestoreTask(ListRestoreContext context, ListItemDepcyInfo depcyInfo, boolean forceSave, boolean updateMeta)
	{
		super(context);
		this.depcyInfo = depcyInfo; 
		this.forceSave = forceSave; 
		this.updateMeta = updateMeta;
	}	
	@Override
	protected String taskName()
	{
		return "GenericListItemRestoreTask";
	}
	@Override
    public void restoreItem()
    {
		// Read before the try block so that the catch block can log the cached original item if
		// one exists.
		ListItem oriItem = depcyInfo != null ? depcyInfo.getOriItem() : null;
		try
        {
			// unwrap files
			List<BackupFile> fileHolder = this.fileHolder.getFiles();
			BackupFile bfMeta = null;
			BackupFile bfFileVersion = null;

			// With more than one file, only the first two are considered. The entry at position 0
			// is taken as the version when its prefix-stripped name equals LIST_FILE_ITEM_VERSION;
			// otherwise position 1 is the version.
			if (fileHolder.size() == 1)
			{
				bfMeta = fileHolder.get(0);
			}
			else
			{
				BackupFile tmp1 = fileHolder.get(0);
				if (Constant.MetaDataType.LIST_FILE_ITEM_VERSION.name().equals(Constant.FileType.removePrefix(tmp1.getName())))
				{
					bfMeta = fileHolder.get(1);
					bfFileVersion = tmp1;
				}
				else
				{
					bfMeta = tmp1;
					bfFileVersion = fileHolder.get(1);
				}
			}

			// restore and update list item
			boolean versioning = RestoreHelper.isVersioningEnabled(this.listContext.getCurrentList(), utils);
			GenericItemResult result = null;
			if (depcyInfo == null)
			{
				// deserialize info regarding ListItem
				DeserializeInfo deserializeInfo = utils.getDeserializeInfo(this.restoreFile, bfMeta, ListItem.class,
						IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY);
				if (deserializeInfo == null) { throw new Exception("deserializeInfo is null"); }
				oriItem = (ListItem) deserializeInfo.getEntity();
				if (oriItem == null) { throw new Exception("oriItem is null"); }
				if (bfFileVersion != null)
				{
					// attach the item version
					aq itemVer = (aq) this.utils.getDeserializeInfo(this.restoreFile, bfFileVersion, aq.class,
							IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY).getEntity();
					if (itemVer == null) { throw new Exception("itemVersion is null"); }
					// The version is attached before restoreGenericItem so that the restore sees
					// it on the original item.
					oriItem.a(itemVer);
				}
				
				// get folder
				String directParentFolder = FileUtil.getParent(FileUtil.getParent(bfMeta.getFullPath()));
				
				// The folder is two path levels above the metadata file, as in the document
				// restore task.
				BackupFile parentFolder = utils.getBackupFile(directParentFolder);
				
				// restore state for ListItem
				RestoreState state = RestoreHelper.resolveRestoreState(this.context,
						Constant.MetaDataType.LIST_FILE_ITEM, parentFolder, this.taskName());
				result = ListItemRestoreUtils.restoreGenericItem(this.listContext.getBackupContext(), state, this.listContext.getTarget(),
						this.listContext.getCurrentList(), this.listContext.getListInfo(), this.listContext.getListOptions(), oriItem, versioning, this.updateMeta);		
				// Returning here skips the cache write, the release and the update step.
				if (result == null)
				{
					this.logAbnormalItem(Status.SKIPPED);
					return;
				}
				
				// cache the dependency mapping
				if (this.forceSave || bfFileVersion != null || !oriItem.y().isEmpty())
				{
					// The key is derived from the metadata file's path through ListItemKeys, not
					// from the task's item name.
					String listItemKey = ListItemKeys.fromPath(bfMeta.getFullPath());
					this.listContext.getBackupContext().depcyCache.putListItem(listItemKey, state.getDestination(), oriItem, null, result.newItem, result.newItemId, result.populate, versioning);
				}
				
				this.utils.release(bfMeta);
				// Only the case with neither forceSave nor a version file continues on to
				// updateGenericItem, using the result just produced.
				if (this.forceSave || bfFileVersion != null)
				{
					return;
				}
			}
			
			// A separate restore state is created for the update step.
			RestoreState state = RestoreHelper.createRestoreState(this.context, Constant.MetaDataType.LIST_FILE_ITEM, true, true, this.taskName());
			
			ListItem updatedListItem;
			boolean populate;
			// result is non-null only when the first-restore branch ran in this call; otherwise
			// the cached record supplies the values.
			if (result != null)
			{
				updatedListItem = result.newItem;
				populate = result.populate;
			}
			else
			{
				if (this.depcyInfo == null) { throw new Exception("oriItem is null"); }
				updatedListItem = (ListItem) this.depcyInfo.getNewItem();
				populate = this.depcyInfo.isPopulate();
			}
			
			// The last argument is true only when the task started from a cached record.
			ListItemRestoreUtils.updateGenericItem(this.listContext.getBackupContext(), state, this.listContext.getTarget(),
					this.listContext.getCurrentList(), this.listContext.getListInfo(), this.listContext.getListOptions(), 
					oriItem, updatedListItem, populate, versioning, (this.depcyInfo != null));			
        }
        catch (Throwable t)
        {
        	this.logAbnormalItem(Status.FAILED);
        	if (oriItem == null)
			{
				oriItem = createListItem(false, this.itemName);
			}
        	ListItemLogger logger = new ListItemLogger(this.listContext.getBackupContext().log, oriItem, this.listContext.getTarget());
			logger.setItem(oriItem, this.listContext.getTarget());
			logger.log(LogType.FailCreate, t);
        }			
	}
	@Override
	protected int basicFileCount()
	{
		// The metadata file counts as a basic file only when no cached record was given.
		return this.depcyInfo == null ? 1 : 0;
	}
	@Override
	protected int depcyFileCount()
	{
		// The count is 0 only when forceSave is set and no record exists. For example, forceSave
		// true with depcyInfo null gives 0, and every other combination gives 1.
		return (!this.forceSave || this.depcyInfo != null) ? 1 : 0;
	}
}
