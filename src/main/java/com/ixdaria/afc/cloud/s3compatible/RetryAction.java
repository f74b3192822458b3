package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.ExecutionResult;

/**
 * One S3-compatible request as the retry controller runs it (the service's methodExecute under a
 * CloudCacheRetryController); failures are translated and judged retryable as ExecutionResult does.
 */
public abstract class RetryAction extends ExecutionResult<Object>
{
}
