/*
 * Callback pair for objects reported as added or removed, each called with a LogMessage2 event.
 */
package com.ixdaria.backup.cmd;

import java.util.EventListener;

public interface ObjectEventListener extends EventListener
{
	public void onAdded(LogMessage2<Object> event);

	public void onRemoved(LogMessage2<Object> event);
}
