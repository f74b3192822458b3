/*
 * Flag set over the Office365 shortcut types, with one constructor flag per workload and a
 * duplicate method that copies the current bits into a new instance.
 */
package com.ixdaria.obx.cxp.cloud;

public final class BackupSet$Office365ShortcutSettings extends BackupSet$AbstractShortcutSettings<BackupSet$Office365ShortcutSettings$ShortcutType>
{
    
    public BackupSet$Office365ShortcutSettings()
    {
        // By default the Teams chat and Teams channel flags are off and the other six are on.
        this(true, true, true, true, false, true, true, false);
    }

    /**
     * The int is widened to a long with its sign extended, so a negative value also sets bits 32
     * to 63.
     */
    public BackupSet$Office365ShortcutSettings(int value)
    {
        super();
        setFromLong(value);
    }

    public BackupSet$Office365ShortcutSettings(boolean backupOutlookMail,
            boolean backupOutlookArchive,
            boolean backupOneDrive,
            boolean backupPersonalSites,
            boolean backupTeamsChat,
            boolean backupGroupMailbox,
            boolean backupGroupSites,
            boolean backupTeamsChannel)
    {
        super();
        setFlag(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK, backupOutlookMail);
        setFlag(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK_ARCHIVE, backupOutlookArchive);
        setFlag(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE, backupOneDrive);
        setFlag(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE, backupPersonalSites);
        setFlag(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHAT, backupTeamsChat);
        setFlag(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_MAIL, backupGroupMailbox);
        setFlag(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_SITE, backupGroupSites);
        setFlag(BackupSet$Office365ShortcutSettings$ShortcutType.TEAMS_CHANNEL, backupTeamsChannel);
    }
    

    public BackupSet$Office365ShortcutSettings duplicate()
    {
        // Starts from 0 so no constructor defaults remain; copyFrom then replaces the bits with
        // this object's long value.
        BackupSet$Office365ShortcutSettings copy = new BackupSet$Office365ShortcutSettings(0);
        copy.copyFrom(this);
        return copy;
    }
}
