/*
 * Maps failures from REST calls onto the retry types of AbstractRetryTask: listed HTTP reasons and
 * wrapped retryable causes become PermanentFailure or RetryAfterFailure, and anything else goes to
 * the base mapping.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.ProcessingException;

public abstract class RetryAwareTask extends AbstractRetryTask
{
	@Override
	protected Exception translateException(final Exception e)
	{
		if (e instanceof ServiceException) {
			final ServiceException t = (ServiceException) e;
			final HttpErrorReason reason = HttpErrorReason.fromCodeAndReason(t.getStatusCode(), t.getErrorCode());

			if (reason != null) {
				// Only these reasons are handled here; any other reason, or none, falls through to
				// the later checks.
				switch (reason) {
				case UPLOAD_BROKEN_CONNECTION:
				case CONFLICT:
				case USAGE_LIMITS_RATE_LIMIT_EXCEEDED:
				case BACKEND_ERROR_500:
				case INTERNAL_ERROR:
				case BAD_GATEWAY:
				case BACKEND_ERROR_503:
				case GATEWAY_TIMEOUT:
					final String reasonMsg = DebugMessages.prefixWithCaller("Retry: " + getTaskName() + "; " + t.getMessage());
					final String sRetryAfter = t.getRetryAfter();
					// Without a Retry-After value no delay is attached.
					if (sRetryAfter == null) {
						return new PermanentFailure(reasonMsg, t);
					}
					else {
						// Retry-After is taken as whole seconds; "30" becomes a delay of 30000.
						long nano = Long.parseLong(sRetryAfter) * 1000; // seconds to milliseconds
						return new RetryAfterFailure(reasonMsg, t, nano);
					}
				default:
					// non retry status
				}
			}
		}
		// The cause decides, because ProcessingException may wrap any error.
		if (e instanceof ProcessingException && AbstractRetryTask.isRetryable(e.getCause())) { // ProcessingException could be wrap any error
			String msg = "Retry: " + getTaskName();
			msg += "; exception: " + e;
			return new PermanentFailure(DebugMessages.prefixWithCaller(msg), e);
		}
		return super.translateException(e);
	}
}
