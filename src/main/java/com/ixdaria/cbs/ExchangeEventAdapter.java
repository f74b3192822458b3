/*
 * Listener whose callbacks all do nothing, so a subclass overrides only the creation, deletion or
 * progress events it needs.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

public class ExchangeEventAdapter implements ExchangeEventListener
{
	@Override
	public void onCreated(EventModel.ModelObject<Object> object)
	{
	}

	@Override
	public void onDeleted(EventModel.ModelObject<Object> object)
	{
	}

	@Override
	public void onProgress(EventModel.ModelObject<Object> object, String path, long cur, long total)
	{
	}
}
