/*
 * Holds the fast backup setting: an on/off flag, off by default, and a working directory string,
 * empty by default.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditAcbBackupSetForm$FastBackupBean extends SerializableActionForm
{
    private boolean enable = false;
    private String workingDir = "";

    public EditAcbBackupSetForm$FastBackupBean()
    {
    }        
    
    /**
     * Both values are stored as given; the directory is not checked against the flag.
     */
    public EditAcbBackupSetForm$FastBackupBean( boolean enable, String workingDir )
    {
        this.enable = enable;
        this.workingDir = workingDir;
    }

    public boolean getEnable( )
    {
        return this.enable;
    }

    public void setEnable( boolean enable )
    {
        this.enable = enable;
    }

    public String getWorkingDir( )
    {
        return this.workingDir;
    }

    public void setWorkingDir( String workingDir )
    {
        this.workingDir = workingDir;
    }
}
