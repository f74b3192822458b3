/*
 * Wraps a JSON string and reads its type and info entries; unparsable input becomes an empty
 * object, so getInfo returns an empty string and getType passes null to Type.getInstance.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import org.json.JSONObject;

public class TiberoJsonInfo
{
    private JSONObject json;

    public TiberoJsonInfo( String json )
    {
        try
        {
            this.json = new JSONObject( json );
        }
        catch( Throwable e )
        {
            this.json = new JSONObject();
        }
    }

    @Override
    public String toString()
    {
        return json.toString();
    }

    public TiberoConstants.Type getType()
    {
        return TiberoConstants.Type.getInstance( json.optString( "type", null ) );
    }

    public String getInfo()
    {
        return json.optString( "info" );
    }
}
