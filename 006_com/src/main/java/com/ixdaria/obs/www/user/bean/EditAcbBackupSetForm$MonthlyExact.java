/*
 * Holds a monthly retention rule that keeps a number of copies, 7 by default, taken on a chosen
 * day of the month. The day is an int, with -1 meaning unset. Its text form comes from
 * EditBackupSetForm's localization helper, using the request saved in reset.
 */
package com.ixdaria.obs.www.user.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$MonthlyExact extends EditAcbBackupSetForm$RetentionSetting
{
    public final static String type = "MONTHLY";
    public final static String dateType = "EXACT";

    private int numbersToKeep;
    private int day;
    private String dayString = "";
    private HttpServletRequest request;

    public EditAcbBackupSetForm$MonthlyExact( )
    {
        // Defaults to an unset day (-1) and a count of 7.
        this( -1, 7 );
    }

    public EditAcbBackupSetForm$MonthlyExact( int day, int numbersToKeep )
    {
        this.day = day;
        this.numbersToKeep = numbersToKeep;
    }

    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        this.request = request;

        // Only the count returns to 7; day keeps whatever value it already held through reset.
        this.numbersToKeep = 7;
        super.reset( mapping, request );
    }

    public void setDayString( String dayString )
    {
        // Stores text that getDayString does not read; that getter derives its result from day.
        this.dayString = dayString;
    }

    public String getDayString( )
    {
        // Only a positive day is looked up, so an unset day returns "" without touching the
        // request.
        if (this.day > 0)
            return EditBackupSetForm.getDayStringLocal( request, this.day );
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
        if (this.day > 0)
            return Integer.toString( this.day );
        else
            return "";
    }

    public void setNumbersToKeep( int numbersToKeep )
    {
        this.numbersToKeep = numbersToKeep;
    }

    public int getNumbersToKeep( )
    {
        return this.numbersToKeep;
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
