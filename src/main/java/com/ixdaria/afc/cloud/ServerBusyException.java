// Written for this build (in no file): the FTP server answered 421 (too many connections); not fatal: the service waits and tries again. The v7 FTP manager's TooManyConnectionsException.
package com.ixdaria.afc.cloud;

public class ServerBusyException extends NonFatalExpt
{
	public ServerBusyException()
	{
		super("[CloudException.ServerBusyException] Server busy, too many connections");
	}
}
