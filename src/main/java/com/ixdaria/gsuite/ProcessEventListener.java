package com.ixdaria.gsuite;

import com.ixdaria.afc.event.LogEvent;

/**
 * Handles the LogEvent additional events (i.e. START, END, DETAIL_INFO, LOG_PROGRESS, INTERRUPT).
 */
public abstract interface ProcessEventListener extends GeneralEventListener
{
	/**
	 * Only called by LogEventDispatcher for listeners that implement this interface.
	 */
	public abstract void onStart(LogEvent event);

	public abstract void onEnd(LogEvent event);

	public abstract void onInterrupt(LogEvent event);

	public abstract void onDetailInfo(LogEvent event);

	public abstract void onLogProgress(LogEvent event);
}
