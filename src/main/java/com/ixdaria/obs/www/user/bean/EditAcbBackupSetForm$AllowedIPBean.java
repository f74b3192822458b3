/*
 * Holds one allowed IP range, given by an id, a start address and an end address, all kept as
 * plain strings with no format check.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditAcbBackupSetForm$AllowedIPBean extends SerializableActionForm
{
    private String id = "";
    private String startIP = "";
    private String endIP = "";

    public EditAcbBackupSetForm$AllowedIPBean()
    {
    }
    
    /**
     * Stores the three values as given; the no-argument constructor leaves each as an empty
     * string.
     */
    public EditAcbBackupSetForm$AllowedIPBean( String id, String startIP, String endIP )
    {
        this.id = id;
        this.startIP = startIP;
        this.endIP = endIP;
    }

    public String getId( )
    {
        return this.id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getStartIP( )
    {
        return this.startIP;
    }

    public void setStartIP( String startIP )
    {
        this.startIP = startIP;
    }

    public String getEndIP( )
    {
        return this.endIP;
    }

    public void setEndIP( String endIP )
    {
        this.endIP = endIP;
    }
}
