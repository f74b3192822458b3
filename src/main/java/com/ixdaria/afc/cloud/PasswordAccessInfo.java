// Written for this build: the access info of a cloud signed in with a password, as ReplicateUnloggedFileJob reads it (a BaseCloudInfo whose password it copies from the server's access info into a replication config's).
package com.ixdaria.afc.cloud;

/**
 * A BaseCloudInfo whose account is signed in with a user name and password (CloudAccessInfo's
 * fields) rather than a refresh token only; the password can be replaced after construction.
 */
public abstract class PasswordAccessInfo extends BaseCloudInfo
{
	public PasswordAccessInfo(String location, String username, String password, String clientId, String clientSecret, String refreshToken,
		String topDir, String encryptKey, ProxyInfo proxyInfo)
	{
		super(location, clientId, clientSecret, refreshToken, topDir, encryptKey, proxyInfo);
		this.username = username;
		this.password = password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}
}
