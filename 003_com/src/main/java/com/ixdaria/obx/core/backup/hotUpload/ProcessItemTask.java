package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;

/**
 * Inserts a copy of the item with its change token cleared. If the insert changes the change token,
 * the original item and its indexes go to onEntryProcessed.
 */
class ProcessItemTask extends ItemTask
{
	final BackupFileLocal item;
	final ArrayList items;
	final DependencyResolver resolver;

	ProcessItemTask(DependencyResolver resolver, BackupFileLocal bflClone, BackupFileLocal bflOriginal, ArrayList indexList)
	{
		super(resolver, bflClone);
		this.resolver = resolver;
		this.item = bflOriginal;
		this.items = indexList;
	}

	@Override
	protected void execute()
	{
		BackupFileLocal superItem = this.item.clone();
		superItem.setChangeToken("");
		this.resolver.fileOperator.insert(superItem, this.items);

		// If the status of the superItem has changed
		if (!superItem.getChangeToken().equals(this.item.getChangeToken()))
		{
			this.resolver.onEntryProcessed(this.item, this.items);
		}
	}
}
