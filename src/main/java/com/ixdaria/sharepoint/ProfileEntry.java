// Written for this build: one user profile that AutoUpdateConfig.loadProfiles finds through home.txt (its login
// name, user home, the network settings of its backup server, and when its settings file was last changed);
// members are the ones AutoUpdateConfig calls. No file holds it (the 008 cloudbacko.core.action.ProfileEntry is
// the scheduler's own, another class).
package com.ixdaria.sharepoint;

/**
 * A profile read from a user home listed in home.txt. resolveProfile takes the one changed last.
 */
class ProfileEntry
{
	/** The config whose home.txt listed this profile. */
	private final AutoUpdateConfig config;
	private final String loginName;
	private final String userHome;
	private final NetworkInfo networkInfo;
	private final long lastModified;

	ProfileEntry(AutoUpdateConfig config, String loginName, String userHome, NetworkInfo networkInfo, long lastModified)
	{
		this.config = config;
		this.loginName = loginName;
		this.userHome = userHome;
		this.networkInfo = networkInfo;
		this.lastModified = lastModified;
	}

	String getLoginName()
	{
		return loginName;
	}

	String getUserHome()
	{
		return userHome;
	}

	/** The server and proxy of the profile's backup server, loaded from its access info. */
	NetworkInfo getNetworkInfo()
	{
		return networkInfo;
	}

	/** The backup server the profile logs in to: the host of its network settings. */
	String getBackupServer()
	{
		return networkInfo != null ? networkInfo.getHost() : "";
	}

	/** Last change of the profile's settings file, in milliseconds. */
	long getLastModified()
	{
		return lastModified;
	}
}
