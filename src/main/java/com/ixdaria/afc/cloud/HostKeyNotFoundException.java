// Written for this build (in no file): the SFTP manager's failure when no host key is trusted for the server yet; constructor from its caller.
package com.ixdaria.afc.cloud;

/**
 * No host key is trusted for the server; the message names the key the server sent.
 */
public class HostKeyNotFoundException extends FatalExpt
{
	public HostKeyNotFoundException(String hostName, String hostKey)
	{
		super("[CloudException.HostKeyNotFoundException] Host key '" + hostKey + "' of '" + hostName + "' not trusted");
	}
}
