/*
 * Writes one item through the resolver's file operator. It inserts the item when no existing
 * record is found, and otherwise replaces that record while keeping the record's change token. The
 * write is done on a clone, so the task's own item keeps its token. When the written token differs
 * from it, the original item and its indexes go to the resolver's onEntryProcessed.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.ArrayList;

class AddOrUpdateItemTask extends ItemTask
{
	final BackupFileLocal item;
	final ArrayList items;
	final DependencyResolver resolver;

	AddOrUpdateItemTask(DependencyResolver resolver, BackupFileLocal bflClone, BackupFileLocal bflOriginal, ArrayList indexList)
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
		BackupFile existingItem = this.resolver.fileOperator.findExisting(superItem);

		if (existingItem == null)
		{
			superItem.setChangeToken("");
			this.resolver.fileOperator.insert(superItem, this.items);
		}
		else
		{
			superItem.setChangeToken(existingItem.getChangeToken());
			this.resolver.fileOperator.replace(superItem, this.items, existingItem);
		}

		// If the status of the superItem has changed
		if (!superItem.getChangeToken().equals(this.item.getChangeToken()))
		{
			this.resolver.onEntryProcessed(this.item, this.items);
		}
	}
}
