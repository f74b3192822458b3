package com.ixdaria.sharepoint;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public abstract class RetryExceptionMapper extends RetryHandler
{
	@Override
	protected Exception toRetryException(Exception ex)
	{
		if(ex instanceof ServiceException)
		{
			ServiceException s = (ServiceException) ex;
			// Retry on ServiceUnavailableException, waiting for the server's retry-after delay if given
			if(s.getStatusCode() == HttpExceptionType.ServiceUnavailableException.getStatusCode())
			{
				String errMsg = DebugMessages.prefixWithCaller("Retry: " + getOperation() + ", exception: " + s);
				// Retry-After is read as whole seconds and converted to milliseconds, so "5" gives
				// 5000. An HTTP date gives the milliseconds remaining until that time.
				long delay = retryAfterMillis(s.getRetryAfter());
				if(delay < 0)
				{
					return new PermanentFailure(errMsg, s);
				}

				return new DelayedRetryException(errMsg, s, delay);
			}
			// Bad gateway, timeout and too-many-requests statuses follow the same rule: they are
			// delayed only when Retry-After is present.
			if(s.getStatusCode() == HttpExceptionType.BadGatewayException.getStatusCode() ||
					s.getStatusCode() == HttpExceptionType.EndpointRequestTimedoutException.getStatusCode() ||
					s.getStatusCode() == HttpExceptionType.TooManyRequestsException.getStatusCode())
			{
				String errMsg = DebugMessages.prefixWithCaller("Retry: " + getOperation() + ", exception: " + s);
				long delay = retryAfterMillis(s.getRetryAfter());
				if(delay < 0)
				{
					return new PermanentFailure(errMsg, s);
				}

				return new DelayedRetryException(errMsg, s, delay);
			}
		}
		return super.toRetryException(ex);
	}

	/**
	 * Returns -1 when Retry-After is missing or unreadable.
	 */
	private static long retryAfterMillis(String retryAfter)
	{
		if(retryAfter == null)
		{
			return -1;
		}
		try
		{
			return Long.parseLong(retryAfter) * 1000;
		}
		catch(NumberFormatException e)
		{
			try
			{
				ZonedDateTime when = ZonedDateTime.parse(retryAfter, DateTimeFormatter.RFC_1123_DATE_TIME);
				return Math.max(0, Duration.between(ZonedDateTime.now(), when).toMillis());
			}
			catch(DateTimeParseException e2)
			{
				return -1;
			}
		}
	}
}
