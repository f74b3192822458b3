// Written for this build: obs.core.cxp.BackupSetFilter joined to 009 UserProfileMigrator (same static helper, same package, other name); aliases for the names its 007 callers use.
package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.UserProfile;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;

/**
 * mergeContacts, mergeDestinationQuotas, parseCertificate and replaceBackupType are inherited
 * unchanged. The members below are the 007 callers' names for the 009 ones.
 */
public class BackupSetFilter extends UserProfileMigrator
{
	/** The v6 user profile under a user home (its db profile file); null when there is none. */
	public static UserProfile readProfile(File userHomeDir)
	{
		return loadUserProfile(userHomeDir);
	}

	/** Startup migration of the v6 user profiles under all user homes into the user store. */
	public static void migrateV6Users()
	{
		migrateProfiles();
	}

	/**
	 * True when the home held a v6 profile that was just added as a user. UserCacheManager's
	 * findUserInHomes looks the login up again only after this, so the call must add the user.
	 */
	public static boolean isBackupSetFile(File userHomeDir)
	{
		return migrateUserProfile(userHomeDir);
	}

	/** A v6 (pre-v7) destination ID, which EditUser lists apart while the set's v6 data is active. */
	public static boolean isGroupDestination(String destId)
	{
		return isPreV7DestId(destId);
	}

	/**
	 * REVISIT: the four names below are one test: the first three are true when the set is not
	 * handled by a client/API of this version, matchesVersion when it is (isPathApplicable is
	 * true for a set of a type or mode the version is before: a file set falls through to false). GetBackupSet refuses such a set in the v6 APIs (its message names the type,
	 * application version and EWS mode, the inputs of the 009 test), UserConverter2 leaves it out
	 * of the v6 profile, UserProfile counts its hosts apart, and User's client sync skips it.
	 */
	public static boolean isUnsupportedInVersion(BackupSet backupSet, String version)
	{
		return isPathApplicable(backupSet, version);
	}

	public static boolean isSkipped(BackupSet backupSet, String version)
	{
		return isPathApplicable(backupSet, version);
	}

	public static boolean isFiltered(BackupSet backupSet, String version)
	{
		return isPathApplicable(backupSet, version);
	}

	public static boolean matchesVersion(BackupSet backupSet, String version)
	{
		return !isPathApplicable(backupSet, version);
	}
}
