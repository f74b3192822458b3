/*
 * Turns exceptions from Google SDK calls into the exceptions the AbstractRetryTask handling
 * receives. Forbidden responses whose JSON error list carries a rate-limit reason, and
 * TooManyRequests, InternalServerError, BadGateway, ServiceUnavailable and GatewayTimeout
 * responses, become the PermanentFailure built by newRetryException. Any other HTTP status becomes
 * a BackupException, and non-HTTP exceptions go to the superclass.
 */
package com.ixdaria.sharepoint;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;

import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * Google Drive retryable task for task retry error handling.
 */
public abstract class GDriveRetryHandler extends AbstractRetryTask
{
	/**
	 * @param e  -  an exception thrown by an underlying Google SDK method
	 * call
	 * @param serverMsg  -  additional message, may be null or empty
	 */
	protected PermanentFailure newRetryException(Exception e, String serverMsg)
	{
        // With description "upload" and serverMsg "x" this gives "Retry: upload; message: x;
        // exception: " plus e; a null or empty serverMsg drops the message part.
        String callerMsg = "Retry: " + getDescription() + ((serverMsg == null || "".equals(serverMsg)) ? "" : ("; message: " + serverMsg)) + "; exception: " + e;
		return new PermanentFailure(DebugMessages.prefixWithCaller(callerMsg), e);
	}

	@Override
	protected Exception translateException(Exception e)
	{
		if (e instanceof HttpResponseException)
		{
			HttpResponseException hre = (HttpResponseException) e;
			int statusCode = hre.getStatusCode();

			String errMsg = "Failed to login Google Drive";
			String msg;

            {
                // Yields "Failed to login Google Drive (HTTP code " plus the status code and
                // message, the same text for every status.
                StringBuffer sb = new StringBuffer();

                sb.append(errMsg);
                sb.append(" (HTTP code ");
                sb.append(statusCode);
                sb.append(": ");
                sb.append(hre.getStatusMessage());
                sb.append(")");

                msg = sb.toString();
            }

			// Forbidden counts as retryable only when some JSON error entry names
			// rateLimitExceeded or userRateLimitExceeded.
			if (statusCode == HttpErrorCode.Forbidden.getCode())
			{
				if (e instanceof GoogleJsonResponseException)
				{
					GoogleJsonResponseException gjre = (GoogleJsonResponseException) e;
					GoogleJsonError gjError = gjre.getDetails();
					// Both missing details and a missing error list fall through to the
					// BackupException below.
					List<GoogleJsonError.ErrorInfo> errors = gjError != null ? gjError.getErrors() : null;

					if (errors != null && !errors.isEmpty())
					{
						for (GoogleJsonError.ErrorInfo error : errors)
						{
							if (GDriveErrorReason.rateLimitExceeded.name().equals(error.getReason()) || GDriveErrorReason.userRateLimitExceeded.name().equals(error.getReason()))
							{
								// Google Drive uses the HttpErrorCode.Forbidden code to indicate that rate limits are exceeded.
								return newRetryException(hre, msg + " Json message: " + error.getMessage());
							}
						}
					}
				}
			}
			else if (statusCode == HttpErrorCode.TooManyRequests.getCode())
			{
				return newRetryException(hre, msg);
			}
			else if (statusCode == HttpErrorCode.InternalServerError.getCode())
			{
				return newRetryException(hre, msg);
			}
			else if (statusCode == HttpErrorCode.BadGateway.getCode())
			{
				return newRetryException(hre, msg);
			}
			else if (statusCode == HttpErrorCode.ServiceUnavailable.getCode())
			{
				return newRetryException(hre, msg);
			}
			else if (statusCode == HttpErrorCode.GatewayTimeout.getCode())
			{
				return newRetryException(hre, msg);
			}

			// Any other status, including Forbidden without a rate-limit reason, ends here without
			// keeping the cause.
			return new BackupException(msg);
		}

		return super.translateException(e);
	}

}
