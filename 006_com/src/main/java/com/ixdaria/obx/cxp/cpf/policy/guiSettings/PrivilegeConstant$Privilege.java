/*
 * Builds a fixed catalogue of GUI privilege entries: each enum constant bundles an ID string, a
 * display name, a group, a user Type, a localisation resource key, a long access-mode value, the
 * client types it applies to, and a default value bean. Java creates all of the constants once,
 * when the enum class is initialised, and each one passes its eight arguments to the single
 * constructor. After that, the shown code only reads these fields, through getters. Two derived
 * getters build per-mode names by appending the READ or WRITE suffix from PrivilegeConstant$Mode
 * to the entry's name. The constants are declared in sections by group, and values() returns them
 * in that order.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.User.ClientType;
import com.ixdaria.afc.cpf.User.Type;

/**
 * This enum class store the necessary variables used by the privileges.
 *<br> 
 */
public enum PrivilegeConstant$Privilege
{
	// Main Menu
	Backup("M-10001", "Backup", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Backup",
	   	   192L, 
	   	   new ClientType[] { ClientType.OBM, ClientType.ACB },
		   new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Main-menu entries share one layout: an "M-" ID numbered in declaration order,
	 * Type.BACKUP_USER, a resource key under the mainMenu prefix, the client types OBM and ACB,
	 * and a value bean built with false and an empty string. They differ only in their access-mode
	 * value and in the SocialMedia entries' bean flag.
	 */
	Restore("M-10002", "Restore", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Restore",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The name string matches the constant name here, so getName() and name() return the same text
	 * for this entry.
	 */
	BackupSets("M-10003", "BackupSets", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.BackupSets",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings menu entry lives in the MainMenu group. The separate Settings group further
	 * down holds its ProxyTab and WindowsEventLog entries.
	 */
	Settings("M-10004", "Settings", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Settings",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Uses the same access-mode value, 192, as the other plain menu entries.
	 */
	Report("M-10005", "Report", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Report",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Utilities menu entry. Its sub-entries are declared later in the Utilities group, from
	 * U-10001 to U-10004.
	 */
	Utilities("M-10006", "Utilities", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Utilities",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Profile menu entry. The Profile group's tab and settings entries follow the main-menu
	 * section.
	 */
	Profile("M-10007", "Profile", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Profile",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Language is the only main-menu entry declared with 240L instead of 192L, so code that reads
	 * getAccessMode() gets a different value for it than for its siblings.
	 */
	Language("M-10008", "Language", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Language",
		240L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Identical in shape to Restore apart from the ID, name and resource key.
	 */
	Information("M-10009", "Information", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Information",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Still has a false value-bean flag. The flag becomes true only from SocialMedia onwards.
	 */
	Advertisement("M-10010", "Advertisement", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Advertisement",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * SocialMedia is the first entry whose value bean is built with true. It and the five
	 * SocialMedia* entries after it, M-10011 to M-10016, are the only constants in the enum with a
	 * true flag. Every other entry passes false, and every entry passes an empty string.
	 */
	SocialMedia("M-10011", "SocialMedia", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMedia",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(true, "")),
	/**
	 * Like each SocialMedia* entry, this one sits in the MainMenu group rather than in a group of
	 * its own, so grouping by getGroup() places it beside Backup and Restore.
	 */
	SocialMediaFacebook("M-10012", "SocialMediaFacebook", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaFacebook",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(true, "")),
	/**
	 * Same access mode, client types and true bean flag as SocialMediaFacebook. Only the ID, name
	 * and resource key change.
	 */
	SocialMediaTwitter("M-10013", "SocialMediaTwitter", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaTwitter",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(true, "")),
	/**
	 * Follows the same SocialMedia* pattern with ID M-10014.
	 */
	SocialMediaGooglePlus("M-10014", "SocialMediaGooglePlus", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaGooglePlus",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(true, "")),
	/**
	 * Follows the same SocialMedia* pattern with ID M-10015.
	 */
	SocialMediaLinkedIn("M-10015", "SocialMediaLinkedIn", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaLinkedIn",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(true, "")),
	/**
	 * Last main-menu entry, with ID M-10016. The Profile group begins after it with "P-" IDs.
	 */
	SocialMediaYouTube("M-10016", "SocialMediaYouTube", PrivilegeConstant$Group.MainMenu, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaYouTube",
		192L, 
   	    new ClientType[] { ClientType.OBM, ClientType.ACB },
   	    new PrivilegeConstant$ValueBean(true, "")),
   	
   	// Profile
   	ProfileGeneralTab("P-10001", "ProfileGeneralTab", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.GeneralTab",
   	    192L, 
   			new ClientType[] { ClientType.OBM, ClientType.ACB },
   			new PrivilegeConstant$ValueBean(false, "")),
   	/**
   	 * Profile entries come in Tab/Settings pairs. In each pair here, the Tab entry carries 192L
   	 * and the Settings entry carries 240L, for example ProfileGeneralTab 192 and
   	 * ProfileGeneralSettings 240.
   	 */
   	ProfileGeneralSettings("P-10002", "ProfileGeneralSettings", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.GeneralSettings",
   	    240L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The constant and its name string have no "Profile" prefix, even though the group is Profile.
	 * Code that searches by name must use "ContactsTab" exactly.
	 */
	ContactsTab("P-10003", "ContactsTab", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.ContactsTab",
	    192L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the Contacts pair, with 240L.
	 */
	ContactsSettings("P-10004", "ContactsSettings", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.ContactsSettings",
	    240L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Tab half of the Timezone pair, with 192L and the client types OBM and ACB.
	 */
	TimezoneTab("P-10005", "TimezoneTab", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.TimezoneTab",
	    192L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the Timezone pair, with 240L.
	 */
	TimezoneSettings("P-10006", "TimezoneSettings", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.TimezoneSettings",
	    240L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Tab half of the Password pair, with 192L.
	 */
	PasswordTab("P-10007", "PasswordTab", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.PasswordTab",
	    192L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the Password pair, with 240L.
	 */
	PasswordSettings("P-10008", "PasswordSettings", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.PasswordSettings",
	    240L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Tab half of the EncryptionRecovery pair, with 192L, and the last Tab entry in the
	 * Profile group.
	 */
	EncryptionRecoveryTab("P-10009", "EncryptionRecoveryTab", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.EncryptionRecoveryTab",
	    192L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The last Profile entry. Every entry in this group uses Type.BACKUP_USER and lists both OBM
	 * and ACB.
	 */
	EncryptionRecoverySettings("P-100010", "EncryptionRecoverySettings", PrivilegeConstant$Group.Profile, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.EncryptionRecoverySettings",
	    240L, 
			new ClientType[] { ClientType.OBM, ClientType.ACB },
			new PrivilegeConstant$ValueBean(false, "")),

	// Backup Sets
	AddAndRemove("BS-10001", "AddAndRemove", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.AddAndRemove",
		192L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Backup-set entries use "BS-" IDs from BS-10001 upward in declaration order. The name
	 * "GeneralTab" here differs from "ProfileGeneralTab", so the two stay distinct under
	 * getName().
	 */
	GeneralTab("BS-10002", "GeneralTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralTab",
		192L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Backup-set Settings entries mostly use 240L and Tab entries use 192L. The exceptions are
	 * AddAndRemove and OthersSettingsEncryption, which use 192L.
	 */
	GeneralSettingsName("BS-10003", "GeneralSettingsName", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsName",
		240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The first entry whose client-type array holds only OBM. A check such as "does
	 * getClientTypes() contain ACB" returns false for it, unlike for the entries before it.
	 */
	GeneralSettingsIBMDomino("BS-10004", "GeneralSettingsIBMDomino", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMDomino",
		240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Lists both OBM and ACB, unlike the OBM-only entries on either side of it.
	 */
	GeneralSettingsIBMNotes("BS-10005", "GeneralSettingsIBMNotes", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMNotes",
		240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	GeneralSettingsMSExchangeServer("BS-10006", "GeneralSettingsMSExchangeServer", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSExchangeServer",
		240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	GeneralSettingsMSHyperV("BS-10007", "GeneralSettingsMSHyperV", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSHyperV",
		240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	GeneralSettingsMSSQLServer("BS-10008", "GeneralSettingsMSSQLServer", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSSQLServer",
		240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Lists both OBM and ACB.
	 */
	GeneralSettingsWindowsSystemBackup("BS-10009", "GeneralSettingsWindowsSystemBackup", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemBackup",
		240L,
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM, unlike the WindowsSystemBackup entry just above, which lists both client
	 * types.
	 */
	GeneralSettingsWindowsSystemStateBackup("BS-10010", "GeneralSettingsWindowsSystemStateBackup", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemStateBackup",
	    240L,
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	GeneralSettingsMySQLServer("BS-10011", "GeneralSettingsMySQLServer", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMySQLServer",
	    240L,
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The resource key here is passed exactly as written and returned unchanged by
	 * getResourceKey().
	 */
	GeneralSettingsOracleDatabaseServer("BS-10012", "GeneralSettingsOracleDatabaseServer", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.GeneralSettingsVMwareHost.backupSets.GeneralSettingsOracleDatabaseServer",
	    240L,
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	GeneralSettingsVMwareHost("BS-10013", "GeneralSettingsVMwareHost", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsVMwareHost",
	    240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	GeneralSettingsShadowProtect("BS-10014", "GeneralSettingsShadowProtect", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsShadowProtect",
	    240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The last GeneralSettings* entry. It lists both OBM and ACB.
	 */
	GeneralSettingsWindowsUserAuthentication("BS-10015", "GeneralSettingsWindowsUserAuthentication", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsUserAuthentication",
	    240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Source section starts here: one Tab entry with 192L, then three Settings entries with
	 * 240L.
	 */
	SourceTab("BS-10016", "SourceTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceTab",
		192L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * A Source Settings entry with 240L and both client types.
	 */
	SourceSettingsBackupSource("BS-10017", "SourceSettingsBackupSource", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsBackupSource",
		240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * A Source Settings entry with 240L and both client types.
	 */
	SourceSettingsFilter("BS-10018", "SourceSettingsFilter", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsFilter",
		240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The last Source Settings entry, with 240L and both client types.
	 */
	SourceSettingsSelectedDeselectedSource("BS-10019", "SourceSettingsSelectedDeselectedSource", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsSelectedDeselectedSource",
	    240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Tab half of the BackupSchedule pair, with 192L and both client types.
	 */
	BackupScheduleTab("BS-10020", "BackupScheduleTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleTab",
		192L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the BackupSchedule pair, with 240L and both client types.
	 */
	BackupScheduleSettings("BS-10021", "BackupScheduleSettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleSettings",
		240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The client-type array is set separately for each entry. This Tab entry lists only OBM, while
	 * the Settings entry that follows lists both OBM and ACB.
	 */
	ContinuousBackupTab("BS-10022", "ContinuousBackupTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupTab",
	    192L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Lists both OBM and ACB, even though the Tab entry before it lists only OBM.
	 */
	ContinuousBackupSettings("BS-10023", "ContinuousBackupSettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupSettings",
	    240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Tab half of the Destination pair, with 192L and both client types.
	 */
	DestinationTab("BS-10024", "DestinationTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationTab",
		192L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the Destination pair, with 240L and both client types.
	 */
	DestinationSettings("BS-10025", "DestinationSettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationSettings",
		240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The InFileDelta pair is OBM-only for both the Tab and the Settings entry.
	 */
	InFileDeltaTab("BS-10026", "InFileDeltaTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaTab",
	    192L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the InFileDelta pair, with 240L and only OBM.
	 */
	InFileDeltaSettings("BS-10027", "InFileDeltaSettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaSettings",
	    240L,
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Lists only OBM, while RetentionPolicySettings below lists both client types.
	 */
	RetentionPolicyTab("BS-10028", "RetentionPolicyTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicyTab",
	    192L,
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the RetentionPolicy pair, with 240L.
	 */
	RetentionPolicySettings("BS-10029", "RetentionPolicySettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicySettings",
	    240L, 
	    new ClientType[] { ClientType.OBM, ClientType.ACB },
	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The CommandLineTool pair is OBM-only for both entries.
	 */
	CommandLineToolTab("BS-10030", "CommandLineToolTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolTab",
	    192L,
	    new ClientType[] { ClientType.OBM },
	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the CommandLineTool pair, with 240L and only OBM.
	 */
	CommandLineToolSettings("BS-10031", "CommandLineToolSettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolSettings",
		240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Reminder pair lists both client types for both entries.
	 */
	ReminderTab("BS-10032", "ReminderTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderTab",
	    192L,
	    new ClientType[] { ClientType.OBM, ClientType.ACB },
	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the Reminder pair, with 240L.
	 */
	ReminderSettings("BS-10033", "ReminderSettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderSettings",
		240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The BandwidthControl pair is OBM-only for both entries.
	 */
	BandwidthControlTab("BS-10034", "BandwidthControlTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlTab",
	    192L,
	    new ClientType[] { ClientType.OBM },
	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Settings half of the BandwidthControl pair, with 240L and only OBM.
	 */
	BandwidthControlSettings("BS-10035", "BandwidthControlSettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlSettings",
		240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Passes an empty ClientType array even though the Type is BACKUP_USER. A loop over
	 * getClientTypes() runs zero times for this entry, and no contains-check on it succeeds.
	 */
	AllowedIPTab("BS-10036", "AllowedIPTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPTab",
	    192L,
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Also passes an empty client-type array, so it matches no client type, just like
	 * AllowedIPTab.
	 */
	AllowedIPSettings("BS-10037", "AllowedIPSettings", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPSettings",
		240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Others section starts here: one Tab entry with 192L, followed by its OthersSettings*
	 * entries.
	 */
	OthersTab("BS-10038", "OthersTab", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersTab",
		192L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * An Others Settings entry with 240L and both client types.
	 */
	OthersSettingsTemporaryDirectory("BS-10039", "OthersSettingsTemporaryDirectory", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsTemporaryDirectory",
		240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	OthersSettingsFollowLink("BS-10040", "OthersSettingsFollowLink", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFollowLink",
	    240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Lists both OBM and ACB.
	 */
	OthersSettingsVolumeShadowCopy("BS-10041", "OthersSettingsVolumeShadowCopy", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsVolumeShadowCopy",
	    240L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	OthersSettingsFilePermissions("BS-10042", "OthersSettingsFilePermissions", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFilePermissions",
	    240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	OthersSettingsArchivedLogDeletion("BS-10043", "OthersSettingsArchivedLogDeletion", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsArchivedLogDeletion",
	    240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Holds only OBM in its client-type array.
	 */
	OthersSettingsCompressions("BS-10044", "OthersSettingsCompressions", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsCompressions",
	    240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The only OthersSettings* entry declared with 192L rather than 240L, so its getAccessMode()
	 * equals that of the Tab entries.
	 */
	OthersSettingsEncryption("BS-10045", "OthersSettingsEncryption", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsEncryption",
		192L, 
		new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The last backup-set entry, BS-10046. It holds only OBM in its client-type array.
	 */
	OthersSettingsChangedBlockTracking("BS-10046", "OthersSettingsChangedBlockTracking", PrivilegeConstant$Group.BackupSets, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsChangedBlockTracking",
	    240L, 
		new ClientType[] { ClientType.OBM },
		new PrivilegeConstant$ValueBean(false, "")),

	// Settings
	ProxyTab("S-10001", "ProxyTab", PrivilegeConstant$Group.Settings, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.ProxyTab",
	    192L, 
	    new ClientType[] { ClientType.OBM, ClientType.ACB },
	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Settings-group IDs jump from S-10002 to S-10005, so IDs are not contiguous within a group.
	 * Code must not derive an entry's position from its ID number.
	 */
	ProxySettings("S-10002", "ProxySettings", PrivilegeConstant$Group.Settings, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.ProxySettings",
	    240L,
	    new ClientType[] { ClientType.OBM, ClientType.ACB },
	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The Tab half of the WindowsEventLog pair, with 192L and both client types.
	 */
	WindowsEventLogTab("S-10005", "WindowsEventLogTab", PrivilegeConstant$Group.Settings, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogTab",
	    192L,
	    new ClientType[] { ClientType.OBM, ClientType.ACB },
	    new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The last Settings-group entry, with 240L.
	 */
	WindowsEventLogSettings("S-10006", "WindowsEventLogSettings", PrivilegeConstant$Group.Settings, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogSettings",
	    240L,
	    new ClientType[] { ClientType.OBM, ClientType.ACB },
		new PrivilegeConstant$ValueBean(false, "")),
		
	// Utilities
	DataIntegrityCheck("U-10001", "DataIntegrityCheck", PrivilegeConstant$Group.Utilities, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.DataIntegrityCheck",
	    192L, 
	    new ClientType[] { ClientType.OBM, ClientType.ACB },
	    new PrivilegeConstant$ValueBean(false, "")),
    /**
     * Each Utilities entry, U-10001 to U-10004, uses 192L, Type.BACKUP_USER and both client types.
     */
    SpaceFreeingUp("U-10002", "SpaceFreeingUp", PrivilegeConstant$Group.Utilities, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.SpaceFreeingUp",
        192L, 
        new ClientType[] { ClientType.OBM, ClientType.ACB },
        new PrivilegeConstant$ValueBean(false, "")),
    /**
     * Follows the Utilities pattern with ID U-10003.
     */
    DeleteBackupData("U-10003", "DeleteBackupData", PrivilegeConstant$Group.Utilities, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.DeleteBackupData",
        192L, 
        new ClientType[] { ClientType.OBM, ClientType.ACB },
        new PrivilegeConstant$ValueBean(false, "")),
    /**
     * The last entry that uses Type.BACKUP_USER. Every entry declared after it uses
     * Type.SYSTEM_USER.
     */
    DecryptBackupData("U-10004", "DecryptBackupData", PrivilegeConstant$Group.Utilities, Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.DecryptBackupData",
        192L, 
        new ClientType[] { ClientType.OBM, ClientType.ACB },
        new PrivilegeConstant$ValueBean(false, "")),
        
	// System Panel
	Dashboard("SP-10001", "Dashboard", PrivilegeConstant$Group.SystemPanel, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Dashboard",
	    192L,
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * From the System Panel section to the end, each entry uses Type.SYSTEM_USER and an empty
	 * client-type array, so getClientTypes() returns a zero-length array for them.
	 */
	SystemStatus("SP-10002", "SystemStatus", PrivilegeConstant$Group.SystemPanel, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.SystemStatus",
	    192L,
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Monitoring-style System Panel entries such as this one carry 192L.
	 */
	UserStatus("SP-10003", "UserStatus", PrivilegeConstant$Group.SystemPanel, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.UserStatus",
	    192L,
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Same shape as UserStatus, with ID SP-10004.
	 */
	ReplicationStatus("SP-10004", "ReplicationStatus", PrivilegeConstant$Group.SystemPanel, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.ReplicationStatus",
	    192L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Same shape as UserStatus, with ID SP-10005.
	 */
	RedirectionStatus("SP-10005", "RedirectionStatus", PrivilegeConstant$Group.SystemPanel, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.RedirectionStatus",
		192L,
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The only entry whose name string differs from its constant name. getName() returns
	 * "Configuration" while name() returns "SystemPanelConfiguration", and getReadName() builds
	 * "Configuration" plus the READ suffix.
	 */
	SystemPanelConfiguration("SP-10006", "Configuration", PrivilegeConstant$Group.SystemPanel, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Configuration",
	    240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The second System Panel entry with 240L, after SystemPanelConfiguration.
	 */
	Utility("SP-10007", "Utility", PrivilegeConstant$Group.SystemPanel, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Utility",
	    240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
		
	// User Management
	UserManagementConfiguration("UM-10001", "UserManagementConfiguration", PrivilegeConstant$Group.UserManagement, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.Configuration",
	    240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Each User Management entry, UM-10001 to UM-10004, is declared with 240L.
	 */
	UserAndUserGroup("UM-10002", "UserAndUserGroup", PrivilegeConstant$Group.UserManagement, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.UserAndUserGroup",
	    240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Follows the User Management pattern with ID UM-10003 and 240L.
	 */
	GroupPolicy("UM-10003", "GroupPolicy", PrivilegeConstant$Group.UserManagement, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.GroupPolicy",
	    240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The last User Management entry, with ID UM-10004.
	 */
	Billing("UM-10004", "Billing", PrivilegeConstant$Group.UserManagement, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.Billing",
	    240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
		
	// Backup Server
	BackupServerConfiguration("BS-10001", "BackupServerConfiguration", PrivilegeConstant$Group.BackupServer, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.backupServer.Configuration",
	    240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * This entry and BackupServerConfiguration above reuse the IDs BS-10001 and BS-10002, which
	 * AddAndRemove and GeneralTab also hold. An ID string therefore identifies an entry only
	 * together with its group.
	 */
	BackupServerMonitoring("BS-10002", "BackupServerMonitoring", PrivilegeConstant$Group.BackupServer, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.backupServer.Monitoring",
	    192L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
		
	// Replication Server
	ReplicationServerConfiguration("RS-10001", "ReplicationServerConfiguration", PrivilegeConstant$Group.ReplicationServer, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.replicationServer.Configuration",
	    240L,
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * Each server-style group here pairs a Configuration entry with 240L and a Monitoring entry
	 * with 192L.
	 */
	ReplicationServerMonitoring("RS-10002", "ReplicationServerMonitoring", PrivilegeConstant$Group.ReplicationServer, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.replicationServer.Monitoring",
	    192L,
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
		
	// Redirector
	RedirectorConfiguration("RDR-10001", "RedirectorConfiguration", PrivilegeConstant$Group.Redirector, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.redirector.Configuration",
	    240L, 
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, "")),
	/**
	 * The last constant. The semicolon after it ends the constant list before the fields begin.
	 */
	RedirectorMonitoring("RDR-10002", "RedirectorMonitoring", PrivilegeConstant$Group.Redirector, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.redirector.Monitoring",
	    192L,
		new ClientType[] {},
		new PrivilegeConstant$ValueBean(false, ""));

    
	/**
	 * The string identifier with a group prefix, such as "M-10001". It is not unique across
	 * groups.
	 */
	private String sID;
	/**
	 * The base name that getReadName() and getWriteName() extend. It usually equals the constant
	 * name, with SystemPanelConfiguration as the one exception.
	 */
	private String sName;
	/**
	 * The section the entry belongs to, such as MainMenu or BackupSets.
	 */
	private PrivilegeConstant$Group group;
	/**
	 * Each entry holds either BACKUP_USER or SYSTEM_USER.
	 */
	private Type type;
	/**
	 * The localisation key returned as is by getResourceKey().
	 */
	private String sResourceKey;
	/**
	 * The long mode value each constant is declared with, either 192L or 240L in this enum.
	 */
	private long lAccessMode;
	/**
	 * This holds the array reference passed at declaration, which can be empty, as for AllowedIP*
	 * and every SYSTEM_USER entry.
	 */
	private ClientType[] clientTypes;
	/**
	 * The bean built inline in each constant's declaration, so each entry holds its own instance.
	 */
	private PrivilegeConstant$ValueBean valueBean;
	
	/**
	 * Runs once per constant during enum class initialisation and stores its arguments as given.
	 * In the shown code, nothing assigns these fields anywhere else.
	 */
	private PrivilegeConstant$Privilege(String sID, String sName, PrivilegeConstant$Group group, Type type, String sResourceKey, long lAccessMode, ClientType[] clientTypes, PrivilegeConstant$ValueBean valueBean){
		this.sID = sID;
		this.sName = sName;
		this.group = group;
		this.type = type;
		this.sResourceKey = sResourceKey;
		this.lAccessMode = lAccessMode;
		this.clientTypes = clientTypes;
		this.valueBean = valueBean;
	}
	
	/**
	 * Returns the prefixed ID string, which is not unique on its own, as the BackupServer entries
	 * show.
	 */
	public String getID(){
		return sID;
	}
	
	/**
	 * Returns sName rather than the constant name, so SystemPanelConfiguration gives
	 * "Configuration".
	 */
	public String getName(){
		return sName;
	}
	
	/**
	 * Returns the group passed at declaration.
	 */
	public PrivilegeConstant$Group getGroup(){
		return group;
	}
	
	/**
	 * Returns the user Type, which is BACKUP_USER or SYSTEM_USER.
	 */
	public Type getType(){
		return type;
	}
	
	/**
	 * Returns the resource key string unchanged.
	 */
	public String getResourceKey(){
		return sResourceKey;
	}
	
	/**
	 * Returns the raw long value, either 192 or 240 here.
	 */
	public long getAccessMode(){
		return lAccessMode;
	}
	
	/**
	 * Appends the READ mode's name to getName(). For example, Backup gives "Backup" followed by
	 * that suffix, and SystemPanelConfiguration gives "Configuration" followed by it.
	 */
	public String getReadName(){
		return getName() + PrivilegeConstant$Mode.READ.getName();
	}
	
	/**
	 * Builds its result like getReadName() but uses the WRITE suffix, so the two names for one
	 * entry differ only in that ending.
	 */
	public String getWriteName(){
		return getName() + PrivilegeConstant$Mode.WRITE.getName();
	}
	
	/**
	 * Returns the stored array itself, not a copy. Writing into it changes the entry for every
	 * caller, and the array can have length zero.
	 */
	public ClientType[] getClientTypes(){
		return clientTypes;
	}
	
	/**
	 * Returns the same bean instance on every call for a given entry.
	 */
	public PrivilegeConstant$ValueBean getValueBean(){
		return valueBean;
	}
}
