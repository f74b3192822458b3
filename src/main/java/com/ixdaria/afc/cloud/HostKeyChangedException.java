// Written for this build (in no file): the v10 name of HostKeyChangedExpt, as the SFTP manager and ScpStorage throw it; constructor from its callers.
package com.ixdaria.afc.cloud;

/**
 * The server's host key is not the one trusted for it: the trusted (old) key and the key the server sent (new).
 */
public class HostKeyChangedException extends HostKeyChangedExpt
{
	public HostKeyChangedException(String accountName, String hostName, String oldKey, String newKey)
	{
		super(oldKey, newKey, hostName, null);
	}
}
