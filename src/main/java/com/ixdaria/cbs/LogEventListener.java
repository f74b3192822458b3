/*
 * Callback for CorruptedIndexEvent notifications; extends EventListener, the standard marker for
 * listener interfaces.
 */
package com.ixdaria.cbs;

import java.util.EventListener;

public interface LogEventListener extends EventListener
{
	public void onLogEvent(CorruptedIndexEvent event);
}
