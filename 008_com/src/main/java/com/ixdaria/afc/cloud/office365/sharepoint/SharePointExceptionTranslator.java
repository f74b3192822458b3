/*
 * Turns exceptions from SharePoint web service calls into the forms the cloud layer handles: a
 * delayed retry, a runtime failure, a "request not supported" response, or the original exception.
 * translateException is the entry point. It lets non-service, fault, wrapped and SQL-caused
 * exceptions through unchanged. When conversion is on, it then asks mapServiceException to
 * classify the exception by error detail and HTTP status. Only if that returns the same instance
 * does it look at the cause. The two flags set at construction steer both steps.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.CloudRetryException;
import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ExecutionResult;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.renronor.share.ServiceException;
import com.renronor.share.ServiceWrappedException;
import com.renronor.share.ServiceFaultException;
import com.renronor.share.ServiceResponseException;
import com.renronor.share.SoapVersion;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Translates exceptions thrown by SharePoint web service calls into cloud exceptions.
 */
public abstract class SharePointExceptionTranslator<V> extends ExecutionResult<V> implements Constant {
	
	/**
	 * Each entry is compared whole against getErrorDetail(). A match makes mapServiceException
	 * return the exception unchanged, before any status code is looked at.
	 */
	private static final List<String> errorCodes = Arrays.asList(
			"-2130247142, Microsoft.SharePoint.SPException",
			"-2130239090, Microsoft.SharePoint.SPException",
			"-2130247151, Microsoft.SharePoint.SPException",
			"-2147024860, Microsoft.SharePoint.SPQueryThrottledException",
			"-1, Microsoft.BusinessData.Infrastructure.BdcException");

	private boolean convertErrors;
	private boolean reportUnsupported;

	protected SharePointExceptionTranslator() {
		// The defaults are conversion on, with unsupported-reporting taken from
		// SoapVersion.reportUnsupportedByDefault.
		this(true, SoapVersion.reportUnsupportedByDefault);
	}

	protected SharePointExceptionTranslator(boolean convertErrors) {
		this(convertErrors, SoapVersion.reportUnsupportedByDefault);
	}

	protected SharePointExceptionTranslator(boolean convertErrors, boolean reportUnsupported) {
		this.convertErrors = convertErrors;
		this.reportUnsupported = reportUnsupported;
	}

	protected boolean isReportUnsupported() {
		return this.reportUnsupported;
	}

	@Override
	protected Exception translateException(Exception ex) {
		if (ex instanceof ServiceFaultException)
			// Web service fault exception is returned directly
			return ex;
		if (ex instanceof ServiceWrappedException)
			// Wrapped web service exception is returned directly
			return ex;

		if (!(ex instanceof ServiceException))
			// Other exceptions are returned unchanged
			return ex;

		// An SQLException anywhere in the cause chain, as CloudStorage.hasCause reports it, keeps
		// the exception as thrown, ahead of both flags.
		if (CloudStorage.hasCause(ex, SQLException.class))
			return ex;

		// With conversion off, the status mapping and the cause checks below are skipped entirely.
		if (!convertErrors) {
			if (reportUnsupported)
				return new ServiceResponseException("Web service request exception is treated as request not support, Error" + ex.getMessage(), ex);
			return ex;
		}

		ServiceException servExp = (ServiceException) ex;
		Exception translatedEx = this.mapServiceException(servExp);
		// A different instance means mapServiceException classified it. A runtime failure is then
		// recast as unsupported when reporting is on; any other result is returned as is.
		if (translatedEx != servExp) {
			if (translatedEx instanceof CloudRuntimeException && reportUnsupported)
				return new ServiceResponseException("Web service request exception is treated as request not support, Error" + ex.getMessage(), ex);
			return translatedEx;
		}

		Throwable cause = ex.getCause();
		// An interrupted job surfaces its own cause; a non-Exception cause (an Error) is wrapped.
		// Without an inner cause, the interruption itself is returned.
		if (cause instanceof JobInterruptedException) {
			Throwable targetCause = cause.getCause();
			if (targetCause instanceof Exception) {
				return (Exception) targetCause;
			} else if (targetCause == null) {
				return (Exception) cause;
			} else {
				return new Exception(targetCause.getMessage(), targetCause);
			}
		}

		// Connection exception
		if (CloudStorage.isConnectionError(cause) || cause instanceof XMLStreamException) {
			return new CloudRuntimeException(ex.getMessage(), ex);
		}

		if (this.reportUnsupported) {
			return new ServiceResponseException("Web service request exception is treated as request not support, Error: " + ex.getMessage(), servExp, servExp.getRequestUrl());
		}

		return ex;
	}

	/**
	 * Example: status 503 with error code 5 gives CloudRetryException with a 5000 ms delay. Status
	 * 503 with code -1 gives CloudRuntimeException, unless the message mentions a too-long name.
	 * Status 400 carrying error info is returned unchanged.
	 */
	private Exception mapServiceException(ServiceException servExp) {
		if (errorCodes.contains(servExp.getErrorDetail())) {
			return servExp;
		} else {
			int statusCode = servExp.getStatusCode();
			if ((statusCode == 500 || statusCode == 503 || statusCode == 409 || statusCode == 429) || !servExp.hasErrorInfo()) {
				// Reached for the listed statuses or when the exception carries no error info.
				// Statuses 401, 403, 404 and -1 without error info stay unchanged, so they are
				// neither retried nor turned into runtime failures.
				if (statusCode == 401 || statusCode == 403 || statusCode == 404 || statusCode == -1) {
					return servExp;
				} else {
					// The error code is used as the retry delay in seconds and converted to
					// milliseconds below; a negative code means no retry.
					int retryDelay = servExp.getErrorCode();
					if (retryDelay >= 0) {
						return new CloudRetryException(servExp.getMessage(), servExp, retryDelay * 1000L);
					} else {
						String message = servExp.getMessage();
						if (message != null && message.contains("The specified file or folder name is too long")) {
							return servExp;
						} else {
							return new CloudRuntimeException(servExp.getMessage(), servExp);
						}
					}
				}
			} else {
				return servExp;
			}
		}
	};
}
