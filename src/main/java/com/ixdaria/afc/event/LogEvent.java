package com.ixdaria.afc.event;

/**
 * What a listener receives: the object that fired the event and the data sent with it. Filled
 * through its fields instead, it is the log entry itself (message, detail and a code, -1 for a plain
 * message), sent as the data of a log event.
 */
public class LogEvent<T>
{
	protected transient Object source;

	protected T data;

	public String message;

	public String detail;

	public int code;

	public LogEvent()
	{
	}

	public LogEvent(Object source, T data)
	{
		this.source = source;
		this.data = data;
	}

	public Object getSource()
	{
		return source;
	}

	public T getData()
	{
		return data;
	}

	public T getContent()
	{
		return data;
	}

	@Override
	public String toString()
	{
		return data != null ? data.toString() : message;
	}
}
