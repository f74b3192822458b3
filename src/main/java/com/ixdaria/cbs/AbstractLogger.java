package com.ixdaria.cbs;

import java.io.PrintWriter;
import java.io.StringWriter;

abstract class AbstractLogger
{
	/**
	 * Holds the queue shared by the threads that log and the writer thread.
	 */
	private LogEntryQueue queue = new LogEntryQueueImpl();

	/** @return the entry being dequeued from queue. */
	protected LogEntry3 dequeue()
	{
		// Returns null when the queue is empty; the writer loop relies on this to end a batch.
		return (LogEntry3) queue.dequeue();
	} 

	/** 排队 */
	/* wrap the message in a log entry and put it into the queue. */
	public void enqueue(String sMessage)
	{
		// If the insert is interrupted, the message is dropped and only the stack trace is
		// printed.
		try
		{
			LogEntry3 oEntry = new LogEntry3(sMessage);
			queue.enqueue(oEntry);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace(System.err);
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
}
