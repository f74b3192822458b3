/*
 * Checked ShadowProtect failure; the no-argument constructor supplies a generic message.
 */
package com.ixdaria.sharepoint;

public class ShadowProtectException extends Exception
{

    public ShadowProtectException()
    {
        super("Unspecified ShadowProtect exception");
    }

    public ShadowProtectException(String msg)
    {
        super(msg);
    }
}
