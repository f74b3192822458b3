/*
 * Empty bodies for the five CorruptedIndexEvent callbacks of GeneralEventListener, so a subclass
 * overrides only the levels it handles.
 */
package com.ixdaria.cbs;

public abstract class EventListenerAdapter implements GeneralEventListener
{
	@Override
	public void onDebug(CorruptedIndexEvent e)
	{

	}

	@Override
	public void onInfo(CorruptedIndexEvent e)
	{

	}

	@Override
	public void onError(CorruptedIndexEvent e)
	{

	}

	@Override
	public void onSystemInfo(CorruptedIndexEvent e)
	{

	}

	@Override
	public void onSystemError(CorruptedIndexEvent e)
	{

	}
}
