/*
 * Turns a failed OBS REST call into the exception that the retry logic of RetryableCallable acts
 * on. classifyRetry tests a RestClientException against CloudErrorChecker in a fixed order, and
 * the first match picks a typed exception. Errors that match nothing are then judged by
 * isRetryableHttp: retryable ones become CloudSimpleException or CloudDetailedException, and the
 * rest are returned as they are. Any other exception goes to the base class, and subclasses supply
 * execute.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.IConstant.GeneralHttpErrorStatus;
import com.ixdaria.afc.cloud.CloudErrorCodeException;
import com.ixdaria.afc.cloud.CloudDetailedException;
import com.ixdaria.afc.cloud.CloudSimpleException;
import com.ixdaria.afc.cloud.RetryableCallable;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.MessageUtil;

/**
 * Cloud Exception mapper for OBS
 */
public abstract class CloudExceptionMapper<V> extends RetryableCallable<V> implements IConstant
{

	/**
	 * Cloud name passed on to CloudErrorChecker.throwReportedError; it is set once, in the
	 * constructor.
	 */
	private String	cloudName;

	public CloudExceptionMapper(String sCloudName)
	{
		this.cloudName = sCloudName;
	}

	@Override
	protected Exception classifyRetry(Exception e)
	{
		if (e instanceof RestClientException)
		{
			RestClientException restClientException = (RestClientException) e;

			// Reported errors are checked first, so they take precedence over every typed check
			// below. The exception that throwReportedError throws is returned as the
			// classification instead of propagating, and if it returns without throwing, the
			// checks below still run.
			if (CloudErrorChecker.isReportedError(restClientException))
			{
				try
				{
					CloudErrorChecker.throwReportedError(restClientException, this.cloudName);
				}
				catch (Exception ex)
				{
					return ex;
				}
			}

			// Each of these checks returns on its first match, so the order decides the type when
			// a message fits more than one.
			if (CloudErrorChecker.isDiskFull(restClientException))
			{
				return new DiskFullException(restClientException.getMessage());
			}
			if (CloudErrorChecker.isObjectLocked(restClientException))
			{
				return new ObjectLockedException(restClientException.getMessage());
			}
			if (CloudErrorChecker.isQuotaExceeded(restClientException))
			{
				// The code is read from the text after the marker, skipping the marker and two
				// more characters: with "OPENDIRECT_QUOTA_EXCEED: 42" the substring is "42" and
				// the code is 42, and with no marker the code is -1. parseInt takes the whole
				// remainder, so it must be a bare integer.
				int pos = restClientException.getMessage().indexOf("OPENDIRECT_QUOTA_EXCEED");
				return new CloudErrorCodeException(pos > -1 ? Integer.parseInt(restClientException.getMessage().substring(pos + "OPENDIRECT_QUOTA_EXCEED".length() + 1 + 1)) : -1, restClientException.getMessage());

			}
			if (CloudErrorChecker.isServerBusy(restClientException))
			{
				return new ServerBusyException(restClientException.getMessage());
			}
			if (CloudErrorChecker.isHostQuotaExceeded(restClientException))
			{
				return new HostQuotaException(restClientException.getMessage());
			}
			if (CloudErrorChecker.isUserHomeUnavailable(restClientException))
			{
				return new UserHomeUnavailableException(restClientException.getMessage());
			}
			if (CloudErrorChecker.isClientVersionIncompatible(restClientException))
			{
				return new ClientVersionException(restClientException.getMessage());
			}
			if (CloudErrorChecker.isUnknownError(restClientException))
			{
				return new ObsUnknownException(restClientException.getMessage());
			}

			// A known status code supplies the message text through its enum constant; an unknown
			// code falls back to the exception's own message.
			GeneralHttpErrorStatus httpError = GeneralHttpErrorStatus.valueOfCode(restClientException.getStatusCode());
			String message = (httpError != null) ? httpError.toString() : e.getMessage();
			// Only retryable HTTP errors are rebuilt, with the current retry count put in front of
			// the message.
			if (isRetryableHttp(restClientException))
			{
				String msg0 = MessageUtil.formatMessage("Retry: " + getRetryCount() + "; " + message);
				if (restClientException.getRetryAfter() == null)
					return new CloudSimpleException(msg0, restClientException);
				// Retry-After is read as whole seconds, so "30" gives 30000 ms. A value in another
				// form is handled as if none were given.
				try
				{
					long ms = Long.parseLong(restClientException.getRetryAfter()) * 1000;
					return new CloudDetailedException(msg0, restClientException, ms);
				}
				catch (NumberFormatException nfe)
				{
					return new CloudSimpleException(msg0, restClientException);
				}
			}

			// Errors that match no check and are not retryable are returned unchanged.
			return restClientException;
		}
		else
		{
			// Exceptions other than RestClientException are classified by RetryableCallable.
			return super.classifyRetry(e);
		}
	}

	@Override
	protected boolean isRetryableHttp(RestClientException e)
	{
		// The checks run in order and the first decisive one wins: a 500 whose message is exactly
		// "Internal Server Error" passes the 500 check and reaches the base rule, while a 500 with
		// any other message is not retried.
		int errorCode = e.getStatusCode();
		String errorMsg = e.getMessage();

		// A 503 is refused only with the exact message RDR_DISABLED; other 503 responses fall
		// through to the later rules.
		if (errorCode == GeneralHttpErrorStatus.ServiceUnavailable.getCode() && "RDR_DISABLED".equals(errorMsg))
			return false;

		if (errorCode == 509) // Bandwidth limit exceeded
			return false;

		if (errorCode == 409) // Conflict
			return false;

		if (errorCode == GeneralHttpErrorStatus.InternalServerError.getCode() && !"Internal Server Error".equals(errorMsg))
			return false;

		// 555 is retried without consulting the base class.
		if (errorCode == 555)
			return true;

		// Every other status code is judged by RetryableCallable.
		return super.isRetryableHttp(e);
	}
}
