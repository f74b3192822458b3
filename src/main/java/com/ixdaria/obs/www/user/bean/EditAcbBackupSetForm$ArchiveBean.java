/*
 * Holds four independent archive flags, weekly, monthly, quarterly and yearly, read and written
 * through plain boolean accessors.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditAcbBackupSetForm$ArchiveBean extends SerializableActionForm
{
    /**
     * All four flags start off, so a form created with the no-argument constructor archives
     * nothing.
     */
    private boolean weekly = false;
    private boolean monthly = false;
    private boolean quarterly = false;
    private boolean yearly = false;

    public EditAcbBackupSetForm$ArchiveBean()
    {
    }
    
    /**
     * Each flag is stored as passed; any combination is allowed, including none or all four.
     */
    public EditAcbBackupSetForm$ArchiveBean( boolean weekly, boolean monthly, boolean quarterly, boolean yearly )
    {
        this.weekly = weekly;
        this.monthly = monthly;
        this.quarterly = quarterly;
        this.yearly = yearly;
    }

    public boolean getWeekly( )
    {
        return this.weekly;
    }

    public void setWeekly( boolean weekly )
    {
        this.weekly = weekly;
    }

    public boolean getMonthly( )
    {
        return this.monthly;
    }

    public void setMonthly( boolean monthly )
    {
        this.monthly = monthly;
    }

    public boolean getQuarterly( )
    {
        return this.quarterly;
    }

    public void setQuarterly( boolean quarterly )
    {
        this.quarterly = quarterly;
    }

    public boolean getYearly( )
    {
        return this.yearly;
    }

    public void setYearly( boolean yearly )
    {
        this.yearly = yearly;
    }
}
