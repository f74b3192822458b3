/*
 * Defines the fixed catalogue of group-policy controls, with one enum constant per menu item, tab,
 * setting or console area. Each constant carries a string code, a name, the PrivilegeGroup it
 * belongs to, the User.Type it applies to, a message key for its label and an access mask. The
 * private constructor sets all six values once per constant, and plain getters read them back;
 * nothing here changes them afterwards. Callers walk the catalogue through getValues, which hands
 * out a copy, and then filter or render by category, user type or mask. A code is unique only
 * together with its category, because the BackupSets and BackupServer groups both number their
 * codes from BS-10001.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.User;

/**
 * Constant order is declaration order, and both ordinal() and getValues follow it. Inserting a
 * constant in the middle shifts the ordinal of every later constant, so add new ones with that in
 * mind. The built-in name() returns the constant identifier, which need not match getName():
 * SystemPanelConfiguration reports "Configuration".
 */
public enum GroupPolicyControl
{
	/**
	 * Arguments are, in order: code, name, category, user type, display key and access mask. The
	 * MainMenu entries run M-10001 to M-10009, and then BackupSets starts at BS-10001. Every
	 * constant uses one of two masks, 0x80 or 0xB0. 0xB0 is 0x80 | 0x20 | 0x10, so a test such as
	 * (mask & 0x80) != 0 holds for all of them, while only the 0xB0 entries also have the 0x20 and
	 * 0x10 bits. Menu items and entries ending in Tab carry 0x80, and entries named ...Settings...
	 * carry 0xB0. Language is the only MainMenu entry with 0xB0. The name argument repeats the
	 * constant identifier throughout this line.
	 */
	Backup("M-10001", "Backup", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Backup", 0x80), Restore("M-10002", "Restore", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Restore", 0x80), BackupSets("M-10003", "BackupSets", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.BackupSets", 0x80), Settings("M-10004", "Settings", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Settings", 0x80), Report("M-10005", "Report", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Report", 0x80), Utilities("M-10006", "Utilities", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Utilities", 0x80), About("M-10007", "About", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.About", 0x80), Log("M-10008", "Log", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Log", 0x80), Language("M-10009", "Language", PrivilegeGroup.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Language", 0xB0), AddAndRemove("BS-10001", "AddAndRemove", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.AddAndRemove", 0x80), GeneralTab("BS-10002", "GeneralTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralTab", 0x80), GeneralSettingsName("BS-10003", "GeneralSettingsName", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsName", 0xB0), GeneralSettingsIBMDomino("BS-10004", "GeneralSettingsIBMDomino", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMDomino", 0xB0), GeneralSettingsIBMNotes("BS-10005", "GeneralSettingsIBMNotes", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMNotes", 0xB0), GeneralSettingsMSExchangeServer("BS-10006", "GeneralSettingsMSExchangeServer", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSExchangeServer", 0xB0), GeneralSettingsMSHyperV("BS-10007", "GeneralSettingsMSHyperV", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSHyperV", 0xB0), GeneralSettingsMSSQLServer("BS-10008", "GeneralSettingsMSSQLServer", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSSQLServer", 0xB0), GeneralSettingsWindowsSystemBackup("BS-10009", "GeneralSettingsWindowsSystemBackup", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemBackup", 0xB0), GeneralSettingsWindowsSystemStateBackup("BS-10010", "GeneralSettingsWindowsSystemStateBackup", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemStateBackup", 0xB0), GeneralSettingsMySQLServer("BS-10011", "GeneralSettingsMySQLServer", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMySQLServer", 0xB0), GeneralSettingsOracleDatabaseServer("BS-10012", "GeneralSettingsOracleDatabaseServer", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.GeneralSettingsVMwareHost.backupSets.GeneralSettingsOracleDatabaseServer", 0xB0), GeneralSettingsVMwareHost("BS-10013", "GeneralSettingsVMwareHost", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsVMwareHost", 0xB0), GeneralSettingsShadowProtect("BS-10014", "GeneralSettingsShadowProtect", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsShadowProtect", 0xB0),
	/**
	 * BackupSets continues here up to BS-10044, followed in turn by Settings (S-), Utilities (U-),
	 * SystemPanel (SP-), UserManagement (UM-), BackupServer (BS-10001 and BS-10002 again),
	 * ReplicationServer (RS-) and Redirector (RDR-). The user type switches from BACKUP_USER to
	 * SYSTEM_USER at Dashboard, the first SystemPanel entry, and stays SYSTEM_USER to the end. The
	 * Tab/Settings mask pattern has exceptions: OthersSettingsEncryption and License carry 0x80.
	 * Configuration entries in the later groups carry 0xB0 and Monitoring entries carry 0x80.
	 * Every UserManagement entry carries 0xB0.
	 */
	GeneralSettingsWindowsUserAuthentication("BS-10015", "GeneralSettingsWindowsUserAuthentication", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsUserAuthentication", 0xB0), SourceTab("BS-10016", "SourceTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceTab", 0x80), SourceSettingsBackupSource("BS-10017", "SourceSettingsBackupSource", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsBackupSource", 0xB0), SourceSettingsFilter("BS-10018", "SourceSettingsFilter", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsFilter", 0xB0), BackupScheduleTab("BS-10019", "BackupScheduleTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleTab", 0x80), BackupScheduleSettings("BS-10020", "BackupScheduleSettings", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleSettings", 0xB0), ContinuousBackupTab("BS-10021", "ContinuousBackupTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupTab", 0x80), ContinuousBackupSettings("BS-10022", "ContinuousBackupSettings", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupSettings", 0xB0), DestinationTab("BS-10023", "DestinationTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationTab", 0x80), DestinationSettings("BS-10024", "DestinationSettings", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationSettings", 0xB0), InFileDeltaTab("BS-10025", "InFileDeltaTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaTab", 0x80), InFileDeltaSettings("BS-10026", "InFileDeltaSettings", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaSettings", 0xB0), RetentionPolicyTab("BS-10027", "RetentionPolicyTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicyTab", 0x80), RetentionPolicySettings(
			"BS-10028", "RetentionPolicySettings", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicySettings", 0xB0), CommandLineToolTab("BS-10029"// $NON-NLS-1$
			, "CommandLineToolTab"// $NON-NLS-1$
			, PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolTab"// $NON-NLS-1$
			, 0x80), CommandLineToolSettings("BS-10030"// $NON-NLS-1$
				, "CommandLineToolSettings"// $NON-NLS-1$
				, PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolSettings"// $NON-NLS-1$
				, 0xB0), ReminderTab("BS-10031", "ReminderTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderTab", 0x80), ReminderSettings("BS-10032", "ReminderSettings", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderSettings", 0xB0), BandwidthControlTab("BS-10033", "BandwidthControlTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlTab", 0x80), BandwidthControlSettings("BS-10034", "BandwidthControlSettings", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlSettings", 0xB0), AllowedIPTab("BS-10035", "AllowedIPTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPTab", 0x80), AllowedIPSettings("BS-10036", "AllowedIPSettings", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPSettings", 0xB0), OthersTab("BS-10037", "OthersTab", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersTab", 0x80), OthersSettingsTemporaryDirectory("BS-10038", "OthersSettingsTemporaryDirectory", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsTemporaryDirectory", 0xB0), OthersSettingsFollowLink("BS-10039", "OthersSettingsFollowLink", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFollowLink", 0xB0), OthersSettingsVolumeShadowCopy("BS-10040", "OthersSettingsVolumeShadowCopy", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsVolumeShadowCopy", 0xB0), OthersSettingsFilePermissions(
			"BS-10041", "OthersSettingsFilePermissions", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFilePermissions", 0xB0), OthersSettingsArchivedLogDeletion("BS-10042", "OthersSettingsArchivedLogDeletion", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsArchivedLogDeletion", 0xB0), OthersSettingsCompressions("BS-10043", "OthersSettingsCompressions", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsCompressions", 0xB0), OthersSettingsEncryption("BS-10044", "OthersSettingsEncryption", PrivilegeGroup.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsEncryption", 0x80), ProxyTab("S-10001", "ProxyTab", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.ProxyTab", 0x80), ProxySettings("S-10002", "ProxySettings", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.ProxySettings", 0xB0), EmailReportTab("S-10003", "EmailReportTab", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.EmailReportTab", 0x80), EmailReportSettings("S-10004", "EmailReportSettings", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.EmailReportSettings", 0xB0), WindowsEventLogTab("S-10005", "WindowsEventLogTab", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogTab", 0x80), WindowsEventLogSettings("S-10006", "WindowsEventLogSettings", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogSettings", 0xB0), SoftwareUpdateTab("S-10007", "SoftwareUpdateTab", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.SoftwareUpdateTab", 0x80), SoftwareUpdateSettings("S-10008", "SoftwareUpdateSettings", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.SoftwareUpdateSettings", 0xB0), License("S-10009", "License", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.License", 0x80), PasswordLockTab("S-10010", "PasswordLockTab", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.PasswordLockTab", 0x80), PasswordLockSettings("S-10011", "PasswordLockSettings", PrivilegeGroup.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.PasswordLockSettings", 0xB0), DataIntegrityCheck("U-10001", "DataIntegrityCheck", PrivilegeGroup.Utilities, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.DataIntegrityCheck", 0x80), SpaceFreeingUp("U-10002", "SpaceFreeingUp", PrivilegeGroup.Utilities, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.SpaceFreeingUp", 0x80), ExportImportSettings("U-10003", "ExportImportSettings", PrivilegeGroup.Utilities, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.ExportImportSettings", 0x80), DeleteBackupData("U-10004", "DeleteBackupData", PrivilegeGroup.Utilities, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.DeleteBackupData", 0x80), Dashboard("SP-10001", "Dashboard", PrivilegeGroup.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Dashboard", 0x80), SystemStatus("SP-10002", "SystemStatus", PrivilegeGroup.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.SystemStatus", 0x80), UserStatus("SP-10003", "UserStatus", PrivilegeGroup.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.UserStatus", 0x80), ReplicationStatus("SP-10004", "ReplicationStatus", PrivilegeGroup.SystemPanel, User.Type.SYSTEM_USER,
			"jsp.system.groupPolicy.policyControl.displayName.systemPanel.ReplicationStatus", 0x80), RedirectionStatus("SP-10005", "RedirectionStatus", PrivilegeGroup.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.RedirectionStatus", 0x80), SystemPanelConfiguration("SP-10006", "Configuration", PrivilegeGroup.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Configuration", 0xB0), Utility("SP-10007", "Utility", PrivilegeGroup.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Utility", 0xB0), UserManagementConfiguration("UM-10001", "UserManagementConfiguration", PrivilegeGroup.UserManagement, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.Configuration", 0xB0), UserAndUserGroup("UM-10002", "UserAndUserGroup", PrivilegeGroup.UserManagement, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.UserAndUserGroup", 0xB0), GroupPolicy("UM-10003", "GroupPolicy", PrivilegeGroup.UserManagement, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.GroupPolicy", 0xB0), Billing("UM-10004", "Billing", PrivilegeGroup.UserManagement, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.Billing", 0xB0), BackupServerConfiguration("BS-10001", "BackupServerConfiguration", PrivilegeGroup.BackupServer, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.backupServer.Configuration", 0xB0), BackupServerMonitoring("BS-10002", "BackupServerMonitoring", PrivilegeGroup.BackupServer, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.backupServer.Monitoring", 0x80), ReplicationServerConfiguration("RS-10001", "ReplicationServerConfiguration", PrivilegeGroup.ReplicationServer, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.replicationServer.Configuration", 0xB0), ReplicationServerMonitoring("RS-10002", "ReplicationServerMonitoring", PrivilegeGroup.ReplicationServer, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.replicationServer.Monitoring", 0x80), RedirectorConfiguration("RDR-10001", "RedirectorConfiguration", PrivilegeGroup.Redirector, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.redirector.Configuration", 0xB0), RedirectorMonitoring("RDR-10002", "RedirectorMonitoring", PrivilegeGroup.Redirector, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.redirector.Monitoring", 0x80);

	/**
	 * Short string identifier such as "M-10001", with a prefix that follows the category. It is
	 * not unique on its own: "BS-10001" belongs to both AddAndRemove and
	 * BackupServerConfiguration.
	 */
	private String code;
	/**
	 * Name passed in by each constant. It usually equals the identifier, but
	 * SystemPanelConfiguration stores "Configuration".
	 */
	private String name;
	/**
	 * Group the control is listed under. Each constant names exactly one PrivilegeGroup, and the
	 * constants of a group are declared next to each other.
	 */
	private PrivilegeGroup category;
	/**
	 * Which kind of user the control applies to. The first four groups use BACKUP_USER, and the
	 * console and server groups use SYSTEM_USER.
	 */
	private User.Type userType;
	/**
	 * Resource key used to look up the localised label. It is a key, not display text, so the
	 * label comes from whatever message bundle resolves it.
	 */
	private String displayKey;
	/**
	 * Bit mask held in a long, although every constant here uses 0x80 or 0xB0, which fit in the
	 * low byte. Any bit test must use the same bit positions the rest of the program uses.
	 */
	private long accessMask;

	/**
	 * Returns every constant in declaration order as a new array. Callers can sort or overwrite
	 * entries in it without affecting later calls.
	 */
	public static GroupPolicyControl[] getValues()
	{
		// values() itself builds a fresh array on each call, and clone() then copies that array
		// once more. Either way, the result never shares storage with the enum's internal array.
		return values().clone();
	}

	/**
	 * Only the constant declarations call this constructor, once per constant during class
	 * initialisation. Arguments are stored exactly as given, with no checks for null or
	 * duplicates, so the constant list itself must keep codes, keys and masks consistent.
	 */
	private GroupPolicyControl(String pCode, String pName, PrivilegeGroup pCategory, User.Type pUserType, String pDisplayKey, long pAccessMask)
	{
		// Stores the six arguments field by field in parameter order. No setter exists in this
		// enum, so these values stay fixed for the life of the class.
		code = pCode;
		name = pName;
		category = pCategory;
		userType = pUserType;
		displayKey = pDisplayKey;
		accessMask = pAccessMask;
	}

	/**
	 * Returns the stored code, for example "S-10009" for License.
	 */
	public String getCode()
	{
		// To find a constant by code, match both the code and getCategory(), because a code alone
		// can select two constants.
		return code;
	}

	/**
	 * Returns the stored name, which can differ from name().
	 */
	public String getName()
	{
		// A reverse lookup by this string must scan all constants and compare getName(), since
		// valueOf("Configuration") would not find SystemPanelConfiguration.
		return name;
	}

	/**
	 * Returns the PrivilegeGroup given at construction.
	 */
	public PrivilegeGroup getCategory()
	{
		// Filtering getValues() by this result yields the group's constants in declaration order.
		// For example, Utilities gives DataIntegrityCheck, SpaceFreeingUp, ExportImportSettings
		// and DeleteBackupData.
		return category;
	}

	/**
	 * Returns the User.Type the control is declared for.
	 */
	public User.Type getUserType()
	{
		// Constants of one category share one user type throughout this enum, so filtering by
		// category also fixes the user type.
		return userType;
	}

	/**
	 * Returns the message key for the label.
	 */
	public String getDisplayKey()
	{
		// The key is passed back unchanged. If no bundle defines it, the caller's resolver decides
		// what is shown.
		return displayKey;
	}

	/**
	 * Returns the access mask as declared, either 0x80 or 0xB0 for the constants here.
	 */
	public long getAccessMask()
	{
		// For example, GeneralTab yields 0x80 and GeneralSettingsName yields 0xB0. A check like
		// (getAccessMask() & 0x10) != 0 is true only for the second.
		return accessMask;
	}
}
