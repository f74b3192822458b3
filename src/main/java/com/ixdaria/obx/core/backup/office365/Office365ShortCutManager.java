package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings$ShortcutType;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;

import java.util.ArrayList;

/**
 * <p/>
 * {@link Office365ShortCutManager} contains utility static methods for dealing with Office365 shortcuts and
 * path related stuffs
 */
public class Office365ShortCutManager implements Constant
{
    // Java debug code
    private final static String debugProperty = System.getProperty("com.ixdaria.obx.core.backup.office365.Office365BackupSrcShortCutManager.debug");
    /**
     * Debug tracing is switched on only when the system property is exactly "true", in any letter
     * case; it is read once at class load, so changing the property later has no effect.
     */
    public final static boolean DEBUG = "true".equalsIgnoreCase(debugProperty);

    /*************************************************************************************************************
     * Static methods for Office365 Backup
     *************************************************************************************************************/

    /**
     * Returns true if any Office365 shortcuts are enabled
     *
     * @param settings    The Office365ExchangeOnlineSettings to check against
     * @return returns true if Outlook, OneDrive, PersonalSite, PublicFolders, or SiteCollections is enabled
     */
    public static boolean isAnyShortcutEnabled(Office365ExchangeOnlineSettings settings)
    {
        // A null settings object counts as "nothing enabled" rather than an error, so callers can
        // test before settings exist.
        if (settings == null)
        {
            return false;
        }

        return isOutlookEnabled(settings) || isOneDriveEnabled(settings) || isPersonalSiteEnabled(settings)
                || isPublicFoldersEnabled(settings) || isSiteCollectionsEnabled(settings);
    }

    /**
     * This helper and the four below share one rule: null settings report false, otherwise the
     * matching flag is returned unchanged.
     */
    public static boolean isOutlookEnabled(Office365ExchangeOnlineSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isOutlook();
    }

    public static boolean isOneDriveEnabled(Office365ExchangeOnlineSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isOneDrive();
    }

    public static boolean isPersonalSiteEnabled(Office365ExchangeOnlineSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isPersonalSite();
    }

    public static boolean isPublicFoldersEnabled(Office365ExchangeOnlineSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isPublicFolders();
    }

    public static boolean isSiteCollectionsEnabled(Office365ExchangeOnlineSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isSiteCollections();
    }

    /**
     * True when any shortcut that expands to a per-user or site path is on; Outlook and Public
     * Folders are left out of this check.
     */
    public static boolean hasUserSiteShortcut(Office365ExchangeOnlineSettings settings)
    {
        return isOneDriveEnabled(settings) || isPersonalSiteEnabled(settings) || isSiteCollectionsEnabled(settings);
    }

    /**
     * Returns a list of Office 365 source paths based on the settings and shortcut manager
     *
     * @param settings
     *         The {@link Office365ExchangeOnlineSettings} indicating which shortcuts are enabled
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of users and other relevant items
     * @return A list of backup source paths based on the given settings
     */
    public static ArrayList<String> getShortCutPaths(Office365ExchangeOnlineSettings settings, Office365BackupMgr mgr)
    {
        // Unlike the isXxx checks, path building treats null settings as a caller error and throws
        // instead of returning an empty list.
        if (settings == null)
        {
            throw new IllegalArgumentException("[Office365BackupSrcShortCutManager.getOffice365BackupSrcShortCutPath]" +
                    " Office365 Exchange Online Settings cannot be null.");
        }

        boolean bOutlook = isOutlookEnabled(settings);
        boolean bOneDrive = isOneDriveEnabled(settings);
        boolean bPersonalSite = isPersonalSiteEnabled(settings);
        boolean bPublicFolders = isPublicFoldersEnabled(settings);
        boolean bSiteCollections = isSiteCollectionsEnabled(settings);

        // Returning early when no shortcut is enabled means mgr is never touched, so a null mgr is
        // tolerated in that case only.
        if (!bOutlook && !bOneDrive && !bPersonalSite && !bPublicFolders && !bSiteCollections)
        {
            return new ArrayList<>(0);
        }

        // Paths are appended in a fixed order (Outlook, OneDrive, Personal Site, Public Folders,
        // Site Collections), and duplicates are not removed.
        ArrayList<String> alPath = new ArrayList<>();
        if (bOutlook)
        {
            alPath.addAll(getOutlookPaths(mgr));
        }
        if (bOneDrive)
        {
            alPath.addAll(getOneDrivePaths(mgr));
        }
        if (bPersonalSite)
        {
            alPath.addAll(getPersonalSitePaths(mgr));
        }
        if (bPublicFolders)
        {
            alPath.addAll(getPublicFoldersPaths(mgr));
        }
        if (bSiteCollections)
        {
            alPath.addAll(getSiteCollectionsPaths(mgr));
        }

        return alPath;
    }

