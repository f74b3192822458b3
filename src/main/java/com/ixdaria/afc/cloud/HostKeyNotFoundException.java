// Written for this build (in no file): the SFTP manager's failure when no host key is trusted for the server yet; constructor from its caller.
package com.ixdaria.afc.cloud;

/**
 * No host key is trusted for the server; the message names the key the server sent.
 */
public class HostKeyNotFoundException extends FatalExpt
{
	/** The host key the server sent (SshManager trusts it on the retry, as the 008 HostKeyNotTrustedException's getKey; JBSetDestinationItemPanel reads it by this name). */
	private final String hostKey;

	public HostKeyNotFoundException(String hostName, String hostKey)
	{
		super("[CloudException.HostKeyNotFoundException] Host key '" + hostKey + "' of '" + hostName + "' not trusted");
		this.hostKey = hostKey;
	}

	public String getHostKey()
	{
		return hostKey;
	}
}
