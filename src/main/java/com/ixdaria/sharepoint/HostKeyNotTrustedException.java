/*
 * Reports a host key that is not trusted, storing the key and host; only the key is exposed.
 */
package com.ixdaria.sharepoint;

public class HostKeyNotTrustedException extends FtpAccessException
{
	private String key;

	private String host;

	public HostKeyNotTrustedException(String key, String host)
	{
		super("[CloudException.HostKeyNotTrustedExpt] Host key '" + key + "' not trusted");
		this.key = key;
		this.host = host;
	}

	public String getKey()
	{
		return key;
	}
}
