package com.ixdaria.sharepoint;

import java.io.IOException;

public class VmIOException extends IOException implements LocalizedMessageSource
{
	public VmIOException(String message)
	{ super(message); }

	public VmIOException(String msg, Throwable cause)
	{ super(msg, cause); }

	/**
	 * Fetches formatted exception message.
	 * @return formatted message including the cause description.
	 */
	@Override
	public String getMessage()
	{ return VmException.composeMessage(super.getMessage(), getCause()); }

	@Override
	public String getRawMessage()
	{ return super.getMessage(); }

}
