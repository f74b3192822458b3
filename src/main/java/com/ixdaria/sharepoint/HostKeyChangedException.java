/*
 * Reports a change of host key from an old value to a new one, keeping both keys and both host
 * names; only the keys have getters.
 */
package com.ixdaria.sharepoint;

public class HostKeyChangedException extends FtpAccessException
{
	private String oldKey;

	private String newKey;

	private String sourceHost;

	private String targetHost;

	public HostKeyChangedException(String oldKey, String newKey, String from, String to)
	{
		super("[CloudException.HostKeyChangedExpt] Host key has changed from '" + oldKey + "' to '" + newKey + "'");
		this.oldKey = oldKey;
		this.newKey = newKey;
		this.sourceHost = from;
		this.targetHost = to;
	}

	public String getOldKey()
	{
		return oldKey;
	}

	public String getNewKey()
	{
		return newKey;
	}
}
