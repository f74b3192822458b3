package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The backup set selection listeners of JBackupSelectBSetPanel; fireSelected tells each of them.
 */
public class SelectionHandler
{
    private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

    public synchronized void addListener(SelectionListener listener)
    {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public synchronized void removeListener(SelectionListener listener)
    {
        listeners.remove(listener);
    }

    public void fireSelected(BackupSet bSet)
    {
        List<SelectionListener> copy;
        synchronized (this)
        {
            copy = new ArrayList<SelectionListener>(listeners);
        }
        for (SelectionListener l : copy)
            l.onBSetSelected(bSet);
    }
}
