package com.ixdaria.cbs;

import com.ixdaria.sharepoint.LogEntry2;
import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel.ModelObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.EventListener;

/**
 * A logger with two sides: the queue a writer thread drains (RollingFileLogger), and the listener
 * list the 007 loggers and dispatchers (BackupSetEventDispatcher, ModelEventDispatcher,
 * OperationLogger) fire their log levels to; they override the fire methods for their own listener
 * types.
 */
public abstract class AbstractLogger<L extends EventListener> extends AbstractEvent<L>
{
	/**
	 * Holds the queue shared by the threads that log and the writer thread.
	 */
	private LogEntryQueue queue = new LogEntryQueueImpl();

	/** @return the entry being dequeued from queue. */
	protected LogEntry2 dequeue()
	{
		// Returns null when the queue is empty; the writer loop relies on this to end a batch.
		return (LogEntry2) queue.dequeue();
	} 

	/** 排队 */
	/* wrap the message in a log entry and put it into the queue. */
	public void enqueue(String sMessage)
	{
		// If the insert is interrupted, the message goes to the error stream with the stack trace
		// and the interrupt is kept.
		try
		{
			LogEntry2 oEntry = new LogEntry2(sMessage);
			queue.enqueue(oEntry);
		}
		catch (InterruptedException e)
		{
			System.err.println(sMessage);
			e.printStackTrace(System.err);
			Thread.currentThread().interrupt();
		}
	}

	/** Enqueue a {@link Throwable} object
	 * 
	 * @param oThrowable to print stack trace into */
	public void enqueueThrowable(Throwable oThrowable)
	{
		StringWriter oWriter = new StringWriter(1024); // stream 2 mem
		PrintWriter oPrinter = new PrintWriter(oWriter); // stream 2 char
		// Stores the whole stack trace as one entry, so it is written as one block between line
		// separators.
		oThrowable.printStackTrace(oPrinter);
		oPrinter.close();
		enqueue(oWriter.toString());
	}

	protected void clear()
	{
		// Drops every entry that has not yet been written.
		queue.clear(); // clear the queue.
	}

	// ------------------------------------------------------------------ listener side

	/**
	 * Hands obj, as a ModelObject with this logger as source (a ModelObject is passed on as it is),
	 * to every listener in list order: a GeneralEventListener through its method for the level, a
	 * LogListener through onEvent. Other listeners get nothing unless a subclass overrides the fire
	 * method.
	 */
	protected void dispatch(Object obj, String level)
	{
		ModelObject<?> mo = (obj instanceof ModelObject<?>) ? (ModelObject<?>) obj : new ModelObject<Object>(this, obj);
		R_LOCK.lock();
		try
		{
			for (L l : llListeners)
			{
				if (l instanceof GeneralEventListener)
				{
					GeneralEventListener g = (GeneralEventListener) l;
					switch (level)
					{
						case "debug": g.doDebug(mo); break;
						case "hide": g.doHideInfo(mo); break;
						case "info": g.doInfo(mo); break;
						case "warn": g.doWarn(mo); break;
						case "error": g.doError(mo); break;
						case "sysinfo": g.doSystemInfo(mo); break;
						default: g.doSystemError(mo); break;
					}
				}
				else if (l instanceof LogListener)
				{
					((LogListener) l).onEvent(mo);
				}
			}
		}
		finally
		{
			R_LOCK.unlock();
		}
	}

	public void fireDebugEvent(Object obj) { dispatch(obj, "debug"); }

	public void fireHideInfoEvent(Object obj) { dispatch(obj, "hide"); }

	public void fireInfoEvent(Object obj) { dispatch(obj, "info"); }

	public void fireWarnEvent(Object obj) { dispatch(obj, "warn"); }

	public void fireErrorEvent(Object obj) { dispatch(obj, "error"); }

	public void fireSystemInfoEvent(Object obj) { dispatch(obj, "sysinfo"); }

	public void fireSystemErrorEvent(Object obj) { dispatch(obj, "syserror"); }
}
