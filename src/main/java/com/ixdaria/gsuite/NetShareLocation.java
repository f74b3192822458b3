/*
 * Pairs a share path with its credentials and an optional label. All three fields are final and
 * are set once in the constructor.
 */
package com.ixdaria.gsuite;

import com.ixdaria.aua.NetShareCredentials;

/**
 * A net share path together with its credentials.
 */
public abstract class NetShareLocation implements NetShareDebug
{
	protected final NetShareLocation2 sharePath;
	protected final NetShareCredentials credentials;
	protected final String label;

	protected NetShareLocation(NetShareLocation2 sharePath, NetShareCredentials credentials, String label)
	{
		// A null path or null credentials throws an unchecked RuntimeException; the label may be
		// null.
		if (sharePath == null)
		{
			throw new RuntimeException("NetSharePath is invalid");
		}
		
		if (credentials == null)
		{
			throw new RuntimeException("NetShareCredentials is invalid");
		}

		this.sharePath = sharePath;
		this.credentials = credentials;
		this.label = label;
	}

	public NetShareLocation2 getSharePath()
	{
		return sharePath;
	}

	public NetShareCredentials getCredentials()
	{
		return credentials;
	}

	public String getLabel()
	{
		return label;
	}

	@Override
	public String toString()
	{
		// Builds text such as "Path:" plus the share path, then a comma and the credentials' own
		// toString.
		String message = "Path:" + sharePath.getPath();
		if (credentials != null)
		{
			message += ", " + credentials.toString();
		}
		return message;
	}
}
