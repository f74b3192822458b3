/*
 * Restores one named version of a generic list item that was already restored, using the cached
 * dependency record and the single backup file fixed at construction. The version name is the file
 * name with two prefixes stripped. When the original item has no version under that name, the
 * version is deserialized from the file and attached.
 * ListItemRestoreUtils.restoreGenericItemVersion then runs against the cached new item and
 * populate flag, after which oriItem.h(vername) is called. Any throwable is recorded as FAILED and
 * logged.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.vmwarerestore.ListItemRestoreUtils;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem.Status;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListItemLogger;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.ListItem;
import com.renronor.share.aq;

/**
 * the generic list item version restore task
 * 
 *
 */
public class GenericListItemVersionRestoreTask extends ListItemRestoreTask
{
	/**
	 * Must be non-null, because restoreItem dereferences it outside its try block.
	 */
	private final ListItemDepcyInfo depcyInfo;
	/**
	 * The holder's first file, taken once at construction; an empty holder makes the constructor
	 * throw.
	 */
	private final BackupFile bfMeta;
	
	/**
	 * the constructor of {@link GenericListItemVersionRestoreTask}
	 * 
	 * @param context {@link ListRestoreContext} the list restore context configuration
	 * @param depcyInfo {@link ListItemDepcyInfo} the cached dependency information for the list item that had been previosly restored
	 */
	public GenericListItemVersionRestoreTask(ListRestoreContext context, ListItemDepcyInfo depcyInfo)
	{
		super(context);
		this.depcyInfo = depcyInfo;
		this.bfMeta = this.fileHolder.getFiles().get(0);
	}	
	@Override
	protected String taskName()
	{
		return "GenericListItemVersionRestoreTask";
	}
	@Override
    public void restoreItem()
    {		
		// Read outside the try block, so a null depcyInfo is not handled by the catch block.
		ListItem oriItem = this.depcyInfo.getOriItem();
		try
        {
			// a restore state for the ListItem
			RestoreState state = RestoreHelper.createRestoreState(this.context, Constant.MetaDataType.LIST_FILE_ITEM, true, true, this.taskName());
			
			// update ListItem
			ListItem depcyData = (ListItem)this.depcyInfo.getNewItem();
			boolean populate = this.depcyInfo.isPopulate();
			
			// Both the file-type prefix and the metadata-type prefix are removed to get the
			// version name used for the lookup, the restore call and h().
			String vername = Constant.MetaDataType.removePrefix(Constant.FileType.removePrefix(this.bfMeta.getName()));
			// An already attached version with this name is reused instead of being read from the
			// backup file again.
			if (oriItem.g(vername) == null)
			{
				// deserialize the item version
				DeserializeInfo deserializeInfo = this.utils.getDeserializeInfo(this.restoreFile, this.bfMeta,
						aq.class, IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY);
				// getDeserializeInfo's result is used directly; a null result ends in the catch
				// block.
				aq itemVer = (aq) deserializeInfo.getEntity();
				if (itemVer == null) { throw new Exception("itemVersion is null"); }
				oriItem.a(itemVer);
			}
			
			ListItemRestoreUtils.restoreGenericItemVersion(this.listContext.getBackupContext(), state, this.listContext.getTarget(),
					this.listContext.getCurrentList(), this.listContext.getListInfo(), this.listContext.getListOptions(), oriItem, depcyData, populate, vername);
			
			// Runs only after restoreGenericItemVersion returns without throwing.
			oriItem.h(vername);
        }
        catch (Throwable t)
        {
        	this.logAbnormalItem(Status.FAILED);
        	if (oriItem == null)
			{
        		// The placeholder is named by the path two levels above the metadata file.
        		oriItem = createListItem(false, FileUtil.getParent(FileUtil.getParent(this.bfMeta.getFullPath())));
			}
        	ListItemLogger logger = new ListItemLogger(this.listContext.getBackupContext().log, oriItem, this.listContext.getTarget());
			logger.setItem(oriItem, this.listContext.getTarget());
			logger.log(LogType.FailCreate, t);
        }			
	}

	@Override
	protected int basicFileCount()
	{
		// The task consumes no basic files.
		return 0;
	}
	@Override
	protected int depcyFileCount()
	{
		// One dependency file is counted: the version metadata file.
		return 1;
	}
}
