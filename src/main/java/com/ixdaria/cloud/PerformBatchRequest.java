/*
 * Retry-handled task that flushes the executor's pending queue as one batch each time it is
 * called.
 */
package com.ixdaria.cloud;

class PerformBatchRequest extends RateLimitRetryHandler
{
    final BatchRequestExecutor executor;

    PerformBatchRequest(BatchRequestExecutor executor)
    {
        super();

        this.executor = executor;
    }

    @Override
    public Void call()
    {
        executor.flushBatch();
        return null;
    }
}
