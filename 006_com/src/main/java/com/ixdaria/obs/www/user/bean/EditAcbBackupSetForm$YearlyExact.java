/*
 * Holds a yearly retention rule fixed to one month and day, plus how many backups to keep. Struts
 * calls reset before filling the form from the request. reset clears the selection to -1, restores
 * the keep count of 7, keeps the request for label lookups, and then lets the base class renew its
 * id and name. The string setters and getters convert between form text and the int fields, with
 * -1 meaning nothing selected.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$YearlyExact extends EditAcbBackupSetForm$RetentionSetting {
    final public static String type = "YEARLY";

    final public static String dateType = "EXACT";

    private int numbersToKeep;

    private int day;
    private int month;

    // not for output
    private String dayString = "";
    private String monthString = "";

    private HttpServletRequest request6;

    public EditAcbBackupSetForm$YearlyExact()
    {
        this(-1, -1, 7); // by default no month and day selected
    }

    public EditAcbBackupSetForm$YearlyExact(int month, int day, int numbersToKeep)
    {
        this.month = month;
        this.day = day;
        this.numbersToKeep = numbersToKeep;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // The request is kept so the label getters can look up localized names later in the same
        // request.
        this.request6 = request;

        numbersToKeep = 7;
        day = -1;
        month = -1;

        super.reset(mapping, request);
    }

    public String getMonthString()
    {
        // The month is passed as stored, including -1 when none is set.
        return EditBackupSetForm.getMonthInYearLocal(request6, month);
    }

    public String getDayString()
    {
        // Only positive days are looked up; -1 or 0 gives "", so an unset day renders blank.
        return (day > 0) ? EditBackupSetForm.getDayStringLocal(request6, day) : "";
    }

    public void setDay(String value)
    {
        // Null or empty text marks the day unset (-1). Other text goes through Integer.parseInt,
        // so "15" stores 15 and non-numeric text throws NumberFormatException.
        if (value == null || "".equals(value))
        {
            this.day = -1;
        }
        else
        {
            this.day = Integer.parseInt(value);
        }
    }

    public String getDay()
    {
        return (day > 0) ? Integer.toString(day) : "";
    }

    public void setMonth(String value)
    {
        if (value == null || "".equals(value))
        {
            this.month = -1;
        }
        else
        {
            this.month = Integer.parseInt(value);
        }
    }

    public String getMonth()
    {
        return (month > 0) ? Integer.toString(month) : "";
    }

    public void setNumbersToKeep(int numbersToKeep)
    {
        this.numbersToKeep = numbersToKeep;
    }

    public int getNumbersToKeep()
    {
        return numbersToKeep;
    }

    public String getType()
    {
        return type;
    }

    public String getDateType()
    {
        return dateType;
    }
}
