package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupFileLocal;

import java.util.ArrayList;

/**
 * Inserts a copy of the item with attribute four cleared. If the insert changes attribute five,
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
		BackupFileLocal superItem = this.item.duplicate3();
		superItem.setAttributeFour("");
		this.resolver.fileOperator.insert(superItem, this.items);

		// If the status of the superItem has changed
		if (!superItem.getAttributeFive().equals(this.item.getAttributeFive()))
		{
			this.resolver.onEntryProcessed(this.item, this.items);
		}
	}
}
