// Written for this build: in no file. The resolver ServerConfig.getUserConfig() gives obs.core.bfs.BackupSetBfs:
// a backup user's storage root (the user's home directory, where the user's backup sets are kept) and the
// name of that home folder, both looked up by login name in the user store.
package com.ixdaria.cbs;

import java.io.File;

import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

public class UserDirectoryResolver
{
	/** The user's home directory (the storage root of the user's backup sets). */
	public String getStorageRoot(String loginName)
	{
		return getUser(loginName).getHomeDir();
	}

	/** The name of the user's home folder (the last segment of getStorageRoot). */
	public String getHomeName(String loginName)
	{
		return new File(getStorageRoot(loginName)).getName();
	}

	private User getUser(String loginName)
	{
		User user = ServerConfig.getUserManager().getUserByName(loginName);
		if (user == null)
			throw new UserHomeUnavailableException(null, loginName);
		return user;
	}
}
