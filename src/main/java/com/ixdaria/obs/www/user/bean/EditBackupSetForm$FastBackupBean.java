/*
 * Holds two fast-backup settings, an on switch that starts false and a working directory that
 * starts empty. Values are stored as given.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditBackupSetForm$FastBackupBean extends SerializableActionForm
    {
        private boolean enable = false;
        private String workingDir = "";

        public EditBackupSetForm$FastBackupBean ()
        {
        }

        /**
         * Stores the directory text as given, with no path check.
         */
        public EditBackupSetForm$FastBackupBean (boolean enable, String workingDir)
        {
            this.enable=enable;
            this.workingDir=workingDir;
        }

        public boolean getEnable()
        {
            return enable;
        }
        
        public void setEnable(boolean enable)
        {
            this.enable=enable;
        }

        public String getWorkingDir()
        {
            return workingDir;
        }

        public void setWorkingDir(String workingDir)
        {
            this.workingDir=workingDir;
        }
    }
