/*
 * Holds one monthly retention rule as a form bean: a week of the month, a day and a count of
 * backup jobs to keep, with -1 in week and day meaning unset. The String setters parse form input,
 * and the numeric getters show unset or non-positive values as empty text. The *String getters
 * turn the numbers into labels through EditBackupSetForm helpers, using the request that reset
 * stored. getType and getDateType return the fixed pair MONTHLY and WEEK_OF_MONTH.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Monthly, on the Nth day of the Nth week, retain at least x backup job(s).
 */
public class EditAcbBackupSetForm$MonthlyWeekOfMonth
    extends EditAcbBackupSetForm$RetentionSetting {
    private int week;
    private int day;
    private int numbersToKeep;

    public static final String type = "MONTHLY";
    public static final String dateType = "WEEK_OF_MONTH";

    private String weekText = "";
    private String dayText = "";

    private HttpServletRequest request2;

    /**
     * Defaults match reset: week and day unset (-1), and 7 jobs kept.
     */
    public EditAcbBackupSetForm$MonthlyWeekOfMonth() {
        this(-1, -1, 7);
    }

    public EditAcbBackupSetForm$MonthlyWeekOfMonth(int week, int day, int numbersToKeep) {
        super();
        this.week = week;
        this.day = day;
        this.numbersToKeep = numbersToKeep;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        this.request2 = request;
        numbersToKeep = 7;
        week = -1;
        day = -1;
        super.reset(mapping, request);
    }

    /**
     * The label needs the request that reset stores, which is null until reset runs. A week of 0
     * or -1 gives empty text without calling the helper.
     */
    public String getWeekString() {
        if (week > 0) {
            return EditBackupSetForm.getWeekOfMonthLocal(request2, week);
        }
        return "";
    }

    public String getDayString() {
        return EditBackupSetForm.getDayOfWeekLocal(request2, day);
    }

    /**
     * Null or empty input stores -1, and any other non-integer text makes Integer.parseInt throw
     * NumberFormatException. For example, "3" stores 3 and getDay then returns "3".
     */
    public void setDay(String s) {
        if (s == null || "".equals(s)) {
            day = -1;
        } else {
            day = Integer.parseInt(s);
        }
    }

    public String getDay() {
        if (day > 0) {
            return Integer.toString(day);
        } else {
            return "";
        }
    }

    public void setWeek(String s) {
        if (s == null || "".equals(s)) {
            week = -1;
        } else {
            week = Integer.parseInt(s);
        }
    }

    public String getWeek() {
        if (week > 0) {
            return Integer.toString(week);
        } else {
            return "";
        }
    }

    public void setNumbersToKeep(int k) {
        numbersToKeep = k;
    }

    public int getNumbersToKeep() {
        return numbersToKeep;
    }

    public String getType() {
        return EditAcbBackupSetForm$MonthlyWeekOfMonth.type;
    }

    public String getDateType() {
        return EditAcbBackupSetForm$MonthlyWeekOfMonth.dateType;
    }
}
