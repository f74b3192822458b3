package com.ixdaria.sharepoint;

/**
 * Exception whose getMessage() appends the cause's formatted message after " > ", while
 * getPlainMessage() keeps only this exception's own text.
 */
public class AppException extends Exception implements MessageProvider
{

	public AppException()
	{
		super();
	}

	public AppException(String _message)
	{
		super(_message);
	}

	public AppException(String _message, Throwable _cause)
	{
		super(_message, _cause);
	}


	@Override
	public String getMessage()
	{
		// For example, "Load failed" with a cause formatted as "disk full" gives "Load failed >
		// disk full".
		return combineMessages(super.getMessage(), getCause());
	}

	@Override
	public String getPlainMessage()
	{
		return super.getMessage();
	}


	/*
	 * Formats a message suitable for an Exception that holds a Throwable cause
	 * @par format
	 *    <tt>[exceptionMessage] > [causeMessage]</tt>
	 *
	 * @note
	 *    If <tt>_message</tt> is empty, only the cause message is returned;
	 *    if the cause message is empty, only <tt>_message</tt> is returned
	 */
	static String combineMessages(String _message, Throwable _cause)
	{
		// A null or empty _message returns the cause text unchanged, which may itself be null.
		String rtn = null;
		String causeMsg = ThrowableFormatter.format(_cause);

		if(_message == null || _message.length() == 0)
		{
			rtn = causeMsg;
		}
		else
		{
			if(causeMsg == null || causeMsg.length() == 0)
			{
				rtn = _message;
			}
			else
			{
				rtn = _message + " > " + causeMsg;
			}
		}

		return rtn;
	}

}
