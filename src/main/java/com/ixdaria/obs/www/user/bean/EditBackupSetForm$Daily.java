/*
 * Holds a daily retention rule made only of how many daily copies to keep. The count starts at 7
 * in the no-argument constructor and is put back to 7 by reset, which also stores the request. Its
 * date type is an empty string, since a daily rule needs no date.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$Daily extends EditBackupSetForm$RetentionSetting
    {
        public static final String type = "DAILY";

        /**
         * Has no private modifier, so other classes in this package can read and write it without
         * the accessors.
         */
        int numbersToKeep;
        private HttpServletRequest request2;
        
        
        public EditBackupSetForm$Daily()
        {
            // Delegates so the default of 7 copies is set in one place besides reset.
            this(7);
        }

        public EditBackupSetForm$Daily(int numbersToKeep)
        {            
            this.numbersToKeep=numbersToKeep;
        }
        
        public void setNumbersToKeep(int numbersToKeep)
        {
            this.numbersToKeep=numbersToKeep;
        }
        
        public int getNumbersToKeep()
        {
            return numbersToKeep;
        }
        
        @Override
        public void reset(ActionMapping mapping, HttpServletRequest request2)
        {
            this.request2 = request2;
            numbersToKeep = 7;
            super.reset(mapping, request2);
        }
        
        @Override
        public String getType()
        {
            return "DAILY";
        }
        
        @Override
        public String getDateType()
        {
            // An empty string here, while the custom and monthly rules return "EXACT" or a week
            // type.
            return "";
        }
    }
