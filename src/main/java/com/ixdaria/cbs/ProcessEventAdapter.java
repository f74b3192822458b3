/*
 * Implements every ProcessListener callback as a no-op, so subclasses override only the events
 * they need.
 */
package com.ixdaria.cbs;

public class ProcessEventAdapter
	implements ProcessListener
{
	@Override
	public void onOutput(CorruptedIndexEvent event)
	{}


	@Override
	public void onError(CorruptedIndexEvent event)
	{}


	@Override
	public void onExit(CorruptedIndexEvent event)
	{}

} // end public class ProcessEventAdapter implements ProcessListener
