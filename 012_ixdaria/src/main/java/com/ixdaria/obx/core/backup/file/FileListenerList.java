/*
 * Delivers a backup file item to each registered FileListener while holding the registry's lock.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.ListenerRegistry;

import java.util.EventListener;
import java.util.List;

public class FileListenerList extends ListenerRegistry
{
	public void fireFileEvent(BackupFileLocal fileItem)
	{
		// A null item or an empty registry returns before the lock is taken.
		if (fileItem == null || listeners.isEmpty()) return;

		// Each listener runs under the lock, so a slow listener delays the rest. Listeners of
		// other types are skipped.
		lock.lock();
		try
		{
			// Send event
			for(EventListener listener : (List<EventListener>) listeners)
			{
				// Sanity check
				if(!(listener instanceof FileListener)) continue;

				// Process event
				((FileListener) listener).onFileEvent(fileItem);
			}
		}
		finally
		{
			lock.unlock();
		}
	}
}
