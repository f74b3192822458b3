/*
 * Gives empty bodies to the five process callbacks, so a subclass such as LogForwarder overrides
 * only the events it handles.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.event.LogEvent;

/**
 * Adapter to implement the process event listening helper methods.
 */
public abstract class LogEventAdapter extends GeneralEventAdapter implements ProcessEventListener
{
	@Override
	public void onStart(LogEvent event)
	{
	}

	@Override
	public void onEnd(LogEvent event)
	{
	}

	@Override
	public void onInterrupt(LogEvent event)
	{
	}

	@Override
	public void onDetailInfo(LogEvent event)
	{
	}

	@Override
	public void onLogProgress(LogEvent event)
	{
	}
}
