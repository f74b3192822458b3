package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.List;

/**
 * This class extends {@link AbstractEvent AbstractEvent} to manages the
 * sending of events to notify the registered listeners regarding the
 * availability of a new backup items.
 * <br>
 */
public class BackupFileEvent
    extends AbstractEvent<BackupFileListener>
{
    /**
     * Notifies all of the interested listeners about the availability of
     * a new backup item.
     * <br>
     *
     * @param file
     *        The backup item.
     */
    public void notifyListeners(BackupFileLocal file)
    {
        // Do nothing if the given backup item is invalid, or there are no listeners
        // available to invoke.
        //
    	if ((file == null) || (llListeners.isEmpty() == true))
            return;

        // Invoke all the interested listeners with the backup item.
        //
        R_LOCK.lock();
        // Listeners are called while the read lock is held. A listener that throws stops the
        // remaining ones, but finally still releases the lock.
        try
        {
            List<BackupFileListener> listeners = llListeners;

            for (BackupFileListener listener : listeners)
            {
                // Null entries in the listener list are skipped.
                if (listener == null)
                    continue;
                
                listener.onBackupFile(file);
            }
        }
        finally
        {
            R_LOCK.unlock();
        }
    }
}
