/*
 * Carries an integer code with the message; toJson stores it under c, which fromFault reads back,
 * defaulting to 0.
 */
package com.ixdaria.obx.core.bset.pve;

import org.json.JSONObject;

public class PveUserProfileException extends PveException
{
    private final int code;
    public PveUserProfileException( int code, String message )
    {
        super( message );
        this.code = code;
    }

    protected String toJson()
    {
        JSONObject json = new JSONObject();
        json.put( "c", code );
        return json.toString();
    }
}
