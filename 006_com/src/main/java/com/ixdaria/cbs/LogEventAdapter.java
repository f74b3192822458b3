/*
 * No-op LogEventListener: onLogEvent ignores each CorruptedIndexEvent, so subclasses override only
 * what they need.
 */
package com.ixdaria.cbs;

public class LogEventAdapter implements LogEventListener
{

	@Override
	public void onLogEvent(CorruptedIndexEvent event)
	{
	}

}
