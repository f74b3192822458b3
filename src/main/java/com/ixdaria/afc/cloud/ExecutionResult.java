package com.ixdaria.afc.cloud;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.IConstant.GeneralHttpErrorStatus;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.RetryTask;

import jakarta.ws.rs.ProcessingException;

import java.io.EOFException;
import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.MalformedChunkCodingException;

/**
 * One cloud call run by a retry controller (RetryableExecutor.createTask). Subclasses do the call
 * in call() (RetryTask keeps the retry count); a failure is passed to translateException, which returns a CloudRuntimeException
 * (retry after the normal back-off) or a CloudRetryException (retry after the server's
 * Retry-After delay) for a failure worth trying again, and the failure itself otherwise.
 * Subclasses refine the translation (translateException / handleException) and which HTTP
 * errors are retried (isRetryable).
 */
public abstract class ExecutionResult<V> extends RetryTask<V>
{
	/**
	 * The failure to pass to the retry controller for a failure of call().
	 */
	protected Exception translateException(Exception e)
	{
		return handleException(e);
	}

	protected Exception handleException(Exception e)
	{
		if (e instanceof ProcessingException)
		{
			// A ProcessingException is judged by its cause
			if (isRetryable(e.getCause()))
			{
				return new CloudRuntimeException(ExceptionFormatter.format("Retry: " + getRetryCount() + "; exception: " + e), e);
			}
		}
		else if (e instanceof RestClientException)
		{
			RestClientException rce = (RestClientException) e;
			if (isRetryable(rce))
			{
				String message = rce.getMessage();
				// An empty message is replaced by the status name when the code is a known one.
				if (message == null || "".equals(message))
				{
					GeneralHttpErrorStatus status = GeneralHttpErrorStatus.valueOfCode(rce.getStatusCode());
					if (status != null)
					{
						message = status.toString();
					}
				}
				message = ExceptionFormatter.format("Retry: " + getRetryCount() + "; " + message);
				String retryAfter = rce.getRetryAfter();
				if (retryAfter != null && !"".equals(retryAfter))
				{
					// Retry-After is read as whole seconds
					return new CloudRetryException(message, rce, Long.parseLong(retryAfter) * 1000L);
				}
				return new CloudRuntimeException(message, rce);
			}
		}
		else if (e instanceof EOFException || isRetryable(e))
		{
			return new CloudRuntimeException(ExceptionFormatter.format("Retry: " + getRetryCount() + "; exception: " + e), e);
		}
		return e;
	}

	/**
	 * Too-many-requests, server, gateway and bandwidth statuses are retried, and so is an error
	 * caused by a premature end of the response or by an unknown host.
	 */
	protected boolean isRetryable(RestClientException e)
	{
		int statusCode = e.getStatusCode();
		Throwable cause = e.getCause();
		return statusCode == GeneralHttpErrorStatus.TooManyRequests.getCode()
			|| statusCode == GeneralHttpErrorStatus.InternalServerError.getCode()
			|| statusCode == GeneralHttpErrorStatus.BadGateway.getCode()
			|| statusCode == GeneralHttpErrorStatus.ServiceUnavailable.getCode()
			|| statusCode == GeneralHttpErrorStatus.GatewayTimeout.getCode()
			|| statusCode == GeneralHttpErrorStatus.BandwidthLimitExceeded.getCode()
			|| isRetryable(cause)
			|| cause instanceof ProcessingException && cause.getCause() instanceof UnknownHostException;
	}

	/**
	 * True when the response ended before all of its data arrived.
	 */
	public static boolean isRetryable(Throwable t)
	{
		if (t == null)
			return false;
		if (ExceptionUtil.findCause(t, ConnectionClosedException.class, MalformedChunkCodingException.class) != null)
			return true;
		Throwable io = ExceptionUtil.findCause(t, IOException.class);
		return io != null && io.getMessage() != null && io.getMessage().toLowerCase().contains("premature eof");
	}
}
