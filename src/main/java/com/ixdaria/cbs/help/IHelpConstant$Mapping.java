/*
 * Maps help topics, one enum constant per page, to the base file name of a help page. Each
 * constant hands its string literal to the private constructor, which stores it in sFileName.
 * getFileName returns that literal unchanged, and getFileNameWithExt returns it with ".jsp"
 * appended. Every constant also carries two boolean flags that start as false and are read through
 * isIncludeSubTab and isIncludeDifferentType. No constant has a body of its own, so all of them
 * share the same accessors, and the per-constant fields are filled once when the enum class is
 * initialized.
 */
package com.ixdaria.cbs.help;

/**
 * Constants are created once, in the order written, when the class is first initialized. Each one
 * is therefore a single shared instance that can be compared with == and used as a map key. The
 * Java name and the file stem are independent. Renaming a constant leaves its page name alone, and
 * editing a literal changes the page name with no compile error at any call site, so the literal
 * is the one place where a page name is set.
 */
public enum IHelpConstant$Mapping
{
        // Help
        DEFAULT( "Help" ),

        // Monitoring Dashboard
        MONITORING_DASHBOARD_TO_DOS( "Monitoring_Dashboard_ToDos" ),
        MONITORING_DASHBOARD_OVERVIEW( "Monitoring_Dashboard_Overview" ),
        MONITORING_DASHBOARD_CPU( "Monitoring_Dashboard_CPU" ),
        MONITORING_DASHBOARD_MEMORY( "Monitoring_Dashboard_Memory" ),
        MONITORING_DASHBOARD_STORAGES( "Monitoring_Dashboard_Storages" ),
        /**
         * The constant name is singular, but its stem ends in "LiveThreads".
         * MONITORING_DASHBOARD_LIVE_THREAD_DETAILS, declared much further down, stores this same
         * stem followed by "_Details". The two are linked only by that shared text, because
         * nothing in the enum ties a child constant to its parent. Changing this literal leaves
         * the child's literal as it was, so the prefix relation holds only while both literals are
         * edited together.
         */
        MONITORING_DASHBOARD_LIVE_THREAD( "Monitoring_Dashboard_LiveThreads" ),
        MONITORING_DASHBOARD_NETWORK( "Monitoring_Dashboard_Network" ),

        // Live Activities
        MONITORING_LIVE_ACTIVITIES_BACKUP( "Monitoring_LiveActivities_Backup" ),
        MONITORING_LIVE_ACTIVITIES_RESTORE( "Monitoring_LiveActivities_Restore" ),
        /**
         * Here the drill page keeps an underscore inside its last part, giving
         * "Monitoring_LiveActivities_Restore_Drill". The basic and log stems fuse the same words
         * as "RestoreDrill". A text search for one form therefore misses the other. The literal on
         * each line, not a naming pattern, decides which page a constant resolves to.
         */
        MONITORING_LIVE_ACTIVITIES_RESTORE_DRILL( "Monitoring_LiveActivities_Restore_Drill" ),
        MONITORING_LIVE_ACTIVITIES_REPLICATION( "Monitoring_LiveActivities_Replication" ),
        /**
         * The receiver and redirection entries end the live-activity group. Like every constant
         * here, they differ from their neighbours only in the literal. Swapping two literals by
         * mistake would compile and quietly point each topic at the other's page, because nothing
         * in the enum compares a constant's name with its stem.
         */
        MONITORING_LIVE_ACTIVITIES_RECEIVER( "Monitoring_LiveActivities_Receiver" ),
        MONITORING_LIVE_ACTIVITIES_REDIRECTION( "Monitoring_LiveActivities_Redirection" ),

        // Administration Logs
        MONITORING_ADMINISTRATION_LOGS_SNMP_LOG( "Monitoring_AdministrationLogs_SNMPLog" ),
        /**
         * This page has a child, MONITORING_ADMINISTRATION_LOGS_MESSAGE_HISTORY_MESSAGE, whose
         * stem is this one plus "_Message". Both are ordinary constants with their own ordinals.
         * Because the child is declared far below, values() returns it well away from this parent.
         * A caller that walks the topics in ordinal order meets the child entries grouped near the
         * end rather than next to their parents.
         */
        MONITORING_ADMINISTRATION_LOGS_MESSAGE_HISTORY( "Monitoring_AdministrationLogs_MessageHistory" ),
        /**
         * ACTIVITIES_LOG is the last word of four constants, in the administration,
         * backup-restore, replication and redirection log groups. Their stems differ in the area
         * segment, for instance "Monitoring_AdministrationLogs_ActivitiesLog" here against
         * "Monitoring_BackupRestoreLogs_ActivitiesLog". The shared tail therefore never makes two
         * of these four resolve to one page.
         */
        MONITORING_ADMINISTRATION_LOGS_ACTIVITIES_LOG( "Monitoring_AdministrationLogs_ActivitiesLog" ),
        MONITORING_ADMINISTRATION_LOGS_AUDIT_TRAILS( "Monitoring_AdministrationLogs_AuditTrails" ),

        // Backup-Restore Logs
        MONITORING_BACKUP_RESTORE_LOGS_BACKUP_JOBS( "Monitoring_BackupRestoreLogs_BackupJobs" ),
        MONITORING_BACKUP_RESTORE_LOGS_RESTORED_JOBS( "Monitoring_BackupRestoreLogs_RestoredJobs" ),
        MONITORING_BACKUP_RESTORE_LOGS_RESTORE_DRILL_JOBS( "Monitoring_BackupRestoreLogs_RestoreDrillJobs" ),
        MONITORING_BACKUP_RESTORE_LOGS_BACKUP_ERRORS( "Monitoring_BackupRestoreLogs_BackupErrors" ),
        MONITORING_BACKUP_RESTORE_LOGS_BACKUP_SET_LOG( "Monitoring_BackupRestoreLogs_BackupSetLog" ),
        MONITORING_BACKUP_RESTORE_LOGS_ACTIVITIES_LOG( "Monitoring_BackupRestoreLogs_ActivitiesLog" ),

        // Replication Logs
        MONITORING_REPLICATION_LOGS_REPLICATION_SENDING( "Monitoring_ReplicationLogs_ReplicationSending" ),
        MONITORING_REPLICATION_LOGS_REPLICATION_RECEIVING( "Monitoring_ReplicationLogs_ReplicationReceiving" ),
        MONITORING_REPLICATION_LOGS_ACTIVITIES_LOG( "Monitoring_ReplicationLogs_ActivitiesLog" ),

        // Redirection Logs
        MONITORING_REDIRECTION_LOGS_ACTIVITIES_LOG( "Monitoring_RedirectionLogs_ActivitiesLog" ),

