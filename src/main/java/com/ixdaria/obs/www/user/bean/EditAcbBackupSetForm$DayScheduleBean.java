/*
 * Holds one daily schedule entry: an id, a name and a time string, plus the start hour, minute and
 * repeat interval kept by TimeBean.
 */
package com.ixdaria.obs.www.user.bean;

public class EditAcbBackupSetForm$DayScheduleBean extends EditAcbBackupSetForm$TimeBean
{
    private String id = "";
    private String name = "";
    private String time = "";

    public EditAcbBackupSetForm$DayScheduleBean()
    {
    }
    
    public EditAcbBackupSetForm$DayScheduleBean( int startHour, int startMinute, int repeatMin, String id, String name, String time )
    {
        // Timing integers go to TimeBean, and the three strings are stored here as given.
        super( startHour, startMinute, repeatMin );
        this.id = id;
        this.name = name;
        this.time = time;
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
}
