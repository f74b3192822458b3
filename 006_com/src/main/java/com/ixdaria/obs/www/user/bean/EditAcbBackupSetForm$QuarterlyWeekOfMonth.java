/*
 * Holds one quarterly retention rule keyed by month in the quarter, week of that month and day of
 * the week, plus how many backup jobs to keep, with -1 marking month, week or day as unset. Form
 * text enters through the String setters and leaves through getters that show non-positive values
 * as empty. The *String getters turn each number into a label through EditBackupSetForm, using the
 * request saved by reset. The type pair QUARTERLY and WEEK_OF_MONTH tells it apart from the
 * monthly week-of-month rule, which shares the date type.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Quarterly, on the Nth day of the Nth week of (first) month in quarter, retain at least x backup job(s).
 */
public class EditAcbBackupSetForm$QuarterlyWeekOfMonth
    extends EditAcbBackupSetForm$RetentionSetting {
    private int month;
    private int week;
    private int day;
    private int numbersToKeep;

    public static final String type = "QUARTERLY";
    public static final String dateType = "WEEK_OF_MONTH";

    private String monthText = "";
    private String weekText = "";
    private String dayText = "";

    private HttpServletRequest request4;

    /**
     * Defaults mirror reset: all three date fields are -1 and 7 jobs are kept.
     */
    public EditAcbBackupSetForm$QuarterlyWeekOfMonth() {
        this(-1, -1, -1, 7);
    }

    public EditAcbBackupSetForm$QuarterlyWeekOfMonth(int month, int week, int day,
        int numbersToKeep) {
        super();
        this.month = month;
        this.week = week;
        this.day = day;
        this.numbersToKeep = numbersToKeep;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        request4 = request;
        numbersToKeep = 7;
        month = -1;
        week = -1;
        day = -1;
        super.reset(mapping, request);
    }

    /**
     * None of the three label getters checks for -1, so each stored value, set or not, goes to the
     * helper. The request they pass is null until reset runs.
     */
    public String getMonthString() {
        return EditBackupSetForm.getMonthInQuarterLocal(request4, month);
    }

    public String getWeekString() {
        return EditBackupSetForm.getWeekOfMonthLocal(request4, week);
    }

    public String getDayString() {
        return EditBackupSetForm.getDayOfWeekLocal(request4, day);
    }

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

    public void setMonth(String s) {
        if (s == null || "".equals(s)) {
            month = -1;
        } else {
            month = Integer.parseInt(s);
        }
    }

    public String getMonth() {
        if (month > 0) {
            return Integer.toString(month);
        } else {
            return "";
        }
    }

    /**
     * For example, "2" stores 2 and getWeek returns "2", while "" stores -1 and getWeek returns
     * "". Input "0" stores 0, which getWeek also shows as empty.
     */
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
        return EditAcbBackupSetForm$QuarterlyWeekOfMonth.type;
    }

    public String getDateType() {
        return EditAcbBackupSetForm$QuarterlyWeekOfMonth.dateType;
    }

}
