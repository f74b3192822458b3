package com.ixdaria.sharepoint;

/**
 * Failure reported by an Exchange Web Services call. Besides the HTTP status of
 * {@link ServiceException} it keeps the EWS response code (e.g. "ErrorItemNotFound",
 * "ErrorFolderExists") that callers compare against.
 */
public class ServiceException2 extends ServiceException
{
	/** EWS response code of the failed call; empty when the service gave none. */
	private final String responseCode;

	public ServiceException2(String message)
	{
		this(message, null, "");
	}

	public ServiceException2(String message, Throwable cause)
	{
		this(message, cause, "");
	}

	public ServiceException2(String message, Throwable cause, String responseCode)
	{
		super(message, cause);
		this.responseCode = responseCode != null ? responseCode : "";
	}

	public String getResponseCode()
	{
		return responseCode;
	}

	/**
	 * The EWS response code where there is one, else the HTTP error code of the superclass.
	 */
	@Override
	public String getErrorCode()
	{
		return responseCode.isEmpty() ? super.getErrorCode() : responseCode;
	}

	public String getErrorMessage()
	{
		return getMessage();
	}

	/**
	 * Milliseconds the server asked to wait before a retry (its Retry-After value in seconds),
	 * 0 when it gave none.
	 */
	public long getWaitTime()
	{
		String retryAfter = getRetryAfter();
		if (retryAfter == null)
		{
			return 0L;
		}
		try
		{
			long seconds = Long.parseLong(retryAfter.trim());
			return seconds > 0 ? seconds * 1000L : 0L;
		}
		catch (NumberFormatException e)
		{
			return 0L;
		}
	}
}
