/*
 * Streams exported Exchange items from a background parser thread to a consumer, one at a time.
 * The constructor copies the pending list and starts a daemon ExportReaderThread. That thread
 * parses the export response and offers items into a one-slot fair queue. take polls the queue
 * every second, raising any error recorded through fail, and returns null after the END marker or
 * after stop. The stopped flag and error fields are volatile because both threads read them.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.xml.sax.helpers.DefaultHandler;

import com.ixdaria.ani.util.ReadThreadException;
import com.ixdaria.ani.util.WaitTimeoutException;
import com.ixdaria.ani.util.WriteThreadException;

public class ExportExchangeItemsReader
{
	public static final String keepAliveCacheCountProperty = System.getProperty( "com.ixdaria.afc.cloud.office365.exchange.ExportExchangeItems.keepAliveCacheCount" );

	public static int keepAliveCacheCount = 6;

	/**
	 * A property that parses as a positive integer replaces the default of 6; zero, negatives and
	 * non-numbers keep 6.
	 */
	static
	{
		if( keepAliveCacheCountProperty != null )
		{
			try
			{
				int count = Integer.parseInt( keepAliveCacheCountProperty );
				if( count > 0 )
				{
					keepAliveCacheCount = count;
				}
			}
			catch( NumberFormatException e )
			{
				// do nothing, just keep it as original value
			}
		}
	}

	final DefaultHandler handler = new ExportItemsXmlHandler( this );

	/**
	 * With capacity 1, the parser blocks in enqueue until the consumer has taken the previous
	 * item, so at most one item waits.
	 */
	BlockingQueue queue = new ArrayBlockingQueue<ExportItem>( 1, true );

	private volatile Throwable readError = null;

	private volatile Throwable writeError = null;

	List pending;

	EwsService source;

	volatile boolean stopped = false;

	/**
	 * The item the handler is currently building; fail sends the first error to it so its reader
	 * sees the failure.
	 */
	ExportItem currentItem = null;

	public ExportExchangeItemsReader( EwsService readFrom, List lItems )
	{
		// Copy the items into a linked list
		this.pending = new LinkedList( lItems );
		this.source = readFrom;

		this.startReader();
	}

	public void stop()
	{
		// Setting the flag first makes later take calls return null at once and makes the handler
		// drop items. Clearing frees the slot for a parser blocked on offer.
		this.stopped = true;

		if( this.queue.size() > 0 )
		{
			this.queue.clear();
		}
	}

	public void startReader()
	{
		Thread t = new Thread( new ExportReaderThread( this ) );
		t.setDaemon( true );
		t.start();
	}

	public ExportItem take() throws IOException, InterruptedException
	{
		if( this.stopped )
		{
			return null;
		}

		int waitCount = 0;
		ExportItem item;
		// Each empty one-second poll checks for a recorded failure and counts one wait, so a
		// silent parser times out after a little over 10800 polls, about three hours.
		while( (item = (ExportItem) this.queue.poll( 1000, TimeUnit.MILLISECONDS )) == null )
		{
			checkWriteError();
			waitCount = checkTimeout( waitCount );
		}

		if( ExportStatus.END.equals( item.getStatus() ) )
		{
			this.stopped = true;
			return null;
		}
		else
		{
			return item;
		}
	}

	/**
	 * Returns the count plus one and throws once the count passed in exceeds 10800. For example,
	 * 10800 returns 10801, and the next call with 10801 throws.
	 */
	public static int checkTimeout( int waitCount ) throws WaitTimeoutException
	{
		if( waitCount > 10800 )
		{
			throw new WaitTimeoutException( "[ExportItems.checkTimeout] ExportExchangeItems has been waiting for 10800 seconds to queue exportItem. Time out." );
		}

		return (waitCount + 1);
	}

	/**
	 * Only the first failure is kept and later calls return unchanged. The current item receives
	 * it as an IOException, wrapped when it is not one already.
	 */
	public synchronized void fail( Throwable t )
	{
		// Make sure error is not set yet
		if( this.writeError != null )
		{
			return;
		}

		this.writeError = t;

		if( this.currentItem != null )
		{
			this.currentItem.propagateError( (t instanceof IOException) ? (IOException) t : new IOException( t ) );
		}
	}

	final void checkReadError() throws ReadThreadException
	{
		if( this.readError != null )
		{
			String msg = "[ExportItems.checkReadExptThrown] ExportItems has error on the reading thread. Message='" + this.readError.getMessage() + "'";
			throw new ReadThreadException( msg, this.readError );
		}
	}

	private void checkWriteError() throws IOException, WriteThreadException
	{
		if( this.writeError != null )
		{
			// A failure caused by a ReadThreadException surfaces as an IOException carrying the
			// read side's root cause, or a plain message when there is none.
			if( this.writeError.getCause() instanceof ReadThreadException )
			{
				Throwable rootCause = this.writeError.getCause().getCause();
				if( rootCause == null )
				{
					throw new IOException( "ExportItems has error on the reading" );
				}
				else
				{
					throw new IOException( rootCause.getMessage(), rootCause );
				}
			}
			else
			{
				String msg = "[ExportItems.checkWriteExptThrown] ExportItems has error on the writing thread. Message='" + this.writeError.getMessage() + "'";
				throw new WriteThreadException( msg, this.writeError );
			}
		}
	}

}
