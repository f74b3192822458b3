/*
 * Adds an id, a name, a backup interval and an exact-time flag on top of the shared ScheduleBean
 * settings. The full constructor hands the shared values to the superclass and stores the rest.
 * The interval and the exact-time flag have getters but no setters, so they can be set only
 * through that constructor; on a bean made with the no-argument constructor they stay 0 and false.
 */
package com.ixdaria.obs.www.user.bean;

public class EditBackupSetForm$DayScheduleBean extends EditBackupSetForm$ScheduleBean
    {
        private String id = "";
        private String name = "";
        private int backupInterval;
        private boolean atExactTime;

        public EditBackupSetForm$DayScheduleBean()
        {
        }

        public EditBackupSetForm$DayScheduleBean(int backupType, int hour, int minute, String id, String name,
                               int backupInterval, boolean atExactTime, String timeZone,
                               long lastUpdateTime, boolean skipBackupEnabled, boolean spaceFreeUpEnabled)
        {
            // Called first, with the type, time, time zone, last update time and the skip and
            // free-up flags; the four remaining arguments are stored below.
            super(backupType, hour, minute, timeZone, lastUpdateTime, skipBackupEnabled, spaceFreeUpEnabled);

            this.id=id;
            this.name=name;
            this.backupInterval=backupInterval;
            this.atExactTime=atExactTime;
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

        public int getBackupInterval()
        {
            return backupInterval;
        }

		/**
		 * The get prefix, not is, is the name under which bean property access finds this boolean.
		 */
		public boolean getAtExactTime()
		{
			return atExactTime;
		}
    }
