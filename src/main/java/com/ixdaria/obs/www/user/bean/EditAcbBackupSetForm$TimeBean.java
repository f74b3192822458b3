/*
 * Form bean holding an hour, a minute and a duration as ints, defaulting to 0, 0 and -1. The
 * three-argument constructor sets all three together, and WeekScheduleBean builds on it.
 */
package com.ixdaria.obs.www.user.bean;

import org.apache.struts.action.ActionForm;

public class EditAcbBackupSetForm$TimeBean extends ActionForm
{
    private int hour = 0;
    private int minute = 0;
    private int duration = -1;
    
    public EditAcbBackupSetForm$TimeBean (){}
    
    /**
     * Values are stored without range checks, so an hour of 25 or a negative minute is kept as
     * given.
     */
    public EditAcbBackupSetForm$TimeBean(int hour, int minute, int duration)
    {
        this.hour = hour;
        this.minute = minute;
        this.duration = duration;
    }
    
    public int getHour()
    {
        return this.hour;
    }
    
    public void setHour(int hour)
    {
        this.hour = hour;
    }
    
    public int getMinute()
    {
        return this.minute;
    }
    
    public void setMinute(int minute)
    {
        this.minute = minute;
    }
    
    public int getDuration()
    {
        return this.duration;
    }
    
    public void setDuration(int duration)
    {
        this.duration = duration;
    }
}
