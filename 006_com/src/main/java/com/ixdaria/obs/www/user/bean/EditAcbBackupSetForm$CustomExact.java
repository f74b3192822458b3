/*
 * Holds a custom retention rule tied to one exact calendar date, stored as int year, month and
 * day. Form submissions fill these through string setters, and pages read them back through string
 * getters. Month and day use -1 for "not chosen", which their getters turn into an empty string;
 * year defaults to the current calendar year. reset must run before getMonthString or
 * getDayString, because it stores the request those getters pass to EditBackupSetForm's
 * localization helpers.
 */
package com.ixdaria.obs.www.user.bean;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$CustomExact extends EditAcbBackupSetForm$RetentionSetting
{
    public final static String type = "CUSTOM";
    public final static String dateType = "EXACT";

    private int year;
    private int month;
    private int day;
    private String monthString = "";
    private String dayString = "";
    private String yearString = "";
    private HttpServletRequest request;

    public EditAcbBackupSetForm$CustomExact( )
    {
        // Defaults to the current year, with month and day left unset (-1).
        this( Calendar.getInstance( ).get( Calendar.YEAR ), -1, -1 );
    }

    public EditAcbBackupSetForm$CustomExact( int year, int month, int day )
    {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        // Kept so the localized getters can look up text for the request; it stays null until
        // reset runs.
        this.request = request;

        // Restores defaults before the form is repopulated, so a date part missing from a
        // submission reads as unset rather than keeping an earlier value.
        this.year = Calendar.getInstance( ).get( Calendar.YEAR );
        this.month = -1;
        this.day = -1;
        super.reset( mapping, request );
    }

    public void setYearString( String yearString )
    {
        this.yearString = yearString;
        // A null or empty year leaves the previous year in place; any other text must be digits,
        // or parseInt throws NumberFormatException.
        if( this.yearString != null && !"".equals( this.yearString ) )
        {
            this.year = Integer.parseInt( this.yearString );
        }
    }

    public String getYearString( )
    {
        // Built from the int year, not from the stored string, so "2024" comes back as "2024"
        // while 0 or a negative year shows as blank.
        if (this.year > 0)
            return Integer.toString( this.year );
        else
            return "";
    }

    public String getMonthString( )
    {
        return EditBackupSetForm.getMonthInYearLocal( request, this.month );
    }

    public String getDayString( )
    {
        return EditBackupSetForm.getDayStringLocal( request, this.day );
    }

    public void setDay( String day )
    {
        // Null or empty input marks the day unset (-1); "15" stores 15.
        if (day == null || "".equals( day ))
            this.day = -1;
        else
            this.day = Integer.parseInt( day );
    }

    public String getDay( )
    {
        if (this.day > 0)
            return Integer.toString( this.day );
        else
            return "";
    }

    public void setMonth( String month )
    {
        if (month == null || "".equals( month ))
            this.month = -1;
        else
            this.month = Integer.parseInt( month );
    }

    public String getMonth( )
    {
        if (this.month > 0)
            return Integer.toString( this.month );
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
