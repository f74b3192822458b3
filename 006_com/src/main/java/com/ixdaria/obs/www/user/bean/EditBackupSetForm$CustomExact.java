/*
 * Holds a custom retention rule pinned to one calendar date, kept as int year, month and day, for
 * a Struts form. Struts calls reset first, which stores the request, puts back the current year
 * and sets month and day to -1. The setters then copy the submitted text into the ints. A null or
 * empty string becomes -1 and any other string goes through Integer.parseInt. The plain getters
 * turn any value of zero or below back into an empty string, so -1 shows as a blank field. Month
 * and day labels come from static EditBackupSetForm helpers that are given the stored request.
 */
package com.ixdaria.obs.www.user.bean;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$CustomExact extends EditBackupSetForm$RetentionSetting
    {
        public static final String type = "CUSTOM";
        public static final String dateType = "EXACT";

        /**
         * Year starts as a real year, not -1, so getYearString is blank only if a caller sets year
         * to zero or below.
         */
        private int year;
        private int month;
        private int day; // default is -1
        private String monthString = "";
        private String dayString = "";
        private String yearString = "";
        private HttpServletRequest request2;
        
        public EditBackupSetForm$CustomExact()
        {
            // The current year comes from a Calendar in the default time zone and locale; month
            // and day start unset as -1.
            this(Calendar.getInstance().get(Calendar.YEAR), -1, -1);
        }

        public EditBackupSetForm$CustomExact(int year, int month, int day)
        {
            this.year=year;
            this.month=month;
            this.day=day;
        }
        
        @Override
        public void reset(ActionMapping mapping, HttpServletRequest request2)
        {
            // The request is kept for getMonthString and getDayString; it stays null on an
            // instance built by a constructor until reset runs.
            this.request2 = request2;
            year = Calendar.getInstance().get(Calendar.YEAR);
            month = -1;
            day = -1;
            super.reset(mapping, request2);
        }

        public void setYearString(String yearString)
        {
            this.yearString = yearString;
            // A null or empty string leaves year as it was, while setDay and setMonth fall back to
            // -1; text such as "20x5" makes parseInt throw NumberFormatException.
            if (this.yearString != null && !"".equals(this.yearString))
                year = Integer.parseInt(this.yearString);
        }

        public String getYearString()
        {
            if (year > 0) {
                return Integer.toString(year);
            } else {
                return ""; // default
            }
        }

        public String getMonthString()
        {
            // The raw month goes to the helper, -1 included, so the label for an unset month is
            // whatever that helper returns.
            return EditBackupSetForm.getMonthInYearLocal(request2, month);
        }

        public String getDayString()
        {
            return EditBackupSetForm.getDayStringLocal(request2, day);
        }

        public void setDay(String day)
        {
            // For example, "12" stores 12 and getDay returns "12", while "" stores -1 and getDay
            // returns "".
            if ((day != null) && !"".equals(day)) {
                this.day=Integer.parseInt(day);
            } else {
                this.day=-1;
            }
        }

        public String getDay()
        {
            if (day > 0) {
                return Integer.toString(day);
            } else {
                return ""; // return default
            }
        }

        public void setMonth(String month)
        {
            if ((month != null) && !"".equals(month)) {
                this.month=Integer.parseInt(month);
            } else {
                this.month=-1;
            }
        }

        public String getMonth()
        {
            if (month > 0) {
                return Integer.toString(month);
            } else {
                return ""; // default
            }
        }

        public void setYear(int year)
        {
            this.year=year;
        }

        public int getYear()
        {
            return year;
        }

        @Override
        public String getType()
        {
            // Returns the same text as the type constant; getDateType does the same with dateType.
            return "CUSTOM";
        }
        
        @Override
        public String getDateType()
        {
            return "EXACT";
        }
    }
