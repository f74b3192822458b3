package com.ixdaria.cbs;

/**
 * A message a job hands to its log listeners, with two flags: a hidden message goes to the
 * log file but is not shown to the user, a suppressed one is not logged at all (it only
 * carries the content to listeners that want it).
 */
public class LogMessage
{
	private final Object content;

	private final boolean hidden;

	private final boolean suppressed;

	public LogMessage(Object content, boolean hidden, boolean suppressed)
	{
		this.content = content;
		this.hidden = hidden;
		this.suppressed = suppressed;
	}

	public Object getContent()
	{
		return content;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public boolean isSuppressed()
	{
		return suppressed;
	}

	@Override
	public String toString()
	{
		return String.valueOf(content);
	}
}
