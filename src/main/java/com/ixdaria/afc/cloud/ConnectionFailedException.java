// Written for this build (in no file): the FTP service's failure to connect; a thin join on ConnectFailedExpt, its v7 name.
package com.ixdaria.afc.cloud;

public class ConnectionFailedException extends ConnectFailedExpt
{
	public ConnectionFailedException(String message)
	{
		super(message);
	}

	public ConnectionFailedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
