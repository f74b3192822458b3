package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFile2;

import java.util.ArrayList;

/**
 * Replaces a known existing record and keeps that record's attribute four.
 */
class ReplaceItemTask extends ItemTask
{
	final BackupFileLocal item;
	final BackupFile2 existingState;
	final ArrayList items;
	final DependencyResolver resolver;

	ReplaceItemTask(DependencyResolver resolver, BackupFileLocal bflClone, BackupFileLocal bflOriginal, BackupFile2 existsHR, ArrayList indexList)
	{
		super(resolver, bflClone);
		this.resolver = resolver;
		this.item = bflOriginal;
		this.existingState = existsHR;
		this.items = indexList;
	}

	@Override
	protected void execute()
	{
		// Replace the current file with the file
		BackupFileLocal superItem = this.item.duplicate3();
		superItem.setAttributeFour(this.existingState.getAttributeFour());
		this.resolver.fileOperator.replace(superItem, this.items, this.existingState);

		// Nothing more to do if the attribute five of the original is empty
		if (item.getAttributeFive() != null && !"".equals(item.getAttributeFive()))
		{
			// If the status of the superItem has changed
			if (!superItem.getAttributeFive().equals(this.item.getAttributeFive()))
			{
				// Queue the original item again
				this.resolver.fileOperator.enqueue(this.item, this.items);
			}
		}
	}
}
