package com.ixdaria.backup.cmd;

/**
 * A log message with two flags for the listener that writes it: whether it goes into the job log,
 * and whether it is kept as an entry (the file entry log of a backup, the summary cache of a
 * restore). The listeners unwrap the payload and write it as they would any other message.
 */
public class InfoMessage
{
	private final Object payload;
	private final boolean log;
	private final boolean cache;

	public InfoMessage(Object payload, boolean log, boolean cache)
	{
		this.payload = payload;
		this.log = log;
		this.cache = cache;
	}

	/** The message carried. */
	public Object getPayload()
	{
		return payload;
	}

	public Object getContent()
	{
		return payload;
	}

	public Object getInfo()
	{
		return payload;
	}

	/** Whether the message goes into the job log. */
	public boolean isLog()
	{
		return log;
	}

	public boolean isShown()
	{
		return log;
	}

	public boolean isJobLogged()
	{
		return log;
	}

	/** Whether the message is kept as an entry. */
	public boolean isCache()
	{
		return cache;
	}

	public boolean isEntryLogged()
	{
		return cache;
	}

	/** Whether a warning or error is also kept in the job's report (with its entry). */
	public boolean isReportRecorded()
	{
		return cache;
	}

	@Override
	public String toString()
	{
		return String.valueOf(payload);
	}
}
