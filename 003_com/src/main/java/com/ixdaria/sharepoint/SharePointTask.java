/*
 * Base for calls run under the retry machinery. Subclasses put the work in execute, and
 * wrapRetryable sorts each failure into pass-through, retry, delayed retry or
 * SharePointIoException. translateExceptions turns on the status-code mapping in
 * mapServiceException. treatAsNotSupported turns service failures that are left over into
 * SharePointIoException.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.aua.CloudManager;

public abstract class SharePointTask extends AbstractRetryableCall implements AppConstants
{

	/**
	 * Matched exactly against getErrorDetail, and a match is returned unchanged instead of being
	 * retried.
	 */
	private static final List knownErrors = Arrays
			.asList(new String[] { "-2130247142, Microsoft.SharePoint.SPException",
					"-2130239090, Microsoft.SharePoint.SPException",
					"-2130247151, Microsoft.SharePoint.SPException",
					"-2147024860, Microsoft.SharePoint.SPQueryThrottledException",
					"-1, Microsoft.BusinessData.Infrastructure.BdcException" });

	private boolean translateExceptions;
	private boolean treatAsNotSupported;

	protected SharePointTask()
	{
		this(true, SettingsScope.DEFAULT);
	}

	protected SharePointTask(boolean translateExceptions, boolean notSupportedMode)
	{
		this.translateExceptions = translateExceptions;
		this.treatAsNotSupported = notSupportedMode;
	}

	protected boolean isNotSupportedMode()
	{
		return treatAsNotSupported;
	}

	// Maps a failed call's exception: service errors may become retryable or
	// not-supported exceptions, anything else is returned unchanged.
	@Override
	protected Exception wrapRetryable(Exception error)
	{
		if (error instanceof SharePointRequestException
				|| error instanceof SharePointWrappedException)
		{
			return error;
		}
		else if (error instanceof SharePointException)
		{
			// Failures caused by an SQLException are returned as is, before either flag is
			// consulted.
			if (CloudManager.isCausedBy(error, SQLException.class))
			{
				return error;
			}
			else if (!translateExceptions)
			{
				return treatAsNotSupported ? (Exception) new SharePointIoException(
						"Web service request exception is treated as request not support, Error"
								+ error.getMessage(), error) : error;
			}

			SharePointException serviceError = (SharePointException) error;
			Exception err = mapServiceException(serviceError);
			if (err != serviceError)
			{
				// A RetryException from the mapping becomes SharePointIoException in not-supported
				// mode, and any other mapped result is returned as is.
				if (err instanceof RetryException && treatAsNotSupported)
				{
					return new SharePointIoException(
							"Web service request exception is treated as request not support, Error"
									+ error.getMessage(), error);
				}
				return err;
			}
			else
			{
				Throwable cause = error.getCause();
				if (cause instanceof CloudInterruptedException)
				{
					// Unwraps to the interrupt's own cause when there is one. A cause that is not
					// an Exception, such as an Error, is wrapped in a new Exception.
					Throwable c = cause.getCause() != null ? cause.getCause() : cause;
					return c instanceof Exception ? (Exception) c : new Exception(
							c.getMessage(), c);
				}
				else if (CloudManager.isPrematureEof(cause)
						|| cause instanceof XMLStreamException)
				{
					return new RetryException(error.getMessage(), error);
				}
				else
				{
					return treatAsNotSupported ? (Exception) new SharePointIoException(
							"Web service request exception is treated as request not support, Error: "
									+ error.getMessage(), serviceError, serviceError.getTitle()) : error;
				}
			}
		}
		else
			return error;
	}

	private Exception mapServiceException(SharePointException serviceError)
	{
		if (knownErrors.contains(serviceError.getErrorDetail()))
		{
			return serviceError;
		}

		int code = serviceError.getErrorCode();
		// Codes 500, 503, 409 and 429, or an error without error info, go on to the retry checks.
		// Any other code with error info is returned unchanged. 401, 403, 404 and -1 are also
		// returned unchanged, which can happen only when error info is missing.
		if ((code == 500 || code == 503 || code == 409 || code == 429)
				|| !serviceError.hasErrorInfo())
		{
			if ((code == 401 || code == 403 || code == 404) || code == -1)
				return serviceError;
		}
		else
			return serviceError;

		int retryAfter = serviceError.getSubCode();
		if (retryAfter >= 0)
		{
			// The sub code is scaled by 1000, so 5 gives 5000. The long literal keeps the product
			// from overflowing int.
			return new DelayedRetryException(serviceError.getMessage(), serviceError, retryAfter * 1000L);
		}

		final String TooLongMsg = "The specified file or folder name is too long";

		String message = serviceError.getMessage();
		if (message != null && message.contains(TooLongMsg))
		{
			return serviceError;
		}

		return new RetryException(serviceError.getMessage(), serviceError);
	}

}
