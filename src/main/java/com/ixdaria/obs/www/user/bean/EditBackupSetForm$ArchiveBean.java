/*
 * Holds four independent archive switches, for weekly, monthly, quarterly and yearly, as booleans
 * that all start false. The getters use the get prefix, not is, so bean property access resolves
 * through getWeekly and the others. The class keeps no rule between the flags, so any mix of them,
 * including none or all four, can be stored.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditBackupSetForm$ArchiveBean extends SerializableActionForm
    {
        private boolean weekly = false;
        private boolean monthly = false;
        private boolean quarterly = false;
        private boolean yearly = false;
    
        /**
         * All four flags stay false, so a bean built this way asks for no archives until setters
         * change it.
         */
        public EditBackupSetForm$ArchiveBean()
        {
        }

        /**
         * Arguments keep the order weekly, monthly, quarterly, yearly; swapping two of them
         * silently swaps the periods.
         */
        public EditBackupSetForm$ArchiveBean (boolean weekly, boolean monthly, boolean quarterly, boolean yearly)
        {
            this.weekly=weekly;
            this.monthly=monthly;
            this.quarterly=quarterly;
            this.yearly=yearly;
        }

        public boolean getWeekly()
        {
            return weekly;
        }

        public void setWeekly(boolean weekly)
        {
            this.weekly=weekly;
        }

        public boolean getMonthly()
        {
            return monthly;
        }

        public void setMonthly(boolean monthly)
        {
            this.monthly=monthly;
        }

        public boolean getQuarterly()
        {
            return quarterly;
        }

        public void setQuarterly(boolean quarterly)
        {
            this.quarterly=quarterly;
        }

        public boolean getYearly()
        {
            return yearly;
        }

        public void setYearly(boolean yearly)
        {
            this.yearly=yearly;
        }
    }
