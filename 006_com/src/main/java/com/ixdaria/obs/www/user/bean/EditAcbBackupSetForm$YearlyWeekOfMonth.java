/*
 * Holds a yearly retention rule given as a weekday in a given week of a given month, plus a keep
 * count. Month, week and day are ints where -1 means unselected. The setters parse form text into
 * them, and the getters turn positive values back into text and give "" otherwise. reset stores
 * the request for the localized label getters, sets all three selections to -1 and the keep count
 * to 7, then calls the base reset, which renews the id and empties the name.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$YearlyWeekOfMonth extends EditAcbBackupSetForm$RetentionSetting
{
    final public static String type = "YEARLY";
    final public static String dateType = "WEEK_OF_MONTH";
    
    private int numbersToKeep;
    
    private int week;
    private int day;
    private int month;

    private String dayString = "";
    private String monthString = "";
    private String weekString = "";
    
    private HttpServletRequest request7;
    
    public EditAcbBackupSetForm$YearlyWeekOfMonth()
    {
        this(-1, -1, -1, 7);//by default no month, week and day selected
    }
    
    public EditAcbBackupSetForm$YearlyWeekOfMonth(int month, int week, int day, int numbersToKeep)
    {
        this.month = month;
        this.week = week;
        this.day = day;
        this.numbersToKeep = numbersToKeep;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Kept so getDayString, getWeekString and getMonthString can look up localized labels.
        this.request7 = request;
        
        numbersToKeep = 7;
        day = -1;
        week = -1;
        month = -1;
    
        super.reset(mapping, request);
    }
    
    public String getDayString()
    {
        // Unlike the numeric getters, the label getters pass the stored value straight through
        // with no positive check, -1 included.
        return EditBackupSetForm.getDayOfWeekLocal(request7, day);
    }
    
    public String getWeekString()
    {
        return EditBackupSetForm.getWeekOfMonthLocal(request7, week);
    }
    
    public String getMonthString()
    {
        return EditBackupSetForm.getMonthInYearLocal(request7, month);
    }
    
    public void setDay(String value)
    {
        // Null or empty input unsets the field (-1); otherwise Integer.parseInt applies, so "2"
        // stores 2 and non-numeric text throws NumberFormatException.
        if(value==null||"".equals(value))
        {
            this.day=-1;    
        }
        else
        {
            this.day = Integer.parseInt(value);
        }
    }
    
    public String getDay()
    {
        // Zero and negative values both render as "", so a value of 0 is shown the same as an
        // unset one.
        return (day > 0) ? Integer.toString(day) : "";
    }
    
    public void setMonth(String value)
    {
        if(value==null||"".equals(value))
        {
            this.month=-1;    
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
    
    public void setWeek(String value)
    {
        if(value==null||"".equals(value))
        {
            this.week=-1;    
        }
        else
        {
            this.week = Integer.parseInt(value);
        }
    }
    
    public String getWeek()
    {
        return (week > 0) ? Integer.toString(week) : "";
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
