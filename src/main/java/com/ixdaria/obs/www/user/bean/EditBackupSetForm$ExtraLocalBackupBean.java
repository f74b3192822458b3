/*
 * Holds the settings for an extra local copy of a backup: whether it is on, zip use, the target
 * location, whether to skip the offsite backup, whether to set permissions on the copy, and an
 * optional retention period. The defaults leave the feature off, zip on, an empty target and
 * retention off with a stored 7 DAYS. Values are stored as given, with no check between fields.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditBackupSetForm$ExtraLocalBackupBean extends SerializableActionForm
    {
        /**
         * Off by default, so a bean built with the no-argument constructor asks for no local copy.
         */
        private boolean enable = false;
        /**
         * Zip starts on, unlike the other flags, so a caller that only enables the copy gets a
         * zipped copy.
         */
        private boolean zipEnable = true;
        private String backupTo = "";
        private boolean skipOffsiteBackup = false;
        private boolean setLocalCopyPermission = false;
        private boolean enableRetention = false;
        /**
         * Kept even while enableRetention is false, so turning retention on gives 7 units.
         */
        private int retentionPeriod = 7;
        /**
         * Stored as plain text and paired with retentionPeriod; the default pair reads as 7 DAYS.
         */
        private String retentionUnit = "DAYS";

        public EditBackupSetForm$ExtraLocalBackupBean ()
        {
        }

        /**
         * Eight positional arguments, five of them booleans; the order must match exactly, because
         * swapping two booleans still compiles.
         */
        public EditBackupSetForm$ExtraLocalBackupBean (boolean enable, boolean zipEnable, String backupTo,
                                     boolean skipOffsiteBackup, boolean setLocalCopyPermission, 
                                     boolean enableRetention, int retentionPeriod, String retentionUnit)
        {
            this.enable=enable;
            this.zipEnable=zipEnable;
            this.backupTo=backupTo;
            this.skipOffsiteBackup=skipOffsiteBackup;
            this.setLocalCopyPermission=setLocalCopyPermission;
            this.enableRetention=enableRetention;
            this.retentionPeriod=retentionPeriod;
            this.retentionUnit=retentionUnit;
        }

        public void setEnable(boolean enable)
        {
            this.enable=enable;
        }

        public boolean getEnable()
        {
            return enable;
        }

        public boolean getZipEnable()
        {
            return zipEnable;
        }
        
        public void setZipEnable(boolean zipEnable)
        {
            this.zipEnable=zipEnable;
        }
    
        public void setBackupTo(String backupTo)
        {
            this.backupTo=backupTo;
        }
        
        public String getBackupTo()
        {
            return backupTo;
        }

        public void setSkipOffsiteBackup(boolean skipOffsiteBackup)
        {
            this.skipOffsiteBackup=skipOffsiteBackup;
        }

        public boolean getSkipOffsiteBackup()
        {
            return skipOffsiteBackup;
        }

        public void setSetLocalCopyPermission(boolean setLocalCopyPermission)
        {
            this.setLocalCopyPermission=setLocalCopyPermission;
        }

        public boolean getSetLocalCopyPermission()
        {
            return setLocalCopyPermission;
        }

        public void setEnableRetention(boolean enableRetention)
        {
            this.enableRetention=enableRetention;
        }

        public boolean getEnableRetention()
        {
            return enableRetention;
        }

        public void setRetentionPeriod(int retentionPeriod)
        {
            this.retentionPeriod=retentionPeriod;
        }

        public int getRetentionPeriod()
        {
            return retentionPeriod;
        }

        public void setRetentionUnit(String retentionUnit)
        {
            this.retentionUnit=retentionUnit;
        }

        public String getRetentionUnit()
        {
            return retentionUnit;
        }
    }
