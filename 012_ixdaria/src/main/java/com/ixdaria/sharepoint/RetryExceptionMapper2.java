/*
 * Turns service errors into the exceptions a retry task uses to decide whether and when to try
 * again, leaving every other exception to AbstractRetryTask's own mapping. Five named OSS codes,
 * and cloud codes flagged retryable, become an OpenStackServerException or, when the service sent
 * Retry-After, a RetryDelayedException; a cloud code known but not retryable still becomes an
 * OpenStackServerException without delay; codes unknown to CloudErrorCode fall through to the
 * superclass.
 */
package com.ixdaria.sharepoint;

/**
 * Provide a {@link #mapException(Exception)} implementation
 * for mapping exception to determine whether retry needs to continue.
 */
public abstract class RetryExceptionMapper2 extends AbstractRetryTask
{

    @Override
    protected Exception mapException(Exception e)
    {
        if (e instanceof ServiceException)
        {
            ServiceException serviceException = (ServiceException) e;
            String errorCode = serviceException.getErrorCode();

            if (errorCode.equals(OssErrorCode.InternalError.getCode())
                    || errorCode.equals(OssErrorCode.ServiceUnavailable.getCode())
                    || errorCode.equals(OssErrorCode.RequestTimeTooSkewed.getCode())
                    || errorCode.equals(OssErrorCode.RequestTimeout.getCode())
                    || errorCode.equals(OssErrorCode.AsyncService.getCode()))
            {
                String msg = "Retry: " + getTaskName() + "; " + OssErrorCode.fromCode(errorCode).toString();
                msg = DebugMessages.prefixWithCaller(msg);
                
                // No Retry-After value gives an OpenStackServerException carrying the message and
                // cause; with one, a RetryDelayedException carries the wait as well.
                if (serviceException.getRetryAfter() == null)
                {
                    return new OpenStackServerException(msg, serviceException);
                }
                else // delayed retry, retry-after is given in seconds
                {
                    // Retry-After is read as whole seconds: "30" gives 30 * 1000 = 30000 ms, and a
                    // non-numeric value makes Long.parseLong throw NumberFormatException.
                    long delayInMillis = Long.parseLong(serviceException.getRetryAfter()) * 1000l;
                    return new RetryDelayedException(msg, serviceException, delayInMillis);
                }
            }
            else
            {
                // Codes outside the five above are looked up by name; null means CloudErrorCode
                // does not know the code, and the superclass decides.
                CloudErrorCode cloudErrorCode = CloudErrorCode.fromErrorName(errorCode);
                if (cloudErrorCode != null)
                {
                    if (cloudErrorCode.isRetryable())
                    {
                        String msg = "Retry: " + getTaskName() + "; " + cloudErrorCode.toString();
                        msg = DebugMessages.prefixWithCaller(msg);

                        if (serviceException.getRetryAfter() == null)
                            return new OpenStackServerException(msg, serviceException);
                        else
                        {
                            long delayInMillis = Long.parseLong(serviceException.getRetryAfter()) * 1000l;
                            return new RetryDelayedException(msg, serviceException, delayInMillis);
                        }
                    }
                    else
                    {
                        // This message is built with OssErrorCode.fromCode rather than the cloud
                        // code, and no Retry-After delay is applied.
                        String msg = "Retry: " + getTaskName() + "; " + OssErrorCode.fromCode(errorCode).toString();
                        msg = DebugMessages.prefixWithCaller(msg);
                        return new OpenStackServerException(msg, serviceException);
                    }
                }
            }
        }
        
        return super.mapException(e);
    }


}
