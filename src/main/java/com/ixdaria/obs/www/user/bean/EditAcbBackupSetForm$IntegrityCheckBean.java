/*
 * Holds the integrity check setting: an on/off flag and a frequency, hour and minute, all kept as
 * strings.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditAcbBackupSetForm$IntegrityCheckBean extends SerializableActionForm
{
    private boolean enable = false;
    /**
     * Frequency, hour and minute are strings that default to empty, so no numeric range is
     * enforced here.
     */
    private String frequency = "";
    private String hour = "";
    private String minute = "";

    public EditAcbBackupSetForm$IntegrityCheckBean()
    {
    }        
    
    public EditAcbBackupSetForm$IntegrityCheckBean( boolean enable, String frequency, String hour, String minute )
    {
        this.enable = enable;
        this.frequency = frequency;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * The "is" prefix still exposes the bean property as enable, the same name the setter uses.
     */
    public boolean isEnable( )
    {
        return this.enable;
    }

    public void setEnable( boolean enable )
    {
        this.enable = enable;
    }

    public String getFrequency( )
    {
        return this.frequency;
    }

    public void setFrequency( String frequency )
    {
        this.frequency = frequency;
    }

    public String getHour( )
    {
        return this.hour;
    }

    public void setHour( String hour )
    {
        this.hour = hour;
    }

    public String getMinute( )
    {
        return this.minute;
    }

    public void setMinute( String minute )
    {
        this.minute = minute;
    }
}
