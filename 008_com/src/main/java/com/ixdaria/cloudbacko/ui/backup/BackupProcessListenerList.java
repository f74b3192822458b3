package com.ixdaria.cloudbacko.ui.backup;

import java.util.ArrayList;
import java.util.List;

/**
 * The status listeners of one backup progress row; fireStatusChanged tells each of them over a
 * copy of the list.
 */
public class BackupProcessListenerList
{
    private final List<BackupProcessListener> listeners = new ArrayList<BackupProcessListener>();

    public synchronized void add(BackupProcessListener listener)
    {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public synchronized void remove(BackupProcessListener listener)
    {
        listeners.remove(listener);
    }

    public synchronized void clear()
    {
        listeners.clear();
    }

    public void fireStatusChanged()
    {
        List<BackupProcessListener> copy;
        synchronized (this)
        {
            copy = new ArrayList<BackupProcessListener>(listeners);
        }
        for (BackupProcessListener l : copy)
            l.onStatusChanged();
    }
}
