/*
 * Adds one retry rule to RetryableCallable for Exchange REST calls: a 5xx RestClientException with
 * error code UnknownError and a null or empty message is retried, and all other failures go to the
 * superclass classification.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.RetryableCallable;
import com.ixdaria.afc.cloud.restclient.RestClientException;

public abstract class RetryableExchangeTask<V> extends RetryableCallable<V> implements IConstant
{
    /**
     * Counts retries of that one case for this task instance.
     */
    protected int retryCount = 0;

    @Override
    protected Exception classifyRetry(Exception e)
    {
        if (e instanceof RestClientException)
        {
            RestClientException re = (RestClientException) e;
            int statusCode = re.getStatusCode();
            String errorCode = re.getErrorCode();

            boolean isServerErr = statusCode >= 500;
            boolean isServerUnknownErr = isServerErr && "UnknownError".equalsIgnoreCase(errorCode) && (re.getMessage() == null || re.getMessage().isEmpty());

            if (isServerUnknownErr)
            {
                // Example: the sixth such error, after five retries, returns re itself instead of
                // a CloudSimpleException with a Retry message.
                if (retryCount >= 5)
                {
                    return re;
                }
                retryCount++;
                String message = MessageUtil.format("Retry: " + getTaskName() + "; HTTP code: " + statusCode + "; exception: " + re);
                return new CloudSimpleException(message, re);
            }
        }
        return super.classifyRetry(e);
    }
}
