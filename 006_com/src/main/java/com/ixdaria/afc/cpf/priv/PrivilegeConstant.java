/*
 * Defines a fixed table of privileges as enum constants, each carrying a string ID, a name, a
 * group, a user type, a resource key and a numeric access mode, plus enums for the groups and for
 * the read/write name suffixes. When the class is initialised, a static block walks every constant
 * once and files it by user type into two pairs of ID-keyed sorted maps. One map of each pair
 * keeps the full access mode; the other holds read-only copies whose mode is rebuilt from bit
 * 0x10. The map values are the separate Privilege class of the same package, not the nested enum
 * of the same simple name.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cpf.User;
import java.util.Comparator;
import java.util.TreeMap;

/**
 * The outer class has no instance members; it holds the nested enums and the four static maps that
 * are filled once when the class loads.
 */
public class PrivilegeConstant
{
	/**
	 * Each constant is one table row. Declaration order is the order values() returns, so the
	 * static block visits the rows top to bottom. ID codes are unique within one user type but
	 * repeat across types: BS-10001 and BS-10002 appear both in the backup-sets group for backup
	 * users and in the backup-server group for system users. This causes no overwrite only because
	 * the two types are stored in different maps.
	 */
	public enum Privilege
	{
		// Backup user privileges (Type: Type.BACKUP_USER)
		Backup                                             ( "M-10001",  "Backup",        Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Backup",                                        128L),
		/**
		 * Every row uses one of two access modes, 128 or 176. 176 is 128 + 32 + 16 (0xB0), so it
		 * differs from 128 by bits 0x20 and 0x10. The read-only copies keep bit 0x10 and drop bit
		 * 0x20.
		 */
		Restore                                            ( "M-10002",  "Restore",       Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Restore",                                       128L),
		BackupSets                                         ( "M-10003",  "BackupSets",    Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.BackupSets",                                    128L),
		Settings                                           ( "M-10004",  "Settings",      Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Settings",                                      128L),
		Report                                             ( "M-10005",  "Report",        Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Report",                                        128L),
		Utilities                                          ( "M-10006",  "Utilities",     Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Utilities",                                     128L),
		About                                              ( "M-10007",  "About",         Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.About",                                         128L),
		Log                                                ( "M-10008",  "Log",           Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Log",                                           128L),
		/**
		 * Language is the only main-menu row at 176 rather than 128, so its read-only copy gets
		 * mode 144, while the other main-menu rows stay at 128 in both maps.
		 */
		Language                                           ( "M-10009",  "Language",      Group.MainMenu,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Language",                                      176L),
		AddAndRemove                                       ( "BS-10001", "AddAndRemove",  Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.AddAndRemove",                                128L),
		/**
		 * From here the backup-sets rows mostly pair a ...Tab entry at 128 with one or more
		 * ...Settings entries at 176 below it.
		 */
		GeneralTab                                         ( "BS-10002", "GeneralTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralTab",                                  128L),
		/**
		 * The second argument matches the constant name here, but nothing enforces that;
		 * SystemPanelConfiguration further down uses the shorter name "Configuration".
		 */
		GeneralSettingsName                                ( "BS-10003", "GeneralSettingsName",         Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsName",                         176L),
		GeneralSettingsIBMDomino                           ( "BS-10004", "GeneralSettingsIBMDomino",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMDomino",                    176L),
		GeneralSettingsIBMNotes                            ( "BS-10005", "GeneralSettingsIBMNotes",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMNotes",                       176L),
		GeneralSettingsMSExchangeServer                    ( "BS-10006", "GeneralSettingsMSExchangeServer",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSExchangeServer",               176L),
		GeneralSettingsMSHyperV                            ( "BS-10007", "GeneralSettingsMSHyperV",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSHyperV",                       176L),
		GeneralSettingsMSSQLServer                         ( "BS-10008", "GeneralSettingsMSSQLServer",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSSQLServer",                  176L),
		GeneralSettingsWindowsSystemBackup                 ( "BS-10009", "GeneralSettingsWindowsSystemBackup",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemBackup",           176L),
		GeneralSettingsWindowsSystemStateBackup            ( "BS-10010", "GeneralSettingsWindowsSystemStateBackup",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemStateBackup",      176L),
		GeneralSettingsMySQLServer                         ( "BS-10011", "GeneralSettingsMySQLServer",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMySQLServer",                  176L),
		GeneralSettingsOracleDatabaseServer                ( "BS-10012", "GeneralSettingsOracleDatabaseServer",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.GeneralSettingsVMwareHost.backupSets.GeneralSettingsOracleDatabaseServer",                  176L),
		GeneralSettingsVMwareHost                	   ( "BS-10013", "GeneralSettingsVMwareHost",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsVMwareHost",                  176L),
		GeneralSettingsShadowProtect                       ( "BS-10014", "GeneralSettingsShadowProtect",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsShadowProtect",                 176L),
		GeneralSettingsWindowsUserAuthentication           ( "BS-10015", "GeneralSettingsWindowsUserAuthentication",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsUserAuthentication",     176L),
		SourceTab                                          ( "BS-10016", "SourceTab",     Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceTab",                                   128L),
		SourceSettingsBackupSource                         ( "BS-10017", "SourceSettingsBackupSource",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsBackupSource",                  176L),
		SourceSettingsFilter                               ( "BS-10018", "SourceSettingsFilter",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsFilter",                        176L),
		BackupScheduleTab                                  ( "BS-10019", "BackupScheduleTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleTab",                           128L),
		BackupScheduleSettings                             ( "BS-10020", "BackupScheduleSettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleSettings",                      176L),
		ContinuousBackupTab                                ( "BS-10021", "ContinuousBackupTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupTab",                        128L),
		ContinuousBackupSettings                           ( "BS-10022", "ContinuousBackupSettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupSettings",                      176L),
		DestinationTab                                     ( "BS-10023", "DestinationTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationTab",                              128L),
		DestinationSettings                                ( "BS-10024", "DestinationSettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationSettings",                         176L),
		InFileDeltaTab                                     ( "BS-10025", "InFileDeltaTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaTab",                              128L),
		InFileDeltaSettings                                ( "BS-10026", "InFileDeltaSettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaSettings",                    176L),
		RetentionPolicyTab                                 ( "BS-10027", "RetentionPolicyTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicyTab",                          128L),
		RetentionPolicySettings                            ( "BS-10028", "RetentionPolicySettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicySettings",                     176L),
		CommandLineToolTab                                 ( "BS-10029", "CommandLineToolTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolTab",                          128L),
		CommandLineToolSettings                            ( "BS-10030", "CommandLineToolSettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolSettings",                     176L),
		ReminderTab                                        ( "BS-10031", "ReminderTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderTab",                                 128L),
		ReminderSettings                                   ( "BS-10032", "ReminderSettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderSettings",                            176L),
		BandwidthControlTab                                ( "BS-10033", "BandwidthControlTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlTab",                          128L),
		BandwidthControlSettings                           ( "BS-10034", "BandwidthControlSettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlSettings",                     176L),
		AllowedIPTab                                       ( "BS-10035", "AllowedIPTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPTab",                                128L),
		AllowedIPSettings                                  ( "BS-10036", "AllowedIPSettings",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPSettings",                           176L),
		OthersTab                                          ( "BS-10037", "OthersTab",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersTab",                                   128L),
		OthersSettingsTemporaryDirectory                   ( "BS-10038", "OthersSettingsTemporaryDirectory",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsTemporaryDirectory",            176L),
		OthersSettingsFollowLink                           ( "BS-10039", "OthersSettingsFollowLink",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFollowLink",                    176L),
		OthersSettingsVolumeShadowCopy                     ( "BS-10040", "OthersSettingsVolumeShadowCopy",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsVolumeShadowCopy",              176L),
		OthersSettingsFilePermissions                      ( "BS-10041", "OthersSettingsFilePermissions",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFilePermissions",               176L),
		OthersSettingsArchivedLogDeletion                  ( "BS-10042", "OthersSettingsArchivedLogDeletion",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsArchivedLogDeletion",           176L),
		OthersSettingsCompressions                         ( "BS-10043", "OthersSettingsCompressions",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsCompressions",                  176L),
		/**
		 * Unlike the other settings rows in this group, this one is 128, so its full and read-only
		 * copies both end up with mode 128.
		 */
		OthersSettingsEncryption                           ( "BS-10044", "OthersSettingsEncryption",    Group.BackupSets,      Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsEncryption",                    128L),
		/**
		 * Settings-group IDs use the prefix "S-"; these sit in the same backup-user map as the
		 * "M-", "BS-" and "U-" rows, so all four prefixes must stay distinct from each other.
		 */
		ProxyTab                                           ( "S-10001",  "ProxyTab",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.ProxyTab",                                      128L),
		ProxySettings                                      ( "S-10002",  "ProxySettings",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.ProxySettings",                                 176L),
		EmailReportTab                                     ( "S-10003",  "EmailReportTab",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.EmailReportTab",                                128L),
		EmailReportSettings                                ( "S-10004",  "EmailReportSettings",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.EmailReportSettings",                           176L),
		WindowsEventLogTab                                 ( "S-10005",  "WindowsEventLogTab",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogTab",                            128L),
		WindowsEventLogSettings                            ( "S-10006",  "WindowsEventLogSettings",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogSettings",                       176L),
		SoftwareUpdateTab                                  ( "S-10007",  "SoftwareUpdateTab",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.SoftwareUpdateTab",                             128L),
		SoftwareUpdateSettings                             ( "S-10008",  "SoftwareUpdateSettings",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.SoftwareUpdateSettings",                        176L),
		/**
		 * License has no tab/settings partner and stays at 128 in both maps.
		 */
		License                                            ( "S-10009",  "License",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.License",                                       128L),
		PasswordLockTab			                           ( "S-10010",  "PasswordLockTab",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.PasswordLockTab",                           128L),
		PasswordLockSettings                               ( "S-10011",  "PasswordLockSettings",      Group.Settings,        Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.settings.PasswordLockSettings",                                       176L),
		/**
		 * All four utilities rows are 128, so their read-only copies are identical to the full
		 * ones.
		 */
		DataIntegrityCheck                                 ( "U-10001",  "DataIntegrityCheck",      Group.Utilities,       Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.utilities.DataIntegrityCheck",                           128L),
		SpaceFreeingUp                                     ( "U-10002",  "SpaceFreeingUp",      Group.Utilities,       Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.utilities.SpaceFreeingUp",                               128L),
		ExportImportSettings                               ( "U-10003",  "ExportImportSettings",      Group.Utilities,       Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.utilities.ExportImportSettings",                          128L),
		DeleteBackupData                                   ( "U-10004",  "DeleteBackupData",      Group.Utilities,       Type.BACKUP_USER,    "jsp.system.groupPolicy.policyControl.displayName.utilities.DeleteBackupData",                              128L),
		
		// System panel privileges (Group: Group.SystemPanel, Type: Type.SYSTEM_USER)
		Dashboard                                          ( "SP-10001", "Dashboard",      Group.SystemPanel,     Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Dashboard",                                  128L),
		SystemStatus                                       ( "SP-10002", "SystemStatus",      Group.SystemPanel,     Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.systemPanel.SystemStatus",                               128L),
		UserStatus                                         ( "SP-10003", "UserStatus",      Group.SystemPanel,     Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.systemPanel.UserStatus",                                 128L),
		ReplicationStatus                                  ( "SP-10004", "ReplicationStatus",      Group.SystemPanel,     Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.systemPanel.ReplicationStatus",                          128L),
		RedirectionStatus                                  ( "SP-10005", "RedirectionStatus",      Group.SystemPanel,     Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.systemPanel.RedirectionStatus",                          128L),
		/**
		 * The name here is "Configuration", not the constant name, so getReadName yields
		 * "ConfigurationRead" for this row.
		 */
		SystemPanelConfiguration                           ( "SP-10006", "Configuration",      Group.SystemPanel,     Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Configuration",                              176L),
		Utility                                            ( "SP-10007", "Utility",      Group.SystemPanel,     Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Utility",                                    176L),
		
		// User management privileges (Group: Group.UserManagement, Type: Type.SYSTEM_USER)
		UserManagementConfiguration                        ( "UM-10001", "UserManagementConfiguration",      Group.UserManagement,  Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.userManagement.Configuration",                     176L),
		/**
		 * Every user-management row is 176, so each read-only copy drops to 144.
		 */
		UserAndUserGroup                                   ( "UM-10002", "UserAndUserGroup",      Group.UserManagement,  Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.userManagement.UserAndUserGroup",                        176L),
		GroupPolicy                                        ( "UM-10003", "GroupPolicy",      Group.UserManagement,  Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.userManagement.GroupPolicy",                             176L),
		Billing                                            ( "UM-10004", "Billing",      Group.UserManagement,  Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.userManagement.Billing",                                 176L),
		
		// Backup server privileges (Group: Group.BackupServer, Type: Type.SYSTEM_USER)
		BackupServerConfiguration                          ( "BS-10001", "BackupServerConfiguration",      Group.BackupServer,    Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupServer.Configuration",                             176L),
		/**
		 * Within the system-user maps this is the only entry under BS-10002; the backup-sets row
		 * with the same ID lives in the backup-user maps.
		 */
		BackupServerMonitoring                             ( "BS-10002", "BackupServerMonitoring",      Group.BackupServer,    Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.backupServer.Monitoring",                                128L),
		
		// Replication server privileges (Group: Group.ReplicationServer, Type: Type.SYSTEM_USER)
		ReplicationServerConfiguration                     ( "RS-10001", "ReplicationServerConfiguration",      Group.ReplicationServer, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.replicationServer.Configuration",                        176L),
		/**
		 * Server-type groups follow the same split: Configuration rows at 176, Monitoring rows at
		 * 128.
		 */
		ReplicationServerMonitoring                        ( "RS-10002", "ReplicationServerMonitoring",      Group.ReplicationServer, Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.replicationServer.Monitoring",                           128L),
		
		// Redirector privileges (Group: Group.Redirector, Type: Type.SYSTEM_USER)
		RedirectorConfiguration                            ( "RDR-10001", "RedirectorConfiguration",      Group.Redirector,      Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.redirector.Configuration",                               176L),
		/**
		 * The semicolon ends the constant list; enum fields and methods may only follow it.
		 */
		RedirectorMonitoring                               ( "RDR-10002", "RedirectorMonitoring",      Group.Redirector,      Type.SYSTEM_USER,    "jsp.system.groupPolicy.policyControl.displayName.redirector.Monitoring",                                  128L);
		
		
		/**
		 * Used as the key in the static maps, so it must be unique within one user type or a later
		 * row would replace an earlier one.
		 */
		private String sID;
		/**
		 * Base string for getReadName and getWriteName; it is also passed unchanged into the map
		 * values.
		 */
		private String sName;
		/**
		 * In every row, the group's own type equals this row's type, but the static block sorts
		 * rows by this row's type field, not the group's.
		 */
		private Group group;
		/**
		 * Selects which pair of maps the row goes into; a row whose type is neither BACKUP_USER
		 * nor SYSTEM_USER would be put in none.
		 */
		private Type type;
		private String sResourceKey;
		/**
		 * Either 128 or 176 in every row; the static block stores it as is in the full maps and
		 * derives the read-only value from its bit 0x10.
		 */
		private long lAccessMode;
		
		/**
		 * Runs once per constant while the enum is initialised; fields are assigned only here and
		 * no setter exists, so each row's data is fixed afterwards.
		 */
		private Privilege(String sID, String sName, Group group, Type type, String sResourceKey, long lAccessMode)
		{
			this.sID = sID;
			this.sName = sName;
			this.group = group;
			this.type = type;
			this.sResourceKey = sResourceKey;
			this.lAccessMode = lAccessMode;
		}
		
		/**
		 * The static block uses this value as the map key for both copies of the row.
		 */
		public String getID()
		{
			return sID;
		}
		
		public String getName()
		{
			return sName;
		}
		
		public Group getGroup()
		{
			return group;
		}
		
		public Type getType()
		{
			return type;
		}
		
		public String getResourceKey()
		{
			return sResourceKey;
		}
		
		/**
		 * The raw mode is stored unchanged in the full maps; the read-only maps never store this
		 * value directly.
		 */
		public long getAccessMode() {
			return lAccessMode;
		}

		/**
		 * Appends the suffix with no separator: Backup gives "BackupRead", and
		 * SystemPanelConfiguration gives "ConfigurationRead" because its name is shorter than its
		 * constant.
		 */
		public String getReadName() {
			return getName() + Mode.READ.getName();
		}

		/**
		 * Same concatenation with the write suffix, e.g. "BackupWrite" or
		 * "RedirectorMonitoringWrite".
		 */
		public String getWriteName() {
			return getName() + Mode.WRITE.getName();
		}		
	}
    /**
     * Each group carries a resource key and the user type its privileges belong to; the privilege
     * table above assigns every row a group whose type equals the row's own type.
     */
    public static enum Group
    {
        MainMenu("jsp.system.groupPolicy.privilegeGroup.MainMenu", User.Type.BACKUP_USER),
        BackupSets("jsp.system.groupPolicy.privilegeGroup.BackupSets", User.Type.BACKUP_USER),
        Settings("jsp.system.groupPolicy.privilegeGroup.Settings", User.Type.BACKUP_USER),
        Utilities("jsp.system.groupPolicy.privilegeGroup.Utilities", User.Type.BACKUP_USER),
        SystemPanel("jsp.system.groupPolicy.privilegeGroup.SystemPanel", User.Type.SYSTEM_USER),
        UserManagement("jsp.system.groupPolicy.privilegeGroup.UserManagement", User.Type.SYSTEM_USER),
        BackupServer("jsp.system.groupPolicy.privilegeGroup.BackupServer", User.Type.SYSTEM_USER),
        ReplicationServer("jsp.system.groupPolicy.privilegeGroup.ReplicationServer", User.Type.SYSTEM_USER),
        Redirector("jsp.system.groupPolicy.privilegeGroup.Redirector", User.Type.SYSTEM_USER);
        
        /**
         * Set only in the constructor and returned unchanged by getResourceKey.
         */
        private String sResourceKey;
        /**
         * Not read by the static block; rows are sorted by the Privilege constant's own type field
         * instead.
         */
        private User.Type type;
        
        Group(String sResourceKey, User.Type type)
        {
            this.sResourceKey = sResourceKey;
            this.type = type;
        }
        
        public String getResourceKey()
        {
            return sResourceKey;
        }
        
        public User.Type getType()
        {
            return type;
        }
    }
    /**
     * Supplies the two suffix strings that getReadName and getWriteName append to a privilege
     * name.
     */
    public static enum Mode
    {
        /**
         * Suffix "Read", appended directly after the name.
         */
        READ("Read"),
        WRITE("Write");

        private String sName;

        Mode(String sName)
        {
            this.sName = sName;
        }

        /**
         * Returns the suffix exactly as given, with no leading separator, which is why the
         * composed names run together.
         */
        public String getName() { return sName; }
    }
    /**
     * Four maps, each built by its own createPrivilegeMap call so none shares a comparator
     * instance. Keys are privilege IDs in plain string order, so the backup-user maps iterate BS-
     * keys first, then M-, S-, U-, not in declaration order. Within a prefix, the zero-padded
     * five-digit numbers keep numeric order, e.g. BS-10002 before BS-10010. This map ends up with
     * 68 entries: 9 M-, 44 BS-, 11 S- and 4 U-.
     */
    private static final TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> backupUserPrivileges = createPrivilegeMap();
    /**
     * Same 68 keys as backupUserPrivileges, but with modes of 128 or 144 only.
     */
    private static final TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> backupUserReadOnlyPrivileges = createPrivilegeMap();
    /**
     * Holds the 17 system-user rows, ordered BS-, RDR-, RS-, SP-, UM- by string comparison (D
     * sorts before S, so RDR- precedes RS-).
     */
    private static final TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> systemUserPrivileges = createPrivilegeMap();
    /**
     * Same 17 keys as systemUserPrivileges, with read-only modes of 128 or 144.
     */
    private static final TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> systemUserReadOnlyPrivileges = createPrivilegeMap();
    
    /**
     * Builds an empty TreeMap whose comparator casts both keys to String and uses
     * String.compareTo, which gives natural string order. A null key reaches compareTo and throws
     * NullPointerException. The IDs put here come from the table and are all non-null.
     */
    private static TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege> createPrivilegeMap()
    {
        return new TreeMap<String, com.ixdaria.afc.cpf.priv.Privilege>(new Comparator() {
            
            // Plain lexicographic comparison; its sign follows the first differing character, or
            // the shorter length when one key is a prefix of the other.
            public int compareKeys(String key1, String key2)
            {
                return key1.compareTo(key2);
            }
            
            // The comparator is declared raw, so compare receives Objects and must cast them to
            // String before delegating.
            @Override
            public int compare(Object arg0, Object arg1)
            {
                return compareKeys((String)arg0, (String)arg1);
            }
        });
    }
    
    /**
     * Runs after the four map initialisers above it, because static initialisers execute in
     * textual order. The put calls depend on the maps already existing, so the block must stay
     * below those declarations.
     */
    static
    {
        // Each constant is handled exactly once, producing one entry in a full map and one in the
        // matching read-only map.
        for (PrivilegeConstant.Privilege privilege : PrivilegeConstant.Privilege.values())
        {
            // The type alone picks the destination; the group, the ID prefix and the access mode
            // play no part in this choice.
            if (User.Type.BACKUP_USER == privilege.getType())
            {
                // The full copy keeps the mode unchanged; Language, for example, is stored here
                // with 176 and in the read-only map with 144. TreeMap.put replaces any existing
                // entry with an equal key, so a repeated ID within backup users would silently
                // drop the earlier row.
                backupUserPrivileges.put(privilege.getID(), new com.ixdaria.afc.cpf.priv.Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), privilege.getAccessMode()));
                // read-only copy: mode 128, keeping bit 0x10 of the original access mode
                backupUserReadOnlyPrivileges.put(privilege.getID(), new com.ixdaria.afc.cpf.priv.Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), 128 + ((privilege.getAccessMode() & 0x10L) >> 4 == 1L ? 16 : 0)));
            }
            else if (User.Type.SYSTEM_USER == privilege.getType())
            {
                // BackupServerConfiguration is stored here under BS-10001 without touching
                // AddAndRemove's BS-10001, which went into backupUserPrivileges.
                systemUserPrivileges.put(privilege.getID(), new com.ixdaria.afc.cpf.priv.Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), privilege.getAccessMode()));
                // (mode & 0x10) >> 4 equals 1 only when bit 0x10 is set, and then the result is
                // 128 + 16 = 144; otherwise it is 128. For example, UserAndUserGroup has 176: 176
                // & 0x10 = 16, and 16 >> 4 = 1, giving 144. RedirectorMonitoring has 128: 128 &
                // 0x10 = 0, giving 128. Bit 0x20 is never carried over.
                systemUserReadOnlyPrivileges.put(privilege.getID(), new com.ixdaria.afc.cpf.priv.Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), 128 + ((privilege.getAccessMode() & 0x10L) >> 4 == 1L ? 16 : 0)));
            }            
        }
    }
}
