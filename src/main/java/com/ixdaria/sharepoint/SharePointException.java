/*
 * Checked exception for SharePoint calls. Besides message and cause it can carry a title, a
 * detail, an error code and sub code (both -1 unless given) and a parsed ErrorDetail. getMessage
 * puts the ErrorDetail's message in front of the plain message when it is non-empty.
 * parseErrorInfo reads an error body into an ErrorDetail, closes a non-null stream either way, and
 * returns null when parsing fails or reports false.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

public class SharePointException extends Exception
{
	private String title;

	/**
	 * Set only by the four- and six-argument constructors; getErrorDetail reads the ErrorDetail's
	 * detail, not this field.
	 */
	private String detail;

	private SharePointException()
	{
		this.errorInfo = null;
		this.errorCode = -1;
		this.subCode = -1;
	}

	public SharePointException(String message)
	{
		super(message);
		this.errorInfo = null;
		this.errorCode = -1;
		this.subCode = -1;
	}

	public SharePointException(String message, Throwable t)
	{
		super(message, t);
		this.errorInfo = null;
		this.errorCode = -1;
		this.subCode = -1;
	}

	public SharePointException(String message, Throwable t, String title)
	{
		super(message, t);
		this.errorInfo = null;
		this.errorCode = -1;
		this.subCode = -1;
		this.title = title;
	}

	/**
	 * With a null message, getMessage returns the ErrorDetail's message alone when it is
	 * non-empty.
	 */
	public SharePointException(ErrorDetail errorInfo, String title)
	{
		super((String)null);
		this.errorInfo = null;
		this.errorCode = -1;
		this.subCode = -1;
		this.errorInfo = errorInfo;
		this.title = title;
	}

	public SharePointException(String message, Throwable t, String title, String detail)
	{
		super(message, t);
		this.errorInfo = null;
		this.errorCode = -1;
		this.subCode = -1;
		this.title = title;
		this.detail = detail;
	}

	public SharePointException(String message, int errorCode, int subCode, ErrorDetail errorInfo, String title, String detail)
	{
		super(message, (Throwable)null);
		this.errorInfo = null;
		this.errorCode = -1;
		this.subCode = -1;
		this.errorCode = errorCode;
		this.subCode = subCode;
		this.errorInfo = errorInfo;
		this.title = title;
		this.detail = detail;
	}

	/**
	 * Takes the message and cause from the CloudException, and its status code as errorCode.
	 */
	public SharePointException(CloudException e)
	{
		super(e.getMessage(), e);
		this.errorInfo = null;
		this.errorCode = -1;
		this.subCode = -1;
		this.errorCode = e.getStatusCode();
	}

	private ErrorDetail errorInfo;

	private int errorCode;

	private int subCode;

	public String getMessage()
	{
		// For example, ErrorDetail message "Access denied" with plain message "GET /x" gives
		// "Access denied GET /x"; a null plain message gives "Access denied"; an empty or null
		// ErrorDetail message gives the plain message.
		return (this.errorInfo != null && this.errorInfo.message != null && !"".equals(this.errorInfo.message)) ? (super.getMessage() != null ? this.errorInfo.message + " " + super.getMessage() : this.errorInfo.message) : super.getMessage();
	}

	public String toString()
	{
		return super.toString();
	}

	public int getErrorCode()
	{
		return this.errorCode;
	}

	public int getSubCode()
	{
		return this.subCode;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getErrorMessage()
	{
		return (this.errorInfo != null) ? this.errorInfo.message : null;
	}

	public String getErrorDetail()
	{
		return (this.errorInfo != null) ? this.errorInfo.detail : null;
	}

	public boolean hasErrorInfo()
	{
		return (this.errorInfo != null);
	}

	public static ErrorDetail parseErrorInfo(InputStream errorStream)
	{
		return parseErrorInfo(new ErrorDetail(), errorStream);
	}

	/**
	 * errorInfo must be non-null when the stream is non-null. Parse errors are printed to standard
	 * error and give null.
	 */
	public static ErrorDetail parseErrorInfo(ErrorDetail errorInfo, InputStream errorStream)
	{
		try
		{
			if (errorStream != null && errorInfo.parse(errorStream))
			{
				return errorInfo;
			}
		}
		catch (Exception e)
		{
			System.err.println(e);
		}
		finally
		{
			if (errorStream != null)
			{
				try
				{
					errorStream.close();
				}
				catch (IOException e)
				{
					System.err.println(e);
				}
			}
		}
		return null;
	}
}
