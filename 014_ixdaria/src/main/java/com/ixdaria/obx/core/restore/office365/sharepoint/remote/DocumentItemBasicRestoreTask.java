/*
 * Restores a document-library item for the first time from its metadata file and, unless metaOnly
 * is set, a file-version backup file. restoreItem sorts the files by ext type and resolves a
 * restore state from the parent folder and from the metadata type parsed from the file name. It
 * deserializes the original ListItem and fetches the version file's FileInfo from the dependency
 * cache. It then calls ListItemRestoreUtils.restoreDocumentItem with the list's versioning flag. A
 * non-null result is cached under the task's item name via depcyCache.putListItem; a null result
 * is recorded as SKIPPED, and any throwable is recorded as FAILED and logged.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FileInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.vmwarerestore.DocumentItemResult;
import com.ixdaria.vmwarerestore.ListItemRestoreUtils;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem.Status;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.FileDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListItemLogger;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.ListItem;

import java.util.Arrays;
import java.util.List;

/**
 * the document library item basic restore task
 * 
 *
 */
public class DocumentItemBasicRestoreTask extends ListItemRestoreTask
{
	/**
	 * When true, only the metadata file is required. It also sets basicFileCount to 1 and is the
	 * first argument to createListItem when a placeholder item is needed.
	 */
	private final boolean metaOnly;
	/**
	 * Passed through unchanged to restoreDocumentItem.
	 */
	private boolean latestVersion;
	
	/**
	 * the constructor of {@link DocumentItemBasicRestoreTask}
	 * 
	 * @param context {@link ListRestoreContext} the list restore context configuration
	 * @param metaOnly the flag indicates if only the meta data file is expected
	 * @param latestVersion the latest version flag passed on to the document item restore
	 */
	public DocumentItemBasicRestoreTask(ListRestoreContext context, boolean metaOnly, boolean latestVersion)
	{
		super(context);
		this.metaOnly = metaOnly;
		this.latestVersion = latestVersion;
	}
	
	@Override
	protected String taskName()
	{
		return "DocumentItemBasicRestoreTask";
	}

	@Override
    public void restoreItem()
    {
		ListItem oriItem = null;
		try
        {
			if (!this.listContext.getCurrentList().A())
			{
				throw new IllegalArgumentException("currList is not document library");
			}
			
			BackupFile bfMeta = null;
			BackupFile bfFileVersion = null;

			// Each file with a METADATA ext type becomes bfMeta and any other file becomes
			// bfFileVersion, so with duplicates the last one in holder order wins.
			for (BackupFile file : this.fileHolder.getFiles())
			{
				if (Constant.FileType.METADATA.name().equals(file.getExtType()))
				{
					bfMeta = file;
				}
				else
				{
					bfFileVersion = file;
				}
			}
			
			if (bfMeta == null) { throw new IllegalArgumentException("bfMeta is null"); }
			// With metaOnly set, a version file is optional, but it is still used when one is
			// present.
			if (!this.metaOnly && bfFileVersion == null) { throw new IllegalArgumentException("bfFirstVersion is null"); }
			
			// get folder
			String directParentFolder = FileUtil.getParent(FileUtil.getParent(bfMeta.getFullPath()));
			// The folder is two path levels above the metadata file. For example, a metadata path
			// /x/Folder/Item/meta gives /x/Folder.
			BackupFile parentFolder = utils.getBackupFile(directParentFolder);
					
			// restore state for ListItem
			String fileName = Constant.FileType.removePrefix(bfMeta.getName());
			// The metadata type is parsed from the file name after Constant.FileType.removePrefix
			// strips its prefix.
			RestoreState state = RestoreHelper.resolveRestoreState(this.context,
					Constant.MetaDataType.parseMetaDataTypeByFileName(fileName), parentFolder,
					this.taskName());
			
			// deserialize info regarding ListItem
			DeserializeInfo deserializeInfo = this.utils.getDeserializeInfo(this.restoreFile, bfMeta, ListItem.class,
					IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY);
			// A null DeserializeInfo and a null entity are both treated as failures, before any
			// restore call is made.
			if (deserializeInfo == null) { throw new Exception("deserializeInfo is null"); }
			oriItem = (ListItem) deserializeInfo.getEntity();
			if (oriItem == null) { throw new Exception("oriItem is null"); }
			// document library related
			List<FileInfo> fileInfo = null;
			// fileInfo stays null when there is no version file, which is only possible in the
			// metaOnly case.
			if (bfFileVersion != null)
			{
				FileDepcyInfo fileDepcyInfo = this.listContext.getBackupContext().depcyCache.getFileDepcyInfo(bfFileVersion.getFileID());
				FileInfo tmp = fileDepcyInfo == null ? null : fileDepcyInfo.getFileInfo();
				if (tmp == null) { throw new Exception("depInfo is null"); }
				fileInfo = Arrays.asList(tmp);
			}

			// restore and update list item
			boolean versioning = RestoreHelper.isVersioningEnabled(this.listContext.getCurrentList(), utils);
			DocumentItemResult result = ListItemRestoreUtils.restoreDocumentItem(this.restoreFile, this.listContext.getBackupContext(), state,
					this.listContext.getTarget(), this.listContext.getCurrentList(), oriItem, fileInfo, versioning, this.latestVersion);
			// cache the dependency mapping
			if (result != null)
			{
				// The entry is keyed by the task's item name and stores the original item, the
				// restored item, its ID, the populate flag and the versioning flag; null is passed
				// in the fourth position.
				this.listContext.getBackupContext().depcyCache.putListItem(this.itemName, state.getDestination(),
						oriItem, null, result.newItem, result.newItemId, result.populate, versioning);
			}
			else
			{
				// A null result writes no cache entry, so no mapping exists for this item
				// afterwards.
				this.logAbnormalItem(Status.SKIPPED);
			}
			
			this.utils.release(bfMeta);
        }
        catch (Throwable t)
        {
        	this.logAbnormalItem(Status.FAILED);
        	// When deserialization never produced an item, a placeholder built from metaOnly and
        	// the item name is logged instead.
        	if (oriItem == null)
			{
        		oriItem = createListItem(this.metaOnly, this.itemName);
			}
			ListItemLogger logger = new ListItemLogger(this.listContext.getBackupContext().log, oriItem, this.listContext.getTarget());
			logger.setItem(oriItem, this.listContext.getTarget());
			logger.log(LogType.FailCreate, t);
        }
    }

	@Override
	protected int basicFileCount()
	{
		// One basic file when metaOnly is set (the metadata file), otherwise two (metadata plus
		// version).
		return this.metaOnly ? 1 : 2;
	}
	@Override
	protected int depcyFileCount()
	{
		// This task does not depend on cached records.
		return 0;
	}
	
}
