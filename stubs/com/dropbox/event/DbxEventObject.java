/*
 * Stand-in for com.dropbox.event.DbxEventObject, the event of the Dropbox SDK fork's event API
 * (see DbxEvent): the objects an event carries (a message, then an optional Throwable).
 */
package com.dropbox.event;

import java.util.EventObject;

public class DbxEventObject extends EventObject
{
	private final Object[] objects;

	public DbxEventObject(Object source, Object... objects)
	{
		super(source);
		this.objects = objects;
	}

	public Object[] getObjects()
	{
		return objects;
	}
}
