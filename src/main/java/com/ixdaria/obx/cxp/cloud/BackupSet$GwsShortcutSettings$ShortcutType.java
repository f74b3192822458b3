/*
 * Lists the apps a backup can include, each with a display name; declaration order fixes each
 * constant's ordinal and so its bit in the stored flag value.
 */
package com.ixdaria.obx.cxp.cloud;

public enum BackupSet$GwsShortcutSettings$ShortcutType
    {
        GMAIL("Gmail"),
        DRIVE("Drive"),
        CALENDAR("Calendar"),
        TASKS("Tasks"),
        CONTACTS("Contacts"),
        CHAT("Chat"),
        MEET("Meet");
        
        
        
        public final String sAppName;
        
        private BackupSet$GwsShortcutSettings$ShortcutType(String sAppName)
        {
            this.sAppName = sAppName;
        }
        
        /**
         * Case-insensitive match on the app name, so "drive" gives DRIVE; unknown or null names
         * give null.
         */
        public static BackupSet$GwsShortcutSettings$ShortcutType fromAppName(String sAppName)
        {
            for (BackupSet$GwsShortcutSettings$ShortcutType st : BackupSet$GwsShortcutSettings$ShortcutType.values())
            {
                if (st.sAppName.equalsIgnoreCase(sAppName))
                {
                    return st;
                }
            }
            return null;
        }
    }
