// Written for this build: the shared table of installer versions by key that BrandingManager.setDelegateValue fills;
// members taken from its caller (values come from whoever sets them).
package com.ixdaria.cbs;

import java.util.concurrent.ConcurrentHashMap;

public class InstallerVersionManager
{
	private static final InstallerVersionManager instance = new InstallerVersionManager();

	private final ConcurrentHashMap<String, String> versions = new ConcurrentHashMap<String, String>();

	public static InstallerVersionManager getInstance()
	{
		return instance;
	}

	/** A null version removes the key. */
	public void setVersion(String key, String version)
	{
		if (key == null)
			return;
		if (version == null)
			versions.remove(key);
		else
			versions.put(key, version);
	}

	/** @return the version set for the key, null if none */
	public String getVersion(String key)
	{
		return key == null ? null : versions.get(key);
	}
}
