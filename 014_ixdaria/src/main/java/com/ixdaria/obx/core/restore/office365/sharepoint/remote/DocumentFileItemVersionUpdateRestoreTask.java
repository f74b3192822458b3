/*
 * Updates a document-library file item that was already restored, using its cached dependency
 * record and, optionally, a version backup file. restoreItem first validates the list and the
 * cache record. It then splits the file holder's files into a metadata file and an optional
 * version file and looks up the FileInfo cached under the metadata file's ID. When the original
 * item and the file type call for it, restoreItem attaches the deserialized version before calling
 * ListItemRestoreUtils.updateFileItem. A false update result is recorded as SKIPPED, and any
 * throwable is recorded as FAILED and logged. depcyFileCount reads the bfFileVersion field that
 * restoreItem sets, so it returns 1 until restoreItem has found a version file.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.IndexedInfoParser;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FileInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.IndexedItemInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.vmwarerestore.ListItemRestoreUtils;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem.Status;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.FileDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListItemLogger;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.ListItem;
import com.renronor.share.S;
import com.renronor.share.aq;
import com.renronor.share.bl;

import java.util.List;

/**
 * the document library file item version update restore task
 * 
 *
 */
public class DocumentFileItemVersionUpdateRestoreTask extends ListItemRestoreTask
{
	/**
	 * Cached mapping for the item. It supplies the original item, the restored item and its ID,
	 * the populate flag and the metadata type. It may be null; restoreItem then fails with an
	 * exception that its catch block handles.
	 */
	private final ListItemDepcyInfo depcyInfo;
	
	/**
	 * Set only inside restoreItem. It is non-null only when the holder had more than one file, and
	 * it drives depcyFileCount.
	 */
	private BackupFile bfFileVersion;
		
	/**
	 * the constructor of {@link DocumentFileItemVersionUpdateRestoreTask}
	 * 
	 * @param context {@link ListRestoreContext} the list restore context configuration
	 * @param depcyInfo {@link ListItemDepcyInfo} the cached dependency information for the list item that had been previosly restored
	 */
	public DocumentFileItemVersionUpdateRestoreTask(ListRestoreContext context, ListItemDepcyInfo depcyInfo)
	{
		super(context);
		this.depcyInfo = depcyInfo;
	}
	
	
	@Override
	protected String taskName()
	{
		return "DocumentFileItemVersionUpdateRestoreTask";
	}
	
	@Override
	public void restoreItem()
	{
		// Every validation step throws a plain Exception, so all failures, including index errors
		// on an empty holder, end in the catch block.
		try
	    {
			// validation
			if (!listContext.getCurrentList().A()) { throw new Exception("currList is not document library"); }
			if (depcyInfo == null) { throw new Exception("depcyInfo is null"); }
			if (!depcyInfo.getOriItem().h())
			{
				throw new Exception("oriItem is not folder");
			}
			
			// unwrap files
			List<BackupFile> fileHolder = this.fileHolder.getFiles();
			BackupFile bfMeta = null;

			// With one file, that file is taken as metadata. Otherwise only the first two entries
			// are considered, and position 0 is treated as the version file unless its ext type is
			// METADATA. For example, [version, meta] gives bfMeta = index 1 and bfFileVersion =
			// index 0.
			if (fileHolder.size() == 1)
			{
				bfMeta = fileHolder.get(0);
				// Resets the field so that a version file found by an earlier call does not affect
				// depcyFileCount.
				bfFileVersion = null;
			}
			else
			{
				BackupFile tmp1 = fileHolder.get(0);
				if (!Constant.FileType.METADATA.name().equals(tmp1.getExtType()))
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
			
			// a restore state for the ListItem
			RestoreState state = RestoreHelper.createRestoreState(this.context, depcyInfo.getMetaDataType(), true, true, this.taskName());

			// update ListItem
			bl depcyData = depcyInfo.getNewItem();
			
			// instanceof is false for null, so this rejects a missing cached new item.
			if (!(depcyData instanceof bl)) { throw new Exception("Serializable xml entity is expected"); }
			
			// The FileInfo is looked up by the metadata file's ID; a missing cache entry and a
			// null FileInfo both fail.
			FileDepcyInfo fileDepcyInfo = this.listContext.getBackupContext().depcyCache.getFileDepcyInfo(bfMeta.getFileID());
			FileInfo fileInfo = fileDepcyInfo == null ? null : fileDepcyInfo.getFileInfo();
			if (fileInfo == null) { throw new Exception("depInfo is null"); }

			ListItem oriItem = depcyInfo.getOriItem();
			aq itemVer = null;
			// A version is needed only when oriItem.H() holds and the cached file type is
			// HISTORY_FILE; otherwise itemVer stays null and oriItem is passed on unchanged.
			if (oriItem.H() && Constant.FileType.HISTORY_FILE.name().equals(fileInfo.getFileType()))
			{
				if (bfFileVersion != null)
				{
					// A null result from getDeserializeInfo surfaces as an exception that the
					// catch block records as FAILED.
					itemVer = (aq) this.utils.getDeserializeInfo(this.restoreFile, bfFileVersion, aq.class, IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY)
							.getEntity();
					// The index info is parsed from the version file's directory flag, ext type,
					// path and mail ID. A permission is copied onto oriItem only when the parse
					// yields an IndexedItemInfo with a non-null permission.
					SharePointElement.IndexedInfo indexInfo = IndexedInfoParser
							.parse(bfFileVersion.isDir(), bfFileVersion.getExtType(),
									bfFileVersion.getFullPath(), bfFileVersion.getExMailId());
					if (indexInfo instanceof IndexedItemInfo)
					{
						S indexedPermission = ((IndexedItemInfo) indexInfo).getPermission();
						if (indexedPermission != null)
						{
							oriItem.a(indexedPermission);
						}
					}
				}
				// In the history case, an absent version file fails here, just as a null entity
				// does.
				if (itemVer == null) { throw new Exception("itemVersion is null"); }
				oriItem.a(itemVer);
			}

			// update list item
			boolean b = ListItemRestoreUtils.updateFileItem(this.restoreFile, listContext.getBackupContext(), state,
					this.listContext.getTarget(), listContext.getCurrentList(), listContext.getListInfo(), listContext.getListOptions(), 
					oriItem, bfMeta, fileInfo, depcyInfo.getNewItemId(), depcyInfo.isPopulate(), (bl) depcyData, true);

			if (itemVer != null)
			{
				oriItem.h(itemVer.c());
			}

			// updateFileItem returning false is recorded as SKIPPED without logging an error.
			if (!b)
			{
				this.logAbnormalItem(Status.SKIPPED);
			}
		}
		catch (Throwable t)
		{
			// When no cached original item is available, the log entry uses a placeholder built by
			// createListItem with false and the task's item name.
			this.logAbnormalItem(Status.FAILED);
			ListItem listItem = depcyInfo != null ? depcyInfo.getOriItem() : null;
			if (listItem == null)
			{
				listItem = createListItem(false, this.itemName);
			}
			ListItemLogger logger = new ListItemLogger(listContext.getBackupContext().log, listItem, listContext.getTarget());
			logger.setItem(listItem, listContext.getTarget());
			logger.log(LogType.FailCreate, t);
		}	
	}

	@Override
	protected int basicFileCount()
	{
		// This task needs no basic files; its input comes from the dependency cache.
		return 0;
	}

	@Override
	protected int depcyFileCount()
	{
		// For example, a holder of [meta, version] counts 2, and a lone metadata file counts 1.
		return bfFileVersion != null ? 2 : 1;
	}
}