    /**
     * Returns a list of user folder paths based on the given user folder name (e.g. OneDrive, Outlook, Personal Site)
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of users
     * @param userFolderName
     *         The user folder name
     *
     * @return A list of paths based on the given folder name and list of users
     */
    public static ArrayList<String> getUserFolderPaths(Office365BackupMgr mgr, String userFolderName)
    {
        ArrayList<String> members = new ArrayList<>();
        // One path is produced per user, in the order getUsers returns them; with no users the
        // result is empty.
        for (Object obj : mgr.getExchangeMgr().getUsers())
        {
            CloudEntry user = (CloudEntry) obj;
            // The folder name is appended after a single slash, e.g. user path "/Users/a" with
            // "OneDrive" gives "/Users/a/OneDrive".
            String strUserMailPath = user.getPath() + "/" + userFolderName;
            if (DEBUG) System.out.println("[Office365BackupSrcShortCutManager.getAllUserFolderPath]" +
                    " Adding user folder=" + strUserMailPath);
            members.add(strUserMailPath);
        }
        return members;
    }

    /**
     * Returns the list of "Outlook" user folder paths for the users of the given {@link Office365BackupMgr}
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of users
     * @return A list of paths containing the "Outlook" user folder path
     */
    public static ArrayList<String> getOutlookPaths(Office365BackupMgr mgr)
    {
        return getUserFolderPaths(mgr, "Outlook");
    }

    /**
     * The folder name includes the literal " (Archive)" suffix, so it must match the folder naming
     * exactly.
     */
    public static ArrayList<String> getOutlookArchivePaths(Office365BackupMgr mgr)
    {
        return getUserFolderPaths(mgr, "Outlook (Archive)");
    }

    /**
     * Returns the list of "OneDrive" user folder paths for the users of the given {@link Office365BackupMgr}
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of users
     * @return A list of paths containing the "OneDrive" user folder path
     */
    public static ArrayList<String> getOneDrivePaths(Office365BackupMgr mgr)
    {
        return getUserFolderPaths(mgr, "OneDrive");
    }

    /**
     * Returns the list of "Personal Site" user folder paths for the users of the given {@link Office365BackupMgr}
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of users
     * @return A list of paths containing the "Personal Site" user folder path
     */
    public static ArrayList<String> getPersonalSitePaths(Office365BackupMgr mgr)
    {
        return getUserFolderPaths(mgr, "Personal Site");
    }

    /**
     * Returns the list of "Teams Chat" user folder paths for the users of the given {@link Office365BackupMgr}
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of users
     * @return A list of paths containing the "Teams Chat" user folder path
     */
    public static ArrayList<String> getTeamsChatPaths(Office365BackupMgr mgr)
    {
        return getUserFolderPaths(mgr, "Teams Chat");
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has Outlook shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has Outlook shortcut enabled, otherwise false
     */
    public static boolean isOutlookShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isFlagSet(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK);
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has Outlook Archive shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has Outlook Archive shortcut enabled, otherwise false
     */
    public static boolean isOutlookArchiveShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isFlagSet(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK_ARCHIVE);
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has OneDrive shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has OneDrive shortcut enabled, otherwise false
     */
    public static boolean isOneDriveShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isFlagSet(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE);
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has Personal Site shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has Personal Site shortcut enabled, otherwise false
     */
    public static boolean isPersonalSiteShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isFlagSet(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE);
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has Teams Chat shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has Teams Chat shortcut enabled, otherwise false
     */
    public static boolean isTeamsChatShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isFlagSet(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHAT);
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has Group Mail shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has Group Mail shortcut enabled, otherwise false
     */
    public static boolean isGroupMailShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isFlagSet(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_MAIL);
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has Group Site shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has Group Site shortcut enabled, otherwise false
     */
    public static boolean isGroupSiteShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isFlagSet(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_SITE);
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has Teams Channel shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has Teams Channel shortcut enabled, otherwise false
     */
    public static boolean isTeamsChannelShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        if (settings == null)
        {
            return false;
        }

        return settings.isFlagSet(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHANNEL);
    }

    /**
     * Determines whether the given {@link Office365ShortcutSettings} has OneDrive or Personal Site shortcut enabled
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} to check against
     * @return true if the given {@link Office365ShortcutSettings} has OneDrive or Personal Site shortcut enabled, otherwise false
     */
    public static boolean isOneDriveOrPersonalSiteShortcut(BackupSet$Office365ShortcutSettings settings)
    {
        // Null settings give false here too, because both delegated checks handle null.
        return isOneDriveShortcut(settings) || isPersonalSiteShortcut(settings);
    }

