/*
 * Holds a yearly retention rule given as a weekday in a numbered week of the year, plus how many
 * backups to keep (7 by default). The int fields use -1 for unselected: the string setters parse
 * submitted text, and the getters return it as text, or "" when not positive. reset, which Struts
 * runs before populating the form, clears week and day, restores the keep count and saves the
 * request for the label getters. It then calls the base reset for a fresh id and an empty name.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$YearlyWeekOfYear extends EditAcbBackupSetForm$RetentionSetting
{
    final public static String type = "YEARLY";
    
    final public static String dateType = "WEEK_OF_YEAR";
    
    private int numbersToKeep;
    
    private int week;
    private int day;
    
    // not for output
    private String weekString = "";
    private String dayString = "";
    
    private HttpServletRequest request8;
    
    public EditAcbBackupSetForm$YearlyWeekOfYear()
    {
        this(-1, -1, 7);// by default no week and day selected
    }
    
    public EditAcbBackupSetForm$YearlyWeekOfYear(int week, int day, int numbersToKeep)
    {
        this.week = week;
        this.day = day;
        this.numbersToKeep = numbersToKeep;
    }
    
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        this.request8 = request;
        
        numbersToKeep = 7;
        day = -1;
        week = -1;
        
        super.reset(mapping, request);
    }
    
    public String getWeekString()
    {
        // The week is passed as stored, so an unset week reaches the helper as -1.
        return EditBackupSetForm.getWeekOfYearLocal(request8, week);
    }
    
    public String getDayString()
    {
        return EditBackupSetForm.getDayOfWeekLocal(request8, day);
    }
    
    public void setWeek(String value)
    {
        // Empty or null text sets -1. For example, "52" stores 52, while text that is not a number
        // makes Integer.parseInt throw NumberFormatException.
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
    
    public void setDay(String value)
    {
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
        return (day > 0) ? Integer.toString(day) : "";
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
