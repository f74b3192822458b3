package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;

import java.util.EventListener;

/**
 * Event source for messages that take place in this File System based backup/restore.
 */
public class FileEventDispatcher extends com.ixdaria.sharepoint.AbstractEventSource
{
	/**
	 * Fires a single item changed event to listeners.
	 *
	 * @param item Item that has been changed with this event.
	 */
	public void fireItemEvent(BackupFileLocal item)
	{
		// A null item or an empty listener list returns before the lock is taken.
		if (item == null || listeners.isEmpty()) return;

		readLock.lock();

		try
		{
			for(EventListener listener : listeners)
			{
				// Listeners of other types are skipped silently.
				if (!(listener instanceof FileEventListener)) continue;

				((FileEventListener)listener).onItemChanged(item);
			}
		}
		finally
		{
			readLock.unlock();
		}
	}
}
