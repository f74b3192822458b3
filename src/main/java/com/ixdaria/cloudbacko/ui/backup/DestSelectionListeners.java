package com.ixdaria.cloudbacko.ui.backup;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection listeners of one destination row; fireSelectionChanged tells each of them, in the
 * order added, over a copy of the list so a listener may add or remove listeners.
 */
public class DestSelectionListeners
{
    private final List<DestSelectionListener> listeners = new ArrayList<DestSelectionListener>();

    public synchronized void addListener(DestSelectionListener listener)
    {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public synchronized void removeListener(DestSelectionListener listener)
    {
        listeners.remove(listener);
    }

    public void fireSelectionChanged()
    {
        List<DestSelectionListener> copy;
        synchronized (this)
        {
            copy = new ArrayList<DestSelectionListener>(listeners);
        }
        for (DestSelectionListener l : copy)
            l.selectionChanged();
    }
}
