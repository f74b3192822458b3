/*
 * Holds one quarterly exact-date retention rule as a form bean: a month within the quarter, a day
 * and a count of backup jobs to keep, with -1 meaning unset for month and day. Text setters parse
 * form fields, and the numeric getters show non-positive values as empty text. The label getters
 * call EditBackupSetForm helpers with the request that reset saved. getType and getDateType
 * identify the rule as QUARTERLY with EXACT.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$QuarterlyExact
    extends EditAcbBackupSetForm$RetentionSetting { // Quarterly, on the x day of (first) month in quarter, retain at least x backup jobs.
    private int day;
    private int month;
    private int numbersToKeep;

    public static final String type = "QUARTERLY";
    public static final String dateType = "EXACT";

    private String dayText = "";
    private String monthText = "";

    private HttpServletRequest request3;

    public EditAcbBackupSetForm$QuarterlyExact() {
        this(-1, -1, 7);
    }

    /**
     * Takes month before day, the reverse of the field order, so callers must pass arguments in
     * this order.
     */
    public EditAcbBackupSetForm$QuarterlyExact(int month, int day, int numbersToKeep) {
        super();
        this.month = month;
        this.day = day;
        this.numbersToKeep = numbersToKeep;
    }

    /**
     * Stores the request for the label getters before restoring defaults, so a bean reused across
     * requests labels with the latest request.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        request3 = request;
        numbersToKeep = 7;
        day = -1;
        month = -1;
        super.reset(mapping, request);
    }

    public String getDayString() {
        if (day > 0) {
            return EditBackupSetForm.getDayStringLocal(request3, day);
        } else {
            return "";
        }
    }

    public String getMonthString() {
        return EditBackupSetForm.getMonthInQuarterLocal(request3, month);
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

    /**
     * Null or empty gives -1, and non-numeric text throws NumberFormatException from
     * Integer.parseInt. For example, "2" stores 2 and getMonth returns "2".
     */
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

    public void setNumbersToKeep(int k) {
        numbersToKeep = k;
    }

    public int getNumbersToKeep() {
        return numbersToKeep;
    }

    public String getType() {
        return EditAcbBackupSetForm$QuarterlyExact.type;
    }

    public String getDateType() {
        return EditAcbBackupSetForm$QuarterlyExact.dateType;
    }
}
