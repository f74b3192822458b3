/*
 * Gives empty bodies for both ObjectEventListener callbacks, so subclasses override only the ones
 * they need.
 */
package com.ixdaria.backup.cmd;

public abstract class EventAdapter implements ObjectEventListener
{

	@Override
	public void onAdded(LogMessage2<Object> event)
	{
	}

	@Override
	public void onRemoved(LogMessage2<Object> event)
	{
	}
}
