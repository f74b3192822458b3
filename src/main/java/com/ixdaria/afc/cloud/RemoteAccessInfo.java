// Written for this build (in no file): the account of a remote file server as the SFTP manager reads it (its home directory and account name).
package com.ixdaria.afc.cloud;

public interface RemoteAccessInfo extends IAccessInfo
{
	String getHomeDir();

	String getAccountName();
}
