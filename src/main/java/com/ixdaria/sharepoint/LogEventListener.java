package com.ixdaria.sharepoint;

public interface LogEventListener extends GeneralEventListener
{
	/**
     * Invoked when an event occur.
     */
    public void onStart(AppEvent e);

    /**
     * Invoked when an event occur.
     */
    public void onEnd(AppEvent e);

    public void onInterrupt(AppEvent e);

    /**
     * Invoked when an event occur.
     */
    public void onDetailInfo(AppEvent e);

    public void onProgress(AppEvent e);
}
