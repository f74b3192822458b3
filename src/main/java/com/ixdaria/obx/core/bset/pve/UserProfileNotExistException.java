/*
 * Carries a numeric code with the message. toJson writes it under the key "c", which
 * PveException.fromFault reads back with 0 as the default.
 */
package com.ixdaria.obx.core.bset.pve;

import org.json.JSONObject;

public class UserProfileNotExistException extends PveException
{
    private final int code;
    
    public UserProfileNotExistException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    protected String toJson() 
    {
        JSONObject obj = new JSONObject();
        obj.put("c", this.code);
        return obj.toString();
    }    
}
