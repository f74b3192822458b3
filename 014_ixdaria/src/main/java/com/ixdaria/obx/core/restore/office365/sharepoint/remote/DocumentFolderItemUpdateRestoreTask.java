/*
 * Re-applies an already restored document-library folder item from its cached dependency record.
 * The method validates the list, the record and the original item, then builds a restore state
 * from the cached metadata type. It passes the original item together with the cached new item,
 * its ID and the populate flag to ListItemRestoreUtils.updateFolderItem. It reads no backup files
 * itself, and on failure it only writes a FailCreate log entry; it records no abnormal status.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.vmwarerestore.ListItemRestoreUtils;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListItemLogger;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.ListItem;
import com.renronor.share.bl;

/**
 * the document library folder item update restore task
 * 
 *
 */
public class DocumentFolderItemUpdateRestoreTask extends ListItemRestoreTask
{
	/**
	 * Holds the cached original and restored item; it may be null, which restoreItem turns into a
	 * logged failure.
	 */
	private final ListItemDepcyInfo depcyInfo;
	
	/**
	 * the constructor of {@link DocumentFolderItemUpdateRestoreTask}
	 * 
	 * @param context {@link ListRestoreContext} the list restore context configuration
	 * @param depcyInfo {@link ListItemDepcyInfo} the cached dependency information for the folder item that had been previosly restored
	 */
	public DocumentFolderItemUpdateRestoreTask(ListRestoreContext context, ListItemDepcyInfo depcyInfo)
	{
		super(context);
		this.depcyInfo = depcyInfo;
	}		
	@Override
	protected String taskName()
	{
		return "DocumentFolderItemUpdateRestoreTask";
	}
	@Override
	public void restoreItem()
	{
		try
        {
			// validation
			if (!this.listContext.getCurrentList().A()) { throw new Exception("currList is not document library"); }
			if (this.depcyInfo == null) { throw new Exception("depcyInfo is null"); }
			// The original item must pass its g() check; otherwise restoreItem throws and the
			// catch block logs the failure.
			if (!this.depcyInfo.getOriItem().g())
			{
				throw new Exception("oriItem is not folder");
			}
			
			// a restore state for the ListItem
			RestoreState state = RestoreHelper.createRestoreState(this.context, this.depcyInfo.getMetaDataType(), true, true, this.taskName());
			
			// update ListItem
			bl depcyData = this.depcyInfo.getNewItem();
			
			// instanceof is false for null, so this rejects a missing cached new item.
			if (!(depcyData instanceof bl)) { throw new Exception("Serializable xml entity is expected"); }

			ListItemRestoreUtils.updateFolderItem(this.listContext.getBackupContext(), state, this.listContext.getTarget(),
					this.listContext.getCurrentList(), this.listContext.getListInfo(), this.listContext.getListOptions(), 
					this.depcyInfo.getOriItem(), this.depcyInfo.getNewItemId(), this.depcyInfo.isPopulate(), (bl) depcyData);
        }
        catch (Throwable t)
        {
        	ListItem listItem = this.depcyInfo != null ? this.depcyInfo.getOriItem() : null;
			if (listItem == null)
			{
				// A placeholder item is built with true and the task's item name when no cached
				// original is available for the log entry.
				listItem = createListItem(true, this.itemName);
			}
			ListItemLogger logger = new ListItemLogger(this.listContext.getBackupContext().log, listItem, this.listContext.getTarget());
			logger.setItem(listItem, this.listContext.getTarget());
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
		// One dependency file is counted, whatever the cache record holds.
		return 1;
	}
}
