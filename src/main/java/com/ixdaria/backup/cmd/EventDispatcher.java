// Written for this build (in no file): the 008 client's log event source of the reminders and the
// update manager, by the names they call. It is the built cbs.LogEventBroadcaster (the 007 report
// hub builds one the same way and registers the task log's "Report" writer on it): each call
// fires the broadcaster's event of that level with the caller's location as its category.
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.LogEventBroadcaster;

public class EventDispatcher extends LogEventBroadcaster
{
	public void info(String location, String message)
	{
		fireInfoEvent(location, message);
	}

	public void warn(String location, String message)
	{
		fireWarnEvent(location, message);
	}

	public void fireError(String location, String message)
	{
		fireErrorEvent(location, message);
	}

	/** A step of the running update, e.g. the index being downloaded. */
	public void fireStatus(String location, String message)
	{
		fireInfoEvent(location, message);
	}

	/** The progress of a download. */
	public void fireProgress(String message)
	{
		fireLogProgressEvent(message);
	}
}
