/*
 * Base for the request tasks that turns a failure into the exception to report. Skip, stop and
 * non-service exceptions pass through. A ServiceException2 is first mapped by status, retry hint
 * and error code, then by its cause, and becomes a RetryAfterException, an
 * OpenStackServerException, an UnsupportedRequestException or itself. translateErrors and
 * reportUnsupported, set at construction, steer these choices.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import com.ixdaria.aua.CloudManager;

public abstract class SharePointRequestTask extends AbstractRetryTask implements SharePointConstants2
{
	/**
	 * Matched as whole strings against getErrorCode, code and type name together; a match leaves
	 * the exception unmapped in mapException.
	 */
	private static final List knownErrorCodes = Arrays.asList(new String[] { "-2130247142, Microsoft.SharePoint.SPException",
	                                                                         "-2130239090, Microsoft.SharePoint.SPException",
	                                                                         "-2130247151, Microsoft.SharePoint.SPException",
	                                                                         "-2147024860, Microsoft.SharePoint.SPQueryThrottledException" });
	private boolean translateErrors;
	private boolean reportUnsupported;

	protected SharePointRequestTask()
	{
		this(true, ServiceDefaults.REPORT_UNSUPPORTED);
	}

	protected SharePointRequestTask(boolean translateErrors, boolean reportUnsupported)
	{
		this.translateErrors = translateErrors;
		this.reportUnsupported = reportUnsupported;
	}

	protected boolean isUnsupported()
	{
		return reportUnsupported;
	}

	@Override
	protected Exception handleException(Exception e)
	{
		// Skip and stop signals are returned untouched so no translation can hide them.
		if (e instanceof SharePointSkipException || e instanceof SharePointStopException)
		{
			return e;
		}
		else if (e instanceof ServiceException2)
		{
			// An SQLException cause, as reported by CloudManager.hasCause, wins over all
			// translation and is returned as is.
			if (CloudManager.hasCause(e, SQLException.class))
			{
				return e;
			}

			// With translation off, the exception is either reported as unsupported or returned
			// unchanged; the status mapping below is skipped.
			if (!translateErrors)
			{
				if (reportUnsupported)
				{
					return new UnsupportedRequestException("Web service request exception is treated as request not support, Error" + e.getMessage(), e);
				}
				else
				{
					return e;
				}
			}

			ServiceException2 rr = (ServiceException2) e;
			Exception e1 = mapException(rr);
			// mapException returns the same instance to mean it found no mapping, so identity, not
			// equality, decides whether to use the mapped result.
			if (e1 != rr)
			{
				if (e1 instanceof OpenStackServerException && reportUnsupported)
				{
					return new UnsupportedRequestException("Web service request exception is treated as request not support, Error" + e.getMessage(), e);
				}
				else
				{
					return e1;
				}
			}

			// Reached only when mapException returned rr, for example for 401, 403, 404 or a known
			// error code.
			Throwable cause = e.getCause();
			if (cause instanceof CloudInterruptedException)
			{
				Throwable cause1 = cause.getCause();
				// The interrupted wrapper is peeled off; a non-Exception cause is rewrapped in a
				// plain Exception with its message.
				return cause1 instanceof Exception ? (Exception) cause1 : new Exception(cause1.getMessage(), cause1);
			}
			else if (CloudManager.isTransient(cause) || cause instanceof XMLStreamException)
			{
				// Transient causes and XML stream failures become OpenStackServerException.
				return new OpenStackServerException(e.getMessage(), e);
			}
			else
			{
				// This message adds a colon after "Error" and passes rr's details on.
				if (reportUnsupported)
				{
					return new UnsupportedRequestException("Web service request exception is treated as request not support, Error: " + e.getMessage(), rr, rr.getDetails());
				}
				else
				{
					return e;
				}
			}
		}
		else
		{
			return e;
		}
	}

	/**
	 * Returns rr itself when no mapping applies; otherwise returns a RetryAfterException or an
	 * OpenStackServerException.
	 */
	private Exception mapException(ServiceException2 rr)
	{
		if (knownErrorCodes.contains(rr.getErrorCode()))
		{
			return rr;
		}

		int status = rr.getStatusCode();
		// A fatal error is kept as is unless its status is 500, 503, 409 or 429; a fatal 503
		// therefore goes on to the checks below.
		if ((status != 500 && status != 503 && status != 409 && status != 429) && rr.isFatal())
		{
			return rr;
		}

		// These statuses, and -1, are never mapped, whether fatal or not.
		if (status == 401 || status == 403 || status == 404 || status == -1)
		{
			return rr;
		}

		int retryAfter = rr.getRetryAfter();
		// The retry hint is in seconds and becomes milliseconds: a value of 3 gives 3000L; a
		// negative value means no hint.
		if (retryAfter >= 0)
		{
			return new RetryAfterException(rr.getMessage(), rr, retryAfter * 1000L);
		}

		String message = rr.getMessage();
		// A too-long-name message stays unmapped; any other remaining failure, such as a non-fatal
		// 400 with no retry hint, becomes OpenStackServerException.
		if (message != null && message.contains("The specified file or folder name is too long"))
		{
			return rr;
		}
		else
		{
			return new OpenStackServerException(rr.getMessage(), rr);
		}
	}
}