    /**
     * Returns a list of Office 365 source paths based on the settings and shortcut manager
     *
     * @param settings
     *         The {@link Office365ShortcutSettings} indicating which shortcuts are enabled
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of users and other relevant items
     * @return A list of backup source paths based on the given settings
     */
    public static ArrayList<String> getShortcutPaths(BackupSet$Office365ShortcutSettings settings, Office365BackupMgr mgr)
    {
        // Null settings throw, while an enabled shortcut with a null mgr fails when its paths are
        // fetched.
        if (settings == null)
        {
            throw new IllegalArgumentException("[Office365BackupSrcShortCutManager.getOffice365BackupSrcShortCutPath]" +
                    " Office365 Shortcut Settings cannot be null.");
        }

        // Order of the result follows the order of the checks below: user-based paths first, then
        // group-based ones.
        ArrayList<String> alPath = new ArrayList<>();
        if (isOutlookShortcut(settings))
        {
            alPath.addAll(getOutlookPaths(mgr));
        }
        if (isOutlookArchiveShortcut(settings))
        {
            alPath.addAll(getOutlookArchivePaths(mgr));
        }
        if (isOneDriveShortcut(settings))
        {
            alPath.addAll(getOneDrivePaths(mgr));
        }
        if (isPersonalSiteShortcut(settings))
        {
            alPath.addAll(getPersonalSitePaths(mgr));
        }
        if (isTeamsChatShortcut(settings))
        {
            alPath.addAll(getTeamsChatPaths(mgr));
        }
        if (isGroupMailShortcut(settings))
        {
            alPath.addAll(getGroupMailPaths(mgr));
        }
        if (isGroupSiteShortcut(settings))
        {
            alPath.addAll(getGroupSitePaths(mgr));
        }
        if (isTeamsChannelShortcut(settings))
        {
            alPath.addAll(getTeamsChannelPaths(mgr));
        }

        return alPath;
    }

    /**
     * Returns the list of Office365 group mail folders
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of groups
     * @return A list of paths of Office365 group mail folders based on the {@link Office365Item}s
     */
    public static ArrayList<String> getGroupMailPaths(Office365BackupMgr mgr)
    {
        ArrayList<String> members = new ArrayList<>();
        // Group mail paths come from groups, not users, but use the same "Outlook" folder name as
        // user mailboxes.
        for (Object obj : mgr.getExchangeMgr().getGroups())
        {
            CloudEntry group = (CloudEntry) obj;
            String strGroupMailPath = group.getPath() + "/Outlook";
            if (DEBUG) System.out.println("[Office365BackupSrcShortCutManager.getOffice365GroupMailShortCutPath]" +
                    " Adding group mail folders =" + strGroupMailPath);
            members.add(strGroupMailPath);
        }

        return members;
    }

    /**
     * Returns the list of Office365 group site folders
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of groups
     * @return A list of paths of Office 365 Group Site folders based on the {@link Office365Item}s
     */
    public static ArrayList<String> getGroupSitePaths(Office365BackupMgr mgr)
    {
        ArrayList<String> members = new ArrayList<>();
        for (Object obj : mgr.getExchangeMgr().getGroups())
        {
            CloudEntry group = (CloudEntry) obj;
            String strGroupSitePath = group.getPath() + "/Group Site";
            if (DEBUG) System.out.println("[Office365BackupSrcShortCutManager.getOffice365GroupSiteShortCutPath]" +
                    " Adding group site folders =" + strGroupSitePath);
            members.add(strGroupSitePath);
        }

        return members;
    }

    /**
     * Returns the list of Office365 team channel folders
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the list of groups
     * @return A list of paths of Office 365 team channel folders based on the {@link Office365Item}s
     */
    public static ArrayList<String> getTeamsChannelPaths(Office365BackupMgr mgr)
    {
        ArrayList<String> members = new ArrayList<>();
        for (Object obj : mgr.getExchangeMgr().getGroups())
        {
            CloudEntry group = (CloudEntry) obj;
            // Each group contributes exactly one "Channels" path, whether or not it has any
            // channels.
            String strTeamsChannelPath = group.getPath() + "/Channels";
            if (DEBUG) System.out.println("[Office365BackupSrcShortCutManager.getOffice365GroupSiteShortCutPath]" +
                    " Adding team channel folders =" + strTeamsChannelPath);
            members.add(strTeamsChannelPath);
        }

        return members;
    }

    /**
     * Returns a list containing the Office365 Public Folders path
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the base path
     * @return A list of Office 365 Public Folders path
     */
    public static ArrayList<String> getPublicFoldersPaths(Office365BackupMgr mgr)
    {
        ArrayList<String> members = new ArrayList<>();
        // Only one path is returned, built from the root base path, so the list always has exactly
        // one element.
        String strPublicFoldersPath = mgr.getExchangeMgr().getExchangeManager().getProviderName() + "/Public Folders";
        if (DEBUG) System.out.println("[Office365BackupSrcShortCutManager.getOffice365PublicFoldersCutPath]" +
                " Adding public folders=" + strPublicFoldersPath);
        members.add(strPublicFoldersPath);
        return members;
    }

    /**
     * Returns a list containing Office365 Site Collections path
     *
     * @param mgr
     *         The {@link Office365BackupMgr} to fetch the base path
     * @return A list of Office 365 Site Collections path
     */
    public static ArrayList<String> getSiteCollectionsPaths(Office365BackupMgr mgr)
    {
        ArrayList<String> members = new ArrayList<>();
        // Only one path is returned, built from the root base path, so the list always has exactly
        // one element.
        String strSiteCollectionsPath = mgr.getExchangeMgr().getExchangeManager().getProviderName() + "/Site Collections";
        if (DEBUG) System.out.println("[Office365BackupSrcShortCutManager.getOffice365SiteCollectionsShortCutPath]" +
                " Adding site collections=" + strSiteCollectionsPath);
        members.add(strSiteCollectionsPath);
        return members;
    }
}
