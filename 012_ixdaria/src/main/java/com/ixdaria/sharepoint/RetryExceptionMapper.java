package com.ixdaria.sharepoint;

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
				if(s.getRetryAfter() == null)
				{
					return new PermanentFailure(errMsg, s);
				}

				// Retry-After is read as whole seconds and converted to milliseconds, so "5" gives
				// 5000. A non-numeric value, such as an HTTP date, throws NumberFormatException.
				return new DelayedRetryException(errMsg, s, (Long.parseLong(s.getRetryAfter()) * 1000));
			}
			// Bad gateway, timeout and too-many-requests statuses follow the same rule: they are
			// delayed only when Retry-After is present.
			if(s.getStatusCode() == HttpExceptionType.BadGatewayException.getStatusCode() ||
					s.getStatusCode() == HttpExceptionType.EndpointRequestTimedoutException.getStatusCode() ||
					s.getStatusCode() == HttpExceptionType.TooManyRequestsException.getStatusCode())
			{
				String errMsg = DebugMessages.prefixWithCaller("Retry: " + getOperation() + ", exception: " + s);
				if(s.getRetryAfter() == null)
				{
					return new PermanentFailure(errMsg, s);
				}

				return new DelayedRetryException(errMsg, s, (Long.parseLong(s.getRetryAfter()) * 1000));
			}
		}
		return super.toRetryException(ex);
	}
}
