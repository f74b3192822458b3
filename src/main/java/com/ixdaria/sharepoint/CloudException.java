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

	public CloudException(String message, int statusCode, String errorCode, String retryAfter, Throwable cause)
	{
		super(message, cause);
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.retryAfter = retryAfter;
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

	/**
	 * Detail of the failed request for messages that have no text of their own, e.g.
	 * "HTTP 403 Forbidden [AccessDenied]"; empty when there was no response.
	 */
	public String getErrorDetail()
	{
		StringBuilder sb = new StringBuilder();
		if (statusCode > 0)
		{
			sb.append("HTTP ").append(statusCode);
			String text = getStatusText();
			if (!text.isEmpty())
			{
				sb.append(' ').append(text);
			}
		}
		if (errorCode != null && !errorCode.isEmpty())
		{
			sb.append(sb.length() > 0 ? " [" : "[").append(errorCode).append(']');
		}
		return sb.toString();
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
