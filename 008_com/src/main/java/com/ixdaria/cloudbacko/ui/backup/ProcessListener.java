package com.ixdaria.cloudbacko.ui.backup;

import java.util.EventListener;

/**
 * Told by the backup process panel (through its ProcessDispatcher) when every progress row has
 * stopped (onFinished) and when the user cancels all jobs (onCancelAll).
 */
public interface ProcessListener extends EventListener
{
    public void onFinished();

    /** Listeners that only wait for the end need not act on the cancel request. */
    public default void onCancelAll()
    {
    }
}
