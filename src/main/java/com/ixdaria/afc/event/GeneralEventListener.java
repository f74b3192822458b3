package com.ixdaria.afc.event;

import java.util.EventListener;

/**
 * Receives the events of a GeneralEvent, one method per level.
 */
public interface GeneralEventListener extends EventListener
{
	public void onDebugEvent(LogEvent e);

	public void onHideInfoEvent(LogEvent e);

	public void onInfoEvent(LogEvent e);

	public void onWarnEvent(LogEvent e);

	public void onErrorEvent(LogEvent e);

	public void onSystemInfoEvent(LogEvent e);

	public void onSystemErrorEvent(LogEvent e);
}
