/*
 * Passes chunk data from a producer to a consumer through a single-slot fair blocking queue, with
 * timeouts read from system properties. beginChunk has to run first, because it sets the chunk,
 * the access flag and the request time that the later offer, poll and passThrough calls use for
 * logging and timing. A producer offers either the shared DataBuffer or a QueueEntry. If an offer
 * fails with an exception, that exception is stored and the next poll rethrows it. Otherwise poll
 * waits in fixed steps until an item arrives, the context stops, or the total wait runs out.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.SegmentIOException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadListener;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DownloadChunkInfo;

import lombok.SneakyThrows;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ChunkQueue
{
	private static int defaultOfferWaitTime = 60 * 1000; // 60 seconds

	private static int defaultPollWaitTime = 10 * 1000; // 10 seconds

	private static int defaultPollMaxWaitUnits = 6 * 60; // 360 units

	/**
	 * Milliseconds a producer waits for the slot to free before offer gives up and returns false;
	 * 60,000 by default.
	 */
	public final static long offerWaitTime = ByteUtil.getLongProperty( "RestoreManager.BlockingQueueOfferWaitTime", defaultOfferWaitTime );

	public final static long pollWaitTime = ByteUtil.getLongProperty( "RestoreManager.BlockingQueuePollWaitTime", defaultPollWaitTime );

	/**
	 * The property counts poll steps, not milliseconds: with the defaults, 360 × 10,000 ms gives
	 * 3,600,000 ms, one hour.
	 */
	public final static long pollMaxWaitTime = ByteUtil.getLongProperty( "RestoreManager.BlockingQueuePollMaxWaitTime", defaultPollMaxWaitUnits ) * pollWaitTime;

	private final ChunkStreamContext context;

	/**
	 * Capacity one means a producer can never get more than one item ahead of the consumer.
	 */
	private ArrayBlockingQueue<AbstractItem> queue = new ArrayBlockingQueue<AbstractItem>( 1, true );

	private DataBuffer buffer = new DataBuffer();

	/**
	 * Set by a failed offer and read by poll, which throws it before returning any item.
	 */
	private Throwable error = null;

	private long requestTime = -1;

	private DownloadChunkInfo currentChunk = null;

	private boolean newAccess = true;

	private DirectDownloadListener listener = null;

	public ChunkQueue( ChunkStreamContext context, DirectDownloadListener listener )
	{
		super();
		this.context = context;
		this.listener = listener;
	}

	protected boolean isDebugEnabled()
	{
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.CACHE_DEBUG;
	}

	public void releaseBuffer()
	{
		buffer.release();
	}

	public DownloadChunkInfo getCurrentChunk()
	{
		return currentChunk;
	}

	public boolean isNewAccess()
	{
		return newAccess;
	}

	public DataBuffer getDataBuffer()
	{
		return buffer;
	}

	public void beginChunk( DownloadChunkInfo chunk, boolean accessFlag, String msg, Object argu, String callerName )
	{
		if( isDebugEnabled() )
		{
			String msg2 = "cid='" + chunk.getKey() + "'" + ", fid='" + chunk.getOffset() + "', fox='" + chunk.getRawSize() + "', len='" + chunk.getRetryCount() + "', nextfox='" + ( chunk.getRawSize() + chunk.getRetryCount() ) + "', v3='" + chunk.isCompressed() + "'";
			
			context.logDebug( LogFormatter.format( msg, argu, callerName, msg2, true ) );
		}

		// Start of the timing window that logRequest and recordPoll measure against.
		this.requestTime = System.currentTimeMillis();

		context.onChunkSet();

		this.currentChunk = chunk;

		this.newAccess = accessFlag;
	}

	public boolean offerBuffer( String msg, Object argu, String callerName )
	{
		return offer( this.buffer, msg, argu, callerName );
	}

	public boolean offerEntry( QueueEntry entry, String msg, Object argu, String callerName )
	{
		return offer( entry, msg, argu, callerName );
	}

	private boolean offer( AbstractItem item, String msg, Object argu, String callerName )
	{
		try
		{
			if( isDebugEnabled() )
			{
				String msg2 = "cid='" + currentChunk.getKey() + "'" + ", fid='" + currentChunk.getOffset() + "'" + " (nacc='" + newAccess + "')";
				
				context.logRequest( LogFormatter.format(msg, argu, callerName, msg2, true), requestTime );
			}

			// Returns false if the slot stays full for offerWaitTime; an interrupt or any other
			// throwable is caught below instead.
			return this.queue.offer( item, offerWaitTime, TimeUnit.MILLISECONDS );
		}
		catch( Throwable t )
		{
			this.error = t;

			return false;
		}
	}

	/**
	 * Returns the next item, or throws one of three things: the stored offer error, a
	 * SegmentIOException when the wait runs out, or InterruptedException once the context stops. A
	 * positive override replaces the total wait, and also the step size if it is shorter than one
	 * step. For example, an override of 3,000 ms gives a single 3,000 ms poll and then the
	 * timeout.
	 */
	@SneakyThrows
	@SuppressWarnings("squid:S1166")
	public AbstractItem poll( long maxWaitTimeOverride )
	{						
		long _maxWaitTime = pollMaxWaitTime;
		
		if (maxWaitTimeOverride > 0)
		{
			_maxWaitTime = maxWaitTimeOverride;
		}

		long waitTime = 0;
		
		long lastLoggingTime = 0;
		
		long _pollWaitTime = pollWaitTime;
		
		// Progress is logged and the context notified after each five minutes of accumulated
		// waiting, for example every 30 polls of 10 s.
		long loggingWaitTime = 5 * 60 * 1000;
		
		if (maxWaitTimeOverride > 0 && maxWaitTimeOverride < pollWaitTime)
		{
			//user defined max wait override is lower than default polling wait time
			_pollWaitTime = maxWaitTimeOverride;
		}
		
		AbstractItem item = null;

		while( ! context.isStopping() )
		{
			if( this.error != null )
			{
				this.context.recordPoll( requestTime, _maxWaitTime, false );

				throw this.error;
			}
						
			// An item fetched by the previous step is returned only after the stop check and the
			// error check have passed.
			if( item != null )
			{
				this.context.recordPoll( requestTime, _maxWaitTime, true );

				return item; 
			}
			
			// waitTime adds up nominal poll steps rather than measured time, so the limit really
			// counts steps.
			boolean noMoreRetry = waitTime >= _maxWaitTime;			
			
			if (!noMoreRetry && (lastLoggingTime >= loggingWaitTime ) )
			{
				String msg = "Waiting to poll data chunk '" + this.currentChunk.getKey() + "' from data queue for ";
				
				if (waitTime > 1000)
				{
					msg += "" + (waitTime/1000 + "s");
				}
				else
				{
					msg += "" + waitTime + "ms";
				}
				
				context.logDebug( msg );
				
				context.notifyWait();
				
				lastLoggingTime = 0; //reset logging timer
			}

			if( noMoreRetry )
			{
				this.context.recordPoll( requestTime, _maxWaitTime, false );
				
				String msg = "Fail to poll data chunk '" + this.currentChunk.getKey() + "' from data queue after ";
				
				if (waitTime > 1000)
				{
					msg += "" + (waitTime/1000 + "s");
				}
				else
				{
					msg += "" + waitTime + "ms";
				}				
				
				// In the message, the listener's answer maps null to NotStarted, true to Completed
				// and false to InProgress.
				final Boolean bakStatus = listener.fillChunk( currentChunk.getAlgorithm(), currentChunk.getLength() );
				msg += " BakStatus=" + (bakStatus!=null? (bakStatus.booleanValue()? "Completed" : "InProgress") : "NotStarted");
				
				context.logDebug(msg);
				
				context.notifyWait();
				
				throw new SegmentIOException( msg, waitTime );
			}
			
			//retrieve next item from queue	
			item = this.queue.poll( _pollWaitTime, TimeUnit.MILLISECONDS );			
			
			// Counted even when poll returned early with an item; the next iteration then returns
			// that item.
			waitTime += _pollWaitTime;
			
			lastLoggingTime += _pollWaitTime;			
		}

		// Reached only when the context is stopping; an item polled in the last step is not
		// returned.
		this.context.recordPoll( requestTime, _maxWaitTime, false );
		
		throw new InterruptedException( "Interrupted" );
	}

	/**
	 * Hands an item straight back without touching the queue, logging it and recording a
	 * successful poll with zero wait.
	 */
	public AbstractItem passThrough( AbstractItem item, String msg, Object argu, String callerName )
	{
		if( isDebugEnabled() )
		{
			String msg2 = "cid='" + currentChunk.getKey() + "'" + ", fid='" + currentChunk.getOffset() + "'" + " (nacc='" + newAccess + "')";
			
			context.logRequest( LogFormatter.format(msg, argu, callerName, msg2, true), requestTime );
		}

		this.context.recordPoll( requestTime, 0, true );
		
		return item;
	}
}
