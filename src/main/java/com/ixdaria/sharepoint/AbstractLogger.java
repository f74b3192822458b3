package com.ixdaria.sharepoint;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the loggers that write on a background thread (FileLogger): log() queues a record and
 * the writer takes them back in order with nextRecord(). The client v9 form of this class is
 * AsyncLogBase (takeEntry, queueSize, clearQueue).
 */
public abstract class AbstractLogger
{
	private final ConcurrentLinkedQueue<LogEntry2> queue = new ConcurrentLinkedQueue<LogEntry2>();

	/** The next queued record, or null when nothing is queued. */
	protected LogEntry2 nextRecord()
	{
		return queue.poll();
	}

	public void log(String message)
	{
		queue.add(new LogEntry2(message));
	}

	/** Queues the stack trace as one record. */
	public void logThrowable(Throwable t)
	{
		StringWriter sw = new StringWriter(1024);
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.close();
		log(sw.toString());
	}

	protected int getQueueSize()
	{
		return queue.size();
	}

	/** After a failed write with stack traces off, the pending records are dropped, not retried. */
	protected void handleWriteError()
	{
		queue.clear();
	}
}
