package com.ixdaria.sharepoint;

import java.util.EventListener;

/**
 * This is the interface for the file validator events.
 *
 */
public interface FileValidatorListener extends EventListener
{
    /**
     * Receives info events sent for this listener's pid|hid key.
     */
    public void onInfo(final AppEvent event);

    /**
     * Receives system info events for the same key.
     */
    public void onSystemInfo(final AppEvent event);

}
