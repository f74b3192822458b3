// Written for this build: named only by cbs.UserProfile (in no copy).
package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.BackupSetConfig;

import java.util.ArrayList;

/**
 * Reads a user's backup sets in their v6 profile form (cbs.UserProfile.getBackupSets for a v6
 * client): each set converted by UserConverter2, the v7-to-v6 converter that builds the v6
 * profile's BackupSetConfig entries.
 */
public class V6BackupSetReader
{
	private V6BackupSetReader()
	{
	}

	public static ArrayList<BackupSetConfig> convertBackupSets(User user)
	{
		return UserConverter2.convertBackupSets(user);
	}
}
