/*
 * Holds the fixed catalogue of GUI privileges that a group policy can control, with one enum
 * constant per menu item, tab, setting or panel. Each constant carries a string ID, a stored name,
 * a PrivilegeConstant$Group, the User.Type it applies to, a message resource key, an access-mode
 * number, the client types it covers and a default value bean. The backup-user constants come
 * first and list OBM, ACB or both as client types, while the system-user constants after them list
 * none. Callers read everything through getters: getAll returns the constants in declaration
 * order, getReadName and getWriteName append a PrivilegeConstant$Mode name to getName, and
 * getPrivilegeValue wraps the stored value bean in a new PrivilegeValue.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cpf.User;

/**
 * Declaration order matters here. values(), and so getAll, returns the constants in exactly the
 * order written below, grouped under the comment headings rather than sorted by ID, and each
 * constant's ordinal is its position in that order. Inserting a constant in the middle shifts the
 * ordinal of every constant after it, so anything that keeps ordinals instead of IDs or names
 * would then point at different constants.
 */
public enum PrivilegeConstant$Privilege
{
    // M: Main Menu
    Backup("M-10001", "Backup", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Backup",
           192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
           new PrivilegeConstant$ValueBean(false, "")),
    Restore("M-10002", "Restore", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Restore",
            192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
            new PrivilegeConstant$ValueBean(false, "")),
    BackupSets("M-10003", "BackupSets", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER,
               "jsp.system.groupPolicy.policyControl.displayName.mainMenu.BackupSets", 192L,
               new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    Settings("M-10004", "Settings", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Settings",
             192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
             new PrivilegeConstant$ValueBean(false, "")),
    Report("M-10005", "Report", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Report",
           192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
           new PrivilegeConstant$ValueBean(false, "")),
    Utilities("M-10006", "Utilities", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Utilities",
              192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
              new PrivilegeConstant$ValueBean(false, "")),
    Profile("M-10007", "Profile", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Profile",
            192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
            new PrivilegeConstant$ValueBean(false, "")),
    /**
     * Language is the only Main Menu constant with access mode 240; the other eighteen entries of
     * this group, from Backup to FileViewer, carry 192. The enum only stores this number and hands
     * it back from getAccessMode, so changing it here changes what every reader of this privilege
     * receives.
     */
    Language("M-10008", "Language", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Language",
             240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
             new PrivilegeConstant$ValueBean(false, "")),
    Information("M-10009", "Information", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Information",
                192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                new PrivilegeConstant$ValueBean(false, "")),
    Advertisement("M-10010", "Advertisement", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Advertisement",
                  192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                  new PrivilegeConstant$ValueBean(false, "")),
    /**
     * SocialMedia itself keeps a value bean of false. Each of the five constants declared right
     * after it passes true as the first value-bean argument, so getPrivilegeValue reports hasValue
     * true only for those five sub-entries, each still with an empty value string.
     */
    SocialMedia("M-10011", "SocialMedia", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMedia",
                192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                new PrivilegeConstant$ValueBean(false, "")),
    /**
     * This is the first constant whose value bean is built with true; like every other constant,
     * its value string is empty. The bean object is created once when the enum class initialises,
     * and every caller of getValueBean then gets that same object.
     */
    SocialMediaFacebook("M-10012", "SocialMediaFacebook", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaFacebook",
                        192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                        new PrivilegeConstant$ValueBean(true, "")),
    SocialMediaTwitter("M-10013", "SocialMediaTwitter", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaTwitter",
                       192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                       new PrivilegeConstant$ValueBean(true, "")),
    /**
     * The trailing true selects the nine-argument constructor directly, which makes this the only
     * constant for which isDeprecated returns true. Being flagged does not remove it from the
     * enum: getAll still returns it, and it keeps its own ID, name, resource key and value bean
     * like its neighbours.
     */
    SocialMediaGooglePlus("M-10014", "SocialMediaGooglePlus", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaGooglePlus",
                          192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                          new PrivilegeConstant$ValueBean(true, ""),
                          true),
    /**
     * This constant goes back to the eight-argument form, so its deprecated flag is false again.
     * The flag belongs to each constant separately and is not carried over from the entry declared
     * before it.
     */
    SocialMediaLinkedIn("M-10015", "SocialMediaLinkedIn", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaLinkedIn",
                        192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                        new PrivilegeConstant$ValueBean(true, "")),
    SocialMediaYouTube("M-10016", "SocialMediaYouTube", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.SocialMediaYouTube",
                       192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                       new PrivilegeConstant$ValueBean(true, "")),
    EffectivePolicy("M-10017", "EffectivePolicy", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER,
                    "jsp.system.groupPolicy.policyControl.displayName.mainMenu.EffectivePolicy", 192L,
                    new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    Help("M-10018", "Help", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.mainMenu.Help",
         192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * The identifier is FileViewer but the stored name is "FileExplorer", so getName, getReadName
     * and getWriteName all build on "FileExplorer". valueOf and name() work with "FileViewer",
     * which means a stored name of "FileExplorer" matches this constant only through getName.
     */
    FileViewer("M-10019", "FileExplorer", PrivilegeConstant$Group.MainMenu, User.Type.BACKUP_USER,
               "jsp.system.groupPolicy.policyControl.displayName.mainMenu.FileViewer", 192L,
               new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),

    // P: Profile
    ProfileGeneralTab("P-10001", "ProfileGeneralTab", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER,
                      "jsp.system.groupPolicy.policyControl.displayName.profile.GeneralTab", 192L,
                      new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    ProfileGeneralSettings("P-10002", "ProfileGeneralSettings", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER,
                           "jsp.system.groupPolicy.policyControl.displayName.profile.GeneralSettings", 240L,
                           new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    ContactsTab("P-10003", "ContactsTab", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.ContactsTab",
                192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    ContactsSettings("P-10004", "ContactsSettings", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.ContactsSettings",
                     240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * IDs do not follow declaration order: AddContact ("P-10012") and RemoveContact ("P-10013")
     * sit between "P-10004" and "P-10005". Because values() follows declaration order, anything
     * that lists privileges by iterating getAll shows them in this order, not by ascending ID.
     */
    AddContact("P-10012", "AddContact", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.AddContact",
               192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    RemoveContact("P-10013", "RemoveContact", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.RemoveContact",
                  192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    TimezoneTab("P-10005", "TimezoneTab", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.TimezoneTab",
                192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    TimezoneSettings("P-10006", "TimezoneSettings", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.TimezoneSettings",
                     240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * AuthenticationTab and AuthenticationSettings have IDs "P-10020" and "P-10021", yet they are
     * declared before PasswordTab ("P-10007"). The ID is just a stored string with no link to the
     * constant's position or ordinal.
     */
    AuthenticationTab("P-10020", "AuthenticationTab", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.AuthenticationTab",
                      192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    AuthenticationSettings("P-10021", "AuthenticationSettings", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.AuthenticationSettings",
                           240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    PasswordTab("P-10007", "PasswordTab", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.PasswordTab",
                192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    PasswordSettings("P-10008", "PasswordSettings", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.PasswordSettings",
                     240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * SessionKeySettings ("P-10019") has no tab entry of its own next to it. It follows
     * PasswordSettings and uses the settings access mode 240, with both client types.
     */
    SessionKeySettings("P-10019", "SessionKeySettings", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.SessionKeySettings",
                       240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    EncryptionRecoveryTab("P-10009", "EncryptionRecoveryTab", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.EncryptionRecoveryTab",
                          192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    EncryptionRecoverySettings("P-100010", "EncryptionRecoverySettings", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.EncryptionRecoverySettings",
                               240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    UserGroupTab("P-10011", "UserGroupTab", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.profile.UserGroupTab",
                 192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * The Java identifier has a double n, but the stored name is "SecuritySettingsTab", so valueOf
     * needs the identifier spelling while getName returns the stored one. Its resource key, like
     * those of the three constants after it, starts with "jsp.obs.access.user.userProfile" instead
     * of the "jsp.system.groupPolicy.policyControl.displayName" prefix that the rest of the
     * Profile group uses.
     */
    SecuritySettinngsTab("P-10014", "SecuritySettingsTab", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.obs.access.user.userProfile.SecuritySettingsTab",
                         192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * This is the only constant in the enum with access mode 208; every other constant uses 192 or
     * 240. As with the tab above, the identifier has a double n while getName returns
     * "SecuritySettings".
     */
    SecuritySettinngs("P-10015", "SecuritySettings", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.obs.access.user.userProfile.SecuritySettings",
                      208L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * AddPhone and RemovePhone ("P-10016", "P-10017") follow the same pattern as AddContact and
     * RemoveContact: access mode 192 and both client types.
     */
    AddPhone("P-10016", "AddPhone", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.obs.access.user.userProfile.AddPhone",
             192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    RemovePhone("P-10017", "RemovePhone", PrivilegeConstant$Group.Profile, User.Type.BACKUP_USER, "jsp.obs.access.user.userProfile.RemovePhone",
                192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),

    // BS:Backup Sets
    AddAndRemove("BS-10001", "AddAndRemove", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.AddAndRemove",
                 192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                 new PrivilegeConstant$ValueBean(false, "")),
    /**
     * AddBackupSet and RemoveBackupSet carry "BS-10049" and "BS-10050", but they are declared
     * right after "BS-10001", well ahead of lower numbers such as "BS-10002".
     */
    AddBackupSet("BS-10049", "AddBackupSet", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.AddBackupSet",
                 192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    RemoveBackupSet("BS-10050", "RemoveBackupSet", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.RemoveBackupSet",
                    192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralTab("BS-10002", "GeneralTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralTab",
               192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * This is the first of the general-settings entries, all with access mode 240. Their client
     * types differ from entry to entry: some list OBM alone and others list OBM and ACB, so each
     * constant's array must be read on its own.
     */
    GeneralSettingsName("BS-10003", "GeneralSettingsName", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsName",
                        240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * This constant lists OBM alone, unlike the IBMNotes entry below it, which lists OBM and ACB.
     * A membership test for ACB on getClientTypes is therefore false here and true for that
     * neighbour.
     */
    GeneralSettingsIBMDomino("BS-10004", "GeneralSettingsIBMDomino", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMDomino", 240L,
                             new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsIBMNotes("BS-10005", "GeneralSettingsIBMNotes", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                            "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsIBMNotes", 240L,
                            new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsMSExchangeServer("BS-10006", "GeneralSettingsMSExchangeServer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSExchangeServer", 240L,
                                    new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsMSHyperV("BS-10007", "GeneralSettingsMSHyperV", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                            "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSHyperV",
                            240L, new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsMSSQLServer("BS-10008", "GeneralSettingsMSSQLServer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                               "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMSSQLServer", 240L,
                               new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsWindowsSystemBackup("BS-10009", "GeneralSettingsWindowsSystemBackup", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                       "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemBackup", 240L,
                                       new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsWindowsSystemStateBackup("BS-10010", "GeneralSettingsWindowsSystemStateBackup", PrivilegeConstant$Group.BackupSets,
                                            User.Type.BACKUP_USER,
                                            "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsSystemStateBackup",
                                            240L, new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsMySQLServer("BS-10011", "GeneralSettingsMySQLServer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                               "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMySQLServer", 240L,
                               new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsOracleDatabaseServer("BS-10012", "GeneralSettingsOracleDatabaseServer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                        "jsp.system.groupPolicy.policyControl.GeneralSettingsVMwareHost.backupSets.GeneralSettingsOracleDatabaseServer",
                                        240L, new User.ClientType[] { User.ClientType.OBM },
                                        new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsPostgreSQLServer("BS-10063", "GeneralSettingsPostgreSQLServer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                    "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsPostgreSQLServer",
                                    240L, new User.ClientType[] { User.ClientType.OBM },
                                    new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsProxmoxServer("BS-10065", "GeneralSettingsProxmoxServer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                 "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsProxmoxServer",
                                 240L, new User.ClientType[] { User.ClientType.OBM },
                                 new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsTiberoDatabaseServer("BS-10062", "GeneralSettingsTiberoDatabaseServer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                        "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsTiberoDatabaseServer",
                                        240L, new User.ClientType[] { User.ClientType.OBM },
                                        new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsVMwareHost("BS-10013", "GeneralSettingsVMwareHost", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                              "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsVMwareHost",
                              240L, new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsShadowProtect("BS-10014", "GeneralSettingsShadowProtect", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                 "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsShadowProtect",
                                 240L, new User.ClientType[] { User.ClientType.OBM },
                                 new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsWindowsUserAuthentication("BS-10015", "GeneralSettingsWindowsUserAuthentication", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsWindowsUserAuthentication",
                                             240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                             new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsCloudFileBackup("BS-10047", "GeneralSettingsCloudFileBackup", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                   "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsCloudFileBackup",
                                   240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                   new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsOffice365ExchangeOnline("BS-10048", "GeneralSettingsOffice365ExchangeOnline", PrivilegeConstant$Group.BackupSets,
                                           User.Type.BACKUP_USER,
                                           "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsOffice365ExchangeOnline",
                                           240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                           new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsGoogleWorkspace("BS-10064", "GeneralSettingsGoogleWorkspace", PrivilegeConstant$Group.BackupSets,
                                   User.Type.BACKUP_USER,
                                   "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsGoogleWorkspace",
                                   240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                   new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsMariaDBServer("BS-10054", "GeneralSettingsMariaDBServer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                 "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsMariaDBServer",
                                 240L, new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    GeneralSettingsLinuxBareMetalBkp("BS-10061", "GeneralSettingsLinuxBareMetalBkp", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                     "jsp.system.groupPolicy.policyControl.displayName.backupSets.GeneralSettingsLinuxBareMetalBkp",
                                     240L, new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * SourceTab opens the Source entries. The tab uses 192, each of the three settings entries
     * after it uses 240, and all four list OBM and ACB.
     */
    SourceTab("BS-10016", "SourceTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceTab",
              192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    SourceSettingsBackupSource("BS-10017", "SourceSettingsBackupSource", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                               "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsBackupSource", 240L,
                               new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    SourceSettingsFilter("BS-10018", "SourceSettingsFilter", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                         "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsFilter", 240L,
                         new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    SourceSettingsSelectedDeselectedSource("BS-10019", "SourceSettingsSelectedDeselectedSource", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                           "jsp.system.groupPolicy.policyControl.displayName.backupSets.SourceSettingsSelectedDeselectedSource",
                                           240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                           new PrivilegeConstant$ValueBean(false, "")),
    BackupScheduleTab("BS-10020", "BackupScheduleTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                      "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleTab", 192L,
                      new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    BackupScheduleSettings("BS-10021", "BackupScheduleSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                           "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupScheduleSettings", 240L,
                           new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * The tab lists only OBM, while ContinuousBackupSettings just below it lists OBM and ACB. A
     * settings entry's client types are set on its own constant and are not taken from its tab.
     */
    ContinuousBackupTab("BS-10022", "ContinuousBackupTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                        "jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupTab", 192L,
                        new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    ContinuousBackupSettings("BS-10023", "ContinuousBackupSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.ContinuousBackupSettings", 240L,
                             new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    DestinationTab("BS-10024", "DestinationTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                   "jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationTab", 192L,
                   new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    DestinationSettings("BS-10025", "DestinationSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                        "jsp.system.groupPolicy.policyControl.displayName.backupSets.DestinationSettings", 240L,
                        new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    InFileDeltaTab("BS-10026", "InFileDeltaTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                   "jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaTab", 192L,
                   new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    InFileDeltaSettings("BS-10027", "InFileDeltaSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                        "jsp.system.groupPolicy.policyControl.displayName.backupSets.InFileDeltaSettings", 240L,
                        new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * The deduplication tab and both of its settings entries list only OBM. They sit after
     * InFileDeltaSettings ("BS-10027") even though their IDs run from "BS-10055" to "BS-10057".
     */
    DeduplicationTab("BS-10055", "DeduplicationTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                     "jsp.system.groupPolicy.policyControl.displayName.backupSets.DeduplicationTab", 192L,
                     new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    DeduplicationSettings("BS-10056", "DeduplicationSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                          "jsp.system.groupPolicy.policyControl.displayName.backupSets.DeduplicationSettings", 240L,
                          new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    BackupSetLevelDeduplicationSettings("BS-10057", "BackupSetLevelDeduplicationSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                        "jsp.system.groupPolicy.policyControl.displayName.backupSets.BackupSetLevelDeduplicationSettings",
                                        240L, new User.ClientType[] { User.ClientType.OBM },
                                        new PrivilegeConstant$ValueBean(false, "")),
    /**
     * RetentionPolicyTab lists only OBM, while RetentionPolicySettings lists OBM and ACB; the same
     * tab-versus-settings difference seen with continuous backup.
     */
    RetentionPolicyTab("BS-10028", "RetentionPolicyTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                       "jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicyTab", 192L,
                       new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    RetentionPolicySettings("BS-10029", "RetentionPolicySettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                            "jsp.system.groupPolicy.policyControl.displayName.backupSets.RetentionPolicySettings",
                            240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                            new PrivilegeConstant$ValueBean(false, "")),
    CommandLineToolTab("BS-10030", "CommandLineToolTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                       "jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolTab", 192L,
                       new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    CommandLineToolSettings("BS-10031", "CommandLineToolSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                            "jsp.system.groupPolicy.policyControl.displayName.backupSets.CommandLineToolSettings", 240L,
                            new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    ReminderTab("BS-10032", "ReminderTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                "jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderTab", 192L,
                new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    ReminderSettings("BS-10033", "ReminderSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                     "jsp.system.groupPolicy.policyControl.displayName.backupSets.ReminderSettings", 240L,
                     new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    BandwidthControlTab("BS-10034", "BandwidthControlTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                        "jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlTab", 192L,
                        new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    BandwidthControlSettings("BS-10035", "BandwidthControlSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.BandwidthControlSettings", 240L,
                             new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    AllowedIPTab("BS-10036", "AllowedIPTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                 "jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPTab", 192L,
                 new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * AllowedIPSettings keeps access mode 192, the same as AllowedIPTab, instead of the 240 that
     * most settings entries in this group use. The value comes only from this argument; nothing
     * derives it from the name.
     */
    AllowedIPSettings("BS-10037", "AllowedIPSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                      "jsp.system.groupPolicy.policyControl.displayName.backupSets.AllowedIPSettings", 192L,
                      new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * The tab has "BS-10068" and its settings entry has "BS-10067", so in this pair the tab holds
     * the higher ID. Nothing in the enum links a settings entry to its tab.
     */
    ServerJobRunnerTab("BS-10068", "ServerJobRunnerTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                       "jsp.system.groupPolicy.policyControl.displayName.backupSets.ServerJobRunnerTab", 192L,
                       new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    ServerJobRunnerSettings("BS-10067", "ServerJobRunnerSettings", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                            "jsp.system.groupPolicy.policyControl.displayName.backupSets.ServerJobRunnerSettings", 240L,
                            new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    OthersTab("BS-10038", "OthersTab", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
              "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersTab", 192L,
              new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsTemporaryDirectory("BS-10039", "OthersSettingsTemporaryDirectory", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                     "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsTemporaryDirectory",
                                     240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                     new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsFollowLink("BS-10040", "OthersSettingsFollowLink", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFollowLink", 240L,
                             new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsVolumeShadowCopy("BS-10041", "OthersSettingsVolumeShadowCopy", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                   "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsVolumeShadowCopy",
                                   240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                   new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsFilePermissions("BS-10042", "OthersSettingsFilePermissions", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                  "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFilePermissions",
                                  240L, new User.ClientType[] { User.ClientType.OBM },
                                  new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsArchivedLogDeletion("BS-10043", "OthersSettingsArchivedLogDeletion", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                      "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsArchivedLogDeletion",
                                      240L, new User.ClientType[] { User.ClientType.OBM },
                                      new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsCompressions("BS-10044", "OthersSettingsCompressions", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                               "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsCompressions",
                               240L, new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * OthersSettingsEncryption, OthersSettingsOpenDirect and OthersSettingsGranularRestore are
     * settings entries that carry 192 rather than 240, just as AllowedIPSettings does.
     */
    OthersSettingsEncryption("BS-10045", "OthersSettingsEncryption", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsEncryption", 192L,
                             new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsChangedBlockTracking("BS-10046", "OthersSettingsChangedBlockTracking", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                       "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsChangedBlockTracking",
                                       240L, new User.ClientType[] { User.ClientType.OBM },
                                       new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsNtfsVmBackupOptions("BS-10066", "OthersSettingsNtfsVmBackupOptions", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                      "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsNtfsVmBackupOptions",
                                      240L, new User.ClientType[] { User.ClientType.OBM },
                                      new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsOpenDirect("BS-10051", "OthersSettingsOpenDirect", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsOpenDirect", 192L,
                             new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsGranularRestore("BS-10052", "OthersSettingsGranularRestore", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                  "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsGranularRestore",
                                  192L, new User.ClientType[] { User.ClientType.OBM }, new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsRecycleBin("BS-10058", "OthersSettingsRecycleBin", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsRecycleBin", 240L,
                             new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    OthersSettingsRestoreDrill("BS-10059", "OthersSettingsRestoreDrill", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                               "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsRestoreDrill", 240L,
                               new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    /**
     * OthersSettingsFileViewer ("BS-10060") is the last of the Others settings. Its stored name
     * matches its identifier, unlike the Main Menu FileViewer constant, whose stored name is
     * "FileExplorer".
     */
    OthersSettingsFileViewer("BS-10060", "OthersSettingsFileViewer", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                             "jsp.system.groupPolicy.policyControl.displayName.backupSets.OthersSettingsFileViewer", 240L,
                             new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB }, new PrivilegeConstant$ValueBean(false, "")),
    // NBSW: New Backup Set Wizard
    NewBackupSetDestination("NBSW-10001", "NewBackupSetDestination", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                            "jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.Destination",
                            240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                            new PrivilegeConstant$ValueBean(false, "")),
    /**
     * The encryption page entry uses 192, while the on/off and options entries after it use 240,
     * the same page-versus-setting split seen among the tabs.
     */
    NewBackupSetEncryptionPage("NBSW-10002", "NewBackupSetEncryptionPage", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                               "jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.EncryptionPage",
                               192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                               new PrivilegeConstant$ValueBean(false, "")),
    NewBackupSetEncryptionOnOff("NBSW-10003", "NewBackupSetEncryptionOnOff", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                "jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.EncryptionOnOff",
                                240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                new PrivilegeConstant$ValueBean(false, "")),
    NewBackupSetEncryptionOptions("NBSW-10004", "NewBackupSetEncryptionOptions", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                  "jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.EncryptionOptions",
                                  240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                                  new PrivilegeConstant$ValueBean(false, "")),
    NewBackupSetOpenDirectPage("NBSW-10005", "NewBackupSetOpenDirectPage", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                               "jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.OpenDirectPage",
                               240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                               new PrivilegeConstant$ValueBean(false, "")),
    /**
     * NewBackupSetGranularRestorePage lists OBM alone; the other five wizard constants list OBM
     * and ACB.
     */
    NewBackupSetGranularRestorePage("NBSW-10006", "NewBackupSetGranularRestorePage", PrivilegeConstant$Group.BackupSets, User.Type.BACKUP_USER,
                                    "jsp.system.groupPolicy.policyControl.displayName.newBackupSetWizard.GranularRestorePage",
                                    240L, new User.ClientType[] { User.ClientType.OBM },
                                    new PrivilegeConstant$ValueBean(false, "")),

    // S: Settings
    ProxyTab("S-10001", "ProxyTab", PrivilegeConstant$Group.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.ProxyTab",
             192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
             new PrivilegeConstant$ValueBean(false, "")),
    ProxySettings("S-10002", "ProxySettings", PrivilegeConstant$Group.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.ProxySettings",
                  240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                  new PrivilegeConstant$ValueBean(false, "")),
    WindowsEventLogTab("S-10005", "WindowsEventLogTab", PrivilegeConstant$Group.Settings, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogTab",
                       192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                       new PrivilegeConstant$ValueBean(false, "")),
    WindowsEventLogSettings("S-10006", "WindowsEventLogSettings", PrivilegeConstant$Group.Settings, User.Type.BACKUP_USER,
                            "jsp.system.groupPolicy.policyControl.displayName.settings.WindowsEventLogSettings",
                            240L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                            new PrivilegeConstant$ValueBean(false, "")),

    // U: Utilities
    DataIntegrityCheck("U-10001", "DataIntegrityCheck", PrivilegeConstant$Group.Utilities, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.DataIntegrityCheck",
                       192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                       new PrivilegeConstant$ValueBean(false, "")),
    SpaceFreeingUp("U-10002", "SpaceFreeingUp", PrivilegeConstant$Group.Utilities, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.SpaceFreeingUp",
                   192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                   new PrivilegeConstant$ValueBean(false, "")),
    DeleteBackupData("U-10003", "DeleteBackupData", PrivilegeConstant$Group.Utilities, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.DeleteBackupData",
                     192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                     new PrivilegeConstant$ValueBean(false, "")),
    DecryptBackupData("U-10004", "DecryptBackupData", PrivilegeConstant$Group.Utilities, User.Type.BACKUP_USER, "jsp.system.groupPolicy.policyControl.displayName.utilities.DecryptBackupData",
                      192L, new User.ClientType[] { User.ClientType.OBM, User.ClientType.ACB },
                      new PrivilegeConstant$ValueBean(false, "")),

    // SP: System Panel
    Dashboard("SP-10001", "Dashboard", PrivilegeConstant$Group.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Dashboard",
              192L, new User.ClientType[] { },
              new PrivilegeConstant$ValueBean(false, "")),
    SystemStatus("SP-10002", "SystemStatus", PrivilegeConstant$Group.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.SystemStatus",
                 192L, new User.ClientType[] { },
                 new PrivilegeConstant$ValueBean(false, "")),
    UserStatus("SP-10003", "UserStatus", PrivilegeConstant$Group.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.UserStatus",
               192L, new User.ClientType[] { },
               new PrivilegeConstant$ValueBean(false, "")),
    ReplicationStatus("SP-10004", "ReplicationStatus", PrivilegeConstant$Group.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.ReplicationStatus",
                      192L, new User.ClientType[] { },
                      new PrivilegeConstant$ValueBean(false, "")),
    RedirectionStatus("SP-10005", "RedirectionStatus", PrivilegeConstant$Group.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.RedirectionStatus",
                      192L, new User.ClientType[] { },
                      new PrivilegeConstant$ValueBean(false, "")),
    /**
     * The identifier is SystemPanelConfiguration, but the stored name is just "Configuration", so
     * getReadName and getWriteName start with "Configuration". It and Utility are the two System
     * Panel constants with 240; the five before them use 192.
     */
    SystemPanelConfiguration("SP-10006", "Configuration", PrivilegeConstant$Group.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Configuration",
                             240L, new User.ClientType[] { },
                             new PrivilegeConstant$ValueBean(false, "")),
    Utility("SP-10007", "Utility", PrivilegeConstant$Group.SystemPanel, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.systemPanel.Utility",
            240L, new User.ClientType[] { },
            new PrivilegeConstant$ValueBean(false, "")),

    // UM: User Management
    UserManagementConfiguration("UM-10001", "UserManagementConfiguration", PrivilegeConstant$Group.UserManagement, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.Configuration",
                                240L, new User.ClientType[] { },
                                new PrivilegeConstant$ValueBean(false, "")),
    UserAndUserGroup("UM-10002", "UserAndUserGroup", PrivilegeConstant$Group.UserManagement, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.UserAndUserGroup",
                     240L, new User.ClientType[] { },
                     new PrivilegeConstant$ValueBean(false, "")),
    GroupPolicy("UM-10003", "GroupPolicy", PrivilegeConstant$Group.UserManagement, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.GroupPolicy",
                240L, new User.ClientType[] { },
                new PrivilegeConstant$ValueBean(false, "")),
    Billing("UM-10004", "Billing", PrivilegeConstant$Group.UserManagement, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.userManagement.Billing",
            240L, new User.ClientType[] { },
            new PrivilegeConstant$ValueBean(false, "")),

    // BS: Backup Server
    BackupServerConfiguration("BS-10001", "BackupServerConfiguration", PrivilegeConstant$Group.BackupServer, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.backupServer.Configuration",
                              240L, new User.ClientType[] { },
                              new PrivilegeConstant$ValueBean(false, "")),
    BackupServerMonitoring("BS-10002", "BackupServerMonitoring", PrivilegeConstant$Group.BackupServer, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.backupServer.Monitoring",
                           192L, new User.ClientType[] { },
                           new PrivilegeConstant$ValueBean(false, "")),

    // RS: Replication Server
    ReplicationServerConfiguration("RS-10001", "ReplicationServerConfiguration", PrivilegeConstant$Group.ReplicationServer, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.replicationServer.Configuration",
                                   240L, new User.ClientType[] { },
                                   new PrivilegeConstant$ValueBean(false, "")),
    ReplicationServerMonitoring("RS-10002", "ReplicationServerMonitoring", PrivilegeConstant$Group.ReplicationServer, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.replicationServer.Monitoring",
                                192L, new User.ClientType[] { },
                                new PrivilegeConstant$ValueBean(false, "")),

    // RDR: Redirector
    RedirectorConfiguration("RDR-10001", "RedirectorConfiguration", PrivilegeConstant$Group.Redirector, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.redirector.Configuration",
                            240L, new User.ClientType[] { },
                            new PrivilegeConstant$ValueBean(false, "")),
    /**
     * This is the last constant, and the semicolon at the end of its line closes the constant
     * list. A constant added after it needs that semicolon turned into a comma and moved to the
     * new last entry; each added constant also lengthens the array getAll returns by one.
     */
    RedirectorMonitoring("RDR-10002", "RedirectorMonitoring", PrivilegeConstant$Group.Redirector, User.Type.SYSTEM_USER, "jsp.system.groupPolicy.policyControl.displayName.redirector.Monitoring",
                         192L, new User.ClientType[] { },
                         new PrivilegeConstant$ValueBean(false, ""));

    /**
     * The ID string, such as "M-10001" or "NBSW-10003", is stored as given and returned by getID
     * with no parsing. Like every field below, it is assigned only in the nine-argument
     * constructor.
     */
    private String sID;
    /**
     * The stored name that getName returns and that getReadName and getWriteName use as their
     * prefix. It can differ from the Java identifier, as with FileViewer and
     * SystemPanelConfiguration.
     */
    private String sName;
    /**
     * The group the privilege belongs to, returned by both getGroup and getPrivilegeGroup.
     */
    private PrivilegeConstant$Group group;
    /**
     * The user type the privilege applies to: BACKUP_USER for the menu, profile, backup-set,
     * settings and utilities constants, and SYSTEM_USER for the panel, management and server
     * constants. Both getType and getUserType return it.
     */
    private User.Type type;
    /**
     * A message key, mostly under "jsp.system.groupPolicy.policyControl.displayName", with the
     * security entries under "jsp.obs.access.user.userProfile". The enum never resolves it to
     * text.
     */
    private String sResourceKey;
    /**
     * The access-mode number exactly as written in each constant: 192, 208 or 240 in this enum.
     * Nothing here interprets it; getAccessMode just returns it.
     */
    private long lAccessMode;
    /**
     * Holds the array from the constant's declaration by reference. It is zero-length for every
     * SYSTEM_USER constant and has one or two entries for every BACKUP_USER constant.
     */
    private User.ClientType[] clientTypes;
    /**
     * The default value bean, one instance per constant, created during enum initialisation. For
     * every constant its value string is empty, and its flag is true only for the five
     * social-media sub-entries.
     */
    private PrivilegeConstant$ValueBean valueBean;
    /**
     * True only for the constant declared with the trailing true argument; every other constant
     * gets false from the eight-argument constructor.
     */
    private boolean bDeprecated;

    /**
     * All but one constant use this constructor. It forwards every argument unchanged and fixes
     * the deprecated flag at false, so a new field has to be threaded through both constructors.
     */
    private PrivilegeConstant$Privilege(String sID, String sName, PrivilegeConstant$Group group, User.Type type, String sResourceKey, long lAccessMode, User.ClientType[] clientTypes, PrivilegeConstant$ValueBean valueBean)
    {
        this(sID, sName, group, type, sResourceKey, lAccessMode, clientTypes, valueBean, false);
    }

    /**
     * Every field is assigned here, whether this constructor is called directly or through the
     * eight-argument form. No argument is checked or copied, so null or empty values would be
     * stored as they are.
     */
    private PrivilegeConstant$Privilege(String sID, String sName, PrivilegeConstant$Group group, User.Type type, String sResourceKey, long lAccessMode, User.ClientType[] clientTypes, PrivilegeConstant$ValueBean valueBean, boolean bDeprecated)
    {
        this.sID = sID;
        this.sName = sName;
        this.group = group;
        this.type = type;
        this.sResourceKey = sResourceKey;
        this.lAccessMode = lAccessMode;
        // This stores the caller's array itself. Each constant's declaration creates its own array
        // literal, so no two constants share one, but any write made through getClientTypes lands
        // in this field.
        this.clientTypes = clientTypes;
        this.valueBean = valueBean;
        this.bDeprecated = bDeprecated;
    }

    /**
     * Returns the stored ID string unchanged; there is no lookup from an ID back to a constant in
     * this enum.
     */
    public String getID()
    {
        return this.sID;
    }

    /**
     * Returns sName, which is not always the identifier. For FileViewer it is "FileExplorer", and
     * for SystemPanelConfiguration it is "Configuration".
     */
    public String getName()
    {
        return this.sName;
    }

    /**
     * Returns the group set at construction; getPrivilegeGroup gives the same result.
     */
    public PrivilegeConstant$Group getGroup()
    {
        return this.group;
    }

    /**
     * Returns the user type set at construction; getUserType gives the same result.
     */
    public User.Type getType()
    {
        return this.type;
    }

    /**
     * Returns only the key string; turning it into display text is left to whoever reads it.
     */
    public String getResourceKey()
    {
        return this.sResourceKey;
    }

    /**
     * Returns the number exactly as declared: 192, 208 or 240 depending on the constant, for
     * example 240 for Language and 208 for SecuritySettinngs.
     */
    public long getAccessMode()
    {
        return this.lAccessMode;
    }
    
	/**
	 * Get the privilege name followed by the name of the read mode.
	 */
	public String getReadName()
	{
		// This is plain concatenation with no separator, and it uses getName rather than the
		// identifier. For FileViewer the result is "FileExplorer" immediately followed by the READ
		// mode's name, and each call builds a new String.
		return getName() + PrivilegeConstant$Mode.READ.getName();
	}
    
	/**
	 * Get the privilege name followed by the name of the write mode.
	 */
	public String getWriteName()
	{
		// Works like getReadName but appends the WRITE mode's name, so a privilege's read and
		// write names share the getName prefix and differ only in the suffix.
		return getName() + PrivilegeConstant$Mode.WRITE.getName();
	}

    /**
     * Returns the stored array itself, not a copy, so writing into it changes the client types
     * that every later caller sees for this constant. For SYSTEM_USER constants the array has
     * length zero.
     */
    public User.ClientType[] getClientTypes()
    {
        return this.clientTypes;
    }

    /**
     * Returns the one bean held by the constant, the same object on every call. getPrivilegeValue
     * is the route that builds a fresh PrivilegeValue instead.
     */
    public PrivilegeConstant$ValueBean getValueBean()
    {
        return this.valueBean;
    }

    // The names PrivilegeRegistry (011) reads the privilege definitions by
    public static PrivilegeConstant$Privilege[] getAll()
    {
        // values() is generated for every Java enum and returns a new array on each call. A caller
        // may sort or overwrite the result without affecting the constants or other callers, and
        // its order is the declaration order above.
        return values();
    }

    /**
     * An alias for getType that returns the same User.Type.
     */
    public User.Type getUserType()
    {
        return getType();
    }

    /**
     * An alias for getGroup that returns the same group.
     */
    public PrivilegeConstant$Group getPrivilegeGroup()
    {
        return getGroup();
    }

    public PrivilegeValue getPrivilegeValue()
    {
        // Builds a new PrivilegeValue on every call from the bean's flag and value string: true
        // and "" for the five social-media sub-entries, and false and "" for every other constant.
        // Only a boolean and a String are passed, so changes to the returned object cannot reach
        // the shared bean.
        return new PrivilegeValue(this.valueBean.getHasValue(), this.valueBean.getValue());
    }
    
    public boolean isDeprecated()
    {
    	// Returns the flag set at construction, which is true only for the constant declared with
    	// the nine-argument form. getAll and values() still include that constant; nothing in this
    	// enum filters on the flag.
    	return bDeprecated;
    }
}
