/*
 * Checked exception for failed service calls. It carries the request URL and body, the HTTP status
 * and error codes, and an ErrorDetail parsed from the response. getMessage puts the detail's
 * message in front of the base message. The static helpers parse an ErrorDetail from a response
 * stream and always close it.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.sharepoint.ErrorDetail;

public class ServiceException extends Exception
{

	private String requestUrl;
	private String requestBody;
	private ErrorDetail errorInfo = null;
	/**
	 * Both codes stay -1 unless set; the status is set only by the code-taking constructor and the
	 * RestClientException constructor.
	 */
	private int statusCode = -1;
	private int errorCode = -1;
	
	private ServiceException()
	{ }
	
	public ServiceException(String message)
	{
		super(message);
	}
	
	public ServiceException(String message, Throwable cause)
	{
		super(message, cause);
	} 
	
	public ServiceException(String message, Throwable cause, String requestUrl)
	{
		super(message, cause);
		this.requestUrl = requestUrl;
	} 

	/**
	 * Has no message or cause, so getMessage comes from errorInfo alone, or is null when errorInfo
	 * has no message.
	 */
	public ServiceException(ErrorDetail errorInfo, String requestUrl)
	{
		this.errorInfo = errorInfo;
		this.requestUrl = requestUrl;
	}

	public ServiceException(String message, Throwable cause, String requestUrl, String requestBody)
	{
		super(message, cause);
		this.requestUrl = requestUrl;
		this.requestBody = requestBody;
	}
	
	public ServiceException(String message, int statusCode, int errorCode, ErrorDetail errorInfo, String requestUrl, String requestBody)
	{
		super(message, null);
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
		this.requestUrl = requestUrl;
		this.requestBody = requestBody;
	}

	public ServiceException(RestClientException e)
	{
		super(e.getMessage(), e);
		statusCode = e.getStatusCode();
	}

	@Override
	public String getMessage()
	{
		// Example: detail message "Access denied" with base message "GET failed" gives "Access
		// denied GET failed"; an empty detail message falls back to the base message.
		if (errorInfo != null && errorInfo.message != null && !"".equals(errorInfo.message))
		{
			return super.getMessage() != null ? errorInfo.message + " " + super.getMessage() : errorInfo.message;
		}
		return super.getMessage();
	}

	@Override
	public String toString()
	{
		return super.toString();
	}

	public int getStatusCode()
	{
		return statusCode;
	}
	
	public int getErrorCode()
	{
		return errorCode;
	}

	public String getRequestUrl()
	{
		return requestUrl;
	}
	
	public String getErrorMessage()
	{
		return errorInfo != null ? errorInfo.message : null;
	}
	
	public String getErrorDetail()
	{
		return errorInfo != null ? errorInfo.detail : null;
	}
	
	public boolean hasErrorInfo()
	{
		return errorInfo != null;
	}
	
	public static ErrorDetail parseErrorInfo(InputStream is)
	{
		return readErrorInfo(new ErrorDetail(), is);
	}
	
	public static ErrorDetail readErrorInfo(ErrorDetail e, InputStream is)
	{	
		try
		{
			// Returns e only when parse reports success; a null stream, a false result or a thrown
			// exception, which is printed, all yield null.
			return (is != null && e.parse(is)) ? e : null;
		}
		catch (Exception ex)
		{
			System.err.println(ex);
		}
		finally
		{
			// The stream is closed on every path, and a failed close is printed rather than
			// thrown.
			try
			{
				if (is != null)
				{
					is.close();
				}
			}
			catch (IOException ez)
			{
				System.err.println(ez);
			}
		}
		return null;
	}
	
}
