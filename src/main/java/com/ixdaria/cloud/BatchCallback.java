package com.ixdaria.cloud;

import com.ixdaria.afc.util.RetryableException;
import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpResponseException;

/**
 * Per-request callback for a batch; it reports success or final failure, or puts the request back
 * in the queue for another attempt.
 */
class BatchCallback extends JsonBatchCallback
{
    final AbstractGoogleJsonClientRequest request;
    final BatchRequestExecutor executor;

    BatchCallback(BatchRequestExecutor executor, AbstractGoogleJsonClientRequest request)
    {
        super();

        this.executor = executor;
        this.request = request;
    }

    @Override
    public void onSuccess(Object oParsed, HttpHeaders httpHeaders)
    {
        executor.handleSuccess(request, oParsed, httpHeaders);
    }

    @Override
    public void onFailure(GoogleJsonError googleJsonError, HttpHeaders httpHeaders)
    {
        // convert the error objects into a GoogleJsonResponseException
        HttpResponseException.Builder builder = new HttpResponseException.Builder(googleJsonError.getCode(),
                googleJsonError.getMessage(),
                httpHeaders);
        GoogleJsonResponseException exception = new GoogleJsonResponseException(builder, googleJsonError);

        // the error handler may escalate to a retry exception or return the original exception
        // if it is not an error to be retried
        Exception isEscalated = executor.errorHandler.handleException(exception);

        // A non-retryable result is final for this request; a retryable one is re-queued instead
        // of thrown, so the rest of the batch still completes.
        if (!(isEscalated instanceof RetryableException))
        {
            executor.handleFailure(request, isEscalated);
        }
        else
        {
            // add request to the pending queue
            executor.pendingQueue.add(request);
        }
    }
}
