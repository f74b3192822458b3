package com.ixdaria.backup.cmd;

/**
 * An event carrying one object from its source to listeners: an item added or removed, a log
 * line, a value found. The time it was made is kept.
 *
 * @param <T> type of the object carried
 */
public class LogMessage2<T>
{
	private final Object source;
	private final T data;
	private final long time;

	public LogMessage2(Object source, T data)
	{
		this.source = source;
		this.data = data;
		this.time = System.currentTimeMillis();
	}

	/** The object that sent the event. */
	public Object getSource()
	{
		return source;
	}

	/** The object carried. */
	public T getData()
	{
		return data;
	}

	public T getContent()
	{
		return data;
	}

	public T getValue()
	{
		return data;
	}

	public T getPayload()
	{
		return data;
	}

	/** The object carried as text; empty if there is none. */
	public String getMessage()
	{
		return data == null ? "" : String.valueOf(data);
	}

	/** When the event was made, in milliseconds since the epoch. */
	public long getTime()
	{
		return time;
	}

	@Override
	public String toString()
	{
		return getMessage();
	}
}
