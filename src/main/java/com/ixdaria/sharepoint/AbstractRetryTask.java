package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryTask;

import jakarta.ws.rs.ProcessingException;

import java.io.EOFException;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.ConnectionClosedException;
import org.apache.http.MalformedChunkCodingException;

/**
 * Base of the v9 retried calls: call() does the work; when it fails, the runner passes the
 * failure to {@link #wrapException(Exception)}, which gives a retry signal
 * ({@link PermanentFailure}, or a delayed one such as {@link DelayedRetryException}) when the call
 * is worth trying again, else the failure itself. The retry count is kept by {@link RetryTask}.
 *
 * The subclasses hook in at different steps of one chain: wrapException, handleException,
 * mapException, translateException, toRetryException; each step by default hands on to the next,
 * and the last one applies the default rules (premature EOF, retryable service statuses,
 * Retry-After).
 */
public abstract class AbstractRetryTask extends RetryTask<Object>
{
	/**
	 * The work of the task. The subclasses give it under one of four names: call(), execute()
	 * (the SharePoint and Exchange requests), perform() (the Google Drive tasks) or getResult()
	 * (TransferFailure); call() runs execute(), which runs perform(), which runs getResult().
	 */
	@Override
	public Object call() throws Exception
	{
		return execute();
	}

	public Object execute() throws Exception
	{
		return perform();
	}

	public Object perform() throws Exception
	{
		return getResult();
	}

	public Object getResult() throws Exception
	{
		throw new UnsupportedOperationException(getClass().getName() + " gives no call(), execute(), perform() or getResult()");
	}

	/**
	 * The name shown in retry messages: the task's class name.
	 */
	protected String getTaskName()
	{
		String name = getClass().getSimpleName();
		return name.isEmpty() ? getClass().getName() : name;
	}

	protected String getDescription()
	{
		return getTaskName();
	}

	protected Exception wrapException(Exception e)
	{
		return handleException(e);
	}

	protected Exception handleException(Exception e)
	{
		return mapException(e);
	}

	protected Exception mapException(Exception e)
	{
		return translateException(e);
	}

	protected Exception translateException(Exception e)
	{
		return toRetryException(e);
	}

	/**
	 * Walks at most 10 levels of the cause chain and returns the retry signal for the first level
	 * that is retryable; returns e when none is.
	 */
	protected Exception toRetryException(Exception e)
	{
		Exception ex = e;
		for (int i = 0; i < 10 && ex != null; i++)
		{
			Exception retry = toRetrySignal(ex);
			if (retry != ex)
			{
				return retry;
			}
			if (ex.getCause() == ex)
			{
				break;
			}
			ex = ex.getCause() instanceof Exception ? (Exception) ex.getCause() : null;
		}
		return e;
	}

	private Exception toRetrySignal(Exception ex)
	{
		if (ex instanceof ProcessingException)
		{
			if (isRetryableCause(ex.getCause()))
			{
				return new PermanentFailure(DebugMessages.prefixWithCaller("Retry: " + getDescription() + "; exception: " + ex), ex);
			}
		}
		else if (ex instanceof ServiceException)
		{
			ServiceException se = (ServiceException) ex;
			if (isRetryable(se))
			{
				String message = se.getMessage();
				if (message == null || message.isEmpty())
				{
					HttpErrorCode code = HttpErrorCode.fromCode(se.getStatusCode());
					if (code != null)
					{
						message = code.toString();
					}
				}
				message = DebugMessages.prefixWithCaller("Retry: " + getDescription() + "; " + message);
				String retryAfter = se.getRetryAfter();
				if (retryAfter != null && !retryAfter.isEmpty())
				{
					// Retry-After is in seconds
					return new DelayedRetryException(message, se, Long.parseLong(retryAfter) * 1000L);
				}
				return new PermanentFailure(message, se);
			}
		}
		else if (ex instanceof EOFException || isRetryableCause(ex))
		{
			// Premature EOF... to retry
			return new PermanentFailure(DebugMessages.prefixWithCaller("Retry: " + getDescription() + "; exception: " + ex), ex);
		}
		return ex;
	}

	/**
	 * Too-many-requests, server, gateway and bandwidth statuses are retried, and so is a service
	 * error caused by a premature EOF.
	 */
	protected boolean isRetryable(ServiceException e)
	{
		int statusCode = e.getStatusCode();
		return statusCode == HttpErrorCode.TooManyRequests.getCode()
			|| statusCode == HttpErrorCode.InternalServerError.getCode()
			|| statusCode == HttpErrorCode.BadGateway.getCode()
			|| statusCode == HttpErrorCode.ServiceUnavailable.getCode()
			|| statusCode == HttpErrorCode.GatewayTimeout.getCode()
			|| statusCode == 509 // bandwidth limit exceeded
			|| isRetryableCause(e.getCause());
	}

	/**
	 * True when the failure comes from a connection that ended early (premature EOF).
	 */
	public static boolean isRetryableCause(Throwable t)
	{
		if (t == null)
		{
			return false;
		}
		for (Throwable c : ExceptionUtils.getThrowableList(t))
		{
			if (c instanceof ConnectionClosedException || c instanceof MalformedChunkCodingException)
			{
				return true;
			}
		}
		int i = ExceptionUtils.indexOfType(t, IOException.class);
		return i >= 0 && StringUtils.containsIgnoreCase(ExceptionUtils.getThrowableList(t).get(i).getMessage(), "Premature EOF");
	}

	public static boolean isRetryable(Throwable t)
	{
		return isRetryableCause(t);
	}
}
