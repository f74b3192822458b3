package com.ixdaria.afc.event;

import com.ixdaria.backup.cmd.LogMessage2;

/**
 * What a listener receives: the object that fired the event and the data sent with it (the same
 * event the client's listeners take as LogMessage2). Filled through its fields instead, it is the
 * log entry itself (message, detail and a code, -1 for a plain message), sent as the data of a log
 * event.
 */
public class LogEvent<T> extends LogMessage2<T>
{
	public String message;

	public String detail;

	public int code;

	public LogEvent()
	{
		super(null, null);
	}

	public LogEvent(Object source, T data)
	{
		super(source, data);
	}

	@Override
	public String toString()
	{
		return getData() == null && message != null ? message : super.toString();
	}
}
