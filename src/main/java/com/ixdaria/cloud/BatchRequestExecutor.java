/*
 * Sends Google API requests in batches. execute pulls requests from the iterator into a pending
 * queue and, whenever the queue reaches the batch size, flushes it as one batch under the retry
 * controller. flushBatch drains the whole queue into a fresh batch from newBatch and attaches a
 * callback to each request. The callback reports success or failure to the subclass hooks, or puts
 * a retryable failure back on the queue. Leftover requests, re-queued ones included, are flushed
 * at the end.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.RetryController;
import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import com.ixdaria.afc.cloud.CloudException;

public abstract class BatchRequestExecutor
{
    private final Iterator requests;

    private final int batchSize;
    private final RetryController retryController;

    final Queue pendingQueue;
    final RateLimitRetryHandler errorHandler;

    public BatchRequestExecutor(Iterator itrRequests, int iBatchSize, RetryController retryController, RateLimitRetryHandler errorHandler)
    {
        if (itrRequests == null)
            throw new IllegalArgumentException("itrRequests is null");
        if (iBatchSize <= 0)
            throw new IllegalArgumentException("iBatchSize is less than or equal to 0");
        if (retryController == null)
            throw new IllegalArgumentException("retryController is null");

        this.requests = itrRequests;
        this.batchSize = iBatchSize;
        this.retryController = retryController;
        this.errorHandler = errorHandler; // may be null
        this.pendingQueue = new LinkedList();
    }

    public void execute()
    {
        // add requests to the pending queue
        while (requests.hasNext())
        {
            AbstractGoogleJsonClientRequest request = (AbstractGoogleJsonClientRequest)requests.next();
            pendingQueue.add(request);
            // This is a while, not an if, because a flush can re-queue retried requests. With
            // batch size 3, seven requests and no retries, flushes happen after the third and
            // sixth requests, and the final loop sends the seventh.
            while (pendingQueue.size() >= batchSize)
            {
                performRequest();
            }
        }

        while (!pendingQueue.isEmpty())
        {
            performRequest();
        }
    }

    private void performRequest()
    {
        final String METHOD_NAME = "BatchRequestExecutor.performRequest";

        try
        {
            retryController.execute(METHOD_NAME, new PerformBatchRequest(this));
        }
        catch (CloudException e)
        {
            throw sneakyThrow(e);
        }
        catch (Throwable e)
        {
            // wrap any exception or error into a CloudException and throw
            throw sneakyThrow(new CloudException("[" + METHOD_NAME + "] " + e, e));
        }
    }

    final void flushBatch()
    {
        try
        {
            BatchRequest batch = newBatch();

            // The queue is drained before the batch executes, so callbacks that re-add requests
            // during execution fill it for the next flush.
            while (!pendingQueue.isEmpty())
            {
                AbstractGoogleJsonClientRequest request = (AbstractGoogleJsonClientRequest)(pendingQueue.poll());
                request.queue(batch, new BatchCallback(this, request));
            }

            batch.execute();
        }
        catch (IOException e)
        {
            throw sneakyThrow(e);
        }
    }

    protected abstract BatchRequest newBatch();

    protected abstract void handleSuccess(AbstractGoogleJsonClientRequest request, Object oParsed, HttpHeaders httpHeaders);

    protected abstract void handleFailure(AbstractGoogleJsonClientRequest request, Exception e);

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
