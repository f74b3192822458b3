/*
 * Holds one monthly schedule entry: an id, a name and a time string, plus a day of the month, an
 * occurrence and a criteria string, with start hour, minute and repeat interval kept by TimeBean.
 */
package com.ixdaria.obs.www.user.bean;

public class EditAcbBackupSetForm$MonthScheduleBean extends EditAcbBackupSetForm$TimeBean
{
    private String id = "";
    private String name = "";
    /**
     * An int date that defaults to 1, unlike the string fields, which default to empty.
     */
    private int date = 1;
    private String occurrence = "";
    private String criteria = "";
    private String time = "";

    public EditAcbBackupSetForm$MonthScheduleBean()
    {
    }
    
    /**
     * Parameters come in this order: the timing ints, then id, name and time, then date,
     * occurrence and criteria.
     */
    public EditAcbBackupSetForm$MonthScheduleBean( int startHour, int startMinute, int repeatMin, String id, String name, String time,
            int date, String occurrence, String criteria )
    {
        // Timing goes to TimeBean first, then the six values are stored unchecked.
        super( startHour, startMinute, repeatMin );
        this.id = id;
        this.name = name;
        this.time = time;
        this.date = date;
        this.occurrence = occurrence;
        this.criteria = criteria;
    }

    public String getId( )
    {
        return this.id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getName( )
    {
        return this.name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public int getDate( )
    {
        return this.date;
    }

    public void setDate( int date )
    {
        this.date = date;
    }

    public String getOccurrence( )
    {
        return this.occurrence;
    }

    public void setOccurrence( String occurrence )
    {
        this.occurrence = occurrence;
    }

    public String getCriteria( )
    {
        return this.criteria;
    }

    public void setCriteria( String criteria )
    {
        this.criteria = criteria;
    }
}
