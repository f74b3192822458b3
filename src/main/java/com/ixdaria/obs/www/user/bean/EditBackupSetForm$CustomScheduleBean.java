/*
 * Adds an id, a name and a date string on top of the shared schedule settings held by
 * ScheduleBean. The full constructor sends the backup type, time, time zone, last update time and
 * two flags to the superclass, then stores its own three fields. The date stays an unparsed
 * string.
 */
package com.ixdaria.obs.www.user.bean;

public class EditBackupSetForm$CustomScheduleBean extends EditBackupSetForm$ScheduleBean
    {
        private String id = "";
        private String name = "";
        private String date = "";

        /**
         * Superclass fields keep whatever defaults ScheduleBean's no-argument constructor gives;
         * the three local strings start empty.
         */
        public EditBackupSetForm$CustomScheduleBean ()
        {
        }

        public EditBackupSetForm$CustomScheduleBean (int backupType, int hour, int minute, String id, String name,
                                   String date, String timeZone, long lastUpdateTime,
                                   boolean skipBackupEnabled, boolean spaceFreeUpEnabled)
        {
            // Must come first in the constructor; it receives every argument except id, name and
            // date.
            super(backupType, hour, minute, timeZone, lastUpdateTime, skipBackupEnabled, spaceFreeUpEnabled);

            this.id=id;
            this.name=name;
            this.date=date;
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id=id;
        }

        public String getName()
        {
            return name;
        }
        
        public void setName(String name)
        {
            this.name=name;
        }

        public String getDate()
        {
            return date;
        }

        public void setDate(String date)
        {
            this.date=date;
        }
    }
