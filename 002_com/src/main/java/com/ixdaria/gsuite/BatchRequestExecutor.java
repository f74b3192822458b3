/*
 * Pulls Google API requests from an iterator, groups them into batches of the service's batch size
 * and sends each batch as one batch call, with subclasses receiving per-request results through
 * onSuccess and onFailure. Requests collect in a shared pending queue. flushBatch moves the whole
 * queue into a set and empties it, then sendBatch queues each request on a new batch with its own
 * callback before executing it. Requests added through enqueue land in the same queue and go out
 * in a later flush.
 */
package com.ixdaria.gsuite;

import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Executor of Google API requests by batch
 *
 */
public abstract class BatchRequestExecutor
{
	private final BaseDirectoryService service;
	private final Iterator            requestIterator;
	/**
	 * Requests waiting to be sent; execute and enqueue fill it, and each flush empties it.
	 */
	private final Queue               pendingRequests;
	private final int                 batchSize;

	final GoogleApiErrorHandler errorHandler;

	/**
	 * Creates a new instance of BatchRequestExecutor.
	 * @param svc The service
	 * @param itrRequests The iterator of Google API requests
	 */
	public BatchRequestExecutor( BaseDirectoryService svc, Iterator itrRequests )
	{
		if( svc == null )
			throw new IllegalArgumentException( "service is null" );

		if( itrRequests == null )
			throw new IllegalArgumentException( "itrRequests is null" );

		service         = svc;
		requestIterator = itrRequests;
		pendingRequests = new LinkedList();
		batchSize       = service.getBatchSize();
		errorHandler    = service.createErrorHandler( ()-> null, service.getErrorHandlerConfig() );
	}

	/**
	 * Executes the Google API requests by batch
	 */
	public void execute()
	{
		// With a batch size of 3 and 7 requests, flushes happen after the 3rd and 6th request, and
		// the final loop sends the last one.
		while( requestIterator.hasNext() )
		{
			AbstractGoogleJsonClientRequest request = (AbstractGoogleJsonClientRequest)requestIterator.next();

			pendingRequests.add( request );

			// A loop rather than a single check, because the queue can still hold a full batch
			// after a flush if requests were enqueued while that batch was sent.
			while( pendingRequests.size() >= batchSize )
			{
				flushBatch();
			}
		}

		// Repeats until nothing is pending, so requests enqueued during the last batches are sent
		// too.
		while( !pendingRequests.isEmpty() )
		{
			flushBatch();
		}
	}

	private void flushBatch()
	{
		// The identity-based set sends the same request object only once per batch, while separate
		// requests that compare equal are all kept.
		Set<AbstractGoogleJsonClientRequest> setRequests = Collections.newSetFromMap( new IdentityHashMap<>() );
		setRequests.addAll( pendingRequests );

		// The queue is cleared before sending, so anything enqueued while the batch runs starts a
		// new batch.
		pendingRequests.clear();

		service.runNamed( "BatchRequestExecutor.performRequest", ( ) -> { sendBatch( setRequests ); return null; } );
	}

	private void sendBatch( Set<AbstractGoogleJsonClientRequest> setRequests ) throws IOException
	{
		BatchRequest request = service.newBatch();

		for( AbstractGoogleJsonClientRequest rqst : setRequests )
		{
			// Each callback gets the executor, the full batch set and its own request.
			rqst.queue( request, new BatchCallback( this, setRequests, rqst ) );
		}

		request.execute();
	}

	private StringBuilder describeRequest( int code, String msg, AbstractGoogleJsonClientRequest request )
	{
		StringBuilder sb = new StringBuilder();

		if( code != 0 )
		{
			sb.append( code );
		}

		if( msg != null )
		{
			if( code != 0 )
			{
				sb.append( ' ' );
			}

			sb.append( msg );
		}

		if( request != null )
		{
			if( sb.length() > 0 )
			{
				sb.append( '\n' );
			}

			String strMethod = request.getRequestMethod();

			if( strMethod != null )
			{
				sb.append( strMethod ).append( ' ' );
			}

			sb.append( request.buildHttpRequestUrl().toString() );
		}

		return sb;
	}

	/**
	 * Returns the result of the queue's offer; the request is sent by a later flush within
	 * execute.
	 */
	protected boolean enqueue( AbstractGoogleJsonClientRequest rqst )
	{
		return pendingRequests.offer( rqst );
	}

	protected abstract void onSuccess( AbstractGoogleJsonClientRequest request, Object content, HttpHeaders httpHeaders );
	protected abstract void onFailure( AbstractGoogleJsonClientRequest request, Exception e );
}
