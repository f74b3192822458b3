package com.ixdaria.sharepoint;

/**
 * Thrown if a call to ShadowProtect fails.
 */
public class ShadowProtectFailException extends ShadowProtectException
{

    public ShadowProtectFailException(String msg)
    {
        // Message describes the failed call.
        super(msg);
    }

}
