/*
 * Holds integrity-check settings: an on switch, a frequency, and an hour and minute that are kept
 * as strings. Everything starts disabled or empty, and values are stored without parsing or range
 * checks.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditBackupSetForm$IntegrityCheckBean extends SerializableActionForm
    {
        private boolean enable = false;
        private String frequency = "";
        /**
         * Hour and minute stay text, so "7" and "07" are stored as different values.
         */
        private String hour = "";
        private String minute = "";

        public EditBackupSetForm$IntegrityCheckBean ()
        {
        }

        /**
         * All values are stored as given; hour and minute are not checked against 0 to 23 or 0 to
         * 59.
         */
        public EditBackupSetForm$IntegrityCheckBean (boolean enable, String frequency, String hour, String minute)
        {
            this.enable=enable;
            this.frequency=frequency;
            this.hour=hour;
            this.minute=minute;
        }

        /**
         * Uses the is prefix, unlike the get-prefixed booleans in sibling beans, so bean property
         * access finds it as enable through isEnable.
         */
        public boolean isEnable()
        {
            return enable;
        }

        public void setEnable(boolean enable)
        {
            this.enable=enable;
        }
    
        public String getFrequency()
        {
            return frequency;
        }
        
        public void setFrequency(String frequency)
        {
            this.frequency=frequency;
        }

        public String getHour()
        {
            return hour;
        }

        public void setHour(String hour)
        {
            this.hour=hour;
        }

        public String getMinute()
        {
            return minute;
        }

        public void setMinute(String minute)
        {
            this.minute=minute;
        }
    }
