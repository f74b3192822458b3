/*
 * Adds an id, a name, a day-of-month date, an occurrence and a criteria string on top of the
 * shared ScheduleBean settings. The full constructor hands the backup type, time, time zone, last
 * update time and the skip and free-up flags to the superclass, then stores the monthly fields.
 * date is an int that starts at 1; occurrence and criteria start empty and are stored as given.
 */
package com.ixdaria.obs.www.user.bean;

public class EditBackupSetForm$MonthScheduleBean extends EditBackupSetForm$ScheduleBean
    {
        private String id = "";
        private String name = "";
        /**
         * Starts at 1 rather than 0, so a bean built without the full constructor still holds a
         * valid first day of the month.
         */
        private int date = 1;
        private String occurrence = "";
        private String criteria = "";

        /**
         * Superclass values keep ScheduleBean's defaults; the local fields keep the initializers
         * above.
         */
        public EditBackupSetForm$MonthScheduleBean ()
        {
        }

        public EditBackupSetForm$MonthScheduleBean (int backupType, int hour, int minute, String id, String name,
                                  int date, String occurrence, String criteria, String timeZone,
                                  long lastUpdateTime, boolean skipBackupEnabled, boolean spaceFreeUpEnabled)
        {
            // Runs first, taking seven of the twelve arguments; date, occurrence and criteria are
            // then stored here without checking them against each other.
            super(backupType, hour, minute, timeZone, lastUpdateTime, skipBackupEnabled, spaceFreeUpEnabled);

            this.id=id;
            this.name=name;
            this.date=date;
            this.occurrence=occurrence;
            this.criteria=criteria;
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
        
        public int getDate()
        {
            return date;
        }
        
        public void setDate(int date)
        {
            // Stored as given, with no check against the number of days in a month.
            this.date=date;
        }

        public String getOccurrence()
        {
            return occurrence;
        }
        
        public void setOccurrence(String occurrence)
        {
            this.occurrence=occurrence;
        }
        
        public String getCriteria()
        {
            return criteria;
        }

        public void setCriteria(String criteria)
        {
            this.criteria=criteria;
        }
    }
