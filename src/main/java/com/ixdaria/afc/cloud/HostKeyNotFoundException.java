// Written for this build (in no file): the SFTP manager's failure when no host key is trusted for the server yet; constructor from its caller.
package com.ixdaria.afc.cloud;

/**
 * No host key is trusted for the server; the message names the key the server sent.
 */
public class HostKeyNotFoundException extends FatalExpt
{
	/** The host key the server sent (SshManager trusts it on the retry, as the 008 HostKeyNotTrustedException's getKey; JBSetDestinationItemPanel reads it by this name). */
	private final String hostKey;

	/** The server the key came from (the fingerprint is taken for it). */
	private final String hostName;

	public HostKeyNotFoundException(String hostName, String hostKey)
	{
		super("[CloudException.HostKeyNotFoundException] Host key '" + hostKey + "' of '" + hostName + "' not trusted");
		this.hostKey = hostKey;
		this.hostName = hostName;
	}

	public String getHostKey()
	{
		return hostKey;
	}

	/** The fingerprint of the sent key, as the user is asked to trust it (JSch's form, SFtpHostKeyRepository.getFingerPrint3). */
	public String getFingerprint()
	{
		return com.ixdaria.afc.cloud.sftp.SFtpHostKeyRepository.getFingerPrint3(new com.jcraft.jsch.JSch(), hostName, hostKey);
	}
}
