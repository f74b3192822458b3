/*
 * Base for listeners added to UtilEventSource, whose fire methods call these callbacks; each body
 * ignores its input, so subclasses handle chosen events.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.event.EventModel;

/**
 * No-op callbacks, so subclasses override only what they need.
 */
public abstract class UtilEventAdapter implements UtilEventListener
{
	public UtilEventAdapter()
	{
	}

	@Override
	public void onInfo(EventModel.ModelObject o) {}

	@Override
    public void onWarn(EventModel.ModelObject o) {}

	@Override
    public void onError(EventModel.ModelObject o) {}

	/**
	 * Receives the raw strings from fireFileErrorEvent, not an event object.
	 */
	@Override
	public void onFileError(String s, String type) {}
}
