package com.ixdaria.sharepoint;

/**
 * Event of a backup or restore run; the payload (getData, getItem) is the message, progress
 * values or index entry the listener is told about.
 */
public class BackupEvent extends AppEvent
{
	public BackupEvent(EventSource source, Object data)
	{
		super(source, data);
	}

	public Object getData()
	{
		return getPayload();
	}

	public Object getItem()
	{
		return getPayload();
	}
}
