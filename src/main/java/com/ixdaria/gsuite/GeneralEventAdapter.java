// Written for this build: a GeneralEventListener that ignores every event, for listeners that want only some of them (LogEventAdapter, LogForwarder).
package com.ixdaria.gsuite;

import com.ixdaria.afc.event.LogEvent;

public abstract class GeneralEventAdapter implements GeneralEventListener
{
	@Override
	public void onInfo(LogEvent event)
	{
	}

	@Override
	public void onWarn(LogEvent event)
	{
	}

	@Override
	public void onError(LogEvent event)
	{
	}

	@Override
	public void onDebug(LogEvent event)
	{
	}
}
