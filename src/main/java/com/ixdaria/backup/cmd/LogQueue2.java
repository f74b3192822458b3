package com.ixdaria.backup.cmd;

import com.ixdaria.afc.adt.FifoWaitQueue;
import com.ixdaria.afc.adt.WaitQueue;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This class serves as the base class for an event logger.
 * <p>
 * It keeps a queue of messages and provides the basic "addMessage" and "addException" methods.
 * </p>
 */
abstract class LogQueue2
{
	/**
	 * Messages are handed out in the order they were added; takeMessage() answers null when the
	 * queue is empty.
	 */
	private WaitQueue messages = new FifoWaitQueue();

	protected LogMessage takeMessage()
	{
		return( (LogMessage)messages.take());
	}

	/**
	 * The text is stamped with the current time when it is queued, not when it is taken.
	 */
	public void addMessage( String messageText)
	{
		try
		{
			LogMessage message = new LogMessage( messageText);

			messages.put( message);
		}
		catch( InterruptedException e)
		{
			e.printStackTrace( System.err);
		}
	}

	/**
	 * Queues the full stack trace as one multi-line message.
	 */
	public void addException( Throwable ex)
	{
		StringWriter exceptionWriter = new StringWriter( 1024);
		PrintWriter pw = new PrintWriter( exceptionWriter);
		ex.printStackTrace( pw);
		// Closing flushes the PrintWriter so the whole trace is in the buffer before it is read.
		pw.close();
		addMessage( exceptionWriter.toString());
	}

	protected void clearMessages()
	{
		messages.clear();
	}

	protected int getMessageCount()
	{
		return( messages.size());
	}

}
