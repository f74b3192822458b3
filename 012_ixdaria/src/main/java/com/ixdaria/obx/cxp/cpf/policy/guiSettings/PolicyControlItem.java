/*
 * Defines a fixed catalogue of GUI policy-control items, one enum constant per menu entry, tab,
 * settings group or wizard page. Each constant carries a code, a display name, a GuiSection, a
 * user Type, a resource key, a width, the client types it lists and an ItemOptions value.
 * Constants are grouped by section: the Type.BACKUP_USER sections come first (MainMenu, Profile,
 * BackupSets, Settings, Utilities), then the Type.SYSTEM_USER sections (SystemPanel,
 * UserManagement, BackupServer, ReplicationServer, Redirector). Data flows one way: constant
 * arguments pass through the private constructors into private fields, and callers read them back
 * through getAll and the getters, with nothing in this file changing a field after construction.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.User.ClientType;
import com.ixdaria.afc.cpf.User.Type;

/**
 * Declaration order matters, because values(), getAll and each constant's ordinal follow it.
 * Inserting or moving a constant shifts the ordinals of every constant after it and changes the
 * order callers iterate in. Code numbers do not follow this order (AddContact, P-10012, sits
 * between P-10004 and P-10005), so nothing may assume that ordinal order and code order agree.
 */
public enum PolicyControlItem {
	
