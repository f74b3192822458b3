package com.ixdaria.sharepoint;

import java.util.EventListener;

/**
 * This is the interface for the corrupted index event.
 *
 */
public interface CorruptedIndexListener extends EventListener
{
    /**
     * Called once for each fired corrupted index event.
     */
    public void corruptedIndex (final AppEvent event);

}
