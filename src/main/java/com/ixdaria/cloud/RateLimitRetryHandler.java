package com.ixdaria.cloud;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.ExecutionResult;
import com.ixdaria.afc.cloud.IConstant.GeneralHttpErrorStatus;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.RetryException;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.EnumUtils;

/**
 * Base task that decides which Google API failures are retried: a 403 only for the rate-limit
 * reasons, and 429, 500, 502, 503 and 504 always; any other HTTP error is returned as it is.
 */
public abstract class RateLimitRetryHandler extends ExecutionResult
{
    private static final Set rateLimitReasons = new HashSet<>(Arrays.asList(new
            ErrorReason[]{ErrorReason.rateLimitExceeded, ErrorReason.userRateLimitExceeded}));

    /**
     * Builds the retry exception whose type tells the retry loop to try again; an empty or null
     * message is left out of the log text.
     */
    protected RetryException buildRetryException(Exception e, String sMsg)
    {
        String sLogMsg = "Retry: " + getRetryCount() + ((sMsg != null && !("".equals(sMsg))) ? "; message: " + sMsg : "")
                + "; exception: " + e;

        return new RetryException(ExceptionFormatter.format(sLogMsg), e);
    }

    /**
     * Convenience overload for checking a single reason.
     */
    public static GoogleJsonResponseException findRateLimitError(Throwable t, ErrorReason errorReason)
    {
        return findRateLimitError(t, Collections.singleton(errorReason));
    }

    /**
     * Check if the given throwable is of {@link GoogleJsonResponseException} that should be retried in {@link #handleException(Exception)} method.
     *
     * @param t
     *            {@link GoogleJsonResponseException} object to check.
     * @param customErrorReasons
     *            {@link Set} of {@link ErrorReason} which should be considered retry-able in specific API call.
     */
    public static GoogleJsonResponseException findRateLimitError(Throwable t, Set<ErrorReason> customErrorReasons)
    {
        // find api rate limit error
        Throwable cause = ExceptionUtil.findCause(t, GoogleJsonResponseException.class);
        // Also covers findCause returning null when no such exception lies in the cause chain.
        if (!(cause instanceof GoogleJsonResponseException))
        {
            return null;
        }

        GoogleJsonResponseException googleException = (GoogleJsonResponseException)cause;

        GoogleJsonError details = googleException.getDetails();

        List errors = (details != null) ? details.getErrors() : null;

        if (errors != null && !errors.isEmpty())
        {
            // loop through all errors and check if the error is rate limit error
            for (GoogleJsonError.ErrorInfo error : (List<GoogleJsonError.ErrorInfo>)errors)
            {
                String reason = error.getReason();
                // Reasons not named in ErrorReason give null here and are skipped, so fromValue
                // below never meets an unknown name.
                ErrorReason errReason = EnumUtils.getEnum(ErrorReason.class, reason);
                if (errReason != null)
                {
                    // Matches on the first listed error whose reason is in the set; the remaining
                    // errors are not checked.
                    if (customErrorReasons.contains(ErrorReason.fromValue(reason)))
                    {
                        return googleException;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected Exception handleException(Exception e)
    {
        // process the HttpResponseException only.
        if (e instanceof HttpResponseException)
        {
            HttpResponseException httpResponseException = (HttpResponseException)e;

            // A 403 carries both quota and permission errors, which is why it needs the reason
            // check below.
            int statusCode = httpResponseException.getStatusCode();
            String sMsg = e.getMessage()
                          + " (HTTP code "
                          + statusCode
                          + ": "
                          + httpResponseException.getStatusMessage()
                          + ")";

            // a 403 forbidden is retried only when it is for a rate limit; other causes fail without retry.
            // 429 and the listed 5xx statuses are retried.
            if (statusCode == GeneralHttpErrorStatus.Forbidden.getCode())
            {
                GoogleJsonResponseException rateErr = findRateLimitError(httpResponseException, rateLimitReasons);
                if (rateErr != null)
                {
                    return buildRetryException(
                            httpResponseException, sMsg + " Json message: " + rateErr.getMessage());
                }
            }
            else if (statusCode == GeneralHttpErrorStatus.TooManyRequests.getCode()
                     || statusCode == GeneralHttpErrorStatus.InternalServerError.getCode()
                     || statusCode == GeneralHttpErrorStatus.BadGateway.getCode()
                     || statusCode == GeneralHttpErrorStatus.ServiceUnavailable.getCode()
                     || statusCode == GeneralHttpErrorStatus.GatewayTimeout.getCode())
            {
                // retry if 429 or any of these 5xx errors are hit
                return buildRetryException(httpResponseException, sMsg);
            }

            // Any other HTTP status is returned unchanged, so the caller treats it as a final
            // failure.
            return e;
        }

        // Non-HTTP exceptions keep the base task's handling.
        return super.handleException(e);
    }
}