	/**
	 * Main-menu entries carry codes M-10001 to M-10019 in declaration order, and each lists both
	 * ClientType.OBM and ClientType.ACB. This constant passes eight arguments, so it goes through
	 * the shorter constructor and gets hidden = false, like every constant except one.
	 */
	Backup(
		"M-10001", 
		"Backup", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Backup", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * Every main-menu resource key is the prefix
	 * jsp.system.groupPolicy.policyControl.displayName.mainMenu. followed by the constant name.
	 * Keeping that pattern for a new entry lets the key be matched to its constant by eye.
	 */
	Restore(
		"M-10002", 
		"Restore", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Restore", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	BackupSets(
		"M-10003", 
		"BackupSets", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.BackupSets", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	Settings(
		"M-10004", 
		"Settings", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Settings", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	Report(
		"M-10005", 
		"Report", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Report", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	Utilities(
		"M-10006", 
		"Utilities", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Utilities", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	Profile(
		"M-10007", 
		"Profile", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Profile", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * Language is the only main-menu entry built with width 240; the others in this group use 192.
	 * The number is stored unchanged and returned by getWidth.
	 */
	Language(
		"M-10008", 
		"Language", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Language", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	Information(
		"M-10009", 
		"Information", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Information", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	Advertisement(
		"M-10010", 
		"Advertisement", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Advertisement", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * SocialMedia itself is built with ItemOptions(false, ""). The five SocialMedia... constants
	 * that follow pass true as the first ItemOptions argument, and they are the only constants in
	 * the enum that do.
	 */
	SocialMedia(
		"M-10011", 
		"SocialMedia", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMedia", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * Apart from its name, code and resource key, this entry matches its four SocialMedia...
	 * neighbours, including the true first ItemOptions argument.
	 */
	SocialMediaFacebook(
		"M-10012", 
		"SocialMediaFacebook", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaFacebook", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(true, "")
	),
	SocialMediaTwitter(
		"M-10013", 
		"SocialMediaTwitter", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaTwitter", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(true, "")
	),
	/**
	 * The ninth argument selects the nine-parameter constructor and sets hidden to true. This is
	 * the only constant that passes it, so every other constant gets false through the
	 * eight-parameter constructor.
	 */
	SocialMediaGooglePlus(
		"M-10014", 
		"SocialMediaGooglePlus", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaGooglePlus", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(true, ""), 
		true
	),
	SocialMediaLinkedIn(
		"M-10015", 
		"SocialMediaLinkedIn", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaLinkedIn", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(true, "")
	),
	SocialMediaYouTube(
		"M-10016", 
		"SocialMediaYouTube", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaYouTube", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(true, "")
	),
	/**
	 * EffectivePolicy uses the same section, user type, width, client types and options as most
	 * main-menu entries; only its code, name and key differ.
	 */
	EffectivePolicy(
		"M-10017", 
		"EffectivePolicy", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.EffectivePolicy", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	Help(
		"M-10018", 
		"Help", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.Help", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * The display name "FileExplorer" differs from the constant name FileViewer and from the last
	 * segment of its resource key. Code that matches on getDisplayName sees a different string
	 * from code that matches on name() or on the key.
	 */
	FileViewer(
		"M-10019", 
		"FileExplorer", 
		GuiSection.MainMenu, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.mainMenu.FileViewer", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * Profile entries use P- codes and list both client types. Most of them pair a ...Tab constant
	 * at width 192 with one or more ...Settings constants at width 240; AddContact, RemoveContact,
	 * AddPhone and RemovePhone use 192, and SecuritySettinngs uses 208.
	 */
	ProfileGeneralTab(
		"P-10001", 
		"ProfileGeneralTab", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.GeneralTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * ProfileGeneralSettings follows ProfileGeneralTab directly, and that tab-then-settings
	 * ordering repeats through the Profile group.
	 */
	ProfileGeneralSettings(
		"P-10002", 
		"ProfileGeneralSettings", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.GeneralSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	ContactsTab(
		"P-10003", 
		"ContactsTab", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.ContactsTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	ContactsSettings(
		"P-10004", 
		"ContactsSettings", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.ContactsSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * AddContact and RemoveContact carry codes P-10012 and P-10013 but are declared between
	 * P-10004 and P-10005. Their ordinals and their position in getAll reflect the declaration,
	 * not the code number.
	 */
	AddContact(
		"P-10012", 
		"AddContact", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.AddContact", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	RemoveContact(
		"P-10013", 
		"RemoveContact", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.RemoveContact", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * Codes resume at P-10005 here after the two contact actions.
	 */
	TimezoneTab(
		"P-10005", 
		"TimezoneTab", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.TimezoneTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	TimezoneSettings(
		"P-10006", 
		"TimezoneSettings", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.TimezoneSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * AuthenticationTab and AuthenticationSettings (P-10020, P-10021) are declared before
	 * PasswordTab (P-10007), which is another spot where declaration order and code numbering
	 * diverge.
	 */
	AuthenticationTab(
		"P-10020", 
		"AuthenticationTab", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.AuthenticationTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	AuthenticationSettings(
		"P-10021", 
		"AuthenticationSettings", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.AuthenticationSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	PasswordTab(
		"P-10007", 
		"PasswordTab", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.PasswordTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	PasswordSettings(
		"P-10008", 
		"PasswordSettings", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.PasswordSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * SessionKeySettings has code P-10019 and is declared after PasswordSettings (P-10008). It
	 * uses the settings width of 240.
	 */
	SessionKeySettings(
		"P-10019", 
		"SessionKeySettings", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.SessionKeySettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * EncryptionRecoveryTab keeps the 192 width used by the other Profile tabs.
	 */
	EncryptionRecoveryTab(
		"P-10009", 
		"EncryptionRecoveryTab", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.EncryptionRecoveryTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	EncryptionRecoverySettings(
		"P-100010", 
		"EncryptionRecoverySettings", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.EncryptionRecoverySettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * UserGroupTab is the only Profile tab here with no ...Settings constant after it.
	 */
	UserGroupTab(
		"P-10011", 
		"UserGroupTab", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.profile.UserGroupTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * From here to RemovePhone, resource keys use the prefix jsp.obs.access.user.userProfile.
	 * instead of the policyControl.displayName.profile. prefix used earlier in this group, so a
	 * search on either prefix alone misses some Profile items. The constant names are spelled
	 * SecuritySettinngs..., while their display names read SecuritySettings..., so matching by
	 * name() and matching by getDisplayName need different strings.
	 */
	SecuritySettinngsTab(
		"P-10014", 
		"SecuritySettingsTab", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.obs.access.user.userProfile.SecuritySettingsTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * Width 208 appears only on this constant; every other constant uses 192 or 240.
	 */
	SecuritySettinngs(
		"P-10015", 
		"SecuritySettings", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.obs.access.user.userProfile.SecuritySettings", 
		208, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * AddPhone and RemovePhone keep width 192 and both client types like the other Profile
	 * entries.
	 */
	AddPhone(
		"P-10016", 
		"AddPhone", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.obs.access.user.userProfile.AddPhone", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	RemovePhone(
		"P-10017", 
		"RemovePhone", 
		GuiSection.Profile, 
		Type.BACKUP_USER, 
		"jsp.obs.access.user.userProfile.RemovePhone", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * Backup-set entries use BS- codes. Every constant from here through
	 * NewBackupSetGranularRestorePage uses GuiSection.BackupSets, including the NBSW- wizard
	 * pages. AddAndRemove's code BS-10001 is also given to BackupServerConfiguration further down,
	 * so a code string can match two constants, and a lookup by code needs the section or user
	 * type as well.
	 */
	AddAndRemove(
		"BS-10001", 
		"AddAndRemove", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.AddAndRemove", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * AddBackupSet and RemoveBackupSet (BS-10049, BS-10050) follow AddAndRemove, placing them far
	 * from their numeric neighbours.
	 */
	AddBackupSet(
		"BS-10049", 
		"AddBackupSet", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.AddBackupSet", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	RemoveBackupSet(
		"BS-10050", 
		"RemoveBackupSet", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.RemoveBackupSet", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * GeneralTab is followed by the GeneralSettings... constants. Each of those builds its own
	 * clientTypes array, so some list only ClientType.OBM and others list both values.
	 */
	GeneralTab(
		"BS-10002", 
		"GeneralTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * GeneralSettingsName is one of the GeneralSettings... constants that lists both client types.
	 */
	GeneralSettingsName(
		"BS-10003", 
		"GeneralSettingsName", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsName", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * Entries that list only ClientType.OBM have a one-element clientTypes array. Code that asks
	 * whether an item applies to a client type must search the array rather than assume both
	 * values are present.
	 */
	GeneralSettingsIBMDomino(
		"BS-10004", 
		"GeneralSettingsIBMDomino", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMDomino", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsIBMNotes(
		"BS-10005", 
		"GeneralSettingsIBMNotes", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMNotes", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * GeneralSettingsMSExchangeServer lists only ClientType.OBM, like the neighbouring
	 * GeneralSettings... entries for specific server types.
	 */
	GeneralSettingsMSExchangeServer(
		"BS-10006", 
		"GeneralSettingsMSExchangeServer", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSExchangeServer", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsMSHyperV(
		"BS-10007", 
		"GeneralSettingsMSHyperV", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSHyperV", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsMSSQLServer(
		"BS-10008", 
		"GeneralSettingsMSSQLServer", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSSQLServer", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * GeneralSettingsWindowsSystemBackup lists both client types, but
	 * GeneralSettingsWindowsSystemStateBackup, which follows it, lists only ClientType.OBM. Each
	 * constant's list stands on its own.
	 */
	GeneralSettingsWindowsSystemBackup(
		"BS-10009", 
		"GeneralSettingsWindowsSystemBackup", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemBackup", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsWindowsSystemStateBackup(
		"BS-10010", 
		"GeneralSettingsWindowsSystemStateBackup", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemStateBackup", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsMySQLServer(
		"BS-10011", 
		"GeneralSettingsMySQLServer", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMySQLServer", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsOracleDatabaseServer(
		"BS-10012", 
		"GeneralSettingsOracleDatabaseServer", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.GeneralSettingsVMwareHost.backupSets.GeneralSettingsOracleDatabaseServer", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * BS-10063 and BS-10062 are declared here, in descending order and before BS-10013, so neither
	 * ordinals nor getAll order track the numeric part of the code.
	 */
	GeneralSettingsPostgreSQLServer(
		"BS-10063", 
		"GeneralSettingsPostgreSQLServer", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsPostgreSQLServer", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsTiberoDatabaseServer(
		"BS-10062", 
		"GeneralSettingsTiberoDatabaseServer", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsTiberoDatabaseServer", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsVMwareHost(
		"BS-10013", 
		"GeneralSettingsVMwareHost", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsVMwareHost", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsShadowProtect(
		"BS-10014", 
		"GeneralSettingsShadowProtect", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsShadowProtect", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * GeneralSettingsWindowsUserAuthentication lists both client types, like
	 * GeneralSettingsCloudFileBackup and GeneralSettingsOffice365ExchangeOnline after it.
	 */
	GeneralSettingsWindowsUserAuthentication(
		"BS-10015", 
		"GeneralSettingsWindowsUserAuthentication", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsUserAuthentication", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsCloudFileBackup(
		"BS-10047", 
		"GeneralSettingsCloudFileBackup", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsCloudFileBackup", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsOffice365ExchangeOnline(
		"BS-10048", 
		"GeneralSettingsOffice365ExchangeOnline", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsOffice365ExchangeOnline", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	GeneralSettingsMariaDBServer(
		"BS-10054", 
		"GeneralSettingsMariaDBServer", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMariaDBServer", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * GeneralSettingsLinuxBareMetalBkp (BS-10061) is the last GeneralSettings... constant; the
	 * source-tab group follows.
	 */
	GeneralSettingsLinuxBareMetalBkp(
		"BS-10061",
		"GeneralSettingsLinuxBareMetalBkp",
		GuiSection.BackupSets,
		Type.BACKUP_USER,
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsLinuxBareMetalBkp",
		240,
		new ClientType[] {
			ClientType.OBM
		},
		new ItemOptions(false, "")
	),
	/**
	 * SourceTab uses width 192 and is followed by three source settings constants at width 240,
	 * and all four list both client types.
	 */
	SourceTab(
		"BS-10016", 
		"SourceTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	SourceSettingsBackupSource(
		"BS-10017", 
		"SourceSettingsBackupSource", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsBackupSource", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	SourceSettingsFilter(
		"BS-10018", 
		"SourceSettingsFilter", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsFilter", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	SourceSettingsSelectedDeselectedSource(
		"BS-10019", 
		"SourceSettingsSelectedDeselectedSource", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsSelectedDeselectedSource", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * BackupScheduleTab and BackupScheduleSettings form a tab/settings pair at widths 192 and 240,
	 * and both list both client types.
	 */
	BackupScheduleTab(
		"BS-10020", 
		"BackupScheduleTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	BackupScheduleSettings(
		"BS-10021", 
		"BackupScheduleSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * ContinuousBackupTab lists only ClientType.OBM, while ContinuousBackupSettings lists both. A
	 * settings item's client types are given explicitly and are not taken from its tab.
	 */
	ContinuousBackupTab(
		"BS-10022", 
		"ContinuousBackupTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupTab", 
		192, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	ContinuousBackupSettings(
		"BS-10023", 
		"ContinuousBackupSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * DestinationTab and DestinationSettings both list both client types.
	 */
	DestinationTab(
		"BS-10024", 
		"DestinationTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	DestinationSettings(
		"BS-10025", 
		"DestinationSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * InFileDeltaTab and InFileDeltaSettings both list only ClientType.OBM.
	 */
	InFileDeltaTab(
		"BS-10026", 
		"InFileDeltaTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaTab", 
		192, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	InFileDeltaSettings(
		"BS-10027", 
		"InFileDeltaSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * The deduplication group (BS-10055 to BS-10057) has one tab and two settings constants, and
	 * all three list only ClientType.OBM.
	 */
	DeduplicationTab(
		"BS-10055", 
		"DeduplicationTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.DeduplicationTab", 
		192, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	DeduplicationSettings(
		"BS-10056", 
		"DeduplicationSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.DeduplicationSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	BackupSetLevelDeduplicationSettings(
		"BS-10057", 
		"BackupSetLevelDeduplicationSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupSetLevelDeduplicationSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * RetentionPolicyTab lists only ClientType.OBM, while RetentionPolicySettings lists both, the
	 * same split as the continuous-backup pair.
	 */
	RetentionPolicyTab(
		"BS-10028", 
		"RetentionPolicyTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicyTab", 
		192, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	RetentionPolicySettings(
		"BS-10029", 
		"RetentionPolicySettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicySettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * The CommandLineTool pair lists only ClientType.OBM.
	 */
	CommandLineToolTab(
		"BS-10030", 
		"CommandLineToolTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolTab", 
		192, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	CommandLineToolSettings(
		"BS-10031", 
		"CommandLineToolSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * ReminderTab and ReminderSettings list both client types.
	 */
	ReminderTab(
		"BS-10032", 
		"ReminderTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	ReminderSettings(
		"BS-10033", 
		"ReminderSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * The BandwidthControl pair lists only ClientType.OBM.
	 */
	BandwidthControlTab(
		"BS-10034", 
		"BandwidthControlTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlTab", 
		192, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	BandwidthControlSettings(
		"BS-10035", 
		"BandwidthControlSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	AllowedIPTab(
		"BS-10036", 
		"AllowedIPTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * AllowedIPSettings is a settings constant built with width 192, not the 240 used by most
	 * settings constants.
	 */
	AllowedIPSettings(
		"BS-10037", 
		"AllowedIPSettings", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPSettings", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * OthersTab is followed by the OthersSettings... constants. Most use 240, but
	 * OthersSettingsEncryption, OthersSettingsOpenDirect and OthersSettingsGranularRestore use
	 * 192, and their client types vary one by one.
	 */
	OthersTab(
		"BS-10038", 
		"OthersTab", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsTemporaryDirectory(
		"BS-10039", 
		"OthersSettingsTemporaryDirectory", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsTemporaryDirectory", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * OthersSettingsFollowLink lists only ClientType.OBM, while OthersSettingsTemporaryDirectory
	 * before it lists both.
	 */
	OthersSettingsFollowLink(
		"BS-10040", 
		"OthersSettingsFollowLink", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFollowLink", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsVolumeShadowCopy(
		"BS-10041", 
		"OthersSettingsVolumeShadowCopy", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsVolumeShadowCopy", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsFilePermissions(
		"BS-10042", 
		"OthersSettingsFilePermissions", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFilePermissions", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsArchivedLogDeletion(
		"BS-10043", 
		"OthersSettingsArchivedLogDeletion", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsArchivedLogDeletion", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsCompressions(
		"BS-10044", 
		"OthersSettingsCompressions", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsCompressions", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * OthersSettingsEncryption uses width 192 and lists both client types.
	 */
	OthersSettingsEncryption(
		"BS-10045", 
		"OthersSettingsEncryption", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsEncryption", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsChangedBlockTracking(
		"BS-10046", 
		"OthersSettingsChangedBlockTracking", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsChangedBlockTracking", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsOpenDirect(
		"BS-10051", 
		"OthersSettingsOpenDirect", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsOpenDirect", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * OthersSettingsGranularRestore lists only ClientType.OBM and uses width 192.
	 */
	OthersSettingsGranularRestore(
		"BS-10052", 
		"OthersSettingsGranularRestore", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsGranularRestore", 
		192, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * OthersSettingsRecycleBin, OthersSettingsRestoreDrill and OthersSettingsFileViewer (BS-10058
	 * to BS-10060) list both client types at width 240.
	 */
	OthersSettingsRecycleBin(
		"BS-10058", 
		"OthersSettingsRecycleBin", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsRecycleBin", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsRestoreDrill(
		"BS-10059", 
		"OthersSettingsRestoreDrill", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsRestoreDrill", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	OthersSettingsFileViewer(
		"BS-10060", 
		"OthersSettingsFileViewer", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFileViewer", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * Wizard pages use NBSW- codes but stay in GuiSection.BackupSets with Type.BACKUP_USER. A
	 * filter on section therefore returns them together with the backup-set tabs. Their resource
	 * keys use the newBackupSetWizard. segment instead of backupSets.
	 */
	NewBackupSetDestination(
		"NBSW-10001", 
		"NewBackupSetDestination", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.Destination", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * NewBackupSetEncryptionPage is the only wizard page at width 192; the other wizard pages use
	 * 240.
	 */
	NewBackupSetEncryptionPage(
		"NBSW-10002", 
		"NewBackupSetEncryptionPage", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.EncryptionPage", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	NewBackupSetEncryptionOnOff(
		"NBSW-10003", 
		"NewBackupSetEncryptionOnOff", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.EncryptionOnOff", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	NewBackupSetEncryptionOptions(
		"NBSW-10004", 
		"NewBackupSetEncryptionOptions", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.EncryptionOptions", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	NewBackupSetOpenDirectPage(
		"NBSW-10005", 
		"NewBackupSetOpenDirectPage", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.OpenDirectPage", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	/**
	 * NewBackupSetGranularRestorePage is the only wizard page that lists only ClientType.OBM.
	 */
	NewBackupSetGranularRestorePage(
		"NBSW-10006", 
		"NewBackupSetGranularRestorePage", 
		GuiSection.BackupSets, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.GranularRestorePage", 
		240, 
		new ClientType[] {
			ClientType.OBM
		}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * Settings-section constants use S- codes and form two tab/settings pairs, each at widths 192
	 * and 240 with both client types.
	 */
	ProxyTab(
		"S-10001", 
		"ProxyTab", 
		GuiSection.Settings, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.settings.ProxyTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	ProxySettings(
		"S-10002", 
		"ProxySettings", 
		GuiSection.Settings, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.settings.ProxySettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	WindowsEventLogTab(
		"S-10005", 
		"WindowsEventLogTab", 
		GuiSection.Settings, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogTab", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	WindowsEventLogSettings(
		"S-10006", 
		"WindowsEventLogSettings", 
		GuiSection.Settings, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogSettings", 
		240, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * Utilities constants carry codes U-10001 to U-10004, and all four use width 192 and list both
	 * client types.
	 */
	DataIntegrityCheck(
		"U-10001", 
		"DataIntegrityCheck", 
		GuiSection.Utilities, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.utilities.DataIntegrityCheck", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	SpaceFreeingUp(
		"U-10002", 
		"SpaceFreeingUp", 
		GuiSection.Utilities, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.utilities.SpaceFreeingUp", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	DeleteBackupData(
		"U-10003", 
		"DeleteBackupData", 
		GuiSection.Utilities, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.utilities.DeleteBackupData", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	DecryptBackupData(
		"U-10004", 
		"DecryptBackupData", 
		GuiSection.Utilities, 
		Type.BACKUP_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.utilities.DecryptBackupData", 
		192, 
		new ClientType[] {
			ClientType.OBM,
			ClientType.ACB
		}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * From here to the end, every constant uses Type.SYSTEM_USER and passes an empty ClientType
	 * array, while every BACKUP_USER constant above lists at least ClientType.OBM. The array is
	 * empty rather than null, so a loop over clientTypes runs zero times for these items.
	 */
	Dashboard(
		"SP-10001", 
		"Dashboard", 
		GuiSection.SystemPanel, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.systemPanel.Dashboard", 
		192, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	SystemStatus(
		"SP-10002", 
		"SystemStatus", 
		GuiSection.SystemPanel, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.systemPanel.SystemStatus", 
		192, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	UserStatus(
		"SP-10003", 
		"UserStatus", 
		GuiSection.SystemPanel, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.systemPanel.UserStatus", 
		192, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	ReplicationStatus(
		"SP-10004", 
		"ReplicationStatus", 
		GuiSection.SystemPanel, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.systemPanel.ReplicationStatus", 
		192, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	RedirectionStatus(
		"SP-10005", 
		"RedirectionStatus", 
		GuiSection.SystemPanel, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.systemPanel.RedirectionStatus", 
		192, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	/**
	 * The display name "Configuration" differs from the constant name. The other configuration
	 * constants below use their full constant names as display names, so this value of
	 * getDisplayName matches only this constant.
	 */
	SystemPanelConfiguration(
		"SP-10006", 
		"Configuration", 
		GuiSection.SystemPanel, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.systemPanel.Configuration", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	/**
	 * Utility uses width 240 like SystemPanelConfiguration, while the status and Dashboard entries
	 * use 192.
	 */
	Utility(
		"SP-10007", 
		"Utility", 
		GuiSection.SystemPanel, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.systemPanel.Utility", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * UserManagement constants use UM- codes, and all four use width 240.
	 */
	UserManagementConfiguration(
		"UM-10001", 
		"UserManagementConfiguration", 
		GuiSection.UserManagement, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.userManagement.Configuration", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	UserAndUserGroup(
		"UM-10002", 
		"UserAndUserGroup", 
		GuiSection.UserManagement, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.userManagement.UserAndUserGroup", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	GroupPolicy(
		"UM-10003", 
		"GroupPolicy", 
		GuiSection.UserManagement, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.userManagement.GroupPolicy", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	Billing(
		"UM-10004", 
		"Billing", 
		GuiSection.UserManagement, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.userManagement.Billing", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * BackupServer codes BS-10001 and BS-10002 repeat those of AddAndRemove and GeneralTab in the
	 * BackupSets group. Here the section is BackupServer and the user type is SYSTEM_USER, so
	 * those two fields tell the pairs apart.
	 */
	BackupServerConfiguration(
		"BS-10001", 
		"BackupServerConfiguration", 
		GuiSection.BackupServer, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupServer.Configuration", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	/**
	 * In the BackupServer, ReplicationServer and Redirector groups, the Configuration constant
	 * uses 240 and the Monitoring constant uses 192.
	 */
	BackupServerMonitoring(
		"BS-10002", 
		"BackupServerMonitoring", 
		GuiSection.BackupServer, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.backupServer.Monitoring", 
		192, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * ReplicationServer constants use RS- codes.
	 */
	ReplicationServerConfiguration(
		"RS-10001", 
		"ReplicationServerConfiguration", 
		GuiSection.ReplicationServer, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.replicationServer.Configuration", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	ReplicationServerMonitoring(
		"RS-10002", 
		"ReplicationServerMonitoring", 
		GuiSection.ReplicationServer, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.replicationServer.Monitoring", 
		192, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	
	/**
	 * Redirector constants use RDR- codes.
	 */
	RedirectorConfiguration(
		"RDR-10001", 
		"RedirectorConfiguration", 
		GuiSection.Redirector, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.redirector.Configuration", 
		240, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	),
	/**
	 * The semicolon after this constant ends the constant list, so a new constant must be added
	 * before it. Fields, constructors and methods follow.
	 */
	RedirectorMonitoring(
		"RDR-10002", 
		"RedirectorMonitoring", 
		GuiSection.Redirector, 
		Type.SYSTEM_USER, 
		"jsp.system.groupPolicy.policyControl.displayName.redirector.Monitoring", 
		192, 
		new ClientType[] {}, 
		new ItemOptions(false, "")
	);
	
	/**
	 * A short string with a section-specific prefix. It is not unique across the enum, as BS-10001
	 * and BS-10002 show.
	 */
	private String code;
	/**
	 * Usually equal to the constant name, but not for FileViewer, SecuritySettinngsTab,
	 * SecuritySettinngs or SystemPanelConfiguration.
	 */
	private String displayName;
	/**
	 * The GUI area the item belongs to. The wizard pages share BackupSets with the backup-set
	 * tabs.
	 */
	private GuiSection section;
	/**
	 * BACKUP_USER for the first five sections and SYSTEM_USER for the rest, so it splits the
	 * catalogue into two contiguous halves.
	 */
	private Type userType;
	/**
	 * Stored exactly as given. Most keys follow a shared prefix plus a section segment and a name,
	 * but some Profile keys use a different prefix.
	 */
	private String resourceKey;
	/**
	 * The constants pass only 192, 208 or 240.
	 */
	private long width;
	/**
	 * Each constant creates its array inline in its own argument list, so when the reference is
	 * stored no other code holds it. SYSTEM_USER constants pass an empty array.
	 */
	private ClientType[] clientTypes;
	/**
	 * Each constant creates its own ItemOptions instance, so two constants never share one, even
	 * when their arguments are equal.
	 */
	private ItemOptions options;
	/**
	 * Set only by the nine-parameter constructor. It is true for SocialMediaGooglePlus alone and
	 * false for every other constant.
	 */
	private boolean hidden;

	/**
	 * Returns every constant in declaration order.
	 */
	public static PolicyControlItem[] getAll() {
		// The clone gives each caller its own array, so sorting or overwriting elements of one
		// result does not affect what the next call to getAll returns.
		return values().clone();
	}

	/**
	 * This eight-argument form is used by every constant except SocialMediaGooglePlus.
	 */
	private PolicyControlItem(String code, String displayName, GuiSection section, Type userType, String resourceKey, long width, ClientType[] clientTypes, ItemOptions options) {
		// Delegates with hidden = false so that all fields are assigned in one place, the
		// nine-parameter constructor.
		this(code, displayName, section, userType, resourceKey, width, clientTypes, options, false);
	}

	/**
	 * Assigns the arguments without checks or copies. Whatever a constant passes, including an
	 * empty array, is exactly what the fields hold and the getters return.
	 */
	private PolicyControlItem(String code, String displayName, GuiSection section, Type userType, String resourceKey, long width, ClientType[] clientTypes, ItemOptions options, boolean hidden) {
		this.code = code;
		this.displayName = displayName;
		this.section = section;
		this.userType = userType;
		this.resourceKey = resourceKey;
		this.width = width;
		this.clientTypes = clientTypes;
		this.options = options;
		this.hidden = hidden;
	}
	
	/**
	 * Returns the code as given. Two constants can return the same string, so a caller that needs
	 * one constant must also compare section or user type.
	 */
	public String getCode() {
		return code;
	}
	
	/**
	 * Returns the stored display name, which may differ from name() for the constants listed on
	 * the field.
	 */
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Returns the section the constant was declared with. Wizard pages report BackupSets.
	 */
	public GuiSection getSection() {
		return section;
	}
	
	/**
	 * Lets callers separate BACKUP_USER items from SYSTEM_USER items. Combined with getCode, it
	 * tells apart the constants whose codes repeat.
	 */
	public Type getUserType() {
		return userType;
	}
	
	/**
	 * Returns the resource key exactly as declared, with no prefix added.
	 */
	public String getResourceKey() {
		return resourceKey;
	}
	
	/**
	 * Returns the width as given in the constant list, one of 192, 208 or 240.
	 */
	public long getWidth() {
		return width;
	}
	
	/**
	 * Returns this constant's own ItemOptions instance. Comparing two constants' options with ==
	 * gives false even when they were built with the same arguments.
	 */
	public ItemOptions getOptions() {
		return options;
	}
}
