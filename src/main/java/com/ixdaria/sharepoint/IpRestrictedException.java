/*
 * Carries the host and IP involved, prefixing a fixed tag to the message; only the IP has a
 * getter.
 */
package com.ixdaria.sharepoint;

public class IpRestrictedException extends FtpAccessException
{
	private String host;

	private String ip;

	public IpRestrictedException(String host, String ip, String message, Throwable t)
	{
		super("[CloudException.IpRestrictedExpt] " + message, t);
		this.host = host;
		this.ip = ip;
	}

	public String getIp()
	{
		return ip;
	}
}
