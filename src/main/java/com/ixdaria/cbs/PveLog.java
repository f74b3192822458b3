/*
 * Wraps a log entry's JSON with private key names for time, owner, level and message. Its content
 * is reached through the inherited getJson().
 */
package com.ixdaria.cbs;

import org.json.JSONObject;

public class PveLog extends PveJsonObject2 
{
    private final String timeKey = "tm";

    private final String ownerKey = "own";

    private final String levelKey = "lv";

    private final String messageKey = "msg";
    
    public PveLog( JSONObject json )
    {
        super( json );
    }

    @Override
    protected String getTypeName()
    {
        return "PveLog";
    }
}
