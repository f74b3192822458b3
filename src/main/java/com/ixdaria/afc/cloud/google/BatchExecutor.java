package com.ixdaria.afc.cloud.google;

import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;

import java.io.IOException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * a helper class to update multiple data objects using the batch feature of Google Java Cloud API
 *
 * @param <T>
 *			the type of output annotated data object returned from Google service
 * @param <R>
 *			the type of request annotated data object
 */
public abstract class BatchExecutor<T, R extends AbstractGoogleJsonClientRequest<T>>
{
	private final GoogleServiceBase<?> service;
	private final Iterator<R> requests;
	private final Queue<R> pending;
	private final int batchSize;

	final GoogleCallback<Void> callback;

	/**
	 * The callback runs a no-op action and is made from default options, so retry is off.
	 */
	public BatchExecutor(GoogleServiceBase<?> service, Iterator<R> itrRequests)
	{
		if (service == null) throw new IllegalArgumentException("service is null");
		if (itrRequests == null) throw new IllegalArgumentException("itrRequests is null");

		this.service = service;
		this.requests = itrRequests;
		pending = new LinkedList<>();
		batchSize = service.getBatchSize();

		callback = service.createCallback(() -> null, service.newBatchOptions());
	}

	/**
	 * runs the serialized request objects on Google Java Cloud service with batch feature
	 */
	public void execute() throws com.ixdaria.afc.cloud.CloudException
	{
		while (requests.hasNext())
		{
			final R r = requests.next();
			pending.add(r);

			// flush all pending requests in batches
			while (pending.size() >= batchSize)
				flushBatch();
		}

		// flush the remaining requests
		while (!pending.isEmpty())
			flushBatch();
	}

	private void flushBatch()
	{
		// The set is copied before the batch runs; a retried flush resends only the requests still
		// in it.
		final Set<R> requests = Collections.newSetFromMap(new IdentityHashMap<>());
		requests.addAll(pending);
		pending.clear();

		service.execute("BatchRequestExecutor.performRequest", () ->
		{
			executeBatch(requests);
			return null;
		});
	}

	private void executeBatch(Set<R> requests) throws IOException
	{
		final BatchRequest batchRequest = service.newBatch();
		for (final R r : requests)
		{
			r.queue(batchRequest, new JsonBatchCallback<T>()
			{
				@Override
				public void onSuccess(T t, HttpHeaders headers)
				{
					// Completed requests leave the set so a retry of this batch does not send them
					// again.
					requests.remove(r);
					BatchExecutor.this.onSuccess(r, t, headers);
				}

				@Override
				public void onFailure(GoogleJsonError e, HttpHeaders headers)
				{
					requests.remove(r);

					// A missing error gives code 0, which is left out of the message.
					int code = e == null ? 0 : e.getCode();
					String message = e == null ? null : e.getMessage();
					StringBuilder sb = buildErrorMessage(code, message, r);

					BatchExecutor.this.onFailure(r, new IOException(sb.toString()));
				}
			});
		}

		batchRequest.execute();
	}

	private StringBuilder buildErrorMessage(int code, String message, R r)
	{
		StringBuilder sb = new StringBuilder();
		if (code != 0)
			sb.append(code);
		if (message != null)
		{
			if (code != 0)
				sb.append(' ');
			sb.append(message);
		}
		if (r != null)
		{
			if (sb.length() > 0)
				sb.append('\n');
			String method = r.getRequestMethod();
			if (method != null)
				sb.append(method).append(' ');
			// The message ends with the method and URL so a failure can be traced to its request.
			sb.append(r.buildHttpRequestUrl().toString());
		}
		return sb;
	}

	/**
	 * enqueues a request for batch execution later
	 *
	 * @param request
	 * 			a request object to be executed within this batch
	 *
	 * @return {@code true}, if the request is successfully enqueued
	 */
	@SuppressWarnings("unused")
	protected boolean enqueue(R request)
	{
		// Added requests are sent on the next flush triggered by execute.
		return this.pending.offer(request);
	}

	/**
	 * when an individual request is processed successfully on Google Java Cloud service
	 *
	 * @param request
	 * 			the requested object
	 * @param response
	 * 			the returned data object
	 * @param headers
	 * 			HTTP header
	 */
	protected abstract void onSuccess(R request, T response, HttpHeaders headers);

	/**
	 * when an invidual request fails on Google Java Cloud service
	 *
	 * @param request
	 * 			the request object to be processed
	 * @param e
	 * 			the error object
	 */
	protected abstract void onFailure(R request, Exception e);
}
