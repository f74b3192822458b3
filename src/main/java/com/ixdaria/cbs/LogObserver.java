package com.ixdaria.cbs;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives log entries from an Observable and queues them; subclasses consume the queue.
 */
public abstract class LogObserver extends Observable implements Observer 
{
	/** log entries being updated to this object(LogObserver), from the observable object. */
	private LogEntryQueue queue;

	/** Update by the observable object (log stream) */
	public void update(Observable o, Object arg)
	{
		try
		{
			TimestampedLogEntry entry = null;
			// Entries that already carry a timestamp keep it. Any other object is wrapped and gets
			// the time it arrived.
			if(arg instanceof TimestampedLogEntry)
			{
				entry = (TimestampedLogEntry)arg;
				queue.enqueue(entry);
			}
			else
			{
				// A null argument makes this call fail with a NullPointerException.
				entry = new TimestampedLogEntry("[Unknown Log Entry] " + arg.toString());
				queue.enqueue(entry);
			}
		}
		catch(InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
