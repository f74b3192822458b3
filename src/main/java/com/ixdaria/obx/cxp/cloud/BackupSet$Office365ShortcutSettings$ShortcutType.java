// Written for this build: the Office 365 shortcut options of BackupSet$Office365ShortcutSettings; constant order as its 8-flag constructor and every caller list them.
package com.ixdaria.obx.cxp.cloud;

/**
 * Ordinal order decides the stored bit of each option (see BackupSet$AbstractShortcutSettings),
 * so it follows the order of the BackupSet$Office365ShortcutSettings(boolean...) constructor.
 */
public enum BackupSet$Office365ShortcutSettings$ShortcutType
{
    OUTLOOK,
    OUTLOOK_ARCHIVE,
    ONEDRIVE,
    PERSONAL_SITE,
    TEAMS_CHAT,
    GROUP_MAIL,
    GROUP_SITE,
    TEAMS_CHANNEL
}
