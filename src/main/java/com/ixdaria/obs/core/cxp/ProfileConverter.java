// Written for this build (in no file): the v6 profile <-> v7 user steps its callers name (007 cbs.UserProfile,
// 009 obc55 GetUserProfileRqt/GetDefaultBackupSetRqt). Each is the built step of that direction: UserFactory.build
// (profile -> user), UserConverter2.convertUser (user -> profile), and the module flags read back as
// UserConverter2.convertModuleSettings writes them.
package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.UserProfile;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

public class ProfileConverter
{
	/** The v7 user a v6 profile describes (UserFactory.build: a new user with its own ID). */
	public static User toUser(UserProfile profile)
	{
		return UserFactory.build(profile);
	}

	/** The v6 profile of a v7 user (UserConverter2.convertUser). */
	public static UserProfile toProfile(User user)
	{
		return UserConverter2.convertUser(user);
	}

	/**
	 * The module settings a v6 profile holds: the flags and quotas UserConverter2.convertModuleSettings
	 * writes into it, read back, and its
	 * deduplication answer (IUser.isDeduplicationEnabled); modules a v6 profile has no field for stay off.
	 */
	public static ModuleSettings toModuleSettings(UserProfile profile)
	{
		ModuleSettings settings = new ModuleSettings();
		settings.setMSExchangeBackupEnabled(profile.isEnabledMSExchange());
		settings.setMSSQLBackupEnabled(profile.isEnabledMSSQL());
		settings.setOracleBackupEnabled(profile.isEnabledOracle());
		settings.setLotusDominoBackupEnabled(profile.isEnabledLotusDomino());
		settings.setLotusNotesBackupEnabled(profile.isEnabledLotusNotes());
		settings.setMySQLBackupEnabled(profile.isEnabledMySQL());
		settings.setInFileDeltaEnabled(profile.isEnabledDeltaBlock());
		settings.setShadowCopyEnabled(profile.getEnabledShadowCpy());
		settings.setMSExchangeMailboxBackupEnabled(profile.isMSExchangeMailboxBackupEnabled());
		settings.setMSExMailboxQuota(profile.getMSExMailboxQuota());
		settings.setNasClientEnabled(profile.isNasClientEnabled());
		settings.setDeltaMergeEnabled(profile.isEnabledDeltaMerge());
		settings.setCDPEnabled(profile.getEnabledCdp());
		settings.setMSWindowsSystemBackupEnabled(profile.getEnabledWinServer2008BareMetal());
		settings.setShadowProtectBackupEnabled(profile.getEnabledShadowProtectBareMetal());
		settings.setMSHyperVBackupEnabled(profile.isMSHyperVBackupEnabled());
		settings.setMSHyperVVMQuota(profile.getMSHyperVVMQuota());
		settings.setVMwareBackupEnabled(profile.isVMwareBackupEnabled());
		settings.setVMwareVMQuota(profile.getVMwareVMQuota());
		settings.setDeduplicationEnabled(profile.isDeduplicationEnabled());
		return settings;
	}
}
