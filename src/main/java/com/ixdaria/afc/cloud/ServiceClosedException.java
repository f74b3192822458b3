// Written for this build (in no file): a call on an FTP service that has been closed (or was interrupted while waiting for a connection).
package com.ixdaria.afc.cloud;

public class ServiceClosedException extends FatalExpt
{
	public ServiceClosedException(String message)
	{
		super(message);
	}

	public ServiceClosedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
