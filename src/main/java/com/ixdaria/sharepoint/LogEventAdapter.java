/*
 * No-op versions of the LogEventListener lifecycle callbacks, so a subclass overrides only the
 * ones it needs; info, warn, error and debug handling is left to EventAdapterBase or subclasses.
 */
package com.ixdaria.sharepoint;

public abstract class LogEventAdapter extends EventAdapterBase 
    implements LogEventListener
{
    @Override
    public void onStart(AppEvent e)
    {
    }

    /**
     * Invoked when an event occur.
     */
    @Override
    public void onEnd(AppEvent e)
    {
    }

    @Override
    public void onInterrupt(AppEvent e)
    {
    }

    /**
     * Invoked when an event occur.
     */
    @Override
    public void onDetailInfo(AppEvent e)
    {
    }

    @Override
    public void onProgress(AppEvent e)
    {
    }
}
