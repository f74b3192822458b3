/*
 * Turns a failed Google API call's exception into the result that ExecutionResult's handling works
 * with. handleException turns retryable HTTP statuses and known socket IOExceptions into either a
 * CloudRetryException carrying a delay or a CloudRuntimeException; it returns other HTTP failures
 * unchanged and passes all remaining exceptions to the base class. buildRetryDecision takes the
 * delay from the Retry-After header or from the JSON error text, and isRetryableStatus is the hook
 * that StatusFilteredCallback overrides. The static helpers let other code, such as
 * GoogleServiceBase.handleBatchError, search an exception's cause chain for a JSON error with
 * given reasons or for a recognised socket IOException.
 */
package com.ixdaria.afc.cloud.google;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudRetryException;
import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.ExecutionResult;
import com.ixdaria.afc.cloud.IConstant.GeneralHttpErrorStatus;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.RetryException;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonError.ErrorInfo;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpResponseException;

import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class GoogleCallback<V> extends ExecutionResult<V>
{
	/**
	 * Constants are matched to the JSON error "reason" strings by exact, case-sensitive name
	 * through EnumUtils.getEnum. A reason with no matching constant maps to null and is ignored.
	 */
	public enum ErrorReason
	{
		appNotAuthorizedToFile,
		authError,
		backendError,
		badRequest,
		dailyLimitExceeded,
		domainPolicy,
		insufficientFilePermissions,
		invalidSharingRequest,
		notFound,
		rateLimitExceeded,
		sharingRateLimitExceeded,
		userRateLimitExceeded,
		numChildrenInNonRootLimitExceeded,
		revisionsNotSupported,
		deleted,
		forbidden,
		alreadyExists,
		failedPrecondition,
		cannotCopyFile
	}

	/**
	 * A Forbidden response is retried only when one of its JSON error reasons is in this set.
	 */
	private static final Set<ErrorReason> retryableReasons = new HashSet<>(Arrays.asList(ErrorReason.rateLimitExceeded, ErrorReason.userRateLimitExceeded));

	/**
	 * The delay starts at -1, meaning none was found. The header is tried first, then the JSON
	 * error messages. The result depends on two things: a call that is not rate limited and has no
	 * positive delay gets CloudRuntimeException, and every other case gets CloudRetryException
	 * with that delay.
	 */
	protected RetryException buildRetryDecision(HttpResponseException heException, String sMessage, boolean rateLimited)
	{
		long retryAfterMs = -1;

		HttpHeaders headers = heException.getHeaders();
		String retryAfterVal = headers != null ? headers.getRetryAfter() : null;
		if (retryAfterVal != null)
		{
			try
			{
				// Retry-After is read as whole seconds, so "30" gives 30000 ms. A date-form value
				// fails to parse and leaves -1.
				retryAfterMs = Long.parseLong(retryAfterVal) * 1000;
			}
			catch (NumberFormatException ignored)
			{
			}
		}

		// Attempting to retrieve the retry time from the Google JSON error.
		if (retryAfterMs == -1 && heException instanceof GoogleJsonResponseException)
		{
			GoogleJsonResponseException gjException = (GoogleJsonResponseException) heException;
			GoogleJsonError details = gjException.getDetails();

			List<ErrorInfo> errors = details != null ? details.getErrors() : null;
			if (errors != null)
			{
				for (ErrorInfo error : errors)
				{
					String msg = error != null ? error.getMessage() : null;
					if (msg != null)
					{
						// substringAfterLast returns an empty string when the marker is absent, so
						// such messages are skipped.
						String act = StringUtils.substringAfterLast(msg, " Retry after ");
						// the retry time could be missing
						if (act != null && !act.isEmpty())
						{
							try
							{
								// Each entry that parses overwrites the delay, so the last one
								// wins. A time already in the past gives a negative delay.
								DateTimeFormatter format = DateTimeFormatter.ISO_INSTANT;
								TemporalAccessor parse = format.parse(act);
								Instant from = Instant.from(parse);

								// calculate the milliseconds until the retry time
								retryAfterMs = from.toEpochMilli() - System.currentTimeMillis();
							}
							catch (Exception ignored)
							{
								// Ignore the issues, and just silently fall to the next continue
							}
						}
					}
				}
			}
		}

		String msg = "Retry: " + getRetryCount() + (sMessage != null && !sMessage.isEmpty() ? "; message: " + sMessage : "") + "; exception: " + heException;
		msg = ExceptionFormatter.format(msg);
		// Example: a ServiceUnavailable response with no hints keeps -1 and is not rate limited,
		// so it becomes CloudRuntimeException. A rate-limited Forbidden response with no hints
		// still becomes CloudRetryException with -1.
		return !rateLimited && retryAfterMs <= 0 ? new CloudRuntimeException(msg, heException) : new CloudRetryException(msg, heException, retryAfterMs);
	}

	public static GoogleJsonResponseException findJsonErrorResponse(Throwable throwable, ErrorReason errorReason)
	{
		return findJsonErrorResponse(throwable, Collections.singleton(errorReason));
	}

	/**
	 * Takes the GoogleJsonResponseException that ExceptionUtil.findCause finds in the chain. It
	 * returns that exception if any error entry's reason is in the set, otherwise null. An empty
	 * set or a missing error list gives null.
	 */
	public static GoogleJsonResponseException findJsonErrorResponse(Throwable throwable, Set<ErrorReason> errorReasons)
	{
		GoogleJsonResponseException result = null;

		Throwable gjrExceptionAsThrowable = ExceptionUtil.findCause(throwable, GoogleJsonResponseException.class);
		if (gjrExceptionAsThrowable instanceof GoogleJsonResponseException)
		{
			GoogleJsonResponseException gjrException = (GoogleJsonResponseException) gjrExceptionAsThrowable;
			GoogleJsonError details = gjrException.getDetails();
			List<ErrorInfo> errors = details != null ? details.getErrors() : null;

			if (errors == null || errors.isEmpty())
			{
				return null;
			}

			for (ErrorInfo error : errors)
			{
				String errorReason = error != null ? error.getReason() : null;
				ErrorReason reason = EnumUtils.getEnum(ErrorReason.class, errorReason);

				if (reason != null && errorReasons.contains(reason))
				{
					result = gjrException;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Forbidden responses are retried only for rate-limit reasons and otherwise returned
	 * unchanged. Other statuses go through isRetryableStatus, where TooManyRequests counts as rate
	 * limited and so always yields CloudRetryException.
	 */
	@Override
	protected Exception handleException(Exception eException)
	{
		Exception rException;

		if (eException instanceof HttpResponseException)
		{
			HttpResponseException heException = (HttpResponseException) eException;
			int iCode = heException.getStatusCode();

			// This produces a message of the form "<exception message> (HTTP code <code>: <status
			// message>)", which is carried into the retry exception's text.
			String sMessage = eException.getMessage() + " (HTTP code " + iCode + ": " + heException.getStatusMessage() + ")";

			if (iCode == GeneralHttpErrorStatus.Forbidden.getCode())
			{
				GoogleJsonResponseException gjrException = findJsonErrorResponse(heException, retryableReasons);
				if (gjrException != null)
				{
					sMessage += " Json message: " + gjrException.getMessage();
					rException = buildRetryDecision(heException, sMessage, true);
				}
				else
				{
					rException = eException;
				}
			}
			else if (isRetryableStatus(iCode))
			{
				rException = buildRetryDecision(heException, sMessage, iCode == GeneralHttpErrorStatus.TooManyRequests.getCode());
			}
			else
			{
				rException = eException;
			}
		}
		else if (eException instanceof IOException && isRetryableIOException((IOException) eException))
		{
			String sMessage = "Retry: " + getRetryCount() + "; exception: " + eException;
			sMessage = ExceptionFormatter.format(sMessage);
			rException = new CloudRuntimeException(sMessage, eException);
		}
		else
		{
			rException = super.handleException(eException);
		}

		return rException;
	}

	/**
	 * By default this accepts the TooManyRequests, InternalServerError, BadGateway,
	 * ServiceUnavailable and GatewayTimeout statuses. Forbidden never reaches it from
	 * handleException because that status is tested first.
	 */
	protected boolean isRetryableStatus(int code)
	{
		return code == GeneralHttpErrorStatus.TooManyRequests.getCode() // Client quota exceeded
				|| code == GeneralHttpErrorStatus.InternalServerError.getCode()
				|| code == GeneralHttpErrorStatus.BadGateway.getCode()
				|| code == GeneralHttpErrorStatus.ServiceUnavailable.getCode()
				|| code == GeneralHttpErrorStatus.GatewayTimeout.getCode()
		;
	}

	/**
	 * Looks for an IOException anywhere in the cause chain and applies the message test below to
	 * it. A null throwable gives false.
	 */
	public static boolean isRetryableThrowable(Throwable throwable)
	{
		boolean result = false;

		if (throwable != null)
		{
			Throwable ioExceptionAsThrowable = ExceptionUtil.findCause(throwable, IOException.class);
			if (ioExceptionAsThrowable instanceof IOException)
			{
				IOException ioException = (IOException) ioExceptionAsThrowable;
				result = isRetryableIOException(ioException);
			}
		}
		return result;
	}

	/**
	 * Whole-message equality is used for three socket messages and a prefix match for the fourth.
	 * A null, empty or differently worded message is not retryable.
	 */
	public static boolean isRetryableIOException(IOException ioException)
	{
		boolean blnRetryable = false;
		String sMessage = ioException == null ? null : ioException.getMessage();
		if (sMessage != null && !sMessage.isEmpty())
		{
			if ("Socket write interrupted".equals(sMessage)
					|| "Exception in socket write".equals(sMessage)
					|| "Socket write timed out".equals(sMessage)
					|| sMessage.startsWith("Connection closed prematurely: bytesRead = ")
			)
			{
				blnRetryable = true;
			}
		}
		return blnRetryable;
	}
}
