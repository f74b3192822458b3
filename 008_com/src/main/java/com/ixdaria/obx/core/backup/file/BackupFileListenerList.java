/*
 * Hands one local backup file entry to every listener held by the inherited ListenerList that is a
 * BackupFileListener, calling onBackupFile on each while holding the inherited lock for the whole
 * pass.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.backup.cmd.ListenerList;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.Iterator;

public class BackupFileListenerList extends ListenerList
{
    public void notifyListeners(BackupFileLocal bf)
    {
        // A null entry or an empty list returns before the lock is taken.
        if (bf == null)
        {
            return;
        }
        if (listeners.isEmpty())
        {
            return;
        }
        lock.lock();
        try
        {
            Iterator i = listeners.iterator();
            while (i.hasNext())
            {
                Object o = i.next();
                if (!(o instanceof BackupFileListener))
                {
                    continue;
                }
                ((BackupFileListener) o).onBackupFile(bf);
            }
        }
        finally
        {
            lock.unlock();
        }
    }
}
