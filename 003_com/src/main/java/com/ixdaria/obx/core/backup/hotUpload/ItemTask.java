/*
 * Base for the per-item work the resolver runs or batches: it holds the item, an error message set
 * by loading code, and the names used in failure reports.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;

abstract class ItemTask
{
	BackupFileLocal item;
	String errorMessage = null;

	ItemTask(DependencyResolver resolver, BackupFileLocal bflItem)
	{
		this.item = bflItem;
	}

	protected String getItemName()
	{
		return this.item.getDisplayName();
	}

	protected String getItemKey()
	{
		return this.item.getFullPath();
	}

	protected abstract void execute();
}
