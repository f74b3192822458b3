/*
 * Holds, as string constants, the file names of HTML help pages, grouped by prefix: top-level
 * backup and restore pages, creation pages for each source type, general and source pages,
 * schedule, destination and option pages, then reports, settings, utilities and profile pages.
 * Interface fields are implicitly public, static and final, so any implementing class can use them
 * unqualified. The one abstract method, getHelpPage, returns a String, the same type as every
 * constant here, so an implementation can answer it with one of these names. Nothing here turns a
 * name into a location; each value is a bare file name with no directory part.
 */
package com.ixdaria.cloudbacko;

/**
 * Implementing this interface brings every page-name constant into scope and obliges the class to
 * supply getHelpPage.
 */
public interface HelpProvider {
	/**
	 * Each value is a compile-time constant, so the compiler copies the literal into every class
	 * that reads it; after changing a value here, recompile the classes that use it or they keep
	 * serving the old file name.
	 */
	public String HELP_BACKUP = "Backup.html";
	/**
	 * The fifteen constants from here to the end of the backup group share one pattern, the prefix
	 * "Backup_", a source-type token, then ".html"; the same fifteen tokens recur in the restore,
	 * creation, general and source groups, so adding a source type means adding a page name to
	 * each of those groups.
	 */
	public String HELP_BACKUP_FILE = "Backup_File.html";
	public String HELP_BACKUP_CLOUDFILE = "Backup_CloudFile.html";
	public String HELP_BACKUP_IBMDOMINO = "Backup_IBMDomino.html";
	public String HELP_BACKUP_IBMNOTES = "Backup_IBMNotes.html";
	public String HELP_BACKUP_MSEXCHANGE = "Backup_MSExchange.html";
	public String HELP_BACKUP_MSEXCHANGEMAIL = "Backup_MSExchangeMail.html";
	/**
	 * An identifier cannot hold a hyphen, so this constant name drops the hyphen that its file
	 * name keeps; a name rebuilt by joining constant-name parts would not match the file, so refer
	 * to the page through the constant.
	 */
	public String HELP_BACKUP_MSHYPERV = "Backup_MSHyper-V.html";
	public String HELP_BACKUP_MSSQL = "Backup_MSSQL.html";
	public String HELP_BACKUP_MSWINSYSTEM = "Backup_MSWinSystem.html";
	public String HELP_BACKUP_MSWINSYSTEMSTATE = "Backup_MSWinSystemState.html";
	public String HELP_BACKUP_MYSQL = "Backup_MySQL.html";
	public String HELP_BACKUP_OFFICE365EXCHANGEONLINE = "Backup_Office365ExOnline.html";
	public String HELP_BACKUP_ORACLE = "Backup_Oracle.html";
	public String HELP_BACKUP_SHADOWPROTECT = "Backup_ShadowProtect.html";
	public String HELP_BACKUP_VMWARE = "Backup_VMware.html";
	/**
	 * The restore group uses the prefix "Restore_" with the same fifteen source-type tokens as the
	 * backup group, plus two extra pages: a Nas variant of the file restore page and a search page
	 * for file restore.
	 */
	public String HELP_RESTORE = "Restore.html";
	public String HELP_RESTORE_FILE = "Restore_File.html";
	/**
	 * Restore_File_Nas is a separate file from Restore_File; choosing between them is left to
	 * whoever returns the page name.
	 */
	public String HELP_RESTORE_FILE_NAS = "Restore_File_Nas.html";
	public String HELP_RESTORE_CLOUDFILE = "Restore_CloudFile.html";
	public String HELP_RESTORE_IBMDOMINO = "Restore_IBMDomino.html";
	public String HELP_RESTORE_IBMNOTES = "Restore_IBMNotes.html";
	public String HELP_RESTORE_MSEXCHANGE = "Restore_MSExchange.html";
	public String HELP_RESTORE_MSEXCHANGEMAIL = "Restore_MSExchangeMail.html";
	public String HELP_RESTORE_MSHYPERV = "Restore_MSHyper-V.html";
	public String HELP_RESTORE_MSSQL = "Restore_MSSQL.html";
	public String HELP_RESTORE_MSWINSYSTEM = "Restore_MSWinSystem.html";
	public String HELP_RESTORE_MSWINSYSTEMSTATE = "Restore_MSWinSystemState.html";
	public String HELP_RESTORE_MYSQL = "Restore_MySQL.html";
	public String HELP_RESTORE_OFFICE365EXCHANGEONLINE = "Restore_Office365ExOnline.html";
	public String HELP_RESTORE_ORACLE = "Restore_Oracle.html";
	public String HELP_RESTORE_SHADOWPROTECT = "Restore_ShadowProtect.html";
	public String HELP_RESTORE_VMWARE = "Restore_VMware.html";
	/**
	 * The search page sits outside the per-source-type pattern: the word order is Search then
	 * File, not a source-type token followed by a suffix.
	 */
	public String HELP_RESTORE_SEARCH_FILE = "Restore_Search_File.html";
	/**
	 * HELP_BS is the top-level page for the BS area; every constant below with the "BS_" prefix in
	 * its file name belongs to that area.
	 */
	public String HELP_BS = "BS.html";
	/**
	 * Each source type in the creation group has a base page followed by Source, Schedule, Dest,
	 * Encryption and WinUserAuthen pages, six names per type; FILE adds an OpenDirect page as
	 * well, giving seven.
	 */
	public String HELP_BS_CREATE_FILE = "BS_Create_File.html";
	public String HELP_BS_CREATE_FILE_SOURCE = "BS_Create_File_Source.html";
	public String HELP_BS_CREATE_FILE_SCHEDULE = "BS_Create_File_Schedule.html";
	public String HELP_BS_CREATE_FILE_DEST = "BS_Create_File_Dest.html";
	/**
	 * Only three source types in the creation group have an OPENDIRECT page, FILE and the two
	 * others whose groups list one; code that assumes every type has one would name a constant
	 * that does not exist and fail to compile.
	 */
	public String HELP_BS_CREATE_FILE_OPENDIRECT = "BS_Create_File_OpenDirect.html";
	public String HELP_BS_CREATE_FILE_ENCRYPTION = "BS_Create_File_Encryption.html";
	public String HELP_BS_CREATE_FILE_WINUSERAUTHEN = "BS_Create_File_WinUserAuthen.html";
	/**
	 * CLOUDFILE follows the six-page pattern and, unlike FILE above, has no OPENDIRECT page.
	 */
	public String HELP_BS_CREATE_CLOUDFILE = "BS_Create_CloudFile.html";
	public String HELP_BS_CREATE_CLOUDFILE_SOURCE = "BS_Create_CloudFile_Source.html";
	public String HELP_BS_CREATE_CLOUDFILE_SCHEDULE = "BS_Create_CloudFile_Schedule.html";
	public String HELP_BS_CREATE_CLOUDFILE_DEST = "BS_Create_CloudFile_Dest.html";
	public String HELP_BS_CREATE_CLOUDFILE_ENCRYPTION = "BS_Create_CloudFile_Encryption.html";
	public String HELP_BS_CREATE_CLOUDFILE_WINUSERAUTHEN = "BS_Create_CloudFile_WinUserAuthen.html";
	public String HELP_BS_CREATE_IBMDOMINO = "BS_Create_IBMDomino.html";
	public String HELP_BS_CREATE_IBMDOMINO_SOURCE = "BS_Create_IBMDomino_Source.html";
	public String HELP_BS_CREATE_IBMDOMINO_SCHEDULE = "BS_Create_IBMDomino_Schedule.html";
	public String HELP_BS_CREATE_IBMDOMINO_DEST = "BS_Create_IBMDomino_Dest.html";
	public String HELP_BS_CREATE_IBMDOMINO_ENCRYPTION = "BS_Create_IBMDomino_Encryption.html";
	public String HELP_BS_CREATE_IBMDOMINO_WINUSERAUTHEN = "BS_Create_IBMDomino_WinUserAuthen.html";
	public String HELP_BS_CREATE_IBMNOTES = "BS_Create_IBMNotes.html";
	public String HELP_BS_CREATE_IBMNOTES_SOURCE = "BS_Create_IBMNotes_Source.html";
	public String HELP_BS_CREATE_IBMNOTES_SCHEDULE = "BS_Create_IBMNotes_Schedule.html";
	public String HELP_BS_CREATE_IBMNOTES_DEST = "BS_Create_IBMNotes_Dest.html";
	public String HELP_BS_CREATE_IBMNOTES_ENCRYPTION = "BS_Create_IBMNotes_Encryption.html";
	public String HELP_BS_CREATE_IBMNOTES_WINUSERAUTHEN = "BS_Create_IBMNotes_WinUserAuthen.html";
	public String HELP_BS_CREATE_MSEXCHANGE = "BS_Create_MSExchange.html";
	public String HELP_BS_CREATE_MSEXCHANGE_SOURCE = "BS_Create_MSExchange_Source.html";
	public String HELP_BS_CREATE_MSEXCHANGE_SCHEDULE = "BS_Create_MSExchange_Schedule.html";
	public String HELP_BS_CREATE_MSEXCHANGE_DEST = "BS_Create_MSExchange_Dest.html";
	public String HELP_BS_CREATE_MSEXCHANGE_ENCRYPTION = "BS_Create_MSExchange_Encryption.html";
	public String HELP_BS_CREATE_MSEXCHANGE_WINUSERAUTHEN = "BS_Create_MSExchange_WinUserAuthen.html";
	public String HELP_BS_CREATE_MSEXCHANGEMAIL = "BS_Create_MSExchangeMail.html";
	public String HELP_BS_CREATE_MSEXCHANGEMAIL_SOURCE = "BS_Create_MSExchangeMail_Source.html";
	public String HELP_BS_CREATE_MSEXCHANGEMAIL_SCHEDULE = "BS_Create_MSExchangeMail_Schedule.html";
	public String HELP_BS_CREATE_MSEXCHANGEMAIL_DEST = "BS_Create_MSExchangeMail_Dest.html";
	public String HELP_BS_CREATE_MSEXCHANGEMAIL_ENCRYPTION = "BS_Create_MSExchangeMail_Encryption.html";
	public String HELP_BS_CREATE_MSEXCHANGEMAIL_WINUSERAUTHEN = "BS_Create_MSExchangeMail_WinUserAuthen.html";
	public String HELP_BS_CREATE_MSHYPERV = "BS_Create_MSHyper-V.html";
	public String HELP_BS_CREATE_MSHYPERV_SOURCE = "BS_Create_MSHyper-V_Source.html";
	public String HELP_BS_CREATE_MSHYPERV_SCHEDULE = "BS_Create_MSHyper-V_Schedule.html";
	public String HELP_BS_CREATE_MSHYPERV_DEST = "BS_Create_MSHyper-V_Dest.html";
	public String HELP_BS_CREATE_MSHYPERV_OPENDIRECT = "BS_Create_MSHyper-V_OpenDirect.html";
	public String HELP_BS_CREATE_MSHYPERV_ENCRYPTION = "BS_Create_MSHyper-V_Encryption.html";
	public String HELP_BS_CREATE_MSHYPERV_WINUSERAUTHEN = "BS_Create_MSHyper-V_WinUserAuthen.html";
	public String HELP_BS_CREATE_MSSQL = "BS_Create_MSSQL.html";
	public String HELP_BS_CREATE_MSSQL_SOURCE = "BS_Create_MSSQL_Source.html";
	public String HELP_BS_CREATE_MSSQL_SCHEDULE = "BS_Create_MSSQL_Schedule.html";
	public String HELP_BS_CREATE_MSSQL_DEST = "BS_Create_MSSQL_Dest.html";
	public String HELP_BS_CREATE_MSSQL_ENCRYPTION = "BS_Create_MSSQL_Encryption.html";
	public String HELP_BS_CREATE_MSSQL_WINUSERAUTHEN = "BS_Create_MSSQL_WinUserAuthen.html";
	public String HELP_BS_CREATE_MSWINSYSTEM = "BS_Create_MSWinSystem.html";
	public String HELP_BS_CREATE_MSWINSYSTEM_SOURCE = "BS_Create_MSWinSystem_Source.html";
	public String HELP_BS_CREATE_MSWINSYSTEM_SCHEDULE = "BS_Create_MSWinSystem_Schedule.html";
	public String HELP_BS_CREATE_MSWINSYSTEM_DEST = "BS_Create_MSWinSystem_Dest.html";
	public String HELP_BS_CREATE_MSWINSYSTEM_ENCRYPTION = "BS_Create_MSWinSystem_Encryption.html";
	public String HELP_BS_CREATE_MSWINSYSTEM_WINUSERAUTHEN = "BS_Create_MSWinSystem_WinUserAuthen.html";
	public String HELP_BS_CREATE_MSWINSYSTEMSTATE = "BS_Create_MSWinSystemState.html";
	public String HELP_BS_CREATE_MSWINSYSTEMSTATE_SOURCE = "BS_Create_MSWinSystemState_Source.html";
	public String HELP_BS_CREATE_MSWINSYSTEMSTATE_SCHEDULE = "BS_Create_MSWinSystemState_Schedule.html";
	public String HELP_BS_CREATE_MSWINSYSTEMSTATE_DEST = "BS_Create_MSWinSystemState_Dest.html";
	public String HELP_BS_CREATE_MSWINSYSTEMSTATE_ENCRYPTION = "BS_Create_MSWinSystemState_Encryption.html";
	public String HELP_BS_CREATE_MSWINSYSTEMSTATE_WINUSERAUTHEN = "BS_Create_MSWinSystemState_WinUserAuthen.html";
	public String HELP_BS_CREATE_MYSQL = "BS_Create_MySQL.html";
	public String HELP_BS_CREATE_MYSQL_SOURCE = "BS_Create_MySQL_Source.html";
	public String HELP_BS_CREATE_MYSQL_SCHEDULE = "BS_Create_MySQL_Schedule.html";
	public String HELP_BS_CREATE_MYSQL_DEST = "BS_Create_MySQL_Dest.html";
	public String HELP_BS_CREATE_MYSQL_ENCRYPTION = "BS_Create_MySQL_Encryption.html";
	public String HELP_BS_CREATE_MYSQL_WINUSERAUTHEN = "BS_Create_MySQL_WinUserAuthen.html";
	public String HELP_BS_CREATE_OFFICE365EXCHANGEONLINE = "BS_Create_Office365ExOnline.html";
	public String HELP_BS_CREATE_OFFICE365EXCHANGEONLINE_SOURCE = "BS_Create_Office365ExOnline_Source.html";
	public String HELP_BS_CREATE_OFFICE365EXCHANGEONLINE_SCHEDULE = "BS_Create_Office365ExOnline_Schedule.html";
	public String HELP_BS_CREATE_OFFICE365EXCHANGEONLINE_DEST = "BS_Create_Office365ExOnline_Dest.html";
	public String HELP_BS_CREATE_OFFICE365EXCHANGEONLINE_ENCRYPTION = "BS_Create_Office365ExOnline_Encryption.html";
	public String HELP_BS_CREATE_OFFICE365EXCHANGEONLINE_WINUSERAUTHEN = "BS_Create_Office365ExOnline_WinUserAuthen.html";
	public String HELP_BS_CREATE_ORACLE = "BS_Create_Oracle.html";
	public String HELP_BS_CREATE_ORACLE_SOURCE = "BS_Create_Oracle_Source.html";
	public String HELP_BS_CREATE_ORACLE_SCHEDULE = "BS_Create_Oracle_Schedule.html";
	public String HELP_BS_CREATE_ORACLE_DEST = "BS_Create_Oracle_Dest.html";
	public String HELP_BS_CREATE_ORACLE_ENCRYPTION = "BS_Create_Oracle_Encryption.html";
	public String HELP_BS_CREATE_ORACLE_WINUSERAUTHEN = "BS_Create_Oracle_WinUserAuthen.html";
	public String HELP_BS_CREATE_SHADOWPROTECT = "BS_Create_ShadowProtect.html";
	public String HELP_BS_CREATE_SHADOWPROTECT_SOURCE = "BS_Create_ShadowProtect_Source.html";
	public String HELP_BS_CREATE_SHADOWPROTECT_SCHEDULE = "BS_Create_ShadowProtect_Schedule.html";
	public String HELP_BS_CREATE_SHADOWPROTECT_DEST = "BS_Create_ShadowProtect_Dest.html";
	public String HELP_BS_CREATE_SHADOWPROTECT_ENCRYPTION = "BS_Create_ShadowProtect_Encryption.html";
	public String HELP_BS_CREATE_SHADOWPROTECT_WINUSERAUTHEN = "BS_Create_ShadowProtect_WinUserAuthen.html";
	public String HELP_BS_CREATE_VMWARE = "BS_Create_VMware.html";
	public String HELP_BS_CREATE_VMWARE_SOURCE = "BS_Create_VMware_Source.html";
	public String HELP_BS_CREATE_VMWARE_SCHEDULE = "BS_Create_VMware_Schedule.html";
	public String HELP_BS_CREATE_VMWARE_DEST = "BS_Create_VMware_Dest.html";
	public String HELP_BS_CREATE_VMWARE_OPENDIRECT = "BS_Create_VMware_OpenDirect.html";
	public String HELP_BS_CREATE_VMWARE_ENCRYPTION = "BS_Create_VMware_Encryption.html";
	public String HELP_BS_CREATE_VMWARE_WINUSERAUTHEN = "BS_Create_VMware_WinUserAuthen.html";
	/**
	 * General pages come once per source type with no step suffix, unlike the creation pages;
	 * their fifteen tokens match the backup group one for one.
	 */
	public String HELP_BS_GENERAL_FILE = "BS_General_File.html";
	public String HELP_BS_GENERAL_CLOUDFILE = "BS_General_CloudFile.html";
	public String HELP_BS_GENERAL_IBMDOMINO = "BS_General_IBMDomino.html";
	public String HELP_BS_GENERAL_IBMNOTES = "BS_General_IBMNotes.html";
	public String HELP_BS_GENERAL_MSEXCHANGE = "BS_General_MSExchange.html";
	public String HELP_BS_GENERAL_MSEXCHANGEMAIL = "BS_General_MSExchangeMail.html";
	public String HELP_BS_GENERAL_MSHYPERV = "BS_General_MSHyper-V.html";
	public String HELP_BS_GENERAL_MSSQL = "BS_General_MSSQL.html";
	public String HELP_BS_GENERAL_MSWINSYSTEM = "BS_General_MSWinSystem.html";
	public String HELP_BS_GENERAL_MSWINSYSTEMSTATE = "BS_General_MSWinSystemState.html";
	public String HELP_BS_GENERAL_MYSQL = "BS_General_MySQL.html";
	public String HELP_BS_GENERAL_OFFICE365EXCHANGEONLINE = "BS_General_Office365ExOnline.html";
	public String HELP_BS_GENERAL_ORACLE = "BS_General_Oracle.html";
	public String HELP_BS_GENERAL_SHADOWPROTECT = "BS_General_ShadowProtect.html";
	public String HELP_BS_GENERAL_VMWARE = "BS_General_VMware.html";
	/**
	 * Source pages, one per source type with the same fifteen tokens, are different files from the
	 * creation group's Source step pages, for example "BS_Source_File.html" against
	 * "BS_Create_File_Source.html".
	 */
	public String HELP_BS_SOURCE_FILE = "BS_Source_File.html";
	public String HELP_BS_SOURCE_CLOUDFILE = "BS_Source_CloudFile.html";
	public String HELP_BS_SOURCE_IBMDOMINO = "BS_Source_IBMDomino.html";
	public String HELP_BS_SOURCE_IBMNOTES = "BS_Source_IBMNotes.html";
	public String HELP_BS_SOURCE_MSEXCHANGE = "BS_Source_MSExchange.html";
	public String HELP_BS_SOURCE_MSEXCHANGEMAIL = "BS_Source_MSExchangeMail.html";
	public String HELP_BS_SOURCE_MSHYPERV = "BS_Source_MSHyper-V.html";
	public String HELP_BS_SOURCE_MSSQL = "BS_Source_MSSQL.html";
	public String HELP_BS_SOURCE_MSWINSYSTEM = "BS_Source_MSWinSystem.html";
	public String HELP_BS_SOURCE_MSWINSYSTEMSTATE = "BS_Source_MSWinSystemState.html";
	public String HELP_BS_SOURCE_MYSQL = "BS_Source_MySQL.html";
	public String HELP_BS_SOURCE_OFFICE365EXCHANGEONLINE = "BS_Source_Office365ExOnline.html";
	public String HELP_BS_SOURCE_ORACLE = "BS_Source_Oracle.html";
	public String HELP_BS_SOURCE_SHADOWPROTECT = "BS_Source_ShadowProtect.html";
	public String HELP_BS_SOURCE_VMWARE = "BS_Source_VMware.html";
	/**
	 * The schedule group is not split by source type: one base page and four frequency pages,
	 * Daily, Weekly, Monthly and Custom.
	 */
	public String HELP_BS_SCHEDULE = "BS_Schedule.html";
	public String HELP_BS_SCHEDULE_DAILY = "BS_Schedule_Daily.html";
	public String HELP_BS_SCHEDULE_WEEKLY = "BS_Schedule_Weekly.html";
	public String HELP_BS_SCHEDULE_MONTHLY = "BS_Schedule_Monthly.html";
	public String HELP_BS_SCHEDULE_CUSTOM = "BS_Schedule_Custom.html";
	/**
	 * HELP_BS_DEST is the general destination page; each constant after it names the page for one
	 * kind of destination, and none of them is split by source type.
	 */
	public String HELP_BS_DEST = "BS_Dest.html";
	public String HELP_BS_DEST_OBS = "BS_Dest_OBS.html";
	public String HELP_BS_DEST_SYSTEM = "BS_Dest_System.html";
	public String HELP_BS_DEST_LOCAL = "BS_Dest_Local.html";
	public String HELP_BS_DEST_ALIYUN = "BS_Dest_Aliyun.html";
	public String HELP_BS_DEST_CTYUN = "BS_Dest_CTYun.html";	
	public String HELP_BS_DEST_AMAZONCLOUDDRIVE = "BS_Dest_AmazonCloudDrive.html";
	public String HELP_BS_DEST_AMAZONS3 = "BS_Dest_AmazonS3.html";
	public String HELP_BS_DEST_AWS = "BS_Dest_AWS.html";
	public String HELP_BS_DEST_GCS = "BS_Dest_GCS.html";
	public String HELP_BS_DEST_GDRIVE = "BS_Dest_GDRIVE.html";
	/**
	 * Here the constant name and the file name use different words, so the file name cannot be
	 * derived from the constant name.
	 */
	public String HELP_BS_DEST_MICROSOFTAZURE = "BS_Dest_WindowsAzure.html";
	public String HELP_BS_DEST_ONEDRIVE = "BS_Dest_OneDrive.html";
	public String HELP_BS_DEST_ONEDRIVE4BIZ = "BS_Dest_OneDrive4Biz.html";
	public String HELP_BS_DEST_RACKSPACE = "BS_Dest_Rackspace.html";
	public String HELP_BS_DEST_OPENSTACK = "BS_Dest_OpenStack.html";
	public String HELP_BS_DEST_DROPBOX = "BS_Dest_Dropbox.html";
	public String HELP_BS_DEST_FTP = "BS_Dest_FTP.html";
	public String HELP_BS_DEST_SFTP = "BS_Dest_SFTP.html";
	public String HELP_BS_DEST_SCP = "BS_Dest_SCP.html";
	/**
	 * The pool page is its own file, "BS_DestPool.html", and does not carry the "BS_Dest_" prefix
	 * of the per-destination pages.
	 */
	public String HELP_BS_DESTPOOL = "BS_DestPool.html";
	/**
	 * The option pages from here to the bandwidth page are single pages shared by all source
	 * types; CDP alone has a second, filter page.
	 */
	public String HELP_BS_ENCRYPTION = "BS_Encryption.html";
	public String HELP_BS_CDP = "BS_CDP.html";
	public String HELP_BS_CDP_FILTER = "BS_CDP_Filter.html";
	/**
	 * The file name keeps a hyphen, "In-FileDelta", that the constant name INFILEDELTA drops.
	 */
	public String HELP_BS_INFILEDELTA = "BS_In-FileDelta.html";
	public String HELP_BS_RETENTIONPOLICY = "BS_RetentionPolicy.html";
	/**
	 * BS_Filter is a different file from BS_CDP_Filter above, so the two constants are not
	 * interchangeable.
	 */
	public String HELP_BS_FILTER = "BS_Filter.html";
	public String HELP_BS_COMMANDLINETOOL = "BS_CommandLineTool.html";
	public String HELP_BS_REMINDER = "BS_Reminder.html";
	public String HELP_BS_BANDWIDTHCONTROL = "BS_BandwidthControl.html";
	/**
	 * The Others page comes in three variants, plain, Lite and Nas, each a file of its own.
	 */
	public String HELP_BS_OTHERS = "BS_Others.html";
	public String HELP_BS_OTHERS_LITE = "BS_Others_Lite.html";
	public String HELP_BS_OTHERS_NAS = "BS_Others_Nas.html";
	/**
	 * Report pages, and the settings, utilities and profile pages after them, use their own
	 * prefixes and sit outside the BS area.
	 */
	public String HELP_REPORT_USAGE = "Report_Usage.html";
	public String HELP_REPORT_BACKUP = "Report_Backup.html";
	public String HELP_REPORT_RESTORE = "Report_Restore.html";
	public String HELP_REPORT_OPENDIRECT = "Report_OpenDirect.html";
	public String HELP_REPORT_PURCHASE = "Report_Purchase.html";
	/**
	 * Each settings page is a single file with the prefix "Settings_" and no split by source type.
	 */
	public String HELP_SETTINGS_PROXY = "Settings_Proxy.html";
	public String HELP_SETTINGS_EMAILREPORT = "Settings_EmailReport.html";
	public String HELP_SETTINGS_WINEVENTLOG = "Settings_WinEventLog.html";
	public String HELP_SETTINGS_UPDATE = "Settings_Update.html";
	public String HELP_SETTINGS_LICENSE = "Settings_License.html";
	public String HELP_SETTINGS_PASSWORD = "Settings_Password.html";
	public String HELP_SETTINGS_PRIVACY = "Settings_Privacy.html";
	public String HELP_SETTINGS_SCHEDULER = "Settings_Scheduler.html";
	/**
	 * Utilities pages follow the same single-file pattern with the prefix "Utilities_".
	 */
	public String HELP_UTILITIES_INTEGRITYCHECK = "Utilities_IntegrityCheck.html";
	public String HELP_UTILITIES_SPACEFREEUP = "Utilities_SpaceFreeUp.html";
	public String HELP_UTILITIES_EXPORTIMPORT = "Utilities_ExportImport.html";
	public String HELP_UTILITIES_DELETEDATA = "Utilities_DeleteData.html";
	public String HELP_UTILITIES_DECRYPTDATA = "Utilities_DecryptData.html";
	/**
	 * All five profile file names start with "Profile_", but two of the constant names in this
	 * group spell that token PROFLIE, so a text search for profile constants should cover both
	 * spellings.
	 */
	public String HELP_PROFILE_GENERAL = "Profile_General.html";
	public String HELP_PROFILE_CONTACTS = "Profile_Contacts.html";
	public String HELP_PROFLIE_TIMEZONE = "Profile_TimeZone.html";
	public String HELP_PROFLIE_ENCRYPTION_RECOVERY = "Profile_EncryptionRecovery.html";
	public String HELP_PROFILE_PASSWORD = "Profile_Password.html";
	
	/**
	 * The only abstract method; implementers choose which page name to return, and nothing here
	 * limits the result to the constants above or rules out null.
	 */
	public String getHelpPage();
}
