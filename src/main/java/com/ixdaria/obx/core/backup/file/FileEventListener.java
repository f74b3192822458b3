package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.EventListener;

/**
 * Only listeners of this type receive item events from FileEventDispatcher.
 */
public interface FileEventListener extends EventListener
{
	/**
	 * Called when an item has changed.
	 *
	 * @param item Changed item.
	 */
	void onItemChanged(BackupFileLocal item);
}
