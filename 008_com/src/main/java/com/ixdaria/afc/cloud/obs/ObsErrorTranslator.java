/*
 * Turns REST client failures from the object storage service into specific cloud exceptions, which
 * it returns rather than throws. translateException tests the service's error kinds in a fixed
 * order, so the first match wins. It then falls back to HTTP status handling, where isRetryable
 * decides between a retry exception and the original error.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudErrorCodeException;
import com.ixdaria.afc.cloud.CloudRetryException;
import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.ExecutionResult;
import com.ixdaria.afc.cloud.IConstant.GeneralHttpErrorStatus;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.DiskFullException;

public abstract class ObsErrorTranslator<V> extends ExecutionResult<V> implements IConstant
{

	/**
	 * Passed to throwUserError to build the user-facing error.
	 */
	private String user;

	public ObsErrorTranslator(String user)
	{
		this.user = user;
	}

	@Override
	protected Exception translateException(Exception e)
	{
		if (e instanceof RestClientException)
		{
			RestClientException rce = (RestClientException) e;
			if (ObsService.isUserError(rce))
			{
				try
				{
					// throwUserError reports through an exception, which is caught and returned;
					// if it returns normally, the later checks still run.
					ObsService.throwUserError(rce, user);
				}
				catch (Exception ex)
				{
					return ex;
				}
			}
			if (ObsService.isDiskFull(rce))
			{
				return new DiskFullException(rce.getMessage());
			}
			if (ObsService.isServiceLimited(rce))
			{
				return new ServiceLimitException(rce.getMessage());
			}
			if (ObsService.isQuotaExceeded(rce))
			{
				// Example: a message ending in OPENDIRECT_QUOTA_EXCEED: 42 yields code 42, because
				// parsing starts two characters past the marker; without the marker the code is
				// -1.
				int index = rce.getMessage()
						.indexOf("OPENDIRECT_QUOTA_EXCEED");
				return new CloudErrorCodeException(index > -1
						? Integer.parseInt(rce.getMessage()
								.substring(index + "OPENDIRECT_QUOTA_EXCEED".length() + 2))
						: -1, rce.getMessage());
			}
			if (ObsService.isThrottled(rce))
			{
				return new ThrottledException(rce.getMessage());
			}
			if (ObsService.isHostQuotaExceeded(rce))
			{
				return new HostQuotaExceededException(rce.getMessage());
			}
			if (ObsService.isRuntimeError(rce))
			{
				return new ObsRuntimeException(rce.getMessage());
			}
			if (ObsService.isClientVersionIncompatible(rce))
			{
				return new ClientVersionException(rce.getMessage());
			}
			if (ObsService.isGenericError(rce))
			{
				return new ObsGenericException(rce.getMessage());
			}

			// general handling
			GeneralHttpErrorStatus status = GeneralHttpErrorStatus.valueOfCode(rce.getStatusCode());
			// Uses the standard status name when the code is known, otherwise the original
			// message.
			String message = status != null ? status.toString(): e.getMessage();
			if (isRetryable(rce))
			{
				message = ExceptionFormatter.formatMessage("Retry: " + getRetryCount() + "; " + message);
				if (rce.getRetryAfter() == null)
				{
					return new CloudRuntimeException(message, rce);
				}
				else
				{
					// Retry-After is taken as whole seconds, e.g. "30" waits 30000 ms. A
					// non-numeric value is handled as if none were given.
					try
					{
						long waitTime = Long.parseLong(rce.getRetryAfter()) * 1000L;
						return new CloudRetryException(message, rce, waitTime);
					}
					catch (NumberFormatException nfe)
					{
						return new CloudRuntimeException(message, rce);
					}
				}
			}
			else
			{
				// Non-retryable REST errors are returned unchanged.
				return rce;
			}
		}
		return super.translateException(e);
	}
	
	@Override
	protected boolean isRetryable(RestClientException e)
	{
		int statusCode = e.getStatusCode();
		// && binds tighter than ||, so this means: ServiceUnavailable with message RDR_DISABLED,
		// 509, 409, or InternalServerError with any message other than Internal Server Error is
		// not retried.
		if (statusCode == GeneralHttpErrorStatus.ServiceUnavailable.getCode() && "RDR_DISABLED".equals(e.getMessage())
				|| statusCode == 509 || statusCode == 409
				|| statusCode == GeneralHttpErrorStatus.InternalServerError.getCode()
				&& !"Internal Server Error".equals(e.getMessage()))
		{
			return false;
		}
		else if (statusCode == 555)
		{
			// 555 is always retryable; every other code follows the base class.
			return true;
		}
		return super.isRetryable(e);
	}

}
