/*
 * Holds a user id, VM host and VM id under short JSON keys. It either wraps existing JSON or fills
 * a fresh object.
 */
package com.ixdaria.cbs;

import org.json.JSONObject;

public class PveAvmInfo extends PveJsonObject2
{
    private final String userIdKey = "uid";

    private final String vmHostKey = "vmht";

    private final String vmIdKey = "vmid";

    public PveAvmInfo( JSONObject json )
    {
        super( json );
    }

    /**
     * The implicit super() creates a new empty JSONObject, and the three setters then fill it.
     */
    public PveAvmInfo( String userId, String vmHost, String vmId )
    {
        setUserId( userId );
        setVmHost( vmHost );
        setVmId( vmId );
    }

    @Override
    protected String getTypeName()
    {
        return "PveAvmInfo";
    }

    public void setUserId( String id )
    {
        // put replaces any earlier value stored under the same key.
        this.json.put( userIdKey, id );
    }

    public void setVmHost( String host )
    {
        this.json.put( vmHostKey, host );
    }

    public void setVmId( String id )
    {
        this.json.put( vmIdKey, id );
    }
}
