package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.ArrayList;

/**
 * Replaces a known existing record and keeps that record's change token.
 */
class ReplaceItemTask extends ItemTask
{
	final BackupFileLocal item;
	final BackupFile existingState;
	final ArrayList items;
	final DependencyResolver resolver;

	ReplaceItemTask(DependencyResolver resolver, BackupFileLocal bflClone, BackupFileLocal bflOriginal, BackupFile existsHR, ArrayList indexList)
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
		BackupFileLocal superItem = this.item.clone();
		superItem.setChangeToken(this.existingState.getChangeToken());
		this.resolver.fileOperator.replace(superItem, this.items, this.existingState);

		// Nothing more to do if the change token of the original is empty
		if (item.getChangeToken() != null && !"".equals(item.getChangeToken()))
		{
			// If the status of the superItem has changed
			if (!superItem.getChangeToken().equals(this.item.getChangeToken()))
			{
				// Queue the original item again
				this.resolver.fileOperator.enqueue(this.item, this.items);
			}
		}
	}
}
