/*
 * An IOException whose getMessage adds the cause's formatted text after its own, as AppException
 * does, while getPlainMessage returns only its own message.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

/*
 * Alternative implementation of IOException that implements MessageProvider
 */
public class AppIoException extends IOException implements MessageProvider
{

	public AppIoException(String _message)
	{
		super(_message);
	}

	public AppIoException(String _message, Throwable _cause)
	{
		super(_message, _cause);
	}


	@Override
	public String getMessage()
	{
		return AppException.combineMessages(super.getMessage(), getCause());
	}

	@Override
	public String getPlainMessage()
	{
		return super.getMessage();
	}

}