        // System Settings
        SYSTEM_SETTINGS_BASIC_GENERAL( "SystemSettings_Basic_General" ),
        SYSTEM_SETTINGS_BASIC_EMAIL( "SystemSettings_Basic_Email" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS( "SystemSettings_Basic_PredefinedDestinations" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS( "SystemSettings_Basic_AdministrativeAccess" ),
        SYSTEM_SETTINGS_BASIC_LANGUAGES( "SystemSettings_Basic_Languages" ),
        /**
         * The last segment here is written "Mfa", with only its first letter in upper case.
         * Elsewhere capital runs are kept, as in "SNMPLog" or "CPU". Since the getters keep case,
         * this literal has to be copied exactly whenever the page is referred to by name.
         */
        SYSTEM_SETTINGS_BASIC_MFA( "SystemSettings_Basic_Mfa" ),

        /**
         * Advanced settings stems use the "SystemSettings_Advanced_" prefix. The later child
         * entries build on AutoSave, Proxy and RuntimeOptions;
         * SYSTEM_SETTINGS_ADVANCED_PROXY_EXCLUSION, for example, stores
         * "SystemSettings_Advanced_Proxy_Exclusion". SYSTEM_SETTINGS_ADVANCED_DEBUG_DEBUG_OPTIONS
         * instead uses a "Debug" segment that none of the constants in this group carry, so in
         * text it is not a child of any of them.
         */
        SYSTEM_SETTINGS_ADVANCED_AUTO_SAVE( "SystemSettings_Advanced_AutoSave" ),
        SYSTEM_SETTINGS_ADVANCED_PROXY( "SystemSettings_Advanced_Proxy" ),
        SYSTEM_SETTINGS_ADVANCED_LOGGING( "SystemSettings_Advanced_Logging" ),
        SYSTEM_SETTINGS_ADVANCED_FILE_EXPLORER( "SystemSettings_Advanced_FileExplorer" ),
        SYSTEM_SETTINGS_ADVANCED_RUNTIME_OPTIONS( "SystemSettings_Advanced_RuntimeOptions" ),

        /**
         * License pages form a three-constant group. A constant holds only its stem and the two
         * flags, so code holding just the enum type cannot tell a license page from a download
         * page. The grouping shows only in the name prefix and the comment headings.
         */
        SYSTEM_SETTINGS_LICENSE_BACKUP( "SystemSettings_License_Backup" ),
        SYSTEM_SETTINGS_LICENSE_REDIRECTOR( "SystemSettings_License_Redirector" ),
        SYSTEM_SETTINGS_LICENSE_USAGE( "SystemSettings_License_Usage" ),

        // Backup & Restore
        BACKUP_RESTORE_BASIC_USER_HOMES( "BackupRestore_Basic_UserHomes" ),
        BACKUP_RESTORE_BASIC_FREE_TRIAL_OPTIONS( "BackupRestore_Basic_FreeTrialOptions" ),
        BACKUP_RESTORE_BASIC_BACKUP_DATA_MIGRATION( "BackupRestore_Basic_BackupDataMigration" ),
        /**
         * This constant stores "BackupRestore_Basic_RunDirect". BACKUP_RESTORE_RUNDIRECT further
         * down stores the short "BR_RunDirect" instead. The two names differ by one underscore in
         * the constant, but their stems differ across the whole prefix, so choosing between them
         * picks a different page.
         */
        BACKUP_RESTORE_BASIC_RUN_DIRECT( "BackupRestore_Basic_RunDirect" ),

        BACKUP_RESTORE_USERS_GROUPS_POLICIES_AD( "BackupRestore_UsersGroupsPolicies_AD" ),
        BACKUP_RESTORE_BASIC_RESTORE_DRILL( "BackupRestore_Basic_RestoreDrill" ),
        BACKUP_RESTORE_BASIC_SERVER_JOB_RUNNER( "BackupRestore_Basic_ServerJobRunner" ),
        /**
         * The quota page extends the free-trial stem declared earlier in this group with "_Quota",
         * but it is declared after unrelated entries. As with the other parent and child pairs,
         * its link to the parent lies only in the literal text, and its ordinal reflects where it
         * is written, not where it belongs in the stem hierarchy.
         */
        BACKUP_RESTORE_BASIC_FREE_TRIAL_OPTIONS_QUOTA( "BackupRestore_Basic_FreeTrialOptions_Quota" ),
        /**
         * The BackupUser, UserGroup and PolicyGroup entries here are the roots of the long
         * families that follow. Their stems, such as
         * "BackupRestore_UsersGroupsPolicies_BackupUser", are extended either in full or through
         * the shortened "BR_UsrGrpPol_" prefix. The two prefixes are not interchangeable, because
         * each getter returns the literal exactly as stored.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER( "BackupRestore_UsersGroupsPolicies_BackupUser" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_USER_GROUP( "BackupRestore_UsersGroupsPolicies_UserGroup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP( "BackupRestore_UsersGroupsPolicies_PolicyGroup" ),

        // Replication
        REPLICATION_SENDING_DATA_REPLICATION( "Replication_SendingData_Replication" ),

        // Accept Replication
        REPLICATION_ACCEPTING_DATA_RECEIVER( "Replication_AcceptingData_Receiver" ),

        // Redirection
        REDIRECTION_JOINING_REDIRECTORS_HIGH_SCALABILITY( "Redirection_JoiningRedirectors_HighScalability" ),
        REDIRECTION_HOSTING_A_REDIRECTOR_SERVER_CONF( "Redirection_HostingARedirector_ServerConf" ),

        // Download
        DOWNLOAD_OBM( "Download_DownloadOBM" ),
        DOWNLOAD_ACB( "Download_DownloadACB" ),
        DOWNLOAD_MOBILE( "Download_DownloadMobile" ),
        DOWNLOAD_RESTORE( "Download_DownloadRestore" ),
        DOWNLOAD_CBS( "Download_DownloadCBS" ),
        DOWNLOAD_UBS( "Download_DownloadUBS" ),

        /**
         * The per-destination pages of the predefined-destinations page are declared here, after
         * the download group, rather than beside SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS,
         * whose stem they extend by one segment. Worked example: the LOCAL constant stores
         * "SystemSettings_Basic_PredefinedDestinations_Local". Most of these destination keys
         * reappear in the backup-set destination family and the policy-group standard-destination
         * family, each time under its own prefix and as a separate constant.
         */
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_LOCAL( "SystemSettings_Basic_PredefinedDestinations_Local" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_ALIYUN( "SystemSettings_Basic_PredefinedDestinations_Aliyun" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_CTYUN( "SystemSettings_Basic_PredefinedDestinations_CTYun" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_AMAZONS3( "SystemSettings_Basic_PredefinedDestinations_AmazonS3" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_AWS( "SystemSettings_Basic_PredefinedDestinations_AWS" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_WASABI( "SystemSettings_Basic_PredefinedDestinations_Wasabi" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_BACKBLAZE( "SystemSettings_Basic_PredefinedDestinations_Backblaze" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_GCS( "SystemSettings_Basic_PredefinedDestinations_GCS" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_GD( "SystemSettings_Basic_PredefinedDestinations_GD" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_AZURE( "SystemSettings_Basic_PredefinedDestinations_Azure" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_ONEDRIVE( "SystemSettings_Basic_PredefinedDestinations_OneDrive" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_ONEDRIVE4BIZ( "SystemSettings_Basic_PredefinedDestinations_OneDrive4Biz" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_RACKSPACE( "SystemSettings_Basic_PredefinedDestinations_Rackspace" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_OPENSTACK( "SystemSettings_Basic_PredefinedDestinations_OpenStack" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_DROPBOX( "SystemSettings_Basic_PredefinedDestinations_Dropbox" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_FTP( "SystemSettings_Basic_PredefinedDestinations_FTP" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_SFTP( "SystemSettings_Basic_PredefinedDestinations_SFTP" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_CBS( "SystemSettings_Basic_PredefinedDestinations_CBS" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_RPS( "SystemSettings_Basic_PredefinedDestinations_RPS" ),
        /**
         * The pool page is keyed "PoolDestination" here and in the policy-group
         * standard-destination family. The backup-set destination family uses "PooledDestination".
         * So one destination key string cannot simply be appended to all three prefixes; each
         * family's literals have to be read as written.
         */
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_POOL_DESTINATION( "SystemSettings_Basic_PredefinedDestinations_PoolDestination" ),
        SYSTEM_SETTINGS_BASIC_PREDEFINED_DESTINATIONS_CLOUDDRIVE( "SystemSettings_Basic_PredefinedDestinations_CloudDrive" ),

        /**
         * These are the profile and authentication pages of administrative access. The profile
         * stem is extended later by
         * SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE_ADD_DELEGATE_ADMIN, which appends
         * "_AddDelegateAdmin".
         */
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE( "SystemSettings_Basic_AdministrativeAccess_Profile" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_AUTHENTICATION( "SystemSettings_Basic_AdministrativeAccess_Authentication" ),

        /**
         * SecuritySettings is one segment both in this stem and in its AddPhone child, and the
         * constant names spell it SECURITYSETTINGS with no underscore. A related EditPhone page
         * for backup users lives in the user-profile family, under
         * BACKUPRESTORE_USERSGROUPSPOLICIES_BACKUPUSER_USERPROFILE_SECURITYSETTINGS_EDITPHONE.
         */
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_SECURITYSETTINGS( "SystemSettings_Basic_AdministrativeAccess_SecuritySettings" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_SECURITYSETTINGS_ADDPHONE( "SystemSettings_Basic_AdministrativeAccess_SecuritySettings_AddPhone" ),

        /**
         * These three constants are passed an empty literal rather than a stem. The entries that
         * follow carry stems under BackupUserSettings, RebrandWebConsole and RebrandClients.
         * Several other constants in the enum get the same empty literal, so those constants share
         * one getFileName result, and a lookup from file name back to constant cannot tell them
         * apart.
         */
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS( "" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE( "" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS( "" ),

        /**
         * These are the backup-user-settings pages. BANDWIDTH_CONTROL maps to the abbreviated
         * segment "BwControl", giving
         * "SystemSettings_Basic_AdministrativeAccess_BackupUserSettings_BwControl". Every
         * bandwidth stem in the enum uses the same abbreviation, so a search for the full words
         * finds only constant names, not stems.
         */
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_LICENSE( "SystemSettings_Basic_AdministrativeAccess_BackupUserSettings_License" ),
        /**
         * USER_HOME and DESTINATION each have a child declared among the later entries. Their
         * stems end "_UserHome_AddUserHome" and "_Destination_AddDestination", each built on the
         * parent literal of this group.
         */
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_USER_HOME( "SystemSettings_Basic_AdministrativeAccess_BackupUserSettings_UserHome" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_BANDWIDTH_CONTROL( "SystemSettings_Basic_AdministrativeAccess_BackupUserSettings_BwControl" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_DESTINATION( "SystemSettings_Basic_AdministrativeAccess_BackupUserSettings_Destination" ),

        /**
         * CUSTOM_PROPERTIES and CONNECTOR in this group gain children later: an EditProperties
         * page for the first, and EditAddSslCert and EditServerSetting pages for the second.
         * "EditAddSslCert" writes the acronym in mixed case, while the general settings stems
         * write "SSLCertificate". Both spellings have to be copied as they stand, because the
         * getters preserve case.
         */
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_USER_INTERFACE( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_UserInterface" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CONNECTOR( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_Connector" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_PREDEFINED_DESTINATIONS( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_PredefinedDestinations" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_REPORT( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_Report" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CUSTOM_PROPERTIES( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_CustomProperties" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CUSTOM_FILES( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_CustomFiles" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_DIGITAL_SIGNATURE( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_DigitalSignature" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_BUILD_INSTALLERS( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_BuildInstallers" ),

        /**
         * Variants for a particular client put the client key at the end of the segment with no
         * underscore, so the custom-files page for OBM stores "..._RebrandClients_CustomFilesOBM".
         * APP_SETTING maps to the plural "AppSettings". Only CUSTOM_PROPERTIES in this group gains
         * a child later, with its stem extended by "_EditProperties".
         */
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_PROPERTIES( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_CustomProperties" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_APP_SETTING_OBM( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_AppSettingsOBM" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_APP_SETTING_ACB( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_AppSettingsACB" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_FILES_OBM( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_CustomFilesOBM" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_FILES_ACB( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_CustomFilesACB" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_FILES_OBC( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_CustomFilesOBC" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_MOBILE_FEATURE( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_MobileFeature" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_COLOR_SCHEME_SETTINGS_OBM( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_ColorSchemeSettingsOBM" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_COLOR_SCHEME_SETTINGS_ACB( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_ColorSchemeSettingsACB" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_DIGITAL_SIGNATURE( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_DigitalSignature" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_BUILD_INSTALLERS( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_BuildInstallers" ),

        /**
         * The _EMPTY suffix marks constants given an empty literal, here and in the backup-set
         * general and source entries. The suffix is not a reliable marker, though. The three
         * administrative-access constants above and the default-values and preempted-values
         * policy-group entries take the same empty literal without it. Check the literal, not the
         * name, to know whether a constant carries a stem.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_EMPTY( "" ),
        /**
         * These are the backup sets, settings, statistics and file viewer pages of a backup user.
         * Each stem is the BackupUser stem plus one segment. The backup-sets stem is the base for
         * the largest run of per-type, per-destination and child entries below, so a change here
         * would have to be carried into each of them by hand.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_SETTINGS( "BackupRestore_UsersGroupsPolicies_BackupUser_Settings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_EMPTY( "" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_STATISTICS( "BackupRestore_UsersGroupsPolicies_BackupUser_Statistics" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_FILE_VIEWER( "BackupRestore_UsersGroupsPolicies_BackupUser_FileViewer" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_EMPTY( "" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_MOBILE_BACKUP( "BackupRestore_UsersGroupsPolicies_BackupUser_MobileBackup" ),

        /**
         * In the user-profile pages, the SETTINGS constant maps to
         * "..._UserProfile_BackupClientSettings" and AUTHENTICATION_SETTINGS maps to
         * "..._UserProfile_Authentication". The word that names the page differs between constant
         * and literal in both directions. The quota, contact, reset-password and edit-password
         * profile pages are declared much later, among the child entries.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_GENERAL( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_General" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_SETTINGS( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_BackupClientSettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_CONTACT( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_Contact" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_USER_GROUP( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_UserGroup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_AUTHENTICATION_SETTINGS( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_Authentication" ),
        /**
         * This constant's name joins its words without the underscores its neighbours use, so a
         * search for the BACKUP_RESTORE_USERS_GROUPS_POLICIES prefix does not find it. Its stem
         * still follows the long form of the other user-profile stems, ending in
         * "_SecuritySettings_EditPhone".
         */
        BACKUPRESTORE_USERSGROUPSPOLICIES_BACKUPUSER_USERPROFILE_SECURITYSETTINGS_EDITPHONE( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_SecuritySettings_EditPhone" ),

        /**
         * The four report stems here use the long prefix. The backup, restore and restore drill
         * pages each gain a "_Details" child among the later entries. The restore-drill child's
         * stem is "..._Report_Restore_Drill_Details", which splits the words that this group's own
         * restore-drill stem joins as "RestoreDrill".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_BACKUP( "BackupRestore_UsersGroupsPolicies_BackupUser_Report_Backup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_RESTORE( "BackupRestore_UsersGroupsPolicies_BackupUser_Report_Restore" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_RESTOREDRILL( "BackupRestore_UsersGroupsPolicies_BackupUser_Report_RestoreDrill" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_UTILITIES( "BackupRestore_UsersGroupsPolicies_BackupUser_Report_Utilities" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_FILE_VIEWER_FILE_EXPLORER( "BackupRestore_UsersGroupsPolicies_BackupUser_FileViewer_FileExplorer" ),
        /**
         * This entry uses the shortened "BR_UsrGrpPol_BUsr_" prefix. Its last segment, OpenDirect,
         * is not one of the words of the constant name. Its details page, declared later, keeps
         * the same short prefix and segment. Find this page by its literal, since neither the
         * constant's last words nor the long prefix appear in it.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_GRANULAR_RESTORE( "BR_UsrGrpPol_BUsr_Report_OpenDirect" ),

        /**
         * These are the effective-policy pages of a backup user. Their segments, from UserSettings
         * to MobileSettings, largely follow the policy-group pages declared later, but each family
         * carries its own prefix. The effective-policy page and the policy-group page for the same
         * setting are therefore separate constants with separate stems.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_USER_SETTINGS( "BackupRestore_UsersGroupsPolicies_BackupUser_EffectivePolicy_UserSettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_BACKUP_SET_SETTINGS( "BackupRestore_UsersGroupsPolicies_BackupUser_EffectivePolicy_BackupSetSettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_GUI_SETTINGS( "BackupRestore_UsersGroupsPolicies_BackupUser_EffectivePolicy_GUISettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_DEFAULT_VALUES( "BackupRestore_UsersGroupsPolicies_BackupUser_EffectivePolicy_DefaultValues" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_PREEMPTED_VALUES( "BackupRestore_UsersGroupsPolicies_BackupUser_EffectivePolicy_PreemptedValues" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_PREEMPTED_BACKUP_SETS( "BackupRestore_UsersGroupsPolicies_BackupUser_EffectivePolicy_PreemptedBackupSets" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EFFECTIVE_POLICY_MOBILE_SETTINGS( "BackupRestore_UsersGroupsPolicies_BackupUser_EffectivePolicy_MobileSettings" ),

        /**
         * These are the backup-set general pages, one per backup-set type. Worked example: the
         * FILE constant stores
         * "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_File", and
         * getFileNameWithExt returns it with ".jsp" added. The per-type lists for general, source,
         * add-set general and add-set source pages, and the policy-group type list, run in
         * parallel but are not linked. Adding a backup-set type means adding one constant to each
         * family that should cover it.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_FILE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_File" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_LOTUSDOMINO( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_LotusDomino" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_LOTUSNOTES( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_LotusNotes" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSEXSERVER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_MSExchangeServer" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSEXMAIL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_MSExchangeMail" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSSQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_MSSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSHYPERV( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_MSHyperV" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSWINDOWSSYSTEM( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_MSWindowsSystem" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MYSQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_MySQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MARIADB( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_MariaDB" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_LINUX_BARE_METAL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_LinuxBareMetal" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_ORACLE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_Oracle" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_POSTGRESQL( "backuprestore_usersgroupspolicies_backupuser_backupsets_general_postgresql" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_PROXMOX( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_Proxmox" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_TIBERO( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_Tibero" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_SHADOWPROTECT( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_ShadowProtect" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MSWINDOWSSYSTEMSTATE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_MSWindowsSystemState" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_VMWARE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_General_VMware" ),
        /**
         * From here on, the stems switch to the shortened "BR_UsrGrpPol_BUsr_BSets_" prefix while
         * the constant names stay in long form. Each getter returns whichever form the literal
         * uses, so the two prefix styles sit side by side within one family, and any tool that
         * groups stems by prefix sees this family split in two.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_MOBILE( "BR_UsrGrpPol_BUsr_BSets_General_Mobile" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_CLOUDFILEBACKUP( "BR_UsrGrpPol_BUsr_BSets_General_CloudFileBackup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_OFFICE365EXCHANGEONLINE( "BR_UsrGrpPol_BUsr_BSets_General_Office365ExchangeOnline" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_GWS( "BR_UsrGrpPol_BUsr_BSets_General_GWS" ),
        /**
         * These two stems leave out the General segment that their constant names contain, and
         * attach their pages directly after the BSets segment. So they are not found by searching
         * for the "_BSets_General_" text that the neighbouring short stems share.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_O365_CHANGESETTINGS( "BR_UsrGrpPol_BUsr_BSets_O365_ChangeSettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_O365MFA( "BR_UsrGrpPol_BUsr_BSets_O365Mfa" ),

        /**
         * The backup-set source pages follow the same type order as the general list above, with
         * "Source" in place of "General". The shortened prefix takes over at the mobile entry here
         * as well. Worked example: FILE stores
         * "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_File".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_File" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_LOTUSDOMINO( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_LotusDomino" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_LOTUSNOTES( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_LotusNotes" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSEXSERVER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_MSExchangeServer" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSEXMAIL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_MSExchangeMail" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSSQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_MSSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSHYPERV( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_MSHyperV" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSWINDOWSSYSTEM( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_MSWindowsSystem" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MYSQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_MySQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MARIADB( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_MariaDB" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_LINUX_BARE_METAL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_LinuxBareMetal" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_ORACLE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_Oracle" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_POSTGRESQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_PostgreSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_PROXMOX( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_Proxmox" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_TIBERO( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_Tibero" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_SHADOWPROTECT( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_ShadowProtect" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MSWINDOWSSYSTEMSTATE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_MSWindowsSystemState" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_VMWARE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_VMware" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MOBILE( "BR_UsrGrpPol_BUsr_BSets_Source_Mobile" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_CLOUDFILEBACKUP( "BR_UsrGrpPol_BUsr_BSets_Source_CloudFileBackup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_OFFICE365EXCHANGEONLINE( "BR_UsrGrpPol_BUsr_BSets_Source_Office365ExchangeOnline" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_GWS( "BR_UsrGrpPol_BUsr_BSets_Source_GWS" ),

        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GENERAL_EMPTY( "" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_EMPTY( "" ),

        /**
         * Several stems for these backup-set pages shorten or replace the constant's words.
         * BACKUP_SCHEDULE becomes "Schedule", CONTINUOUS_BACKUP becomes "CDP", RETENTION_POLICY
         * becomes "Retention" and COMMAND_LINE_TOOL becomes "CommandLine". The schedule, CDP,
         * destination, retention, command-line, bandwidth and allowed-IP pages gain children among
         * the later entries, built on these short forms, e.g.
         * "..._BackupSets_Schedule_DailySchedule".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BACKUP_SCHEDULE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Schedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_CONTINUOUS_BACKUP( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_CDP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_IN_FILE_DELTA( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_InFileDelta" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DEDUPLICATION( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Deduplication" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_RETENTION_POLICY( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Retention" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_COMMAND_LINE_TOOL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_CommandLine" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_REMINDER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Reminder" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BANDWIDTH_CONTROL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_BwControl" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ALLOWED_IP( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AllowedIP" ),
        /**
         * The job-runner page of a backup set has a counterpart,
         * BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SERVER_JOB_RUNNER,
         * under the add-backup-set stem. The two stems differ by the "AddBackupSet" segment, so
         * they are distinct pages.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SERVER_JOB_RUNNER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_ServerJobRunner" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_OTHERS( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Others" ),

        /**
         * The add-backup-set general pages keep the long prefix with an "AddBackupSet_General_"
         * segment until the cloud-file entry. There the stem changes to the short form
         * "BR_UsrGrpPol_BUsr_BSets_AddBSet_General_". The Java names stay long throughout, so past
         * that point name and stem no longer share a common prefix.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_FILE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_File" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_LOTUSDOMINO( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_LotusDomino" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_LOTUSNOTES( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_LotusNotes" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSEXSERVER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_MSExchangeServer" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSEXMAIL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_MSExchangeMail" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSSQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_MSSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSHYPERV( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_MSHyperV" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSWINDOWSSYSTEM( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_MSWindowsSystem" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MYSQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_MySQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MARIADB( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_MariaDB" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_LINUX_BARE_METAL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_LinuxBareMetal" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_ORACLE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_Oracle" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_POSTGRESQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_PostgreSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_PROXMOX( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_Proxmox" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_TIBERO( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_Tibero" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_SHADOWPROTECT( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_ShadowProtect" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_MSWINDOWSSYSTEMSTATE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_MSWindowsSystemState" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_VMWARE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_General_VMware" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_CLOUDFILEBACKUP( "BR_UsrGrpPol_BUsr_BSets_AddBSet_General_CloudFileBackup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_OFFICE365EXCHANGEONLINE( "BR_UsrGrpPol_BUsr_BSets_AddBSet_General_Office365ExchangeOnline" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GENERAL_GWS( "BR_UsrGrpPol_BUsr_BSets_AddBSet_General_GWS" ),

        /**
         * The add-backup-set source pages use the segment "BackupSource" rather than the "Source"
         * used by the backup-set source pages. Their short forms further down shorten it to "BS",
         * as in "BR_UsrGrpPol_BUsr_BSets_AddBSet_BS_CloudFileBackup". Worked example: FILE stores
         * "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_File".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_FILE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_File" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_LOTUSDOMINO( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_LotusDomino" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_LOTUSNOTES( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_LotusNotes" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSEXSERVER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_MSExchangeServer" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSEXMAIL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_MSExchangeMail" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSSQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_MSSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSHYPERV( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_MSHyperV" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSWINDOWSSYSTEM( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_MSWindowsSystem" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MYSQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_MySQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MARIADB( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_MariaDB" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_LINUX_BARE_METAL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_LinuxBareMetal" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_ORACLE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_Oracle" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_POSTGRESQL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_PostgreSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_PROXMOX( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_Proxmox" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_TIBERO( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_Tibero" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_SHADOWPROTECT( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_ShadowProtect" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_MSWINDOWSSYSTEMSTATE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_MSWindowsSystemState" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_VMWARE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_BackupSource_VMware" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_CLOUDFILEBACKUP( "BR_UsrGrpPol_BUsr_BSets_AddBSet_BS_CloudFileBackup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_OFFICE365EXCHANGEONLINE( "BR_UsrGrpPol_BUsr_BSets_AddBSet_BS_Office365ExchangeOnline" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SOURCE_GWS( "BR_UsrGrpPol_BUsr_BSets_AddBSet_BS_GWS" ),

        /**
         * The destination page for this one backup-set type is declared on its own, before the
         * general destination list. Its stem extends the destination page's stem by one more
         * segment. The add-set variant declared near the end follows the same pattern under
         * "AddBackupSet_Destination".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_GWS( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_GWS" ),

        /**
         * These are the backup-set destination pages, keyed much like the predefined-destinations
         * list but under "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_".
         * Worked example: LOCAL stores a stem ending "_BackupSets_Destination_Local", which
         * getFileNameWithExt turns into
         * "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_Local.jsp".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_LOCAL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_Local" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_ALIYUN( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_Aliyun" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_CTYUN( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_CTYun" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_AMAZONS3( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_AmazonS3" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_AWS( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_AWS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_WASABI( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_Wasabi" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_BACKBLAZE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_Backblaze" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_GCS( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_GCS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_GD( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_GD" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_AZURE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_Azure" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_ONEDRIVE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_OneDrive" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_ONEDRIVE4BIZ( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_OneDrive4Biz" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_RACKSPACE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_Rackspace" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_OPENSTACK( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_OpenStack" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_DROPBOX( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_Dropbox" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_FTP( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_FTP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_SFTP( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_SFTP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_CBS( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_CBS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_POOLED_DESTINATION( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_PooledDestination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_CLOUDDRIVE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_CloudDrive" ),

        /**
         * In these policy-group pages, DEFAULT_VALUES and PREEMPTED_VALUES take the empty literal.
         * Their many child pages declared below carry full stems containing "_DefaultValues_" and
         * "_PreemptedValues_". MOBILE_BACKUP_SETS switches to the short stem
         * "BR_UsrGrpPol_PolGrp_MobSet".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GENERAL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_General" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_UserSettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_GUI_SETTINGS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_GUISettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES( "" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES( "" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_BACKUP_SETS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedBackupSets" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_MOBILE_BACKUP_SETS( "BR_UsrGrpPol_PolGrp_MobSet" ),

        /**
         * These are the standard-destination pages of the policy group's backup-set settings, one
         * per destination key, under "..._PolicyGroup_BackupSetSettings_StandardDestination_";
         * LOCAL, for example, ends "_StandardDestination_Local". They are distinct constants from
         * the backup-set destination pages, even where the key matches.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_LOCAL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_Local" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_ALIYUN( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_Aliyun" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_CTYUN( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_CTYun" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_AMAZONS3( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_AmazonS3" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_AWS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_AWS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_WASABI( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_Wasabi" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_BACKBLAZE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_Backblaze" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_GCS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_GCS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_GD( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_GD" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_AZURE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_Azure" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_ONEDRIVE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_OneDrive" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_ONEDRIVE4BIZ( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_OneDrive4Biz" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_RACKSPACE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_Rackspace" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_OPENSTACK( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_OpenStack" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_DROPBOX( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_Dropbox" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_FTP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_FTP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_SFTP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_SFTP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_CBS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_CBS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_POOL_DESTINATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_PoolDestination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_STANDARD_DESTINATION_CLOUDDRIVE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_StandardDestination_CloudDrive" ),

        /**
         * The policy group's backup-set type pages all sit under the short prefix
         * "BR_UsrGrpPol_PG_BSetSettings_BSetType_"; FILE, for example, stores
         * "BR_UsrGrpPol_PG_BSetSettings_BSetType_File". Every type key here also appears, with the
         * same spelling, in the backup-set general list, so the key read from one family's stem
         * locates the matching page in the other.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_FILE( "BR_UsrGrpPol_PG_BSetSettings_BSetType_File" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_LOTUSDOMINO( "BR_UsrGrpPol_PG_BSetSettings_BSetType_LotusDomino" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_LOTUSNOTES( "BR_UsrGrpPol_PG_BSetSettings_BSetType_LotusNotes" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSEXSERVER( "BR_UsrGrpPol_PG_BSetSettings_BSetType_MSExchangeServer" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSEXMAIL( "BR_UsrGrpPol_PG_BSetSettings_BSetType_MSExchangeMail" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSSQL( "BR_UsrGrpPol_PG_BSetSettings_BSetType_MSSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSHYPERV( "BR_UsrGrpPol_PG_BSetSettings_BSetType_MSHyperV" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSWINDOWSSYSYSTEM( "BR_UsrGrpPol_PG_BSetSettings_BSetType_MSWindowsSystem" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MYSQL( "BR_UsrGrpPol_PG_BSetSettings_BSetType_MySQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MARIADB( "BR_UsrGrpPol_PG_BSetSettings_BSetType_MariaDB" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_LINUX_BARE_METAL( "BR_UsrGrpPol_PG_BSetSettings_BSetType_LinuxBareMetal" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_ORACLE( "BR_UsrGrpPol_PG_BSetSettings_BSetType_Oracle" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_POSTGRESQL( "BR_UsrGrpPol_PG_BSetSettings_BSetType_PostgreSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_PROXMOX( "BR_UsrGrpPol_PG_BSetSettings_BSetType_Proxmox" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_TIBERO( "BR_UsrGrpPol_PG_BSetSettings_BSetType_Tibero" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_SHADOWPROTECT( "BR_UsrGrpPol_PG_BSetSettings_BSetType_ShadowProtect" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_MSWINOWSSYSTEMSTATE( "BR_UsrGrpPol_PG_BSetSettings_BSetType_MSWindowsSystemState" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_VMWARE( "BR_UsrGrpPol_PG_BSetSettings_BSetType_VMware" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_CLOUDFILEBACKUP( "BR_UsrGrpPol_PG_BSetSettings_BSetType_CloudFileBackup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_OFFICE365EXCHANGEONLINE( "BR_UsrGrpPol_PG_BSetSettings_BSetType_Office365ExchangeOnline" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_BACKUP_SET_TYPE_GWS( "BR_UsrGrpPol_PG_BSetSettings_BSetType_GWS" ),

        /**
         * The policy group's cloud-backup-source pages use the short segment "CldBkpSrc"; FTP, for
         * example, stores "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_FTP". Each key here also
         * appears, spelled the same, among the predefined-destination keys.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_ALIYUN( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_Aliyun" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_CTYUN( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_CTYun" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_AMAZONS3( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_AmazonS3" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_AWS( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_AWS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_WASABI( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_Wasabi" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_BACKBLAZE( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_Backblaze" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_GCS( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_GCS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_GD( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_GD" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_AZURE( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_Azure" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_ONEDRIVE( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_OneDrive" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_ONEDRIVE4BIZ( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_OneDrive4Biz" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_RACKSPACE( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_Rackspace" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_OPENSTACK( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_OpenStack" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_DROPBOX( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_Dropbox" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_FTP( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_FTP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_SFTP( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_SFTP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_CLOUD_BACKUP_SOURCE_CLOUDDRIVE( "BR_UsrGrpPol_PG_BSetSettings_CldBkpSrc_CloudDrive" ),

        /**
         * These are the policy group's default-values child pages, from General through Others.
         * Most keep the backup-set page spelling ("Schedule", "BwControl", "Retention"), but the
         * command-line page here is "CommandLineTool" where the backup-set page uses
         * "CommandLine". The preempted-values list that follows mirrors these entries from Source
         * on, with PreemptedValues in place of DefaultValues.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BACKUP_SCHEDULE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Schedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_CDP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_CDP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_DESTINATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Destination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_IN_FILE_DELTA( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_InFileDelta" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_DEDUPLICATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Deduplication" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_RETENTION_POLICY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Retention" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_COMMAND_LINE_TOOL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_CommandLineTool" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_REMINDER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Reminder" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BANDWIDTH_CONTROL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_BwControl" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_ALLOWED_IP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_AllowedIP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Source" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BACKUP_SCHEDULE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Schedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_CDP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_CDP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_IN_FILE_DELTA( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_InFileDelta" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DEDUPLICATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Deduplication" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_RETENTION_POLICY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Retention" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_COMMAND_LINE_TOOL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_CommandLineTool" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_REMINDER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Reminder" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BANDWIDTH_CONTROL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_BwControl" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_ALLOWED_IP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_AllowedIP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others" ),

        /**
         * The RunDirect pages use the short "BR_RunDirect" prefix directly, with no area or
         * section segments. The pages follow as "_Start", "_ListIndex", "_RestoreOption",
         * "_Server", "_RestoreLocation", "_BrowseLocation" and "_Log". Worked example:
         * BACKUP_RESTORE_RUNDIRECT_START yields "BR_RunDirect_Start.jsp" from getFileNameWithExt.
         */
        BACKUP_RESTORE_RUNDIRECT( "BR_RunDirect" ),
        BACKUP_RESTORE_RUNDIRECT_START( "BR_RunDirect_Start" ),
        BACKUP_RESTORE_RUNDIRECT_LIST_INDEX( "BR_RunDirect_ListIndex" ),
        BACKUP_RESTORE_RUNDIRECT_RESTORE_OPTION( "BR_RunDirect_RestoreOption" ),
        BACKUP_RESTORE_RUNDIRECT_SERVER( "BR_RunDirect_Server" ),
        BACKUP_RESTORE_RUNDIRECT_RESTORE_LOCATION( "BR_RunDirect_RestoreLocation" ),
        BACKUP_RESTORE_RUNDIRECT_BROWSE_LOCATION( "BR_RunDirect_BrowseLocation" ),
        BACKUP_RESTORE_RUNDIRECT_LOG( "BR_RunDirect_Log" ),

        /**
         * These two short-form pages sit under "BR_UsrGrpPol_BUsr_BSets_", with the mobile key
         * placed after the page word, as "_Dest_Mobile" and "_Others_Mobile". Elsewhere in this
         * family the type key comes last after "General" or "Source", so the position of the key
         * differs from one group of stems to another.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_MOBILE_DESTINATION( "BR_UsrGrpPol_BUsr_BSets_Dest_Mobile" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_MOBILE_OTHERS( "BR_UsrGrpPol_BUsr_BSets_Others_Mobile"),

        /**
         * The pages in this group use bare single-segment stems with no area prefix. LOGON yields
         * "Logon.jsp" and FORGOT_PASSWORD yields "ForgotPwd.jsp". INDEX, INDEX_RESELLER and
         * INDEX_USER are three separate constants whose stems differ only in their suffix.
         */
        LOGON( "Logon" ),
        INDEX( "Index" ),
        INDEX_RESELLER( "IndexReseller" ),
        INDEX_USER( "IndexUser" ),
        FORGOT_PASSWORD( "ForgotPwd" ),
        RECOVER_PHONE( "RecoverPhone" ),
        ADD_PHONE( "AddPhone" ),
        SMS_LOGIN( "SmsLogin" ),
        VERIFY_PASSCODE( "VerifyPasscode" ),
        NEED_HELP( "NeedHelp" ),

        /**
         * Many of the entries from here on extend the stem of a page declared earlier by one or
         * more segments. Worked example: MONITORING_LIVE_ACTIVITIES_BACKUP_BACKUP_STATUS stores
         * "Monitoring_LiveActivities_Backup_BackupStatus", which is the live backup page's stem
         * plus "_BackupStatus". The restore entry on the following line extends its parent in the
         * same way.
         */
        MONITORING_DASHBOARD_LIVE_THREAD_DETAILS( "Monitoring_Dashboard_LiveThreads_Details" ),
        MONITORING_LIVE_ACTIVITIES_BACKUP_BACKUP_STATUS( "Monitoring_LiveActivities_Backup_BackupStatus" ),
        MONITORING_LIVE_ACTIVITIES_RESTORE_RESTORE_STATUS( "Monitoring_LiveActivities_Restore_RestoreStatus" ),
        MONITORING_ADMINISTRATION_LOGS_MESSAGE_HISTORY_MESSAGE( "Monitoring_AdministrationLogs_MessageHistory_Message" ),
        SYSTEM_SETTINGS_BASIC_GENERAL_CONNECTOR( "SystemSettings_Basic_General_Connector" ),
        SYSTEM_SETTINGS_BASIC_GENERAL_NEW_SSL_CERTIFICATE( "SystemSettings_Basic_General_NewSSLCertificate" ),
        /**
         * The SSL certificate page has three children: upload of a server certificate, upload of a
         * CA certificate, and an accessibility page. Each extends
         * "SystemSettings_Basic_General_SSLCertificate" by one segment. NEW_SSL_CERTIFICATE above
         * is a sibling with its own segment, not one of these children.
         */
        SYSTEM_SETTINGS_BASIC_GENERAL_SSL_CERTIFICATE( "SystemSettings_Basic_General_SSLCertificate" ),
        SYSTEM_SETTINGS_BASIC_GENERAL_SSL_CERTIFICATE_UPLOAD_SSL_CERTIFICATE( "SystemSettings_Basic_General_SSLCertificate_UploadSSLCertificate" ),
        SYSTEM_SETTINGS_BASIC_GENERAL_SSL_CERTIFICATE_UPLOAD_CA_CERTIFICATE( "SystemSettings_Basic_General_SSLCertificate_UploadCACertificate" ),
        SYSTEM_SETTINGS_BASIC_GENERAL_SSL_CERTIFICATE_ACCESSIBILITY( "SystemSettings_Basic_General_SSLCertificate_Accessibility" ),
        /**
         * The SMTP server page nests one level deeper for its certificate upload,
         * "SystemSettings_Basic_Email_SMTPServer_UploadDigitalCert". The admin contact page is a
         * direct child of the e-mail page's stem.
         */
        SYSTEM_SETTINGS_BASIC_EMAIL_SMTP_SERVER( "SystemSettings_Basic_Email_SMTPServer" ),
        SYSTEM_SETTINGS_BASIC_EMAIL_SMTP_SERVER_UPLOAD_DIGITAL_CERT( "SystemSettings_Basic_Email_SMTPServer_UploadDigitalCert" ),
        SYSTEM_SETTINGS_BASIC_EMAIL_ADMIN_CONTACT( "SystemSettings_Basic_Email_AdminContact" ),
        /**
         * The add-system-user and import-branding pages attach directly to the
         * administrative-access stem, not to its profile or rebrand child pages.
         */
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_ADD_SYSTEM_USER( "SystemSettings_Basic_AdministrativeAccess_AddSystemUser" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_IMPORT_BRANDING( "SystemSettings_Basic_AdministrativeAccess_ImportBranding" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE_ADD_DELEGATE_ADMIN( "SystemSettings_Basic_AdministrativeAccess_Profile_AddDelegateAdmin" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINS_USER_HOME_ADD_USER_HOME( "SystemSettings_Basic_AdministrativeAccess_BackupUserSettings_UserHome_AddUserHome" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINS_DESTINATION_ADD_DESTINATION( "SystemSettings_Basic_AdministrativeAccess_BackupUserSettings_Destination_AddDestination" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_PROPERTIES_EDIT_PROPERTIES( "SystemSettings_Basic_AdministrativeAccess_RebrandClients_CustomProperties_EditProperties" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CUSTOM_PROPERTIES_EDIT_PROPERTIES( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_CustomProperties_EditProperties" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CONNECTOR_EDIT_ADD_SSL_CERT( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_Connector_EditAddSslCert" ),
        SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CONNECTOR_EDIT_SERVER_SETTING( "SystemSettings_Basic_AdministrativeAccess_RebrandWebConsole_Connector_EditServerSetting" ),
        SYSTEM_SETTINGS_BASIC_LANGUAGES_LANGUAGE( "SystemSettings_Basic_Languages_Language" ),
        /**
         * Both auto-save children extend "SystemSettings_Advanced_AutoSave", with the stems
         * "_SelectFiles" and "_SelectDestination". The proxy and runtime-options children below
         * each add one segment to their parent's stem in the same way.
         */
        SYSTEM_SETTINGS_ADVANCED_AUTO_SAVE_SELECT_FILES( "SystemSettings_Advanced_AutoSave_SelectFiles" ),
        SYSTEM_SETTINGS_ADVANCED_AUTO_SAVE_SELECT_DESTINATION( "SystemSettings_Advanced_AutoSave_SelectDestination" ),
        SYSTEM_SETTINGS_ADVANCED_PROXY_EXCLUSION( "SystemSettings_Advanced_Proxy_Exclusion" ),
        SYSTEM_SETTINGS_ADVANCED_DEBUG_DEBUG_OPTIONS( "SystemSettings_Advanced_Debug_DebugOptions" ),
        SYSTEM_SETTINGS_ADVANCED_RUNTIME_OPTIONS_IP_ALLOWED( "SystemSettings_Advanced_RuntimeOptions_IpAllowed" ),
        /**
         * The user-home and data-migration children extend their parents' stems directly. The
         * job-runner child is built on the plural "ServerJobRunners", giving
         * "BackupRestore_Basic_ServerJobRunners_Runner", so its stem does not start with the
         * parent page's "BackupRestore_Basic_ServerJobRunner".
         */
        BACKUP_RESTORE_BASIC_USER_HOMES_USER_HOME( "BackupRestore_Basic_UserHomes_UserHome" ),
        BACKUP_RESTORE_BASIC_SERVER_JOB_RUNNERS_RUNNER( "BackupRestore_Basic_ServerJobRunners_Runner" ),
        BACKUP_RESTORE_BASIC_BACKUP_DATA_MIGRATION_EXCLUDE_BACKUP_SET( "BackupRestore_Basic_BackupDataMigration_ExcludeBackupSet" ),
        /**
         * GENERAL and BACKUP_USER_GENERAL are separate add-user constants whose stems differ only
         * in their last segment, "AddUser_General" and "AddUser_BackupUserGeneral". The
         * client-settings and contact pages that follow share the same "AddUser_" base.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_ADD_USER_GENERAL( "BackupRestore_UsersGroupsPolicies_BackupUser_AddUser_General" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_ADD_USER_BACKUP_USER_GENERAL( "BackupRestore_UsersGroupsPolicies_BackupUser_AddUser_BackupUserGeneral" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_ADD_USER_BACKUP_CLIENT_SETTINGS( "BackupRestore_UsersGroupsPolicies_BackupUser_AddUser_BackupClientSettings" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_ADD_USER_CONTACT( "BackupRestore_UsersGroupsPolicies_BackupUser_AddUser_Contact" ),
        /**
         * Each of these backup-user pages is a direct child of the BackupUser stem; AUTO_UPDATE,
         * for example, stores "BackupRestore_UsersGroupsPolicies_BackupUser_AutoUpdate".
         * EXPORT_USER goes one level further and extends EXPORT's stem with "_User".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_AUTO_UPDATE( "BackupRestore_UsersGroupsPolicies_BackupUser_AutoUpdate" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BROADCAST( "BackupRestore_UsersGroupsPolicies_BackupUser_Broadcast" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_USERS( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupUsers" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_RESTORE_FILES( "BackupRestore_UsersGroupsPolicies_BackupUser_RestoreFiles" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_RESTORE_DRILL( "BackupRestore_UsersGroupsPolicies_BackupUser_RestoreDrill" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EXPORT( "BackupRestore_UsersGroupsPolicies_BackupUser_Export" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EXPORT_USER( "BackupRestore_UsersGroupsPolicies_BackupUser_Export_User" ),
        /**
         * These profile children nest to different depths. QUOTA adds one segment to
         * "..._UserProfile", CONTACT_CONTACT repeats the word to give
         * "..._UserProfile_Contact_Contact", and the upload-certificate page adds "_UploadCert" on
         * top of that. Each level is its own constant, and nothing but the literal text relates
         * them.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_QUOTA( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_Quota" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_CONTACT_CONTACT( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_Contact_Contact" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_CONTACT_CONTACT_UPLOAD_CERT( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_Contact_Contact_UploadCert" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_USER_GROUP_ADD_USER_GROUP( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_UserGroup_AddUserGroup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_RESET_PASSWORD( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_ResetPassword" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_USER_PROFILE_EDIT_PASSWORD( "BackupRestore_UsersGroupsPolicies_BackupUser_UserProfile_EditPassword" ),
        /**
         * The add-backup-set child pages mix prefixes. Schedule, destination, job runner,
         * encryption and user-authentication use the long "AddBackupSet_" form, while OPENDIRECT
         * and GRANULAR_RESTORE use the short "BR_UsrGrpPol_BUsr_BSets_AddBSet_" form. They are two
         * separate constants with separate stems.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SCHEDULE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_Schedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_DESTINATION( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_Destination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_DESTINATION_GWS( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_Destination_GWS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SERVER_JOB_RUNNER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_ServerJobRunner" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_OPENDIRECT( "BR_UsrGrpPol_BUsr_BSets_AddBSet_OpenDirect" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GRANULAR_RESTORE( "BR_UsrGrpPol_BUsr_BSets_AddBSet_GranularRestore" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_ENCRYPTION( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_Encryption" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_WIN_USER_AUTH( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AddBackupSet_WinUserAuth" ),
        /**
         * These restore-side and maintenance pages for backup sets all use the short
         * "BR_UsrGrpPol_BUsr_BSets_" prefix. The restore source-type, source, destination and
         * alternate pages have type-specific siblings below, which put a type key in front of the
         * same words in one fused segment. The data-integrity, delete-data and space pages follow
         * in the same short form.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BACKUP( "BR_UsrGrpPol_BUsr_BSets_Backup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_RESTORE_SOURCE_TYPE( "BR_UsrGrpPol_BUsr_BSets_RestoreSourceType" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_RESTORE_SOURCE( "BR_UsrGrpPol_BUsr_BSets_RestoreSource" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_RESTORE_DESTINATION( "BR_UsrGrpPol_BUsr_BSets_RestoreDestination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ALTERNATE_SITE( "BR_UsrGrpPol_BUsr_BSets_AlternateSite" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GWS_RESTORE_SOURCE_TYPE( "BR_UsrGrpPol_BUsr_BSets_GWSRestoreSourceType" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GWS_RESTORE_SOURCE( "BR_UsrGrpPol_BUsr_BSets_GWSRestoreSource" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GWS_RESTORE_DESTINATION( "BR_UsrGrpPol_BUsr_BSets_GWSRestoreDestination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GWS_RESTORE_ALTERNATE( "BR_UsrGrpPol_BUsr_BSets_GWSRestoreAlternate" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_PROXMOX_RESTORE_DESTINATION( "BR_UsrGrpPol_BUsr_BSets_ProxmoxRestoreDestination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_PROXMOX_ALTERNATE_LOCATION( "BR_UsrGrpPol_BUsr_BSets_ProxmoxAlternateLocation" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DROPBOX_ALTERNATE( "BR_UsrGrpPol_BUsr_BSets_DropboxAlternate" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DATA_INTEGRITY_CHECK( "BR_UsrGrpPol_BUsr_BSets_DataIntegrityCheck" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DELETE_BACKUP_DATA( "BR_UsrGrpPol_BUsr_BSets_DeleteBackupData" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SPACE_FREE_UP( "BR_UsrGrpPol_BUsr_BSets_SpaceFreeingUp" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_MS_EX_MAIL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_MS_Ex_Mail" ),
        /**
         * The source-filter pages cover the generic filter and its pattern page, two type-specific
         * filter pages that each have their own children, and the selected and deselected source
         * pages. Each child stem is its parent's stem plus one segment, as "..._Source_Filter" to
         * "..._Source_Filter_Pattern".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILTER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_Filter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILTER_PATTERN( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_Filter_Pattern" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MS365_FILTER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_M365Filter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MS365_FILTER_STANDARD_FOLDER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_M365Filter_StandardFolder" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_MS365_FILTER_TOP_DIR( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_M365Filter_TopDir" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_GWS_FILTER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_GwsFilter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_GWS_FILTER_GMAIL_SYS_LABEL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_GwsFilter_GmailSystemLabel" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_GWS_FILTER_TOP_DIR( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_GwsFilter_TopDir" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_SELECTED_SOURCE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_SelectedSource" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_DESELECTED_SOURCE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Source_DeselectedSource" ),
        /**
         * These schedule children extend the backup-set "Schedule" stem with a period plus the
         * word Schedule again, e.g. "..._Schedule_WeeklySchedule". The stems are built on the
         * short "Schedule" form, not on the BACKUP_SCHEDULE words of the constant name.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BACKUP_SCHEDULE_DAILY_SCHEDULE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Schedule_DailySchedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BACKUP_SCHEDULE_WEEKLY_SCHEDULE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Schedule_WeeklySchedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BACKUP_SCHEDULE_MONTHLY_SCHEDULE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Schedule_MonthlySchedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BACKUP_SCHEDULE_CUSTOM_SCHEDULE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Schedule_CustomSchedule" ),
        /**
         * The CDP exclude-filter page and its pattern child build on the "CDP" segment. Their
         * stems are "..._BackupSets_CDP_ExcludeFilter" and the same text followed by "_Pattern".
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_CONTINUOUS_BACKUP_EXCLUDE_FILTER( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_CDP_ExcludeFilter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_CONTINUOUS_BACKUP_EXCLUDE_FILTER_PATTERN( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_CDP_ExcludeFilter_Pattern" ),
        /**
         * The add-predefined-destination page abbreviates its segment to "AddPreDest". The
         * policy-group counterparts below use the same abbreviation under their own prefixes, so
         * it appears in three places in this enum.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_ADD_PREDEFINED_DESTINATION( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Destination_AddPreDest" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_RETENTION_POLICY_ADVANCED_POLICY( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_Retention_AdvancedPolicy" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_COMMAND_LINE_TOOL_PRE( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_CommandLine_Pre" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_COMMAND_LINE_TOOL_POST( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_CommandLine_Post" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_BwControl_BwControl" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ALLOWED_IP_ALLOWED_IP( "BackupRestore_UsersGroupsPolicies_BackupUser_BackupSets_AllowedIP_AllowedIP" ),
        /**
         * The report detail pages each add "_Details" to their report stem. The restore-drill one
         * writes "Restore_Drill" with an underscore, and the last one keeps the short OpenDirect
         * stem of its parent report page.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_BACKUP_DETAILS( "BackupRestore_UsersGroupsPolicies_BackupUser_Report_Backup_Details" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_RESTORE_DETAILS( "BackupRestore_UsersGroupsPolicies_BackupUser_Report_Restore_Details" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_RESTORE_DRILL_DETAILS( "BackupRestore_UsersGroupsPolicies_BackupUser_Report_Restore_Drill_Details" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_REPORT_GRANULAR_RESTORE_DETAILS( "BR_UsrGrpPol_BUsr_Report_OpenDirect_Details" ),
        /**
         * In the user-group stems the word repeats, as "..._UserGroup_UserGroup", and the
         * add-policy and billing-contact pages extend that doubled stem by one segment. Only the
         * literal shows which level a given constant belongs to.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_USER_GROUP_USER_GROUP( "BackupRestore_UsersGroupsPolicies_UserGroup_UserGroup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_USER_GROUP_USER_GROUP_ADD_POLICY( "BackupRestore_UsersGroupsPolicies_UserGroup_UserGroup_AddPolicy" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_USER_GROUP_USER_GROUP_BILLING_CONTACT( "BackupRestore_UsersGroupsPolicies_UserGroup_UserGroup_BillingContact" ),
        /**
         * The policy group's add-policy page and its user-settings children extend
         * "BackupRestore_UsersGroupsPolicies_PolicyGroup"; QUOTA and SHARED_QUOTA, for example,
         * end "_UserSettings_Quota" and "_UserSettings_SharedQuota". The predefined-destination
         * page under backup-set settings uses the shared "AddPreDest" abbreviation.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_ADD_POLICY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_AddPolicy" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS_EMAIL_REPORT_CONTACT( "BackupRestore_UsersGroupsPolicies_PolicyGroup_UserSettings_EmailReportContact" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS_ADVERTISEMENT( "BackupRestore_UsersGroupsPolicies_PolicyGroup_UserSettings_Advertisement" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS_QUOTA( "BackupRestore_UsersGroupsPolicies_PolicyGroup_UserSettings_Quota" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS_SHARED_QUOTA( "BackupRestore_UsersGroupsPolicies_PolicyGroup_UserSettings_SharedQuota" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_ADD_PREDEFINED_DESTINATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_BackupSetSettings_AddPreDest" ),
        /**
         * These default-values general pages hang off "..._DefaultValues_General_". Some of their
         * keys are written differently from the backup-set type keys used elsewhere, and NAME and
         * WINDOWS_USER_AUTHENTICATION are general pages not tied to any one type. So a type key
         * cannot always be appended here to find a page.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_NAME( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_Name" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_LOTUS_DOMINO( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_LotusDomino" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_LOTUS_NOTES( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_LotusNotes" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_WINDOWS_SYSTEM_BACKUP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_WindowsSystemBackup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_WINDOWS_SYSTEM_STATE_BACKUP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_WindowsSystemStateBackup" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_MYSQL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_MySQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_MARIADB( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_MariaDB" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_ORACLE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_Oracle" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_POSTGRESQL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_PostgreSQL" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_TIBERO( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_Tibero" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_VMWARE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_VMware" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_SHADOW_PROTECT( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_ShadowProtect" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_WINDOWS_USER_AUTHENTICATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_General_WindowsUserAuthentication" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_COMMAND_FOLDER_FOR_WINDOWS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_CommonFoldersForWindows" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_M365_SHORTCUT( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_365Shortcut" ),
        /**
         * The filter nesting writes a word twice: "..._Source_Filter", then
         * "..._Source_Filter_Filter", then "..._Source_Filter_Filter_Pattern". Each level is a
         * separate constant. The repeated segment is part of the stem and has to be kept, since
         * the getters return the literal verbatim.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_FILTER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_Filter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_FILTER_FILTER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_Filter_Filter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_FILTER_FILTER_PATTERN( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_Filter_Filter_Pattern" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_ADVANCED( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_Advanced" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_ADVANCED_SELECTED_SOURCE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_Advanced_SelectedSource" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_ADVANCED_DESELECTED_SOURCE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_Advanced_DeselectedSource" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_SOURCE_GWS_SHORTCUT( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Source_GWSShortcut" ),
        /**
         * The schedule stems nest three levels deep by repeating "Schedule". The CDP, destination,
         * retention, command-line, bandwidth and allowed-IP entries that follow repeat their own
         * segment in the same way, e.g. "..._BwControl_BwControl_BwControl" for the deepest
         * bandwidth page.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BACKUP_SCHEDULE_BACKUP_SCHEDULE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Schedule_Schedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BACKUP_SCHEDULE_BACKUP_SCHEDULE_BACKUP_SCHEDULE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Schedule_Schedule_Schedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_CDP_CDP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_CDP_CDP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_CDP_CDP_EXCLUDE_FILTER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_CDP_CDP_ExcludeFilter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_CDP_CDP_EXCLUDE_FILTER_PATTERN( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_CDP_CDP_ExcludeFilter_Pattern" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_DESTINATION_DESTINATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Destination_Destination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_DESTINATION_DESTINATION_PREDEFINED_DESTINATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Destination_Destination_PredefinedDestination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_IN_FILE_DELTA_IN_FILE_DELTA( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_InFileDelta_InFileDelta" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_DEDUPLICATION_DEDUPLICATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Deduplication_Deduplication" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_RETENTION_POLICY_RETENTION_POLICY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Retention_Retention" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_RETENTION_POLICY_RETENTION_POLICY_ADVANCED_POLICY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Retention_Retention_AdvancedPolicy" ),
        /**
         * The command-line children here end in "PreCommand" and "PostCommand". The backup-set
         * command-line children above end in "_Pre" and "_Post". So the endings of the two
         * families differ, even though the constant names end in PRE and POST in both.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_COMMAND_LINE_TOOL_COMMAND_LINE_TOOL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_CommandLineTool_CommandLineTool" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_COMMAND_LINE_TOOL_COMMAND_LINE_TOOL_PRE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_CommandLineTool_CommandLineTool_PreCommand" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_COMMAND_LINE_TOOL_COMMAND_LINE_TOOL_POST( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_CommandLineTool_CommandLineTool_PostCommand" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_REMINDER_REMINDER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Reminder_Reminder" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_BwControl_BwControl" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_BwControl_BwControl_BwControl" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_ALLOWED_IP_ALLOWED_IP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_AllowedIP_AllowedIP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_ALLOWED_IP_ALLOWED_IP_ALLOWED_IP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_AllowedIP_AllowedIP_AllowedIP" ),
        /**
         * These default-values Others pages each add the option name after
         * "_DefaultValues_Others_". OPENDIRECT and GRANULAR_RESTORE switch to the short form
         * "BR_UsrGrpPol_PolGrp_DefVal_Others_", so within this one group there are two prefix
         * styles.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_TEMPORARY_DIRECTORY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_TemporaryDirectory" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_FOLLOW_LINK( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_FollowLink" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_VOLUME_SHADOW_COPY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_VolumeShadowCopy" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_NTFS_VM_OPTIONS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_NtfsVmOpt" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_FILE_PERMISSIONS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_FilePermissions" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_ARCHIVED_LOG_DELETION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_ArchivedLogDeletion" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_OPENDIRECT( "BR_UsrGrpPol_PolGrp_DefVal_Others_OpenDirect" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_GRANULAR_RESTORE( "BR_UsrGrpPol_PolGrp_DefVal_Others_GranularRestore" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_COMPRESSIONS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_Compressions" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_ENCRYPTION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_Encyption" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_RECYCLE_BIN( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_RecycleBin" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_RESTORE_DRILL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_RestoreDrill" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_OTHERS_FILE_VIEWER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_DefaultValues_Others_FileViewer" ),
        /**
         * The preempted-values children parallel the default-values ones above, with
         * "PreemptedValues" as the third segment, and follow the same repeated-word nesting for
         * the filter, schedule and other pages. The preempted and default constants remain
         * independent, so editing a default-values literal does not change its preempted-values
         * counterpart.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE_FILTER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Source_Filter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE_FILTER_FILTER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Source_Filter_Filter" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE_FILTER_FILTER_PATTERN( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Source_Filter_Filter_Pattern" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE_ADVANCED( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Source_Advanced" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE_ADVANCED_SELECTED_SOURCE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Source_Advanced_SelectedSource" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_SOURCE_ADVANCED_DESELECTED_SOURCE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Source_Advanced_DeselectedSource" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BACKUP_SCHEDULE_BACKUP_SCHEDULE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Schedule_Schedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BACKUP_SCHEDULE_BACKUP_SCHEDULE_BACKUP_SCHEDULE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Schedule_Schedule_Schedule" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_CDP_CDP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_CDP_CDP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_DESTINATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Destination" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_DESTINATION_ADD_PREDEFINED_DESTINATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Destination_AddPreDest" ),
        /**
         * The immutable-destination page has one credentials child per supported destination, each
         * stem ending "_Immutable_Credentials_" plus a key. The final words of these constant
         * names do not always match the key in the stem, so the literal is the reference for the
         * page name.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_IMMUTABLE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Immutable" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_IMMUTABLE_CREDENTIALS_AWSCOMPATIBLE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Immutable_Credentials_AWS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_IMMUTABLE_CREDENTIALS_AZURE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Immutable_Credentials_Azure" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_IMMUTABLE_CREDENTIALS_BACKBLAZE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Immutable_Credentials_Backblaze" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_IMMUTABLE_CREDENTIALS_GCS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Immutable_Credentials_GCS" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_IMMUTABLE_CREDENTIALS_S3( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Immutable_Credentials_AmazonS3" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DESTINATION_IMMUTABLE_CREDENTIALS_WASABI( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Destination_Immutable_Credentials_Wasabi" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_IN_FILE_DELTA_IN_FILE_DELTA( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_InFileDelta_InFileDelta" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_DEDUPLICATION_DEDUPLICATION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Deduplication_Deduplication" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_RETENTION_POLICY_RETENTION_POLICY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Retention_Retention" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_RETENTION_POLICY_RETENTION_POLICY_ADVANCED_POLICY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Retention_Retention_AdvancedPolicy" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_COMMAND_LINE_TOOL_COMMAND_LINE_TOOL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_CommandLineTool_CommandLineTool" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_COMMAND_LINE_TOOL_COMMAND_LINE_TOOL_PRE( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_CommandLineTool_CommandLineTool_PreCommand" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_COMMAND_LINE_TOOL_COMMAND_LINE_TOOL_POST( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_CommandLineTool_CommandLineTool_PostCommand" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_REMINDER_REMINDER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Reminder_Reminder" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_BwControl_BwControl" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL_BANDWIDTH_CONTROL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_BwControl_BwControl_BwControl" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_ALLOWED_IP_ALLOWED_IP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_AllowedIP_AllowedIP" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_ALLOWED_IP_ALLOWED_IP_ALLOWED_IP( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_AllowedIP_AllowedIP_AllowedIP" ),
        /**
         * These are the preempted-values Others pages, each ending "_PreemptedValues_Others_" plus
         * the option name. They are declared as a run parallel to the default-values Others pages
         * above, and each is a separate constant with its own stem.
         */
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_FOLLOW_LINK( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_FollowLink" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_VOLUME_SHADOW_COPY( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_VolumeShadowCopy" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_NTFS_VM_OPTIONS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_NtfsVmOpt" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_FILE_PERMISSIONS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_FilePermissions" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_ARCHIVED_LOG_DELETION( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_ArchivedLogDeletion" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_COMPRESSIONS( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_Compressions" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_RECYCLE_BIN( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_RecycleBin" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_RESTORE_DRILL( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_RestoreDrill" ),
        BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_PREEMPTED_VALUES_OTHERS_FILE_VIEWER( "BackupRestore_UsersGroupsPolicies_PolicyGroup_PreemptedValues_Others_FileViewer" ),
        /**
         * The replication and redirection children close the child-page run, each adding one
         * segment to its parent stem. After them come only the two constants covered by the note
         * above, so the groups before them keep their positions in values().
         */
        REPLICATION_SENDING_DATA_REPLICATION_TRAFFIC_LIMIT( "Replication_SendingData_Replication_TrafficLimit" ),
        REPLICATION_SENDING_DATA_REPLICATION_SELECT_USERS( "Replication_SendingData_Replication_SelectUsers" ),
        REPLICATION_SENDING_DATA_REPLICATION_SELECT_BACKUP_SETS( "Replication_SendingData_Replication_SelectBackupSets" ),
        REPLICATION_ACCEPTING_DATA_RECEIVER_ADD_RECEIVER( "Replication_AcceptingData_Receiver_AddReceiver" ),
        REPLICATION_ACCEPTING_DATA_RECEIVER_ADD_RECEIVER_HOME( "Replication_AcceptingData_Receiver_AddReceiverHome" ),
        REPLICATION_ACCEPTING_DATA_RECEIVER_EDIT_RECEIVER( "Replication_AcceptingData_Receiver_EditReceiver" ),
        REPLICATION_ACCEPTING_DATA_RECEIVER_EDIT_RECEIVER_IP_RESTRICTION( "Replication_AcceptingData_Receiver_EditReceiver_IpRestriction" ),
        REPLICATION_ACCEPTING_DATA_RECEIVER_EDIT_RECEIVER_TRAFFIC_LIMIT( "Replication_AcceptingData_Receiver_EditReceiver_TrafficLimit" ),
        REPLICATION_ACCEPTING_DATA_RECEIVER_EDIT_RECEIVER_RESTORE( "Replication_AcceptingData_Receiver_EditReceiver_Restore" ),
        REDIRECTION_HOSTING_A_REDIRECTOR_SERVER_CONF_BACKUP_SERVER( "Redirection_HostingARedirector_ServerConf_BackupServer" ),
        /**
         * The last v10 constant. The v7 billing tab's page (006 IHelpConstant.Bean.SYSTEM_SETTINGS_BILLING_TAB,
         * named as in 010) follows it, so the ordinals above do not move.
         */
        DOWNLOAD_REPORT( "Download_Report" ),
        /**
         * Declared last, this constant has the highest ordinal and is the final element of
         * values(); getFileNameWithExt gives "SystemSettings_Billing_Package.jsp". The semicolon
         * after it ends the constant list. In an enum the fields and methods have to follow that
         * list, so the semicolon must stay after whichever constant is last.
         */
        SYSTEM_SETTINGS_BILLING_PACKAGE( "SystemSettings_Billing_Package" );

        /**
         * This is the stem for each constant, assigned once in the constructor. Every constant
         * passes a non-null literal, though some pass an empty one. The field is not final, but no
         * code in the enum writes to it after construction, so each constant's stem stays as
         * declared.
         */
        private String sFileName;
        /**
         * This flag starts false for every constant. Java runs field initializers before the
         * constructor body, and the constructor sets only the stem. isIncludeSubTab returns the
         * value as it is held.
         */
        private boolean isIncludeSubTab = false;
        /**
         * This second flag is initialized the same way and read through isIncludeDifferentType. It
         * is independent of both the stem and the sub-page flag.
         */
        private boolean isIncludeDifferentType = false;

        /**
         * An enum constructor runs only while the constants are being created, so each literal is
         * stored once per constant. The argument is stored with no trimming, case change or check.
         * Had a constant passed null, getFileName would return null and getFileNameWithExt would
         * return "null.jsp" through string concatenation, but every literal above is non-null.
         */
        private IHelpConstant$Mapping( String sFileName )
        {
            this.sFileName = sFileName;
        }

        /**
         * Returns the stem exactly as declared, with no extension. Worked example: DEFAULT returns
         * "Help", and BACKUP_RESTORE_RUNDIRECT returns "BR_RunDirect".
         */
        public String getFileName()
        {
            return sFileName;
        }

        /**
         * Builds a new string on each call by appending ".jsp" to the stored stem; nothing is
         * cached. Worked example: DEFAULT gives "Help.jsp" and MONITORING_DASHBOARD_NETWORK gives
         * "Monitoring_Dashboard_Network.jsp". The stem is used as stored, so case and underscores
         * carry through unchanged.
         */
        public String getFileNameWithExt()
        {
            return sFileName + ".jsp";
        }

        /**
         * Reads the sub-page flag as it was set by its field initializer. It does not look at the
         * stem, so two constants with different stems give the same answer whenever their flags
         * are equal.
         */
        public boolean isIncludeSubTab()
        {
            return this.isIncludeSubTab;
        }

        /**
         * Reads the different-type flag in the same way. The two flags and the stem are held
         * separately, so each getter reports only its own field.
         */
        public boolean isIncludeDifferentType()
        {
            return this.isIncludeDifferentType;
        }
    }
