/*
 * Holds one custom backup schedule entry: an id, a name, a date and a time string, plus the start
 * hour, start minute and repeat interval kept by TimeBean.
 */
package com.ixdaria.obs.www.user.bean;

public class EditAcbBackupSetForm$CustomScheduleBean extends EditAcbBackupSetForm$TimeBean
{
    private String id = "";
    private String name = "";
    private String date = "";
    private String time = "";

    public EditAcbBackupSetForm$CustomScheduleBean()
    {
    }
    
    /**
     * time comes before date in the parameter list, so callers must pass them in that order.
     */
    public EditAcbBackupSetForm$CustomScheduleBean( int startHour, int startMinute, int repeatMin, String id, String name, String time,
            String date )
    {
        // Start hour, minute and repeat minutes go to TimeBean; the strings are stored here.
        super( startHour, startMinute, repeatMin );
        this.id = id;
        this.name = name;
        this.time = time;
        this.date = date;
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

    public String getDate( )
    {
        return this.date;
    }

    public void setDate( String date )
    {
        this.date = date;
    }
}
