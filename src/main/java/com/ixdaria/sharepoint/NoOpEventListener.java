/*
 * Implements all three ObjectEventListener callbacks as empty methods, so events are accepted and
 * ignored.
 */
package com.ixdaria.sharepoint;

public class NoOpEventListener
	implements ObjectEventListener
{
	@Override
	public void onBeforeChange(AppEvent event)
	{
	}

	@Override
	public void onAfterChange(AppEvent event)
	{
	}

	@Override
	public void onError(AppEvent event)
	{
	}
}
