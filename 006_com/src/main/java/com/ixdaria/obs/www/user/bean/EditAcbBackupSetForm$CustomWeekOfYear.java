/*
 * Holds a custom retention rule that picks a weekday in a numbered week of a year. Year defaults
 * to the current calendar year, and week and day use -1 for "not chosen". String setters parse
 * form input, and the plain getters blank out values that are not positive. The week and day
 * *String getters depend on the request that reset stores.
 */
package com.ixdaria.obs.www.user.bean;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$CustomWeekOfYear extends EditAcbBackupSetForm$RetentionSetting
{
    public final static String type = "CUSTOM";
    public final static String dateType = "WEEK_OF_YEAR";

    private int year;
    private int week;
    private int day;
    /**
     * Stays null until setYearString is called; getYearString is derived from year instead.
     */
    private String yearString;
    private HttpServletRequest request;

    public EditAcbBackupSetForm$CustomWeekOfYear( )
    {
        // Defaults to the current year, with week and day unset (-1).
        this( Calendar.getInstance( ).get( Calendar.YEAR ), -1, -1 );
    }

    public EditAcbBackupSetForm$CustomWeekOfYear( int year, int week, int day )
    {
        this.year = year;
        this.week = week;
        this.day = day;
    }

    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        // Needed by getWeekString and getDayString for localization; null before the first reset.
        this.request = request;

        this.year = Calendar.getInstance( ).get( Calendar.YEAR );
        this.week = -1;
        this.day = -1;
        super.reset( mapping, request );
    }

    public void setYearString( String yearString )
    {
        this.yearString = yearString;
        // Null or empty input leaves year unchanged; otherwise parseInt throws
        // NumberFormatException on non-digits.
        if( this.yearString != null && !"".equals( this.yearString ) )
        {
            this.year = Integer.parseInt( this.yearString );
        }
    }

    public String getYearString( )
    {
        if (this.year > 0)
            return Integer.toString( this.year );
        else
            return "";
    }

    public String getWeekString( )
    {
        // Week is read as a week of the year, so its range differs from the week-of-month case.
        return EditBackupSetForm.getWeekOfYearLocal( request, this.week );
    }

    public String getDayString( )
    {
        return EditBackupSetForm.getDayOfWeekLocal( request, this.day );
    }

    public void setWeek( String week )
    {
        if (week == null || "".equals( week ))
            this.week = -1;
        else
            this.week = Integer.parseInt( week );
    }

    public String getWeek( )
    {
        if (this.week > 0)
            return Integer.toString( this.week );
        else
            return "";
    }

    public void setDay( String day )
    {
        if (day == null || "".equals( day ))
            this.day = -1;
        else
            this.day = Integer.parseInt( day );
    }

    public String getDay( )
    {
        // A day of 0 or -1 renders as an empty string, and 3 renders as "3".
        if (this.day > 0)
            return Integer.toString( this.day );
        else
            return "";
    }

    public void setYear( int year )
    {
        this.year = year;
    }

    public int getYear( )
    {
        return this.year;
    }

    @Override
    public String getType( )
    {
        return type;
    }

    @Override
    public String getDateType( )
    {
        return dateType;
    }
}
