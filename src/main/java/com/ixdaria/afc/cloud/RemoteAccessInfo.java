// Written for this build (in no file): the account of a remote file server as the SFTP manager and its session read it (home directory, account name, the SSH login and the trusted host key).
package com.ixdaria.afc.cloud;

public interface RemoteAccessInfo extends IAccessInfo
{
	String getHomeDir();

	String getAccountName();

	String getHostName();

	int getPort();

	String getUserName();

	String getPassword();

	/** The trusted host key (base64), held in the passphrase slot as the v7 SFTP manager reads it; null or empty when none is trusted yet. */
	String getPassphrase();
}
