/*
 * Holds a monthly retention rule that keeps backups from one day of each month, plus how many to
 * keep. reset records the request, sets the count to keep back to 7 and clears the day to -1.
 * setDay turns null or empty text into -1 and parses other text. getDay and getDayString show a
 * day of zero or below as an empty string. Only a positive day is passed to the EditBackupSetForm
 * day helper.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$MonthlyExact extends EditBackupSetForm$RetentionSetting
    {
        public static final String type = "MONTHLY";
        public static final String dateType = "EXACT";

        private int numbersToKeep;
        private int day; // default is -1
        private String dayString = "";
        private HttpServletRequest request2;
        
        public EditBackupSetForm$MonthlyExact()
        {
            // Day -1 means no day chosen yet; 7 is the default number of monthly copies to keep,
            // the same value reset uses.
            this(-1, 7);
        }

        public EditBackupSetForm$MonthlyExact(int day, int numbersToKeep)
        {
            this.day=day;
            this.numbersToKeep=numbersToKeep;
        }

        @Override
        public void reset(ActionMapping mapping, HttpServletRequest request2)
        {
            this.request2 = request2;
            numbersToKeep = 7;
            day = -1;
            super.reset(mapping, request2);
        }

        public void setDayString(String dayString)
        {
            this.dayString = dayString;
        }

        public String getDayString()
        {
            // This guard means the helper never sees -1 here, unlike the custom exact-date rule,
            // which passes the raw day.
            if (day > 0) {
                return EditBackupSetForm.getDayStringLocal(request2, day);
            }
            else {
                return "";
            }
        }

        public void setDay(String day)
        {
            if ((day != null) && !"".equals(day)) {
                // For example, "15" stores 15 and getDayString asks the helper for the label of
                // day 15; "" stores -1 and both getters return "".
                this.day=Integer.parseInt(day);
            } else {
                this.day=-1;
            }
        }

        public String getDay()
        {
            if (day > 0) {
                return Integer.toString(day);
            }
            else {
                return ""; // default value
            }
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
        public String getType()
        {
            return "MONTHLY";
        }
        
        @Override
        public String getDateType()
        {
            return "EXACT";
        }
    }
