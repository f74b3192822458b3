package com.ixdaria.cloudbacko.ui.backup;

import java.util.ArrayList;
import java.util.List;

/**
 * The process listeners of the backup process panel: fireAllStopped once the last row has
 * stopped, fireCancelAll when the user cancels all running jobs.
 */
public class ProcessDispatcher
{
    private final List<ProcessListener> listeners = new ArrayList<ProcessListener>();

    public synchronized void addListener(ProcessListener listener)
    {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public synchronized void removeListener(ProcessListener listener)
    {
        listeners.remove(listener);
    }

    private synchronized List<ProcessListener> snapshot()
    {
        return new ArrayList<ProcessListener>(listeners);
    }

    public void fireAllStopped()
    {
        for (ProcessListener l : snapshot())
            l.onFinished();
    }

    public void fireCancelAll()
    {
        for (ProcessListener l : snapshot())
            l.onCancelAll();
    }
}
