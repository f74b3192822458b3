/*
 * Flag set over the app types, with constructors that turn on all apps, take one flag per app, or
 * restore the flags from a stored long.
 */
package com.ixdaria.obx.cxp.cloud;

public final class BackupSet$GwsShortcutSettings extends BackupSet$AbstractShortcutSettings<BackupSet$GwsShortcutSettings$ShortcutType>
{
    
    public BackupSet$GwsShortcutSettings()
    {
        // Every app on, so toLongValue gives 127 (bits 0 to 6).
        this(true, true, true, true, true, true, true);
    }

    /**
     * Example: 3 turns on GMAIL and DRIVE, the first two constants, and leaves the rest off.
     */
    public BackupSet$GwsShortcutSettings(long value)
    {
        super();
        setFromLong(value);
    }

    public BackupSet$GwsShortcutSettings(boolean backupGMail,
            boolean backupDrive,
            boolean backupCalendar,
            boolean backupTasks,
            boolean backupContacts,
            boolean backupChat,
            boolean backupMeet)
    {
        super();
        setFlag(BackupSet$GwsShortcutSettings$ShortcutType.GMAIL, backupGMail);
        setFlag(BackupSet$GwsShortcutSettings$ShortcutType.DRIVE, backupDrive);
        setFlag(BackupSet$GwsShortcutSettings$ShortcutType.CALENDAR, backupCalendar);
        setFlag(BackupSet$GwsShortcutSettings$ShortcutType.TASKS, backupTasks);
        setFlag(BackupSet$GwsShortcutSettings$ShortcutType.CONTACTS, backupContacts);
        setFlag(BackupSet$GwsShortcutSettings$ShortcutType.CHAT, backupChat);
        setFlag(BackupSet$GwsShortcutSettings$ShortcutType.MEET, backupMeet);
    }
    
}
