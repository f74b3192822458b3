package com.ixdaria.sharepoint;

import jakarta.ws.rs.core.Response;

/**
 * Cloud failure of the client's storage services, with the HTTP status and the provider's error
 * code of the failed request where there was one (S3, GCS, Aliyun OSS, Graph, SharePoint).
 * It is a {@link com.ixdaria.afc.cloud.CloudException}, so code that handles that one handles
 * this one too.
 */
public class CloudException extends com.ixdaria.afc.cloud.CloudException
{
	/** HTTP status of the failed request, 0 when the failure did not come from a response. */
	private int statusCode;
	/** Error code of the provider (e.g. "AccessDenied", "ErrorFolderExists"), or the status family. */
	private String errorCode;
	/** Further detail of the provider's error, if any. */
	private String errorDetail;
	/** Value of the Retry-After header of the response, if any. */
	private String retryAfter;

	public CloudException()
	{
		super();
	}

	public CloudException(String message)
	{
		super(message);
	}

	public CloudException(Throwable cause)
	{
		super(cause == null ? null : cause.getMessage(), cause);
	}

	public CloudException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public CloudException(String message, int statusCode, String errorCode)
	{
		this(message, statusCode, errorCode, null, null);
	}

	public CloudException(String message, int statusCode, String errorCode, String errorDetail, Throwable cause)
	{
		super(message, cause);
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.errorDetail = errorDetail;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public int getHttpCode()
	{
		return getStatusCode();
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public String getCode()
	{
		return getErrorCode();
	}

	public String getErrorDetail()
	{
		return errorDetail;
	}

	/**
	 * Reason phrase of the HTTP status, e.g. "Not Found" for 404; empty when the status is unknown.
	 */
	public String getStatusText()
	{
		Response.Status status = statusCode > 0 ? Response.Status.fromStatusCode(statusCode) : null;
		return status != null ? status.getReasonPhrase() : "";
	}

	public String getRetryAfter()
	{
		return retryAfter;
	}

	/**
	 * Keeps the Retry-After value of the response (seconds or an HTTP date) for the retry logic.
	 */
	public CloudException setRetryAfter(String retryAfter)
	{
		this.retryAfter = retryAfter;
		return this;
	}
}
