package com.ixdaria.afc.event;

import java.util.EventListener;

/**
 * An object that sends events to the listeners registered with it.
 */
public interface EventSource extends com.ixdaria.backup.cmd.EventSource
{
	public void addListener(EventListener listener);

	public void removeListener(EventListener listener);

	public void removeAllListeners();
}
