/*
 * Turns an Exchange service failure caught inside a retried task into the exception the task
 * should act on. Error codes are compared after normalization, which drops underscores and case so
 * that enum names and response codes match. Every ServiceError outside a short exclusion list
 * counts as retryable, and excluded codes take a separate path that uses the server's retry-after
 * delay. toRetryException, which overrides AbstractRetryTask, maps one caught exception using
 * these sets.
 */
package com.ixdaria.sharepoint;

import java.util.HashSet;
import java.util.Set;

import javax.xml.stream.XMLStreamException;

public abstract class ExchangeRetryPolicy
    extends AbstractRetryTask
{
    /**
     * Normalized names of all ServiceError values that are not in the exclusion list of the static
     * block.
     */
    private static final Set<String> retryableErrors = new HashSet<String>();
    /**
     * Normalized fragments that are searched for inside an error message.
     */
    private static final Set<String> accessBlockedErrors = new HashSet<String>();
    static
    {
        Set<ServiceError> exclusions = new HashSet<ServiceError>();
        exclusions.add(ServiceError.ERROR_EXCEEDED_CONNECTION_COUNT);
        exclusions.add(ServiceError.ERROR_SERVER_BUSY);
        exclusions.add(ServiceError.ERROR_SUBMISSION_QUOTA_EXCEEDED);
        exclusions.add(ServiceError.ERROR_TOO_MANY_OBJECTS_OPENED);
        exclusions.add(ServiceError.ERROR_ADUNAVAILABLE);
        exclusions.add(ServiceError.ERROR_INSUFFICIENT_RESOURCES);
        exclusions.add(ServiceError.ERROR_INTERNAL_SERVER_ERROR);
        exclusions.add(ServiceError.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR);
        exclusions.add(ServiceError.ERROR_MAILBOX_STORE_UNAVAILABLE);
        exclusions.add(ServiceError.ERROR_NO_RESPONDING_CASIN_DESTINATION_SITE);
        exclusions.add(ServiceError.ERROR_OTHERS);
        exclusions.add(ServiceError.ERROR_BATCH_PROCESSING_STOPPED);

        // every error code except the excluded ones above
        for(ServiceError error : ServiceError.all())
        {
            if(!exclusions.contains(error))
            {
                retryableErrors.add(normalizeErrorName(error.name()));
            }
        }

        // prepare the 'access blocked' error codes
        accessBlockedErrors.add(normalizeErrorName("ErrorInvalidLicense"));
        accessBlockedErrors.add(normalizeErrorName("ErrorOrganizationAccessBlocked"));
    }

    /**
     * For example ERROR_SERVER_BUSY and ErrorServerBusy both become "errorserverbusy"; null and
     * empty strings pass through unchanged.
     */
    private static String normalizeErrorName(String name)
    {
        return (name == null || name.isEmpty()) ? name : name.replace("_", "").toLowerCase();
    }

    /**
     * Returns true for an empty code, a code in the error set built above,
     * or a numeric code other than 500 and 503.
     */
    public static boolean isRetryableError(String responseCode)
    {
        // A missing code counts as retryable.
        if(responseCode == null || responseCode.isEmpty())
        {
            return true;
        }

        if(retryableErrors.contains(normalizeErrorName(responseCode)))
        {
            return true;
        }

        try
        {
            // Any numeric code other than 500 and 503 counts, so "429" gives true and "503" gives
            // false. Text that is neither a listed name nor a number gives false.
            int errorCode = Integer.parseInt(responseCode);

            if(errorCode == 500 || errorCode == 503)
            {
                return false;
            }

            return true;
        }
        catch(NumberFormatException nfe)
        {
            // nothing to do
        }

        return false;
    }

    /**
     * Check if a Exchange error response code is 'access blocked' type of errors.
     */
    public static boolean isAccessBlockedError(String responseCode)
    {
        if(responseCode == null || responseCode.isEmpty())
        {
            return false;
        }

        // The whole message is normalized and then searched for each fragment, so a message that
        // merely contains "ErrorInvalidLicense", in any case, matches.
        responseCode = normalizeErrorName(responseCode);
        for(String accessBlockedError : accessBlockedErrors)
        {
            if(responseCode.contains(accessBlockedError))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected Exception toRetryException(Exception e)
    {
        if(e instanceof ExchangeServiceException)
        {
            ExchangeServiceException ex = (ExchangeServiceException) e;
            // For retryable codes or access-blocked messages, a PermanentFailure is returned only
            // when the cause is an XMLStreamException or is accepted by
            // AbstractRetryTask.isRetryableCause. Any other cause falls through, and the exception
            // is returned unchanged.
            if(isRetryableError(ex.getResponseCode()) || isAccessBlockedError(ex.getErrorMessage()))
            {
                Throwable nestedException = ex.getCause();
                if((nestedException instanceof XMLStreamException) || AbstractRetryTask.isRetryableCause(nestedException))
                {
                    return new PermanentFailure(DebugMessages.prefixWithCaller("Retry: " + getRetryCount() + ", exception: " + nestedException), ex);
                }
            }
            else
            {
                // This branch covers the excluded codes, such as server busy. A positive
                // retry-after value becomes a DelayedRetryException carrying that delay, and zero
                // or less becomes a PermanentFailure.
                String messagePrefix = DebugMessages.prefixWithCaller("Retry: " + getRetryCount() + ", exception: " + ex);

                // retry after delay
                long delay = ex.getRetryAfter();
                return delay > 0 ? new DelayedRetryException(messagePrefix, ex, delay) : new PermanentFailure(messagePrefix, ex);
            }
        }

        // Exceptions that are not ExchangeServiceException are returned as they are.
        return e;
    }
}
